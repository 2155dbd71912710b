package unnamed;

/**
 * The type of StyleSheet.navigator, which nothing sets or reads yet.
 */
public class Navigator {
}
