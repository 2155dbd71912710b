/*
 * Lays out and paints an optional image followed by word-wrapped text as the content of a
 * BaseItem2 box. The superclass's measure calls layoutContent, which wraps the text into lines and
 * stores them. paintContent later draws those same lines, so it depends on a layout having run
 * first. Until then lines is empty and only the image is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows an optional image with its text beside it, wrapped to the item's width.
 */
public class BaseItem extends BaseItem2 {
    /** The gap between the image and the text, from the style's columns. */
    protected int padding;
    protected Font font;
    protected String text;
    protected Image image;
    private String[] lines = new String[0];

    public BaseItem(String label, String text) {
        this(label, text, null, null);
    }

    public BaseItem(String label, String text, Image image, Settings settings) {
        super(label, 0, 0, settings);
        this.text = text;
        this.image = image;
    }

    protected void applyStyle(Settings settings) {
        super.applyStyle(settings);
        font = settings.font;
        padding = settings.columns;
    }

    protected void layoutContent(int firstLineWidth, int availWidth) {
        Font f = getFont();
        int imageWidth = 0;
        contentHeight = 0;
        if (image != null) {
            // The text starts after the image plus the padding gap, so both wrap widths shrink by
            // that amount. For example, a 16-pixel image with padding 4 leaves 80 pixels of a
            // 100-pixel line.
            imageWidth = image.getWidth() + padding;
            contentHeight = image.getHeight();
        }
        // Null text gives no lines, so the height then comes from the image alone.
        lines = text == null ? new String[0] : TextUtil.wrap(text, f, firstLineWidth - imageWidth, availWidth - imageWidth);
        int textWidth = 0;
        for (int i = 0; i < lines.length; i++) {
            textWidth = Math.max(textWidth, f.stringWidth(lines[i]));
        }
        contentWidth = imageWidth + textWidth;
        // The height is the taller of the image and the stack of lines. Three lines of a 12-pixel
        // font beside a 20-pixel image give 36.
        contentHeight = Math.max(contentHeight, lines.length * f.getHeight());
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        Font f = getFont();
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            x += image.getWidth() + padding;
        }
        g.setFont(f);
        g.setColor(style.getColor());
        for (int i = 0; i < lines.length; i++) {
            int lineY = y + i * f.getHeight();
            // Centring uses the span from the text start to right, so beside an image the text
            // centres in the space left over, not across the whole item.
            if (centered) {
                g.drawString(lines[i], x + (right - x) / 2, lineY, Graphics.TOP | Graphics.HCENTER);
            } else if (rightAligned) {
                g.drawString(lines[i], right, lineY, Graphics.TOP | Graphics.RIGHT);
            } else {
                g.drawString(lines[i], x, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
