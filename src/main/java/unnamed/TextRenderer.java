/*
 * Base for text renderers. It wraps text into lines with TextUtil and measures with the settings
 * font or the default font. drawLines draws the lines one at a time through the abstract drawText,
 * with each line's anchor taken from the alignment bits. Animated subclasses mark the item's whole
 * content area dirty on every frame update.
 */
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

  public void updateFrame(BaseItem2 item, long frameDelta, BoundsTracker tracker) {
    if (isAnimated()) {
      item.markDirty(tracker, 0, 0, item.contentWidth, item.contentHeight);
    }
  }

  /**
   * The first line starts at x, later lines at leftX, and each line moves down by lineHeight. The
   * alignment bits follow the same rule as Element.
   */
  public void drawLines(String[] lines, int y, int x, int lineY, int leftX, int rightX, int lineHeight, int maxHeight, int align, Graphics gfx) {
    boolean right = false;
    boolean center = false;
    int centerX = 0;
    // Alignment bits 3 center each line on the span's midpoint, bit 2 alone right-aligns to
    // rightX, and anything else draws left-aligned from x.
    if((align & 3) == 3) {
      center = true;
      // Midpoint of the leftX to rightX span, e.g. leftX 10 and rightX 110 give 60.
      centerX = leftX + ((rightX - leftX) / 2);
    } else if((align & 2) == 2) {
      right = true;
    }
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];
      // Only left-aligned lines use x, so right and centered lines ignore the first-line indent.
      int txtAnchor = x;
      int txtY = lineY;
      int anchorMask = 0;
      if(right) {
        txtAnchor = rightX;
        anchorMask = Graphics.RIGHT | Graphics.TOP;
      } else if(center) {
        txtAnchor = centerX;
        anchorMask = Graphics.HCENTER | Graphics.TOP;
      } else {
        anchorMask = Graphics.LEFT | Graphics.TOP;
      }
      drawText(line, y, txtAnchor, txtY, anchorMask, gfx);
      // After the first line, lines start at leftX. For example, x 40 and leftX 10 put line one at
      // 40 and line two at 10, with lineY growing by lineHeight each time.
      x = leftX;
      lineY += lineHeight;
    }
  }

  public abstract void drawText(String str, int y, int x, int lineY, int anchorMask, Graphics gfx);

  public void onShow() {}

  public void onHide() {}

  public int measureWidth(String str) {
    return getFont().stringWidth(str);
  }

  public int measureHeight() {
    return getFont().getHeight();
  }

  protected Font getFont() {
    // When settings are absent or carry no font, the device default font is used instead.
    if (settings != null && settings.font != null) {
      return settings.font;
    }
    return Font.getDefaultFont();
  }

  public String[] wrapText(String text, Font f, int firstLineWidth, int lineWidth) {
    return TextUtil.wrap(text, f, firstLineWidth, lineWidth);
  }
}
