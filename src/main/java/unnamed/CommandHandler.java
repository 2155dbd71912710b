package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Receives commands fired on items.
 */
public interface CommandHandler {
    
    /**
     * source is the item the command was fired on.
     */
    void handleCommand(Command command, BaseItem2 source);
}
