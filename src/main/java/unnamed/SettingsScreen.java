/*
 * Shows a single-choice group, On at index 0 and Off at 1, and a VolumeSelector, both seeded from
 * the current settings; on Back it reads both, hands them to MainMenu.setOptions and goes back.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Sound on or off, and its volume level 1 to 5. Back hands both to the menu.
 */
public class SettingsScreen extends Form implements CommandListener {
    private final MainMenu menu;
    private final ChoiceGroup soundGroup;
    private final VolumeSelector volume;

    public SettingsScreen(MainMenu menu, int level, boolean sound) {
        super(new Strings().getString(Strings.SETTINGS));
        this.menu = menu;
        Strings strings = new Strings();
        soundGroup = new ChoiceGroup(strings.getString(Strings.SOUND), 1,
                new String[] {strings.getString(Strings.SOUND_ON), strings.getString(Strings.SOUND_OFF)}, null);
        // Index 0 stands for on; commandAction maps selection 0 back to true.
        soundGroup.setSelectedIndex(sound ? 0 : 1, true);
        // The selector is given the form's width less 10 pixels.
        volume = new VolumeSelector(getWidth() - 10, level);
        addItem(soundGroup);
        addItem(volume);
        setFocusItem(soundGroup);
        addCommand(new Command(strings.getString(Strings.BACK), Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // The chosen settings reach the menu only here, when the command fires.
        menu.setOptions(soundGroup.getSelectedIndex() == 0, volume.getLevel());
        menu.goBack();
    }
}
