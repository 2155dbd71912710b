/*
 * A full-screen canvas drawn on white, with a splash image at the top-left and a second image at
 * the bottom-right. It shows itself on construction. Each time it is shown without the footer, it
 * schedules a SplashTask after 2000 ms. enableFooterOf turns on a colored footer bar with text,
 * cancels the timer and repaints. Once the footer is on, a key press with code -7 switches the
 * display to the next screen.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

	private boolean showFooter;
	private Display display;
	private Displayable nextScreen;
	private Timer timer = new Timer();
	private Image splashImage, poweredByImage;
	private Strings strings;

	public SplashCanvas(Display display, Displayable nextScreen) {
		showFooter = false;
		this.display = display;
		this.nextScreen = nextScreen;
		this.setFullScreenMode(true);
		strings = new Strings();
		StyleSheet.showDisplayable(display,this); 
	}

	protected void keyPressed(int keyCode) {
		// Key presses are ignored until the footer is shown.
		if (showFooter && keyCode == -7) {
			StyleSheet.showDisplayable(display,nextScreen); 
		}
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		try {
			this.splashImage = Image.createImage("/brainsplash.jpg");
			this.poweredByImage = Image.createImage("/poweredby.png");
		} catch (Exception e) {
		}
		g.drawImage(splashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		if (showFooter) {
			Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
			g.setFont(f);
			g.setColor(255, 127, 36);
			// The footer bar is one line of the small bold system font tall and sits on the bottom
			// edge.
			g.fillRect(0, this.getHeight() - f.getHeight(),
					this.getWidth() - 1, this.getHeight());

			g.setColor(0,0,0);
			// The footer text ends 5 px before the right edge, and its bottom is 2 px above the
			// canvas bottom.
			g.drawString(strings.getString(Strings.FOOTER_TEXT), this.getWidth()
					- f.stringWidth(strings.getString(Strings.FOOTER_TEXT)) - 5,
					this.getHeight() - 2, Graphics.BOTTOM | Graphics.LEFT);

			// With the footer on, the second image moves up by the footer height so it sits just
			// above the bar.
			g.drawImage(poweredByImage,this.getWidth() - poweredByImage.getWidth(),this.getHeight() - f.getHeight()- poweredByImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		} else{
			g.drawImage(poweredByImage,this.getWidth() - poweredByImage.getWidth(),this.getHeight() - poweredByImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
	}

	protected void showNotify() {
		// The task is scheduled 2000 ms after the canvas is shown, until the footer is on.
		if (!showFooter) timer.schedule(new SplashTask(this), 2000);
	}
	private void enableFooter() {
		showFooter = true;
		// Cancelling stops any pending task. A cancelled Timer cannot schedule again, which is why
		// showNotify checks showFooter first.
		timer.cancel();
		repaint();
	}
	 /**
	  * Package-level hook that lets other code reach the private enableFooter.
	  */
	 static void enableFooterOf(SplashCanvas canvas) {
		  canvas.enableFooter();
		}
}
