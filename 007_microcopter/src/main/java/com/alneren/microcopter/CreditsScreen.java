/*
 * Runs the credits roll: a logo centered on a filled background, with text lines that move up one
 * pixel per render() call, each line centered and wrapped to the canvas width in its own font. The
 * constructor fills the parallel Vectors lines and lineFonts, then layout() sets startY and the
 * frame budget from the lines' wrapped heights. update() counts that budget down and calls the
 * game MIDlet's quit() once the count is negative.
 */
package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Credits text scrolling over the logo. A key press ends the screen.
 */
public final class CreditsScreen extends GameScene {
    /**
     * Frames left before the screen quits; update() decrements it once per call and quits once it
     * is below zero.
     */
    private int framesLeft;
    private Image logoImage = ImageLoader.load("/logo_alneren.png");
    /**
     * Top of the first line. It starts at half the screen height and loses one per render(), so it
     * goes negative as the text leaves the top.
     */
    private int startY;
    /**
     * Parallel to lineFonts: index i of each gives one line's text and font. layout() iterates
     * lineFonts and render() iterates lines, so both must keep the same size.
     */
    private Vector lines;
    private Vector lineFonts;

    public CreditsScreen() {
        BitmapFont regularFont = GameEngine.getFont();
        BitmapFont boldFont = GameEngine.getBoldFont();
        this.lines = new Vector();
        this.lineFonts = new Vector();
        // Headings are paired with boldFont and the entries under them with regularFont.
        this.lines.addElement("Microcopter");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("©2010 Examplesoft and Sample Publishing Group");
        this.lineFonts.addElement(regularFont);
        // A "\n" entry is a spacer. drawString draws no glyph for it, yet getWrappedHeight counts
        // an empty first line plus the break, so it adds two regular line heights.
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Development");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Alice Example");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Bob Sample");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Game design");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Carol Placeholder");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Graphics");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Dave Fictional");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Music");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Erin Madeup");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("www.examplesoft.example");
        this.lineFonts.addElement(regularFont);
        // Together with the next entry, these two spacers leave four regular line heights of gap
        // before the following heading.
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("SPG HEADQUARTERS");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("CEO");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Frank Invented");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Head of Sales");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Grace Dummy");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Head of Production");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Heidi Mockname");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Executive Producer");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Ivan Standin");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Sales South Europe");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Judy Nobody");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Sales North America");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Kevin Someone");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Sales UK");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Laura Anyone");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Sales OEM");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Mike Testcase");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("SPG REGIONAL OFFICE");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Operation Manager");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Nora Sampleton");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Support Services Manager");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Oscar Exampleson");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Marketing");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Paula Fakename");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Quinn Pseudo");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Rita Generic");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Sam Typical");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Project Executive");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Tina Average");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Sales");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Uma Ordinary");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Victor Common");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Wendy Plain");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Xavier Blank");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Programmers");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Yara Unnamed");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Zack Nameless");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Amy Tester");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Ben Coder");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("QA Team");
        this.lineFonts.addElement(boldFont);
        this.lines.addElement("Cleo Checker");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Eli Verifier");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Fay Inspector");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Gus Reviewer");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Hana Auditor");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Ian Prober");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Jill Examiner");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Karl Assessor");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Lena Monitor");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("Milo Observer");
        this.lineFonts.addElement(regularFont);
        this.lines.addElement("\n");
        // This final spacer adds blank height after the last entry, which lengthens the roll
        // computed by layout().
        this.lineFonts.addElement(regularFont);
        // Must run after all lines are added, because the scroll duration is summed from lines
        // and lineFonts.
        this.layout();
    }

    /**
     * Sets the text start at mid-screen and the frame count until the last line is gone: the
     * heights of all lines as render() wraps them, plus half the screen and one bold line height.
     */
    private void layout() {
        this.startY = GameEngine.getScreenHeight() / 2;
        // number of ticks until the whole text has scrolled past
        this.framesLeft = 0;

        // Wraps at the canvas width, the same width render() uses, so the summed heights equal the
        // total offset that render() advances through.
        for (int i = 0; i < this.lineFonts.size(); ++i) {
            BitmapFont font = (BitmapFont) this.lineFonts.elementAt(i);
            this.framesLeft += font.getWrappedHeight((String) this.lines.elementAt(i), GameBase.canvas.getWidth());
        }

        // Example: a screen height of 320 and lines totalling 1000 pixels give startY 160; with a
        // bold line height of 12, framesLeft becomes 1172. After 1160 renders startY is -1000, so
        // the last line's bottom has reached the top, and 12 more frames pass before the end.
        this.framesLeft += GameEngine.getScreenHeight() / 2;
        this.framesLeft += GameEngine.getBoldFont().getLineHeight();
    }

    public final void update() {
        // The check comes before the decrement, so a counter of 2 passes three calls (2 to 1, 1 to
        // 0, 0 to -1) and the fourth call quits.
        if (this.framesLeft < 0) {
            GameManager.instance.gameMidlet.quit();
        }

        --this.framesLeft;
    }

    public final boolean render(Graphics graphics) {
        GameEngine.resetGraphics(graphics);
        this.fillScreen(graphics, 16777215);
        // The logo is drawn before the text, so the credits scroll over it; it is centered using
        // the canvas size.
        GameScene.drawImage(graphics, this.logoImage, GameBase.canvas.getWidth() / 2 - this.logoImage.getWidth() / 2, GameBase.canvas.getHeight() / 2 - this.logoImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        int offset = 0;

        // Stops at the first line whose top is at or below the canvas bottom, so lines not yet on
        // screen are neither measured nor drawn.
        for (int i = 0; i < this.lines.size() && this.startY + offset < GameBase.canvas.getHeight(); ++i) {
            String text = (String) this.lines.elementAt(i);
            BitmapFont font = (BitmapFont) this.lineFonts.elementAt(i);
            int width = GameBase.canvas.getWidth();
            int height = font.getWrappedHeight(text, width);
            // A line whose bottom is at or above y 0 has scrolled off and is skipped, but its
            // height is still added to offset so later lines keep their places. With startY -50,
            // offset 30 and height 12, the bottom is -8 and nothing is drawn.
            if (this.startY + offset + height > 0) {
                // The x is centered on the widest wrapped line, so when a line wraps, each piece
                // starts at that same left edge rather than being centered by itself.
                font.drawString(graphics, text, GameBase.canvas.getWidth() / 2 - font.getWrappedWidth(text, width) / 2, this.startY + offset, width);
            }

            offset += height;
        }

        // Scroll speed is one pixel per rendered frame, the same rate at which update() counts down
        // framesLeft.
        --this.startY;
        return true;
    }

    public final void onKeyPressed(int keyCode) {
        // A negative counter makes the next update() call quit.
        this.framesLeft = -1;
    }

    public final void onKeyReleased(int keyCode) {
    }

    public final int getNextScene() {
        return 0;
    }
}
