/*
 * Builds a Form with one text line per entry of scores, numbered from 1 and followed by the score
 * suffix; a command on it returns to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Lists the five best times, numbered 1 to 5.
 */
public class ScoreScreen extends Form implements CommandListener {
    private final MainMenu menu;

    public ScoreScreen(MainMenu menu, String[] scores) {
        super(new Strings().getString(Strings.SCORES));
        this.menu = menu;
        Strings strings = new Strings();
        for (int i = 0; i < scores.length; i++) {
            addText((i + 1) + ". " + scores[i] + strings.getString(Strings.SCORE_SUFFIX));
        }
        addCommand(new Command(strings.getString(Strings.BACK), Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Back is the only command added, so which command came is not checked.
     */
    public void commandAction(Command command, Displayable displayable) {
        menu.goBack();
    }
}
