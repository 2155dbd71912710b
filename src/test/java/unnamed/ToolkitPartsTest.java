/*
 * Tests lower-level toolkit parts one at a time: bitmap fonts loaded from a file written at run
 * time, text layout and aligned drawing, a BufferedCanvas that drives a screen, the hooks of
 * Element and TextRenderer, style lookup with its cache, and image loading with clearAll. Font
 * tests write a tiny font into the class-path root with writeFont and load it by path; the other
 * tests use small subclasses declared here that record what they are asked to do, then check
 * pixels, tracked bounds or the recorded strings.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitPartsTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /**
     * Writes a font with the glyphs 'a' (3 px, red), 'b' (5 px, green) and a third (2 px, blue),
     * 6 px high, where the tests' class path finds it.
     */
    private static void writeFont(String name, String glyphs) throws Exception {
        BufferedImage strip = new BufferedImage(10, 6, BufferedImage.TYPE_INT_RGB);
        int[] colors = {0xff0000, 0xff0000, 0xff0000, 0x00ff00, 0x00ff00, 0x00ff00, 0x00ff00, 0x00ff00, 0x0000ff, 0x0000ff};
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 6; y++) {
                strip.setRGB(x, y, colors[x]);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Written in this order: a boolean flag, the glyph characters as UTF, one width byte per
        // glyph, then the strip as PNG; the widths 3, 5 and 2 add up to the strip's 10 columns.
        out.writeBoolean(false);
        out.writeUTF(glyphs);
        out.write(new byte[] {3, 5, 2});
        ImageIO.write(strip, "png", out);
        FileOutputStream file = new FileOutputStream(onClassPath(name));
        file.write(bytes.toByteArray());
        file.close();
    }

    private static File onClassPath(String name) throws Exception {
        // Resolves the name against the directory the class loader gives for "/", so a lookup of
        // "/name" finds the file; this works when the test classes come from a directory.
        return new File(new File(ToolkitPartsTest.class.getResource("/").toURI()), name);
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void bitmapFontLoadsOnFirstUseMeasuresAndTriesAgainWhileMissing() throws Exception {
        // Deleting first leaves the font missing on first use, so sizes come back as -1 and layout
        // as null.
        onClassPath("late.bmf").delete();
        BitmapFont font = BitmapFont.getFont("/late.bmf");
        assertEquals(-1, font.getHeight());
        assertEquals(-1, font.stringWidth("a"));
        assertNull(font.layout("a"));
        writeFont("late.bmf", "ab ");
        // Once the file exists, the same font object loads it on its next use instead of staying
        // empty.
        assertEquals(6, font.getHeight());
        assertEquals(5, font.charWidth('b'));
        assertEquals(-1, font.charWidth('z'));
        // 'a' at 3 px plus 'b' at 5 px is 8; '?' has no glyph and adds 0.
        assertEquals("unknown characters add nothing", 8, font.stringWidth("a?b"));
        assertEquals(5, font.charWidth('B'));
        assertEquals("upper case is measured as the lower case it is drawn as", 8, font.stringWidth("aB"));
        assertSame(font, BitmapFont.getFont("/late.bmf"));
    }

    @Test
    public void textLayoutBreaksAndWrapsLinesAndDrawsThemAligned() throws Exception {
        writeFont("glyphs.bmf", "ab ");
        BitmapFont font = BitmapFont.getFont("/glyphs.bmf");
        // Two lines: "AB" is 3 + 5 = 8 px and "b?a" is 5 + 0 + 3 = 8 px; the height is two 6 px
        // lines with one pixel between them, 13.
        TextLayout lines = font.layout("AB\nb?a");
        assertEquals(8, lines.getMaxWidth());
        assertEquals(2 * (6 + 1) - 1, lines.getHeight());
        TextLayout words = font.layout("ab ab ab");
        // "ab" is 8 px and the space 2, so "ab ab" at 18 px fits the 20 px limit and the third
        // word moves down.
        words.wrap(20, 20, 0, 0);
        assertEquals(18, words.getMaxWidth());
        assertEquals(12, words.getHeight());
        // Wrapping again starts from the unbroken text, so a 100 px limit gives back one 28 px
        // line.
        words.wrap(100, 100, 0, 0);
        assertEquals("a wider limit undoes the wrap", 28, words.getMaxWidth());
        writeFont("nospace.bmf", "abc");
        // This font has no space glyph and '?' is unknown, so "ab?ab" has no break and stays one
        // line of 3 + 5 + 0 + 3 + 5 = 16 px.
        TextLayout unbroken = BitmapFont.getFont("/nospace.bmf").layout("ab?ab");
        unbroken.wrap(5, 5, 0, 0);
        assertEquals("an unknown character is no break", 16, unbroken.getMaxWidth());
        Image image = Image.createImage(40, 30);
        TextLayout glyph = font.layout("a");
        glyph.draw(0, 0, image.getGraphics());
        glyph.setAlignment(Graphics.RIGHT);
        glyph.draw(20, 10, image.getGraphics());
        glyph.setAlignment(Graphics.HCENTER);
        glyph.draw(20, 20, image.getGraphics());
        // The 3 px red glyph covers columns 0 to 2 left-aligned at 0, 17 to 19 right-aligned at
        // 20, and 19 to 21 centred at 20, so each check pairs its last red column with a white one
        // just past it.
        assertEquals(0xff0000, pixel(image, 2, 0));
        assertEquals(0xffffff, pixel(image, 3, 0));
        assertEquals(0xff0000, pixel(image, 17, 10));
        assertEquals(0xffffff, pixel(image, 20, 10));
        assertEquals(0xff0000, pixel(image, 21, 20));
        assertEquals(0xffffff, pixel(image, 22, 20));
    }

    /** A caller's canvas that runs a screen until told to stop. */
    static class Game extends BufferedCanvas {
        boolean running = true;

        /**
         * Sets the inherited fields the canvas works with: the display, the screen to run, what to
         * show after it, and an off-screen frame with a pixel array of width times height.
         */
        Game(Handler screen, Displayable next) {
            display = StyleSheet.display;
            activeScreen = screen;
            nextDisplayable = next;
            width = screen.getWidth();
            height = screen.getHeight();
            frameImage = Image.createImage(width, height);
            framePixels = new int[width * height];
        }

        /**
         * The test expects run to hand over to the next screen only once this returns false.
         */
        protected boolean update() {
            return running;
        }

        protected void drawFrame(Graphics graphics) {
            graphics.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    @Test
    public void bufferedCanvasDrivesItsScreenThenShowsTheNextScreenOnce() throws Exception {
        Form form = new Form(null);
        Probe probe = new Probe();
        form.addItem(probe);
        form.setFocusItem(probe);
        MainMenu next = Emulator.newMenu();
        Game game = new Game(form, next);
        Emulator.show(game);
        FormPanel panel = new FormPanel("p", "Back");
        Emulator.show(panel);
        // The panel records the form the canvas runs, not the canvas itself, as its previous
        // screen.
        assertSame("the active screen counts as the current one", form, panel.previous);
        game.keyPressed('5');
        assertEquals("key53 ", probe.keys);
        // Index into the frame pixels as row times width plus column: ten pixels into the probe's
        // content, below its label.
        int at = (probe.getScreenY() + probe.getFont().getHeight() + 10) * game.width + probe.getScreenX() + 10;
        assertEquals("the key redrew the frame", 0x00ff00, game.framePixels[at] & 0xffffff);
        // While update returns true, run returns without replacing the panel on the display.
        game.run();
        assertSame(panel, StyleSheet.display.getCurrent());
        game.running = false;
        // Once update returns false, run shows the next screen and frees the frame image.
        game.run();
        Emulator.waitFor(MainMenu.class);
        assertNull(game.frameImage);
        Emulator.show(panel);
        // A further run must not show the next screen a second time.
        game.run();
        Thread.sleep(100);
        assertSame("shown once only", panel, StyleSheet.display.getCurrent());
    }

    /** A caller's element. */
    static class Box extends Element {
        boolean animated;

        /**
         * Empty hooks; the test uses only the style and animation handling.
         */
        protected void layout(BaseItem2 item, int w, int h) {
        }

        protected void drawInto(BaseItem2 item, int x, int y, int width, int height, Graphics gfx) {
        }

        public boolean isAnimated() {
            return animated;
        }
    }

    /** A caller's renderer that writes down what it is asked to draw. */
    static class Lines extends TextRenderer {
        StringBuffer drawn = new StringBuffer();
        boolean animated;

        public void drawText(String str, int y, int x, int lineY, int anchorMask, Graphics gfx) {
            // Logs each call as text@x,lineY/anchor, so one string captures the whole sequence;
            // the y argument is not logged.
            drawn.append(str).append('@').append(x).append(',').append(lineY).append('/').append(anchorMask).append(' ');
        }

        public boolean isAnimated() {
            return animated;
        }
    }

    private static Probe placedProbe() {
        Form form = new Form(null);
        Probe probe = new Probe();
        form.addItem(probe);
        form.addItem(new Probe());
        form.handle(probe);
        return probe;
    }

    @Test
    public void elementReadsItsAlignmentAndReportsItsItemOnlyWhileAnimated() {
        Box box = new Box();
        Settings style = new Settings();
        style.minHeight = 7;
        style.maxWidth = 9;
        style.anchor = 3;
        box.applyStyle(style);
        // The test expects anchor 3 to mean centred, 2 right-aligned and 1 neither.
        assertTrue(box.alignCenter && !box.alignRight);
        assertEquals(7, box.width);
        assertEquals(9, box.height);
        style.anchor = 2;
        box.applyStyle(style);
        assertTrue(!box.alignCenter && box.alignRight);
        style.anchor = 1;
        box.applyStyle(style);
        assertFalse(box.alignCenter || box.alignRight);
        Probe probe = placedProbe();
        box.owner = probe;
        BoundsTracker tracker = new BoundsTracker();
        box.update(0, tracker);
        assertFalse(tracker.hasBounds());
        box.animated = true;
        box.update(0, tracker);
        // Once animated, update adds its owner's whole rectangle at the owner's screen position.
        assertEquals(probe.getScreenY(), tracker.getTop());
        assertEquals(probe.width, tracker.getWidth());
        assertEquals(probe.height, tracker.getHeight());
    }

    @Test
    public void textRendererAlignsLinesFallsBackToTheDefaultFontAndMarksAnimatedContent() {
        Lines lines = new Lines();
        String[] two = {"a", "b"};
        lines.drawLines(two, 0, 5, 0, 10, 110, 12, 0, 3, null);
        lines.drawLines(two, 0, 5, 0, 10, 110, 12, 0, 2, null);
        lines.drawLines(two, 0, 5, 0, 10, 110, 12, 0, 0, null);
        // Centred lines sit at x 60, midway between 10 and 110, with TOP|HCENTER (16 + 1 = 17);
        // right-aligned ones at 110 with TOP|RIGHT (24); left-aligned ones start at 5 for the
        // first line and 10 after, with TOP|LEFT (20). Each line is 12 below the last.
        assertEquals("a@60,0/17 b@60,12/17 a@110,0/24 b@110,12/24 a@5,0/20 b@10,12/20 ", lines.drawn.toString());
        // With no settings given, the renderer falls back to the default font.
        assertSame(Font.getDefaultFont(), lines.getFont());
        lines.setSettings(StyleSheet.menuStyle);
        assertSame(StyleSheet.menuStyle.font, lines.getFont());
        Font font = lines.getFont();
        assertEquals(font.stringWidth("ab"), lines.measureWidth("ab"));
        assertEquals(font.getHeight(), lines.measureHeight());
        assertArrayEquals(new String[] {"aa", "bb"}, lines.wrapText("aa bb", font, font.stringWidth("aa"), font.stringWidth("aa")));
        Probe probe = placedProbe();
        BoundsTracker tracker = new BoundsTracker();
        lines.updateFrame(probe, 0, tracker);
        assertFalse(tracker.hasBounds());
        lines.animated = true;
        lines.updateFrame(probe, 0, tracker);
        // Once animated, updateFrame adds the content rectangle, one pixel of margin and one of
        // padding in and below the label.
        assertEquals(probe.getScreenX() + 2, tracker.getLeft());
        assertEquals(probe.getScreenY() + 2 + probe.getFont().getHeight(), tracker.getTop());
        assertEquals(probe.contentWidth, tracker.getWidth());
        assertEquals(probe.contentHeight, tracker.getHeight());
    }

    @Test
    public void styleLookupGoesFromTheMostSpecificKeyAndRemembersItsAnswer() {
        Settings general = new Settings();
        Settings specific = new Settings();
        Form form = new Form(null);
        TextItem item = new TextItem(null, "x");
        item.name = "probe1";
        assertSame("no screen yet", StyleSheet.defaultStyle, StyleSheet.getStyle(item));
        form.addItem(item);
        StyleSheet.styleRegistry.put("probe1", general);
        assertSame(general, StyleSheet.getStyle(item));
        StyleSheet.styleRegistry.put("form probe1", specific);
        // The first answer is remembered for this item's path, so the more specific key added
        // afterwards is not consulted.
        assertSame("remembered under form>probe1", general, StyleSheet.getStyle(item));
        ChoiceBase box = new ChoiceBase(null, false, null, -1);
        box.name = "box1";
        form.addItem(box);
        TextItem child = new TextItem(null, "c");
        child.name = "probe2";
        box.addItem(child);
        // The child sits in a ChoiceBase named box1 on the form; its screen is set by hand.
        child.screen = form;
        StyleSheet.styleRegistry.put("probe2", general);
        StyleSheet.styleRegistry.put("box1>probe2", specific);
        assertSame(specific, StyleSheet.getStyle(child));
        StyleSheet.styleRegistry.put("form probe2", general);
        // The answer from "box1>probe2" is cached too, so the later "form probe2" entry does not
        // replace it.
        assertSame("remembered under form>box1>probe2", specific, StyleSheet.getStyle(child));
    }

    /** A background that counts how often its cache is freed. */
    static class CountingShape extends Shape {
        int prepared;

        public void paint(int x, int y, int width, int height, Graphics g) {
        }

        public void prepare() {
            prepared++;
        }
    }

    @Test
    public void screenStylesImagesAndClearAll() throws Exception {
        Form form = new Form(null);
        assertSame(StyleSheet.defaultStyle, StyleSheet.getScreenStyle(form));
        form.styleName = "alert";
        assertSame(StyleSheet.alertStyle, StyleSheet.getScreenStyle(form));
        Image plain = StyleSheet.loadImage("/wrong.png", null, false);
        assertNotSame(plain, StyleSheet.loadImage("/wrong.png", null, false));
        Image cached = StyleSheet.loadImage("/wrong.png", null, true);
        // A cached load is handed back by later plain loads of the same path.
        assertSame(cached, StyleSheet.loadImage("/wrong.png", null, false));
        try {
            StyleSheet.loadImage("/missing.png", null, true);
            fail();
        } catch (IOException e) {
            // nothing is cached for it
        }
        CountingShape shape = new CountingShape();
        Settings style = new Settings();
        style.background = shape;
        StyleSheet.styleRegistry.put("probe3", style);
        StyleSheet.clearAll();
        // clearAll called prepare once on the registered background and emptied the image cache,
        // so the next load gives a new image.
        assertEquals(1, shape.prepared);
        assertNotSame(cached, StyleSheet.loadImage("/wrong.png", null, false));
    }
}
