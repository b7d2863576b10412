/*
 * Holds one level's actors, sprites, zones, event links and map, builds their bodies and contacts
 * in a PhysicsWorld, and runs the per-frame sprite behaviours. initialize must run first: it
 * stores the world that stepPhysics and setMovableActive use, spawns living actors, appends border
 * zones, turns zone outlines into polygon shapes, wires links into contacts and finally creates
 * the Helicopter. findObject resolves each link end either as a zone index or as an actor
 * typeName. setMovableActive later spawns or removes a single actor and adds or drops its contacts
 * by the same link rules.
 */
package com.alneren.microcopter;

import java.util.Hashtable;
import java.util.Stack;

public final class LevelConfig {
    public boolean failed;
    public Helicopter copter;
    public int startX;
    public int startY;
    public MovingActor[] actors;
    public GameSprite[] sprites;
    public Zone[] zones;
    public EventLink[] links;
    public ResourceLoader map;
    /**
     * When true, initialize appends four border zones after the configured ones, so zones grows by
     * four and those borders take the last four indices.
     */
    public boolean bordered;
    public int startHeading;
    public long bronzeTime;
    public long silverTime;
    public long goldTime;
    public Hashtable records;
    public boolean finished;
    /**
     * Index into actors of the Bonus that the tile-sprite logic treats as the player; -1 means
     * there is none and getPlayer returns null.
     */
    public int playerIndex;
    /**
     * Set by initialize; stepPhysics and setMovableActive dereference it, so they need initialize
     * to have run first.
     */
    private PhysicsWorld physicsWorld;

    public LevelConfig() {
        this.records = new Hashtable();
        this.failed = false;
        this.bordered = true;
        this.finished = false;
        this.playerIndex = -1;
    }

    /**
     * actors, zones, links and map must be set first. Call it only once, since it appends
     * borders and converts zone points in place.
     */
    public final void initialize(final PhysicsWorld physicsWorld) {
        this.physicsWorld = physicsWorld;
        // Only actors flagged alive get bodies here; the others can be brought in later through
        // setMovableActive.
        for (int i = 0; i < this.actors.length; ++i) {
            final MovingActor movingActor = this.actors[i];
            if (movingActor.alive) {
                movingActor.spawn(physicsWorld);
            }
        }
        if (this.bordered) {
            // Append four border zones enclosing the map
            final Zone[] borders = this.zones;
            this.zones = new Zone[borders.length + 4];
            System.arraycopy(borders, 0, this.zones, 0, borders.length);
            int n = borders.length;
            // Left edge: a one-pixel-wide strip from the top down to the map height, anchored at
            // the origin.
            final Zone zone = new Zone(0, 0, false);
            zone.contents.addElement(new Point(0, 0));
            zone.contents.addElement(new Point(1, 0));
            zone.contents.addElement(new Point(1, this.map.getHeight2()));
            zone.contents.addElement(new Point(0, this.map.getHeight2()));
            this.zones[n++] = zone;
            // Top edge: one pixel tall across the full map width.
            final Zone zone2 = new Zone(0, 0, false);
            zone2.contents.addElement(new Point(0, 0));
            zone2.contents.addElement(new Point(0, 1));
            zone2.contents.addElement(new Point(this.map.getWidth2(), 1));
            zone2.contents.addElement(new Point(this.map.getWidth2(), 0));
            this.zones[n++] = zone2;
            // Bottom edge: anchored at the map height and reaching 16 pixels upward, so its
            // outline has negative y values.
            final Zone zone3 = new Zone(0, this.map.getHeight2(), false);
            zone3.contents.addElement(new Point(0, 0));
            zone3.contents.addElement(new Point(0, -16));
            zone3.contents.addElement(new Point(this.map.getWidth2(), -16));
            zone3.contents.addElement(new Point(this.map.getWidth2(), 0));
            this.zones[n++] = zone3;
            // Right edge: anchored at the map width and reaching one pixel leftward.
            final Zone zone4 = new Zone(this.map.getWidth2(), 0, false);
            zone4.contents.addElement(new Point(0, 0));
            zone4.contents.addElement(new Point(-1, 0));
            zone4.contents.addElement(new Point(-1, this.map.getHeight2()));
            zone4.contents.addElement(new Point(0, this.map.getHeight2()));
            this.zones[n] = zone4;
        }
        // Border zones are included in this loop because they were appended above. Each zone is
        // handled on its own, so an exception is printed and the next zone still initializes.
        for (int j = 0; j < this.zones.length; ++j) {
            final Zone zone = this.zones[j];
            try {
                final Point[] array = new Point[zone.contents.size()];
                for (int k = 0; k < array.length; ++k) {
                    array[k] = ((Point) zone.contents.elementAt(k)).toFixed();
                    // After conversion to fixed point (1024 per pixel), each coordinate is pushed
                    // half a pixel, 512, away from zero, with zero counting as positive. Example:
                    // the bottom-border point (1, -16) becomes (1024, -16384) and then (1536,
                    // -16896).
                    if (array[k].x < 0) {
                        array[k].x -= 512;
                    } else {
                        array[k].x += 512;
                    }
                    if (array[k].y < 0) {
                        array[k].y -= 512;
                    } else {
                        array[k].y += 512;
                    }
                }
                zone.initialize(physicsWorld, new PolygonShape(array, false));
                // Outline points are relative to the zone, and the body is attached at the zone's
                // cell position converted to fixed point.
                zone.attachTo(new Point(zone.cellX, zone.cellY).toFixed(), 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        for (int l = 0; l < this.links.length; ++l) {
            final EventLink eventLink = this.links[l];
            // A numeric end refers to a zone index, border zones included, so an index at or past
            // the original zone count names a border.
            final Body baseGame = this.findObject(eventLink.source);
            final Body baseGame2 = this.findObject(eventLink.action);
            // A link is made only when its source exists and every MovingActor end is alive; zones
            // always qualify.
            if (baseGame != null && (!(baseGame instanceof MovingActor) || ((MovingActor) baseGame).alive) && (!(baseGame2 instanceof MovingActor) || ((MovingActor) baseGame2).alive)) {
                Point point5;
                // The contact point is the midpoint when both ends are actors and the source's
                // position otherwise; setMovableActive chooses points by the same rule.
                if (baseGame instanceof MovingActor && baseGame2 instanceof MovingActor) {
                    point5 = midpoint(baseGame, baseGame2);
                } else {
                    point5 = baseGame.position;
                }
                try {
                    // A failing addContact is printed, and the remaining links are still
                    // processed.
                    this.physicsWorld.addContact(new Contact(baseGame, baseGame2, point5));
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        // The helicopter is created last, once the world holds every zone and contact, from the
        // start position and heading fields.
        this.copter = new Helicopter(this.physicsWorld, this.startX, this.startY, this.startHeading);
    }

    /**
     * Resolves one link end. An empty string gives null. A string that parses as an integer other
     * than -1 indexes zones directly, with no range check, so it must be a valid index. Any other
     * string is matched against each actor's typeName; the first match wins, and the result is
     * null if none matches.
     */
    private Body findObject(final String s) {
        if (StringUtils.isEmpty(s)) {
            return null;
        }
        int intValue = -1;
        try {
            intValue = Integer.parseInt(s);
        } catch (NumberFormatException ex) {
        }
        Body baseGame2 = null;
        if (intValue == -1) {
            for (int i = 0; i < this.actors.length && baseGame2 == null; ++i) {
                if (this.actors[i].typeName.equals(s)) {
                    baseGame2 = this.actors[i];
                }
            }
        } else {
            baseGame2 = this.zones[intValue];
        }
        if (baseGame2 == null) {
            new StringBuffer().append("ERREUR: objet/bordure introuvable:").append(s).toString();
        }
        return baseGame2;
    }

    /**
     * Calls update2 on every actor, alive or not.
     */
    public final void resetAll() {
        for (int i = 0; i < this.actors.length; ++i) {
            this.actors[i].update2();
        }
    }

    /**
     * Only HitSprite entries are updated here, each given the helicopter and the actor array.
     */
    public final void applyAmbientBehaviors(final Helicopter helicopter) {
        for (int i = 0; i < this.sprites.length; ++i) {
            final GameSprite gameSprite = this.sprites[i];
            if (gameSprite instanceof HitSprite) {
                gameSprite.update(helicopter, this.actors);
            }
        }
    }

    /**
     * Walks sprites once. TileSprites run the player-counter logic below, and every other non-null
     * sprite gets update with the helicopter and the actors.
     */
    public final void applyCollisionBehaviors(final Helicopter helicopter) {
        for (int i = 0; i < this.sprites.length; ++i) {
            final GameSprite gameSprite = this.sprites[i];
            if (gameSprite instanceof TileSprite) {
                final TileSprite tileSprite = (TileSprite) gameSprite;
                final Bonus player = this.getPlayer();
                if (tileSprite.active && player != null && tileSprite.collidesWith(helicopter.sprite, true)) {
                    if (player.triggered) {
                        final int x = helicopter.sprite.getX();
                        final int y = helicopter.sprite.getY();
                        final int width = helicopter.sprite.getWidth();
                        final int height = helicopter.sprite.getHeight();
                        final int x2 = tileSprite.getX();
                        final int y2 = tileSprite.getY();
                        final int width2 = tileSprite.getWidth();
                        final int height2 = tileSprite.getHeight();
                        // Strict containment: the helicopter's box must lie wholly inside the
                        // tile, sharing no edge. Example: a 32x32 tile at (0,0) and a 16x16
                        // helicopter at (4,4) give 4 > 0 and 20 < 32 on both axes, so it counts;
                        // at (0,4) the test x > x2 fails.
                        if (x > x2 && y > y2 && x + width < x2 + width2 && y + height < y2 + height2) {
                            ++player.counter;
                            tileSprite.nextFrame();
                        }
                        // triggered is cleared whether or not the containment test passed, so one
                        // trigger can count at most once.
                        player.triggered = false;
                    } else {
                        // Overlapping without a trigger lowers the counter by one per call,
                        // clamped at zero.
                        player.counter = Math.max(0, player.counter - 1);
                    }
                }
            } else if (gameSprite instanceof GameSprite) {
                gameSprite.update(helicopter, this.actors);
            }
        }
    }

    public final Bonus getPlayer() {
        if (this.playerIndex == -1) {
            return null;
        }
        // The entry at playerIndex must be a Bonus; any other type there makes this cast throw
        // ClassCastException.
        return (Bonus) this.actors[this.playerIndex];
    }

    /**
     * Advances the world two simulation steps per call. An exception skips any remaining step and
     * is printed, not thrown.
     */
    public final void stepPhysics() {
        try {
            for (int i = 0; i < 2; ++i) {
                this.physicsWorld.stepSimulation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Switches an actor on or off at run time. Turning it on spawns it and adds a contact for each
     * link that names its typeName as source or action, when the other end is an alive actor or a
     * zone. Turning it off removes every contact touching it, then detaches it.
     */
    public final void setMovableActive(final MovingActor movingActor, final boolean alive) {
        movingActor.alive = alive;
        if (alive) {
            movingActor.spawn(this.physicsWorld);
            for (int i = 0; i < this.links.length; ++i) {
                final EventLink eventLink = this.links[i];
                Body baseGame2 = null;
                boolean b = false;
                // b records that the actor is the link's action, so the partner found is the
                // link's source.
                if (eventLink.source.equals(movingActor.typeName)) {
                    baseGame2 = this.findObject(eventLink.action);
                    b = false;
                } else if (eventLink.action.equals(movingActor.typeName)) {
                    baseGame2 = this.findObject(eventLink.source);
                    b = true;
                }
                if (baseGame2 != null && ((baseGame2 instanceof MovingActor && ((MovingActor) baseGame2).alive) || baseGame2 instanceof Zone)) {
                    Point point;
                    // With a zone partner the point is always the link source's position: the
                    // zone's when the actor is the action, the actor's own when it is the source.
                    if (baseGame2 instanceof MovingActor) {
                        point = midpoint(movingActor, baseGame2);
                    } else if (b) {
                        point = baseGame2.position;
                    } else {
                        point = ((Body) movingActor).position;
                    }
                    try {
                        this.physicsWorld.addContact(new Contact(movingActor, baseGame2, point));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            // Matching contacts are collected first and removed after the scan, so removeContact
            // never runs while the index loop walks contacts against getContactCount.
            final Stack<Contact> stack = new Stack<>();
            for (int j = 0; j < this.physicsWorld.getContactCount(); ++j) {
                final Contact link;
                if ((link = this.physicsWorld.contacts[j]).bodyA.equals(movingActor) || link.bodyB.equals(movingActor)) {
                    stack.push(link);
                }
            }
            while (!stack.empty()) {
                this.physicsWorld.removeContact(stack.pop());
            }
            try {
                // detach runs only after all of the actor's contacts are gone; a failure is
                // printed.
                movingActor.detach();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Integer midpoint of the two positions, each coordinate truncated toward zero. Example:
     * (1024, 2048) and (3072, 1) give (2048, 1024).
     */
    private static Point midpoint(final Body baseGame, final Body baseGame2) {
        final Point c = baseGame2.position;
        return new Point((c.x + baseGame.position.x) / 2, (c.y + baseGame.position.y) / 2);
    }
}
