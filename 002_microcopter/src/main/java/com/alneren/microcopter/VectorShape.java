package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;

/**
 * Shape based game actor backed by a vector polygon.
 *
 * <p>
 *  Renders as outlined geometry (and optional animated sprite) instead of a bitmap frame set.
 * </p>
 */
public final class VectorShape extends GameObject {
	/**
	 * Builds a new vector shape with polygon path and motion parameters.
	 */
	public VectorShape(
		String shapePath, int x, int y, String ai, boolean rotatable,
		int speed, int rotorFactor, boolean autoTarget, int autoReload, int scoreValue
	) {
		// rotorFactor is not passed on; the superclass always gets 0 for that argument.
		super(shapePath, x, y, ai, rotatable, speed, 0, autoTarget, autoReload, scoreValue, true);
	}
	
	/**
	 * Clears the cached fields.
	 */
	protected final void clearCache(int x, int y) {
		// Clear caches
		this.cachedPoints = null;
		this.cachedCoords = null;
	}
	
	/**
	 * Sets state 0 while the theme is off and the shape is not off screen.
	 */
	protected final void handleIdle() {
		if (!theme.enabled && !isOffscreen())
			this.setState(0);
	}
	
	/**
	 * Draws polygon edges (and sprite overlay if present) on screen.
	 */
	public final void paintShape(Graphics g) {
		if (!visible)
			return;
		
		g.setColor(theme.red[0], theme.green[0], theme.blue[0]);
		Polygon poly = this.shape;
		Point2D position = this.getScreenPosition();
		// Grab polygon points and the shape's screen position.
		Point2D[] points = poly.points;
		CoordMode mode = this.coordMode;
		// New points are built each paint, so the polygon points themselves are never moved by
		// translate.
		Point2D[] transformed = new Point2D[points.length];
		for (int i = 0; i < points.length; ++i) {
			// ABSOLUTE mode copies the point; otherwise it is transformed by the mode.
			if (mode == CoordMode.ABSOLUTE)
				transformed[i] = new Point2D(points[i]).toScreen();
			else
				transformed[i] = points[i].transform(mode).toPixels();
			
			// Shift each point to the object's current on-screen location.
			transformed[i].translate(position);
		}
		
		// A single point is drawn as a small square.
		if (transformed.length == 1) {
			// A 2x2 pixel square at the single point.
			g.fillRect(transformed[0].x, transformed[0].y, 2, 2);
		} else {
			// Otherwise draw one wedge between each consecutive pair of transformed points.
			for (int i = 0; i < transformed.length; ++i) {
				int x1 = transformed[i].x;
				int y1 = transformed[i].y;
				
				int x2;
				int y2;
				// Close the polygon by connecting the final point back to the first one.
				if (i + 1 < transformed.length) {
					x2 = transformed[i + 1].x;
					y2 = transformed[i + 1].y;
				} else {
					x2 = transformed[0].x;
					y2 = transformed[0].y;
				}
				
				// Each wedge joins the shape position to one edge, so together the wedges fan out
				// from the position to every edge.
				Lines.drawWedge(g, position.x, position.y, x1, y1, x2, y2);
			}
		}
		
		// If there is a sprite, draw it on top of the shape
		if (this.sprite != null)
			this.sprite.paint(g);
	}
	
	/**
	 * Updates the motion and moves the sprite overlay with it.
	 */
	protected final void updatePosition() {
		this.updateMotion();
		Point2D nextPos = this.getPosition();
		// Keep the optional sprite centered on the shape's position.
		if (this.sprite != null) {
			// The position is in world coordinates and is converted to pixels before the sprite is
			// centered by half its size.
			sprite.setPosition(
				Coords.toPixel(nextPos.x) - this.sprite.getWidth() / 2,
				Coords.toPixel(nextPos.y) - this.sprite.getHeight() / 2
			);
			sprite.nextFrame();
		}
	}
	
	protected final boolean isStatic() { return false; }
	
}
