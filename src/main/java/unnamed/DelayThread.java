/*
 * Refreshes the owner, waits about 100 ms, sets its state to 0, then refreshes again.
 */
package unnamed;

class DelayThread extends Thread {
	private final VolumeSelector owner;
	DelayThread(VolumeSelector screen) {
		owner = screen;
	}
	
	public void run() {
		VolumeSelector.refreshOf(owner);
		try{
			sleep(100);
		}
		catch(Exception e){}
		VolumeSelector.setStateOf(owner, 0);
		VolumeSelector.refreshOf(owner);
	}
}
