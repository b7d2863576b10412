/*
 * Draws an actor as a filled polygon instead of an image. paint turns each fixed-point vertex of
 * shape into pixels, rotating it by the actor's rotation matrix unless that is the identity, and
 * shifts it by the pixel position. The outline is filled as triangles spread from that position,
 * and a single vertex gives a 2×2 square. Because place() keeps no main sprite, syncSprites moves
 * and animates only the optional overlay, centered on the clamped target.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;

public final class PolygonSprite extends MovingActor {
    /**
     * The seventh argument is not forwarded: the superclass gets 0 in its place and true as its
     * last argument.
     */
    public PolygonSprite(String descr, int x, int y, String typeName, boolean alive, int forceX, int ignoredValue, boolean reportsHit, int initialAngle, int limit) {
        super(descr, x, y, typeName, alive, forceX, 0, reportsHit, initialAngle, limit, true);
    }

    /**
     * Overridden to keep no main sprite or frame sequence; x and y are not used.
     */
    protected final void place(int x, int y) {
        this.sprite = null;
        this.frameSequence = null;
    }

    protected final void updateFrame() {
        // A non-directional actor inside bounds has its heading reset to 0 on every frame.
        if (!this.def.directional && !this.isOutOfBounds()) {
            this.setHeading(0);
        }

    }

    public final void paint(Graphics graphics) {
        if (this.alive) {
            graphics.setColor(this.def.red[0], this.def.green[0], this.def.blue[0]);
            Point[] vertices = this.shape.vertices;
            Matrix2D transform = this.rotation;
            Point[] points = new Point[vertices.length];
            Point center = this.pixelPosition();

            int i;
            for(i = 0; i < vertices.length; ++i) {
                // An identity rotation skips the matrix multiply and converts a copy of the vertex
                // with fromFixed.
                if (transform == Matrix2D.IDENTITY) {
                    points[i] = (new Point(vertices[i])).fromFixed();
                } else {
                    points[i] = vertices[i].transformed(transform).fromFixed20();
                }

                points[i].addInPlace(center);
            }

            if (points.length == 1) {
                graphics.fillRect(points[0].x, points[0].y, 2, 2);
            } else {
                // fan of triangles from the center to each edge
                for(i = 0; i < points.length; ++i) {
                    int x1 = points[i].x;
                    int y1 = points[i].y;
                    int x2;
                    int y2;
                    if (i + 1 < points.length) {
                        x2 = points[i + 1].x;
                        y2 = points[i + 1].y;
                    } else {
                        // The last edge joins back to the first vertex, which closes the polygon.
                        x2 = points[0].x;
                        y2 = points[0].y;
                    }

                    ImageRenderer.drawTriangle(graphics, center.x, center.y, x1, y1, x2, y2);
                }
            }

            if (this.overlay != null) {
                this.overlay.paint(graphics);
            }

        }
    }

    protected final void syncSprites() {
        this.clampTarget();
        Point position = this.getTarget();
        if (this.overlay != null) {
            this.overlay.setPosition(FixedMath.fromFixed(position.x) - this.overlay.getWidth() / 2, FixedMath.fromFixed(position.y) - this.overlay.getHeight() / 2);
            this.overlay.nextFrame();
        }

    }

    protected final boolean isSettled() {
        return false;
    }
}
