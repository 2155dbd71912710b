/*
 * Tests how single items size and draw themselves: text wrapping, the choice mark, a clipped wide
 * image, a custom item and the volume knob. Most tests lay an item out on a Form with handle,
 * paint the whole form into an off-screen image, and read single pixels at spots worked out from
 * the item's screen position plus margin and padding.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ItemsTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /**
     * Drops the alpha byte so results compare with plain 0xRRGGBB values.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    private static Image paint(Handler screen) {
        Image image = Image.createImage(screen.getWidth(), screen.getHeight());
        screen.paint(image.getGraphics());
        return image;
    }

    @Test
    public void textWrapsAtSpacesAndNewlinesWithANarrowerFirstLine() {
        Font font = Font.getDefaultFont();
        // The third and fourth arguments are the first line's width and the later lines' width;
        // here both fit "aa bb" exactly, so only the newline breaks the text.
        assertArrayEquals(new String[] {"aa bb", "cc"},
                TextUtil.wrap("aa bb\ncc", font, font.stringWidth("aa bb"), font.stringWidth("aa bb")));
        // "aa bb" is wider than the first line allows, so "bb" moves down and fits beside "cc" in
        // the wider later lines.
        assertArrayEquals(new String[] {"aa", "bb cc"},
                TextUtil.wrap("aa bb cc", font, font.stringWidth("aa b"), font.stringWidth("bb cc")));
        // A word wider than the limit is not split; it takes a line of its own.
        assertArrayEquals("a long word stands alone", new String[] {"x", "abcdefgh", "y"},
                TextUtil.wrap("x abcdefgh y", font, font.stringWidth("abc"), font.stringWidth("abc")));
        // A leading newline gives an empty first line.
        assertArrayEquals(new String[] {"", "hint"}, TextUtil.wrap("\nhint", font, 100, 100));
    }

    @Test
    public void choiceItemFillsItsMarkWhenSelected() {
        Form form = new Form(null);
        ChoiceGroup group = new ChoiceGroup("g", 2, new String[] {"a"}, null);
        form.addItem(group);
        form.handle(group);
        ChoiceItem item = group.getItem(0);
        // The mark's centre lies two pixels in from the item's corner plus half a font line; it is
        // expected white until selected and black after.
        int markX = item.getScreenX() + 2 + item.getFont().getHeight() / 2 - 1;
        int markY = item.getScreenY() + 2 + item.getFont().getHeight() / 2;
        assertEquals(0xffffff, pixel(paint(form), markX, markY));
        group.setSelectedIndex(0, true);
        assertEquals(0x000000, pixel(paint(form), markX, markY));
    }

    @Test
    public void wideImageIsClippedAndScrollsSidewaysWithinItsWidth() {
        // A blue strip with a red 10 px square at its left end and a green one at its right end,
        // so the colour at the item's edges tells how far it has scrolled.
        Image wide = Image.createImage(400, 10);
        Graphics g = wide.getGraphics();
        g.setColor(0x0000ff);
        g.fillRect(0, 0, 400, 10);
        g.setColor(0xff0000);
        g.fillRect(0, 0, 10, 10);
        g.setColor(0x00ff00);
        g.fillRect(390, 0, 10, 10);
        Form form = new Form(null);
        ImageItem item = new ImageItem(null, wide, 0, null);
        form.addItem(item);
        form.handle(item);
        assertEquals("an overflowing image takes the focus", 3, item.mode);
        form.setFocusItem(item);
        Image shown = paint(form);
        // the focused style's margin and padding are two pixels each
        int left = item.getScreenX() + 4;
        int right = item.getScreenX() + 4 + item.contentWidth - 1;
        int y = item.getScreenY() + 6;
        assertEquals(0xff0000, pixel(shown, left, y));
        // One RIGHT press must move the image at least the red square's ten pixels, since blue
        // then shows at the left edge.
        form.keyPressed(Emulator.RIGHT);
        assertEquals(0x0000ff, pixel(paint(form), left, y));
        // Thirty presses overshoot the range; scrolling stops with the green end at the content's
        // right edge.
        for (int i = 0; i < 30; i++) {
            form.keyPressed(Emulator.RIGHT);
        }
        shown = paint(form);
        assertEquals(0x00ff00, pixel(shown, right, y));
        assertEquals("nothing drawn past the item", 0xffffff, pixel(shown, right + 3, y));
        for (int i = 0; i < 30; i++) {
            form.keyPressed(Emulator.LEFT);
        }
        assertEquals(0xff0000, pixel(paint(form), left, y));
        ImageItem text = new ImageItem(null, null, 0, "no image");
        form.addItem(text);
        form.handle(text);
        assertEquals(Font.getDefaultFont().stringWidth("no image"), text.contentWidth);
    }

    @Test
    public void customItemIsSizedFromItsPreferredSizeAndPaintsInItsOwnCoordinates() {
        Form form = new Form(null);
        Probe probe = new Probe();
        // Asking for 1000 px, more than the form is wide, still reports 1000 as preferredWidth
        // while the content is narrowed to fit.
        probe.prefWidth = 1000;
        form.addItem(probe);
        form.handle(probe);
        assertEquals(1000, probe.preferredWidth);
        assertTrue(probe.contentWidth < form.getWidth());
        assertEquals(1, probe.sizeChanges);
        assertEquals(20, probe.contentHeight);
        Image shown = paint(form);
        // the default style's margin and padding are one pixel each
        int x = probe.getScreenX() + 2;
        int y = probe.getScreenY() + 2 + probe.getFont().getHeight();
        assertEquals(0x00ff00, pixel(shown, x, y));
        // The far corner of the 20 px high content is green and the row below it white, so
        // painting stays inside the content size.
        assertEquals(0x00ff00, pixel(shown, x + probe.contentWidth - 1, y + 19));
        assertEquals(0xffffff, pixel(shown, x, y + 20));
    }

    @Test
    public void volumeKnobStepsThroughLevelsOneToFiveAndItsArrowTurnsRedForAMoment() throws Exception {
        Form form = new Form(null);
        VolumeSelector volume = new VolumeSelector(form.getWidth() - 10, 3);
        form.addItem(volume);
        form.setFocusItem(volume);
        // Four RIGHT presses end at level 5, and six LEFT presses below end at level 1, the two
        // ends of the range.
        for (int i = 0; i < 4; i++) {
            form.keyPressed(Emulator.RIGHT);
        }
        assertEquals(5, volume.getLevel());
        Image shown = paint(form);
        int arrowX = volume.getScreenX() + 4 + volume.contentWidth / 2 + 20;
        int arrowY = volume.getScreenY() + 4 + volume.getFont().getHeight() + 10 + 10 + 5;
        // Just after a press the arrow is red; 300 ms later the test expects it green again.
        assertEquals(0xd02020, pixel(shown, arrowX, arrowY));
        Thread.sleep(300);
        assertEquals(0x20a020, pixel(paint(form), arrowX, arrowY));
        for (int i = 0; i < 6; i++) {
            form.keyPressed(Emulator.LEFT);
        }
        assertEquals(1, volume.getLevel());
        VolumeSelector wide = new VolumeSelector(300, 3);
        form.addItem(wide);
        form.setFocusItem(wide);
        form.keyPressed(Emulator.RIGHT);
        form.keyPressed(Emulator.RIGHT);
        assertEquals("an item wider than its bar still reaches 5", 5, wide.getLevel());
    }
}
