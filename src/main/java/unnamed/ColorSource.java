package unnamed;

/**
 * A colour given as 0xRRGGBB, or, when dynamic, as one of the display's colour specifiers
 * (Display.COLOR_BACKGROUND and the like) that the device resolves.
 */
public class ColorSource {
    private final int color;
    private final boolean dynamic;

    public ColorSource(int color, boolean dynamic) {
        this.color = color;
        this.dynamic = dynamic;
    }

    public int getColor() {
        if (dynamic) {
            return StyleSheet.display.getColor(color);
        }
        return color;
    }

    public Integer toInteger() {
        return new Integer(getColor());
    }
}
