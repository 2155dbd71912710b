/*
 * An abstract paintable element with a z-order. While active, paintClipped adds its dirty area to
 * a BoundsTracker: the focused item's box, or else the handler's full width and content height.
 * The base class is never active.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {
    public int zOrder = 1;
    
    public abstract void paint(int x, int y, int width, int height, Graphics graphics);
    
    public void paintClipped(Handler handler, BaseItem2 focused, long time, BoundsTracker bounds) {
        if (isActive()) {
            if (focused != null) {
                focused.addBounds(bounds, 0, 0, focused.width, focused.height);
            } else {
                bounds.include(0, 0, handler.getWidth(), handler.getContentHeight());
            }
        }
    }
    
    public boolean isActive() {
        return false;
    }
    
    public void onShow() {
    }
    
    public void onHide() {
    }
}
