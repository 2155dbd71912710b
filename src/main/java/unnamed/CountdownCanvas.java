/*
 * Shows a full-screen "Get Ready" countdown. The constructor starts a thread that sweeps a needle
 * over the digit images 3, 2 and 1, one full turn per digit, and then switches the display to the
 * next screen. The fields angle, tipX, tipY, showNeedle and digit are written by that thread and
 * read by paint. When sound is on, the player is started once, before the first turn.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CountdownCanvas extends Canvas implements Runnable {
    private boolean playSound;
    /**
     * Counts down 2, 1, 0 after each turn, so number3, number2 and number1 are shown in that
     * order.
     */
    private int digit = 2;  // Starts at "3" (index 2 of number1-3.png)
    private Display display;
    private Displayable nextScreen;
    private Image[] numberImages;
    private int centerX;
    private int centerY;
    private double angle;
    private int volume;
    private double tipX;
    private double tipY;
    private boolean showNeedle;
    private Random random;
    private SoundPlayer player;

    public CountdownCanvas(Display disp, Displayable next, boolean playSound, int level) {
        setFullScreenMode(true);
        display = disp;
        nextScreen = next;
        this.playSound = playSound;
        volume = level * 20;
        random = new Random();
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Half pi puts the needle tip 80 px straight above the centre.
        angle = 1.5707963267948966;
        loadImages();
        player = new SoundPlayer(level, 0);
        startThread();
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        g.drawString("Get Ready ...", 20, 20, Graphics.TOP | Graphics.LEFT);
        if (showNeedle) {
            g.drawImage(numberImages[digit], centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
            g.drawLine(centerX, centerY, (int) tipX, (int) tipY);
            // The two extra lines are offset one pixel each way to thicken the needle.
            g.drawLine(centerX + 1, centerY + 1, (int) tipX + 1, (int) tipY + 1);
            g.drawLine(centerX - 1, centerY - 1, (int) tipX - 1, (int) tipY - 1);
        }
    }

    private void loadImages() {
        try {
            numberImages = new Image[3];
            for (int i = 0; i <= 2; i++) {
                numberImages[i] = Image.createImage("/number" + (i + 1) + ".png");
            }
        } catch (Exception ex) {
            /* ignored */
        }
    }

    public void run() {
        int degreesPerFrame = 8;
        // Gives 44, and the inner loop runs 45 frames of 8 degrees, which is exactly 360 degrees
        // per digit.
        int frameCount = degreesPerFrame * 5 + 4;
        if (playSound) player.play();
        for (int round = 0; round <= 2; round++) {
            double tempAngle;
            for (int i = 0; i <= frameCount; i++) {
                // Because of the minus signs, an angle rising from half pi moves the tip from the
                // top to the right, i.e. clockwise on screen.
                tipX = centerX - (80.0 * Math.cos(angle));
                tipY = centerY - (80.0 * Math.sin(angle));
                tempAngle = Math.toDegrees(angle) + (double) degreesPerFrame;
                angle = Math.toRadians(tempAngle) % 6.283185307179586;
                // 13 of the 100 values (0, 8, ..., 96) hide the needle, making it flicker.
                if (random.nextInt(100) % 8 != 0) {
                    showNeedle = true;
                } else {
                    showNeedle = false;
                }
                repaint();
                try {
                    // With 45 frames of at least 10 ms, each digit shows for at least 450 ms.
                    Thread.sleep(10);
                } catch (Exception ex) {
                    /* ignored */
                }
            }
            digit--;
        }
        StyleSheet.showDisplayable(display, nextScreen);
    }

    private void startThread() {
        new Thread(this).start();
    }

}
