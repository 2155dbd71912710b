/*
 * Runs a whole toolkit screen on a Canvas: it lays its items out as a vertical scrolling list
 * between a title bar and a soft-key bar, routes keys and commands, and repaints. Every paint
 * first runs layoutItems, which measures the items, keeps the focused one in view and sets their
 * offsets in screen coordinates. Keys go to the open options menu if there is one, then to the
 * soft-key handling, then to the focused item. Only when that item declines do UP and DOWN move
 * the screen's focus. onCommand offers a command to the focused item before the listener.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items drawn by the toolkit: a title, the items one under another and a bottom bar
 * with the soft-key labels. The left soft key opens the options menu of the screen's commands and
 * those of the focused item; the right soft key runs the BACK command. The commands stay with the
 * screen and are never handed to the platform.
 */
public class Handler extends Canvas implements GameScreen {
    /**
     * These are raw key codes that keyPressed compares against keyCode directly, without any
     * game-action mapping.
     */
    private static final int LEFT_SOFT_KEY = -6;
    private static final int RIGHT_SOFT_KEY = -7;

    protected Vector items = new Vector();
    protected String styleName;
    protected String title;
    private Settings screenStyle;
    private BaseItem2 focusedItem;
    private final Vector commands = new Vector();
    private CommandListener listener;
    /**
     * Non-null only while the options menu is open; keys go to it instead of the screen during
     * that time.
     */
    ChoiceBase menu;
    /**
     * How far the item list is scrolled up, in pixels; layoutItems clamps it.
     */
    private int scrollY;
    private int titleHeight;
    private int barHeight;
    private final BoundsTracker tracker = new BoundsTracker();
    /**
     * The time of the last paint, used so that update receives the elapsed milliseconds. Because
     * it starts at 0, the first paint passes the full clock value.
     */
    private long lastUpdate;

    public Handler(String title, Settings style, boolean fullScreen) {
        this.title = title;
        this.screenStyle = style;
        styleName = getTypeName();
        setFullScreenMode(fullScreen);
        // super installs a CommandForwarder built on this screen with the platform. The overriding
        // setCommandListener below only records the application's listener, so both are in place.
        super.setCommandListener(new CommandForwarder(this));
    }

    protected String getTypeName() {
        return "screen";
    }

    public void setScreenStyle(Settings style) {
        screenStyle = style;
        repaint();
    }

    private Settings getScreenStyle() {
        return screenStyle != null ? screenStyle : StyleSheet.getScreenStyle(this);
    }

    private static Settings namedStyle(String name) {
        return (Settings) StyleSheet.styleRegistry.get(name);
    }

    private static Font fontOf(Settings style) {
        return style.font != null ? style.font : Font.getDefaultFont();
    }

    /** The height between the title and the bottom bar. */
    public int getContentHeight() {
        return getHeight() - titleHeight - barHeight;
    }

    public void addCommand(Command command) {
        if (!commands.contains(command)) {
            commands.addElement(command);
            repaint();
        }
    }

    public void removeCommand(Command command) {
        commands.removeElement(command);
        repaint();
    }

    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    public void setFocusItem(BaseItem2 item) {
        if (focusedItem != null && focusedItem != item) {
            focusedItem.reset();
        }
        focusedItem = item;
        if (item != null) {
            // Setting screen lets the item's refresh reach this canvas even before any layout has
            // run.
            item.screen = this;
            // The screen's style is the fallback source of the focus style.
            item.attachTo(item.getFocusStyle(getScreenStyle()), 0);
        }
        repaint();
    }

    /**
     * An item reports a change: the screen is laid out again and repainted.
     */
    public void handle(BaseItem2 item) {
        layoutItems();
        repaint();
    }

    /**
     * Gives the command to the focused item first, then to the listener. Pending selections are
     * laid out first, so the command acts on what the screen shows.
     */
    public void onCommand(Command command) {
        // Closing the menu first means the menu is shut after any command, whatever route
        // delivered it.
        closeMenu();
        layoutItems();
        if (focusedItem != null && focusedItem.handleCommand(command)) {
            repaint();
        } else if (listener != null) {
            listener.commandAction(command, this);
        }
    }

    void layoutItems() {
        int w = getWidth();
        // Each bar is the font height of its style plus 4 pixels. With no title, the title bar
        // takes no space.
        titleHeight = title == null ? 0 : fontOf(namedStyle("title")).getHeight() + 4;
        barHeight = fontOf(namedStyle("leftcommand")).getHeight() + 4;
        int view = getContentHeight();
        int total = 0;
        int focusTop = -1;
        for (int i = 0; i < items.size(); i++) {
            BaseItem2 item = (BaseItem2) items.elementAt(i);
            item.screen = this;
            item.measure(w, w);
            if (item == focusedItem) {
                focusTop = total;
            }
            total += item.height;
        }
        if (focusTop != -1) {
            // The scroll moves just enough to show the whole focused item. For example, focusTop
            // 200, height 40, view 180 and scrollY 0 give max(min(0, 200), 240 - 180) = 60.
            scrollY = Math.max(Math.min(scrollY, focusTop), focusTop + focusedItem.height - view);
        }
        // The scroll is then clamped so it never goes past the end or above the start. A list
        // shorter than the view gets 0.
        scrollY = Math.max(0, Math.min(scrollY, total - view));
        // Offsets are screen coordinates that start just below the title bar.
        int y = titleHeight - scrollY;
        for (int i = 0; i < items.size(); i++) {
            BaseItem2 item = (BaseItem2) items.elementAt(i);
            item.setBounds(0, y, w, item.height);
            y += item.height;
        }
    }

    private void moveFocus(int step) {
        int index = items.indexOf(focusedItem);
        // Items of mode 0 are skipped. If the focused item is not in the list, indexOf gives -1: a
        // step of 1 then starts at item 0, while a step of -1 finds nothing and scrolls instead.
        for (int i = index + step; i >= 0 && i < items.size(); i += step) {
            BaseItem2 item = (BaseItem2) items.elementAt(i);
            if (item.mode != 0) {
                setFocusItem(item);
                return;
            }
        }
        // nothing more to focus that way: scroll instead
        scrollY += step * fontOf(getScreenStyle()).getHeight();
        // Each press scrolls one line of the screen font, and layoutItems clamps the result.
        layoutItems();
    }

    private Command backCommand() {
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getCommandType() == Command.BACK) {
                return command;
            }
        }
        return null;
    }

    /** The screen's commands but BACK, then the focused item's and its focused child's. */
    private Vector menuCommands() {
        Vector list = new Vector();
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getCommandType() != Command.BACK) {
                list.addElement(command);
            }
        }
        BaseItem2 item = focusedItem;
        while (item != null) {
            for (int i = 0; i < item.commands.size(); i++) {
                // Commands already in the list are skipped, so a command shared by the screen and
                // an item appears once.
                if (!list.contains(item.commands.elementAt(i))) {
                    list.addElement(item.commands.elementAt(i));
                }
            }
            // The walk descends through nested ChoiceBase containers down to the deepest focused
            // child.
            item = item instanceof ChoiceBase ? ((ChoiceBase) item).focusedItem : null;
        }
        return list;
    }

    private void openMenu() {
        Vector list = menuCommands();
        if (list.size() == 0) {
            return;
        }
        // Once its entries are taller than 8 pixels less than the content area, the menu scrolls.
        // Passing true for focusFirst puts the focus on its first entry.
        menu = new ChoiceBase(null, true, namedStyle("menu"), getContentHeight() - 8);
        menu.name = "menu";
        for (int i = 0; i < list.size(); i++) {
            menu.addItem(new MenuItem((Command) list.elementAt(i), menu, namedStyle("menuitem")));
        }
        // attach sets the menu's screen so that refresh calls from its entries reach this canvas.
        menu.attach(this, 0);
        menu.show();
    }

    private void closeMenu() {
        if (menu != null) {
            menu.reset();
            menu.onHide();
            menu = null;
        }
    }

    private int gameActionOf(int keyCode) {
        try {
            return getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public void keyPressed(int keyCode) {
        int action = gameActionOf(keyCode);
        if (menu != null) {
            // While the menu is open, the right soft key closes it and every other key, including
            // the left soft key, goes to the menu.
            if (keyCode == RIGHT_SOFT_KEY) {
                closeMenu();
            } else {
                menu.handleKey(keyCode, action);
            }
        } else if (keyCode == LEFT_SOFT_KEY) {
            openMenu();
        } else if (keyCode == RIGHT_SOFT_KEY) {
            Command back = backCommand();
            if (back != null) {
                onCommand(back);
            }
        } else if (focusedItem == null || !focusedItem.handleKey(keyCode, action)) {
            // As in ChoiceBase, the '2' and '8' keys do not move the focus even if they map to UP
            // or DOWN.
            if (action == UP && keyCode != '2') {
                moveFocus(-1);
            } else if (action == DOWN && keyCode != '8') {
                moveFocus(1);
            }
        }
        repaint();
    }

    public void keyRepeated(int keyCode) {
        int action = gameActionOf(keyCode);
        if (menu != null) {
            // Repeats go to handlePressed, and the screen never moves its focus on a repeat.
            menu.handlePressed(keyCode, action);
        } else if (focusedItem != null) {
            focusedItem.handlePressed(keyCode, action);
        }
        repaint();
    }

    public void keyReleased(int keyCode) {
        int action = gameActionOf(keyCode);
        if (menu != null) {
            menu.handleRelease(keyCode, action);
        } else if (focusedItem != null) {
            focusedItem.handleRelease(keyCode, action);
        }
        repaint();
    }

    protected void showNotify() {
        for (int i = 0; i < items.size(); i++) {
            ((BaseItem2) items.elementAt(i)).show();
        }
    }

    protected void hideNotify() {
        closeMenu();
        for (int i = 0; i < items.size(); i++) {
            ((BaseItem2) items.elementAt(i)).onHide();
        }
    }

    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        // Layout runs on every paint, so changes made since the last paint show up without a call
        // to handle.
        layoutItems();
        g.setClip(0, 0, w, h);
        // A white fill under the style's background covers whatever the last frame left.
        g.setColor(0xffffff);
        g.fillRect(0, 0, w, h);
        Settings style = getScreenStyle();
        if (style.background != null) {
            style.background.paint(0, 0, w, h, g);
        }
        // Items are clipped to the band between the bars, and only those overlapping it are
        // painted.
        g.clipRect(0, titleHeight, w, getContentHeight());
        for (int i = 0; i < items.size(); i++) {
            BaseItem2 item = (BaseItem2) items.elementAt(i);
            if (item.offsetY + item.height > titleHeight && item.offsetY < h - barHeight) {
                item.paintAt(item.offsetX, item.offsetY, 0, w, g);
            }
        }
        g.setClip(0, 0, w, h);
        if (title != null) {
            paintBar(namedStyle("title"), 0, titleHeight, g);
            paintLabel(title, namedStyle("title"), w, 2, g);
        }
        paintBar(namedStyle("bottomframe"), h - barHeight, barHeight, g);
        // The left label shows only while the menu is shut and there are commands to offer.
        String left = menu == null && menuCommands().size() > 0 ? "Options" : null;
        Command back = backCommand();
        // While the menu is open, the right key cancels it, so the bar shows the cancel command's
        // label.
        String right = menu != null ? StyleSheet.cancelCommand.getLabel() : back != null ? back.getLabel() : null;
        paintLabel(left, namedStyle("leftcommand"), w, h - barHeight + 2, g);
        paintLabel(right, namedStyle("rightcommand"), w, h - barHeight + 2, g);
        ChoiceBase open = menu;
        if (open != null) {
            open.measure(w, w);
            // The menu is measured on every paint and placed so its bottom meets the top of the
            // bottom bar.
            open.setBounds(0, h - barHeight - open.height, open.width, open.height);
            open.paintAt(0, open.offsetY, 0, open.width, g);
        }
        long now = System.currentTimeMillis();
        // The tracker collects the areas that items report. If any are reported, a repaint of that
        // rectangle is requested, so animated parts keep being redrawn while the screen is shown.
        tracker.reset();
        for (int i = 0; i < items.size(); i++) {
            ((BaseItem2) items.elementAt(i)).update(now - lastUpdate, tracker);
        }
        lastUpdate = now;
        if (tracker.hasBounds()) {
            repaint(tracker.getLeft(), tracker.getTop(), tracker.getWidth(), tracker.getHeight());
        }
    }

    private void paintBar(Settings style, int y, int height, Graphics g) {
        if (style.background != null) {
            style.background.paint(0, y, getWidth(), height, g);
        }
    }

    /** Draws one line of text placed by the style's anchor, as Element reads it. */
    private void paintLabel(String text, Settings style, int w, int y, Graphics g) {
        if (text == null) {
            return;
        }
        g.setFont(fontOf(style));
        g.setColor(style.getColor());
        // Anchor bits 3 centre the text and bit 2 alone right-aligns it with a 2-pixel inset.
        // Anything else draws at the left with the same inset.
        if ((style.anchor & 3) == 3) {
            g.drawString(text, w / 2, y, Graphics.TOP | Graphics.HCENTER);
        } else if ((style.anchor & 2) == 2) {
            g.drawString(text, w - 2, y, Graphics.TOP | Graphics.RIGHT);
        } else {
            g.drawString(text, 2, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
