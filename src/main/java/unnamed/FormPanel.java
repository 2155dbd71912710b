package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * A Form that goes back to the screen it was opened from. StyleSheet.showDisplayable sets
 * previous the first time the panel is shown.
 */
public class FormPanel extends Form implements CommandListener {
    public Displayable previous;
    private final Command backCommand;

    public FormPanel(String title, String backLabel) {
        super(title);
        backCommand = new Command(backLabel, Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand && previous != null) {
            StyleSheet.showDisplayable(StyleSheet.display, previous);
        }
    }
}
