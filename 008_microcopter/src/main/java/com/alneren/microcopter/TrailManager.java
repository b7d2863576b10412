/*
 * Builds and tears down a chain of up to three projectiles below the stage's helicopter, each
 * joined to the one above it by a Link registered with the Game. projectileStack and linkStack
 * grow together, with the newest entry on top. launchProjectile either adds one more link or, when
 * the chain is full or already targeting, retires the whole chain. paint draws every projectile
 * outline, updateTargets steps targets that lack a behaviour, and attachLink and detachLink add
 * and remove the bottom link between the helicopter and the first projectile.
 */
package com.alneren.microcopter;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;

public final class TrailManager {

	private Game game;
	private Stage stage;
	private Stack projectileStack;
	private Stack linkStack;
	/**
	 * Set true when a launch starts and false only on teardown; isTargeting answers false while it
	 * is false.
	 */
	private boolean launching;
	private static final Polygon shapeOutline = new Polygon(MathUtil.cloneVectors(new Vector2[]{
			new Vector2(-1, -4),
			new Vector2(1, -4),
			new Vector2(1, 4),
			new Vector2(-1, 4)
	}), true);

	
	public TrailManager(Game gm, Stage currentWorld) {
		projectileStack = new Stack();
		game = gm;
		stage = currentWorld;
		linkStack = new Stack();
		launching = false;
	}
	
	/**
	 * Only drops references: unlike the teardown in launchProjectile, it neither retires
	 * projectiles nor removes links from the game.
	 */
	public final void dispose() {
		game = null;
		stage = null;
		projectileStack.removeAllElements();
		projectileStack = null;
		linkStack.removeAllElements();
		linkStack = null;
	}

	public final void launchProjectile() {
		boolean underShotLimit = projectileStack.size() < 3;
		boolean noneActive = projectileStack.isEmpty();
		boolean activeButNotTargeting = projectileStack.isEmpty() == false && isTargeting(null) == false;
		// A call when three projectiles exist, or when the newest one has a target, falls to the
		// teardown branch, so repeated calls build the chain and then clear it.
		if (underShotLimit && (noneActive || activeButNotTargeting)) {
			try {
				launching = true;
				boolean firstProjectileLaunched = projectileStack.isEmpty();
				Entity projectile = new Projectile(game);
				projectile.init(game, shapeOutline, 0, 0, MathUtil.scale(1) / 10, false);

				// line up the new projectile below the helicopter or the previous projectile
				Vector2 pos;
				// The first projectile sits 12 scaled units from the helicopter, and later ones 8
				// from the previous projectile, whose released flag is cleared.
				if (firstProjectileLaunched) {
					pos = new Vector2(stage.helicopter.position);
					pos.offset(0, MathUtil.scale(12));
				} else {
					Projectile previous = (Projectile)projectileStack.peek();
					previous.released = false;
					pos = new Vector2(previous.position);
					pos.offset(0, MathUtil.scale(8));
				}
				projectile.setHeading(pos, 0);
				
				// keep track of the trailing link
				Link link;
				if (firstProjectileLaunched) {
					link = new Link(stage.helicopter, projectile, stage.helicopter.position);
				} else {
					Entity previous = (Entity)projectileStack.peek();
					link = new Link(previous, projectile, previous.position);
				}
				// The projectile is pushed only after its link is built, so the peek above still
				// returns the previous projectile.
				linkStack.push(link);
				
				// add projectile to game phys engine
				game.addLink(link);

				projectileStack.push(projectile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// abort existing link chain
			launching = false;
			// Each projectile is retired inside its own try, so one failure does not stop the
			// rest.
			for (int i = 0; i < projectileStack.size(); i++) {
				Projectile projectile = (Projectile)projectileStack.elementAt(i);
				try {
					projectile.retire();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			projectileStack.removeAllElements();
			for (int i = 0; i < linkStack.size(); i++) {
				Link link = (Link)linkStack.elementAt(i);
				game.removeLink(link);
			}
			linkStack.removeAllElements();
		}
	}

	public final void paint(Graphics g) {
		// draw each projectile polygon on the track
		for (int i = 0; i < projectileStack.size(); i++) {
			Projectile projectile = (Projectile)projectileStack.elementAt(i);
			if (projectile.hostile) {
				g.setColor(16711680);
			} else {
				g.setColor(16763904);
			}
			final Polygon shape = projectile.shape;
			Vector2 pos = projectile.getPosition();
			Transform transform = projectile.getTransform();
			// Each vertex is copied, or transformed and rounded, before the projectile position is
			// added.
			Vector2[] vertices = new Vector2[shape.vertices.length];
			for (int iv = 0; iv < shape.vertices.length; iv++) {
				if (transform == Transform.IDENTITY) {
					vertices[iv] = new Vector2(shape.vertices[iv]).copy();
				} else {
					vertices[iv] = shape.vertices[iv].transform(transform).rounded();
				}
				vertices[iv].add(pos);
			}
			if (vertices.length == 1) {
				g.fillRect(vertices[0].x, vertices[0].y, 2, 2);
			} else {
				// Starting prevIndex at the last vertex closes the outline; four vertices draw
				// 3-0, 0-1, 1-2 and 2-3.
				int prevIndex = vertices.length - 1;
				for (int iv = 0; iv < vertices.length; iv++) {
					g.drawLine(vertices[prevIndex].x, vertices[prevIndex].y, vertices[iv].x, vertices[iv].y);
					prevIndex = iv;
				}
			}
		}
	}

	public final void updateTargets() {
		for (int i = 0; i < projectileStack.size(); i++) {
			Projectile projectile = (Projectile)projectileStack.elementAt(i);
			if (projectile.target != null) {
				// step targets that have no behaviour of their own
				if (projectile.target.behaviour == null) {
					projectile.target.step(projectile.game);
				}
			}
		}
	}
	
	public final boolean isLaunching() {
		return launching;
	}

	public final boolean isTargeting(SpriteActor sprite) {
		if (launching) {
			// Only the newest projectile is checked; a null sprite asks whether it has any target
			// at all.
			Projectile projectile = (Projectile)projectileStack.peek();
			boolean checkForAny = sprite == null;
			boolean targeting = false;
			if (checkForAny) {
				if (projectile.target != null) {
					targeting = true;
				}
			} else {
				if (projectile.target == null) {
					targeting = false;
				} else {
					if (projectile.target == sprite) {
						targeting = true;
					}
				}
			}
			if (targeting) {
				return true;
			}
		}
		return false;
	}

	public final void attachLink() {
		// Needs at least one projectile; the new link goes to index 0, so detachLink removes it
		// first.
		Link link = new Link(stage.helicopter, (Body)projectileStack.elementAt(0), stage.helicopter.position);
		linkStack.insertElementAt(link, 0);
		try {
			game.addLink(link);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void detachLink() {
		// Removes the bottom link from both the game and the stack; on an empty stack elementAt
		// throws.
		game.removeLink((Link)linkStack.elementAt(0));
		linkStack.removeElementAt(0);
	}
}
