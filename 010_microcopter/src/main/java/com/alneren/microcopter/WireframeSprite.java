/*
 * Entity drawn as an outline from its shape's points instead of image frames, which is why frame
 * references are cleared and usesFrames returns false. Each draw maps the points to the screen,
 * rotated when a rotation is set, shifts them by the screen offset and draws either a small square
 * or a closed polygon in the definition's first colour. An optional animation is kept centred on
 * the object and drawn on top.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;

public final class WireframeSprite
 extends Entity {

	public WireframeSprite(final String name, final int x, final int y, final String resourceName, final boolean enabled, final int value, final int ignoredValue, final boolean repeat, final int width, final int height) {
		// The ignoredValue argument is dropped and 0 passed in its place; the last argument is
		// always true.
		super(name, x, y, resourceName, enabled, value, 0, repeat, width, height, true);
	}

	protected final void setFrame(final int frame, final int direction) {
		currentFrame = null;
		cachedFrame = null;
	}

	protected final void checkOffscreen() {
		// objet hors écran
		if (!definition.keepOffscreen) {
			if (!isOnScreen()) {
				// Off-screen objects are set to state 0 unless their definition asks to keep them.
				setState(0);
			}
		}
	}

	public final void draw(final Graphics g) {
		if (!visible) {
			return;
		}
		g.setColor(definition.red[0], definition.green[0], definition.blue[0]);
		Point[] points = shape.points; // segments
		// Screen points go into a fresh array each draw, so the shape's own points are never
		// shifted.
		Point[] screenPoints = new Point[points.length];
		Point offset = getScreenOffset(); // position à l'écran
		for (int i = 0; i < points.length; i++) {
			if (rotation == Rotation.NONE) {
				screenPoints[i] = new Point(points[i]).toScreen();
			}
			else {
				screenPoints[i] = points[i].rotate(rotation).roundToScreen();
			}
			screenPoints[i].add(offset);
		}
		// A single point becomes a 2x2 square, since a segment from it to itself would show little
		// or nothing.
		if (screenPoints.length == 1) {
			g.fillRect(screenPoints[0].x, screenPoints[0].y, 2, 2);
		}
		else {
			for (int i = 0; i < screenPoints.length; i++) {
				int x1 = screenPoints[i].x;
				int y1 = screenPoints[i].y;
				int x2, y2;
				if (i + 1 < screenPoints.length) {
					x2 = screenPoints[i + 1].x;
					y2 = screenPoints[i + 1].y;
				}
				else { // bouclage du polygone sur le premier point
					x2 = screenPoints[0].x;
					y2 = screenPoints[0].y;
				}
				DrawUtils.drawLine(g, offset.x, offset.y, x1, y1, x2, y2);
			}
		}
		if (animation != null) {
			animation.paint(g);
		}
	}

	protected final void updateAnimation() {
		// The position is updated first so the animation follows this update's position.
		updatePosition();
		Point pos = getScreenPosition(); // position à l'écran
		if (animation != null) {
			animation.setPosition( // centre l'animation sur l'objet
				FixedPoint.toInt(pos.x) - (animation.getWidth() / 2),
				FixedPoint.toInt(pos.y) - (animation.getHeight() / 2)
			);
			animation.nextFrame();
		}
	}

	protected final boolean usesFrames() {
		return false;
	}
}
