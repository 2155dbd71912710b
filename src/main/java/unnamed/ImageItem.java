package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the image, or the text when the image is null. An image wider than the layout width is
 * clipped to the item width and can be scrolled sideways with the keys.
 */
public class ImageItem extends BaseItem2 {
    
    private Image image;
    private String text;

    private int textColor;
    private Font font;
    private int paddingTop;
    private int fixedHeight = -1;
    private int scrollX;
    private int overflowWidth;
    


    public ImageItem(String label, Image image, int layout, String text) {
        this(label, image, layout, text, 0, null);
    }
    
    public ImageItem(String label, Image image, int layout, String text, int mode, Settings settings) {
        super(label, layout, mode, settings);
        this.image = image;
        this.text = text;
    }

    /* Draws the image, clipped and shifted by the scroll offset when it is wider than the item,
       or the text when there is no image. */
    public void paintContent(int startX, int y, int left, int endX, Graphics graphics) {

        if (image != null) {
            int clipX = 0;
            int clipY = 0;
            int clipWidth = 0;
            int clipHeight = 0;
            // The clip is only changed when the image overflows. The old clip is saved here and
            // restored after drawing, so later items are not clipped to this one.
            if (overflowWidth != 0) {
                clipX = graphics.getClipX();
                clipY = graphics.getClipY();
                clipWidth = graphics.getClipWidth();
                clipHeight = graphics.getClipHeight();
                // Keeps the current vertical clip and narrows it horizontally to the item width.
                graphics.clipRect(startX, clipY, contentWidth, clipHeight);
            }
            
            int startY = y + paddingTop;
            int offsetStartX = startX + scrollX;
            
            if (aligned) {
                if (centered) {
                    // x is the midpoint between the shifted start and endX.
                    graphics.drawImage(image, offsetStartX + (endX-offsetStartX)/2, startY, Graphics.TOP | Graphics.HCENTER);
                } else if (rightAligned) {
                    // The right edge sits on endX and the scroll offset is not applied.
                    graphics.drawImage(image, endX, startY, Graphics.TOP | Graphics.RIGHT);
                } else {
                    graphics.drawImage(image, offsetStartX, startY, Graphics.TOP | Graphics.LEFT);
                }
            } else {
                graphics.drawImage(image, offsetStartX, startY, Graphics.TOP | Graphics.LEFT);
            }
            if (overflowWidth != 0) {
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
            }
        } else if (text != null) {
            graphics.setColor(textColor);
            graphics.setFont(font);
            graphics.drawString(text, startX, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /*
     * Takes the size of the image, limiting the width to maxWidth and remembering the overflow,
     * or the size of the text in the current font (the default font if none is set).
    */
    protected void layoutContent(int firstLineWidth, int maxWidth) {

        // Reset on every layout so an image that now fits loses any earlier overflow.
        overflowWidth = 0;
        if (image != null) {
            contentHeight = image.getHeight();
            contentWidth = image.getWidth();
            if (contentWidth > maxWidth) {
                overflowWidth = contentWidth - maxWidth;
                contentWidth = maxWidth;
                mode = 3;
            }
        } else if (text != null) {
            
            if (font == null) {
                font = Font.getDefaultFont();
            }
            contentHeight = font.getHeight();
            contentWidth = font.stringWidth(text);
        } else {
        	
            contentHeight = 0;
            contentWidth = 0;
        }
        // -1 means no fixed height. Any other value replaces the measured height, for images and
        // text alike.
        if (fixedHeight != -1) {
            contentHeight = fixedHeight;
        }
    }

    protected String getTypeName() {
        return "img";
    }

    public void applyStyle(Settings style) {

        super.applyStyle(style);
        this.textColor = style.getColor();
        this.font = style.font;
    }

    /**
     * Scrolls an image that is wider than the item horizontally by 10 pixels per key press.
    */
    protected boolean handleKey(int keyCode, int gameAction) {

        if (overflowWidth != 0) {
            // scrollX stays between -overflowWidth and 0. With an overflow of 25, RIGHT presses
            // give 0, -10, -20, -25. Key 6 is not used for scrolling here.
            if (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6 && scrollX + overflowWidth > 0) {
            	// Scroll forward
                int newOffset = scrollX - 10;
                if (newOffset + overflowWidth < 0) {
                    newOffset = -overflowWidth;
                }
                scrollX = newOffset;
                return true;
            } else if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4 && scrollX < 0) {
                //Scroll back
                int newOffset = scrollX + 10;
                if (newOffset > 0) {
                    newOffset = 0;
                }
                scrollX = newOffset;
                return true;
            }
        }
        // Keys not used for scrolling, and every key when the image fits, go to the base class.
        return super.handleKey(keyCode, gameAction);
    }
}
