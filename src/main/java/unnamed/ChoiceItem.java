/*
 * Draws a radio mark (type 1) or a check box (type 2), sized to the font's line height, to the
 * left of a BaseItem's image and text, and fills it while selected. Any other type gets no mark.
 * The mark width is taken out of both wrap widths before the superclass lays out the text, then
 * added back to the content width.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One entry of a ChoiceGroup: a radio mark (type 1) or a check box (type 2) beside its text,
 * filled while selected. A popup entry (type 3) has no mark.
 */
public class ChoiceItem extends BaseItem {
    public boolean selected;
    private final int type;

    public ChoiceItem(String text, Image icon, int type, Settings settings) {
        super(null, text, icon, settings);
        this.type = type;
        // Mode 3 makes every entry focusable, overriding the 0 that the superclass constructor
        // passes up.
        mode = 3;
    }

    protected String getTypeName() {
        return "choiceitem";
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        refresh();
    }

    public void setSelectCommand(Command command) {
        setCommand(command);
    }

    private int markWidth() {
        return type == 1 || type == 2 ? getFont().getHeight() : 0;
    }

    protected void layoutContent(int firstLineWidth, int availWidth) {
        int mark = markWidth();
        super.layoutContent(firstLineWidth - mark, availWidth - mark);
        contentWidth += mark;
        contentHeight = Math.max(contentHeight, mark);
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        int mark = markWidth();
        if (mark > 0) {
            // The mark is a square 4 pixels smaller than a line, drawn 2 pixels down. A 16-pixel
            // font gives a 12-pixel box with a 9-pixel fill set 2 pixels inward.
            int size = mark - 4;
            g.setColor(style.getColor());
            if (type == 1) {
                g.drawArc(x, y + 2, size, size, 0, 360);
                if (selected) {
                    g.fillArc(x + 2, y + 4, size - 3, size - 3, 0, 360);
                }
            } else {
                g.drawRect(x, y + 2, size, size);
                if (selected) {
                    g.fillRect(x + 2, y + 4, size - 3, size - 3);
                }
            }
        }
        super.paintContent(x + mark, y, left + mark, right, g);
    }
}
