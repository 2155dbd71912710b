/*
 * Accumulates the smallest rectangle that encloses every rectangle passed to include, as a minimum
 * and maximum per axis, and reset returns it to the empty state. While nothing is included the
 * fields hold the integer extremes, and the getters report 0 for left, top, width and height.
 */
package unnamed;

public class BoundsTracker {
    private boolean hasBounds;
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;
    
    public void reset() {
        this.minX = Integer.MAX_VALUE;
        this.minY = Integer.MAX_VALUE;
        this.maxX = Integer.MIN_VALUE;
        this.maxY = Integer.MIN_VALUE;
        this.hasBounds = false;
    }
    
    /**
     * Only ever grows the box: including (10, 5, 20, 8) and then (0, 0, 4, 4) gives left 0, top 0,
     * width 30 and height 13.
     */
    public void include(int x, int y, int width, int height) {
        if (x < this.minX) {
            this.minX = x;
        }
        if (y < this.minY) {
            this.minY = y;
        }
        if (x + width > this.maxX) {
            this.maxX = x + width;
        }
        if (y + height > this.maxY) {
            this.maxY = y + height;
        }
        this.hasBounds = true;
    }
    
    public boolean hasBounds() {
        return this.hasBounds;
    }
    
    public int getLeft() {
        return this.minX == Integer.MAX_VALUE ? 0 : this.minX;
    }
    
    public int getTop() {
        return this.minY == Integer.MAX_VALUE ? 0 : this.minY;
    }
    
    public int getWidth() {
        if (this.maxX == Integer.MIN_VALUE) {
            return 0;
        }
        return this.maxX - this.minX;
    }
    
    public int getHeight() {
        return this.maxY == Integer.MIN_VALUE ? 0 : this.maxY - this.minY;
    }
}
