package com.alneren.microcopter;

import java.util.TimerTask;

/**
 * Schedules the game loop for rendering animations.
 *
 * <p>
 *  Periodically ticks the renderer and repaints the view.
 * </p>
 */
final class RepaintTask extends TimerTask {
	/** Parent view owning renderer and state. */
	private final GameView owner;
	
	/** Creates the runnable bound to a specific {@link GameView}. */
	RepaintTask(GameView owner) {
		this.owner = owner;
	}
	
	/** Executes one scheduled frame callback. */
	public final void run() {
		// Skip frames while the view is not running
		if (!GameView.isRunning(owner)) return;
		
		// In mode 4, skip frames that are late by the timeout or more
		if (GameView.getMode(this.owner) == 4) {
			long lateness = System.currentTimeMillis() - scheduledExecutionTime();
			if (lateness >= GameView.getTimeout(this.owner))
				return;
		}
		
		// Advance one frame
		final long start = System.currentTimeMillis();
		Renderer renderer = GameView.getRenderer(owner);
		renderer.tick();
		
		// Repaint the dirty areas, or the whole screen
		if (GameView.dirtyY > 0 && GameView.dirtyX > 0) {
			// Paint the canvas part below dirtyY
			if (GameView.dirtyY < owner.getHeight()) {
				owner.repaint(0, GameView.dirtyY, owner.getWidth(), owner.getHeight() - GameView.dirtyY);
				// serviceRepaints blocks until the paint finishes, so painting never overlaps the
				// next tick.
				owner.serviceRepaints();
			}
			// Paint the canvas part right of dirtyX
			if (GameView.dirtyX < owner.getWidth()) {
				owner.repaint(GameView.dirtyX, 0, owner.getWidth() - GameView.dirtyX, GameView.dirtyY);
				owner.serviceRepaints();
			}
		} else {
			owner.repaint();
			owner.serviceRepaints();
		}
	}
}
