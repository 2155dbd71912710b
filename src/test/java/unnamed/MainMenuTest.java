/*
 * Tests the main menu as the emulator builds it: its painted look, with the focus on the last
 * item, and its soft keys, where the left one lists five commands and the right one closes that
 * list or starts a round.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void itemsStandOnTheOpeningStyleWithTheSpacerFocusedInABorderedRect() {
        MainMenu menu = Emulator.newMenu();
        Image image = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(image.getGraphics());
        // The spacer is the last item and must hold the focus in the focused style.
        BaseItem2 spacer = (BaseItem2) menu.items.lastElement();
        assertTrue(spacer.attached);
        assertSame(StyleSheet.focusedStyle, spacer.style);
        int[] pixel = new int[1];
        // the BorderedRect's outline, inside the focused style's margins
        image.getRGB(pixel, 0, 1, 10, spacer.offsetY + 2, 1, 1);
        assertEquals(0x4679b0, pixel[0] & 0xffffff);
        // the opening style's white Outline below the items
        image.getRGB(pixel, 0, 1, 10, spacer.offsetY + spacer.height + 5, 1, 1);
        assertEquals(0xffffff, pixel[0] & 0xffffff);
    }

    @Test
    public void leftSoftKeyListsTheMenuCommandsAndChoosingOneReachesCommandAction() throws Exception {
        MainMenu menu = Emulator.newMenu();
        Emulator.show(menu);
        menu.keyPressed(Emulator.LEFT_SOFT);
        String[] expected = {"Settings", "About", "Scores", "Link", "Exit"};
        // Exactly five entries, in this order.
        assertEquals(expected.length, menu.menu.getLastIndex() + 1);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((MenuItem) menu.menu.getItem(i)).command.getLabel());
        }
        // One DOWN moves from Settings to About, so firing opens the about screen.
        menu.keyPressed(Emulator.DOWN);
        Emulator.fire(menu);
        assertNull("choosing closes the menu", menu.menu);
        Emulator.waitFor(AboutScreen.class);
    }

    @Test
    public void rightSoftKeyClosesTheOptionsMenuThenRunsStart() throws Exception {
        MainMenu menu = Emulator.newMenu();
        Emulator.show(menu);
        menu.keyPressed(Emulator.LEFT_SOFT);
        // With the list open, the right soft key closes it and leaves the main menu current.
        menu.keyPressed(Emulator.RIGHT_SOFT);
        assertNull(menu.menu);
        assertSame(menu, StyleSheet.display.getCurrent());
        menu.keyPressed(Emulator.RIGHT_SOFT);
        // A second press starts a round: the countdown canvas first, then the quiz screen.
        Emulator.waitFor(CountdownCanvas.class);
        Emulator.waitFor(QuizModel.class);
    }
}
