/*
 * Holds a measured block of bitmap-font text: for each character its glyph index, its x offset in
 * the strip image and its width, plus the width of each line. The constructor splits lines only at
 * newline markers (-2). wrap splits again at the break glyph, marking the breaks it chooses as -3
 * and restoring old ones. draw walks the widths and starts a new line at any negative entry. For
 * each glyph it clips to the glyph's cell and draws the whole strip shifted so that only that
 * glyph shows. Height is lines times (lineHeight + lineSpacing) minus one spacing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextLayout {
    private final byte[] glyphWidths;      // widths of all glyphs in the font
    private final int lineHeight;
    private int lineSpacing;
    private final int breakIndex;          // index of the space character (or -1)
    private int height;
    private int maxWidth;
    private int lineCount;
    private short[] lineWidths;   // total pixel width per line
    private final short[] xOffsets;
    private final int[] charIndices;   // index into glyph set for each character
    private final Image image;

    private byte[] widths;      // rendered width of each character (-2 = newline, -3 = wrapped break)
    private int alignment;

    public TextLayout(Image image, int[] charIndices, short[] glyphOffsets, byte[] glyphWidths, 
                      int lineHeight, int breakIndex, int lineSpacing) {
        this.image = image;
        this.charIndices = charIndices;
        this.glyphWidths = glyphWidths;
        this.breakIndex = breakIndex;
        // Starts with room for 20 lines and grows by 10 when the line index reaches the length.
        this.lineWidths = new short[20];
        this.lineSpacing = lineSpacing;
        this.xOffsets = new short[charIndices.length];
        widths = new byte[charIndices.length];
        short currentLineWidth = 0;
        short maxLineWidth = 0;
        short lineNum = 0;
        int i = 0;
        while (i < charIndices.length) {
            int idx = charIndices[i];
            // An unknown character keeps width 0, so it takes no space and is skipped when
            // drawing.
            if (idx == -1) {
                // character not in the font
            } else if (idx == -2) {
                // newline
                if (currentLineWidth > maxLineWidth) {
                    maxLineWidth = currentLineWidth;
                }
                lineWidths[lineNum] = currentLineWidth;
                currentLineWidth = 0;
                widths[i] = -2; // mark newline
                lineNum++;
                // grow lineWidths array if needed
                if (lineNum >= lineWidths.length) {
                    lineWidths = growArray(lineWidths, (byte) 10);
                }
            } else {
                xOffsets[i] = glyphOffsets[idx];
                byte w = glyphWidths[idx];
                widths[i] = w;
                currentLineWidth = (short) (currentLineWidth + w);
            }
            i++;
        }
        lineWidths[lineNum] = currentLineWidth;
        if (currentLineWidth > maxLineWidth) {
            maxLineWidth = currentLineWidth;
        }
        lineCount = lineNum + 1;
        // Example: 3 lines of height 10 with spacing 1 give 3 * 11 - 1 = 32.
        height = lineCount * (lineHeight + lineSpacing) - lineSpacing;
        maxWidth = maxLineWidth;
        this.lineHeight = lineHeight;
    }

    /**
     * x is each line's anchor for the alignment; glyphs that would start at or past the clip's
     * right edge are not drawn.
     */
    public void draw(int x, int y, Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        int clipRight = clipX + clipW;
        int leftX = x;
        int cy = y;
        // The alignment is a Graphics anchor. Here x is each line's anchor point.
        boolean rightAlign = (alignment == Graphics.RIGHT);
        boolean centerAlign = (alignment == Graphics.HCENTER);
        int cx = x;
        if (centerAlign) {
            cx = leftX - lineWidths[0] / 2;
        } else if (rightAlign) {
            cx = leftX - lineWidths[0];
        }
        byte w = 0;
        int lineIdx = 0;
        int i = 0;
        while (i < xOffsets.length) {
            w = widths[i];
            if (w == 0) {
                // skip
            } else if (w < 0) {
                lineIdx++;
                if (centerAlign) {
                    cx = leftX - (lineWidths[lineIdx] / 2);
                } else if (rightAlign) {
                    cx = leftX - lineWidths[lineIdx];
                } else {
                    cx = leftX;
                }
                cy = cy + lineHeight + lineSpacing;
            } else if (cx < clipRight) {
                // Example: a glyph at strip offset 12 with width 5, drawn at cx 30, places the
                // strip at 18, and only 30 to 34 is visible.
                g.clipRect(cx, cy, w, lineHeight);
                int drawX = cx - xOffsets[i];
                g.drawImage(image, drawX, cy, Graphics.TOP | Graphics.LEFT);
                cx = cx + w;
                // clipRect only intersects, so the full clip must be restored before the next
                // glyph.
                g.setClip(clipX, clipY, clipW, clipH);
            }
            i++;
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Rewraps at spaces. After the first character the limit is nextLimit. Any previous wrap is
     * undone as it goes.
     */
    public void wrap(int limit, int nextLimit, int lineSpacing, int alignment) {
        int lineNum = 0;
        short lineWidth = 0;
        short totalWidth = 0;
        int lastBreakPos = -1;
        int lastBreakWidth = 0;
        int lineStart = 0;
        int i = 0;
        int w = 0;
        this.lineSpacing = lineSpacing;
        this.alignment = alignment;
        while (i < widths.length) {
            w = widths[i];
            if (w == -3) {
                // break turned into a line wrap by an earlier call: restore its width
                w = glyphWidths[charIndices[i]];
                widths[i] = (byte) w;
            } else if (w == -2) {
                lineWidths[lineNum] = lineWidth;
                if (lineWidth > totalWidth) {
                    totalWidth = lineWidth;
                }
                lineStart = i + 1;
                lineNum++;
                if (lineNum >= lineWidths.length) {
                    lineWidths = growArray(lineWidths, (byte) 10);
                }
                lineWidth = 0;
                i++;
                continue; // skip - no width consumed
            }
            // Remembers the latest space on the line and the line width before it.
            if (charIndices[i] == breakIndex && breakIndex != -1) {
                lastBreakPos = i;
                lastBreakWidth = lineWidth;
            }
            lineWidth = (short) (lineWidth + w);
            // Breaks only at a space after the line start, so a line with no such space is allowed
            // to overflow.
            if (lineWidth > limit && lastBreakPos > lineStart) {
                widths[lastBreakPos] = -3;
                lineStart = lastBreakPos + 1;
                lineWidths[lineNum] = (short) lastBreakWidth;
                if (lastBreakWidth > totalWidth) {
                    totalWidth = (short) lastBreakWidth;
                }
                // Example: limit 20, letters 5 px wide and a space of 3 px in "ab cd": at d the
                // width is 23, the break gives line width 10, and 23 - (10 + 3) = 10 carries over
                // for "cd".
                lineWidth = (short) (lineWidth - ((short) (lastBreakWidth + glyphWidths[breakIndex])));
                lineNum++;
                if (lineNum >= lineWidths.length) {
                    lineWidths = growArray(lineWidths, (byte) 10);
                }
            }
            limit = nextLimit;
            i++;
        }
        lineWidths[lineNum] = lineWidth;
        if (lineWidth > totalWidth) {
            totalWidth = lineWidth;
        }
        lineCount = lineNum + 1;
        maxWidth = totalWidth;
        height = lineCount * (lineHeight + lineSpacing) - lineSpacing;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Copies into an array longer by amount; the new entries are zero.
     */
    private short[] growArray(short[] arr, byte amount) {
        short[] b = new short[arr.length + amount];
        System.arraycopy(arr, 0, b, 0, arr.length);
        return b;
    }
}
