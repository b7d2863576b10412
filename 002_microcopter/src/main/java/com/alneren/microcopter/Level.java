/*
 * Holds a loaded level's map, objects, sprites, borders and named links, and turns them into a
 * running simulation in build. There, enabled objects join the World, four frame borders are
 * optionally added, each border becomes a fixed-point polygon, links whose ends qualify become
 * contacts, and a Game is created at the spawn point. build must run first, since it stores the
 * World that the other methods use. Each frame, updateBodies, updateCollisionSprites,
 * applyTriggers and stepWorld drive the objects, the sprites, the checkpoint count and the
 * physics. setBodyActive enables or disables an object at runtime and adds or removes its contacts
 * to match.
 */
package com.alneren.microcopter;

import java.util.Hashtable;
import java.util.Stack;

public final class Level
{
	
	public int spawnX;
	public int spawnY;
	public MapSnapshot map;
	public AnimatedSprite[] sprites;
	public GameObject[] objects;
	public Border[] borders;
	public Hashtable properties;
	public Link[] links;
	public boolean loaded;
	public Game game;
	private World world;
	public long startTime;
	public long lastCheck;
	public long lastStep;
	public int timeLimit;
	public boolean buildBorders;
	/**
	 * Returns null while checkpointIndex is -1; otherwise the object at that index must be a
	 * Checkpoint, or the cast fails.
	 */
	public final Checkpoint getCheckpoint()
	{
		if(this.checkpointIndex == -1)
		{
			return null;
		}
		else
		{
			return (Checkpoint) this.objects[this.checkpointIndex];
		}
	}
	public boolean dirty;
	/**
	 * -1 means the level has no checkpoint.
	 */
	public int checkpointIndex;

	public Level()
	{
		this.properties = new Hashtable();
		this.loaded = false;
		this.buildBorders = true;
		this.dirty = false;
		this.checkpointIndex = -1;
	}

	public final void build(World world)
	{
		this.world = world;
		for (int i = 0; i < this.objects.length; i++)
		{
			GameObject object = this.objects[i];
			if (object.enabled)
			{
				object.attach(world);
			}
		}
		if (this.buildBorders)
		{
			// ajouter quatre bordures autour de la carte
			final Border[] old = this.borders;
			// The array grows by four and the existing borders are copied in first, so the frame
			// borders take the last four indexes and numeric link names still reach the original
			// borders.
			this.borders = new Border[old.length + 4];
			System.arraycopy(old, 0, this.borders, 0, old.length);

			int index = old.length;

			// Left edge: a strip one pixel wide that runs the full map height.
			Border border = new Border(0, 0, false);
			border.points.addElement(new Vec2(0, 0));
			border.points.addElement(new Vec2(1, 0));
			border.points.addElement(new Vec2(1, this.map.height));
			border.points.addElement(new Vec2(0, this.map.height));
			this.borders[index++] = border;

			// Top edge: a strip one pixel high that runs the full map width.
			border = new Border(0, 0, false);
			border.points.addElement(new Vec2(0, 0));
			border.points.addElement(new Vec2(0, 1));
			border.points.addElement(new Vec2(this.map.width, 1));
			border.points.addElement(new Vec2(this.map.width, 0));
			this.borders[index++] = border;

			// Bottom edge: its origin is at map.height and its points reach up to -16, so the
			// strip covers the last 16 pixels above the bottom.
			border = new Border(0, this.map.height, false);
			border.points.addElement(new Vec2(0, 0));
			border.points.addElement(new Vec2(0, -16));
			border.points.addElement(new Vec2(this.map.width, -16));
			border.points.addElement(new Vec2(this.map.width, 0));
			this.borders[index++] = border;

			// Right edge: a strip one pixel wide that ends at map.width.
			border = new Border(this.map.width, 0, false);
			border.points.addElement(new Vec2(0, 0));
			border.points.addElement(new Vec2(-1, 0));
			border.points.addElement(new Vec2(-1, this.map.height));
			border.points.addElement(new Vec2(0, this.map.height));
			this.borders[index++] = border;

		}
		for (int i = 0; i < this.borders.length; i++)
		{
			Border border = this.borders[i];
			try
			{
				final Vec2[] vertices = new Vec2[border.points.size()];
				for (int j = 0; j < vertices.length; j++)
				{
					// shiftLeft10 changes the stored point itself and returns it, so running build
					// again would shift these points a second time. Zero counts as non-negative
					// and moves by +512: point (1,0) becomes (1536,512) and (-1,0) becomes
					// (-1536,512).
					vertices[j] = ((Vec2) border.points.elementAt(j)).shiftLeft10();
					// décaler chaque sommet d'un demi-pixel vers l'extérieur
					if (vertices[j].xValue < 0)
					{
						vertices[j].xValue -= 512;
					}
					else
					{
						vertices[j].xValue += 512;
					}
					if (vertices[j].yValue < 0)
					{
						vertices[j].yValue -= 512;
					}
					else
					{
						vertices[j].yValue += 512;
					}
				}
				final Polygon polygon = new Polygon(vertices, false);
				border.attach(world, polygon);
				// border.x and border.y are whole pixels, converted the same way as the vertices
				// before the border is placed with heading 0.
				final Vec2 vec2 = new Vec2(border.x, border.y).shiftLeft10();
				border.place(vec2, 0);
			}
			catch (Exception ex)
			{
				// A border that fails is printed and skipped; the remaining borders are still
				// built.
				ex.printStackTrace();
			}
		}
		for (int i = 0; i < this.links.length; i++)
		{
			Vec2 contactPos = null;
			final Link link = this.links[i];
			final Body a = this.findBody(link.from);
			final Body b = this.findBody(link.to);
			// A link is added only if its from end exists and each end that is a GameObject is
			// enabled; border ends always qualify.
			if (a != null && (!(a instanceof GameObject) || ((GameObject) a).enabled) && (!(b instanceof GameObject) || ((GameObject) b).enabled))
			{
				// Two objects meet at the midpoint of their centers; otherwise the contact sits at
				// the from end's center.
				if (a instanceof GameObject && b instanceof GameObject)
				{
					contactPos = Level.midpoint(a, b);
				}
				else
				{
					contactPos = a.center;
				}
				try
				{
					world.addContact(new Contact(a, b, contactPos));
				}
				catch (Exception ex2)
				{
					ex2.printStackTrace();
				}
			}
		}

		// créer l'instance du jeu
		this.game = new Game(this.world, this.spawnX, this.spawnY, this.timeLimit);
	}

	/**
	 * An empty name gives null. A name that parses as an integer indexes borders, including the
	 * four appended frame borders. Any other name returns the first object with exactly that name,
	 * and "-1" parses to -1, so it is looked up as an object name.
	 */
	private Body findBody(String name)
	{
		if (StringUtils.isEmpty(name))
		{
			return null;
		}
		int borderIndex = -1;
		try
		{
			borderIndex = Integer.parseInt(name);
		}
		catch (NumberFormatException ex)
		{
		}
		Body body = null;
		if (borderIndex == -1)
		{
			for (int i = 0; i < this.objects.length && body == null; i++)
			{
				if (this.objects[i].name.equals(name))
				{
					body = this.objects[i];
				}
			}
		}
		else
		{
			body = this.borders[borderIndex];
		}
		if (body == null)
		{
			final String errorStr = "ERREUR: objet/bordure introuvable:" + name;
		}
		return body;
	}

	public final void updateBodies()
	{
		for (int i = 0; i < this.objects.length; i++)
		{
			this.objects[i].refresh();
		}
	}

	public final void updateCollisionSprites(final Game game)
	{
		for (int i = 0; i < this.sprites.length; i++)
		{
			final AnimatedSprite sprite = this.sprites[i];
			if (sprite instanceof CollisionSprite)
			{
				sprite.update(game, this.objects);
			}
		}
	}

	public final void applyTriggers(final Game game)
	{
		for (int i = 0; i < this.sprites.length; i++)
		{
			final AnimatedSprite sprite = this.sprites[i];
			if (sprite instanceof Trigger)
			{
				final Trigger trigger = (Trigger) sprite;
				final Checkpoint cp = this.getCheckpoint();
				if (trigger.active && cp != null && trigger.collidesWith(game.player, true))
				{
					// On the pending pass the count rises only if the player lies strictly inside
					// the trigger's bounds. pending is cleared either way, so later overlapping
					// passes decrement instead.
					if (cp.pending)
					{
						int playerX = game.player.getX();
						int playerY = game.player.getY();
						int playerWidth = game.player.getWidth();
						int playerHeight = game.player.getHeight();
						int triggerX = trigger.getX();
						int triggerY = trigger.getY();
						int triggerWidth = trigger.getWidth();
						int triggerHeight = trigger.getHeight();
						// Example: a player at x 10 with width 8 passes on x inside a trigger at x
						// 5 with width 20, since 10 > 5 and 18 < 25; touching an edge fails.
						if (playerX > triggerX && playerY > triggerY && playerX + playerWidth < triggerX + triggerWidth && playerY + playerHeight < triggerY + triggerHeight)
						{
							// le joueur est entièrement dans le trigger
							cp.count++;
							trigger.nextFrame();
						}
						cp.pending = false;
					}
					else
					{
						// The decrement never goes below zero.
						cp.count = Math.max(0, cp.count - 1);
					}
				}
			}
			else if (sprite instanceof AnimatedSprite)
			{
				// Sprites that are not triggers just get their normal update.
				sprite.update(game, this.objects);
			}
		}
	}

	public final void stepWorld()
	{
		try
		{
			// Two world steps run per call; an exception aborts the rest of this call's steps and
			// is only printed.
			for (int i = 0; i < 2; i++)
			{
				this.world.step();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void setBodyActive(final GameObject obj, final boolean active)
	{
		obj.enabled = active;
		if (active)
		{
			obj.attach(this.world);
			for (int i = 0; i < this.links.length; i++)
			{
				final Link link = this.links[i];
				// chk records whether obj is the link's to end, and it decides which center a
				// border contact uses.
				Body other = null;
				boolean chk = false;
				if (link.from.equals(obj.name))
				{
					other = this.findBody(link.to);
					chk = false;
				}
				else if (link.to.equals(obj.name))
				{
					other = this.findBody(link.from);
					chk = true;
				}
				if (other != null && ((other instanceof GameObject && ((GameObject) other).enabled) || other instanceof Border))
				{
					Vec2 contactPos;
					if (other instanceof GameObject)
					{
						contactPos = Level.midpoint(obj, other);
					}
					else if (chk)
					{
						contactPos = other.center;
					}
					else
					{
						contactPos = ((Body) obj).center;
					}
					try
					{
						// obj is always passed as the first body, whatever the link's direction.
						this.world.addContact(new Contact(obj, other, contactPos));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
		else
		{
			// Matching contacts are all gathered before any is removed, so the loop over the
			// contacts finishes first.
			final Stack toRemove = new Stack();
			for (int i = 0; i < this.world.contactCount(); i++)
			{
				final Contact contact = this.world.contacts[i];
				if (contact.first.equals(obj) || contact.second.equals(obj))
				{
					toRemove.push(contact);
				}
			}
			while (!toRemove.empty())
			{
				this.world.removeContact((Contact) toRemove.pop());
			}
			try
			{
				// onRemoved runs last, after the object's contacts are gone; a failure there is
				// printed and ignored.
				obj.onRemoved();
			}
			catch (Exception ex2)
			{
				ex2.printStackTrace();
			}
		}
	}

	private static Vec2 midpoint(final Body a, final Body b)
	{
		// Integer division truncates toward zero: centers 3 and 4 give 3, and -3 and -4 give -3.
		return new Vec2((a.center.xValue + b.center.xValue) / 2, (a.center.yValue + b.center.yValue) / 2);
	}
}
