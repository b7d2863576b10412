package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The 24 levels build through LevelLoader: landing pad, zones, a map that holds them, sprites that run. */
public class LevelLoadTest {
    @BeforeClass
    public static void boot() {
        Phone.boot();
    }

    @Test
    public void everyLevelLoadsWithPadZonesMapAndRunningSprites() {
        String[][] rooms = { RoomData.KITCHEN_FILES, RoomData.BATHROOM_FILES, RoomData.GARDEN_FILES,
                RoomData.LIVING_FILES, RoomData.BEDROOM_FILES, RoomData.ATTIC_FILES, { "/gre4.hyp" } };
        int count = 0;
        for (int r = 0; r < rooms.length; r++) {
            for (int i = 0; i < rooms[r].length; i++, count++) {
                String path = rooms[r][i];
                LevelConfig level = LevelLoader.loadLevel(path);
                // getPlayer casts actors[playerIndex] to Bonus, the class of the /at* landing pads.
                assertNotNull(path, level.getPlayer());
                assertTrue(path, level.zones.length > 0);
                int w = level.map.getWidth2();
                int h = level.map.getHeight2();
                for (int z = 0; z < level.zones.length; z++) {
                    Zone zone = level.zones[z];
                    for (int k = 0; k < zone.contents.size(); k++) {
                        Point p = (Point) zone.contents.elementAt(k);
                        assertTrue(path + " zone " + z, zone.cellX + p.x >= 0 && zone.cellX + p.x <= w
                                && zone.cellY + p.y >= 0 && zone.cellY + p.y <= h);
                    }
                }
                assertTrue(path, level.startX > 0 && level.startX < w && level.startY > 0 && level.startY < h);
                level.initialize(world(level));
                // Sprites animate and test pixel overlap with the actors and the copter each frame.
                for (int f = 0; f < 8; f++) {
                    level.applyAmbientBehaviors(level.copter);
                    level.applyCollisionBehaviors(level.copter);
                }
            }
        }
        assertEquals(24, count);
    }

    @Test
    public void initializeAddsBorderWallsOnlyWhenTimed() {
        LevelConfig garden = LevelLoader.loadLevel("/jar1.hyp");
        LevelConfig attic = LevelLoader.loadLevel("/gre4.hyp");
        int gardenZones = garden.zones.length;
        int atticZones = attic.zones.length;
        garden.initialize(world(garden));
        attic.initialize(world(attic));
        assertEquals(gardenZones, garden.zones.length);
        assertEquals(atticZones + 4, attic.zones.length);
    }

    /** In /sej3.hyp the pad att hangs from zone 0 by the chain m11..m14; dis_m14 hides the top piece. */
    @Test
    public void disM14HidesTheChainPieceItNames() {
        LevelConfig level = LevelLoader.loadLevel("/sej3.hyp");
        Scripts.world = level;
        Scripts.resetScripts();
        level.initialize(world(level));
        Scripts.activateScript("dis_m14");
        for (int f = 0; f <= 250; f++) {
            Scripts.updateScripts();
        }
        for (int i = 0; i < level.actors.length; i++) {
            MovingActor actor = level.actors[i];
            assertEquals(actor.typeName, !actor.typeName.equals("m14 "), actor.alive);
        }
    }

    /** A physics world set up as GameScreen sets it up for the level. */
    private static PhysicsWorld world(LevelConfig level) {
        PhysicsWorld world = new PhysicsWorld();
        world.reset();
        world.initialize(level.map.getWidth2(), level.map.getHeight2());
        return world;
    }
}
