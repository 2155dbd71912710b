/*
 * Paints a filled rectangle with a border of a chosen thickness. Both colors are read from color
 * sources on the first paint and then cached.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BorderedRect extends Shape {
  private int fillColor;
  private ColorSource fillSource;
  private int borderColor;
  private ColorSource borderSource;
  private boolean initialized;

  public BorderedRect(ColorSource fillSource, ColorSource borderSource, int thickness) {
    this.fillSource = fillSource;
    this.borderSource = borderSource;
    this.thickness = thickness;
    this.initialized = false;
  }

  public BorderedRect() {}

  public void paint(int x, int y, int width, int height, Graphics graphics) {
    // Colors are resolved on the first paint. The sources are then dropped, so every later paint
    // uses only the cached ints.
    if(!initialized) {
      fillColor = fillSource.getColor();
      borderColor = borderSource.getColor();
      initialized = true;
      fillSource = null;
      borderSource = null;
    }
    graphics.setColor(fillColor);
    graphics.fillRect(x, y, width, height);
    // drawRect covers width+1 by height+1 pixels, so each size is reduced by one to keep the
    // outline inside the filled area.
    width--;
    height--;
    graphics.setColor(borderColor);
    graphics.drawRect(x, y, width, height);
    if (thickness > 1) {
      // Each extra ring is inset by i on every side. For example, thickness 3 on a 20x10 area
      // draws 19x9, then rings of 15x5 at offset 2 and 17x7 at offset 1.
      for (int i = thickness - 1; i > 0; i--) {
        graphics.drawRect(x + i, y + i, width - (i << 1), height - (i << 1));
      }
    }
  }
}
