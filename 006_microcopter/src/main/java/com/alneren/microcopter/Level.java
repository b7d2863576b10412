/*
 * Holds one loaded level (screen, elements, named bodies, walls, links, animations and camera) and
 * connects it to a PhysicsWorld. build must run first: it attaches active nodes, optionally
 * appends four border walls, turns every wall outline into a physics shape, converts links between
 * existing and active bodies into constraints, and creates the camera. During play, tickNodes,
 * updateScenery, checkCollisions, stepWorld and the draw methods walk those arrays. setNodeActive
 * adds or removes a single node's constraints while the level runs. release clears every reference
 * and releases the world and camera, leaving all array fields null.
 */
package com.alneren.microcopter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import javax.microedition.lcdui.Graphics;

public final class Level
{
  public Screen        screen;
  public Element[]     objects;
  public NamedBody[]      nodes;
  public Wall[]        walls;
  public int           startX;
  public int           startY;
  public Link[]        links;
  /**
   * Values are Animation objects, as release casts each element to Animation.
   */
  public Hashtable     animations= new Hashtable();
  public int           scale;
  public long          startTime;
  public long          lastTime;
  public long          elapsedTime;
  private PhysicsWorld world;
  public boolean       finished= false;
  public boolean       bordered= true;
  public Camera camera;
  public boolean       dirty;
  /**
   * -1 means no selection; any other value indexes nodes and must refer to a Checkpoint, since
   * getSelectedNode casts it.
   */
  public int           selectedIndex;

  public Level() 
  {
    finished= false;
    this.dirty = false;
    selectedIndex= -1;
  }

  /**
   * Uses world and camera, so build must have run; afterwards every field it touches is null and
   * the level cannot be drawn or stepped.
   */
  public final void release()
  {
    screen.background= null;
    screen.canvas= null;
    screen= null;
    for (int i= 0; i < objects.length; i++)
    {
      Element obj= objects[i];
      obj.owner= null;
      obj.sprite= null;
      if (obj.attachedLinks != null)
      {
        for (int i2= 0; i2 < obj.attachedLinks.size(); i2++)
        {
          Link lnk= (Link) obj.attachedLinks.elementAt(i2);
          if (lnk != null)
          {
            lnk.release();
          }
        }
        obj.attachedLinks.removeAllElements();
        obj.attachedLinks= null;
      }
      if (obj.links != null)
      {
        for (int i2= 0; i2 < obj.links.length; i2++)
        {
          Link lnk= obj.links[i2];
          if (lnk != null)
            lnk.release();
          obj.links[i2]= null;
        }
        obj.links= null;
      }
      objects[i] = null;
    }
    objects= null;
    for (int i= 0; i < nodes.length; i++)
    {
      nodes[i].dispose();
      nodes[i]= null;
    }
    nodes= null;
    for (int i= 0; i < walls.length; i++)
    {
      Wall wal= walls[i];
      wal.points.removeAllElements();
      wal.points= null;
      walls[i]= null;
    }
    walls= null;
    for (int i= 0; i < links.length; i++)
    {
      Link lnk= links[i];
      lnk.release();
      links[i]= null;
    }
    links= null;
    Enumeration anims= animations.elements();
    while (anims.hasMoreElements())
    {
      Animation anim= (Animation) anims.nextElement();
      anim.owner= null;
      anim.image= null;
      for (int i= 0; i < anim.frames.size(); i++)
      {
        Frame frm= (Frame) anim.frames.elementAt(i);
        frm.image= null;
        frm.clip= null;
        frm.region= null;
      }
      anim.frames.removeAllElements();
      anim.frames= null;
    }
    animations.clear();
    animations= null;
    world.release();
    world= null;
    camera.release();
    camera= null;
  }

  public final void build(PhysicsWorld world)
  {
    this.world= world;
    // Inactive nodes are left out here and attached later through setNodeActive.
    for (int i= 0; i < nodes.length; i++)
    {
      NamedBody node= nodes[i];
      if (node.active)
        node.attach(world);
    }
    Level level= this;
    // Appends four strips along the screen edges: left and top are 1 unit thick, the bottom one 16
    // units tall, and the right one 1 unit wide, each placed by its wall offset.
    if (level.bordered)
    {
      Wall[] tempwalls= level.walls;
      level.walls= new Wall[tempwalls.length + 4];
      System.arraycopy(tempwalls, 0, level.walls, 0, tempwalls.length);
      // New walls go after the level's own, so numeric wall names in links keep their indexes.
      int i= tempwalls.length;
      Wall wall= new Wall(0, 0, false);
      wall.points.addElement(new Point(0, 0));
      wall.points.addElement(new Point(1, 0));
      wall.points.addElement(new Point(1, level.screen.height));
      wall.points.addElement(new Point(0, level.screen.height));
      level.walls[i++]= wall;
      wall= new Wall(0, 0, false);
      wall.points.addElement(new Point(0, 0));
      wall.points.addElement(new Point(0, 1));
      wall.points.addElement(new Point(level.screen.width, 1));
      wall.points.addElement(new Point(level.screen.width, 0));
      level.walls[i++]= wall;
      wall= new Wall(0, level.screen.height, false);
      wall.points.addElement(new Point(0, 0));
      wall.points.addElement(new Point(0, -16));
      wall.points.addElement(new Point(level.screen.width, -16));
      wall.points.addElement(new Point(level.screen.width, 0));
      level.walls[i++]= wall;
      wall= new Wall(level.screen.width, 0, false);
      wall.points.addElement(new Point(0, 0));
      wall.points.addElement(new Point(-1, 0));
      wall.points.addElement(new Point(-1, level.screen.height));
      wall.points.addElement(new Point(0, level.screen.height));
      level.walls[i]= wall;
    }
    for (int i= 0; i < this.walls.length; i++)
    {
      Wall wall= walls[i];
      // A wall whose shape fails is reported and skipped; the remaining walls are still built.
      try
      {
        // each outline point is pushed 512 units further out from the origin
        Point[] pts= new Point[wall.points.size()];
        for (int i2= 0; i2 < pts.length; i2++)
        {
          pts[i2]= ((Point) wall.points.elementAt(i2)).copy();
          // Zero counts as non-negative, so a point (0, -16) becomes (512, -528).
          if (pts[i2].x < 0)
            pts[i2].x-= 512;
          else
            pts[i2].x+= 512;
          if (pts[i2].y < 0)
            pts[i2].y-= 512;
          else
            pts[i2].y+= 512;
        }
        boolean flags= false;
        wall.setShape(world, new Shape(pts, flags));
        wall.placeAt(new Point(wall.offsetX,
            wall.offsetY).copy(), 0);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Level level2= this;
    for (int i= 0; i < level2.links.length; i++)
    {
      Link link= level2.links[i];
      Body bodyA= level2.findBody(link.from);
      Body bodyB= level2.findBody(link.to);
      // A link becomes a constraint only when each end is either inactive-proof (a wall) or an
      // active named body, and the 'from' end exists. Links to inactive nodes are rebuilt in
      // setNodeActive.
      if (bodyA != null && (!(bodyA instanceof NamedBody)
          || ((NamedBody) bodyA).active)
          && ((!(bodyB instanceof NamedBody))
          || ((NamedBody) bodyB).active))
      {
        // Two named bodies are joined at their midpoint; otherwise the anchor is the 'from' body's
        // own location object, not a copy.
        Point anchor;
        if (bodyA instanceof NamedBody
            && bodyB instanceof NamedBody)
        {
          anchor= midpoint(bodyA, bodyB);
        }
        else
          anchor= (bodyA).location;
        try
        {
          level2.world.addConstraint(new Constraint(bodyA,
              bodyB, anchor));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // The camera is created last and starts from the level's start position and scale.
    camera= new Camera(this.world, startX, startY, scale);
  }

  /**
   * A name that parses as an integer selects walls by index, including border walls; any other
   * name selects the first node with that exact name. Blank names give null, and "-1" is treated
   * as a node name.
   */
  private Body findBody(String name)
  {
    if (StringUtil.isBlank(name))
      return null;
    int index= -1;
    try
    {
      index= Integer.parseInt(name);
    }
    catch (NumberFormatException expName)
    {
      index= -1;
    }
    Body body= null;
    if (index == -1)
    {
      for (int i= 0; i < nodes.length
          && body == null; i++)
        if (nodes[i].name.equals(name))
          body= nodes[i];
    }
    else
      body= walls[index];
    if (body == null)
      new StringBuffer().append(
          "ERREUR: objet/bordure introuvable:").append(
          name).toString();
    return body;
  }

  public final void tickNodes()
  {
    for (int i= 0; i < nodes.length; i++)
    {
      NamedBody node= nodes[i];
      node.tick();
    }
  }

  public final void updateScenery(Camera camera)
  {
    for (int i= 0; i < objects.length; i++)
    {
      Element obj= objects[i];
      if (obj instanceof Scenery)
        ((Scenery) obj).update(camera, nodes);
    }
  }

  public final void checkCollisions(Camera camera)
  {
    for (int i= 0; i < objects.length; i++)
    {
      Element obj= objects[i];
      if (obj instanceof Pickup)
      {
        Pickup pickup= (Pickup) obj;
        // Null when nothing is selected, in which case pickups are ignored.
        Checkpoint cp= getSelectedNode();
        Camera camera2= camera;
        Pickup pickup2= pickup;
        if (pickup.armed && cp != null
            && pickup2.collidesWith(camera2.sprite, false))
        {
          // The reached flag is consumed on each overlap. A hit without it lowers the count,
          // floored at zero, so a count of 0 stays 0.
          if (cp.reached)
          {
            int camX= camera2.sprite.getX();
            int camY= camera2.sprite.getY();
            int camW= camera2.sprite.getWidth();
            int camH= camera2.sprite.getHeight();
            int pickX= pickup2.getX();
            int pickY= pickup2.getY();
            int pickW= pickup2.getWidth();
            int pickH= pickup2.getHeight();
            // counts only when the camera sprite lies strictly inside the pickup
            if (camX > pickX && camY > pickY
                && camX + camW < pickX + pickW
                && camY + camH < pickY + pickH)
            {
              cp.count++;
              pickup2.nextFrame();
            }
            cp.reached= false;
          }
          else
            cp.count= Math.max(0,
                cp.count - 1);
        }
      }
      else if (obj instanceof Element)
        ((Element) obj).update(camera, nodes);
    }
  }

  public final Checkpoint getSelectedNode()
  {
    if (selectedIndex == -1)
      return null;
    // Throws ClassCastException if the selected node is not a Checkpoint.
    return (Checkpoint) nodes[selectedIndex];
  }

  public final void drawBackground(Graphics g)
  {
    Painter.drawImage(g, screen.background, 0,
        0, 20);
  }

  public final void drawNodes(Graphics g)
  {
    for (int i= 0; i < nodes.length; i++)
    {
      NamedBody node= nodes[i];
      node.draw(g);
    }
  }

  /**
   * Drawing is split into Scenery, Pickup and remaining passes so the caller picks the layering
   * order.
   */
  public final void drawScenery(Graphics g)
  {
    for (int i= 0; i < objects.length; i++)
    {
      Element obj= objects[i];
      if (obj instanceof Scenery)
        obj.draw(g);
    }
  }

  public final void drawPickups(Graphics g)
  {
    for (int i= 0; i < objects.length; i++)
    {
      Element obj= objects[i];
      if (obj instanceof Pickup)
      {
        obj.draw(g);
      }
    }
  }

  public final void drawOthers(Graphics g)
  {
    for (int i= 0; i < objects.length; i++)
    {
      Element obj= objects[i];
      if (!(obj instanceof Pickup)
          && !(obj instanceof Scenery))
        obj.draw(g);
    }
  }

  public final void paintScreen(Graphics g)
  {
    screen.canvas.paint(g);
  }

  public final void stepWorld()
  {
    try
    {
      // Advances the world twice per call; an exception ends the remaining steps and is only
      // printed.
      for (int it= 0; it < 2; it++)
        world.step();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return;
  }

  /**
   * Activating attaches the node and rebuilds constraints to each linked body that is an active
   * named body or a wall. Deactivating removes every constraint touching the node, then destroys
   * it.
   */
  public final void setNodeActive(NamedBody node, boolean active)
  {
    node.active= active;
    if (active)
    {
      node.attach(world);
      for (int i= 0; i < links.length; i++)
      {
        Link link= links[i];
        Body other= null;
        boolean reversed= false;
        // A link whose two ends both name this node is handled as 'from' only.
        if (link.from.equals(node.name))
        {
          other= findBody(link.to);
          reversed= false;
        }
        else if (link.to.equals(node.name))
        {
          other= findBody(link.from);
          reversed= true;
        }
        if (other != null)
          if ((other instanceof NamedBody
              && ((NamedBody) other).active)
              || other instanceof Wall)
          {
            Point anchor;
            // Anchor rules mirror build: a midpoint between named bodies, otherwise the location
            // of the link's 'from' end, which is the wall when the node is the 'to' end.
            if (other instanceof NamedBody)
            {
              anchor= midpoint(node, other);
            }
            else if (reversed)
              anchor= other.location;
            else
              anchor= node.location;
            try
            {
              world.addConstraint(new Constraint(node,
                  other, anchor));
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
      // Matching constraints are collected first so removing them does not disturb the index loop
      // over world.constraints.
      Stack st= new Stack();
      for (int i= 0; i < world.constraintCount(); i++)
      {
        Constraint cs= world.constraints[i];
        if (cs.bodyA.equals(node)
            || cs.bodyB.equals(node))
          st.push(cs);
      }
      while (!st.empty())
        world.removeConstraint((Constraint) st
            .pop());
      try
      {
        node.destroy();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  private static Point midpoint(Body a, Body b)
  {
    // Integer division truncates, so x positions 3 and 6 give 4.
    int x= (b.location.x + a.location.x) / 2;
    int y= (b.location.y + a.location.y) / 2;
    return new Point(x, y);
  }

  /**
   * Looks up the piece type for index and maps it with code to a level number. For example, piece
   * 1 with code 2 gives 8. Codes 0 to 3 are mapped for piece types 0 to 4, and codes 0 to 2 for
   * type 5; any other pair gives -1.
   */
  public static final int pieceToLevel(int index,
      int code)
  {
    int piece= PieceTable.pieceTypes[index];
    new StringBuffer().append("getNomNiveau(")
        .append(index).append(")").toString();
    new StringBuffer().append("piece = ").append(
        piece).toString();
    switch (piece)
    {
    case 0:
      switch (code)
      {
      case 0:
    	return 2;
      case 1:
        return 14;
      case 2:
    	  return 15;
      case 3:
    	return 16;
      }
      return -1;
    case 1:
      switch (code)
      {
      case 0:
    	return 11;
      case 1:
    	return 12;
      case 2:
    	   return 8;
      case 3:
    	return 9;
      }
      return -1;
    case 2:
    	switch(code) {
    	case 0:
        	return 53;
    	case 1:
    		return 49;
    	case 2:
    		return 50;
    	case 3:
    		return 51;
        }
    	return -1;
    case 3:
      switch (code)
      {
      case 0:
      	return 44;
      case 1:
    	  return 32;
      case 2:
    	return 34;
      case 3:
    	return 31;
      }
      return -1;
    case 4:
      switch (code)
      {
      case 0:
        return 54;
      case 1:
        return 57;
      case 2:
        return 56;
      case 3:
        return 52;
      }
      return -1;
    case 5:
      switch (code)
      {
      case 0:
        return 43;
      case 1:
        return 45;
      case 2:
        return 46;
      }
      return -1;
    }
    return -1;
  }
}
