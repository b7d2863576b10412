/*
 * Full-screen page that clears to black and draws one fixed text string across the screen width;
 * any action returns to the previous screen, and key releases are ignored.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends Screen
{
	
	private String label;

	public InfoScreen()
	{
		label = Text.get(37);
	}

	public final boolean paint(Graphics g)
	{
		int sx = Utils.width();
		int sy = Utils.height();

		// effacer l'écran
		g.setColor(0);
		g.fillRect(0, 0, sx, sy);

		// dessiner le texte
		Utils.font().drawText(g, label, 0, 0, sx);
		return true;
	}
	
	public final void onAction(int type)
	{
		App.screens.navigator.back();
	}

	public final void onRelease(int key)
	{
	}

	public final int getMode()
	{
		return 0;
	}


}
