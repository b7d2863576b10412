package com.alneren.microcopter;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font drawn from a single glyph sheet laid out as a grid of cellSize-wide square cells,
 * one per code 0-255, indexed by character code.
 */
public final class BitmapFont {

	private Image image;
	private int lineHeight;
	private int spacing;
	private int[] charWidths;
	private int cellSize;

	/** Mémorise les lignes des chaines de caractères pour ne pas refaire le calcul deux fois. */
	private final Hashtable layoutCache = new Hashtable();

	public BitmapFont(final String imagePath, final String charSizeFile) {
		Font.getDefaultFont();
		charWidths = new int[256];
		image = ImageLoader.load(imagePath);
		PropertyReader properties = new PropertyReader(charSizeFile);
		spacing = Integer.parseInt(properties.get("espace"));
		lineHeight = Integer.parseInt(properties.get("hauteur"));
		cellSize = Integer.parseInt(properties.get("cellule"));
		for (int i = 0; i < charWidths.length; i++) {
			// Every code 0-255 must have a width entry in the size file, or parseInt fails and the
			// font cannot be built.
			charWidths[i] = Integer.parseInt(properties.get(Integer.toString(i)));
		}
	}

	private int drawChar(final Graphics g, final char c, final int x, final int y) {
		int oldClipHeight, oldClipWidth, oldClipX, oldClipY, delta;
		oldClipHeight = g.getClipHeight();
		oldClipWidth = g.getClipWidth();
		oldClipX = g.getClipX();
		oldClipY = g.getClipY();
		delta = getCharAdvance(c);
		// Glyph position in the sheet: with cellSize 16, 'A' (65) sits at column 1, row 4.
		int cellX = c % cellSize;
		int cellY = c / cellSize;
		// Clip to one glyph box so that only this cell of the sheet shows; the caller's clip is
		// restored afterwards.
		g.setClip(x, y, delta, lineHeight);
		Screen.drawImage(g, image, x - cellX * cellSize, y - cellY * cellSize, Graphics.TOP | Graphics.LEFT);
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		return delta;
	}

	/**
	 * Affiche la chaîne à l'écran.
	 * 
	 * @param g le contexte graphique
	 * @param s la chaine
	 * @param sx la coordonnée x de la chaine
	 * @param sy la coordonnée y de la chaine
	 * @param sw la largeur max. ou -1 si non limité
	 */
	public final void drawString(final Graphics g, final String s, int sx, final int sy, final int sw) {
		if (s == null) {
			return;
		}
		// Each font caches layouts by string content, since segment widths depend on the font; the
		// cache is never cleared, so each distinct string keeps its segments for the font's lifetime.
		if (!layoutCache.containsKey(s)) {
			layoutCache.put(s, layoutLines(s));
		}
		int[][] lines = (int[][]) layoutCache.get(s);
		int h = sy;
		int x = sx;
		for (int i = 0; i < lines.length; i++) {
			int w = lines[i][2];
			// Wrapping happens only between segments; a single segment wider than sw is still
			// drawn whole and overflows.
			if (sw != -1 && x != sx && w + x > sx + sw) { // retour à la ligne forcé car on dépasse
				h += lineHeight;
				x = sx;
				// ne pas commencer la nouvelle ligne par un espace
				if (lines[i][1] - lines[i][0] == 1 && s.charAt(lines[i][0]) == ' ') {
					continue;
				}
			}
			for (int j = lines[i][0]; j < lines[i][1]; j++) {
				char c = s.charAt(j);
				// Newlines inside a segment move down one line; they are never drawn and advance
				// zero.
				if (c == '\n' || c == '\r') { // retour à la ligne forcé par le texte
					h += lineHeight;
					x = sx;
				}
				else {
					drawChar(g, c, x, h);
					x += getCharAdvance(c);
				}
			}
		}
	}

	public final void drawString(final Graphics g, final String s, final int sx, final int sy) {
		drawString(g, s, sx, sy, -1);
	}

	/**
	 * Splits the string into breakable segments {start, end, width}; a break is allowed after a
	 * newline, a space or a hyphen, before a space or hyphen, and at the end. "ab cd" gives "ab",
	 * " ", "cd".
	 */
	private int[][] layoutLines(final String s) {
		if (s.length() == 0) {
			// An empty string yields one empty zero-width segment so callers always get at least
			// one entry.
			return new int[][] { { 0, 0, 0 } };
		}
		Vector lines = new Vector();
		lines.addElement(new Integer(0));
		for (int i = 0; i < s.length(); i++) {
			char c1 = s.charAt(i);
			char c2 = i < s.length() - 1 ? s.charAt(i + 1) : '\0';
			// si espace après : on peut commencer une nouvelle ligne entre les deux
			if (
				i == s.length() - 1 // dernier caractère de la chaine
					|| c1 == '\n' || c1 == '\r' // caractère de fin de ligne forcée
					|| c2 == ' ' || c2 == '-' // espace entre les deux (ou saut de ligne si le mot dépasse le bord)
					|| c1 == ' ' || c1 == '-' // idem coupure après espace pour rester au plus proche du bord
			) {
				lines.addElement(new Integer(i + 1));
			}
		}
		int[][] rangeAndWidth = new int[lines.size() - 1][3];
		if (rangeAndWidth.length != 0) {
			for (int i = 0; i < lines.size() - 1; i++) {
				rangeAndWidth[i][0] = ((Integer) lines.elementAt(i)).intValue();
				rangeAndWidth[i][1] = ((Integer) lines.elementAt(i + 1)).intValue();
				rangeAndWidth[i][2] = getStringWidth(s.substring(rangeAndWidth[i][0], rangeAndWidth[i][1]));
			}
		}
		return rangeAndWidth;
	}

	/** @return la hauteur d'une ligne */
	public final int getLineHeight() {
		return lineHeight;
	}

	/** @return la largeur d'un texte sur une ligne sans retour à la ligne */
	public final int getStringWidth(final String s) {
		int d = 0;
		for (int i = 0; i < s.length(); i++) {
			d += getCharAdvance(s.charAt(i));
		}
		return d;
	}

	private final int getCharAdvance(final char c) {
		if (c == '\n' || c == '\r') {
			return 0;
		}
		else if (c >= charWidths.length) {
			return spacing;
		}
		else {
			return charWidths[c] + spacing;
		}
	}

	/** @return la plus grande largeur du texte en retour à la ligne */
	public final int getWrappedWidth(final String s, final int w) {
		// -1 means no width limit, matching drawString.
		if (w == -1) {
			return getWrappedWidth(s, Integer.MAX_VALUE);
		}
		if (!layoutCache.containsKey(s)) {
			layoutCache.put(s, layoutLines(s));
		}
		int[][] lines = (int[][]) layoutCache.get(s);
		int maxd = 0;
		int d = 0;
		for (int i = 0; i < lines.length; i++) {
			int l = lines[i][2];
			// Last character of the segment ('\0' for the empty string's one empty segment); a
			// trailing newline closes the current line.
			char c2 = lines[i][1] > 0 ? s.charAt(lines[i][1] - 1) : '\0';
			// Must mirror the wrapping rule in drawString so measured sizes match what is drawn.
			if (l + d > w) { // retour à la ligne forcé car on dépasse
				maxd = Math.max(maxd, d);
				d = 0;
				// ne pas commencer la nouvelle ligne par un espace
				if (lines[i][1] - lines[i][0] == 1 && s.charAt(lines[i][0]) == ' ') {
					continue;
				}
			}
			d += l;
			if (c2 == '\n' || c2 == '\r' || i == lines.length - 1) {
				maxd = Math.max(maxd, d);
				d = 0;
			}
		}
		return maxd;
	}

	/** @return la hauteur d'un texte ayant toutes les lignes d'une taille donnée */
	public final int getWrappedHeight(final String s, final int w) {
		if (!layoutCache.containsKey(s)) {
			layoutCache.put(s, layoutLines(s));
		}
		int[][] lines = (int[][]) layoutCache.get(s);
		int h = 0;
		int d = 0;
		for (int i = 0; i < lines.length; i++) {
			int l = lines[i][2];
			char c2 = lines[i][1] > 0 ? s.charAt(lines[i][1] - 1) : '\0';
			// Same wrapping rule as drawString; each forced wrap and each closed line adds one
			// lineHeight.
			if (d != 0 && l + d > w) { // retour à la ligne forcé car on dépasse
				d = 0;
				h += lineHeight;
				// ne pas commencer la nouvelle ligne par un espace
				if (lines[i][1] - lines[i][0] == 1 && s.charAt(lines[i][0]) == ' ') {
					continue;
				}
			}
			d += l;
			if (c2 == '\n' || c2 == '\r' || i == lines.length - 1) {
				d = 0;
				h += lineHeight;
			}
		}
		return h;
	}

}
