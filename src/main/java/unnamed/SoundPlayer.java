package unnamed;

import javax.microedition.media.Manager;

/**
 * Plays one of the program's short tone sequences on a thread of its own, at volume level x 20
 * percent. Sound 0 is the countdown, 1 a right answer and 2 a wrong one.
 */
public class SoundPlayer implements Runnable {
    private static final int[][] NOTES = { {67, 67, 79}, {72, 79}, {55, 48} };
    private static final int NOTE_MILLIS = 120;
    private final int level;
    private final int sound;

    public SoundPlayer(int level, int sound) {
        this.level = level;
        this.sound = sound;
    }

    public void play() {
        new Thread(this).start();
    }

    public void run() {
        try {
            int[] notes = NOTES[sound];
            for (int i = 0; i < notes.length; i++) {
                Manager.playTone(notes[i], NOTE_MILLIS, level * 20);
                Thread.sleep(NOTE_MILLIS);
            }
        } catch (Exception e) {
            // no audio on this device: the program goes on silently
        }
    }
}
