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

  public void paint(int w, int h, int maxB, int maxC, Graphics graphics) {
    // Colours are resolved once, on the first paint, and the sources are then dropped. Both
    // sources must be non-null by then.
    if(!initialized) {
      fillColor = fillSource.getColor();
      borderColor = borderSource.getColor();
      initialized = true;
      fillSource = null;
      borderSource = null;
    }
    graphics.setColor(fillColor);
    graphics.fillRect(w, h, maxB, maxC);
    // drawRect covers one pixel more than its width and height, so shrinking by one keeps the
    // outline inside the filled area.
    maxB--;
    maxC--;
    graphics.setColor(borderColor);
    graphics.drawRect(w, h, maxB, maxC);
    if (thickness > 1) {
      // Each extra rectangle is inset one more pixel, so thickness 3 adds insets 2 and 1 to the
      // outer rectangle.
      for (int i = thickness - 1; i > 0; i--) {
        graphics.drawRect(w + i, h + i, maxB - (i << 1), maxC - (i << 1));
      }
    }
  }
}
