/*
 * A full-screen canvas base class that forwards key events to the active GameScreen and re-renders
 * it into frameImage after each one, copying the pixels into framePixels when that array is set.
 * paint draws through the subclass and queues run with callSerially, so each paint schedules one
 * update. run repaints while update returns true. Otherwise it drops the images, pixels and screen
 * and switches the display to nextDisplayable. The loop only starts once frameImage is set, and it
 * needs display for callSerially.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BufferedCanvas extends Canvas implements Runnable {

    protected Display display;
    protected GameScreen activeScreen;
    protected Image bufferImage;
    protected int[] bufferPixels;
    protected Image frameImage;
    protected int[] framePixels;
    protected int width;
    protected int height;
    protected Displayable nextDisplayable;
    
    public BufferedCanvas() {
        setFullScreenMode(true);
    }

    protected abstract boolean update();
    protected abstract void drawFrame(Graphics graphics);

    /**
     * Nothing is drawn and no update is queued while frameImage is null. Exceptions, including one
     * from a null display, are caught here.
     */
    public final void paint(Graphics graphics) {
        try {
            if (frameImage != null) {
                drawFrame(graphics);
                display.callSerially(this);
            }
        } catch (Exception e) {
        }
    }

    public void showNotify() {
        setFullScreenMode(true);
    }
    
    public void hideNotify() {
    }
    
    public void sizeChanged(int w, int h) {
    }

    /**
     * The screen and image are copied into locals, so the key dispatch and the render use the same
     * objects even if run clears the fields. keyReleased and keyPressed follow the same pattern,
     * and exceptions are swallowed.
     */
    public void keyRepeated(int keyCode) {
        GameScreen activeScreen = this.activeScreen;
        Image frameImage = this.frameImage;
        try {
            if (activeScreen != null) {
                activeScreen.keyRepeated(keyCode);
                renderScreen(activeScreen, frameImage, this.framePixels);
            }
        } catch (Exception e) {
        }
    }
    
    public void keyReleased(int keyCode) {
        GameScreen activeScreen = this.activeScreen;
        Image frameImage = this.frameImage;
        try {
            if (activeScreen != null) {
                activeScreen.keyReleased(keyCode);
                renderScreen(activeScreen, frameImage, this.framePixels);
            }
        } catch (Exception e) {
        }
    }

    public void keyPressed(int keyCode) {
        GameScreen activeScreen = this.activeScreen;
        Image frameImage = this.frameImage;
        try {
            if (activeScreen != null) {
                activeScreen.keyPressed(keyCode);
                renderScreen(activeScreen, frameImage, this.framePixels);
            }
        } catch (Exception e) {
        }
    }

    /**
     * getRGB fills pixels row by row with a scan length of width, so pixels needs at least
     * width*height entries, and width and height must fit the image.
     */
    protected void renderScreen(GameScreen activeScreen, Image frameImage, int[] pixels) {

        activeScreen.paint(frameImage.getGraphics());
        if (pixels != null) {
            frameImage.getRGB(pixels, 0, width, 0, 0, width, height);
        }
    }
    
    public void run() {
        try {
            if (activeScreen != null && update()) {
                repaint();
            } else {
                // Ends the loop. display and nextDisplayable are read into locals and cleared
                // before setCurrent, so a later run finds no screen and falls into this branch
                // with nothing left to switch to.
                bufferImage = null;
                bufferPixels = null;
                frameImage = null;
                framePixels = null;
                activeScreen = null;
                Display display = this.display;
                this.display = null;
                Displayable displayable = nextDisplayable;
                nextDisplayable = null;
                System.gc();
                if (display != null && displayable != null) {
                    display.setCurrent(displayable);
                }
            }
        } catch (Exception e) {
            // On failure the display switches to the next screen, but the buffers and fields stay
            // as they are.
            Display display = this.display;
            Displayable displayable = nextDisplayable;
            if (display != null && displayable != null) {
                display.setCurrent(displayable);
            }
        }
    }
}
