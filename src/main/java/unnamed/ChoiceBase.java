/*
 * Stacks child items vertically inside one BaseItem2 box and keeps its own focus among them,
 * separate from the screen's focus. addItem links each child back through parent. layoutContent
 * measures the children, works out the scroll and sets their offsets, and paintContent draws only
 * those that overlap the clipped view. Focus moves through updateSelection, which resets the old
 * child and attaches the new one with a focus style. attachTo and reset pass the container's own
 * focus changes down to its focused child, keys go to that child, and show, hide and update go to
 * every child.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Holds items one under another and moves a focus of its own among them. UP and DOWN move the
 * focus; the focused item gets every other key. With a maximum height, the items scroll so that
 * the focused one stays in view.
 */
public class ChoiceBase extends BaseItem2 implements ItemContainer {
    protected Vector items = new Vector();
    protected BaseItem2 focusedItem;
    protected int focusIndex = -1;
    protected boolean needsLayout;
    /**
     * Only when this is true does the next layout apply pendingIndex.
     */
    protected boolean needsRefresh;
    /** A selection to focus at the next layout, or -1. */
    protected int pendingIndex = -1;
    private final boolean focusFirst;
    private int maxHeight;
    private int scroll;

    /**
     * With focusFirst the focus starts on the first item each time the container gains it;
     * otherwise it comes back where it was. A maxHeight of -1 sets no limit.
     */
    public ChoiceBase(String label, boolean focusFirst, Settings settings, int maxHeight) {
        super(label, 0, 3, settings);
        this.focusFirst = focusFirst;
        this.maxHeight = maxHeight;
    }

    protected String getTypeName() {
        return "choice";
    }

    public int addItem(BaseItem2 item) {
        item.parent = this;
        // A child's index is its position in the Vector, since children are only ever appended
        // here.
        item.itemIndex = items.size();
        items.addElement(item);
        needsLayout = true;
        return item.itemIndex;
    }

    public BaseItem2 getItem(int index) {
        return (BaseItem2) items.elementAt(index);
    }

    public int getLastIndex() {
        return items.size() - 1;
    }

    /**
     * Moves the focus to the item at index; dir is the direction it came from.
     */
    public void updateSelection(int index, BaseItem2 item, int dir) {
        // The old child loses its focus style before the new one gets one. Passing the already
        // focused item skips the reset, and its attachTo leaves the style alone because it is
        // still attached.
        if (focusedItem != null && focusedItem != item) {
            focusedItem.reset();
        }
        focusedItem = item;
        focusIndex = index;
        if (item != null) {
            // The container's own style is the fallback when the child's style defines no focus
            // style.
            item.attachTo(item.getFocusStyle(style), dir);
        }
        refresh();
    }

    public void relayout() {
        needsLayout = true;
        refresh();
    }

    public void childSizeChanged(int x, int y, int itemIndex, int width, int height) {
        relayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }

    public void setSelection(int index) {
        if (attached) {
            updateSelection(index, getItem(index), 0);
        } else {
            // While the container lacks the focus, only the index is kept. attachTo focuses that
            // index when the focus arrives, unless focusFirst is set.
            focusIndex = index;
        }
    }

    /**
     * Lets the items of this container reach the screen.
     */
    public void attach(Handler handler, int dir) {
        screen = handler;
        // Passing no focus style keeps the container's own style; only the chosen child gets a
        // focus style.
        attachTo(null, dir);
    }

    protected Settings attachTo(Settings focusStyle, int dir) {
        Settings old = super.attachTo(focusStyle, dir);
        // With focusFirst, or with no earlier focus, the first child whose mode is not 0 is
        // chosen. If there is none the index is -1 and nothing gets the focus.
        int index = focusFirst || focusIndex < 0 ? nextFocusable(-1, 1) : focusIndex;
        if (index >= 0 && index < items.size()) {
            updateSelection(index, getItem(index), dir);
        }
        return old;
    }

    protected void reset() {
        if (focusedItem != null) {
            focusedItem.reset();
        }
        super.reset();
    }

    private int nextFocusable(int from, int step) {
        // The scan starts at from + step, so a from of -1 with a step of 1 begins at child 0. It
        // returns -1 when it runs off either end.
        for (int i = from + step; i >= 0 && i < items.size(); i += step) {
            if (getItem(i).mode != 0) {
                return i;
            }
        }
        return -1;
    }

    protected boolean handleKey(int keyCode, int gameAction) {
        int step = 0;
        // The '2' and '8' keys are excluded even when they map to UP or DOWN, so they reach the
        // focused child as ordinary keys.
        if (gameAction == Canvas.UP && keyCode != '2') {
            step = -1;
        } else if (gameAction == Canvas.DOWN && keyCode != '8') {
            step = 1;
        }
        if (step != 0) {
            int index = nextFocusable(focusIndex, step);
            if (index == -1) {
                // Returning false at the first or last focusable child lets the screen move its
                // focus on past this container.
                return false;
            }
            updateSelection(index, getItem(index), step);
            return true;
        }
        return focusedItem != null && focusedItem.handleKey(keyCode, gameAction);
    }

    protected boolean handlePressed(int keyCode, int gameAction) {
        return focusedItem != null && focusedItem.handlePressed(keyCode, gameAction);
    }

    protected boolean handleRelease(int keyCode, int gameAction) {
        return focusedItem != null && focusedItem.handleRelease(keyCode, gameAction);
    }

    protected void layoutContent(int firstLineWidth, int availWidth) {
        needsLayout = false;
        if (needsRefresh) {
            needsRefresh = false;
            if (pendingIndex != -1 && attached) {
                updateSelection(pendingIndex, getItem(pendingIndex), 0);
            }
            pendingIndex = -1;
        }
        Handler handler = getHandler();
        int w = 0;
        int total = 0;
        int focusTop = 0;
        for (int i = 0; i < items.size(); i++) {
            BaseItem2 item = getItem(i);
            item.screen = handler;
            // Every child gets the full available width for all its lines. w keeps the widest
            // result, which then becomes the width of every child.
            w = Math.max(w, item.measure(availWidth, availWidth));
            if (i == focusIndex) {
                focusTop = total;
            }
            total += item.height;
        }
        int view = total;
        if (maxHeight > 0 && total > maxHeight) {
            view = maxHeight;
            if (focusedItem != null) {
                // The scroll moves just far enough to show the whole focused child. For example,
                // focusTop 60, a child height of 20, view 50 and scroll 0 give max(min(0, 60), 80
                // - 50) = 30.
                scroll = Math.max(Math.min(scroll, focusTop), focusTop + focusedItem.height - view);
            }
            // Clamping to 0 through total - view keeps the view from running past either end of
            // the stack.
            scroll = Math.min(Math.max(scroll, 0), total - view);
        } else {
            scroll = 0;
        }
        // Offsets are relative to the content and shifted up by the scroll, so children above the
        // view get a negative offsetY.
        int y = -scroll;
        for (int i = 0; i < items.size(); i++) {
            BaseItem2 item = getItem(i);
            item.setBounds(0, y, w, item.height);
            y += item.height;
        }
        contentWidth = w;
        contentHeight = view;
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // Children are clipped to the content width and the visible height, which cuts off
        // scrolled-out parts. The caller's clip is restored afterwards.
        g.clipRect(left, y, right - left, contentHeight);
        for (int i = 0; i < items.size(); i++) {
            BaseItem2 item = getItem(i);
            int top = y + item.offsetY;
            // Only children that overlap the band from y to y + contentHeight are painted.
            if (top + item.height > y && top < y + contentHeight) {
                item.paintAt(x + item.offsetX, top, x, right, g);
            }
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public void update(long time, BoundsTracker tracker) {
        super.update(time, tracker);
        for (int i = 0; i < items.size(); i++) {
            getItem(i).update(time, tracker);
        }
    }

    public void show() {
        super.show();
        for (int i = 0; i < items.size(); i++) {
            getItem(i).show();
        }
    }

    protected void onHide() {
        super.onHide();
        for (int i = 0; i < items.size(); i++) {
            getItem(i).onHide();
        }
    }
}
