/*
 * Base for the screens GameController swaps: render draws a frame and returns false once the
 * screen is finished, getNextState then gives the state code and params can carry values to the
 * next screen. Static helpers draw whole images while swallowing errors, fill the canvas and map
 * key codes to directions and fire.
 */
package com.alneren.microcopter;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Screen {

	/**
	 * Read by GameController only after render has returned false.
	 */
	protected Hashtable params;

	public static final void drawImage(final Graphics g, final Image image, final int x, final int y, final int anchor) {
		try {
			// Draws the full image size; any throwable is caught, so a failed draw simply leaves
			// nothing drawn.
			DrawUtils.drawImage(g, image, image.getWidth(), image.getHeight(), x, y, anchor);
		}
		catch (Throwable t) {
			new StringBuffer().append("Moteur.drawImage(").append(image).append(", ").append(x).append(", ").append(y)
				.append(", ").append(anchor).append(")").toString();
			new StringBuffer().append("t:").append(t).toString();
		}
	}

	/**
	 * @param g
	 * @return false quand l'écran est terminé et qu'il faut passer au suivant
	 */
	public abstract boolean render(final Graphics g);

	public abstract int getNextState();

	public abstract void pressKey(final int k);

	public abstract void releaseKey(final int k);

	public void cleanup() {}

	/**
	 * Subclasses that do not override this get the canvas cleared to black before each render.
	 */
	protected void paint(final Graphics g) {
		// efface l'écran
		fillBackground(g, 0);
	}

	protected static void fillBackground(final Graphics g, final int rgbColor) {
		g.setColor(rgbColor);
		g.fillRect(0, 0, CanvasHandler.canvas.getWidth(), CanvasHandler.canvas.getHeight());
	}

	/**
	 * Each direction accepts both a keypad digit and a negative code: up is 2 or -1, down 8 or -2,
	 * left 4 or -3, right 6 or -4, fire 5 or -5.
	 */
	public static final boolean isUpKey(final int k) {
		return k == Canvas.KEY_NUM2 || k == -1;
	}

	public static final boolean isDownKey(final int k) {
		return k == -2 || k == Canvas.KEY_NUM8;
	}

	public static final boolean isLeftKey(final int k) {
		return k == Canvas.KEY_NUM4 || k == -3;
	}

	public static final boolean isRightKey(final int k) {
		return k == Canvas.KEY_NUM6 || k == -4;
	}

	public static final boolean isFireKey(final int k) {
		return k == -5 || k == Canvas.KEY_NUM5;
	}
}
