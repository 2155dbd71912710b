/*
 * Lazily loads a bitmap font from a resource stream and measures or lays out text in it. The
 * stream holds a case flag, the glyph characters as a UTF string, one width byte per glyph, and
 * then the glyph strip image. Each font is created once per path through getFont, but the stream
 * is read only on first use. Until a load succeeds, every public method retries it. They return
 * null or -1 while the resource cannot be read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class BitmapFont {
    /**
     * Shared by all getFont calls and keyed by resource path; entries are only added, never
     * removed here.
     */
    private static Hashtable cache = new Hashtable();
    private boolean caseSensitive;
    private byte[] charWidths;
    private short[] charOffsets;
    private String chars;
    private int height;
    private Image image;
    private int spaceIndex;
    private String resourcePath;

    public static BitmapFont getFont(String path) {
        BitmapFont font = (BitmapFont) cache.get(path);
        if (font == null) {
            font = new BitmapFont(path);
            cache.put(path, font);
        }
        return font;
    }

    private BitmapFont(String path) {
        resourcePath = path;
    }

    /**
     * Returns early with image still null if the resource is missing or a read fails, so the next
     * caller tries again.
     */
    private void load() {
        InputStream in = null;
        try {
            in = getClass().getResourceAsStream(resourcePath);
            if (in == null) {
                return;
            }
            DataInputStream din = new DataInputStream(in);
            caseSensitive = din.readBoolean();
            chars = din.readUTF();
            // Is -1 when the glyph set has no space; TextLayout then never wraps.
            spaceIndex = chars.indexOf(' ');
            int count = chars.length();
            charWidths = new byte[count];
            charOffsets = new short[count];
            // Offsets are running sums of widths, giving each glyph's x in the strip: widths 3, 5,
            // 4 give offsets 0, 3, 8.
            short offset = 0;
            for (int i = 0; i < count; i++) {
                byte w = din.readByte();
                charWidths[i] = w;
                charOffsets[i] = offset;
                offset = (short) (offset + w);
            }
            // The image bytes follow the width bytes, and DataInputStream does not buffer, so the
            // image is decoded from where the reads stopped.
            image = Image.createImage(in);
            height = image.getHeight();
            // From here on a non-null image marks the font as loaded.
            resourcePath = null;
        } catch (IOException e) {
            // ignore
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * Gives each character a glyph index, or -2 for a newline and -1 for a character the font
     * lacks; returns null when the font cannot load.
     */
    public TextLayout layout(String text) {
        if (image == null) {
            load();
            if (image == null) return null;
        }
        String value = text;
        if (!caseSensitive) {
            value = text.toLowerCase();
        }
        int length = value.length();
        int[] positions = new int[length];
        for (int i = length - 1; i >= 0; i--) {
            char ch = value.charAt(i);
            if (ch == '\n') {
                positions[i] = -2;
            } else {
                positions[i] = chars.indexOf(ch);
            }
        }
        return new TextLayout(image, positions, charOffsets, charWidths, height, spaceIndex, 1);
    }

    /**
     * Returns -1 both when the font cannot load and when the character is not in the glyph set.
     */
    public int charWidth(char ch) {
        if (image == null) {
            load();
            if (image == null) return -1;
        }
        if (!caseSensitive) {
            ch = Character.toLowerCase(ch);
        }
        for (int i = 0; i < chars.length(); i++) {
            if (chars.charAt(i) == ch) {
                return charWidths[i];
            }
        }
        return -1;
    }

    /**
     * Sums the widths of known glyphs on one line, so unknown characters add 0: with widths a=3
     * and b=5, "ab?" gives 8.
     */
    public int stringWidth(String text) {
        if (image == null) {
            load();
            if (image == null) return -1;
        }
        if (!caseSensitive) {
            text = text.toLowerCase();
        }
        int total = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            for (int j = 0; j < chars.length(); j++) {
                if (chars.charAt(j) == ch) {
                    total += charWidths[j];
                    break;
                }
            }
        }
        return total;
    }

    public int getHeight() {
        if (image == null) {
            load();
            if (image == null) return -1;
        }
        return height;
    }
}
