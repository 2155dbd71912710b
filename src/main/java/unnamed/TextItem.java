package unnamed;

/**
 * A BaseItem with text only, as Form.addText makes it.
 */
public class TextItem extends BaseItem {

    public TextItem(String label, String text) {
        super(label, text);
    }

    public TextItem(String label, String text, Settings settings) {
        super(label, text, null, settings);
    }

    protected String getTypeName() {
        return "text";
    }
}
