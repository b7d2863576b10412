/*
 * Builds and removes a rope of up to three Rope bodies hanging under a helicopter. segments holds
 * the bodies and links the Contacts joining each one to the body above, with index 0 tying the
 * first segment to the helicopter's current state. extend grows the rope one segment per call or
 * tears it all down. paint draws each segment's outline, and updateAnchors passes segment offsets
 * to caught actors.
 */
package com.alneren.microcopter;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;

public final class RopeBuilder {
	private PhysicsWorld world;
	private Stack segments;
	private Stack links;
	private boolean building;
	private Helicopter helicopter;

	public RopeBuilder(PhysicsWorld world, Helicopter helicopter) {
		this.segments = new Stack();
		this.world = world;
		this.helicopter = helicopter;
		this.links = new Stack();
		this.building = false;
	}

	/**
	 * Adds a rope segment, or drops the whole rope once it is full or
	 * its end has caught an actor.
	 */
	public final void extend() {
		// Teardown happens on the call after the third segment, or once the last segment has
		// caught something; building is cleared first so isAnchoredTo reports false afterwards.
		if (this.segments.size() >= 3
			|| (!this.segments.isEmpty() && isAnchoredTo(null))) {
			this.building = false;
			for (int t = 0; t < this.segments.size(); t++) {
				Rope step = (Rope) this.segments.elementAt(t);
				// A failing detach is printed, and the remaining segments are still detached.
				try {
					step.detach();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			this.segments.removeAllElements();
			for (int q = 0; q < this.links.size(); q++) {
				Contact presenceLink = (Contact) this.links.elementAt(q);
				this.world.removeContact(presenceLink);
			}
			this.links.removeAllElements();
		}
		else {
			try {
				this.building = true;
				boolean first = this.segments.isEmpty();
				Rope segment = new Rope(this.world);
				segment.init(this.world,
						ropeShape,
						0,
						0,
						FixedMath.toFixed(1) / 10,
						false);
				
				Point pos;
				// The first segment hangs 12 pixels below the helicopter and each later one 8
				// below the previous, the height of ropeShape.
				if (first) {
					pos = new Point(this.helicopter.currentState.position);
					pos.addXY(0, FixedMath.toFixed(12));
				}
				else {
					Rope prevLink = (Rope) this.segments.peek();
					// Only the newest segment stays enabled.
					prevLink.enabled = false;
					pos = new Point(prevLink.position);
					pos.addXY(0, FixedMath.toFixed(8));
				}
				segment.attachTo(pos, 0);

				Contact link;
				// The link is built while peek still returns the previous segment, so the new
				// segment is pushed only afterwards.
				if (first)
					link = new Contact(this.helicopter.currentState,
							segment,
							this.helicopter.currentState.position);
				else link = new Contact((Copter) this.segments.peek(),
							segment,
							((Copter) this.segments.peek()).position);
				this.links.push(link);
				
				this.world.addContact(link);
				this.segments.push(segment);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A 2 by 8 pixel rectangle centred on the origin, converted to fixed-point.
	 */
	private static final PolygonShape ropeShape =
		new PolygonShape(FixedMath.toFixedAll(new Point[] {
			new Point(-1, -4),
			new Point(1, -4),
			new Point(1, 4),
			new Point(-1, 4)}), true);

	public final void paint(Graphics graphics) {
		for (int z = 0; z < this.segments.size(); z++) {
			// Attached segments are drawn red (0xFF0000) and the others 0xFFCC00.
			graphics.setColor(((Rope) this.segments.elementAt(z)).attached
				? 16711680
				: 16763904);
			PolygonShape shape = ((Rope) this.segments.elementAt(z)).shape;
			Point origin = ((Rope) this.segments.elementAt(z)).pixelPosition();
			Matrix2D matrix = ((Rope) this.segments.elementAt(z)).rotation;

			Point[] allVertices = new Point[shape.vertices.length];
			for (int t = 0; t < shape.vertices.length; t++) {
				// Unrotated vertices are only converted; rotated ones go through transformed and
				// fromFixed20 before being offset by the pixel position.
				if (matrix == Matrix2D.IDENTITY)
					allVertices[t] = new Point(shape.vertices[t]).fromFixed();
				else allVertices[t] =
								shape.vertices[t].transformed(matrix).fromFixed20();
				allVertices[t].addInPlace(origin);
			}

			if (allVertices.length == 1) {
				graphics.fillRect(allVertices[0].x,
						allVertices[0].y,
						2,
						2);
				continue;
			}

			// Starting p at the last vertex closes the outline with the edge back to vertex 0.
			int p = allVertices.length - 1;
			for (int u = 0; u < allVertices.length; u++) {
				graphics.drawLine(allVertices[p].x,
						allVertices[p].y,
						allVertices[u].x,
						allVertices[u].y);
				p = u;
			}
		}
	}

	public final void updateAnchors() {
		for (int e = 0; e < this.segments.size(); e++) {
			Rope segment = (Rope) this.segments.elementAt(e);
			// Only caught actors without a behaviour receive the segment's offset.
			if (segment.caught != null
				&& segment.caught.behavior == null) segment.caught.accumulate(segment.offset);
		}
	}

	public final boolean isBuilding() {
		return this.building;
	}

	/**
	 * Whether the last segment holds the given actor, or any actor when
	 * none is given.
	 */
	public final boolean isAnchoredTo(MovingActor anchor) {
		boolean fixed = false;
		// Outside building this is false; otherwise it checks the newest segment's caught actor.
		if (this.building) {
			fixed = anchor == null
				? ((Rope) this.segments.peek()).caught != null
				: ((Rope) this.segments.peek()).caught != null
					&& ((Rope) this.segments.peek()).caught == anchor;
		}
		return fixed;
	}

	/**
	 * Needs at least one segment. The new contact goes to index 0 of links, where detachStart
	 * removes it, so the two calls pair up around the helicopter-to-rope joint.
	 */
	public final void attachStart() {
		Contact link = new Contact(this.helicopter.currentState,
				(Body) this.segments.elementAt(0),
				this.helicopter.currentState.position);
		this.links.insertElementAt(link, 0);
		try {
			this.world.addContact(link);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void detachStart() {
		Contact link = (Contact) this.links.elementAt(0);
		this.world.removeContact(link);
		this.links.removeElementAt(0);
	}
}
