/*
 * Paints a rounded-rectangle border in a fixed colour as lineWidth nested outlines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A rounded border, lineWidth pixels thick, drawn inside the rectangle.
 */
public class Frame extends Drawable {
    private final int color;
    private final int lineWidth;
    private final int arcWidth;
    private final int arcHeight;

    public Frame(int color, int lineWidth, int arcWidth, int arcHeight) {
        this.color = color;
        this.lineWidth = lineWidth;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        g.setColor(color);
        for (int i = 0; i < lineWidth; i++) {
            // Each pass steps one pixel inward on every side, so width and height shrink by two.
            // The -1 keeps the outermost line inside the rectangle.
            g.drawRoundRect(x + i, y + i, width - 1 - (i << 1), height - 1 - (i << 1), arcWidth, arcHeight);
        }
    }
}
