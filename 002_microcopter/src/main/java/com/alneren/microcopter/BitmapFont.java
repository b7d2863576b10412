package com.alneren.microcopter;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font implementation.
 * 
 * Draws texts by clipping the graphics context.
 * 
 * Supports line wrapping and word wrapping.
 * Words are splitted on spaces and dashes.
 * 
 * Speeds up word wrapping with cache.
 */
public final class BitmapFont {
	
	/**
	 * Bitmap font image.
	 */
	private Image glyphImage;
	/**
	 * Number of pixels between two glyphs.
	 */
	private int spacing;
	/**
	 * Number of pixels in a line.
	 */
	private int lineHeight;
	/**
	 * Array of character widths.
	 */
	private int[] charWidths;
	/**
	 * Number of glyphs per row, also the glyph cell size in pixels.
	 */
	private int cellSize;
	/**
	 * Words cache.
	 * [0] = start
	 * [1] = end
	 * [2] = width
	 */
	private final Hashtable segmentCache = new Hashtable();
	
	/**
	 * Loads font glyph image and property file.
	 */
	public BitmapFont(String imageName, String propsName) {
		// Result is discarded; the call only touches the default font.
		Font.getDefaultFont();
		// One width per char code 0..255; charWidth returns only the spacing for codes above that.
		charWidths = new int[256];
		glyphImage = Resources.loadImage(imageName);
		parseProps(new PropertyFile(propsName));
	}
	
	/**
	 * Parses character size properties.
	 */
	private void parseProps(PropertyFile props) {
		spacing = Integer.parseInt(props.get("espace"));
		lineHeight = Integer.parseInt(props.get("hauteur"));
		cellSize = Integer.parseInt(props.get("cellule"));
		for (int i = 0; i < charWidths.length; i++) {
			// Properties "0" to "255" must all be present and numeric, or parsing throws.
			charWidths[i] = Integer.parseInt(props.get(Integer.toString(i)));
		}
	}
	
	/**
	 * Draws a character at the specified position.
	 */
	private int drawChar(Graphics g, char ch, int x, int y) {
		// Save clip
		final int saveHeight = g.getClipHeight();
		final int saveWidth = g.getClipWidth();
		final int saveX = g.getClipX();
		final int saveY = g.getClipY();
		
		// Read glyph position & size
		final int srcWidth = charWidth(ch);
		// The glyph image is a grid of cellSize by cellSize cells in char code order; for example,
		// with cellSize 16 the char 'A' (65) is at column 1, row 4.
		final int srcX = ch % cellSize;
		final int srcY = ch / cellSize;
		
		// Set glyph clip
		g.setClip(x, y, srcWidth, lineHeight);
		// The sheet is offset so the wanted cell lands at (x, y) and the clip cuts off the rest.
		Screen.drawImage(
			g,
			glyphImage,
			x - (srcX * cellSize),
			y - (srcY * cellSize),
			Graphics.TOP | Graphics.LEFT
		);
		
		// Restore clip
		g.setClip(saveX, saveY, saveWidth, saveHeight);
		
		// Return width of glyph
		return srcWidth;
	}
	
	/**
	 * Draws text on canvas with the specified cursor position.
	 */
	public final void drawWrappedText(Graphics g, String text, int cx, int cy, int wrapWidth) {
		if (text == null) return;
		
		// Measure and cache text
		if (!segmentCache.containsKey(text)) segmentCache.put(text, computeSegments(text));
		
		// Draw text with the cursor
		// Clipping is used to show only the drawn character
		int[][] segments = ((int[][]) segmentCache.get(text));
		int x = cx;
		for (int segment = 0; segment < segments.length; segment++) {
			// Go to next line if word is off limits
			// and skip a lone space that would start the new line
			final int segmentWidth = segments[segment][2];
			// A wrapWidth of -1 disables wrapping; a segment wider than wrapWidth wraps once, unless
			// the line is still empty, and then draws past the limit. A segment that starts with a
			// line break does not wrap, as the break itself starts the new line.
			if (wrapWidth != -1 && x != cx && segmentWidth + x > wrapWidth + cx
				&& text.charAt(segments[segment][0]) != '\n' && text.charAt(segments[segment][0]) != '\r') {
				cy += lineHeight;
				x = cx;
				// A single space that caused the wrap is dropped so the new line does not start
				// indented.
				if (!(
					segments[segment][1] - segments[segment][0] == 1 && 
					text.charAt(segments[segment][0]) == ' '
				)) {
					;
				} else {
					continue;
				}
			}
			
			// Draw characters in word
			for (int i = segments[segment][0]; i < segments[segment][1]; i++) {
				char ch = text.charAt(i);
				if (ch == '\n' || ch == '\r') {
					// Line breaks
					cy += lineHeight;
					x = cx;
				} else {
					// Draw character
					drawChar(g, ch, x, cy);
					x += charWidth(ch);
				}
			}
		}
	}
	
	/**
	 * Draws a text on canvas with no wrapping limit.
	 */
	public final void drawText(Graphics g, String text, int cx, int cy) { 
		drawWrappedText(g, text, cx, cy, -1);
	}
	
	/**
	 * Wrapping algorithm.
	 * Split text into words and list them.
	 * Compute their total pixel length.
	 * Return array with word start, word end and word width;
	 * [segment][start, end, width]
	 */
	private int[][] computeSegments(String text) {
		// Get every limits and widths
		if (text.length() == 0) return new int[][] {{0,0,0}};
		
		Vector limits = new Vector();
		Vector widths = new Vector();
		int w = 0;
		
		limits.addElement(new Integer(0));
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (
				ch == '\n' || 
				ch == '\r' || 
				ch == ' ' ||
				ch == '-'
			) {
				limits.addElement(new Integer(i));
				widths.addElement(new Integer(w));
				w = 0;
				if (
					ch == ' ' ||
					ch == '-'
				) {
					limits.addElement(new Integer(i + 1));
					widths.addElement(new Integer(charWidth(ch)));
				} else if (i == text.length()-1) {
					// A closing line break gets its own empty segment, so it still counts.
					limits.addElement(new Integer(i + 1));
					widths.addElement(new Integer(0));
				}
			} else {
				w += charWidth(ch);
				if (i == text.length()-1) {
					limits.addElement(new Integer(i + 1));
					widths.addElement(new Integer(w));
				}
			}
		}
		
		// Convert it to a real array
		int[][] segments = new int[limits.size() - 1][3];
		if (segments.length == 0) return segments;
		for (int i = 0; i < limits.size() - 1; i++) {
			segments[i][0] = ((Integer) limits.elementAt(i)).intValue();
			segments[i][1] = ((Integer) limits.elementAt(i + 1)).intValue();
			segments[i][2] = ((Integer) widths.elementAt(i)).intValue();
		}
		return segments;
	}
	
	/**
	 * Returns line height in pixel.
	 */
	public final int getLineHeight() { return lineHeight; }
	
	/**
	 * Total string length without any wrapping needs.
	 */
	public final int measureWidth(String s) {
		int totalWidth = 0;
		for (int i = 0; i < s.length(); i++) {
			totalWidth += charWidth(s.charAt(i));
		}
		return totalWidth;
	}
	
	/**
	 * Return character total pixel width including spacing.
	 */
	private int charWidth(char ch) {
		// Chars outside the table still advance by the spacing.
		if (ch >= charWidths.length) {
			return spacing;
		} else {
			return charWidths[ch] + spacing;
		}
	}
	
	/**
	 * Gets the maximum length of a line in a wrapped text.
	 * Same wrapping algorithm as in drawWrappedText.
	 */
	public final int measureWrappedWidth(String text, int wrapWidth) {
		// If there is no width limit, only the line breaks end a line
		if (wrapWidth == -1) wrapWidth = Integer.MAX_VALUE;

		// Cache text
		if (!segmentCache.containsKey(text)) segmentCache.put(text, computeSegments(text));
		
		// The current line length as the maximum line found
		int maxWidth = 0;
		int x = 0;
		int[][] segments = ((int[][]) segmentCache.get(text));
		for (int segment = 0; segment < segments.length; segment++) {
			// Wrap if the word does not fit on the line
			if (segments[segment][2] + x > wrapWidth) {
				maxWidth = Math.max(maxWidth, x);
				x = 0;
				if (!(
					segments[segment][1] - segments[segment][0] == 1 && 
					text.charAt(segments[segment][0]) == ' '
						
				)) {
					;
				} else {
					continue;
				}
			}
			
			// Measure characters in word
			for (int i = segments[segment][0]; i < segments[segment][1]; i++) {
				char ch = text.charAt(i);
				if (ch == '\n' || ch == '\r') {
					maxWidth = Math.max(maxWidth, x);
					x = 0;
				} else {
					x += charWidth(ch);
				}
			}
		}
		
		// The last line is not counted in the loop, so it is compared here.
		return Math.max(maxWidth, x);
	}
	
	/**
	 * Same technique for the height of a wrapped text.
	 */
	public final int measureWrappedHeight(String text, int wrapWidth) {
		// Cache text
		if (!segmentCache.containsKey(text)) segmentCache.put(text, computeSegments(text));
		
		int x = 0;
		int y = 0;
		
		int[][] segments = ((int[][]) segmentCache.get(text));
		for (int segment = 0; segment < segments.length; segment++) {
			// Wrap if the word does not fit on the line
			final int segmentWidth = segments[segment][2];
			if (wrapWidth != -1 && x != 0 && segmentWidth + x > wrapWidth
				&& text.charAt(segments[segment][0]) != '\n' && text.charAt(segments[segment][0]) != '\r') {
				x = 0;
				y += lineHeight;
				if (!(
					segments[segment][1] - segments[segment][0] == 1 && 
					text.charAt(segments[segment][0]) == ' '
						
				)) {
					;
				} else {
					continue;
				}
			}
			
			// Measure characters in word
			for (int i = segments[segment][0]; i < segments[segment][1]; i++) {
				char ch = text.charAt(i);
				if (ch == '\n' || ch == '\r') {
					// Line breaks
					x = 0;
					y += lineHeight;
				} else {
					x += charWidth(ch);
				}
			}
		}
		
		// Count the last line
		return y + lineHeight;
	}
	
}
