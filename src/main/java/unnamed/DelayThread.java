package unnamed;

class DelayThread extends Thread {
	private final VolumeSelector owner;
	DelayThread(VolumeSelector screen) {
		owner = screen;
	}
	
	/**
	 * Refreshes, holds for 100 ms, then sets state 0 and repaints.
	 */
	public void run() {
		VolumeSelector.refreshView(owner);
		try{
			sleep(100);
		}
		catch(Exception e){}
		VolumeSelector.setState(owner, 0);
		VolumeSelector.repaintView(owner);
	}
}
