/*
 * Draws a framed line of large bold text with an optional correct or wrong icon at its right edge.
 * render records the box bottom so that callers can place content below it. setText clears the
 * icon, so setResult must follow each new text for an icon to show.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FeedbackLabel {
    private String text = "";
    private Image icon;
    private Font font;
    private int bottomY;
    private int height, width;
    /**
     * Shared by all labels; the icon column starts 40 px from the right edge.
     */
    private static int textX = 10;
    private static int iconWidth = 40;
    private int iconX;

    public FeedbackLabel(int totalWidth, int height) {
        this.iconX = totalWidth - iconWidth;
        this.height = height;
        this.width = totalWidth;
    }

    public void render(Graphics g, int startY) {
        // Set even when there is no text, so getBottomY still reports the reserved space.
        bottomY = startY + 2 + height;
        if (text != null && !text.equals("")) {
            g.setColor(0, 0, 0);
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            g.setFont(font);
            g.drawRect(1, startY + 2, width - 3, height);
            // A bold font replaces the plain one used for the box.
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
            g.setFont(font);
            // The baseline sits at the box's vertical middle.
            g.drawString(text, textX, startY + 2 + (height / 2), Graphics.LEFT | Graphics.BASELINE);
            // The icon top sits 10 px below startY.
            if (icon != null) g.drawImage(icon, iconX, startY + 10, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void setText(String text) {
        this.text = text;
        if (icon != null) icon = null;
    }

    /**
     * Loads the image anew on each call; if loading fails, the icon keeps its old value.
     */
    public void setResult(boolean correct) {
        try {
            if (correct) icon = Image.createImage("/correct.png");
            else icon = Image.createImage("/wrong.png");
        } catch (Exception e) {
            System.out.println("Image exception - " + e.toString());
        }
    }

    public int getBottomY() {
        return bottomY;
    }
}
