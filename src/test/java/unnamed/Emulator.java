package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Starts the MIDlet once in MicroEmulator's headless device, with the classes loaded as the
 * tests load them, and waits for what it shows.
 */
final class Emulator {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    private static boolean started;

    private Emulator() {}

    static synchronized void start() throws InterruptedException {
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "unnamed.QuizMIDlet"});
            waitFor(SplashCanvas.class);
        }
    }

    static MainMenu newMenu() {
        return new MainMenu(StyleSheet.display, StyleSheet.midlet);
    }

    /**
     * Waits up to five seconds until the display shows a screen of the given type, then until
     * the emulator has told the screens that they are hidden or shown.
     */
    static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Displayable current = StyleSheet.display.getCurrent();
            if (type.isInstance(current)) {
                settle();
                return current;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + type.getName());
    }

    private static void settle() throws InterruptedException {
        final Object done = new Object();
        synchronized (done) {
            StyleSheet.display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            done.wait(2000);
        }
    }

    /**
     * Shows the screen as the program does and waits until it is current. A screen already
     * current is left alone: shown again, the emulator would hide it once more afterwards.
     */
    static void show(Displayable screen) throws InterruptedException {
        if (StyleSheet.display.getCurrent() != screen) {
            StyleSheet.showDisplayable(StyleSheet.display, screen);
        }
        for (int i = 0; i < 500 && StyleSheet.display.getCurrent() != screen; i++) {
            Thread.sleep(10);
        }
        settle();
    }

    static void fire(Handler screen) {
        screen.keyPressed(FIRE);
        screen.keyReleased(FIRE);
    }
}
