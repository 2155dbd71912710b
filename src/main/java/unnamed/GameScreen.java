package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that a BufferedCanvas drives: it takes the keys and paints into the frame image.
 */
public interface GameScreen {
    void keyPressed(int keyCode);

    void keyReleased(int keyCode);

    void keyRepeated(int keyCode);

    void paint(Graphics g);
}
