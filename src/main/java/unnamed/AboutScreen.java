package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Says what the program is. It shows itself when made, and Back returns to back.
 */
public class AboutScreen extends FormPanel {

    public AboutScreen(Display display, Displayable back) {
        super(new Strings().getString(Strings.ABOUT), new Strings().getString(Strings.BACK));
        previous = back;
        Image image = null;
        try {
            image = StyleSheet.loadImage("/poweredby.png", null, true);
        } catch (Exception e) {
            // the text stands alone
        }
        addItem(new ImageItem(null, image, 3, null));
        addText(new Strings().getString(Strings.ABOUT_TEXT));
        StyleSheet.showDisplayable(display, this);
    }
}
