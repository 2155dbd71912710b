/*
 * Tests start-up: the splash ignores the right soft key until its footer shows, then ignores the
 * left one, and the right soft key opens the main menu.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void midletShowsSplashWhoseFooterLetsTheRightSoftKeyOpenTheMainMenu() throws Exception {
        Emulator.start();
        assertTrue(StyleSheet.midlet instanceof QuizMIDlet);
        SplashCanvas splash = (SplashCanvas) Emulator.waitFor(SplashCanvas.class);
        splash.keyPressed(Emulator.RIGHT_SOFT);
        Thread.sleep(200);
        assertSame("keys wait for the footer", splash, StyleSheet.display.getCurrent());
        // Two seconds are given for the footer to appear.
        Thread.sleep(2000);
        splash.keyPressed(Emulator.LEFT_SOFT);
        Thread.sleep(200);
        assertSame("only the right soft key goes on", splash, StyleSheet.display.getCurrent());
        splash.keyPressed(Emulator.RIGHT_SOFT);
        Emulator.waitFor(MainMenu.class);
    }
}
