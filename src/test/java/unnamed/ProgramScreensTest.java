/*
 * Tests the screens reached from the main menu and their way back: the best time on the menu, the
 * score list, settings carried to a new settings screen, the about screen and a FormPanel's
 * previous screen. Most tests open a screen through choose, wait for its class, then press the
 * right soft key and check that the menu is current again.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProgramScreensTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /** Opens the main menu's option at the given place in the options menu. */
    private static void choose(MainMenu menu, int place) throws Exception {
        Emulator.show(menu);
        menu.keyPressed(Emulator.LEFT_SOFT);
        // Places follow the options menu: Settings 0, About 1, Scores 2.
        for (int i = 0; i < place; i++) {
            menu.keyPressed(Emulator.DOWN);
        }
        Emulator.fire(menu);
    }

    @Test
    public void mainMenuShowsTheBestTime() {
        // The test writes into the array getScores returns; the stored 12345 is expected to show
        // as 12.345 s.
        HighScoreStore.getInstance().getScores()[0] = "12345";
        QuestionItem best = (QuestionItem) Emulator.newMenu().items.elementAt(0);
        assertEquals("Best time", best.caption);
        assertEquals("12.345 s", best.text);
    }

    @Test
    public void scoresListTheFiveTimesNumberedAndBackReturns() throws Exception {
        String[] scores = HighScoreStore.getInstance().getScores();
        System.arraycopy(new String[] {"1500", "2000", "999", "0", "0"}, 0, scores, 0, 5);
        MainMenu menu = Emulator.newMenu();
        choose(menu, 2);
        ScoreScreen screen = (ScoreScreen) Emulator.waitFor(ScoreScreen.class);
        assertEquals(5, screen.items.size());
        assertEquals("1. 1.500 s", ((TextItem) screen.items.elementAt(0)).text);
        // "999" has only three digits and is expected without a dot, unlike "1500" shown as 1.500.
        assertEquals("3. 999 s", ((TextItem) screen.items.elementAt(2)).text);
        screen.keyPressed(Emulator.RIGHT_SOFT);
        Emulator.waitFor(MainMenu.class);
        assertSame(menu, StyleSheet.display.getCurrent());
    }

    @Test
    public void settingsBackGivesSoundAndLevelToTheMenu() throws Exception {
        MainMenu menu = Emulator.newMenu();
        choose(menu, 0);
        SettingsScreen settings = (SettingsScreen) Emulator.waitFor(SettingsScreen.class);
        assertEquals("sound on at first", 0, ((ChoiceGroup) settings.items.elementAt(0)).getSelectedIndex());
        // DOWN and fire pick the second sound choice; DOWN again reaches the volume knob, and two
        // LEFT presses leave it at level 3 before going back.
        settings.keyPressed(Emulator.DOWN);
        Emulator.fire(settings);
        settings.keyPressed(Emulator.DOWN);
        settings.keyPressed(Emulator.LEFT);
        settings.keyPressed(Emulator.LEFT);
        settings.keyPressed(Emulator.RIGHT_SOFT);
        Emulator.waitFor(MainMenu.class);
        choose(menu, 0);
        SettingsScreen again = (SettingsScreen) Emulator.waitFor(SettingsScreen.class);
        // Reopening makes a new screen, so the choices must come back through the menu rather than
        // the old screen's state.
        assertNotSame(settings, again);
        assertEquals(1, ((ChoiceGroup) again.items.elementAt(0)).getSelectedIndex());
        assertEquals(3, ((VolumeSelector) again.items.elementAt(1)).getLevel());
    }

    @Test
    public void aboutShowsItselfAndBackReturns() throws Exception {
        MainMenu menu = Emulator.newMenu();
        Emulator.show(menu);
        // There is no show call here: the screen is expected to display itself when built.
        AboutScreen about = new AboutScreen(StyleSheet.display, menu);
        Emulator.waitFor(AboutScreen.class);
        assertTrue(about.items.elementAt(0) instanceof ImageItem);
        about.keyPressed(Emulator.RIGHT_SOFT);
        Emulator.waitFor(MainMenu.class);
        assertSame(menu, StyleSheet.display.getCurrent());
    }

    @Test
    public void formPanelGoesBackToTheScreenItWasFirstOpenedFrom() throws Exception {
        MainMenu menu = Emulator.newMenu();
        Emulator.show(menu);
        FormPanel panel = new FormPanel("p", "Back");
        Emulator.show(panel);
        assertSame(menu, panel.previous);
        Emulator.show(new Form("other"));
        // Shown again from another form, the panel keeps the screen it was first opened from.
        Emulator.show(panel);
        assertSame(menu, panel.previous);
        panel.keyPressed(Emulator.RIGHT_SOFT);
        Emulator.waitFor(MainMenu.class);
        assertSame(menu, StyleSheet.display.getCurrent());
    }
}
