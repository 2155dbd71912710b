package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Instances of this class hold all the information for layouting the
 * different elements.
 */
public class Settings
{
  public static final Boolean TRUE_VALUE = Boolean.TRUE;
  public static final Boolean FALSE_VALUE = Boolean.FALSE;

  public int x;
  public int y;
  public int columns;
  public int rows;
  public int weight;
  public int leftMargin;
  public int rightMargin;

  public int minWidth;
  public int minHeight;
  public int maxWidth;
  /**
   * The alignment flags.
   */
  public int anchor;
  /**
   * The font of the element.
   */
  public Font font;
  /**
   * The color source; when set it takes precedence over color.
   */
  public ColorSource source;
  public int color;
  public transient String label;

  public Shape background;
  public Drawable border;
  /**
   * Keys of the extra values looked up by the getters.
   */
  private short[] keys;
  /**
   * Extra values, at the same positions as their keys.
   */
  private Object[] values;

  public Settings() {
    // Defaults are zero position and grid; weight, margins and sizes of 1; and no source, font,
    // background, border or extra values. Anchor 20 has neither low bit set, so it aligns left.
    this(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 20, 0, null, null, null, null, null, null);
  }
  
  public Settings(int x, int y, int columns, int rows, int weight, int leftMargin, int rightMargin, int minWidth, int minHeight, int maxWidth, int anchor, int color, ColorSource source, Font f, Shape background, Drawable border, short[] keys, Object[] values) {
    this.x = x;
    this.y = y;
    this.columns = columns;
    this.rows = rows;
    this.weight = weight;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.maxWidth = maxWidth;
    this.anchor = anchor;
    this.color = color;
    this.source = source;
    this.font = f;
    this.background = background;
    this.border = border;
    // values is indexed by each key's position, so it must be at least as long as keys.
    this.values = values;
    this.keys = keys;
  }
  
  /**
   * Same as the full constructor but with no colour source, so getColor falls back to
   * color.
   */
  public Settings(int x, int y, int columns, int rows, int weight, int leftMargin, int rightMargin, int minWidth, int minHeight, int maxWidth, int anchor, int color, Font f, Shape background, Drawable border, short[] keys, Object[] values) {
    this(x, y, columns, rows, weight, leftMargin, rightMargin, minWidth, minHeight, maxWidth, anchor, color, null, f, background, border, keys, values);
  }
  
  /**
   * A null keys array or an unmatched key gives null. With duplicate keys, the first match wins.
   */
  public String getString(int n) {
    if (keys == null) {
      return null;
    }
    for(int i = 0; i < keys.length; i++) {
      if (keys[i] == n) {
        Object o = values[i];
        if (o != null) {
          return o.toString();
        } else {
          return null;
        }
      }
    }
    return null;
  }

  public Object getObject(int n) {
    if (keys == null) {
      return null;
    }
    for(int i = 0; i < keys.length; i++) {
      if (keys[i] == n) {
        return values[i];
      }
    }
    return null;
  }

  /**
   * A ColorSource is converted with toInteger. A null value gives null, and any other non-Integer
   * value throws ClassCastException.
   */
  public Integer getInteger(int n) {
    if (keys == null) {
      return null;
    }
    for(int i = 0; i < keys.length; i++) {
      if (keys[i] == n) {
        Object o = values[i];
        if (o instanceof ColorSource) {
          return ((ColorSource)o).toInteger();
        }
        return (Integer)o;
      }
    }
    return null;
  }

  /**
   * A value of the wrong type throws ClassCastException. The same holds for getBoolean.
   */
  public ColorSource getColorSource(int n) {
    if (keys == null) {
      return null;
    }
    for(int i = 0; i < keys.length; i++) {
      if (keys[i] == n) {
        return (ColorSource)values[i];
      }
    }
    return null;
  }

  public Boolean getBoolean(int n) {
    if (keys == null) {
      return null;
    }
    for(int i = 0; i < keys.length; i++) {
      if (keys[i] == n) {
        return (Boolean)values[i];
      }
    }
    return null;
  }

  /**
   * Does nothing when no background is set.
   */
  public void apply() {
    if(background != null) {
      background.prepare();
    }
  }

  public int getColor() {
    if(source != null) {
      return source.getColor();
    }
    return color;
  }
}
