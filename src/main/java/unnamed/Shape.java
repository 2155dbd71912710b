package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A style's background, painted behind an item's content.
 */
public abstract class Shape {
    protected int thickness;

    public abstract void paint(int x, int y, int width, int height, Graphics g);

    /**
     * Frees what the shape cached, so the next paint works it out again. Shapes that cache
     * nothing keep this default.
     */
    public void prepare() {
    }
}
