/*
 * Keeps a registry of named Settings objects, resolves the style for a BaseItem2 by building
 * lookup keys from its screen's style name, its parent's name and its own name, and loads images
 * through an optional shared cache. The static initializer fills styleRegistry before any method
 * can run, because class initialization finishes before the first static call. getStyle writes
 * each resolved composite key back into that same registry, so later lookups for the same item
 * path take one hash lookup. clearAll empties the image cache and calls apply on every registered
 * style. showDisplayable switches screens and records where a FormPanel was opened from.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Holds the named styles, an image cache and display helpers.
 */
public final class StyleSheet {

    /**
     * Empties the image cache, if one was ever created, and then calls apply on every value in the
     * registry. Hashtable.elements yields one entry per key, so a style stored under several keys
     * has apply called once per key. That includes the digit aliases below and any composite keys
     * cached by getStyle. The cached composite keys are not removed.
     */
    public static void clearAll() {
        if (imageCache != null) {
            imageCache.clear();
        }
        Enumeration enu = styleRegistry.elements();
        while (enu.hasMoreElements()) {
            Settings style = (Settings) enu.nextElement();
            style.apply();
        }
    }

    protected static Hashtable imageCache;

    /**
     * Returns the cached image for source if one exists, even when cache is false. Otherwise it
     * loads the resource with Image.createImage and stores it only when cache is true. If loading
     * throws IOException, the exception propagates and nothing is stored. The cache is keyed by
     * the path string alone.
     */
    public static Image loadImage(String source, Object id, boolean cache) throws IOException {
        // The lookup runs whatever the cache flag is, so an image cached by an earlier call is
        // returned here even to a caller that asked not to cache.
        if (imageCache != null) {
            Image im = (Image) imageCache.get(source);
            if (im != null) {
                return im;
            }
        }
        Image image = Image.createImage(source);
        if (cache) {
            // The cache is created lazily on the first load that asks to cache. Until then
            // imageCache stays null, which is why both clearAll and the lookup above check for
            // null.
            if (imageCache == null) {
                imageCache = new Hashtable();
            }
            imageCache.put(source, image);
        }
        return image;
    }

    /**
     * Tries keys from most to least specific and returns the first hit. For example, with screen
     * style "menu", no parent and name "item", it tries "menu>item", then "menu item", then
     * "item", then defaultStyle. The result is then stored under "menu>item". The item's name must
     * be non-null, because the final bare-name lookup passes it straight to Hashtable.get, which
     * throws NullPointerException on a null key.
     */
    public static Settings getStyle(BaseItem2 source) {
        // An item not attached to a screen gets defaultStyle at once. No key is built and nothing
        // is cached for it.
        if (source.screen == null) {
            return defaultStyle;
        }
        String name = source.name;
        String sn = source.screen.styleName;
        Settings result = null;
        // StringBuffer.append with a null String appends the text "null", so a null screen style
        // name becomes part of the key instead of failing here.
        StringBuffer sb = new StringBuffer();
        sb.append(sn);
        String key;
        // A top-level item has only two screen-scoped keys: "screen>name" for a direct child and
        // "screen name" for a descendant.
        if (source.parent == null) {
            sb.append('>').append(name);
            key = sb.toString();
            result = (Settings) styleRegistry.get(key);
            // A hit on the direct-child key returns straight away. This is also the path every
            // later call takes once the key has been cached below.
            if (result != null) {
                return result;
            }
            result = (Settings) styleRegistry.get(sn + " " + name);
        } else if (source.parent.parent == null) {
            BaseItem2 p = source.parent;
            String pn = p.name;
            // An unnamed parent is identified by its type name, so items inside different unnamed
            // containers of the same type share one cache key.
            if (pn == null) {
                pn = p.getTypeName();
            }
            // Builds a three-part key, for example "menu>list>item" for an item named "item"
            // inside a parent "list" on a screen styled "menu".
            sb.append('>').append(pn).append('>').append(name);
            key = sb.toString();
            result = (Settings) styleRegistry.get(key);
            if (result != null) {
                return result;
            }
            // Fallback order for a nested item is "screen name", then "screen*name", then
            // "parent>name", then "parent name". The first non-null result stops the chain.
            result = (Settings) styleRegistry.get(sn + " " + name);
            if (result == null) {
                result = (Settings) styleRegistry.get(sn + "*" + name);
                if (result == null) {
                    result = (Settings) styleRegistry.get(pn + ">" + name);
                    if (result == null) {
                        result = (Settings) styleRegistry.get(pn + " " + name);
                    }
                }
            }
        } else {
            // Items with two or more ancestors skip all composite keys. They resolve by bare name
            // or defaultStyle, and because key is null the result is never cached.
            key = null;
        }
        // The final fallbacks are the bare item name and then defaultStyle, so result is non-null
        // from here on.
        if (result == null) {
            result = (Settings) styleRegistry.get(name);
            if (result == null) {
                result = defaultStyle;
            }
        }
        // The result is cached under the composite key even when it is only defaultStyle. Once
        // cached, that key keeps its style even if a more specific entry is registered later. The
        // cached keys live in styleRegistry itself, so they also show up in clearAll's
        // enumeration.
        if (key != null) {
            if (result != null) {
                styleRegistry.put(key, result);
            }
        }
        return result;
    }

    /**
     * Looks up the screen's own style by its styleName alone, with no composite keys and no
     * caching. It returns defaultStyle when nothing is registered. A null styleName would make
     * Hashtable.get throw NullPointerException.
     */
    public static Settings getScreenStyle(Handler screen) {
        Settings st = (Settings) styleRegistry.get(screen.styleName);
        if (st == null) {
            return defaultStyle;
        }
        return st;
    }

    /**
     * Shows next. A FormPanel shown for the first time remembers the screen that was showing
     * as its previous one.
     */
    public static void showDisplayable(Display display, Displayable next) {
        // When the current screen is a BufferedCanvas, the screen recorded as "previous" is its
        // activeScreen, not the canvas itself. The activeScreen must therefore be a Displayable,
        // or the cast throws ClassCastException.
        Displayable current = display.getCurrent();
        Displayable prev = null;
        if (current instanceof BufferedCanvas) {
            current = (Displayable) ((BufferedCanvas) current).activeScreen;
        }
        if (next instanceof FormPanel) {
            FormPanel fp = (FormPanel) next;
            // Previous is set only on the first showing. Showing the same FormPanel again from
            // another screen keeps its original back target.
            if (fp.previous == null) {
                fp.previous = current;
            }
        }
        // setCurrent runs last, so getCurrent above still returns the screen being left.
        display.setCurrent(next);
    }

    /**
     * Shared static references. Nothing in this class assigns them, so they stay null until other
     * code does.
     */
    public static Display display;
    public static Navigator navigator;
    public static MIDlet midlet;
    /**
     * Null constants passed as the background and border arguments when a style has neither.
     */
    public static final Shape noBackground = null;
    public static final Drawable noBorder = null;
    /**
     * Shared by the default style and by several other styles built below.
     */
    public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * The fallback returned by getStyle and getScreenStyle whenever no registered key matches. It
     * is also registered under "default".
     */
    public static final Settings defaultStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, null, defaultFont, noBackground, noBorder, null, null);
    public static final Settings blackSmallStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), null, null, null, null);
    public static final Settings formOpeningScreenStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.Outline(new ColorSource(16777215, false)), null, null, null);
    /**
     * Static fields initialize in textual order, so a style may only refer to Settings objects
     * declared above it. Otherwise it would capture null.
     */
    public static final Settings infoStyle = new unnamed.Settings(0, 0, 0x4, 0, 0x1, 0xa, 0x1, 0x1, 0x1, 0x1, 0x2, 4163250, new unnamed.ColorSource(4163250, false), Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), null, null, null, null);
    public static final Settings browserOptionStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x801, 0x0, null, defaultFont, null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings titleStyle = new unnamed.Settings(0, 0, 0, 0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x803, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE), new unnamed.Outline(new unnamed.ColorSource(0x3e1b14, false)), null, null, null);
    public static final Settings inviteFriendFormStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x3, 0x0, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.Outline(new unnamed.ColorSource(0xffffff, false)), null, new short[]{0x7, 0x26}, new Object[]{new Integer(0), "/MicrosoftSansSerif18White.bmf"});
    public static final Settings leftCommandStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x0, 0x1, 0x2, 0x1, 0xffffff, new unnamed.ColorSource(0xffffff, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), null, null, null, null);
    public static final Settings browserOptionItemStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, null, defaultFont, null, null, null, null);
    public static final Settings browserStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, null, defaultFont, null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings rssDescriptionAlertStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, null, defaultFont, null, null, null, null);
    public static final Settings alertContentStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xfc6e02, new unnamed.ColorSource(0xfc6e02, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), null, null, null, null);
    public static final Settings menuItemStyle = new unnamed.Settings(0, 0, 0x2, 0, 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x1, 0xffffff, new unnamed.ColorSource(0xffffff, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), null, null, null, null);
    public static final Settings bottomFrameStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x800, 0x0, null, defaultFont, new unnamed.Outline(new unnamed.ColorSource(0x3e1b14, false)), null, null, null);
    public static final Settings rightCommandStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x0, 0x1, 0x2, 0x2, 0xffffff, new unnamed.ColorSource(0xffffff, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), null, null, null, null);
    public static final Settings focusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE), new unnamed.BorderedRect(new unnamed.ColorSource(0xeef1e5, false), new unnamed.ColorSource(0x4679b0, false), 0x1), null, null, null);
    public static final Settings chatRoomTitleIconItemStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0xffffff, new unnamed.ColorSource(0xffffff, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), new unnamed.Outline(new unnamed.ColorSource(0x3e1b14, false)), null, new short[]{0x96, 0x26}, new Object[]{unnamed.Settings.FALSE_VALUE, "/agent10white.bmf"});
    public static final Settings mailMsgPrefixNewStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0xa, 0x0, 0x0, 0x1, 0x1, 0x800, 0xfc6e02, new unnamed.ColorSource(0xfc6e02, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), new unnamed.Outline(new unnamed.ColorSource(0x3e1b14, false)), null, new short[]{0xbf}, new Object[]{"/letter_small.gif"});
    public static final Settings mailMsgPrefixNewFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0xa, 0x0, 0x0, 0x1, 0x1, 0x800, 0x3e1b14, new unnamed.ColorSource(0x3e1b14, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.Outline(new unnamed.ColorSource(0xffffff, false)), null, new short[]{0xbf}, new Object[]{"/letter_small.gif"});
    public static final Settings menuFocusedStyle = new unnamed.Settings(0, 0, 0x2, 0, 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x801, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), new unnamed.Outline(new unnamed.ColorSource(0xffff00, false)), null, null, null);
    public static final Settings browserLinkFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings browserTextBoldItalicFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings browserTextBoldFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings browserTextFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getDefaultFont(), null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings browserInputFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x801, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getDefaultFont(), null, new unnamed.Frame(0x142850, 0x2, 0xa, 0xa), new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings browserTextItalicFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null, new short[]{209}, new Object[]{unnamed.Settings.FALSE_VALUE});
    public static final Settings inviteFriendBtnFocusedStyle = new unnamed.Settings(0, 0, 0xa, 0, 0xa, 0xa, 0x1, 0x1, 0x1, 0x1, 0x3, 0xff0000, new unnamed.ColorSource(0xff0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.Shadow(0xffffff, 0x4, 0x4), new unnamed.Frame(0xff0000, 0x2, 0x4, 0x4), null, null);
    public static final Settings phoneTextFieldFocusedStyle = new unnamed.Settings(0x1e, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x3e1b14, new unnamed.ColorSource(0x3e1b14, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.BorderedRect(new unnamed.ColorSource(0xffffff, false), new unnamed.ColorSource(0x3e1b14, false), 0x1), null, new short[]{0x141, 0x1e, 0x1d, 0x20, 0x1b}, new Object[]{"|", new unnamed.ColorSource(0x0, false), unnamed.Settings.TRUE_VALUE, unnamed.Settings.FALSE_VALUE, new Integer(0x000000b4)});
    public static final Settings mainScreenFocusedStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x33, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE), new unnamed.BorderedRect(new unnamed.ColorSource(0x4679b0, false), new unnamed.ColorSource(0x4679b0, false), 0x1), null, null, null);
    /**
     * Refers to inviteFriendBtnFocusedStyle, which must stay declared above this line so it is
     * already built when this initializer runs.
     */
    public static final Settings inviteFriendBtnStyle = new unnamed.Settings(0, 0, 0xa, 0, 0xa, 0xa, 0x1, 0x1, 0x1, 0x1, 0x3, 0x3e1b14, new unnamed.ColorSource(0x3e1b14, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.Shadow(0xffffff, 0x4, 0x4), new unnamed.Padding(0x0, 0x1), new short[]{0x1}, new Object[]{inviteFriendBtnFocusedStyle});
    /**
     * Each browser text style refers to its focused counterpart declared earlier in this list.
     * That ordering must be kept if the fields are moved.
     */
    public static final Settings browserTextBoldItalicStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null, new short[]{209, 0x1}, new Object[]{unnamed.Settings.FALSE_VALUE, browserTextBoldItalicFocusedStyle});
    public static final Settings browserTextBoldStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), null, null, new short[]{209, 0x1}, new Object[]{unnamed.Settings.FALSE_VALUE, browserTextBoldFocusedStyle});
    public static final Settings browserTextItalicStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM), null, null, new short[]{209, 0x1}, new Object[]{unnamed.Settings.FALSE_VALUE, browserTextItalicFocusedStyle});
    public static final Settings phoneTextFieldStyle = new unnamed.Settings(0x1e, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x3e1b14, new unnamed.ColorSource(0x3e1b14, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), new unnamed.BorderedRect(new unnamed.ColorSource(0xffffff, false), new unnamed.ColorSource(0x3e1b14, false), 0x1), null, new short[]{0x141, 0x1e, 0x1d, 0x20, 0x1b, 0x1}, new Object[]{"|", new unnamed.ColorSource(0x0, false), unnamed.Settings.TRUE_VALUE, unnamed.Settings.FALSE_VALUE, new Integer(0x000000b4), phoneTextFieldFocusedStyle});
    /**
     * Refers to mainScreenFocusedStyle from above, so that field must keep its place earlier in
     * the declaration order.
     */
    public static final Settings alertStyle = new unnamed.Settings(0, 0, 0, 0, 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x33, 0x0, null, defaultFont, new unnamed.Outline(new unnamed.ColorSource(0x3e1b14, false)), null, new short[]{0x1, 0x5, 0x4, 0x25, 0x27}, new Object[]{mainScreenFocusedStyle, "equal", new Integer(0x1), unnamed.Settings.FALSE_VALUE, new unnamed.Marker()});
    public static final Settings browserTextStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0x0, new unnamed.ColorSource(0x0, false), Font.getDefaultFont(), null, null, new short[]{209, 0x1}, new Object[]{unnamed.Settings.FALSE_VALUE, browserTextFocusedStyle});
    /**
     * Refers to menuFocusedStyle, which is declared above, so it is built before this initializer
     * runs.
     */
    public static final Settings menuStyle = new unnamed.Settings(0, 0, 0, 0, 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x0, 0x3e1b15, new unnamed.ColorSource(0x3e1b15, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), new unnamed.Shadow(0xfc6e02, 0xa, 0xa), new unnamed.Frame(0xfc6e02, 0x1, 0xa, 0xa), new short[]{0x1, 0x10}, new Object[]{menuFocusedStyle, new unnamed.ColorSource(0xfc6e02, false)});
    public static final Settings browserInputStyle = new unnamed.Settings(0, 0, 0, 0, 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x801, 0x0, new unnamed.ColorSource(0x0, false), Font.getDefaultFont(), null, new unnamed.Frame(0x1e5556, 0x1, 0xa, 0xa), new short[]{209, 0x1}, new Object[]{unnamed.Settings.FALSE_VALUE, browserInputFocusedStyle});
    public static final Settings browserLinkStyle = new unnamed.Settings(0, 0, 0, 0, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x0, 0xff, new unnamed.ColorSource(0xff, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), null, null, new short[]{209, 0x1}, new Object[]{unnamed.Settings.FALSE_VALUE, browserLinkFocusedStyle});
    /**
     * Starts as defaultStyle. Nothing in this class changes it afterwards.
     */
    public static Settings currentStyle = defaultStyle;
    /**
     * Holds both the fixed names registered below and the composite keys that getStyle adds at run
     * time. It is shared by every lookup, so changing or removing an entry affects every screen.
     */
    static final Hashtable styleRegistry = new Hashtable(39);

    static {
        // Keys are all-lowercase names, and getStyle matches an item's name against them exactly.
        styleRegistry.put("blacksmall", blackSmallStyle);
        styleRegistry.put("formopeningscreen", formOpeningScreenStyle);
        styleRegistry.put("info", infoStyle);
        styleRegistry.put("browseroption", browserOptionStyle);
        styleRegistry.put("title", titleStyle);
        styleRegistry.put("invitefriendform", inviteFriendFormStyle);
        styleRegistry.put("leftcommand", leftCommandStyle);
        styleRegistry.put("browseroptionitem", browserOptionItemStyle);
        styleRegistry.put("browser", browserStyle);
        styleRegistry.put("rssdescriptionalert", rssDescriptionAlertStyle);
        styleRegistry.put("alertcontent", alertContentStyle);
        styleRegistry.put("menuitem", menuItemStyle);
        styleRegistry.put("bottomframe", bottomFrameStyle);
        styleRegistry.put("default", defaultStyle);
        styleRegistry.put("rightcommand", rightCommandStyle);
        styleRegistry.put("focused", focusedStyle);
        styleRegistry.put("chatroomtitleiconitem", chatRoomTitleIconItemStyle);
        styleRegistry.put("mailmsgprefixnew", mailMsgPrefixNewStyle);
        styleRegistry.put("mailmsgprefixnewfocused", mailMsgPrefixNewFocusedStyle);
        styleRegistry.put("menufocused", menuFocusedStyle);
        styleRegistry.put("browserlinkfocused", browserLinkFocusedStyle);
        styleRegistry.put("browsertextbolditalicfocused", browserTextBoldItalicFocusedStyle);
        styleRegistry.put("browsertextboldfocused", browserTextBoldFocusedStyle);
        styleRegistry.put("browsertextfocused", browserTextFocusedStyle);
        styleRegistry.put("browserinputfocused", browserInputFocusedStyle);
        styleRegistry.put("browsertextitalicfocused", browserTextItalicFocusedStyle);
        styleRegistry.put("invitefriendbtnfocused", inviteFriendBtnFocusedStyle);
        styleRegistry.put("phonetextfieldfocused", phoneTextFieldFocusedStyle);
        styleRegistry.put("mainscreenfocused", mainScreenFocusedStyle);
        styleRegistry.put("invitefriendbtn", inviteFriendBtnStyle);
        styleRegistry.put("browsertextbolditalic", browserTextBoldItalicStyle);
        styleRegistry.put("browsertextbold", browserTextBoldStyle);
        styleRegistry.put("browsertextitalic", browserTextItalicStyle);
        styleRegistry.put("phonetextfield", phoneTextFieldStyle);
        styleRegistry.put("alert", alertStyle);
        styleRegistry.put("browsertext", browserTextStyle);
        styleRegistry.put("menu", menuStyle);
        styleRegistry.put("browserinput", browserInputStyle);
        styleRegistry.put("browserlink", browserLinkStyle);
        // The digit keys alias some of the focused styles, so each of those objects sits under two
        // keys and is visited twice by clearAll.
        styleRegistry.put("0", inviteFriendBtnFocusedStyle);
        styleRegistry.put("1", browserTextBoldItalicFocusedStyle);
        styleRegistry.put("2", browserTextBoldFocusedStyle);
        styleRegistry.put("3", browserTextItalicFocusedStyle);
        styleRegistry.put("4", phoneTextFieldFocusedStyle);
        styleRegistry.put("5", mainScreenFocusedStyle);
        styleRegistry.put("6", browserTextFocusedStyle);
        styleRegistry.put("7", menuFocusedStyle);
        styleRegistry.put("8", browserInputFocusedStyle);
        styleRegistry.put("9", browserLinkFocusedStyle);
        styleRegistry.put("chatroomtitleiconitem", chatRoomTitleIconItemStyle);
        styleRegistry.put("mailmsgprefixnew", mailMsgPrefixNewStyle);
        styleRegistry.put("mailmsgprefixnewfocused", mailMsgPrefixNewFocusedStyle);
        // Labels are set after registration and equal each style's main registry key. The digit
        // aliases carry the label of their named key, not the digit.
        defaultStyle.label = "default";
        blackSmallStyle.label = "blacksmall";
        formOpeningScreenStyle.label = "formopeningscreen";
        infoStyle.label = "info";
        browserOptionStyle.label = "browseroption";
        titleStyle.label = "title";
        inviteFriendFormStyle.label = "invitefriendform";
        leftCommandStyle.label = "leftcommand";
        browserOptionItemStyle.label = "browseroptionitem";
        browserStyle.label = "browser";
        rssDescriptionAlertStyle.label = "rssdescriptionalert";
        alertContentStyle.label = "alertcontent";
        menuItemStyle.label = "menuitem";
        bottomFrameStyle.label = "bottomframe";
        rightCommandStyle.label = "rightcommand";
        focusedStyle.label = "focused";
        chatRoomTitleIconItemStyle.label = "chatroomtitleiconitem";
        mailMsgPrefixNewStyle.label = "mailmsgprefixnew";
        mailMsgPrefixNewFocusedStyle.label = "mailmsgprefixnewfocused";
        menuFocusedStyle.label = "menufocused";
        browserLinkFocusedStyle.label = "browserlinkfocused";
        browserTextBoldItalicFocusedStyle.label = "browsertextbolditalicfocused";
        browserTextBoldFocusedStyle.label = "browsertextboldfocused";
        browserTextFocusedStyle.label = "browsertextfocused";
        browserInputFocusedStyle.label = "browserinputfocused";
        browserTextItalicFocusedStyle.label = "browsertextitalicfocused";
        inviteFriendBtnFocusedStyle.label = "invitefriendbtnfocused";
        phoneTextFieldFocusedStyle.label = "phonetextfieldfocused";
        mainScreenFocusedStyle.label = "mainscreenfocused";
        inviteFriendBtnStyle.label = "invitefriendbtn";
        browserTextBoldItalicStyle.label = "browsertextbolditalic";
        browserTextBoldStyle.label = "browsertextbold";
        browserTextItalicStyle.label = "browsertextitalic";
        phoneTextFieldStyle.label = "phonetextfield";
        alertStyle.label = "alert";
        browserTextStyle.label = "browsertext";
        menuStyle.label = "menu";
        browserInputStyle.label = "browserinput";
        browserLinkStyle.label = "browserlink";
    }
    /**
     * Null until assigned by other code. Nothing in this class reads or writes it.
     */
    public static Handler currentScreen;
    /**
     * Shared command instances. In MIDP a lower priority value means higher importance, so OK at 2
     * ranks before Cancel at 3 when the platform orders commands.
     */
    public static final Command okCommand = new Command("OK", Command.OK, 2);
    public static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 3);
}
