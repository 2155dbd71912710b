package unnamed;

import javax.microedition.lcdui.Command;

public final class Commands {
    private Commands() {} // prevent instance creation

    /**
     * The select command of choice groups.
     */
    public static final Command SELECT = new Command("Select", Command.ITEM, 1);
}
