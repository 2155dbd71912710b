package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * BaseItem2 adapter for items that paint themselves. Subclasses report preferred sizes and paint
 * in local coordinates. Setting handled during a key callback stops default handling.
 */
public abstract class CustomItem extends BaseItem2 {
    private static final Font defaultFont;

    private boolean navigable;
    protected boolean handled;

    private int[] bounds;
    private int clipWidth;
    private int clipHeight;

    static {
        defaultFont = Font.getDefaultFont();
    }

    protected CustomItem(String label) {
        this(label, null);
    }

    protected CustomItem(String label, Settings style) {
        super(label, 0, 3, style);
        bounds = new int[4];
    }

    protected abstract int getPrefWidth(int height);
    protected abstract int getPrefHeight(int width);
    protected abstract void paintContent(Graphics g, int width, int height);

    protected void onSizeChanged(int width, int height) { }
    protected boolean traverse(int dir, int viewW, int viewH, int[] visibleRect) { return false; }
    protected void onAttached() { }
    protected void onKey(int keyCode) { }
    protected void onReleased(int keyCode) { }
    protected void onPressed(int keyCode) { }
    protected String getTypeName() { return "customitem"; }

    /**
     * Width is asked with no height limit (-1) and clamped to firstLineWidth. Height is then asked
     * for the clamped width.
     */
    protected void layoutContent(int firstLineWidth, int availWidth) {
        int prefW = getPrefWidth(-1);
        preferredWidth = prefW;
        boolean wasAdjusted = false;
        if (prefW > firstLineWidth) {
            prefW = firstLineWidth;
            wasAdjusted = true;
        }
        int prefH = getPrefHeight(prefW);
        preferredHeight = prefH;
        if (wasAdjusted) {
            // Called only when the preferred width had to be clamped.
            onSizeChanged(prefW, prefH);
        }
        // The parent container is told only when the content got shorter.
        if (contentHeight > prefH && parent instanceof ItemContainer) {
            ((ItemContainer) parent).childSizeChanged(0, 0, itemIndex, prefW, prefH);
        }
        contentWidth = prefW;
        contentHeight = prefH;
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        int oldClipX = g.getClipX();
        int oldClipY = g.getClipY();
        // Kept because traverse() uses them as the viewport size from the latest paint.
        clipWidth = g.getClipWidth();
        clipHeight = g.getClipHeight();
        g.clipRect(x, y, contentWidth, contentHeight);
        g.translate(x, y);
        g.setColor(0);
        g.setStrokeStyle(0);
        g.setFont(defaultFont);
        // paintContent gets its origin at the item's top-left, a clip limited to the item, black
        // colour, a solid stroke and the default font.
        paintContent(g, contentWidth, contentHeight);
        g.translate(-x, -y);
        g.setClip(oldClipX, oldClipY, clipWidth, clipHeight);
    }

    protected void applyStyle(Settings settings) {
        super.applyStyle(settings);
        onAttached();
    }

    protected Settings attachTo(Settings focusStyle, int dir) {
        // The result decides whether later directional keys go to traverse().
        boolean canTraverse = traverse(dir, clipWidth, clipHeight, bounds);
        navigable = canTraverse;
        return super.attachTo(focusStyle, dir);
    }

    // directional game actions that don't come from the number keys 2/4/8/6 are offered to traverse() first
    protected boolean handleKey(int keyCode, int gameAction) {
        if (navigable) {
            int dir = 0;
            if (gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) dir = Canvas.UP;
            else if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) dir = Canvas.LEFT;
            else if (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) dir = Canvas.DOWN;
            else if (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6) dir = Canvas.RIGHT;
            if (dir != 0) {
                // Bounds are reset to the whole content before each traverse(). On true, the
                // returned rectangle becomes the internal focus area and the key is consumed.
                bounds[0] = 0;
                bounds[1] = 0;
                bounds[2] = contentWidth;
                bounds[3] = contentHeight;
                if (traverse(dir, clipWidth, clipHeight, bounds)) {
                    internalX = bounds[0];
                    internalY = bounds[1];
                    internalWidth = bounds[2];
                    internalHeight = bounds[3];
                    return true;
                }
            }
        }
        handled = false;
        onKey(keyCode);
        // BaseItem2 sees the key only if the callback left handled false and the item is
        // interactive. Otherwise it counts as consumed.
        if (!handled && mode != 0) {
            return super.handleKey(keyCode, gameAction);
        }
        return true;
    }

    protected boolean handlePressed(int keyCode, int gameAction) {
        handled = false;
        onPressed(keyCode);
        if (!handled && mode != 0) {
            return super.handlePressed(keyCode, gameAction);
        }
        return true;
    }

    protected boolean handleRelease(int keyCode, int gameAction) {
        handled = false;
        onReleased(keyCode);
        if (!handled && mode != 0) {
            return super.handleRelease(keyCode, gameAction);
        }
        return true;
    }

    protected void onHide() {
        // Marks any key event in progress as handled, so it is not passed on to BaseItem2.
        handled = true;
        super.onHide();
    }

    protected void setBounds(int x, int y, int w, int h) {
        // Marks any key event in progress as handled, so it is not passed on to BaseItem2.
        handled = true;
        super.setBounds(x, y, w, h);
    }
}
