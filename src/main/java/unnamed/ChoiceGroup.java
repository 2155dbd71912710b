/*
 * A choice item of type 1 (single), 2 (multiple) or 3 (popup, accepted only with popUp true),
 * built from texts and icons or from ready ChoiceItems. Single and popup groups track one
 * selectedIndex and unselect the previous item. Multiple groups mark each item on its own and swap
 * its Mark and Unmark commands to match. Key presses, FIRE releases and commands all end in
 * setSelectedIndex or setItemSelected. Non-popup groups then call notifyChanged, while popups pass
 * SELECT or the custom select command to the owning Handler.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class ChoiceGroup extends ChoiceBase implements CommandHandler {
    
    public static final Command MARK_COMMAND = new Command("Mark", Command.ITEM, 9);
    public static final Command UNMARK_COMMAND = new Command("Unmark", Command.ITEM, 10);
    
    /**
     * Never updated in multiple mode, so it stays -1 there.
     */
    private int selectedIndex = -1; //The index of the selected Item
    private boolean multiple; //whether several items can be marked

    protected int choiceType; // A ChoiceItem type
    private boolean popUp;
    
    /**
     * Set by setSelectCommand. While it is null, popups send Commands.SELECT to the handler
     * instead.
     */
    private Command selectCommand;
    /**
     * Gets every command that handleCommand does not consume itself. If none was set,
     * setSelectCommand stores the previous commandHandler here.
     */
    private CommandHandler listener;
    
    
    public ChoiceGroup(String title, int type, String[] texts, Image[] icons) {
    
        this(title, type, texts, icons, null, false);
    }
    
    public ChoiceGroup(String title, int type, String[] texts, Image[] icons, Settings settings, boolean popUp) {
    
        this(title, type, createItems(texts, icons, type, settings), settings, popUp);
    }
    
    /**
     * Type 3 without popUp, or any type other than 1 to 3, throws IllegalArgumentException before
     * any item is appended. Popup groups start with needsRefresh set.
     */
    public ChoiceGroup(String title, int type, ChoiceItem[] items, Settings settings, boolean popUp) {
        super(title, false, settings, -1);
        if (type == 1) {
            // CHOICE_SINGLE
        } else if (type == 2) {
            // CHOICE_MULTIPLE
            this.multiple = true;
        } else if (type == 3 && popUp) {
            // CHOICE_POPUP
            this.popUp = true;
            needsRefresh = true;
        } else {
            throw new IllegalArgumentException();
        }
        
        choiceType = type;
        if (items != null) {
        
            for (int i = 0; i < items.length; i++) {
            
                append(items[i]);
            }
        }
    }

    /**
     * icons may be null. Otherwise it must have the same length as texts, or the call throws.
     * Every item gets the same type and settings.
     */
    protected static ChoiceItem[] createItems(String[] texts, Image[] icons, int type, Settings settings) {
    
        if (icons != null && icons.length != texts.length) {
        
            throw new IllegalArgumentException();
        }
        ChoiceItem[] items = new ChoiceItem[texts.length];
        
        for (int i = 0; i < texts.length; i++) {
        
            Image icon = null;
            if (icons != null) {
            
                icon = icons[i];
            }
            items[i] = new ChoiceItem(texts[i], icon, type, settings);
        }
        return items;
    }

    public ChoiceItem getItem(int index) {
        return (ChoiceItem) items.get(index);
    }

    public int append(ChoiceItem item) {
        return append(item, null);
    }
    
    /**
     * In single mode an appended item that is already selected takes over the selection: appending
     * selected items at 0 and then at 2 leaves selectedIndex 2 and item 0 unselected. In multiple
     * mode the item's commands are set from its current state, and the group becomes its listener.
     */
    public int append(ChoiceItem item, Settings settings) {
        addItem(item);
        if (settings != null) {
            item.applyStyle(settings);
        }
        int newIndex = items.size() - 1;
        if (choiceType == 1 && item.selected) {
            if (selectedIndex != -1) {
                getItem(selectedIndex).setSelected(false);
            }
            selectedIndex = newIndex;
        }
        if (multiple) {
            setItemSelected(item, item.selected);
            item.setListener(this);
        }
        return newIndex;
    }

    /**
     * Multiple mode sets the item's mark to selection. In the other modes, false returns at once
     * without changing anything. True unselects the previous item and selects index. If the group
     * is attached, the selection updates now while a layout is pending, or otherwise is stored in
     * pendingIndex for the next refresh. A pending layout then runs.
     */
    public void setSelectedIndex(int index, boolean selection) {
        if (multiple) {
            ChoiceItem item = (ChoiceItem) items.get(index);
            setItemSelected(item, selection);
        } else if (selection) {
            if (selectedIndex != -1) {
                ((ChoiceItem) items.get(selectedIndex)).setSelected(false);
            }
            ChoiceItem item = (ChoiceItem) items.get(index);
            item.setSelected(true);
            selectedIndex = index;
            if (attached) {
                if (needsLayout) {
                    updateSelection(index, item, 0);
                } else {
                    needsRefresh = true;
                    pendingIndex = index;
                }
            }
        } else {
            return;
        }
        if (needsLayout) {
            needsLayout = false;
            relayout();
        }
    }

    protected String getTypeName() {
        return "choicegroup";
    }

    /**
     * The focused-item and number-key handling below only runs when the base class did not consume
     * the key. An empty group defers everything to the base class.
     */
    protected boolean handleKey(int keyCode, int gameAction) {
        if (items.size() == 0) {
            return super.handleKey(keyCode, gameAction);
        }
        boolean handled = super.handleKey(keyCode, gameAction);
        if (!handled) {
            ChoiceItem item = (ChoiceItem) focusedItem;
            // FIRE from any key but 5 marks the focused item pressed.
            if (gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5 && item != null) {
                item.press();
                return true;
            }
            // number keys 1 to 9 select the item at that position
            if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                // Key '1' maps to index 0. Out-of-range positions and items with mode 0 are
                // ignored.
                int keypadIndex = keyCode - Canvas.KEY_NUM1;
                if (keypadIndex >= items.size() || getItem(keypadIndex).mode == 0) {
                    return handled;
                }
                // A popup reports the choice to its handler at once, while other groups notify
                // change listeners.
                setSelectedIndex(keypadIndex, true);
                if (popUp) {
                    Handler owner = getHandler();
                    if (owner != null) {
                        if (selectCommand == null) {
                            owner.onCommand(Commands.SELECT);
                        } else {
                            owner.onCommand(selectCommand);
                        }
                    }
                } else {
                    notifyChanged();
                }
                refresh();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * In multiple mode the offered commands follow the state: a marked item gets MARK added and
     * UNMARK as its select action, so selecting it again unmarks it, and the reverse for an
     * unmarked item.
     */
    protected void setItemSelected(ChoiceItem item, boolean selected) {
        item.setSelected(selected);
        if (multiple) {
            if (selected) {
                item.addCommand(MARK_COMMAND);
                item.setSelectCommand(UNMARK_COMMAND);
            } else {
                item.addCommand(UNMARK_COMMAND);
                item.setSelectCommand(MARK_COMMAND);
            }
        }
    }
    
    /**
     * A FIRE release from a key other than 5 toggles the focused item in multiple mode, or selects
     * the focused index otherwise. A popup forwards its select command only when handleKey pressed
     * the item first. This path returns true even when nothing is focused.
     */
    protected boolean handleRelease(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE || keyCode == Canvas.KEY_NUM5) {
            return super.handleRelease(keyCode, gameAction);
        }
        ChoiceItem item = (ChoiceItem) focusedItem;
        if (item != null) {
            if (multiple) {
                setItemSelected(item, !item.selected);
            } else {
                setSelectedIndex(focusIndex, true);
            }
            if (choiceType != 3) {
                notifyChanged();
            }
            if (item.pressed) {
                item.release();
                if (popUp) {
                    Handler owner = getHandler();
                    if (owner != null) {
                        if (selectCommand == null) {
                            owner.onCommand(Commands.SELECT);
                        } else {
                            owner.onCommand(selectCommand);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Multiple groups get MARK. Others get SELECT and the custom command set before. The first
     * commandHandler is kept as listener, and the group then becomes the command handler so it
     * sees each command first.
     */
    public void setSelectCommand(Command command) {
        if (choiceType == 2) {
            addCommand(MARK_COMMAND);
        } else {
            addCommand(Commands.SELECT);
            if (selectCommand != null) {
                addCommand(selectCommand);
            }
        }
        if (listener == null) {
            listener = commandHandler;
        }
        setCommand(command);
        selectCommand = command;
        menuCommand = command;
        commandHandler = this;
    }

    /**
     * commandHandler is set back to this after styling, because the base applyStyle may change it.
     */
    public void applyStyle(Settings style) {
        super.applyStyle(style);
        // Only a single-choice group without a menu command gets SELECT.
        if (choiceType == 1 && menuCommand == null) {
            setCommand(Commands.SELECT);
        }
        commandHandler = this;
    }
    
    public void setListener(CommandHandler handler) {
        this.listener = handler;
    }
    
    /**
     * Commands whose source is another item are ignored.
     */
    public void handleCommand(Command command, BaseItem2 source) {
        if (source == this) {
            handleCommand(command);
        }
    }
    
    /**
     * SELECT, MARK and the custom command select the focused item and return false for popups.
     * UNMARK clears the focused item's mark, and in single mode that call changes nothing. Other
     * commands go to listener when set. With nothing focused, SELECT and UNMARK fall through to
     * the base class.
     */
    protected boolean handleCommand(Command command) {
        if (command == Commands.SELECT || command == MARK_COMMAND || command == selectCommand) {
            if (focusIndex != -1) {
                setSelectedIndex(focusIndex, true);
                if (choiceType != 3) {
                    notifyChanged();
                }
                return !popUp;
            }
        } else if (command == UNMARK_COMMAND) {
            if (focusIndex != -1) {
                setSelectedIndex(focusIndex, false);
                if (choiceType != 3) {
                    notifyChanged();
                }
                return true;
            }
        } else if (listener != null) {
            listener.handleCommand(command, this);
            return true;
        }
        return super.handleCommand(command);
    }

    /**
     * -1 for multiple mode, an empty group or no selection. A popup reports the focused index
     * while something is focused.
     */
    public int getSelectedIndex() {
        if (multiple || items.size() == 0) {
            return -1;
        }
        return (!popUp || focusIndex == -1) ? selectedIndex : focusIndex;
    }
}
