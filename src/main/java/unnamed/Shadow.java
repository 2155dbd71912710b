/*
 * Fills the rectangle as a rounded rectangle, with arcWidth and arcHeight passed straight to
 * fillRoundRect; the colour is fixed at construction, so prepare keeps the Shape default.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fills a rounded rectangle with one colour.
 */
public class Shadow extends Shape {
    private final int color;
    private final int arcWidth;
    private final int arcHeight;

    public Shadow(int color, int arcWidth, int arcHeight) {
        this.color = color;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        g.setColor(color);
        g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }
}
