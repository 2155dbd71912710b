package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextUtil {
    private TextUtil() {} // prevent instance creation

    /**
     * Breaks the text into lines at '\n' and at spaces. The first line may be firstLineWidth
     * wide, the others lineWidth. A word wider than a line stands alone on its line.
     */
    public static String[] wrap(String text, Font font, int firstLineWidth, int lineWidth) {
        Vector lines = new Vector();
        int maxWidth = firstLineWidth;
        int start = 0;
        while (true) {
            int newline = text.indexOf('\n', start);
            String paragraph = newline == -1 ? text.substring(start) : text.substring(start, newline);
            String line = null;
            int wordStart = 0;
            while (wordStart <= paragraph.length()) {
                int space = paragraph.indexOf(' ', wordStart);
                if (space == -1) {
                    space = paragraph.length();
                }
                String word = paragraph.substring(wordStart, space);
                String joined = line == null ? word : line + " " + word;
                if (line != null && font.stringWidth(joined) > maxWidth) {
                    lines.addElement(line);
                    maxWidth = lineWidth;
                    line = word;
                } else {
                    line = joined;
                }
                wordStart = space + 1;
            }
            lines.addElement(line);
            maxWidth = lineWidth;
            if (newline == -1) {
                break;
            }
            start = newline + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
