/*
 * Shows a scrolling credits roll over a white background with a centered logo, then starts the
 * screen transition. The constructor fills two parallel vectors, lines and fonts, where index i of
 * one matches index i of the other, and then layoutLines sums the wrapped heights into the frame
 * count held in timer. Each update counts timer down and starts the transition once it is below
 * zero, and skip forces that at once. Each paint draws the visible lines from scrollY downward and
 * moves the scroll up by one pixel.
 */
package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CreditsScreen extends Screen {
	/**
	 * Loaded as a field initializer, so the logo is ready before the constructor body builds the
	 * line lists.
	 */
	private Image logoImage = Resources.loadImage("/logo_alneren.png");
	private int timer;
	private Vector lines;
	/**
	 * Top y of the first line; it starts at mid screen and drops by one each paint, going negative
	 * as the roll leaves the top edge.
	 */
	private int scrollY;
	/**
	 * Font for the entry in lines at the same index; both vectors must keep the same length and
	 * order, or paint and layoutLines pair a line with the wrong font.
	 */
	private Vector fonts;
	
	public CreditsScreen() {
		BitmapFont bodyFont = Utils.getBodyFont();
		BitmapFont headingFont = Utils.getHeadingFont();
		
		lines = new Vector();
		fonts = new Vector();
		
		lines.addElement("Microcopter"); fonts.addElement(headingFont);
		lines.addElement("\u00a92010 Example Games and Sample Publishing"); fonts.addElement(bodyFont);
		// A lone "\n" line is a blank spacer two line heights tall (the line it ends and the next).
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Development"); fonts.addElement(headingFont);
		lines.addElement("Pierre Martin"); fonts.addElement(bodyFont);
		lines.addElement("Paul Bernard"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Game design"); fonts.addElement(headingFont);
		lines.addElement("Louis Moreau"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Graphics"); fonts.addElement(headingFont);
		lines.addElement("Marc Lefevre"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Music"); fonts.addElement(headingFont);
		lines.addElement("Henri Roux"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("www.examplegames.example"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		
		lines.addElement("SAMPLE PUBLISHING"); fonts.addElement(headingFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("CEO"); fonts.addElement(headingFont);
		lines.addElement("Olivier Blanc"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Head of Sales"); fonts.addElement(headingFont);
		lines.addElement("Michel Girard"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Head of Production"); fonts.addElement(headingFont);
		lines.addElement("Rene Fournier"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Executive Producer"); fonts.addElement(headingFont);
		lines.addElement("Victor Lam"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Sales South Europe"); fonts.addElement(headingFont);
		lines.addElement("Pablo Ruiz"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Sales North America"); fonts.addElement(headingFont);
		lines.addElement("Frank Miller"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Sales UK"); fonts.addElement(headingFont);
		lines.addElement("Oliver Brown"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Sales OEM"); fonts.addElement(headingFont);
		lines.addElement("Claude Mercier"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		
		lines.addElement("SAMPLE PUBLISHING BRANCH"); fonts.addElement(headingFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Operation Manager"); fonts.addElement(headingFont);
		lines.addElement("Ion Popa"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Support Services Manager"); fonts.addElement(headingFont);
		lines.addElement("Vlad Stoica"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Marketing"); fonts.addElement(headingFont);
		lines.addElement("Elena Dobre"); fonts.addElement(bodyFont);
		lines.addElement("Ioana Marin"); fonts.addElement(bodyFont);
		lines.addElement("Ana Moldovan"); fonts.addElement(bodyFont);
		lines.addElement("Dan Voicu"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Project Executive"); fonts.addElement(headingFont);
		lines.addElement("Sorin Neagu"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Sales"); fonts.addElement(headingFont);
		lines.addElement("Laura Stan"); fonts.addElement(bodyFont);
		lines.addElement("Maria Ene"); fonts.addElement(bodyFont);
		lines.addElement("Petru Barbu"); fonts.addElement(bodyFont);
		lines.addElement("Simona Cojocaru"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("Programmers"); fonts.addElement(headingFont);
		lines.addElement("Irina Lazar"); fonts.addElement(bodyFont);
		lines.addElement("Gelu Nistor"); fonts.addElement(bodyFont);
		lines.addElement("Lucian Dima"); fonts.addElement(bodyFont);
		lines.addElement("Costin Tudose"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		lines.addElement("QA Team"); fonts.addElement(headingFont);
		lines.addElement("Viorel Pop"); fonts.addElement(bodyFont);
		lines.addElement("Emil Rusu"); fonts.addElement(bodyFont);
		lines.addElement("Sergiu Matei"); fonts.addElement(bodyFont);
		lines.addElement("Cornel Badea"); fonts.addElement(bodyFont);
		lines.addElement("Adina Preda"); fonts.addElement(bodyFont);
		lines.addElement("Liviu Oprea"); fonts.addElement(bodyFont);
		lines.addElement("Horia Toma"); fonts.addElement(bodyFont);
		lines.addElement("Eugen Constantin"); fonts.addElement(bodyFont);
		lines.addElement("Dorin Manea"); fonts.addElement(bodyFont);
		lines.addElement("Aurel Ilie"); fonts.addElement(bodyFont);
		lines.addElement("\n"); fonts.addElement(bodyFont);
		
		// Must run after the lists are filled, since the timer is derived from the font and text of
		// every line.
		layoutLines();
	}
	
	/**
	 * Sets the start of the scroll at mid screen and the frame count until exit: one frame per
	 * pixel scrolled, covering the summed heights of the lines as paint wraps them, half a screen,
	 * and one heading line. For example, 100 one-line lines of 12 px on a 320 px screen with a
	 * 16 px heading gives 1200 + 160 + 16 = 1376 frames.
	 */
	private void layoutLines() {
		scrollY = Utils.getScreenHeight() / 2;
		timer = 0;
		// The loop runs over fonts and reads lines at the same index, so it relies on the two
		// vectors having equal size.
		for (int i = 0; i < fonts.size(); i++) {
			BitmapFont font = (BitmapFont) fonts.elementAt(i);
			timer += font.measureWrappedHeight((String) lines.elementAt(i), Display.canvas.getWidth());
		}
		timer += Utils.getScreenHeight() / 2;
		timer += Utils.getHeadingFont().getLineHeight();
	}

	public final void update() {
		// Checks before decrementing, so a timer of 1376 starts the transition on update 1378: the
		// updates before it see 1376 down to 0, and that one sees -1.
		if (timer < 0) App.screenManager.transition.start();
		timer--;
	}

	public final boolean paint(Graphics g) {
		// Draw background
		Utils.clearBackground(g);
		// Fills the screen white after the shared clear, giving the backdrop that the logo and the
		// text are drawn on.
		fillBackground(g, 0xffffff);
		
		// Draw logo
		Screen.drawImage(
			g, 
			logoImage,
			Display.canvas.getWidth() / 2 - logoImage.getWidth() / 2,
			Display.canvas.getHeight() / 2 - logoImage.getHeight() / 2,
			Graphics.TOP | Graphics.LEFT
		);
		
		// Draw scroll
		int offset = 0;
		// Stops at the first line whose top is at or below the canvas bottom, so lines still
		// waiting below the screen are neither measured nor drawn; offset is the summed height of
		// the lines above.
		for (int lineIndex = 0; lineIndex < lines.size() && scrollY + offset < Display.canvas.getHeight(); lineIndex++) {
			String line = (String) lines.elementAt(lineIndex);
			BitmapFont font = (BitmapFont) fonts.elementAt(lineIndex);
			// Wraps at the full canvas width, the same width layoutLines measured with, so the
			// drawn heights match the frame count.
			final int w = Display.canvas.getWidth();
			// Measured again every frame, but BitmapFont caches the segments per string, so only
			// the first measure splits each text. A line is drawn only while its bottom, scrollY +
			// offset + h, is below the top edge, and its x centers the widest wrapped row on the
			// canvas.
			final int h = font.measureWrappedHeight(line, w);
			
			// Draw line if visible
			if (scrollY + offset + h > 0)
				font.drawWrappedText(
					g, line, Display.canvas.getWidth() / 2 - font.measureWrappedWidth(line, w) / 2, scrollY + offset, w
				);
			
			// Compute line offsets
			offset += h;
		}
		// Move scroll up
		scrollY--;	
		
		return true;
	}
	/**
	 * Ignores the key and sets timer to -1, so the next update sees a negative count and starts
	 * the transition.
	 */
	public final void skip(int key) { timer = -1; }
	public final void onHide(int keyPressed) { }
	public final int getState() { return 0; }
}
