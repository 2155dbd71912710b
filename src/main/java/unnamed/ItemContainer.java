package unnamed;

/**
 * An item that holds other items and lays them out again when one of them changes size.
 */
public interface ItemContainer {
    void childSizeChanged(int x, int y, int itemIndex, int width, int height);
}
