package unnamed;

public class Form extends Handler {

    public Form(String title) {
        this(title, null, null);
    }

    public Form(String title, Settings style) {
        this(title, null, style);
    }

    /**
     * Items passed here go straight into the list, without setting their screen or a style and
     * without a repaint, unlike addItem.
     */
    public Form(String title, BaseItem2[] items, Settings style) {
        super(title, style, true);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                BaseItem2 item = items[i];
                this.items.add(item);
            }
        }
    }

    public int addItem(BaseItem2 item) {
        return addItem(item, null);
    }

    /**
     * The screen is set before the item is added, and the style is applied once the item is in the
     * list. Returns the index of the new item.
     */
    public int addItem(BaseItem2 item, Settings style) {
        item.screen = this;
        items.add(item);
        if (style != null) {
            item.applyStyle(style);
        }
        if (isShown()) {
            repaint();
        }
        return items.size() - 1;
    }

    public int addText(String text, Settings settings) {
        return addItem(new TextItem(null, text, settings), null);
    }

    public int addText(String text) {
        return addItem(new TextItem(null, text), null);
    }

    public void clear() {
        items.clear();
        if (isShown()) {
            repaint();
        }
    }
    
    protected String getTypeName() {
        return "form";
    }
}
