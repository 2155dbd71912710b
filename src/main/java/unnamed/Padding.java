/*
 * Draws lineWidth nested one-pixel rectangles, each inset one more pixel on every side, so the
 * border grows inward and zero draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A square border, lineWidth pixels thick, drawn inside the rectangle.
 */
public class Padding extends Drawable {
    private final int color;
    private final int lineWidth;

    public Padding(int color, int lineWidth) {
        this.color = color;
        this.lineWidth = lineWidth;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        g.setColor(color);
        for (int i = 0; i < lineWidth; i++) {
            // drawRect covers width+1 pixels, hence the -1, and each step trims both sides, hence
            // i << 1. Width 10, lineWidth 2: widths 9 then 7, at x and x+1.
            g.drawRect(x + i, y + i, width - 1 - (i << 1), height - 1 - (i << 1));
        }
    }
}
