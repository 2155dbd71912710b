package unnamed;

/**
 * A style value that only marks a style; nothing reads it beyond its presence.
 */
public class Marker {
}
