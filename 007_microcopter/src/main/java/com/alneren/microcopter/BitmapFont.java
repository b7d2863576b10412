/*
 * Draws and measures text using a glyph sheet image, with per-character widths, line height and
 * cell size read from a metrics property file at construction. computeSegments splits each text
 * once into words, single spaces or hyphens, and runs that begin with a line break, each with a
 * precomputed width, and caches them in layoutCache. drawString walks these segments to place
 * glyphs. getWrappedHeight repeats drawString's wrap decisions to count lines, and getWrappedWidth
 * finds the widest wrapped line, so a caller can size a text block before drawing it at the same
 * maxWidth.
 */
package com.alneren.microcopter;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private int spaceWidth;
    private int lineHeight;
    private int[] charWidths;
    private Image glyphImage;
    /**
     * Serves both as the number of glyph cells in each row of glyphImage and as the size in pixels
     * of each square cell.
     */
    private int cellSize;
    /**
     * Keyed by text, one per font, since segment widths depend on the font; entries are never
     * removed.
     */
    private final Hashtable layoutCache = new Hashtable();

    public BitmapFont(String imagePath, String metricsPath) {
        Font.getDefaultFont();
        this.charWidths = new int[256];
        this.glyphImage = ImageLoader.load(imagePath);
        PropertyTable properties = new PropertyTable(metricsPath);
        // The keys are fixed: espace, hauteur, cellule, then the codes 0 to 255 for glyph widths.
        // Any value that is not a decimal integer makes parseInt throw NumberFormatException, and
        // the font is not built.
        this.spaceWidth = Integer.parseInt(properties.getValue("espace"));
        this.lineHeight = Integer.parseInt(properties.getValue("hauteur"));
        this.cellSize = Integer.parseInt(properties.getValue("cellule"));

        for(int i = 0; i < this.charWidths.length; ++i) {
            this.charWidths[i] = Integer.parseInt(properties.getValue(Integer.toString(i)));
        }

    }

    private int drawChar(Graphics graphics, char c, int x, int y) {
        int clipHeight = graphics.getClipHeight();
        int clipWidth = graphics.getClipWidth();
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int width = this.getCharWidth(c);
        // With cellSize 16, 'A' (65) is column 1, row 4, so the sheet is drawn at (x - 16, y - 64)
        // and the clip leaves only that cell visible at (x, y).
        int column = c % this.cellSize;
        int row = c / this.cellSize;
        graphics.setClip(x, y, width, this.lineHeight);
        GameScene.drawImage(graphics, this.glyphImage, x - column * this.cellSize, y - row * this.cellSize, Graphics.TOP | Graphics.LEFT);
        // Restores the caller's clip, because setClip replaces the clip rather than intersecting
        // it.
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        return width;
    }

    /**
     * maxWidth -1 disables wrapping. Otherwise a segment that would pass x + maxWidth starts a new
     * line, unless the line is still empty or the segment starts with a line break (which starts
     * the new line itself), and a lone space at the wrap point is dropped.
     */
    public final void drawString(Graphics graphics, String text, int x, int y, int maxWidth) {
        // A null text draws nothing; any other text is segmented on first use and reused from
        // layoutCache after that.
        if (text != null) {
            if (!layoutCache.containsKey(text)) {
                layoutCache.put(text, this.computeSegments(text));
            }

            int[][] segments = (int[][])layoutCache.get(text);
            int cursorX = x;

            for(int i = 0; i < segments.length; ++i) {
                int segmentWidth = segments[i][2];
                // With x 10 and maxWidth 50, a 40-wide word followed by a 4-wide space leaves
                // cursorX at 54. A 30-wide word then gives 84 > 60, so drawing moves down one
                // lineHeight and restarts at x.
                if (maxWidth != -1 && cursorX != x && segmentWidth + cursorX > maxWidth + x
                        && text.charAt(segments[i][0]) != '\n' && text.charAt(segments[i][0]) != '\r') {
                    y += this.lineHeight;
                    cursorX = x;
                    if (segments[i][1] - segments[i][0] == 1 && text.charAt(segments[i][0]) == ' ') {
                        continue;
                    }
                }

                // Break characters are not drawn; each one moves down one lineHeight and back to
                // x.
                for(int j = segments[i][0]; j < segments[i][1]; ++j) {
                    char c = text.charAt(j);
                    if (c != '\n' && c != '\r') {
                        this.drawChar(graphics, c, cursorX, y);
                        cursorX += this.getCharWidth(c);
                    } else {
                        y += this.lineHeight;
                        cursorX = x;
                    }
                }
            }

        }
    }

    public final void drawString(Graphics graphics, String text, int x, int y) {
        this.drawString(graphics, text, x, y, -1);
    }

    /**
     * Splits the text at spaces, hyphens and line breaks into segments
     * of {start, end, width}.
     */
    private int[][] computeSegments(String text) {
        if (text.length() == 0) {
            return new int[][]{{0, 0, 0}};
        } else {
            Vector starts = new Vector();
            Vector widths = new Vector();
            int wordWidth = 0;
            starts.addElement(new Integer(0));

            // For "ab cd" this yields starts 0, 2, 3, 5 and the widths of "ab", the space and
            // "cd", giving segments {0,2}, {2,3} and {3,5}.
            for(int i = 0; i < text.length(); ++i) {
                char c = text.charAt(i);
                if (c != '\n' && c != '\r' && c != ' ' && c != '-') {
                    wordWidth += this.getCharWidth(c);
                    if (i == text.length() - 1) {
                        starts.addElement(new Integer(i + 1));
                        widths.addElement(new Integer(wordWidth));
                    }
                } else {
                    // A separator closes the current word. A space or hyphen becomes its own
                    // one-character segment, while a line break opens the next segment, so the
                    // break and the following word share one segment whose width covers only the
                    // word.
                    starts.addElement(new Integer(i));
                    widths.addElement(new Integer(wordWidth));
                    if (c == ' ' || c == '-') {
                        starts.addElement(new Integer(i + 1));
                        widths.addElement(new Integer(this.getCharWidth(c)));
                    } else if (i == text.length() - 1) {
                        // A closing line break gets its own empty segment, so it still counts.
                        starts.addElement(new Integer(i + 1));
                        widths.addElement(new Integer(0));
                    }

                    wordWidth = 0;
                }
            }

            int[][] segments;
            // starts holds one more entry than widths, and each pair of neighbouring starts bounds
            // one segment. Two separators in a row give an empty zero-width segment.
            if ((segments = new int[starts.size() - 1][3]).length != 0) {
                for(int j = 0; j < starts.size() - 1; ++j) {
                    segments[j][0] = (Integer)starts.elementAt(j);
                    segments[j][1] = (Integer)starts.elementAt(j + 1);
                    segments[j][2] = (Integer)widths.elementAt(j);
                }
            }

            return segments;
        }
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    public final int getStringWidth(String text) {
        int width = 0;

        for(int i = 0; i < text.length(); ++i) {
            width += this.getCharWidth(text.charAt(i));
        }

        return width;
    }

    /**
     * The advance is the table width plus spaceWidth, so a glyph 5 wide with spaceWidth 1 takes 6
     * pixels; codes 256 and up take spaceWidth alone.
     */
    private int getCharWidth(char c) {
        return c >= this.charWidths.length ? this.spaceWidth : this.charWidths[c] + this.spaceWidth;
    }

    public final int getWrappedWidth(String text, int maxWidth) {
        if (maxWidth == -1) {
            return this.getStringWidth(text);
        } else {
            if (!layoutCache.containsKey(text)) {
                layoutCache.put(text, this.computeSegments(text));
            }

            int[][] segments = (int[][])layoutCache.get(text);
            int widest = 0;
            int lineWidth = 0;

            for(int i = 0; i < segments.length; ++i) {
                // Unlike drawString, this also breaks on an empty line and on segments that start
                // with a break. With maxWidth 50 and "hello world" measuring 40, 4 and 30 pixels,
                // the lines measure 44 and 30, so 44 is returned.
                if (segments[i][2] + lineWidth > maxWidth) {
                    widest = Math.max(widest, lineWidth);
                    lineWidth = 0;
                    if (segments[i][1] - segments[i][0] == 1 && text.charAt(segments[i][0]) == ' ') {
                        continue;
                    }
                }

                for(int j = segments[i][0]; j < segments[i][1]; ++j) {
                    char c = text.charAt(j);
                    if (c != '\n' && c != '\r') {
                        lineWidth += this.getCharWidth(c);
                    } else {
                        widest = Math.max(widest, lineWidth);
                        lineWidth = 0;
                    }
                }
            }

            return Math.max(widest, lineWidth);
        }
    }

    public final int getWrappedHeight(String text, int maxWidth) {
        if (!layoutCache.containsKey(text)) {
            layoutCache.put(text, this.computeSegments(text));
        }

        int[][] segments = (int[][])layoutCache.get(text);
        int lineWidth = 0;
        int height = 0;

        for(int i = 0; i < segments.length; ++i) {
            int segmentWidth = segments[i][2];
            if (maxWidth != -1 && lineWidth != 0 && segmentWidth + lineWidth > maxWidth
                    && text.charAt(segments[i][0]) != '\n' && text.charAt(segments[i][0]) != '\r') {
                height += this.lineHeight;
                lineWidth = 0;
                if (segments[i][1] - segments[i][0] == 1 && text.charAt(segments[i][0]) == ' ') {
                    continue;
                }
            }

            for(int j = segments[i][0]; j < segments[i][1]; ++j) {
                char c = text.charAt(j);
                if (c != '\n' && c != '\r') {
                    lineWidth += this.getCharWidth(c);
                } else {
                    height += this.lineHeight;
                    lineWidth = 0;
                }
            }
        }

        // The last line always counts, so "" measures one lineHeight and "\n" measures two, since
        // its break segment ends the first line.
        return height + this.lineHeight;
    }
}
