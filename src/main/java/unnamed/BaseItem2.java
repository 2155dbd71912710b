package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An item on a Handler screen. Its outer box holds, from the outside in: the margins, the style's
 * background (Shape) and border (Drawable), the paddings, an optional label line and the content
 * that subclasses lay out and paint. Margins are the style's leftMargin, rightMargin and
 * weight (top and bottom); paddings are minWidth (left and right), minHeight (top) and maxWidth
 * (bottom).
 */
public abstract class BaseItem2 {
    public String label;
    /** The style name that StyleSheet.getStyle looks up; the type name unless set. */
    public String name;
    public Handler screen;
    public BaseItem2 parent;
    public int itemIndex;
    /** 0 for an item that takes no focus, 3 for an interactive one. */
    public int mode;
    public int layout;
    public int contentWidth;
    public int contentHeight;
    public int width;
    public int height;
    public int preferredWidth;
    public int preferredHeight;
    /** Position in the parent's content, or on the screen for a top-level item. */
    public int offsetX;
    public int offsetY;
    public int internalX;
    public int internalY;
    public int internalWidth;
    public int internalHeight;
    public boolean aligned;
    public boolean centered;
    public boolean rightAligned;
    public boolean visible;
    public boolean pressed;
    /** True while the item has the focus. */
    public boolean attached;
    public CommandHandler commandHandler;
    /** The default command. */
    public Command menuCommand;
    protected Settings style;
    protected Vector commands = new Vector();
    private Settings givenStyle;
    private Settings unfocusedStyle;
    private int contentLeft;
    private int contentTop;

    public BaseItem2(String label, int layout, int mode, Settings settings) {
        this.label = label;
        this.layout = layout;
        this.mode = mode;
        this.givenStyle = settings;
        name = getTypeName();
    }

    protected String getTypeName() {
        return "item";
    }

    /**
     * Takes the style's fonts, colours and alignment. The item's own layout, when not 0, wins over
     * the style's anchor.
     */
    protected void applyStyle(Settings settings) {
        style = settings;
        int anchor = layout != 0 ? layout : settings.anchor;
        aligned = (anchor & 3) != 0;
        centered = (anchor & 3) == 3;
        rightAligned = !centered && (anchor & 2) == 2;
    }

    private void ensureStyle() {
        if (style == null) {
            applyStyle(givenStyle != null ? givenStyle : StyleSheet.getStyle(this));
        }
    }

    protected Font getFont() {
        ensureStyle();
        return style.font != null ? style.font : Font.getDefaultFont();
    }

    /**
     * The style this item wears while focused: its own style's attribute 1, else the container's,
     * else the "focused" style.
     */
    Settings getFocusStyle(Settings containerStyle) {
        ensureStyle();
        Object focused = style.getObject(1);
        if (!(focused instanceof Settings) && containerStyle != null) {
            focused = containerStyle.getObject(1);
        }
        if (focused instanceof Settings) {
            return (Settings) focused;
        }
        return (Settings) StyleSheet.styleRegistry.get("focused");
    }

    /**
     * Lays the item out within availWidth and returns its outer width.
     */
    public int measure(int firstLineWidth, int availWidth) {
        ensureStyle();
        Settings s = style;
        int labelWidth = 0;
        contentLeft = s.leftMargin + s.minWidth;
        contentTop = s.weight + s.minHeight;
        if (label != null) {
            contentTop += getFont().getHeight();
            labelWidth = getFont().stringWidth(label);
        }
        int right = s.rightMargin + s.minWidth;
        layoutContent(firstLineWidth - contentLeft - right, availWidth - contentLeft - right);
        width = Math.min(availWidth, contentLeft + Math.max(labelWidth, contentWidth) + right);
        height = contentTop + contentHeight + s.maxWidth + s.weight;
        return width;
    }

    protected abstract void layoutContent(int firstLineWidth, int availWidth);

    /**
     * Paints the item with its top-left at x, y; its box runs from left to right.
     */
    public void paintAt(int x, int y, int left, int right, Graphics g) {
        Settings s = style;
        int boxLeft = left + s.leftMargin;
        int boxWidth = right - left - s.leftMargin - s.rightMargin;
        int boxHeight = height - 2 * s.weight;
        if (s.background != null) {
            s.background.paint(boxLeft, y + s.weight, boxWidth, boxHeight, g);
        }
        if (s.border != null) {
            s.border.paint(boxLeft, y + s.weight, boxWidth, boxHeight, g);
        }
        g.setFont(getFont());
        g.setColor(s.getColor());
        if (label != null) {
            g.drawString(label, x + contentLeft, y + contentTop - getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        paintContent(x + contentLeft, y + contentTop, x + contentLeft, right - s.rightMargin - s.minWidth, g);
    }

    protected abstract void paintContent(int x, int y, int left, int right, Graphics g);

    // Items that take no keys leave them to their container or screen.
    protected boolean handleKey(int keyCode, int gameAction) {
        return false;
    }

    protected boolean handlePressed(int keyCode, int gameAction) {
        return false;
    }

    protected boolean handleRelease(int keyCode, int gameAction) {
        return false;
    }

    /**
     * Hands the command to the item's listener. Returns false when no other handler takes it.
     */
    protected boolean handleCommand(Command command) {
        if (commandHandler == null || commandHandler == this) {
            return false;
        }
        commandHandler.handleCommand(command, this);
        return true;
    }

    public void addCommand(Command command) {
        if (!commands.contains(command)) {
            commands.addElement(command);
        }
    }

    public void setCommand(Command command) {
        menuCommand = command;
        if (command != null) {
            addCommand(command);
        }
    }

    public void setListener(CommandHandler handler) {
        commandHandler = handler;
    }

    public void notifyChanged() {
        Handler handler = getHandler();
        if (handler != null) {
            ActionDispatcher.dispatch(handler, this);
        }
    }

    public void refresh() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.repaint();
        }
    }

    public Handler getHandler() {
        BaseItem2 item = this;
        while (item.screen == null && item.parent != null) {
            item = item.parent;
        }
        return item.screen;
    }

    public int getScreenX() {
        if (parent != null) {
            return parent.getScreenX() + parent.contentLeft + offsetX;
        }
        return offsetX;
    }

    public int getScreenY() {
        if (parent != null) {
            return parent.getScreenY() + parent.contentTop + offsetY;
        }
        return offsetY;
    }

    /** Adds a rectangle given relative to the item's top-left. */
    public void addBounds(BoundsTracker tracker, int x, int y, int w, int h) {
        tracker.include(getScreenX() + x, getScreenY() + y, w, h);
    }

    /** Adds a rectangle given relative to the item's content. */
    public void markDirty(BoundsTracker tracker, int x, int y, int w, int h) {
        addBounds(tracker, contentLeft + x, contentTop + y, w, h);
    }

    protected void setBounds(int x, int y, int w, int h) {
        offsetX = x;
        offsetY = y;
        width = w;
        height = h;
    }

    /**
     * Gives the item the focus and its focus style; returns the style it had.
     */
    protected Settings attachTo(Settings focusStyle, int dir) {
        ensureStyle();
        Settings old = style;
        if (!attached && focusStyle != null) {
            unfocusedStyle = old;
            applyStyle(focusStyle);
        }
        attached = true;
        refresh();
        return old;
    }

    /**
     * Takes the focus away and puts the item's own style back.
     */
    protected void reset() {
        if (attached) {
            attached = false;
            pressed = false;
            if (unfocusedStyle != null) {
                applyStyle(unfocusedStyle);
                unfocusedStyle = null;
            }
            refresh();
        }
    }

    public void show() {
        visible = true;
    }

    protected void onHide() {
        visible = false;
    }

    public boolean press() {
        if (mode == 0) {
            return false;
        }
        pressed = true;
        refresh();
        return true;
    }

    public void release() {
        pressed = false;
        refresh();
    }

    /**
     * Reports the parts that animate to the tracker; the border decides whether it does.
     */
    public void update(long time, BoundsTracker tracker) {
        if (style != null && style.border != null) {
            style.border.paintClipped(getHandler(), this, time, tracker);
        }
    }
}
