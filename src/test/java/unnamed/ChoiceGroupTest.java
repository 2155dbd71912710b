/*
 * JUnit tests that drive ChoiceGroup through a Form by key presses and commands inside the
 * emulator, booted once before the tests. Each test adds a group, focuses it and lets the form
 * handle it, then checks selection, pressed state, offered commands, scrolling or listener calls.
 * Type 1 groups select one entry, type 2 toggles marks, and type 3 is a popup that needs the popUp
 * flag.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChoiceGroupTest {
    private static final String[] TEXTS = {"a", "b", "c"};

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /** A form that counts the changes its items report. */
    static class CountingForm extends Form {
        int changes;

        CountingForm() {
            super("t");
        }

        /**
         * Counts each change an item reports before passing it on, so a test can tell whether a
         * key changed the selection.
         */
        public void handle(BaseItem2 item) {
            changes++;
            super.handle(item);
        }
    }

    private static ChoiceGroup focusedGroup(Form form, ChoiceGroup group) {
        form.addItem(group);
        form.setFocusItem(group);
        // This handle call lays the group out before keys arrive; a CountingForm also counts it.
        form.handle(group);
        return group;
    }

    @Test
    public void singleChoiceSelectsOnFireReleaseAndByNumberKey() {
        CountingForm form = new CountingForm();
        ChoiceGroup group = focusedGroup(form, new ChoiceGroup("g", 1, TEXTS, null));
        // Drops the count left by focusedGroup's own handle call.
        form.changes = 0;
        form.keyPressed(Emulator.DOWN);
        assertEquals(1, group.focusIndex);
        // Pressing Fire only marks entry 1 pressed; selecting waits for the release.
        form.keyPressed(Emulator.FIRE);
        assertTrue(group.getItem(1).pressed);
        assertFalse(group.getItem(1).selected);
        form.keyReleased(Emulator.FIRE);
        assertEquals(1, group.getSelectedIndex());
        assertTrue(group.getItem(1).selected);
        assertFalse(group.getItem(1).pressed);
        assertEquals(1, form.changes);
        // Number key 3 picks index 2 directly, without Fire, and clears the previous selection.
        form.keyPressed('3');
        assertEquals(2, group.getSelectedIndex());
        assertFalse(group.getItem(1).selected);
        assertEquals(2, form.changes);
        // Key 9 would be index 8, past the three entries: nothing changes and no change is
        // reported.
        form.keyPressed('9');
        assertEquals("past the last item", 2, group.getSelectedIndex());
        assertEquals(2, form.changes);
        assertEquals("nothing selected yet", -1, new ChoiceGroup("g", 1, TEXTS, null).getSelectedIndex());
        // Items are built first, so a selection made before the group exists can be checked to
        // survive construction.
        ChoiceItem[] items = ChoiceGroup.createItems(TEXTS, null, 1, null);
        items[0].setSelected(true);
        ChoiceGroup chosen = new ChoiceGroup("g", 1, items, null, false);
        assertTrue("an item selected before it is added stays selected", items[0].selected);
        assertEquals(0, chosen.getSelectedIndex());
    }

    @Test
    public void multipleChoiceTogglesMarksWithFireAndTheMarkCommands() {
        Form form = new Form("t");
        ChoiceGroup group = focusedGroup(form, new ChoiceGroup("g", 2, TEXTS, null));
        // In a multiple group an entry's menu command flips between MARK and UNMARK with its
        // state.
        assertSame(ChoiceGroup.MARK_COMMAND, group.getItem(0).menuCommand);
        Emulator.fire(form);
        assertTrue(group.getItem(0).selected);
        assertSame(ChoiceGroup.UNMARK_COMMAND, group.getItem(0).menuCommand);
        Emulator.fire(form);
        assertFalse(group.getItem(0).selected);
        form.keyPressed(Emulator.DOWN);
        form.keyPressed(Emulator.LEFT_SOFT);
        // Left soft opens the options menu, which must hold at least two entries for the focused
        // item.
        assertTrue("the focused entry's commands are offered", form.menu.getLastIndex() >= 1);
        form.keyPressed(Emulator.RIGHT_SOFT);
        form.onCommand(ChoiceGroup.MARK_COMMAND);
        assertTrue(group.getItem(1).selected);
        form.onCommand(ChoiceGroup.UNMARK_COMMAND);
        assertFalse(group.getItem(1).selected);
        // With every mark cleared a multiple group reports -1.
        assertEquals(-1, group.getSelectedIndex());
    }

    @Test
    public void singleChoiceTakesSelectFromTheOptionsMenu() {
        Form form = new Form("t");
        ChoiceGroup group = focusedGroup(form, new ChoiceGroup("g", 1, TEXTS, null));
        form.keyPressed(Emulator.DOWN);
        form.keyPressed(Emulator.DOWN);
        form.keyPressed(Emulator.LEFT_SOFT);
        // After two downs entry 2 has focus; the menu's first entry is SELECT, and Fire on it
        // selects index 2.
        assertSame(Commands.SELECT, ((MenuItem) form.menu.getItem(0)).command);
        Emulator.fire(form);
        assertEquals(2, group.getSelectedIndex());
    }

    @Test
    public void popupHandsSelectToItsScreen() {
        Form form = new Form("t");
        final Vector heard = new Vector();
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                heard.addElement(c);
            }
        });
        ChoiceGroup group = focusedGroup(form, new ChoiceGroup("p", 3,
                ChoiceGroup.createItems(TEXTS, null, 3, null), null, true));
        // In a popup, number key 2 selects index 1 and hands the select command to the screen's
        // listener.
        form.keyPressed('2');
        assertEquals(1, group.getSelectedIndex());
        assertEquals(1, heard.size());
        assertSame(Commands.SELECT, heard.elementAt(0));
        Command pick = new Command("Pick", Command.ITEM, 1);
        // After replacement the listener hears the new command instead of SELECT.
        group.setSelectCommand(pick);
        form.keyPressed(Emulator.DOWN);
        Emulator.fire(form);
        assertEquals(2, group.getSelectedIndex());
        assertSame(pick, heard.lastElement());
    }

    @Test
    public void aMaximumHeightScrollsTheFocusedEntryIntoView() {
        Form form = new Form("t");
        ChoiceGroup group = new ChoiceGroup("g", 1, new String[] {"a", "b", "c", "d", "e", "f"}, null);
        // Six entries do not fit in 40 pixels, so the group scrolls rather than growing.
        group.setMaxHeight(40);
        focusedGroup(form, group);
        for (int i = 0; i < 5; i++) {
            form.keyPressed(Emulator.DOWN);
        }
        // Handled again so the layout applies the scroll that brings the last entry into view.
        form.handle(group);
        ChoiceItem last = group.getItem(5);
        assertEquals(40, group.contentHeight);
        assertTrue(last.offsetY >= 0 && last.offsetY + last.height <= 40);
        assertTrue(group.getItem(0).offsetY < 0);
    }

    /**
     * Type 3 with popUp false is refused with IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aPopupTypeNeedsPopUp() {
        new ChoiceGroup("p", 3, ChoiceGroup.createItems(TEXTS, null, 3, null), null, false);
    }
}
