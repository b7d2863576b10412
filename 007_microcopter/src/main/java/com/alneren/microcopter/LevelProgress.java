package com.alneren.microcopter;

/**
 * The saved progress of one room: per level slot the medal tier, the best time and the time of
 * the tier reached, read from the room's record store when it is built.
 */
public final class LevelProgress {
    /** The level files of each room, in RoomData.ROOM_NAMES order. */
    private static final String[][] ROOM_FILES = { RoomData.KITCHEN_FILES, RoomData.LIVING_FILES,
            RoomData.BEDROOM_FILES, RoomData.BATHROOM_FILES, RoomData.GARDEN_FILES, RoomData.ATTIC_FILES };

    /** Position of the room in LevelSelectMenu.levelIds. */
    public int index;
    /** The room's level files, one per slot. */
    public String[] slots;
    /** Room summary and /m.png frame: the lowest medal of its levels, so 0 until every level is won. */
    public int stars;
    /** Best time per slot in ms, -1 when the level was never won. */
    public long[] bestTimes;
    /** Medal per slot: 0 none, 1..3. */
    public int[] tiers;
    /** Threshold time of the medal reached per slot, -1 when none. */
    public long[] tierTimes;

    public LevelProgress(int index) {
        this.index = index;
        slots = ROOM_FILES[LevelSelectMenu.levelIds[index]];
        tiers = new int[slots.length];
        bestTimes = new long[slots.length];
        tierTimes = new long[slots.length];
        for (int i = 0; i < slots.length; i++) {
            bestTimes[i] = -1;
            tierTimes[i] = -1;
        }
        RecordStorage.loadProgress(this);

        stars = 3;
        for (int i = 0; i < slots.length; i++) {
            stars = Math.min(stars, tiers[i]);
        }
    }

    public final int getTier(int slot) {
        return tiers[slot];
    }

    /** Garden map /jar.tmx (levels jar1, jar3): 640 x 320 pixels. */
    static javax.microedition.lcdui.game.LayerManager createJarLayers() {
        return ResourceLoader.createLayers(640, 320);
    }

    /** Garden map /jar2.tmx (level jar2): 640 x 320 pixels. */
    static javax.microedition.lcdui.game.LayerManager createJar2Layers() {
        return ResourceLoader.createLayers(640, 320);
    }

    /** Garden map /jar3.tmx (level jar4): 640 x 320 pixels. */
    static javax.microedition.lcdui.game.LayerManager createJar3Layers() {
        return ResourceLoader.createLayers(640, 320);
    }
}
