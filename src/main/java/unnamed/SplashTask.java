package unnamed;

import java.util.TimerTask;

/**
 * Turns the splash screen's footer on when the timer fires.
 */
class SplashTask extends TimerTask {
    private final SplashCanvas canvas;

    SplashTask(SplashCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        SplashCanvas.enableFooterOf(canvas);
    }
}
