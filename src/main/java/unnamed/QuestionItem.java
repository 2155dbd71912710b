/*
 * A CustomItem with a fixed preferred width and a height of one default-font line, one bold line
 * and eight pixels; setContent swaps both strings and calls refresh.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box the given width with a label line over a text line in bold.
 */
public class QuestionItem extends CustomItem {
    private static final Font BOLD = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private final int boxWidth;
    String text;
    String caption;

    public QuestionItem(int width, String text, String label) {
        super(null);
        this.boxWidth = width;
        this.text = text;
        caption = label;
    }

    public void setContent(String text, String label) {
        this.text = text;
        caption = label;
        refresh();
    }

    /**
     * The offered height is ignored; the width is always the constructor's.
     */
    protected int getPrefWidth(int height) {
        return boxWidth;
    }

    protected int getPrefHeight(int width) {
        // Four pixels above and below: the caption sits 3 below the top and the text 3 above the
        // bottom, inside the one-pixel frame.
        return Font.getDefaultFont().getHeight() + BOLD.getHeight() + 8;
    }

    protected void paintContent(Graphics g, int width, int height) {
        g.drawRect(0, 0, width - 1, height - 1);
        // The caption uses whatever font g has on entry; only the text line switches to BOLD.
        g.drawString(caption, width / 2, 3, Graphics.TOP | Graphics.HCENTER);
        g.setFont(BOLD);
        g.drawString(text, width / 2, height - 3, Graphics.BOTTOM | Graphics.HCENTER);
    }
}
