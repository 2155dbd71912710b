/*
 * Abstract base for laid-out elements that hold a position, size, anchor flags and an owning item.
 * Subclasses supply layout and drawing. This class turns the anchor bits into center or right
 * alignment and, when animated, reports the owner's screen rectangle to a BoundsTracker on each
 * update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Element {
  protected int x;
  protected int y;
  protected int width;
  protected int height;
  protected int flags;
  protected boolean alignCenter;
  protected boolean alignRight;
  protected transient BaseItem2 owner;

  protected boolean accepts(BaseItem2 item, Settings settings) {
    return true;
  }

  protected void render(BaseItem2 item, BoundsTracker tracker) {
    // Adds the item's whole screen rectangle, its screen position plus width and height, to the
    // tracker.
    tracker.include(item.getScreenX(), item.getScreenY(), item.width, item.height);
  }

  protected boolean focused;

  protected void applyStyle(Settings settings) {
    int anchor = settings.anchor;
    this.width = settings.minHeight;
    this.height = settings.maxWidth;
    this.flags = anchor;
    // Both low anchor bits set means centered, bit 2 alone means right-aligned, and anything else
    // aligns left. For example, anchor 3 centers, 2 aligns right and 20 aligns left.
    if((anchor & 3) == 3) {
      alignCenter = true;
      alignRight = false;
    } else {
      alignCenter = false;
      if((anchor & 2) == 2) {
        alignRight = true;
      } else {
        alignRight = false;
      }
    }
  }

  protected abstract void layout(BaseItem2 item, int w, int h);
  
  public void update(long l, BoundsTracker tracker) {
    // Only animated elements report their owner each frame, so an animated subclass needs owner
    // set before update runs. With the default isAnimated this does nothing.
    if(isAnimated()) {
      render(owner, tracker);
    }
  }
  
  public boolean isAnimated() {
    return false;
  }
  
  protected abstract void drawInto(BaseItem2 item, int x, int y, int width, int height, Graphics gfx);
  
  public void onShow() {}
  
  public void onHide() {}

  public void drawInto(Shape shape, int x, int y, int width, int height, Graphics gfx) {
    shape.paint(x, y, width, height, gfx);
  }

  public void drawInto(Drawable drawable, int x, int y, int width, int height, Graphics gfx) {
    drawable.paint(x, y, width, height, gfx);
  }
}
