/*
 * Tests the physics and script layer with no menus. Each test builds a LevelConfig by hand through
 * level() and steps it with frames(), which calls the same per-frame methods in the order named in
 * its comment. level() also points the static Scripts.world at the new level and resets the
 * scripts, so each call replaces whatever level an earlier call built. record() adds a one-command
 * SaveRecord to the current level's records, and Scripts.activateScript starts it by its header.
 * The phone is booted once for the whole class, because loading actor images needs a launched
 * MIDlet.
 */
package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The physics model as GameScreen drives it: a level built by hand, stepped frame by frame. */
public class PhysicsTest {

  @BeforeClass
  public static void boot() {
    Phone.start();
  }

  /** Builds the level as GameScreen's constructor does. */
  private static LevelConfig level(MovingActor[] actors, Zone[] zones, EventLink[] links, int heliX, int heliY) {
    LevelConfig level = new LevelConfig();
    level.bordered = false;
    level.sprites = new GameSprite[0];
    level.actors = actors;
    level.zones = zones;
    level.links = links;
    level.startX = heliX;
    level.startY = heliY;
    level.startHeading = 2;
    // Scripts.world is set before the physics world and bodies are built, so the script layer
    // already sees this level when initialize runs.
    Scripts.world = level;
    PhysicsWorld physics = new PhysicsWorld();
    physics.reset();
    physics.initialize(640, 480);
    // Gravity points down (+y), with a magnitude of 20 converted to the engine's fixed-point form;
    // every body in these levels falls under it.
    physics.addGravity(new Point(0, FixedMath.toFixed(20)));
    // initialize builds the bodies for the actors, zones and links, and the helicopter that the
    // tests reach as level.copter.
    level.initialize(physics);
    // Scripts are reset last, once the level and its records map exist.
    Scripts.resetScripts();
    return level;
  }

  /** The frame order of GameScreen.render. */
  private static void frames(LevelConfig level, int n) {
    // Each frame runs scripts first, then a physics step, then the helicopter's ambient and
    // collision handling, its movement and its animation frame, and resetAll last.
    for (int i = 0; i < n; i++) {
      Scripts.updateScripts();
      level.stepPhysics();
      level.applyAmbientBehaviors(level.copter);
      level.applyCollisionBehaviors(level.copter);
      level.copter.applyMovement();
      level.copter.updateFrame();
      level.resetAll();
    }
  }

  /**
   * A 600 x 20 rectangle with its top edge at y 300; the four vertices are relative to the zone
   * origin (0, 300), and deadly decides whether touching it fails the level.
   */
  private static Zone floor(boolean deadly) {
    Zone zone = new Zone(0, 300, deadly);
    zone.contents.addElement(new Point(0, 0));
    zone.contents.addElement(new Point(600, 0));
    zone.contents.addElement(new Point(600, 20));
    zone.contents.addElement(new Point(0, 20));
    return zone;
  }

  /**
   * The name is what links and script records refer to; tests use "a", and the record labels name
   * it the same way.
   */
  private static MovingActor actor(String def, String name, int x, int y, boolean deadly, int angle) {
    return MovingActor.create(def, x, y, name, true, 0, deadly, angle, 0, true);
  }

  /**
   * A record holding a single command (name, value, extra) is stored under header; put replaces
   * any earlier record with the same header.
   */
  private static SaveRecord record(LevelConfig level, String header, String label, String command, String value, String extra) {
    SaveRecord record = new SaveRecord();
    record.header = header;
    record.label = label;
    Property property = new Property();
    property.name = command;
    property.value = value;
    property.extra = extra;
    record.items.addElement(property);
    level.records.put(header, record);
    return record;
  }

  @Test
  public void aWokenBodyFallsAndRestsOnAZone() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 0);
    LevelConfig level = level(new MovingActor[] {cube}, new Zone[] {floor(false)}, new EventLink[0], 400, 250);
    // The cube is reset before stepping, and the test then expects it to drop from y 200 onto the
    // floor's top edge at y 300.
    cube.reset();
    frames(level, 100);
    // the cube outline reaches 14 px below its centre, so it rests at 300 - 14
    assertEquals(286, cube.pixelPosition().y);
    // Twenty more frames check that the cube stays at rest at 286 and does not sink or bounce.
    frames(level, 20);
    assertEquals(286, cube.pixelPosition().y);
    assertTrue(level.copter.currentState.pixelPosition().y < 300);
    assertFalse(level.failed);
  }

  @Test
  public void aJointHoldsABodyToAZone() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 0);
    Zone ceiling = new Zone(0, 0, false);
    ceiling.contents.addElement(new Point(0, 0));
    ceiling.contents.addElement(new Point(600, 0));
    ceiling.contents.addElement(new Point(600, 10));
    // The link joins actor "a" to zone "0", the ceiling. With gravity on for 100 frames, the cube
    // must stay within 2 px of its start at (100, 200).
    LevelConfig level = level(new MovingActor[] {cube}, new Zone[] {ceiling}, new EventLink[] {new EventLink("a", "0")}, 500, 100);
    cube.reset();
    frames(level, 100);
    Point p = cube.pixelPosition();
    assertTrue(p.x + "," + p.y, Math.abs(p.x - 100) <= 2 && Math.abs(p.y - 200) <= 2);
    // a link whose source names nothing joins nothing, and the level still builds
    level = level(new MovingActor[0], new Zone[] {ceiling}, new EventLink[] {new EventLink("none", "0")}, 500, 100);
    assertTrue(level.copter != null);
  }

  @Test
  public void theRopeGrabsAnActorAndLiftsIt() {
    // The jar sits at y 295, just above the floor, and the helicopter starts right above it at
    // (100, 230).
    MovingActor jar = actor("/jam.o", "a", 100, 295, false, 0);
    LevelConfig level = level(new MovingActor[] {jar}, new Zone[] {floor(false)}, new EventLink[0], 100, 230);
    // fire() is called once; the loop then stops in the first frame in which checkHit reports the
    // jar caught, or after 100 frames.
    level.copter.fire();
    for (int i = 0; i < 100 && !level.copter.checkHit(jar); i++) {
      frames(level, 1);
    }
    assertTrue(level.copter.checkHit(jar));
    // rising is set to 3, and 60 frames later the jar must be above y 250, so the helicopter has
    // carried it up.
    level.copter.rising = 3;
    frames(level, 60);
    assertTrue(jar.pixelPosition().y < 250);
  }

  @Test
  public void aScriptCommandMovesTheActorItNames() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 0);
    LevelConfig level = level(new MovingActor[] {cube}, new Zone[0], new EventLink[0], 500, 100);
    // Record s1 names actor "a" with translation 10, -5: one frame moves the cube from (100, 200)
    // to (110, 195).
    record(level, "s1", "a", "translation", "10", "-5");
    Scripts.activateScript("s1");
    frames(level, 1);
    assertEquals(110, cube.pixelPosition().x);
    assertEquals(195, cube.pixelPosition().y);
  }

  @Test
  public void anUnknownEventStartsNoScriptAndTheOthersStillRun() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 0);
    LevelConfig level = level(new MovingActor[] {cube}, new Zone[0], new EventLink[0], 500, 100);
    record(level, "s1", "a", "translation", "10", "0");
    // activateScript returns false for a header with no record; s1 is started after it and still
    // moves the cube by 10.
    assertFalse(Scripts.activateScript("none"));
    Scripts.activateScript("s1");
    frames(level, 1);
    assertEquals(110, cube.pixelPosition().x);
  }

  /** A missing effect image, and a script link on the helicopter, are logged; the next command runs. */
  @Test
  public void aCommandThatCannotRunIsSkippedAndTheNextOneRuns() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 0);
    LevelConfig level = level(new MovingActor[] {cube}, new Zone[0], new EventLink[0], 500, 100);
    // The effect names an image that is not there. The translation item is then appended to the
    // same record, so fx holds two commands, and s1 itself is never started. The cube therefore
    // moves by 10 exactly once, and its overlay stays null.
    SaveRecord effect = record(level, "fx", "a", "effetSpecial", "/none.png", "16,20");
    SaveRecord move = record(level, "s1", "a", "translation", "10", "0");
    effect.items.addElement(move.items.elementAt(0));
    // The link record is labelled "helico" with a script command, and it is started alongside fx
    // in the same frame.
    record(level, "ln", "helico", "script", "helico", "s1");
    Scripts.activateScript("fx");
    Scripts.activateScript("ln");
    frames(level, 1);
    assertEquals(null, cube.overlay);
    assertEquals(110, cube.pixelPosition().x);
  }

  @Test
  public void scriptsupprStopsARecordAndTheNextOneStillRunsThisFrame() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 0);
    LevelConfig level = level(new MovingActor[] {cube}, new Zone[0], new EventLink[0], 500, 100);
    // The scriptsuppr record names itself as the record to stop. s1, started after it, still moves
    // the cube from 100 to 110 in the same frame.
    record(level, "stop", "a", "scriptsuppr", "stop", "");
    record(level, "s1", "a", "translation", "10", "0");
    Scripts.activateScript("stop");
    Scripts.activateScript("s1");
    frames(level, 1);
    assertEquals(110, cube.pixelPosition().x);
  }

  @Test
  public void gameoverAndVictoireSetTheLostAndWonFlags() {
    LevelConfig level = level(new MovingActor[0], new Zone[0], new EventLink[0], 500, 100);
    // Both records are labelled "helico". The first frame must set failed but not finished; a
    // later frame sets finished.
    record(level, "lose", "helico", "gameover", "", "");
    record(level, "win", "helico", "victoire", "", "");
    Scripts.activateScript("lose");
    frames(level, 1);
    assertTrue(level.failed);
    assertFalse(level.finished);
    Scripts.activateScript("win");
    frames(level, 1);
    assertTrue(level.finished);
  }

  @Test
  public void touchingADeadlyZoneOrActorFailsTheLevel() {
    // The helicopter starts at y 250, above a deadly floor at y 300, and falls onto it within 100
    // frames. The second level instead puts a deadly actor below it at (100, 300).
    LevelConfig level = level(new MovingActor[0], new Zone[] {floor(true)}, new EventLink[0], 100, 250);
    frames(level, 100);
    assertTrue(level.failed);
    MovingActor bar = actor("/bar.o", "a", 100, 300, true, 0);
    level = level(new MovingActor[] {bar}, new Zone[0], new EventLink[0], 100, 250);
    frames(level, 100);
    assertTrue(level.failed);
  }

  @Test
  public void touchingAnActorFiresEachOfItsLinksEvenPastTen() {
    // Twelve pending links, each naming an enabled record that moves by (0, 0), must all be
    // handled within 100 frames, two more than ten.
    MovingActor bar = actor("/bar.o", "a", 100, 300, false, 0);
    LevelConfig level = level(new MovingActor[] {bar}, new Zone[0], new EventLink[0], 100, 250);
    for (int i = 0; i < 12; i++) {
      record(level, "s" + i, "a", "translation", "0", "0").enabled = true;
      bar.pending.addElement(new EventLink("helico", "s" + i));
    }
    for (int i = 0; i < 100 && !bar.pending.isEmpty(); i++) {
      frames(level, 1);
    }
    assertTrue(bar.pending.isEmpty());
  }

  @Test
  public void aStalledMouseRunsItsSixFrameLoop() {
    // Actor "sou" from /sou.o; a single frame is enough to set up its animation sequence.
    MovingActor mouse = actor("/sou.o", "sou", 100, 200, false, 0);
    LevelConfig level = level(new MovingActor[] {mouse}, new Zone[0], new EventLink[0], 500, 100);
    frames(level, 1);
    // frames 0..5, each held for 2 updates
    assertEquals(12, mouse.sprite.getFrameSequenceLength());
  }

  @Test
  public void aOneVertexBodyMovesUnderThrust() {
    // This test needs no level: it builds its own physics world with a body made of a single
    // vertex at (0, 0), placed at (100, 100).
    PhysicsWorld physics = new PhysicsWorld();
    physics.reset();
    physics.initialize(640, 480);
    Copter point = new Copter();
    point.init(physics, new PolygonShape(FixedMath.toFixedAll(new Point[] {new Point(0, 0)}), true), 0, 0,
        FixedMath.toFixed(1) / 10, false);
    point.attachTo(new Point(100, 100).toFixed(), 0);
    // Ten steps, each adding a downward thrust of 20 before update, must move the body below y
    // 100.
    for (int i = 0; i < 10; i++) {
      point.addThrust(new Point(0, FixedMath.toFixed(20)));
      point.update();
    }
    assertTrue(point.pixelPosition().y > 100);
  }

  @Test
  public void anActorStartsAtItsAngleEvenPast326Degrees() {
    MovingActor cube = actor("/cub.o", "a", 100, 200, false, 330);
    level(new MovingActor[] {cube}, new Zone[0], new EventLink[0], 500, 100);
    // The expected heading is computed in long because the product overflows int: 326 * 6588397 =
    // 2,147,817,422, which is past 2,147,483,647, while 325 still fits.
    assertEquals(330L * 6588397 / 360, cube.heading);
  }
}
