/*
 * Test item whose preferred size is prefWidth (40 unless changed) by 20, which paints its content
 * 0x00ff00, counts onSizeChanged calls in sizeChanges, and appends each key event to keys as key,
 * repeat or release plus the code, repeat being logged by onPressed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A CustomItem that fills its content with one colour and writes down the keys it gets.
 */
class Probe extends CustomItem {
    String keys = "";
    int prefWidth = 40;
    int sizeChanges;

    Probe() {
        super("probe");
    }

    protected int getPrefWidth(int height) {
        return prefWidth;
    }

    protected int getPrefHeight(int width) {
        return 20;
    }

    protected void paintContent(Graphics g, int width, int height) {
        g.setColor(0x00ff00);
        g.fillRect(0, 0, width, height);
    }

    protected void onSizeChanged(int width, int height) {
        sizeChanges++;
    }

    protected void onKey(int keyCode) {
        keys += "key" + keyCode + " ";
    }

    protected void onPressed(int keyCode) {
        keys += "repeat" + keyCode + " ";
    }

    protected void onReleased(int keyCode) {
        keys += "release" + keyCode + " ";
    }
}
