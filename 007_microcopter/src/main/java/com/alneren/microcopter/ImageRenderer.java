package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers; drawImage resolves the anchor from the given size and draws from the
 * top-left corner.
 */
public final class ImageRenderer {

    public static void drawImage(Graphics g, Image image, int width, int height, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        }
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void fillTriangle(Graphics g, int x1, int y1, int x2, int y2, int x3, int y3) {
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /** Fills the triangle between a centre point and one edge of a polygon. */
    public static void drawTriangle(Graphics g, int cx, int cy, int x1, int y1, int x2, int y2) {
        fillTriangle(g, cx, cy, x1, y1, x2, y2);
    }

    public static void fillRect(Graphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public static void drawRect(Graphics g, int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public static void translate(Graphics g, int dx, int dy) {
        g.translate(dx, dy);
    }
}
