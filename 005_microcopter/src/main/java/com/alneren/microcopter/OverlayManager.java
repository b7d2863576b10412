/*
 * Builds a chain of up to three small Page bodies at fixed offsets from the helicopter, joining
 * each to the body before it with a Transition in the Scene, and draws their outlines. toggle
 * either extends the chain or, once it cannot grow, tears down every page and Transition.
 * pageStack and overlayStack hold them in the order they were made. insertOverlay and
 * removeOverlay add or take away only the front Transition, the link between the first page and
 * the helicopter.
 */
package com.alneren.microcopter;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;

public final class OverlayManager {
  private Scene scene;
  private World player;
  private Stack pageStack = new Stack();
  private Stack overlayStack;
  /**
   * Set while the chain is being built and cleared by teardown; isTopPageLinkedTo answers false
   * whenever it is false.
   */
  private boolean transitioning;
  /**
   * A 2 by 8 outline shared by every page.
   */
  private static final Shape cursorShape;

  static {
    Vec2[] cursorCoords = {
            new Vec2(-1, -4),
            new Vec2(1, -4),
            new Vec2(1, 4),
            new Vec2(-1, 4)
    };
    cursorShape = new Shape(MathUtil.fixedPoints(cursorCoords), true);
  }

  public OverlayManager(Scene gameScene, World playerAvatar) {
    scene = gameScene;
    player = playerAvatar;
    overlayStack = new Stack();
    transitioning = false;
  }

  // Adds another page joined to the previous one (at most three), or removes all pages and their transitions.
  public final void toggle() {
    // Growth needs fewer than three pages and a top page without a linked actor. A linked top page
    // or a full chain sends the call to teardown instead.
    if (pageStack.size() < 3 && (pageStack.isEmpty() || !pageStack.isEmpty() && !isTopPageLinkedTo(null))) {
      Transition transition;
      boolean firstOverlay;
      Page page;
      Vec2 pivot;
      try {
        transitioning = true;
        firstOverlay = pageStack.isEmpty();
        page = new Page(scene);
        // Pages have zero density and friction, and a restitution of a tenth of toFixed(1).
        page.init(scene, cursorShape, 0, 0, MathUtil.toFixed(1) / 10, false);
        // The first page sits 12 units from the helicopter's location. Later ones sit 8 units from
        // the current top page, which loses its isLast flag.
        if (firstOverlay) {
          pivot = new Vec2(player.helicopter.location);
          pivot.translate(0, MathUtil.toFixed(12));
        } else {
          ((Page)pageStack.peek()).isLast = false;
          pivot = new Vec2(((Page)pageStack.peek()).location);
          pivot.translate(0, MathUtil.toFixed(8));
        }
        page.place(pivot, 0);
        // The Transition joins the new page to the helicopter or the previous page at that body's
        // location. The page is pushed only afterwards, so peek still returns the previous page
        // here.
        transition = firstOverlay ? new Transition(player.helicopter, page, player.helicopter.location) : new Transition(((Mobile)pageStack.peek()), page, ((Mobile)pageStack.peek()).location);
        overlayStack.push(transition);
        scene.add(transition);
        pageStack.push(page);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      transitioning = false;
      // Each page is removed in its own try, so one failure does not leave the rest in the scene.
      for (int i = 0; i < pageStack.size(); i++) {
        try {
          ((Page)pageStack.elementAt(i)).removeFromScene();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      pageStack.removeAllElements();

      for (int i = 0; i < overlayStack.size(); i++) {
        Transition trans = (Transition)overlayStack.elementAt(i);
        scene.remove(trans);
      }
      overlayStack.removeAllElements();
    }
  }

  public final void paint(Graphics g) {
    for (int i = 0; i < pageStack.size(); i++) {
      Page page = (Page)pageStack.elementAt(i);
      // Highlighted pages are drawn red, and the others amber.
      if (((Page)pageStack.elementAt(i)).highlighted) {
        g.setColor(0xff0000);
      } else {
        g.setColor(0xffcc00);
      }
      Shape pageShape = page.shape;
      Vec2 pageCoords = page.screenPosition();

      TransformMode outputMode = page.transformMode;
      Vec2[] displayCoords = new Vec2[pageShape.vertices.length];
      for (int j = 0; j < pageShape.vertices.length; j++) {
        // Identity mode converts vertices straight from fixed point, while other modes transform
        // first and then round. Each point is then offset by the page's screen position.
        if (outputMode == TransformMode.IDENTITY) {
          displayCoords[j] = new Vec2(pageShape.vertices[j]).fromFixed();
        } else {
          displayCoords[j] = pageShape.vertices[j].transform(outputMode).fromFixedRounded();
        }
        displayCoords[j].add(pageCoords);
      }
      if (displayCoords.length == 1) {
        g.fillRect(displayCoords[0].x, displayCoords[0].y, 2, 2);
      } else {
        // o trails n by one and starts at the last vertex, which closes the outline: with four
        // vertices the lines run 3-0, 0-1, 1-2 and 2-3.
        for (int o = displayCoords.length - 1, n = 0; n < displayCoords.length; o = n++) {
          g.drawLine(displayCoords[o].x, displayCoords[o].y, displayCoords[n].x, displayCoords[n].y);
        }
      }
    }
  }

  /**
   * Any page linked to an actor without a weapon makes that actor leave the page's scene.
   */
  public final void updateLinks() {
    Page tempPage;
    for (int i = 0; i < pageStack.size(); i++) {
      if ((tempPage = (Page)pageStack.elementAt(i)).linkedActor != null && tempPage.linkedActor.weapon == null) {
        tempPage.linkedActor.exitScene(tempPage.scene);
      }
    }
  }

  public final boolean isTransitioning() {
    return transitioning;
  }

  /**
   * Answers true only while transitioning. With null it needs the top page to have any linked
   * actor; otherwise the top page must be linked to that actor.
   */
  public final boolean isTopPageLinkedTo(GameActor actor) {
    if (transitioning) {
      if (actor == null) {
        if (((Page)pageStack.peek()).linkedActor != null) {
          return true;
        }
      } else if (((Page)pageStack.peek()).linkedActor != null && ((Page)pageStack.peek()).linkedActor == actor) {
        return true;
      }
    }
    return false;
  }

  /**
   * Rejoins the first page to the helicopter by putting a new Transition at the front of
   * overlayStack; it needs at least one page.
   */
  public final void insertOverlay() {
    Transition transition;
    transition = new Transition(player.helicopter, (Entity)pageStack.elementAt(0), player.helicopter.location);
    overlayStack.insertElementAt(transition, 0);
    try {
      scene.add(transition);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Takes out the front Transition, the one made first or by insertOverlay, and so detaches the
   * first page from the helicopter.
   */
  public final void removeOverlay() {
    scene.remove((Transition)overlayStack.elementAt(0));
    overlayStack.removeElementAt(0);
  }

}
