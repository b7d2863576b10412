/*
 * Holds one level's bodies, actors, walls, joints and tile map, wires them into a Physics solver,
 * and drives their per-frame update and paint passes. init must run first: it stores the solver,
 * spawns active vehicles, adds border walls sized from the map, attaches every wall shape, builds
 * joints between named ends, and creates the helicopter. setActive later spawns or removes a
 * vehicle and its joints against the same solver. Painting is split into a back map pass, body and
 * actor passes, and a front layer so callers can interleave them.
 */
package com.alneren.microcopter;

import java.util.Hashtable;
import java.util.Stack;

import javax.microedition.lcdui.Graphics;

public final class Level {
	

	public Actor[] entities;
    public Vehicle[] bodies;
	public Wall[] walls;
	public Level() {
		super();
		properties = new Hashtable();
		failed = false;
		hasBorders = true;
		won = false;
		// -1 means there is no player target, and getTarget then returns null.
		playerIndex = -1;
	}
	public long timeStart, timeLast, elapsed;
	public int startX;
	public int startY;
	public int startMode;
	public ScriptCall[] joints;
	public Hashtable properties;
    public Helicopter helicopter;
	public TileMap map;
	public boolean failed;
	public boolean hasBorders;
	public boolean won;
	private Physics solver;
	public int playerIndex;
	
			
	private static Vec2 midpoint(GameObject a, GameObject b) {
		return new Vec2((b.position.px + a.position.px) / 2, (b.position.py + a.position.py) / 2);
	}

	public final void init(Physics solver) 
	{
		// Stored before anything else because spawn, attach, addContact and later setActive all
		// use this solver.
		this.solver = solver;
		for (int i = 0; i < bodies.length; i++)
		{
			Vehicle b = bodies[i];
			if (b.active)
			{
				b.spawn(solver);
			}
		}
		// Four border strips are appended after the existing walls, so numeric joint ids below
		// copy.length still refer to the level's own walls and the borders take the last four
		// indices.
		if (hasBorders)
		{
			Wall[] copy = walls;
			walls = new Wall[walls.length + 4];			
			System.arraycopy(copy, 0, walls, 0, copy.length);
			int index = copy.length;			
			// A strip one unit wide along x = 0, running the full map height.
			Wall wallTop = new Wall(0, 0, false);
			wallTop.points.addElement(new Vec2(0, 0));
			wallTop.points.addElement(new Vec2(1, 0));
			wallTop.points.addElement(new Vec2(1, map.getHeight2()));
			wallTop.points.addElement(new Vec2(0, map.getHeight2()));
			walls[index++] = wallTop;
			// A strip one unit tall along y = 0, running the full map width.
			Wall wallLeft = new Wall(0, 0, false);
			wallLeft.points.addElement(new Vec2(0, 0));
			wallLeft.points.addElement(new Vec2(0, 1));
			wallLeft.points.addElement(new Vec2(map.getWidth2(), 1));
			wallLeft.points.addElement(new Vec2(map.getWidth2(), 0));
			walls[index++] = wallLeft;
			// Anchored at the map's bottom edge and extending 16 units upward, across the full
			// width.
			Wall wallBottom = new Wall(0, map.getHeight2(), false);
			wallBottom.points.addElement(new Vec2(0, 0));
			wallBottom.points.addElement(new Vec2(0, -16));
			wallBottom.points.addElement(new Vec2(map.getWidth2(), -16));
			wallBottom.points.addElement(new Vec2(map.getWidth2(), 0));
			walls[index++] = wallBottom;
			// Anchored at the right edge and extending one unit to the left, over the full height.
			Wall wallRight = new Wall(map.getWidth2(), 0, false);
			wallRight.points.addElement(new Vec2(0, 0));
			wallRight.points.addElement(new Vec2(-1, 0));
			wallRight.points.addElement(new Vec2(-1, map.getHeight2()));
			wallRight.points.addElement(new Vec2(0, map.getHeight2()));
			walls[index] = wallRight;
		}
		
		for (int i = 0; i < walls.length; i++)
		{
			Wall w = walls[i];
			try
			{
				Vec2[] verticies = new Vec2[w.points.size()];
				// scale to fixed point and push each vertex half a unit outwards
				for (int j = 0; j < verticies.length; j++)
				{
					// scaleUp10 shifts the stored point in place by 10 bits and returns it, so the
					// wall's own point list changes too. For example, (1, 0) becomes (1024, 0) and
					// then (1536, 512) after the push below, since zero counts as non-negative.
					verticies[j] = ((Vec2) w.points.elementAt(j)).scaleUp10();
					if (verticies[j].px < 0)
					{
						verticies[j].px -= 512;
					}
					else
					{
						verticies[j].px += 512;
					}
					if (verticies[j].py < 0)
					{
						verticies[j].py -= 512;
					}
					else
					{
						verticies[j].py += 512;
					}
				}
				w.attach(solver, new Shape(verticies, false));
				// The origin is scaled to the same 1024-per-unit fixed point and applied with zero
				// rotation.
				Vec2 offset = new Vec2(w.originX, w.originY).scaleUp10();
				w.setTransform(offset, 0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Joints are built after bodies are spawned and border walls added, so findObject can
		// reach every end.
		for (int i = 0; i < joints.length; i++)
		{
			ScriptCall sit = joints[i];
			GameObject a = findObject(sit.from);
			GameObject b = findObject(sit.to);			
			// A joint is built only when each end is not an inactive vehicle and the first end exists;
			// a missing second end (null) passes this test and is caught below.
			if (a != null && (!(a instanceof Vehicle) || ((Vehicle) a).active) && (!(b instanceof Vehicle) || ((Vehicle) b).active))
			{
				Vec2 location = null;
				if ((a instanceof Vehicle) && (b instanceof Vehicle))
				{
					// Two vehicles are pinned at their midpoint; otherwise the pin sits at the
					// first object's position.
					location = midpoint(a, b);
				}
				else
				{
					location = a.position;
				}
				try
				{
				    Contact c= new Contact(a, b, location);
					solver.addContact(c);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}			
		}
		// The helicopter is created last, at the level's start position and mode.
		helicopter = new Helicopter(solver, startX, startY, startMode);
	}
	
	/**
	 * Resolves a joint end. An empty id gives null, a numeric id indexes walls (borders included),
	 * and any other id picks the first body whose typeName matches, or null if none. Because -1
	 * marks a non-numeric id, the text "-1" is searched by name.
	 */
	private GameObject findObject(String id) {
		if (StringUtil.isEmpty(id))
		{
			return null;
		}
		int index = -1;
		try
		{
			index = Integer.parseInt(id);
		}
		catch (NumberFormatException e)
		{

		}
		GameObject found = null;
		if (index == -1)
		{
			for (int j = 0; j < bodies.length && found == null; j++)
			{
				if (bodies[j].typeName.equals(id))
				{
					found = bodies[j];
				}
			}
		}
		else
		{
			found = walls[index];
		}
		if (found == null)
		{
			new StringBuffer().append("ERREUR: objet/bordure introuvable:").append(id).toString();
		}
		return found;
	}
	
	public final void updateBodies() {
		for (int i = 0; i < bodies.length; i++)
		{
			bodies[i].update();
		}
	}
	
	/**
	 * Only Platform actors are updated here.
	 */
	public final void updatePlatforms(Helicopter hero) {
		for (int i = 0; i < entities.length; i++)
		{
			Actor a = entities[i];
			if (a instanceof Platform)
			{
				a.update(hero, bodies);
			}
		}
	}
	
	/**
	 * Gates score the player target. While the target is touched and the hero sprite lies strictly
	 * inside the gate, hits rises and the gate advances a frame, and touched is then cleared.
	 * Overlapping a gate while untouched lowers hits by one, never below zero. For example, a hero
	 * at (10,10) sized 8x8 inside a gate at (5,5) sized 20x20 passes, since 18 < 25 on both axes.
	 */
	public final void updateTargets(Helicopter hero) {
		for (int i = 0; i < entities.length; i++)
		{
			Actor a = entities[i];
			if (a instanceof Gate)
			{
				Gate t = (Gate) a;
				Target target = getTarget();
				if ((t.active && target != null) && t.collidesWith(hero.sprite, true))
				{
					if (target.touched)
					{
						int heroX = hero.sprite.getX();
						int heroY = hero.sprite.getY();
						int heroW = hero.sprite.getWidth();
						int heroH = hero.sprite.getHeight();
						int tarX = t.getX();
						int tarY = t.getY();
						int tarW = t.getWidth();
						int tarH = t.getHeight();
						if ((heroX > tarX&&heroY > tarY)&&(heroX + heroW < tarX + tarW)&&(heroY + heroH < tarY + tarH) )
						{
							target.hits++;
							t.nextFrame();
						}
						target.touched=false;
					}
					else
					{						
							target.hits=Math.max(0,target.hits-1);
					}
				}
			}
			else if (a instanceof Actor)
			{
				a.update(hero, bodies);
			}
		}
	}
	
	/**
	 * Casts the body at playerIndex, so that body is expected to be a Target.
	 */
	public final Target getTarget() {
		if (playerIndex == -1)
		{
			return null;
		}
		return (Target) bodies[playerIndex];
	}
	
	/**
	 * Draws map layers 0 and 1, while paintFront draws layer 2, so anything painted between the
	 * two appears over the background and under the front layer.
	 */
	public final void paintBack(Graphics g) {
		map.layers.getLayerAt(0).paint(g);
		map.layers.getLayerAt(1).paint(g);
	}
	
	public final void paintBodies(Graphics g) {
		for (int i = 0; i < bodies.length; i++)
		{
			bodies[i].paint(g);
		}
	}
	
	public final void paintPlatforms(Graphics g) {
		for (int i = 0; i < entities.length; i++)
		{
			Actor a = entities[i];
			if (a instanceof Platform)
			{
				a.paint(g);
			}
		}
	}
	
	public final void paintGates(Graphics g) {
		for (int i = 0; i < entities.length; i++)
		{
			Actor a = entities[i];
			if (a instanceof Gate)
			{
				a.paint(g);
			}
		}
	}
	
	/**
	 * Paints everything except gates and platforms, so the three entity paint methods together
	 * cover each entity once.
	 */
	public final void paintOthers(Graphics g) {
		for (int i = 0; i < entities.length; i++)
		{
			Actor a = entities[i];
			if (!(a instanceof Gate) && !(a instanceof Platform))
			{
				a.paint(g);
			}
		}
	}
	
	public final void paintFront(Graphics g) {
		map.layers.getLayerAt(2).paint(g);
	}
	
	/**
	 * Advances the solver two steps per call. An exception skips any remaining step and is printed
	 * rather than thrown.
	 */
	public final void stepPhysics() {
		try
		{
			for (int i = 0; i < 2; i++)
			{
				solver.step();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Activating spawns the vehicle and rebuilds each joint naming it whose other end is an active
	 * vehicle or a wall. Deactivating removes every contact touching the vehicle, then disposes
	 * it.
	 */
	public final void setActive(Vehicle b, boolean active) {
		b.active = active;
		if (active)
		{
			b.spawn(solver);
			for (int i = 0; i < joints.length; i++)
			{
				ScriptCall sit = joints[i];
				GameObject a = null;
				int index = 0;
				// index records which end of the joint b is: 0 when it is the from end, 1 when it
				// is the to end.
				if (sit.from.equals(b.typeName))
				{
					a = findObject(sit.to);
					index = 0;
				}
				else if (sit.to.equals(b.typeName))
				{
					a = findObject(sit.from);
					index = 1;
				}
				if (a != null && ((a instanceof Vehicle && ((Vehicle) a).active) || a instanceof Wall))
				{
					Vec2 location = null;
					if (a instanceof Vehicle)
					{
						// Two vehicles are pinned at their midpoint.
						location = midpoint(b, a);
					}
					else if (index == 0)
					{
						location = b.force;
						
					}
					else
					{
						location = a.position;						

					}
					try
					{
						Contact contact=new Contact(b, a, location);
						solver.addContact(contact);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}			
		}
		else
		{
			// Matching contacts are gathered first and removed afterwards, so the loop bound and
			// indices do not change while the contacts are scanned.
			Stack toRemove = new Stack();
			for (int i = 0; i < solver.getContactCount(); i++)
			{
				Contact c = solver.contacts[i];
				if (c.bodyA.equals(b) || c.bodyB.equals(b))
				{
					toRemove.push(c);
				}
			}
			Contact c;
			while (!toRemove.empty())
			{
				c = (Contact) toRemove.pop();
				solver.removeContact(c);
			}
			try
			{
				b.dispose();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Maps a chapter's piece type and a planet id to a level id. Types 0 to 4 accept planet ids 0
	 * to 3, type 5 accepts only 0 to 2, and anything else gives -1. For example, piece type 1 with
	 * planet 2 gives 8.
	 */
	public static final int getLevelId(int chapId, int planetId) {
		int planetType = PieceData.pieceTypes[chapId];
		new StringBuffer().append("getNomNiveau(").append(chapId).append(")").toString();
		new StringBuffer().append("piece = ").append(planetType).toString();
		switch (planetType) {
			case 0:
				switch (planetId) {
					case 0:
						return 2;
					case 1:
						return 14;
					case 2:
						return 15;
					case 3:
						return 16;
				}
				break;
			case 1:
				switch (planetId) {
					case 0:
						return 11;
					case 1:
						return 12;
					case 2:
						return 8;
					case 3:
						return 9;
				}
				break;
			case 2:
				switch (planetId) {
					case 0:
						return 53;
					case 1:
						return 49;
					case 2:
						return 50;
					case 3:
						return 51;
				}
				break;
			case 3:
				switch (planetId) {
					case 0:
						return 44;
					case 1:
						return 32;
					case 2:
						return 34;
					case 3:
						return 31;
				}
				break;
			case 4:
				switch (planetId) {
					case 0:
						return 54;
					case 1:
						return 57;
					case 2:
						return 56;
					case 3:
						return 52;
				}
				break;
			case 5:
				switch (planetId) {
					case 0:
						return 43;
					case 1:
						return 45;
					case 2:
						return 46;
				}
				break;
			default:
				return -1;
		}
		return -1;
	}
	
}
