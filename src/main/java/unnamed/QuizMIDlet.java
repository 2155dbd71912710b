package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the quiz: the splash screen first, then the main menu.
 */
public class QuizMIDlet extends MIDlet {

    protected void startApp() {
        // startApp comes again after a pause; the screens are already there then
        if (StyleSheet.midlet == this) {
            return;
        }
        Display display = Display.getDisplay(this);
        StyleSheet.display = display;
        StyleSheet.midlet = this;
        MainMenu menu = new MainMenu(display, this);
        new SplashCanvas(display, menu);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
