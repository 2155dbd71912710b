/*
 * Reads its colour from the ColorSource on the first paint and reuses it on later paints until
 * prepare clears the cached value.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fills the whole rectangle with one colour.
 */
public class Outline extends Shape {
    private final ColorSource source;
    private int color;
    private boolean resolved;

    public Outline(ColorSource source) {
        this.source = source;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        // The source is asked at most once between prepare calls, so a changed source colour shows
        // only after prepare.
        if (!resolved) {
            color = source.getColor();
            resolved = true;
        }
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    public void prepare() {
        resolved = false;
    }
}
