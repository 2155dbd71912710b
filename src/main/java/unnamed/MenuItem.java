/*
 * A menu entry built from a Command, set to mode 3, where mode 0 disables activation. An entry
 * with a submenu reserves room for a right-pointing arrow. Releasing FIRE or RIGHT on it sets
 * expanded, and the ChoiceBase submenu is then painted beside it, clamped to the clip. While
 * expanded, key presses and releases go to the submenu first, and digit keys 1 to 9 reach its
 * children by index. Releasing FIRE on a leaf entry passes its command to the handler.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuItem extends BaseItem {

	protected boolean hasSubMenu;
	protected final Command command;
	private ChoiceBase subMenu;

	private boolean expanded;

	private int fontHeight = 5;
	private int arrowOffset;
	private int arrowHeight = 5;

	public MenuItem(Command command, BaseItem2 parent, Settings settings) {
		super(null, command.getLabel(),null,settings);
		mode = 3;
		this.command = command;
		this.parent = parent;
	}

	/**
	 * With a submenu, the arrow width (fontHeight) plus padding is taken off both widths before
	 * the base layout and added back to contentWidth afterwards, so the text never runs under the
	 * arrow.
	 */
	protected void layoutContent(int firstLineWidth, int availWidth) {
		if (hasSubMenu) {
			firstLineWidth -= fontHeight + super.padding;
			availWidth -= fontHeight + super.padding;
		}
		super.layoutContent(firstLineWidth, availWidth);
		if (hasSubMenu) {
			contentWidth += fontHeight + super.padding;
			// A line shorter than the arrow grows to the arrow's height. Otherwise the arrow is
			// centered vertically, for example contentHeight 20 and arrowHeight 12 give an offset
			// of 4.
			if (arrowHeight > contentHeight) {
				contentHeight = arrowHeight;
			} else {
				arrowOffset = (contentHeight - arrowHeight) / 2;
			}
		}
	}

	public void paintContent(int x, int y, int left, int right, Graphics g) {
		super.paintContent(x, y, left, right, g);
		if (hasSubMenu) {
			// The arrow is drawn against the right edge, fontHeight wide, with its tip
			// pointing right.
			int arrowX = right - fontHeight;
			int arrowY = y + arrowOffset;
			g.fillTriangle(arrowX, arrowY, right, arrowY + arrowHeight / 2, arrowX, arrowY + arrowHeight);
			if (expanded) {
				int top = y;
				int oldX = g.getClipX();
				int oldW = g.getClipWidth();
				int oldY = g.getClipY() - 1;
				int oldH = g.getClipHeight();
				// The submenu is measured against two thirds of the clip width, so a 240 px clip
				// allows 160 px, and measure returns the width it actually uses.
				int subW = oldW * 2 / 3;
				subW = subMenu.measure(subW, subW);
				int subH = subMenu.height;
				int subX = right + super.padding;
				// The submenu opens to the right when it fits. Next it goes flush with the clip's
				// right edge if that still starts more than 10 px beyond left. Otherwise it ends
				// at left, but never left of the clip.
				if (subX + subW < oldX + oldW) {
					// we fit to the right - keep values
				} else if (oldX + oldW - subW > left + 10) {
					subX = oldX + oldW - (subW + 1);
				} else {
					subX = Math.max(left - subW, oldX);
				}
				// A submenu that would run past the clip bottom is shifted up by the overflow, but
				// not above the clip top. For example, y 200, height 80 and a clip ending at 250
				// move it to 170.
				if (y + subH > oldY + oldH) {
					// does not fit below, try above
					y -= y + subH - (oldY + oldH);
					if (y < oldY) {
						y = oldY;
					}
				}
				// The offsets record where the submenu sits relative to this item's left edge and
				// top. Its height is capped to the clip height.
				subMenu.offsetX = subX - left;
				subMenu.offsetY = y - top;
				subMenu.setMaxHeight(oldH);
				subMenu.paintAt(subX, y, subX, subX + subW, g);
			}
		}
	}

	protected boolean handleKey(int keyCode, int gameKey) {
		// While expanded, every key is consumed. LEFT (except from the '4' key) calls press. Other
		// keys go to the submenu first, and if it does not take them, digits 1 to 9 press the
		// child at that index (key 1 is index 0), while any other key calls press.
		if (expanded) {
			if (gameKey == Canvas.LEFT && keyCode != '4') {
				press();
			} else {
				if (!subMenu.handleKey(keyCode, gameKey)) {
					if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
						int index = keyCode - Canvas.KEY_NUM1;
						if (index <= subMenu.getLastIndex()) {
							return ((MenuItem) subMenu.getItem(index)).press();
						}
					}
					press();
				}
			}
			return true;
		}
		// A collapsed entry with a submenu reacts to FIRE or RIGHT, and a leaf entry only to FIRE.
		// Game keys produced by the '5' or '6' digit keys are excluded and fall through to the
		// base handler.
		if (hasSubMenu && mode != 0) {
			if ((gameKey == Canvas.FIRE && keyCode != '5')
					|| (gameKey == Canvas.RIGHT && keyCode != '6')) {
				return press();
			}
		} else if (gameKey == Canvas.FIRE && keyCode != '5' && mode != 0) {
			return press();
		}
		return super.handleKey(keyCode, gameKey);
	}

	protected boolean handleRelease(int keyCode, int gameKey) {
		// Release acts only on an item that is pressed or expanded, and the actual action happens
		// here rather than on key down.
		if (pressed || expanded) {
			if (expanded) {
				if (gameKey == Canvas.LEFT && keyCode != '4') {
					setExpanded(false);
					release();
				} else {
					if (!subMenu.handleRelease(keyCode, gameKey)) {
						// A digit release targets the submenu child at that index. An enabled
						// child is released and then given a synthetic FIRE release, which expands
						// it or sends its command. An index out of range or a disabled child
						// returns false.
						if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
							int index = keyCode - Canvas.KEY_NUM1;
							if (index <= subMenu.getLastIndex()) {
								MenuItem child = (MenuItem) subMenu.getItem(index);
								if (child.mode != 0) {
									child.release();
									child.handleRelease(0, Canvas.FIRE);
									return true;
								}
							}
							return false;
						}
						// UP and DOWN that the submenu did not consume return false and leave it
						// open. Any other unhandled key collapses it.
						if (gameKey == Canvas.UP || gameKey == Canvas.DOWN) {
							return false;
						}
						setExpanded(false);
						release();
					}
				}
				return true;
			}
			if (hasSubMenu && mode != 0) {
				if ((gameKey == Canvas.FIRE && keyCode != '5')
						|| (gameKey == Canvas.RIGHT && keyCode != '6')) {
					// On a submenu entry, a FIRE or RIGHT release opens the submenu. On a leaf, a
					// FIRE release passes the command to the handler.
					release();
					setExpanded(true);
					return true;
				}
			} else if (gameKey == Canvas.FIRE && keyCode != '5' && mode != 0) {
				release();
				getHandler().onCommand(command);
				return true;
			}
		}
		return super.handleRelease(keyCode, gameKey);
	}

	protected void setExpanded(boolean expand) {
		// Expanding shows the submenu and attaches it to this item's handler. Collapsing resets it
		// and returns scroll and selection to 0. The null check lets entries without a submenu be
		// collapsed.
		expanded = expand;
		if (expand) {
			subMenu.show();
			subMenu.attach(getHandler(), 0);
		} else {
			if (subMenu != null) {
				subMenu.reset();
				subMenu.setScroll(0);
				subMenu.setSelection(0);
			}
		}
	}

	public void applyStyle(Settings settings) {
		super.applyStyle(settings);
		if (font == null) {
			font = Font
					.getDefaultFont();
		}
		// The arrow is sized from the font height, so it is as wide and as tall as one text line.
		fontHeight = font.getHeight();
		arrowHeight = fontHeight;
	}

	public void update(long frameDelta, BoundsTracker tracker) {
		super.update(frameDelta, tracker);
		// The submenu is only advanced while it is open and this item is visible.
		if (expanded && visible) {
			subMenu.update(frameDelta, tracker);
		}
	}

	protected void reset() {
		// Resetting also collapses an open submenu before the base reset runs.
		if (hasSubMenu) {
			subMenu.reset();
			if (expanded) {
				setExpanded(false);
			}
		}
		super.reset();
	}

}
