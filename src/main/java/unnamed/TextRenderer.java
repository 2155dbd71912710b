package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class TextRenderer {

  protected transient Settings settings;

  public void setSettings(Settings settings) {
    this.settings = settings;
  }
  
  public boolean isAnimated() {
    return false;
  }

  /**
   * Only an animated renderer marks its item's whole content area dirty.
   */
  public void updateFrame(BaseItem2 item, long frameDelta, BoundsTracker tracker) {
    if (isAnimated()) {
      item.markDirty(tracker, 0, 0, item.contentWidth, item.contentHeight);
    }
  }

  /**
   * The first line starts at w, later lines at maxB, and each line moves down by maxBounds. The
   * alignment bits follow the same rule as Element.
   */
  public void drawLines(String[] lines, int y, int w, int h, int maxB, int maxC, int maxBounds, int maxHeight, int align, Graphics gfx) {
    boolean right = false;
    boolean center = false;
    int centerX = 0;
    if((align & 3) == 3) {
      center = true;
      // Midpoint of the maxB to maxC span, e.g. maxB 10 and maxC 110 give 60.
      centerX = maxB + ((maxC - maxB) / 2);
    } else if((align & 2) == 2) {
      right = true;
    }
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];
      int txtAnchor = w;
      int txtY = h;
      int anchorMask = 0;
      if(right) {
        txtAnchor = maxC;
        anchorMask = 0 | Graphics.RIGHT | Graphics.TOP;
      } else if(center) {
        txtAnchor = centerX;
        anchorMask = 0 | Graphics.HCENTER | Graphics.TOP;
      } else {
        anchorMask = 0 | Graphics.LEFT | Graphics.TOP;
      }
      drawText(line, y, txtAnchor, txtY, anchorMask, gfx);
      w = maxB;
      h += maxBounds;
    }
  }

  public abstract void drawText(String str, int y, int x, int localH, int anchorMask, Graphics gfx);

  public void onShow() {}

  public void onHide() {}

  public int measureWidth(String str) {
    return getFont().stringWidth(str);
  }

  public int measureHeight() {
    return getFont().getHeight();
  }

  /**
   * Falls back to the platform default font when there are no settings or no font.
   */
  protected Font getFont() {
    if (settings != null && settings.font != null) {
      return settings.font;
    }
    return Font.getDefaultFont();
  }

  public String[] wrapText(String text, Font f, int style, int maxWidth) {
    return TextUtil.wrap(text, f, style, maxWidth);
  }
}
