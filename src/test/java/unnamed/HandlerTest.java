/*
 * Tests how a Form routes input: UP and DOWN move the focus past items that cannot take it and
 * swap their styles, keys and commands reach the focused item before the screen's listener, and
 * layout runs again when an item changes or must scroll into view. Each test builds its own Form
 * with Probe items.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

public class HandlerTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void upAndDownMoveTheFocusAmongInteractiveItemsInTheirFocusStyle() {
        Form form = new Form("t");
        Probe first = new Probe();
        Probe second = new Probe();
        form.addItem(first);
        // This text item cannot take the focus, so a single DOWN press must pass over it to reach
        // the second probe.
        form.addText("not focusable");
        // The second probe uses menuStyle, so its focused look is menuFocusedStyle rather than the
        // general focusedStyle.
        form.addItem(second, StyleSheet.menuStyle);
        form.setFocusItem(first);
        assertSame("no attribute 1: the focused style", StyleSheet.focusedStyle, first.style);
        form.keyPressed(Emulator.DOWN);
        assertFalse(first.attached);
        assertSame("its own style again", StyleSheet.defaultStyle, first.style);
        assertTrue(second.attached);
        assertSame("the style's attribute 1", StyleSheet.menuFocusedStyle, second.style);
        // No focusable item lies below the second probe, so the focus stays where it is.
        form.keyPressed(Emulator.DOWN);
        assertTrue("nothing further down", second.attached);
        form.keyPressed(Emulator.UP);
        assertTrue(first.attached);
    }

    @Test
    public void keysGoToTheFocusedItemAsPressedRepeatedAndReleased() {
        Form form = new Form("t");
        Probe probe = new Probe();
        form.addItem(probe);
        form.setFocusItem(probe);
        // '5' arrives as key code 53, and Probe logs the repeated key through its onPressed hook,
        // hence repeat53.
        form.keyPressed('5');
        form.keyRepeated('5');
        form.keyReleased('5');
        assertEquals("key53 repeat53 release53 ", probe.keys);
    }

    @Test
    public void commandsGoToTheFocusedItemFirstThenToTheListener() {
        Form form = new Form("t");
        Command command = new Command("Do", Command.SCREEN, 1);
        form.addCommand(command);
        // Adding the same command twice must give one menu entry, so the menu's last index is 0.
        form.addCommand(command);
        form.keyPressed(Emulator.LEFT_SOFT);
        assertEquals("added once", 0, form.menu.getLastIndex());
        final Vector heard = new Vector();
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                heard.addElement(d);
            }
        });
        // Firing picks the highlighted entry; the menu closes and, with no focused item, the
        // listener gets the command with the form as its Displayable.
        Emulator.fire(form);
        assertNull(form.menu);
        assertEquals(1, heard.size());
        assertSame(form, heard.elementAt(0));
        Probe probe = new Probe();
        form.addItem(probe);
        form.setFocusItem(probe);
        probe.setListener(new CommandHandler() {
            public void handleCommand(Command c, BaseItem2 source) {
                heard.addElement(source);
            }
        });
        // Now the focused probe has a CommandHandler, so the command goes to it and the listener
        // is not called again, leaving two entries.
        form.onCommand(command);
        assertSame("the item took it", probe, heard.lastElement());
        assertEquals(2, heard.size());
        form.removeCommand(command);
        form.keyPressed(Emulator.LEFT_SOFT);
        assertNull("nothing to list", form.menu);
    }

    @Test
    public void aChangedItemLaysTheScreenOutAgain() {
        Form form = new Form("t");
        TextItem text = new TextItem(null, "one");
        form.addItem(text);
        form.handle(text);
        int oneLine = text.height;
        text.text = "one\ntwo";
        // After a second line is added, notifyChanged lays the item out again and its height grows
        // by exactly one line of its font.
        text.notifyChanged();
        assertEquals(oneLine + text.getFont().getHeight(), text.height);
    }

    @Test
    public void theFocusedItemStaysInViewOfATallScreen() {
        Form form = new Form("t");
        for (int i = 0; i < 30; i++) {
            form.addText("line " + i);
        }
        Probe last = new Probe();
        form.addItem(last);
        form.setFocusItem(last);
        // Handling the focused probe scrolls the form so the probe's bottom edge fits on screen,
        // which moves the first line above the top.
        form.handle(last);
        assertTrue(last.getScreenY() + last.height <= form.getHeight());
        assertTrue(((BaseItem2) form.items.elementAt(0)).getScreenY() < 0);
    }
}
