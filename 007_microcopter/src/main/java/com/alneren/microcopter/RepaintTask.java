package com.alneren.microcopter;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private final GameView view;

    RepaintTask(GameView view) {
        this.view = view;
    }

    /**
     * Returns at once when the view is not running. When frame is 4 and this run started at least
     * one tick late, it skips the run.
     */
    public final void run() {
        if (!GameView.isRunning(this.view)) {
            return;
        }

        if (GameView.getFrame(this.view) == 4 && System.currentTimeMillis() - this.scheduledExecutionTime() >= GameView.getTickMs(this.view)) {
            return;
        }

        System.currentTimeMillis();
        GameView.getGame(this.view).update();
        // A non-positive video height or width triggers a full repaint. Otherwise only the strip
        // below the video, and the band to the right of it, are repainted.
        if (GameView.videoHeight <= 0 || GameView.videoWidth <= 0) {
            this.view.repaint();
            this.view.serviceRepaints();
            return;
        }

        if (0 + GameView.videoHeight < this.view.getHeight()) {
            this.view.repaint(0, 0 + GameView.videoHeight, this.view.getWidth(), this.view.getHeight() - (0 + GameView.videoHeight));
            this.view.serviceRepaints();
        }

        if (0 + GameView.videoWidth < this.view.getWidth()) {
            this.view.repaint(0 + GameView.videoWidth, 0, this.view.getWidth() - (0 + GameView.videoWidth), GameView.videoHeight);
            this.view.serviceRepaints();
        }
    }
}
