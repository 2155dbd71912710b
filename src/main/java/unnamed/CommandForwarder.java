package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Forwards every command it receives to the handler's onCommand.
 */
class CommandForwarder implements CommandListener {

    /**
     * Every command on any displayable using this listener goes to this one handler.
     */
    private final Handler screen;

    CommandForwarder(Handler screen) {
        this.screen = screen;
    }

    /**
     * The Displayable is ignored; the handler receives only the command.
     */
    public void commandAction(Command c, Displayable d) {
        screen.onCommand(c);
    }
}
