/*
 * A CustomItem showing a volume bar with a movable knob, a red fill up to it and two arrow images
 * below. The constructor loads the images and turns the starting level into a knob position. onKey
 * moves the knob one step, changes level by one, sets which arrow is drawn red and starts a
 * DelayThread. The package-level setStateOf and refreshOf let other code change that state and
 * repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VolumeSelector extends CustomItem{

	private Image leftGreenImage, rightGreenImage;
	
	private Image rightRedImage, leftRedImage;
	
	private Image barImage, buttonImage;
	
	private int itemWidth, knobX, step, state;
	private int level ;
	
	//0 - start
	//1 - arrow-left pressed
	//2 - arrow-right pressed
	
	public VolumeSelector(int width, int level) {
		super("Select Volume Level : ");
		state = 0;
		itemWidth = width;
		this.level = level;
		loadImages();
		// The images must be loaded first because the position depends on the bar width. The knob
		// starts at the rightmost position, and the step is a quarter of that minus 2. Each level
		// below 5 moves the knob one step left, so width 200 and a 100 px bar give 135, step 31,
		// and level 3 gives 73.
		knobX = width/2+barImage.getWidth()/2-15;
		step = knobX/4-2;
		knobX = width/2+barImage.getWidth()/2-15 - step*(5-this.level);
	}

	protected int getPrefWidth(int height) {
		return itemWidth;
	}

	protected int getPrefHeight(int width) {
		return barImage.getHeight()+30;
	}
	
	protected void paintContent(Graphics g, int w, int h) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, w, barImage.getHeight()+30);
		g.drawImage(barImage, w/2, 5, Graphics.HCENTER|Graphics.TOP);
		g.setColor(255,0, 0);
		// The red fill starts at x 21 and its width grows with knobX, so it lengthens as the knob
		// moves right.
		g.fillRect(21,12,knobX-buttonImage.getWidth(),5);
		g.drawImage(buttonImage, knobX, 10, Graphics.LEFT|Graphics.TOP);
		// State 0 draws both arrows green, 1 draws the left arrow red and 2 draws the right arrow
		// red. Any other value draws no arrows.
		switch(state)
		{
			case 0:
				g.drawImage(leftGreenImage, w/2-20, barImage.getHeight()+10, Graphics.HCENTER|Graphics.TOP);
				g.drawImage(rightGreenImage, w/2+20, barImage.getHeight()+10, Graphics.HCENTER|Graphics.TOP);
				break;
			case 1:
				g.drawImage(leftRedImage, w/2-20, barImage.getHeight()+10, Graphics.HCENTER|Graphics.TOP);
				g.drawImage(rightGreenImage, w/2+20, barImage.getHeight()+10, Graphics.HCENTER|Graphics.TOP);
				break;
			case 2:
				g.drawImage(leftGreenImage, w/2-20, barImage.getHeight()+10, Graphics.HCENTER|Graphics.TOP);
				g.drawImage(rightRedImage, w/2+20, barImage.getHeight()+10, Graphics.HCENTER|Graphics.TOP);
				break;
		
		}
		
	}
	
	private void loadImages() {
		try{
			barImage = Image.createImage("/VolumeBar.png");
			buttonImage = Image.createImage("/VolumeButton.png");
			leftGreenImage =  Image.createImage("/nav_left_green.png");
			rightGreenImage =  Image.createImage("/nav_right_green.png");
			rightRedImage =  Image.createImage("/nav_right_red.png");
			leftRedImage =  Image.createImage("/nav_left_red.png");
		
		}catch(Exception e){}
	}
	
	protected void onKey(int keyCode)
	{
		if(keyCode== -4 || keyCode ==5)
		{
			// The knob moves right only while it is below its starting maximum, and left only
			// while it is above x 20. Each move changes level by one and sets which arrow is drawn
			// red.
			if(knobX<itemWidth/2+barImage.getWidth()/2-15){
				knobX += step;
				state = 2;
				level++;
				startAnimation();
			}
		}
		if(keyCode== -3 || keyCode ==2)
		{
			if(knobX>20){
				knobX -= step;
				state = 1;
				level--;
				startAnimation();
			}
		}
  }
	
	private void startAnimation() {
		// Every accepted key step starts a new DelayThread on this item.
		new DelayThread(this).start();
	}

	public int getLevel() {
		return level;
	}

	static void refreshOf(VolumeSelector selector) {
		selector.refresh();
	}

	static int setStateOf(VolumeSelector selector, int state) {
		selector.state = state;
		return state;
	}

}
