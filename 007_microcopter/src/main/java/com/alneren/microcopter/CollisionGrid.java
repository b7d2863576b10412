/*
 * Builds four stage layouts as LevelConfig objects, and separately indexes integer ids by the grid
 * cells their boxes cover. Each static builder fills a fresh config with sprites, actors whose
 * pending EventLinks name record keys, point-list zones, links, a start position and SaveRecords
 * keyed by their header. The grid keeps one bit per id in a block of 64-bit words for each column
 * and each row. setBits marks a box, clearBits unmarks it, and queryIndices ORs the covered blocks
 * and ANDs the column result with the row result. An id at or past capacity makes setBits or
 * clearBits call resize first, and queryIndices returns one shared hits array that the next call
 * overwrites.
 */
package com.alneren.microcopter;

/**
 * The static builders read and write none of the instance fields, so a LevelConfig can be built
 * without a grid. Only the four-argument constructor and the grid methods at the end use cols,
 * rows, the bit arrays and hits.
 */
public final class CollisionGrid {

    /**
     * cols and rows count cells of 1 << shift units, rounded up so a part cell at the far edge
     * still gets its own column or row. wordsPerRow is the number of 64-bit words per column and
     * per row, one bit for each possible id; after construction only resize changes it.
     */
    private int cols, rows, wordsPerRow;
    /**
     * Column c's block starts at c * wordsPerRow, and bit id % 64 of word id / 64 in that block is
     * set while a stored box for id spans column c. For id 70, wordsPerRow 2 and column 3, that is
     * bit 6 of colBits[7].
     */
    private long[] colBits;  // [col * wordsPerRow + word]
    /**
     * Same layout for rows: row r's block starts at r * wordsPerRow. Column and row bits are kept
     * apart, so an id set with two different boxes and never cleared looks to a query like one box
     * covering the union of both column spans and both row spans.
     */
    private long[] rowBits;  // [row * wordsPerRow + word]
    /**
     * capacity is wordsPerRow * 64, the number of ids that fit before a resize, so valid ids run
     * from 0 to capacity - 1. It is public, but setBits and clearBits compare ids against it to
     * decide whether to resize, so it has to stay equal to wordsPerRow << 6.
     */
    public int capacity;
    /**
     * Shared result buffer: hits[0] holds the match count and hits[1] to hits[count] the ids. With
     * capacity + 1 slots, a query that matches every possible id still fits.
     */
    private int[] hits;
    /**
     * Cells are 1 << shift units on a side, and every coordinate becomes a cell index through >>
     * shift. Like capacity it is public, but cols and rows are computed from it once, so changing
     * it later leaves them sized for the old cell size.
     */
    public int shift;

    /**
     * Sets no field: the arrays stay null and cols, rows, capacity and shift stay zero, so the
     * grid methods rely on the four-argument constructor instead.
     */
    public CollisionGrid() {
    }

    /**
     * Returns a new config on each call, built field by field. The second string of each pending
     * EventLink matches a key put into c.records further down, case included. "hef1" and "Hef1"
     * are separate records with different properties: /fum.png with 35,16 versus /fla.png with
     * 16,20.
     */
    public static LevelConfig buildStage1() {
        LevelConfig c = new LevelConfig();
        // Each call loads "/sej.tmx" again through ResourceLoader. All four builders use this same
        // map resource and differ in what they place on it and in their timings.
        c.map = ResourceLoader.load("/sej.tmx");
        c.bordered = true;
        // The three medal times fall from bronze to gold: 60000, 30000, 15000. Stages 2 to 4 keep
        // the same descending order with larger values.
        c.bronzeTime = 60_000;
        c.silverTime = 30_000;
        c.goldTime = 15_000;
        // Sized to exactly the eight sprites assigned below, so no slot is left null. Adding a
        // sprite means raising this length as well.
        c.sprites = new GameSprite[8];
        // The name "ata" recurs in other stages, where the fin1 records and stage 3's ata record
        // carry it as their label. Several sprites and actors here share the name "Copie de ",
        // which no link or record in this method refers to.
        c.sprites[0] = GameSprite.createSprite("/air1.e", 88, 102, 0, 0, "ata", true);
        c.sprites[1] = GameSprite.createSprite("/fla.e", 56, 88, 0, 0, "Copie de ", true);
        c.sprites[2] = GameSprite.createSprite("/fla.e", 120, 88, 0, 0, "Copie de ", true);
        // Only the four "/ven.e" sprites pass nonzero values in the fourth and fifth arguments.
        // Each of them sets one of the two to 2 or -2 and leaves the other 0.
        c.sprites[3] = GameSprite.createSprite("/ven.e", 101, 71, 2, 0, "4 ", true);
        c.sprites[4] = GameSprite.createSprite("/ven.e", 120, 67, 0, -2, "5", true);
        c.sprites[5] = GameSprite.createSprite("/ven.e", 54, 66, 0, -2, "2", true);
        c.sprites[6] = GameSprite.createSprite("/ven.e", 80, 71, -2, 0, "3", true);
        c.sprites[7] = GameSprite.createSprite("/ifeu.e", 616, 250, 0, 0, "Copie de ", true);
        // Fifteen slots, filled in order from 0 to 14 below. Inserting an actor ahead of slot 0
        // would shift the slot that playerIndex selects.
        c.actors = new MovingActor[15];
        c.playerIndex = 0;
        // Index 0 here is the slot that playerIndex points to, set on the line above.
        c.actors[0] = MovingActor.create("/at1.o", 86, 108, "Copie de ", true, 0, false, 0, 0, true);
        // Named "zep", which is the label of the zep1, zep2 and rev records below. Its three links
        // name the hef1, hef2 and hef3 records, all labelled "helico", and here the first string
        // of each link equals that label.
        c.actors[1] = MovingActor.create("/zep.o", 62, 177, "zep", true, -40, false, 0, 1000, true);
        c.actors[1].pending.addElement(new EventLink("helico", "hef1"));
        c.actors[1].pending.addElement(new EventLink("helico", "hef2"));
        c.actors[1].pending.addElement(new EventLink("helico", "hef3"));
        // This one actor links records labelled for all four zep-named actors: zep2 and rev (zep),
        // rev2 (zepa), rev3 (zepb) and rev4 (zepc). The links are listed in the order rev3, rev,
        // rev2, rev4, not in key order.
        c.actors[2] = MovingActor.create("/bar2.o", 2, 162, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[2].pending.addElement(new EventLink("zep", "zep2"));
        c.actors[2].pending.addElement(new EventLink("helico", "rev3"));
        c.actors[2].pending.addElement(new EventLink("helico", "rev"));
        c.actors[2].pending.addElement(new EventLink("helico", "rev2"));
        c.actors[2].pending.addElement(new EventLink("helico", "rev4"));
        // zepb and zepa take -22 as the sixth argument, while zep takes -40 and zepc takes -30.
        c.actors[3] = MovingActor.create("/zep.o", 463, 271, "zepb", true, -22, false, 0, 0, true);
        c.actors[3].pending.addElement(new EventLink("helico", "hef1"));
        c.actors[3].pending.addElement(new EventLink("helico", "hef2"));
        c.actors[3].pending.addElement(new EventLink("helico", "hef3"));
        c.actors[4] = MovingActor.create("/zep.o", 372, 37, "zepa", true, -22, false, 0, 0, true);
        c.actors[4].pending.addElement(new EventLink("helico", "hef1"));
        c.actors[4].pending.addElement(new EventLink("helico", "hef2"));
        c.actors[4].pending.addElement(new EventLink("helico", "hef3"));
        // Actors 5 and 6 pair with the zepb1 and zepb2 records, whose force values are -20 and 20.
        // Actors 7 and 8 do the same for zepa1 and zepa2 (30 and -30), and actors 10 and 11 for
        // zepc1 and zepc2 (20 and -20), so each pair carries opposite signs.
        c.actors[5] = MovingActor.create("/bar2.o", 638, 267, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[5].pending.addElement(new EventLink("zepb", "zepb1"));
        // Besides zepb2 and the four rev records, this actor also links "1f", the only record in
        // this stage that uses the "uneforce" property.
        c.actors[6] = MovingActor.create("/bar2.o", 3, 276, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[6].pending.addElement(new EventLink("zepb", "zepb2"));
        c.actors[6].pending.addElement(new EventLink("helico", "rev"));
        c.actors[6].pending.addElement(new EventLink("helico", "rev2"));
        c.actors[6].pending.addElement(new EventLink("helico", "rev3"));
        c.actors[6].pending.addElement(new EventLink("helico", "rev4"));
        c.actors[6].pending.addElement(new EventLink("helico", "1f"));
        c.actors[7] = MovingActor.create("/bar2.o", 3, 25, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[7].pending.addElement(new EventLink("zepa", "zepa1"));
        c.actors[8] = MovingActor.create("/bar2.o", 638, 23, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[8].pending.addElement(new EventLink("zepa", "zepa2"));
        c.actors[9] = MovingActor.create("/zep.o", 306, 221, "zepc", true, -30, false, 0, 0, true);
        c.actors[9].pending.addElement(new EventLink("helico", "hef1"));
        c.actors[9].pending.addElement(new EventLink("helico", "hef2"));
        c.actors[9].pending.addElement(new EventLink("helico", "hef3"));
        c.actors[10] = MovingActor.create("/bar2.o", 1, 218, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[10].pending.addElement(new EventLink("zepc", "zepc1"));
        c.actors[11] = MovingActor.create("/bar2.o", 369, 217, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[11].pending.addElement(new EventLink("zepc", "zepc2"));
        // mec1 and mec2 link the capitalised Hef1, Hef2 and Hefe records, not the lowercase hef
        // ones that the zep actors use.
        c.actors[12] = MovingActor.create("/mec.o", 57, 93, "mec1", true, 0, false, 0, 0, true);
        c.actors[12].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[12].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[12].pending.addElement(new EventLink("helico", "Hefe"));
        c.actors[13] = MovingActor.create("/mec.o", 118, 94, "mec2", true, 0, false, 0, 0, true);
        c.actors[13].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[13].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[13].pending.addElement(new EventLink("helico", "Hefe"));
        // The last actor gets no pending links.
        c.actors[14] = MovingActor.create("/can.o", 33, 93, "Copie de ", true, 0, false, 0, 0, true);
        // Fifteen zones, one per slot from 0 to 14. Each contents list starts with Point(0, 0) and
        // holds three or four points.
        c.zones = new Zone[15];
        // Zone 0's four points (0, 0), (0, 14), (-367, 14) and (-367, 0) outline a box 367 wide
        // and 14 tall. The negative x values reach left of the first point.
        c.zones[0] = new Zone(367, 113, false);
        c.zones[0].contents.addElement(new Point(0, 0));
        c.zones[0].contents.addElement(new Point(0, 14));
        c.zones[0].contents.addElement(new Point(-367, 14));
        c.zones[0].contents.addElement(new Point(-367, 0));
        c.zones[1] = new Zone(224, 100, false);
        c.zones[1].contents.addElement(new Point(0, 0));
        c.zones[1].contents.addElement(new Point(0, 6));
        c.zones[1].contents.addElement(new Point(106, 6));
        c.zones[1].contents.addElement(new Point(106, 0));

        // Zone 2 is the tall one, 13 wide and 147 tall, placed at 465, 63.
        c.zones[2] = new Zone(465, 63, false);
        c.zones[2].contents.addElement(new Point(0, 0));
        c.zones[2].contents.addElement(new Point(0, 147));
        c.zones[2].contents.addElement(new Point(13, 147));
        c.zones[2].contents.addElement(new Point(13, 0));

        c.zones[3] = new Zone(369, 194, false);
        c.zones[3].contents.addElement(new Point(0, 0));
        c.zones[3].contents.addElement(new Point(0, 45));
        c.zones[3].contents.addElement(new Point(109, 45));
        c.zones[3].contents.addElement(new Point(109, 0));

        // A three-point list such as zone 4's (0, 0), (22, 10), (-19, 10) outlines a triangle
        // rather than a box.
        c.zones[4] = new Zone(182, 100, false);
        c.zones[4].contents.addElement(new Point(0, 0));
        c.zones[4].contents.addElement(new Point(22, 10));
        c.zones[4].contents.addElement(new Point(-19, 10));

        c.zones[5] = new Zone(468, 105, false);
        c.zones[5].contents.addElement(new Point(0, 0));
        c.zones[5].contents.addElement(new Point(-12, 97));
        c.zones[5].contents.addElement(new Point(4, 69));

        c.zones[6] = new Zone(0, 143, false);
        c.zones[6].contents.addElement(new Point(0, 0));
        c.zones[6].contents.addElement(new Point(287, 0));
        c.zones[6].contents.addElement(new Point(287, -17));

        c.zones[7] = new Zone(179, 77, false);
        c.zones[7].contents.addElement(new Point(0, 0));
        c.zones[7].contents.addElement(new Point(0, 30));
        c.zones[7].contents.addElement(new Point(9, 30));
        c.zones[7].contents.addElement(new Point(9, 0));

        // Zones 8 and 9 list four points that bend step by step, (7, -6), (11, -11), (12, -19)
        // here, instead of forming a box.
        c.zones[8] = new Zone(195, 77, false);
        c.zones[8].contents.addElement(new Point(0, 0));
        c.zones[8].contents.addElement(new Point(7, -6));
        c.zones[8].contents.addElement(new Point(11, -11));
        c.zones[8].contents.addElement(new Point(12, -19));

        c.zones[9] = new Zone(172, 77, false);
        c.zones[9].contents.addElement(new Point(0, 0));
        c.zones[9].contents.addElement(new Point(-10, -5));
        c.zones[9].contents.addElement(new Point(-13, -16));
        c.zones[9].contents.addElement(new Point(-10, -20));

        c.zones[10] = new Zone(48, 89, false);
        c.zones[10].contents.addElement(new Point(0, 0));
        c.zones[10].contents.addElement(new Point(-6, 11));
        c.zones[10].contents.addElement(new Point(-13, 16));

        c.zones[11] = new Zone(15, 90, false);
        c.zones[11].contents.addElement(new Point(0, 0));
        c.zones[11].contents.addElement(new Point(3, 7));
        c.zones[11].contents.addElement(new Point(13, 14));

        c.zones[12] = new Zone(132, 91, false);
        c.zones[12].contents.addElement(new Point(0, 0));
        c.zones[12].contents.addElement(new Point(1, 23));
        c.zones[12].contents.addElement(new Point(4, 22));

        c.zones[13] = new Zone(152, 91, false);
        c.zones[13].contents.addElement(new Point(0, 0));
        c.zones[13].contents.addElement(new Point(0, 23));
        c.zones[13].contents.addElement(new Point(-2, 23));

        c.zones[14] = new Zone(15, 84, false);
        c.zones[14].contents.addElement(new Point(0, 0));
        c.zones[14].contents.addElement(new Point(6, -9));
        c.zones[14].contents.addElement(new Point(18, -12));

        // A zero-length array rather than null, so c.links is set even though this stage chains no
        // links; stages 3 and 4 fill it.
        c.links = new EventLink[0];
        // Stage 1 starts at 15, 290 with heading 0.
        c.startX = 15;
        c.startY = 290;
        c.startHeading = 0;
        // Each record follows one pattern: create it, set index, copy index into count, set label,
        // enabled and header, put it into c.records under the header string, then add its Property
        // items. count must be assigned after index because it reads index; swapping the two lines
        // would copy the value from before.
        SaveRecord sv14 = new SaveRecord();
        sv14.index = 0;
        sv14.count = sv14.index;
        sv14.label = "zep";
        sv14.enabled = true;
        sv14.header = "zep1";
        c.records.put("zep1", sv14);
        // Property values are strings even when numeric: force is kept as the text "-20", with
        // extra "0".
        Property pty0 = new Property();
        pty0.name = "force";
        pty0.value = "-20";
        pty0.extra = "0";
        sv14.items.addElement(pty0);
        Property pty1 = new Property();
        pty1.name = "image";
        pty1.value = "/zep.png";
        pty1.extra = "";
        sv14.items.addElement(pty1);
        SaveRecord sv15 = new SaveRecord();
        sv15.index = 0;
        sv15.count = sv15.index;
        sv15.label = "zep";
        sv15.enabled = true;
        sv15.header = "zep2";
        c.records.put("zep2", sv15);
        Property pty2 = new Property();
        pty2.name = "force";
        pty2.value = "1000";
        pty2.extra = "0";
        sv15.items.addElement(pty2);
        Property pty3 = new Property();
        pty3.name = "image";
        pty3.value = "/zep2.png";
        pty3.extra = "";
        sv15.items.addElement(pty3);
        // In this stage only the records with force and image properties start enabled. The reveil
        // records such as this one, "1f", and every helico record start disabled.
        SaveRecord sv16 = new SaveRecord();
        sv16.index = 0;
        sv16.count = sv16.index;
        sv16.label = "zep";
        sv16.enabled = false;
        sv16.header = "rev";
        c.records.put("rev", sv16);
        Property pty4 = new Property();
        pty4.name = "reveil";
        pty4.value = "true";
        pty4.extra = "";
        sv16.items.addElement(pty4);
        SaveRecord sv17 = new SaveRecord();
        sv17.index = 0;
        sv17.count = sv17.index;
        sv17.label = "zepa";
        sv17.enabled = true;
        sv17.header = "zepa1";
        c.records.put("zepa1", sv17);
        Property pty5 = new Property();
        pty5.name = "force";
        pty5.value = "30";
        pty5.extra = "0";
        sv17.items.addElement(pty5);
        Property pty6 = new Property();
        pty6.name = "image";
        pty6.value = "/zep2.png";
        pty6.extra = "";
        sv17.items.addElement(pty6);
        SaveRecord sv18 = new SaveRecord();
        sv18.index = 0;
        sv18.count = sv18.index;
        sv18.label = "zepa";
        sv18.enabled = true;
        sv18.header = "zepa2";
        c.records.put("zepa2", sv18);
        Property pty7 = new Property();
        pty7.name = "force";
        pty7.value = "-30";
        pty7.extra = "0";
        sv18.items.addElement(pty7);
        Property pty8 = new Property();
        pty8.name = "image";
        pty8.value = "/zep.png";
        pty8.extra = "";
        sv18.items.addElement(pty8);
        SaveRecord sv19 = new SaveRecord();
        sv19.index = 0;
        sv19.count = sv19.index;
        sv19.label = "zepb";
        sv19.enabled = true;
        sv19.header = "zepb1";
        c.records.put("zepb1", sv19);
        Property pty9 = new Property();
        pty9.name = "force";
        pty9.value = "-20";
        pty9.extra = "0";
        sv19.items.addElement(pty9);
        Property pty10 = new Property();
        pty10.name = "image";
        pty10.value = "/zep.png";
        pty10.extra = "";
        sv19.items.addElement(pty10);
        SaveRecord sv20 = new SaveRecord();
        sv20.index = 0;
        sv20.count = sv20.index;
        sv20.label = "zepb";
        sv20.enabled = true;
        sv20.header = "zepb2";
        c.records.put("zepb2", sv20);
        Property pty11 = new Property();
        pty11.name = "force";
        pty11.value = "20";
        pty11.extra = "0";
        sv20.items.addElement(pty11);
        Property pty12 = new Property();
        pty12.name = "image";
        pty12.value = "/zep2.png";
        pty12.extra = "";
        sv20.items.addElement(pty12);
        SaveRecord sv21 = new SaveRecord();
        // rev2 is the only reveil record in this stage with a nonzero index, 110, and count takes
        // the same value.
        sv21.index = 110;
        sv21.count = sv21.index;
        sv21.label = "zepa";
        sv21.enabled = false;
        sv21.header = "rev2";
        c.records.put("rev2", sv21);
        Property pty13 = new Property();
        pty13.name = "reveil";
        pty13.value = "true";
        pty13.extra = "";
        sv21.items.addElement(pty13);
        SaveRecord sv22 = new SaveRecord();
        sv22.index = 0;
        sv22.count = sv22.index;
        sv22.label = "zepb";
        sv22.enabled = false;
        sv22.header = "rev3";
        c.records.put("rev3", sv22);
        Property pty14 = new Property();
        pty14.name = "reveil";
        pty14.value = "true";
        pty14.extra = "";
        sv22.items.addElement(pty14);
        SaveRecord sv23 = new SaveRecord();
        sv23.index = 0;
        sv23.count = sv23.index;
        sv23.label = "zepc";
        sv23.enabled = true;
        sv23.header = "zepc1";
        c.records.put("zepc1", sv23);
        Property pty15 = new Property();
        pty15.name = "force";
        pty15.value = "20";
        pty15.extra = "0";
        sv23.items.addElement(pty15);
        Property pty16 = new Property();
        pty16.name = "image";
        pty16.value = "/zep2.png";
        pty16.extra = "";
        sv23.items.addElement(pty16);
        SaveRecord sv24 = new SaveRecord();
        sv24.index = 0;
        sv24.count = sv24.index;
        sv24.label = "zepc";
        sv24.enabled = true;
        sv24.header = "zepc2";
        c.records.put("zepc2", sv24);
        // zepc2 adds image before force, the reverse of the other force and image records, so the
        // position of force within items differs from record to record.
        Property pty17 = new Property();
        pty17.name = "image";
        pty17.value = "/zep.png";
        pty17.extra = "";
        sv24.items.addElement(pty17);
        Property pty18 = new Property();
        pty18.name = "force";
        pty18.value = "-20";
        pty18.extra = "0";
        sv24.items.addElement(pty18);
        SaveRecord sv25 = new SaveRecord();
        sv25.index = 0;
        sv25.count = sv25.index;
        sv25.label = "zepc";
        sv25.enabled = false;
        sv25.header = "rev4";
        c.records.put("rev4", sv25);
        Property pty19 = new Property();
        pty19.name = "reveil";
        pty19.value = "true";
        pty19.extra = "";
        sv25.items.addElement(pty19);
        // 1f carries "uneforce" with -100 and is labelled zepc, yet the link that names it sits on
        // the bar2 actor in slot 6.
        SaveRecord sv26 = new SaveRecord();
        sv26.index = 0;
        sv26.count = sv26.index;
        sv26.label = "zepc";
        sv26.enabled = false;
        sv26.header = "1f";
        c.records.put("1f", sv26);
        Property pty20 = new Property();
        pty20.name = "uneforce";
        pty20.value = "-100";
        pty20.extra = "0";
        sv26.items.addElement(pty20);
        // The helico records' indexes step within each group. Hef2 is 104 and Hefe 100 here, and
        // 34 and 30 in stages 3 and 4. hef2 and hef3 are 15 and 18 in both stages that have them.
        SaveRecord sv27 = new SaveRecord();
        sv27.index = 0;
        sv27.count = sv27.index;
        sv27.label = "helico";
        sv27.enabled = false;
        sv27.header = "Hef1";
        c.records.put("Hef1", sv27);
        Property pty21 = new Property();
        pty21.name = "effetSpecial";
        pty21.value = "/fla.png";
        pty21.extra = "16,20";
        sv27.items.addElement(pty21);
        SaveRecord sv28 = new SaveRecord();
        sv28.index = 104;
        sv28.count = sv28.index;
        sv28.label = "helico";
        sv28.enabled = false;
        sv28.header = "Hef2";
        c.records.put("Hef2", sv28);
        Property pty22 = new Property();
        // This gameover property sets neither value nor extra. The same property appears again on
        // hef3 below.
        pty22.name = "gameover";
        pty22.value = "";
        pty22.extra = "";
        sv28.items.addElement(pty22);
        SaveRecord sv29 = new SaveRecord();
        sv29.index = 100;
        sv29.count = sv29.index;
        sv29.label = "helico";
        sv29.enabled = false;
        sv29.header = "Hefe";
        c.records.put("Hefe", sv29);
        Property pty23 = new Property();
        pty23.name = "effetSpecial";
        pty23.value = "/boum.png";
        pty23.extra = "32,32";
        sv29.items.addElement(pty23);
        SaveRecord sv30 = new SaveRecord();
        sv30.index = 0;
        sv30.count = sv30.index;
        sv30.label = "helico";
        sv30.enabled = false;
        sv30.header = "hef1";
        c.records.put("hef1", sv30);
        Property pty24 = new Property();
        pty24.name = "effetSpecial";
        pty24.value = "/fum.png";
        pty24.extra = "35,16";
        sv30.items.addElement(pty24);
        SaveRecord sv31 = new SaveRecord();
        sv31.index = 15;
        sv31.count = sv31.index;
        sv31.label = "helico";
        sv31.enabled = false;
        sv31.header = "hef2";
        c.records.put("hef2", sv31);
        Property pty25 = new Property();
        pty25.name = "effetSpecial";
        pty25.value = "/boum.png";
        pty25.extra = "32,32";
        sv31.items.addElement(pty25);
        SaveRecord sv32 = new SaveRecord();
        sv32.index = 18;
        sv32.count = sv32.index;
        sv32.label = "helico";
        sv32.enabled = false;
        sv32.header = "hef3";
        c.records.put("hef3", sv32);
        Property pty26 = new Property();
        pty26.name = "gameover";
        pty26.value = "";
        pty26.extra = "";
        sv32.items.addElement(pty26);
        // The returned config holds every array and record built above; the class keeps no
        // reference to it.
        return c;
    }

    /**
     * Same layout as buildStage1. Here playerIndex is 2, and it is set just before actors[2] is
     * created.
     */
    public static LevelConfig buildStage2() {
        LevelConfig c = new LevelConfig();
        c.map = ResourceLoader.load("/sej.tmx");
        c.bordered = true;
        // Stage 2 times are 120000, 90000 and 75000, descending like stage 1's.
        c.bronzeTime = 120_000;
        c.silverTime = 90_000;
        c.goldTime = 75_000;
        // Only two sprites. The first, named "ata", is created with its last argument false, and
        // the fin1 record below sets presence "true" on that label.
        c.sprites = new GameSprite[2];
        c.sprites[0] = GameSprite.createSprite("/air1.e", 277, 100, 0, 0, "ata", false);
        c.sprites[1] = GameSprite.createSprite("/ifeu.e", 618, 250, 0, 0, "Copie de ", true);
        c.actors = new MovingActor[13];
        // s2 and s1 are created with the fifth argument true, and the s1 and s2 records set their
        // presence to "false". The actors created with it false (att and s3 to s11) get records
        // that set presence to "true", so every record here carries the opposite of its actor's
        // starting value.
        c.actors[0] = MovingActor.create("/suc.o", 27, 88, "s2", true, 0, false, 56, 0, true);
        c.actors[1] = MovingActor.create("/suc.o", 35, 94, "s1", true, 0, false, 45, 0, true);
        c.playerIndex = 2;
        c.actors[2] = MovingActor.create("/at1.o", 277, 105, "att", false, 0, false, 0, 0, true);
        // All 13 links sit on this one bar2 actor. Their first strings are only s1 or s2, while
        // the records they name are labelled ata, att and s1 to s11. The first string of a link
        // therefore need not match the record's label: ("s1", "fin1") names a record labelled ata.
        c.actors[3] = MovingActor.create("/bar2.o", 146, 110, "Copie de ", true, 0, false, 45, 0, true);
        c.actors[3].pending.addElement(new EventLink("s1", "s1"));
        c.actors[3].pending.addElement(new EventLink("s1", "fin1"));
        c.actors[3].pending.addElement(new EventLink("s2", "s2"));
        c.actors[3].pending.addElement(new EventLink("s2", "fin2"));
        c.actors[3].pending.addElement(new EventLink("s1", "s3"));
        c.actors[3].pending.addElement(new EventLink("s1", "s4"));
        c.actors[3].pending.addElement(new EventLink("s1", "s5"));
        c.actors[3].pending.addElement(new EventLink("s1", "s6"));
        c.actors[3].pending.addElement(new EventLink("s2", "s7"));
        c.actors[3].pending.addElement(new EventLink("s2", "s8"));
        c.actors[3].pending.addElement(new EventLink("s2", "s9"));
        c.actors[3].pending.addElement(new EventLink("s2", "s10"));
        c.actors[3].pending.addElement(new EventLink("s2", "s11"));
        // s3 to s8 are placed 9 units apart in x, from 253 to 298, at y 102 or 103.
        c.actors[4] = MovingActor.create("/suc.o", 253, 103, "s3", false, 0, false, 0, 0, true);
        c.actors[5] = MovingActor.create("/suc.o", 262, 102, "s4", false, 0, false, 0, 0, true);
        c.actors[6] = MovingActor.create("/suc.o", 271, 103, "s5", false, 0, false, 0, 0, true);
        c.actors[7] = MovingActor.create("/suc.o", 280, 103, "s6", false, 0, false, 0, 0, true);
        c.actors[8] = MovingActor.create("/suc.o", 289, 102, "s7", false, 0, false, 0, 0, true);
        c.actors[9] = MovingActor.create("/suc.o", 298, 102, "s8", false, 0, false, 0, 0, true);
        // s9, s10 and s11 are the only ones of this group with a nonzero eighth argument: 90, 10
        // and 300.
        c.actors[10] = MovingActor.create("/suc.o", 261, 98, "s9", false, 0, false, 90, 0, true);
        c.actors[11] = MovingActor.create("/suc.o", 276, 96, "s10", false, 0, false, 10, 0, true);
        c.actors[12] = MovingActor.create("/suc.o", 290, 99, "s11", false, 0, false, 300, 0, true);
        // Sixteen zones, slots 0 to 15. Several repeat stage 1's zones with the same origin and
        // points, while zone 1 here changes its last two points.
        c.zones = new Zone[16];
        c.zones[0] = new Zone(367, 113, false);
        c.zones[0].contents.addElement(new Point(0, 0));
        c.zones[0].contents.addElement(new Point(0, 14));
        c.zones[0].contents.addElement(new Point(-367, 14));
        c.zones[0].contents.addElement(new Point(-367, 0));

        c.zones[1] = new Zone(224, 100, false);
        c.zones[1].contents.addElement(new Point(0, 0));
        c.zones[1].contents.addElement(new Point(0, 6));
        c.zones[1].contents.addElement(new Point(25, 12));
        c.zones[1].contents.addElement(new Point(22, 0));

        c.zones[2] = new Zone(465, 63, false);
        c.zones[2].contents.addElement(new Point(0, 0));
        c.zones[2].contents.addElement(new Point(0, 147));
        c.zones[2].contents.addElement(new Point(13, 147));
        c.zones[2].contents.addElement(new Point(13, 0));

        c.zones[3] = new Zone(369, 194, false);
        c.zones[3].contents.addElement(new Point(0, 0));
        c.zones[3].contents.addElement(new Point(0, 45));
        c.zones[3].contents.addElement(new Point(109, 45));
        c.zones[3].contents.addElement(new Point(109, 0));

        c.zones[4] = new Zone(182, 100, false);
        c.zones[4].contents.addElement(new Point(0, 0));
        c.zones[4].contents.addElement(new Point(22, 10));
        c.zones[4].contents.addElement(new Point(-19, 10));

        c.zones[5] = new Zone(0, 143, false);
        c.zones[5].contents.addElement(new Point(0, 0));
        c.zones[5].contents.addElement(new Point(287, 0));
        c.zones[5].contents.addElement(new Point(287, -17));

        c.zones[6] = new Zone(179, 77, false);
        c.zones[6].contents.addElement(new Point(0, 0));
        c.zones[6].contents.addElement(new Point(0, 30));
        c.zones[6].contents.addElement(new Point(9, 30));
        c.zones[6].contents.addElement(new Point(9, 0));

        c.zones[7] = new Zone(330, 100, false);
        c.zones[7].contents.addElement(new Point(0, 0));
        c.zones[7].contents.addElement(new Point(0, 6));
        c.zones[7].contents.addElement(new Point(-29, 12));
        c.zones[7].contents.addElement(new Point(-20, 0));

        c.zones[8] = new Zone(207, 58, false);
        c.zones[8].contents.addElement(new Point(0, 0));
        c.zones[8].contents.addElement(new Point(0, 7));
        c.zones[8].contents.addElement(new Point(-6, 15));
        c.zones[8].contents.addElement(new Point(-17, 20));

        c.zones[9] = new Zone(160, 57, false);
        c.zones[9].contents.addElement(new Point(0, 0));
        c.zones[9].contents.addElement(new Point(1, 7));
        c.zones[9].contents.addElement(new Point(6, 16));
        c.zones[9].contents.addElement(new Point(16, 22));

        c.zones[10] = new Zone(35, 105, false);
        c.zones[10].contents.addElement(new Point(0, 0));
        c.zones[10].contents.addElement(new Point(7, -4));
        c.zones[10].contents.addElement(new Point(12, -11));
        c.zones[10].contents.addElement(new Point(12, -16));

        c.zones[11] = new Zone(132, 90, false);
        c.zones[11].contents.addElement(new Point(0, 0));
        c.zones[11].contents.addElement(new Point(0, 17));
        c.zones[11].contents.addElement(new Point(1, 25));

        c.zones[12] = new Zone(152, 90, false);
        c.zones[12].contents.addElement(new Point(0, 0));
        c.zones[12].contents.addElement(new Point(0, 25));
        c.zones[12].contents.addElement(new Point(-1, 26));

        c.zones[13] = new Zone(29, 105, false);
        c.zones[13].contents.addElement(new Point(0, 0));
        c.zones[13].contents.addElement(new Point(-11, -7));
        c.zones[13].contents.addElement(new Point(-17, -17));

        c.zones[14] = new Zone(13, 85, false);
        c.zones[14].contents.addElement(new Point(0, 0));
        c.zones[14].contents.addElement(new Point(5, -7));
        c.zones[14].contents.addElement(new Point(12, -11));
        c.zones[14].contents.addElement(new Point(23, -12));

        // Zone 15 is a 640 by 16 box with its first point at 0, 304, the widest zone in this
        // stage.
        c.zones[15] = new Zone(0, 304, false);
        c.zones[15].contents.addElement(new Point(0, 0));
        c.zones[15].contents.addElement(new Point(640, 0));
        c.zones[15].contents.addElement(new Point(640, 16));
        c.zones[15].contents.addElement(new Point(0, 16));

        // No chained links in this stage, kept as an empty array rather than null.
        c.links = new EventLink[0];
        // Stage 2 starts at 600, 292 with heading 2; stages 1, 3 and 4 use heading 0.
        c.startX = 600;
        c.startY = 292;
        c.startHeading = 2;


        // All thirteen records in this stage start disabled, have index 0, and hold one presence
        // property each.
        SaveRecord sv17 = new SaveRecord();
        sv17.index = 0;
        sv17.count = sv17.index;
        sv17.label = "s1";
        sv17.enabled = false;
        sv17.header = "s1";
        c.records.put("s1", sv17);
        Property pty7 = new Property();
        pty7.name = "presence";
        pty7.value = "false";
        pty7.extra = "";
        sv17.items.addElement(pty7);
        SaveRecord sv18 = new SaveRecord();
        sv18.index = 0;
        sv18.count = sv18.index;
        sv18.label = "s2";
        sv18.enabled = false;
        sv18.header = "s2";
        c.records.put("s2", sv18);
        Property pty8 = new Property();
        pty8.name = "presence";
        pty8.value = "false";
        pty8.extra = "";
        sv18.items.addElement(pty8);
        // fin1 and fin2 are labelled ata and att, the sprite and the actor in the playerIndex
        // slot, and both set presence to true.
        SaveRecord sv19 = new SaveRecord();
        sv19.index = 0;
        sv19.count = sv19.index;
        sv19.label = "ata";
        sv19.enabled = false;
        sv19.header = "fin1";
        c.records.put("fin1", sv19);
        Property pty9 = new Property();
        pty9.name = "presence";
        pty9.value = "true";
        pty9.extra = "";
        sv19.items.addElement(pty9);
        SaveRecord sv20 = new SaveRecord();
        sv20.index = 0;
        sv20.count = sv20.index;
        sv20.label = "att";
        sv20.enabled = false;
        sv20.header = "fin2";
        c.records.put("fin2", sv20);
        Property pty10 = new Property();
        pty10.name = "presence";
        pty10.value = "true";
        pty10.extra = "";
        sv20.items.addElement(pty10);
        SaveRecord sv21 = new SaveRecord();
        sv21.index = 0;
        sv21.count = sv21.index;
        sv21.label = "s3";
        sv21.enabled = false;
        sv21.header = "s3";
        c.records.put("s3", sv21);
        Property pty11 = new Property();
        pty11.name = "presence";
        pty11.value = "true";
        pty11.extra = "";
        sv21.items.addElement(pty11);
        SaveRecord sv22 = new SaveRecord();
        sv22.index = 0;
        sv22.count = sv22.index;
        sv22.label = "s4";
        sv22.enabled = false;
        sv22.header = "s4";
        c.records.put("s4", sv22);
        Property pty12 = new Property();
        pty12.name = "presence";
        pty12.value = "true";
        pty12.extra = "";
        sv22.items.addElement(pty12);
        SaveRecord sv23 = new SaveRecord();
        sv23.index = 0;
        sv23.count = sv23.index;
        sv23.label = "s5";
        sv23.enabled = false;
        sv23.header = "s5";
        c.records.put("s5", sv23);
        Property pty13 = new Property();
        pty13.name = "presence";
        pty13.value = "true";
        pty13.extra = "";
        sv23.items.addElement(pty13);
        SaveRecord sv24 = new SaveRecord();
        sv24.index = 0;
        sv24.count = sv24.index;
        sv24.label = "s6";
        sv24.enabled = false;
        sv24.header = "s6";
        c.records.put("s6", sv24);
        Property pty14 = new Property();
        pty14.name = "presence";
        pty14.value = "true";
        pty14.extra = "";
        sv24.items.addElement(pty14);
        SaveRecord sv25 = new SaveRecord();
        sv25.index = 0;
        sv25.count = sv25.index;
        sv25.label = "s7";
        sv25.enabled = false;
        sv25.header = "s7";
        c.records.put("s7", sv25);
        Property pty15 = new Property();
        pty15.name = "presence";
        pty15.value = "true";
        pty15.extra = "";
        sv25.items.addElement(pty15);
        SaveRecord sv26 = new SaveRecord();
        sv26.index = 0;
        sv26.count = sv26.index;
        sv26.label = "s8";
        sv26.enabled = false;
        sv26.header = "s8";
        c.records.put("s8", sv26);
        Property pty16 = new Property();
        pty16.name = "presence";
        pty16.value = "true";
        pty16.extra = "";
        sv26.items.addElement(pty16);
        SaveRecord sv27 = new SaveRecord();
        sv27.index = 0;
        sv27.count = sv27.index;
        sv27.label = "s9";
        sv27.enabled = false;
        sv27.header = "s9";
        c.records.put("s9", sv27);
        Property pty17 = new Property();
        pty17.name = "presence";
        pty17.value = "true";
        pty17.extra = "";
        sv27.items.addElement(pty17);
        SaveRecord s210 = new SaveRecord();
        s210.index = 0;
        s210.count = s210.index;
        s210.label = "s10";
        s210.enabled = false;
        s210.header = "s10";
        c.records.put("s10", s210);
        Property p18 = new Property();
        p18.name = "presence";
        p18.value = "true";
        p18.extra = "";
        s210.items.addElement(p18);
        SaveRecord sv29 = new SaveRecord();
        sv29.index = 0;
        sv29.count = sv29.index;
        sv29.label = "s11";
        sv29.enabled = false;
        sv29.header = "s11";
        c.records.put("s11", sv29);
        Property pty19 = new Property();
        pty19.name = "presence";
        pty19.value = "true";
        pty19.extra = "";
        sv29.items.addElement(pty19);
        return c;
    }

    /**
     * Same structure as the other builders, plus a filled links array. Five links chain att to
     * m11, m12, m13, "m14 " and finally "0", each link's second string being the next link's
     * first. playerIndex is 2 and is set right before the "att" actor is created in that slot.
     */
    public static LevelConfig buildStage3() {
        LevelConfig c = new LevelConfig();
        c.map = ResourceLoader.load("/sej.tmx");
        c.bordered = true;
        // Times 120000, 90000 and 60000, in the same descending order as the other stages.
        c.bronzeTime = 120_000;
        c.silverTime = 90_000;
        c.goldTime = 60_000;
        // Four sprites; "ata" sits in slot 2 here, and the "/ifeu.e" sprite is last, at x 617.
        c.sprites = new GameSprite[4];
        c.sprites[0] = GameSprite.createSprite("/fla.e", 55, 87, 0, 0, "Copie de ", true);
        c.sprites[1] = GameSprite.createSprite("/fla.e", 120, 86, 0, 0, "Copie de ", true);
        c.sprites[2] = GameSprite.createSprite("/air1.e", 281, 87, 0, 0, "ata", true);
        c.sprites[3] = GameSprite.createSprite("/ifeu.e", 617, 250, 0, 0, "Copie de ", true);
        c.actors = new MovingActor[11];
        // Slot 0 links rev, z2 and dis_m14, which are records labelled zep, zep and "m14 ".
        c.actors[0] = MovingActor.create("/bar2.o", 86, 111, "Copie de ", true, 0, false, 0, 0, true);
        c.actors[0].pending.addElement(new EventLink("helico", "rev"));
        c.actors[0].pending.addElement(new EventLink("helico", "z2"));
        c.actors[0].pending.addElement(new EventLink("helico", "dis_m14"));
        // The bar2 actors in slots 1 and 10 link z1 and z2. These set force 30 and -30 with
        // opposite images, like stage 1's zepa1 and zepa2.
        c.actors[1] = MovingActor.create("/bar2.o", 3, 175, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[1].pending.addElement(new EventLink("zep", "z1"));
        c.playerIndex = 2;
        // The actor in the playerIndex slot is created from "/at3.o" with eighth argument 330,
        // unlike the "/at1.o" one used in stages 1, 2 and 4.
        c.actors[2] = MovingActor.create("/at3.o", 315, 171, "att", true, 0, false, 330, 0, true);
        c.actors[3] = MovingActor.create("/zep.o", 269, 173, "zep", true, 0, false, 0, 0, true);
        c.actors[3].pending.addElement(new EventLink("helico", "hef1"));
        c.actors[3].pending.addElement(new EventLink("helico", "hef2"));
        c.actors[3].pending.addElement(new EventLink("helico", "hef3"));
        c.actors[4] = MovingActor.create("/mec.o", 54, 92, "Copie de ", true, 0, false, 0, 0, true);
        c.actors[4].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[4].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[4].pending.addElement(new EventLink("helico", "Hefe"));
        c.actors[5] = MovingActor.create("/mec.o", 121, 91, "Copie de ", true, 0, false, 0, 0, true);
        c.actors[5].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[5].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[5].pending.addElement(new EventLink("helico", "Hefe"));
        // The four brfil actors are stored in the order m11, "m14 ", m13, m12, while the links
        // below order them m11, m12, m13, "m14 ". Chain order does not follow array order.
        c.actors[6] = MovingActor.create("/brfil.o", 329, 162, "m11", true, 0, false, 45, 0, true);
        // The name "m14 " has a trailing space. The links and the "dis_m14" record below use the
        // same spaced string, so it must stay byte-for-byte identical.
        c.actors[7] = MovingActor.create("/brfil.o", 363, 136, "m14 ", true, 0, false, 30, 0, true);
        c.actors[8] = MovingActor.create("/brfil.o", 352, 145, "m13", true, 0, false, 60, 0, true);
        c.actors[9] = MovingActor.create("/brfil.o", 340, 153, "m12", true, 0, false, 45, 0, true);
        c.actors[10] = MovingActor.create("/bar2.o", 369, 210, "Copie de ", true, 0, false, 90, 0, true);
        c.actors[10].pending.addElement(new EventLink("zep", "z2"));
        // Sixteen zones, slots 0 to 15; zone 8 here is the only one in this stage with five
        // points.
        c.zones = new Zone[16];
        // Zone 0 uses negative y offsets, (0, -14) and (-367, -14), from 367, 127, whereas stage 1
        // used +14 from 367, 113.
        c.zones[0] = new Zone(367, 127, false);
        c.zones[0].contents.addElement(new Point(0, 0));
        c.zones[0].contents.addElement(new Point(0, -14));
        c.zones[0].contents.addElement(new Point(-367, -14));
        c.zones[0].contents.addElement(new Point(-367, 0));

        c.zones[1] = new Zone(224, 100, false);
        c.zones[1].contents.addElement(new Point(0, 0));
        c.zones[1].contents.addElement(new Point(0, 6));
        c.zones[1].contents.addElement(new Point(106, 6));
        c.zones[1].contents.addElement(new Point(106, 0));

        c.zones[2] = new Zone(465, 63, false);
        c.zones[2].contents.addElement(new Point(0, 0));
        c.zones[2].contents.addElement(new Point(0, 147));
        c.zones[2].contents.addElement(new Point(13, 147));
        c.zones[2].contents.addElement(new Point(13, 0));

        c.zones[3] = new Zone(369, 194, false);
        c.zones[3].contents.addElement(new Point(0, 0));
        c.zones[3].contents.addElement(new Point(0, 45));
        c.zones[3].contents.addElement(new Point(109, 45));
        c.zones[3].contents.addElement(new Point(109, 0));

        c.zones[4] = new Zone(182, 100, false);
        c.zones[4].contents.addElement(new Point(0, 0));
        c.zones[4].contents.addElement(new Point(22, 10));
        c.zones[4].contents.addElement(new Point(-19, 10));

        c.zones[5] = new Zone(0, 143, false);
        c.zones[5].contents.addElement(new Point(0, 0));
        c.zones[5].contents.addElement(new Point(287, 0));
        c.zones[5].contents.addElement(new Point(287, -17));

        c.zones[6] = new Zone(179, 77, false);
        c.zones[6].contents.addElement(new Point(0, 0));
        c.zones[6].contents.addElement(new Point(0, 30));
        c.zones[6].contents.addElement(new Point(9, 30));
        c.zones[6].contents.addElement(new Point(9, 0));

        c.zones[7] = new Zone(207, 58, false);
        c.zones[7].contents.addElement(new Point(0, 0));
        c.zones[7].contents.addElement(new Point(0, 7));
        c.zones[7].contents.addElement(new Point(-5, 15));
        c.zones[7].contents.addElement(new Point(-18, 21));

        c.zones[8] = new Zone(160, 57, false);
        c.zones[8].contents.addElement(new Point(0, 0));
        c.zones[8].contents.addElement(new Point(0, 8));
        c.zones[8].contents.addElement(new Point(5, 16));
        c.zones[8].contents.addElement(new Point(12, 20));
        c.zones[8].contents.addElement(new Point(20, 23));

        c.zones[9] = new Zone(133, 90, false);
        c.zones[9].contents.addElement(new Point(0, 0));
        c.zones[9].contents.addElement(new Point(0, 20));
        c.zones[9].contents.addElement(new Point(2, 23));

        c.zones[10] = new Zone(152, 90, false);
        c.zones[10].contents.addElement(new Point(0, 0));
        c.zones[10].contents.addElement(new Point(-1, 23));
        c.zones[10].contents.addElement(new Point(0, 23));

        c.zones[11] = new Zone(52, 111, false);
        c.zones[11].contents.addElement(new Point(0, 0));
        c.zones[11].contents.addElement(new Point(0, -14));
        c.zones[11].contents.addElement(new Point(4, -14));
        c.zones[11].contents.addElement(new Point(6, 0));

        c.zones[12] = new Zone(117, 111, false);
        c.zones[12].contents.addElement(new Point(0, 0));
        c.zones[12].contents.addElement(new Point(1, -13));
        c.zones[12].contents.addElement(new Point(7, -13));
        c.zones[12].contents.addElement(new Point(7, 1));

        c.zones[13] = new Zone(46, 89, false);
        c.zones[13].contents.addElement(new Point(0, 0));
        c.zones[13].contents.addElement(new Point(-3, 11));
        c.zones[13].contents.addElement(new Point(-12, 19));

        c.zones[14] = new Zone(20, 101, false);
        c.zones[14].contents.addElement(new Point(0, 0));
        c.zones[14].contents.addElement(new Point(-6, -9));
        c.zones[14].contents.addElement(new Point(-5, -16));
        c.zones[14].contents.addElement(new Point(7, 5));

        c.zones[15] = new Zone(16, 80, false);
        c.zones[15].contents.addElement(new Point(0, 0));
        c.zones[15].contents.addElement(new Point(4, -4));
        c.zones[15].contents.addElement(new Point(19, -9));


        // Five links that form one chain. Removing or reordering an entry's strings breaks the
        // match between one link's second string and the next one's first.
        c.links = new EventLink[5];
        c.links[0] = new EventLink("att", "m11");
        c.links[1] = new EventLink("m11", "m12");
        c.links[2] = new EventLink("m12", "m13");
        c.links[3] = new EventLink("m13", "m14 ");
        c.links[4] = new EventLink("m14 ", "0");

        // Stage 3 starts at 90, 105 with heading 0.
        c.startX = 90;
        c.startY = 105;
        c.startHeading = 0;
        // In this stage only z1 and z2 start enabled; every other record here starts disabled.
        SaveRecord svr0 = new SaveRecord();
        svr0.index = 0;
        svr0.count = svr0.index;
        svr0.label = "zep";
        svr0.enabled = false;
        svr0.header = "rev";
        c.records.put("rev", svr0);
        Property pty0 = new Property();
        pty0.name = "reveil";
        pty0.value = "true";
        pty0.extra = "";
        svr0.items.addElement(pty0);
        SaveRecord svr1 = new SaveRecord();
        svr1.index = 0;
        svr1.count = svr1.index;
        svr1.label = "zep";
        svr1.enabled = true;
        svr1.header = "z1";
        c.records.put("z1", svr1);
        Property pty1 = new Property();
        pty1.name = "image";
        pty1.value = "/zep2.png";
        pty1.extra = "";
        svr1.items.addElement(pty1);
        Property pty2 = new Property();
        pty2.name = "force";
        pty2.value = "30";
        pty2.extra = "0";
        svr1.items.addElement(pty2);
        SaveRecord svr2 = new SaveRecord();
        svr2.index = 0;
        svr2.count = svr2.index;
        svr2.label = "zep";
        svr2.enabled = true;
        svr2.header = "z2";
        c.records.put("z2", svr2);
        Property pty3 = new Property();
        pty3.name = "image";
        pty3.value = "/zep.png";
        pty3.extra = "";
        svr2.items.addElement(pty3);
        Property pty4 = new Property();
        pty4.name = "force";
        pty4.value = "-30";
        pty4.extra = "0";
        svr2.items.addElement(pty4);
        SaveRecord svr3 = new SaveRecord();
        svr3.index = 0;
        svr3.count = svr3.index;
        svr3.label = "helico";
        svr3.enabled = false;
        svr3.header = "Hef1";
        c.records.put("Hef1", svr3);
        Property pty5 = new Property();
        pty5.name = "effetSpecial";
        pty5.value = "/fla.png";
        pty5.extra = "16,20";
        svr3.items.addElement(pty5);
        SaveRecord svr4 = new SaveRecord();
        svr4.index = 34;
        svr4.count = svr4.index;
        svr4.label = "helico";
        svr4.enabled = false;
        svr4.header = "Hef2";
        c.records.put("Hef2", svr4);
        Property pty6 = new Property();
        pty6.name = "gameover";
        pty6.value = "";
        pty6.extra = "";
        svr4.items.addElement(pty6);
        SaveRecord svr5 = new SaveRecord();
        svr5.index = 30;
        svr5.count = svr5.index;
        svr5.label = "helico";
        svr5.enabled = false;
        svr5.header = "Hefe";
        c.records.put("Hefe", svr5);
        Property pty7 = new Property();
        pty7.name = "effetSpecial";
        pty7.value = "/boum.png";
        pty7.extra = "32,32";
        svr5.items.addElement(pty7);
        // The ata record sets presence true on the sprite named ata, like the fin1 records of
        // stages 2 and 4.
        SaveRecord svr6 = new SaveRecord();
        svr6.index = 0;
        svr6.count = svr6.index;
        svr6.label = "ata";
        svr6.enabled = false;
        svr6.header = "ata";
        c.records.put("ata", svr6);
        Property pty8 = new Property();
        pty8.name = "presence";
        pty8.value = "true";
        pty8.extra = "";
        svr6.items.addElement(pty8);
        SaveRecord svr7 = new SaveRecord();
        svr7.index = 0;
        svr7.count = svr7.index;
        svr7.label = "helico";
        svr7.enabled = false;
        svr7.header = "hef1";
        c.records.put("hef1", svr7);
        Property pty9 = new Property();
        pty9.name = "effetSpecial";
        pty9.value = "/fum.png";
        pty9.extra = "35,16";
        svr7.items.addElement(pty9);
        SaveRecord svr8 = new SaveRecord();
        svr8.index = 15;
        svr8.count = svr8.index;
        svr8.label = "helico";
        svr8.enabled = false;
        svr8.header = "hef2";
        c.records.put("hef2", svr8);
        Property pty10 = new Property();
        pty10.name = "effetSpecial";
        pty10.value = "/boum.png";
        pty10.extra = "32,32";
        svr8.items.addElement(pty10);
        SaveRecord svr9 = new SaveRecord();
        svr9.index = 18;
        svr9.count = svr9.index;
        svr9.label = "helico";
        svr9.enabled = false;
        svr9.header = "hef3";
        c.records.put("hef3", svr9);
        Property pty11 = new Property();
        pty11.name = "gameover";
        pty11.value = "";
        pty11.extra = "";
        svr9.items.addElement(pty11);
        // dis_m14 has the largest index in this stage, 250, and sets presence to false.
        SaveRecord svr10 = new SaveRecord();
        svr10.index = 250;
        svr10.count = svr10.index;
        svr10.label = "m14 ";
        svr10.enabled = false;
        svr10.header = "dis_m14";
        c.records.put("dis_m14", svr10);
        Property pty12 = new Property();
        pty12.name = "presence";
        pty12.value = "false";
        pty12.extra = "";
        svr10.items.addElement(pty12);
        return c;
    }

    /**
     * Builds the largest stage: 16 actors, 16 zones, seven links and 31 records, all records
     * starting disabled. The actor named bai alone holds 29 of the 50 pending links.
     */
    public static LevelConfig buildStage4() {
        LevelConfig c = new LevelConfig();
        c.map = ResourceLoader.load("/sej.tmx");
        c.bordered = true;
        c.bronzeTime = 120_000;
        c.silverTime = 90_000;
        c.goldTime = 60_000;
        // Five sprites; fla3 is the only one created with its last argument false, and the app3
        // record sets its presence to true.
        c.sprites = new GameSprite[5];
        c.sprites[0] = GameSprite.createSprite("/fla.e", 57, 86, 0, 0, "fla1", true);
        c.sprites[1] = GameSprite.createSprite("/fla.e", 119, 87, 0, 0, "fla2", true);
        c.sprites[2] = GameSprite.createSprite("/air1.e", 86, 99, 0, 0, "ata", true);
        c.sprites[3] = GameSprite.createSprite("/fla.e", 234, 73, 0, 0, "fla3", false);
        c.sprites[4] = GameSprite.createSprite("/ifeu.e", 614, 250, 0, 0, "Copie de ", true);
        c.actors = new MovingActor[16];
        c.playerIndex = 0;
        c.actors[0] = MovingActor.create("/at1.o", 85, 108, "att", true, 0, false, 0, 0, true);
        // z1 is the head of the links chain and the label of the rev1, zep, z, zep2 and img
        // records.
        c.actors[1] = MovingActor.create("/zep2.o", 296, 27, "z1", true, 2, false, 0, 0, true);
        // The brfil actors are stored as m4, m3, m2, m1, m5 and then m6 in slot 8, while the links
        // order them m1 to m6.
        c.actors[2] = MovingActor.create("/brfil.o", 233, 45, "m4", true, 0, false, 0, 0, true);
        c.actors[3] = MovingActor.create("/brfil.o", 243, 45, "m3", true, 0, false, 0, 0, true);
        c.actors[4] = MovingActor.create("/brfil.o", 253, 45, "m2", true, 0, false, 0, 0, true);
        c.actors[5] = MovingActor.create("/brfil.o", 263, 44, "m1", true, 0, false, 0, 0, true);
        c.actors[6] = MovingActor.create("/brfil.o", 223, 46, "m5", true, 0, false, 0, 0, true);
        // mec3 and bou (slot 15) carry the same five links: app3, disp, zep, apm and dim. mec4 is
        // created at the same 236, 82 as mec3 with the fifth argument false, and the apm and dim
        // records set presence true on mec4 and false on mec3.
        c.actors[7] = MovingActor.create("/mec.o", 236, 82, "mec3", true, 0, false, 0, 0, true);
        c.actors[7].pending.addElement(new EventLink("bai", "app3"));
        c.actors[7].pending.addElement(new EventLink("bai", "disp"));
        c.actors[7].pending.addElement(new EventLink("bai", "zep"));
        c.actors[7].pending.addElement(new EventLink("bai", "apm"));
        c.actors[7].pending.addElement(new EventLink("bai", "dim"));
        c.actors[8] = MovingActor.create("/brfil.o", 213, 48, "m6", true, 0, false, 0, 0, true);
        c.actors[9] = MovingActor.create("/brdom.o", 447, 209, "Copie de ", true, 0, false, 0, 0, true);
        // bai's 29 links: each of the twelve keys es5 to es1, dis5 to dis1, z and zep2 is listed
        // twice, once under mec3 and once under bou. dis_bai also appears under both, and the
        // three helico links complete the count.
        c.actors[10] = MovingActor.create("/bai.o", 565, 296, "bai", true, 0, false, 0, 0, true);
        c.actors[10].pending.addElement(new EventLink("mec3", "es5"));
        c.actors[10].pending.addElement(new EventLink("mec3", "es4"));
        c.actors[10].pending.addElement(new EventLink("mec3", "es3"));
        c.actors[10].pending.addElement(new EventLink("mec3", "es2"));
        c.actors[10].pending.addElement(new EventLink("mec3", "es1"));
        c.actors[10].pending.addElement(new EventLink("mec3", "dis5"));
        c.actors[10].pending.addElement(new EventLink("mec3", "dis4"));
        c.actors[10].pending.addElement(new EventLink("mec3", "dis3"));
        c.actors[10].pending.addElement(new EventLink("mec3", "dis2"));
        c.actors[10].pending.addElement(new EventLink("mec3", "dis1"));
        c.actors[10].pending.addElement(new EventLink("mec3", "z"));
        c.actors[10].pending.addElement(new EventLink("mec3", "zep2"));
        c.actors[10].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[10].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[10].pending.addElement(new EventLink("helico", "Hefe"));
        c.actors[10].pending.addElement(new EventLink("bou", "es5"));
        c.actors[10].pending.addElement(new EventLink("bou", "es4"));
        c.actors[10].pending.addElement(new EventLink("bou", "es3"));
        c.actors[10].pending.addElement(new EventLink("bou", "es2"));
        c.actors[10].pending.addElement(new EventLink("bou", "es1"));
        c.actors[10].pending.addElement(new EventLink("bou", "dis5"));
        c.actors[10].pending.addElement(new EventLink("bou", "dis4"));
        c.actors[10].pending.addElement(new EventLink("bou", "dis3"));
        c.actors[10].pending.addElement(new EventLink("bou", "dis2"));
        c.actors[10].pending.addElement(new EventLink("bou", "dis1"));
        c.actors[10].pending.addElement(new EventLink("bou", "z"));
        c.actors[10].pending.addElement(new EventLink("bou", "zep2"));
        c.actors[10].pending.addElement(new EventLink("mec3", "dis_bai"));
        c.actors[10].pending.addElement(new EventLink("bou", "dis_bai"));
        // This bar2 actor links rev1 and img, both labelled z1: one sets reveil true and the other
        // swaps z1's image to /zepB.png.
        c.actors[11] = MovingActor.create("/bar2.o", 151, 302, "Copie de ", true, 0, false, 0, 0, true);
        c.actors[11].pending.addElement(new EventLink("helico", "rev1"));
        c.actors[11].pending.addElement(new EventLink("helico", "img"));
        // mec4, mec5 and mec6 are created with the fifth argument false; apm, apm2 and apm3 set
        // presence true on those three labels.
        c.actors[12] = MovingActor.create("/mec.o", 236, 82, "mec4", false, 0, false, 0, 0, true);
        c.actors[12].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[12].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[12].pending.addElement(new EventLink("helico", "Hefe"));
        c.actors[13] = MovingActor.create("/mec.o", 118, 94, "mec5", false, 0, false, 0, 0, true);
        c.actors[13].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[13].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[13].pending.addElement(new EventLink("helico", "Hefe"));
        c.actors[14] = MovingActor.create("/mec.o", 54, 93, "mec6", false, 0, false, 0, 0, true);
        c.actors[14].pending.addElement(new EventLink("helico", "Hef1"));
        c.actors[14].pending.addElement(new EventLink("helico", "Hef2"));
        c.actors[14].pending.addElement(new EventLink("helico", "Hefe"));
        // bou sits at 236, 92, 10 units below mec3's 236, 82.
        c.actors[15] = MovingActor.create("/bou.o", 236, 92, "bou", true, 0, false, 0, 0, true);
        c.actors[15].pending.addElement(new EventLink("bai", "app3"));
        c.actors[15].pending.addElement(new EventLink("bai", "disp"));
        c.actors[15].pending.addElement(new EventLink("bai", "zep"));
        c.actors[15].pending.addElement(new EventLink("bai", "apm"));
        c.actors[15].pending.addElement(new EventLink("bai", "dim"));
        // Sixteen zones; zones 8 and 9 here have five points each.
        c.zones = new Zone[16];
        c.zones[0] = new Zone(367, 113, false);
        c.zones[0].contents.addElement(new Point(0, 0));
        c.zones[0].contents.addElement(new Point(0, 14));
        c.zones[0].contents.addElement(new Point(-367, 14));
        c.zones[0].contents.addElement(new Point(-367, 0));

        c.zones[1] = new Zone(224, 100, false);
        c.zones[1].contents.addElement(new Point(0, 0));
        c.zones[1].contents.addElement(new Point(0, 6));
        c.zones[1].contents.addElement(new Point(106, 6));
        c.zones[1].contents.addElement(new Point(106, 0));

        c.zones[2] = new Zone(468, 63, false);
        c.zones[2].contents.addElement(new Point(0, 0));
        c.zones[2].contents.addElement(new Point(-8, 146));
        c.zones[2].contents.addElement(new Point(10, 147));
        c.zones[2].contents.addElement(new Point(10, 0));

        c.zones[3] = new Zone(369, 194, false);
        c.zones[3].contents.addElement(new Point(0, 0));
        c.zones[3].contents.addElement(new Point(0, 45));
        c.zones[3].contents.addElement(new Point(109, 45));
        c.zones[3].contents.addElement(new Point(109, 0));

        c.zones[4] = new Zone(182, 100, false);
        c.zones[4].contents.addElement(new Point(0, 0));
        c.zones[4].contents.addElement(new Point(22, 10));
        c.zones[4].contents.addElement(new Point(-19, 10));


        c.zones[5] = new Zone(0, 143, false);
        c.zones[5].contents.addElement(new Point(0, 0));
        c.zones[5].contents.addElement(new Point(287, 0));
        c.zones[5].contents.addElement(new Point(287, -17));

        c.zones[6] = new Zone(179, 77, false);
        c.zones[6].contents.addElement(new Point(0, 0));
        c.zones[6].contents.addElement(new Point(0, 30));
        c.zones[6].contents.addElement(new Point(9, 30));
        c.zones[6].contents.addElement(new Point(9, 0));

        // Zone 7 is a 639 by 1 strip whose first point is at 0, 0.
        c.zones[7] = new Zone(0, 0, false);
        c.zones[7].contents.addElement(new Point(0, 0));
        c.zones[7].contents.addElement(new Point(639, 0));
        c.zones[7].contents.addElement(new Point(639, 1));
        c.zones[7].contents.addElement(new Point(0, 1));

        c.zones[8] = new Zone(179, 79, false);
        c.zones[8].contents.addElement(new Point(0, 0));
        c.zones[8].contents.addElement(new Point(-7, -2));
        c.zones[8].contents.addElement(new Point(-12, -6));
        c.zones[8].contents.addElement(new Point(-17, -12));
        c.zones[8].contents.addElement(new Point(-19, -22));

        c.zones[9] = new Zone(207, 57, false);
        c.zones[9].contents.addElement(new Point(0, 0));
        c.zones[9].contents.addElement(new Point(0, 6));
        c.zones[9].contents.addElement(new Point(-3, 10));
        c.zones[9].contents.addElement(new Point(-6, 14));
        c.zones[9].contents.addElement(new Point(-12, 19));

        c.zones[10] = new Zone(48, 90, false);
        c.zones[10].contents.addElement(new Point(0, 0));
        c.zones[10].contents.addElement(new Point(-3, 6));
        c.zones[10].contents.addElement(new Point(-15, 16));

        c.zones[11] = new Zone(53, 99, false);
        c.zones[11].contents.addElement(new Point(0, 0));
        c.zones[11].contents.addElement(new Point(-1, 12));
        c.zones[11].contents.addElement(new Point(6, 12));
        c.zones[11].contents.addElement(new Point(5, 0));

        c.zones[12] = new Zone(114, 111, false);
        c.zones[12].contents.addElement(new Point(0, 0));
        c.zones[12].contents.addElement(new Point(2, -13));
        c.zones[12].contents.addElement(new Point(7, -13));
        c.zones[12].contents.addElement(new Point(8, 0));

        c.zones[13] = new Zone(232, 87, false);
        c.zones[13].contents.addElement(new Point(0, 0));
        c.zones[13].contents.addElement(new Point(0, 11));
        c.zones[13].contents.addElement(new Point(7, 11));
        c.zones[13].contents.addElement(new Point(7, -2));

        c.zones[14] = new Zone(32, 69, false);
        c.zones[14].contents.addElement(new Point(0, 0));
        c.zones[14].contents.addElement(new Point(-11, 4));
        c.zones[14].contents.addElement(new Point(-16, 10));

        c.zones[15] = new Zone(14, 89, false);
        c.zones[15].contents.addElement(new Point(0, 0));
        c.zones[15].contents.addElement(new Point(3, 8));
        c.zones[15].contents.addElement(new Point(12, 14));



        // Seven links: z1 to m1 through m6, each second string matching the next first string.
        c.links = new EventLink[7];
        c.links[0] = new EventLink("z1", "m1");
        c.links[1] = new EventLink("m1", "m2");
        c.links[2] = new EventLink("m2", "m3");
        c.links[3] = new EventLink("m3", "m4");
        c.links[4] = new EventLink("m4", "m5");
        c.links[5] = new EventLink("m5", "m6");
        // The last link starts from "9" and ends at m6, the same second string as the link before
        // it, so m6 is named twice as a target.
        c.links[6] = new EventLink("9", "m6");
        c.startX = 150;
        c.startY = 297;
        c.startHeading = 0;
        // Every record in this stage starts disabled.
        SaveRecord svr1s = new SaveRecord();
        svr1s.index = 0;
        svr1s.count = svr1s.index;
        svr1s.label = "fla1";
        svr1s.enabled = false;
        svr1s.header = "app1";
        c.records.put("app1", svr1s);
        Property pty1s = new Property();
        pty1s.name = "presence";
        pty1s.value = "true";
        pty1s.extra = "";
        svr1s.items.addElement(pty1s);
        SaveRecord svr2s = new SaveRecord();
        svr2s.index = 0;
        svr2s.count = svr2s.index;
        svr2s.label = "fla2";
        svr2s.enabled = false;
        svr2s.header = "app2";
        c.records.put("app2", svr2s);
        Property pty2s = new Property();
        pty2s.name = "presence";
        pty2s.value = "true";
        pty2s.extra = "";
        svr2s.items.addElement(pty2s);
        SaveRecord svr3s = new SaveRecord();
        svr3s.index = 0;
        svr3s.count = svr3s.index;
        svr3s.label = "ata";
        svr3s.enabled = false;
        svr3s.header = "fin1";
        c.records.put("fin1", svr3s);
        Property pty3s = new Property();
        pty3s.name = "presence";
        pty3s.value = "true";
        pty3s.extra = "";
        svr3s.items.addElement(pty3s);
        SaveRecord svr4s = new SaveRecord();
        svr4s.index = 0;
        svr4s.count = svr4s.index;
        svr4s.label = "att";
        svr4s.enabled = false;
        svr4s.header = "fin2";
        c.records.put("fin2", svr4s);
        Property pty4s = new Property();
        pty4s.name = "presence";
        pty4s.value = "true";
        pty4s.extra = "";
        svr4s.items.addElement(pty4s);
        SaveRecord svr5s = new SaveRecord();
        svr5s.index = 0;
        svr5s.count = svr5s.index;
        svr5s.label = "fla3";
        svr5s.enabled = false;
        svr5s.header = "app3";
        c.records.put("app3", svr5s);
        Property pty5s = new Property();
        pty5s.name = "presence";
        pty5s.value = "true";
        pty5s.extra = "";
        svr5s.items.addElement(pty5s);
        SaveRecord svr6s = new SaveRecord();
        // disp hides m6 with index 40.
        svr6s.index = 40;
        svr6s.count = svr6s.index;
        svr6s.label = "m6";
        svr6s.enabled = false;
        svr6s.header = "disp";
        c.records.put("disp", svr6s);
        Property pty6s = new Property();
        pty6s.name = "presence";
        pty6s.value = "false";
        pty6s.extra = "";
        svr6s.items.addElement(pty6s);
        SaveRecord svr7s = new SaveRecord();
        svr7s.index = 0;
        svr7s.count = svr7s.index;
        svr7s.label = "z1";
        svr7s.enabled = false;
        svr7s.header = "rev1";
        c.records.put("rev1", svr7s);
        Property pty7s = new Property();
        pty7s.name = "reveil";
        pty7s.value = "true";
        pty7s.extra = "";
        svr7s.items.addElement(pty7s);
        // The es records on m5 to m1 use index 40, 100, 200, 300 and 400, and the dis records on
        // the same labels use 200, 300, 400, 500 and 600. Each m label's dis index is therefore
        // above its es index, by 160 for m5 and 200 for the rest.
        SaveRecord svr8s = new SaveRecord();
        svr8s.index = 40;
        svr8s.count = svr8s.index;
        svr8s.label = "m5";
        svr8s.enabled = false;
        svr8s.header = "es5";
        c.records.put("es5", svr8s);
        Property pty8s = new Property();
        pty8s.name = "effetSpecial";
        pty8s.value = "/fla.png";
        pty8s.extra = "16,20";
        svr8s.items.addElement(pty8s);
        SaveRecord svr9s = new SaveRecord();
        svr9s.index = 100;
        svr9s.count = svr9s.index;
        svr9s.label = "m4";
        svr9s.enabled = false;
        svr9s.header = "es4";
        c.records.put("es4", svr9s);
        Property pty9s = new Property();
        pty9s.name = "effetSpecial";
        pty9s.value = "/fla.png";
        pty9s.extra = "16,20";
        svr9s.items.addElement(pty9s);
        SaveRecord svr10s = new SaveRecord();
        svr10s.index = 200;
        svr10s.count = svr10s.index;
        svr10s.label = "m3";
        svr10s.enabled = false;
        svr10s.header = "es3";
        c.records.put("es3", svr10s);
        Property pty10s = new Property();
        pty10s.name = "effetSpecial";
        pty10s.value = "/fla.png";
        pty10s.extra = "16,20";
        svr10s.items.addElement(pty10s);
        SaveRecord svr11s = new SaveRecord();
        svr11s.index = 300;
        svr11s.count = svr11s.index;
        svr11s.label = "m2";
        svr11s.enabled = false;
        svr11s.header = "es2";
        c.records.put("es2", svr11s);
        Property pty11s = new Property();
        pty11s.name = "effetSpecial";
        pty11s.value = "/fla.png";
        pty11s.extra = "16,20";
        svr11s.items.addElement(pty11s);
        SaveRecord svr12s = new SaveRecord();
        svr12s.index = 400;
        svr12s.count = svr12s.index;
        svr12s.label = "m1";
        svr12s.enabled = false;
        svr12s.header = "es1";
        c.records.put("es1", svr12s);
        Property pty12s = new Property();
        pty12s.name = "effetSpecial";
        pty12s.value = "/fla.png";
        pty12s.extra = "16,20";
        svr12s.items.addElement(pty12s);
        SaveRecord svr13s = new SaveRecord();
        svr13s.index = 200;
        svr13s.count = svr13s.index;
        svr13s.label = "m5";
        svr13s.enabled = false;
        svr13s.header = "dis5";
        c.records.put("dis5", svr13s);
        Property pty13s = new Property();
        pty13s.name = "presence";
        pty13s.value = "false";
        pty13s.extra = "";
        svr13s.items.addElement(pty13s);
        SaveRecord svr14s = new SaveRecord();
        svr14s.index = 300;
        svr14s.count = svr14s.index;
        svr14s.label = "m4";
        svr14s.enabled = false;
        svr14s.header = "dis4";
        c.records.put("dis4", svr14s);
        Property pty14s = new Property();
        pty14s.name = "presence";
        pty14s.value = "false";
        pty14s.extra = "";
        svr14s.items.addElement(pty14s);
        SaveRecord svr15s = new SaveRecord();
        svr15s.index = 400;
        svr15s.count = svr15s.index;
        svr15s.label = "m3";
        svr15s.enabled = false;
        svr15s.header = "dis3";
        c.records.put("dis3", svr15s);
        Property pty15s = new Property();
        pty15s.name = "presence";
        pty15s.value = "false";
        pty15s.extra = "";
        svr15s.items.addElement(pty15s);
        SaveRecord svr16s = new SaveRecord();
        svr16s.index = 500;
        svr16s.count = svr16s.index;
        svr16s.label = "m2";
        svr16s.enabled = false;
        svr16s.header = "dis2";
        c.records.put("dis2", svr16s);
        Property pty16s = new Property();
        pty16s.name = "presence";
        pty16s.value = "false";
        pty16s.extra = "";
        svr16s.items.addElement(pty16s);
        SaveRecord svr17s = new SaveRecord();
        svr17s.index = 600;
        svr17s.count = svr17s.index;
        svr17s.label = "m1";
        svr17s.enabled = false;
        svr17s.header = "dis1";
        c.records.put("dis1", svr17s);
        Property pty17s = new Property();
        pty17s.name = "presence";
        pty17s.value = "false";
        pty17s.extra = "";
        svr17s.items.addElement(pty17s);
        // The three z1 records zep, z and zep2 use index 600, 500 and 605; zep2 is the largest and
        // sets presence false.
        SaveRecord svr18s = new SaveRecord();
        svr18s.index = 600;
        svr18s.count = svr18s.index;
        svr18s.label = "z1";
        svr18s.enabled = false;
        svr18s.header = "zep";
        c.records.put("zep", svr18s);
        Property pty18s = new Property();
        pty18s.name = "effetSpecial";
        pty18s.value = "/feu.png";
        pty18s.extra = "60,80";
        svr18s.items.addElement(pty18s);
        SaveRecord svr19s = new SaveRecord();
        svr19s.index = 500;
        svr19s.count = svr19s.index;
        svr19s.label = "z1";
        svr19s.enabled = false;
        svr19s.header = "z";
        c.records.put("z", svr19s);
        Property pty19s = new Property();
        pty19s.name = "effetSpecial";
        pty19s.value = "/fla.png";
        pty19s.extra = "16,20";
        svr19s.items.addElement(pty19s);
        SaveRecord svr20s = new SaveRecord();
        svr20s.index = 605;
        svr20s.count = svr20s.index;
        svr20s.label = "z1";
        svr20s.enabled = false;
        svr20s.header = "zep2";
        c.records.put("zep2", svr20s);
        Property pty20s = new Property();
        pty20s.name = "presence";
        pty20s.value = "false";
        pty20s.extra = "";
        svr20s.items.addElement(pty20s);
        SaveRecord svr21s = new SaveRecord();
        svr21s.index = 0;
        svr21s.count = svr21s.index;
        svr21s.label = "helico";
        svr21s.enabled = false;
        svr21s.header = "Hef1";
        c.records.put("Hef1", svr21s);
        Property pty21s = new Property();
        pty21s.name = "effetSpecial";
        pty21s.value = "/fla.png";
        pty21s.extra = "16,20";
        svr21s.items.addElement(pty21s);
        SaveRecord svr22s = new SaveRecord();
        svr22s.index = 34;
        svr22s.count = svr22s.index;
        svr22s.label = "helico";
        svr22s.enabled = false;
        svr22s.header = "Hef2";
        c.records.put("Hef2", svr22s);
        Property pty22s = new Property();
        pty22s.name = "gameover";
        pty22s.value = "";
        pty22s.extra = "";
        svr22s.items.addElement(pty22s);
        // apm has index 0 like dim, so the two records for mec4 and mec3 carry the same value.
        SaveRecord svr23s = new SaveRecord();
        svr23s.index = 0;
        svr23s.count = svr23s.index;
        svr23s.label = "mec4";
        svr23s.enabled = false;
        svr23s.header = "apm";
        c.records.put("apm", svr23s);
        Property pty23s = new Property();
        pty23s.name = "presence";
        pty23s.value = "true";
        pty23s.extra = "";
        svr23s.items.addElement(pty23s);
        SaveRecord svr24s = new SaveRecord();
        svr24s.index = 0;
        svr24s.count = svr24s.index;
        svr24s.label = "mec3";
        svr24s.enabled = false;
        svr24s.header = "dim";
        c.records.put("dim", svr24s);
        Property pty24s = new Property();
        pty24s.name = "presence";
        pty24s.value = "false";
        pty24s.extra = "";
        svr24s.items.addElement(pty24s);
        SaveRecord svr25s = new SaveRecord();
        svr25s.index = 0;
        svr25s.count = svr25s.index;
        svr25s.label = "mec5";
        svr25s.enabled = false;
        svr25s.header = "apm2";
        c.records.put("apm2", svr25s);
        Property pty25s = new Property();
        pty25s.name = "presence";
        pty25s.value = "true";
        pty25s.extra = "";
        svr25s.items.addElement(pty25s);
        SaveRecord svr26s = new SaveRecord();
        svr26s.index = 0;
        svr26s.count = svr26s.index;
        svr26s.label = "mec6";
        svr26s.enabled = false;
        svr26s.header = "apm3";
        c.records.put("apm3", svr26s);
        Property pty26s = new Property();
        pty26s.name = "presence";
        pty26s.value = "true";
        pty26s.extra = "";
        svr26s.items.addElement(pty26s);
        SaveRecord svr27s = new SaveRecord();
        svr27s.index = 0;
        svr27s.count = svr27s.index;
        svr27s.label = "mec2";
        svr27s.enabled = false;
        svr27s.header = "dim2";
        c.records.put("dim2", svr27s);
        Property pty27s = new Property();
        pty27s.name = "presence";
        pty27s.value = "false";
        pty27s.extra = "";
        svr27s.items.addElement(pty27s);
        SaveRecord svr28s = new SaveRecord();
        svr28s.index = 0;
        svr28s.count = svr28s.index;
        svr28s.label = "mec1";
        svr28s.enabled = false;
        svr28s.header = "dim3";
        c.records.put("dim3", svr28s);
        Property pty28s = new Property();
        pty28s.name = "presence";
        pty28s.value = "false";
        pty28s.extra = "";
        svr28s.items.addElement(pty28s);
        SaveRecord svr29s = new SaveRecord();
        svr29s.index = 30;
        svr29s.count = svr29s.index;
        svr29s.label = "helico";
        svr29s.enabled = false;
        svr29s.header = "Hefe";
        c.records.put("Hefe", svr29s);
        Property pty29s = new Property();
        pty29s.name = "effetSpecial";
        pty29s.value = "/boum.png";
        pty29s.extra = "32,32";
        svr29s.items.addElement(pty29s);
        // img sets z1's image to /zepB.png, a file name no other stage uses.
        SaveRecord svr30s = new SaveRecord();
        svr30s.index = 0;
        svr30s.count = svr30s.index;
        svr30s.label = "z1";
        svr30s.enabled = false;
        svr30s.header = "img";
        c.records.put("img", svr30s);
        Property pty30s = new Property();
        pty30s.name = "image";
        pty30s.value = "/zepB.png";
        pty30s.extra = "";
        svr30s.items.addElement(pty30s);
        // dis_bai is labelled bai and both of its links sit on bai itself, one under mec3 and one
        // under bou.
        SaveRecord svr31s = new SaveRecord();
        svr31s.index = 0;
        svr31s.count = svr31s.index;
        svr31s.label = "bai";
        svr31s.enabled = false;
        svr31s.header = "dis_bai";
        c.records.put("dis_bai", svr31s);
        Property pty31s = new Property();
        pty31s.name = "presence";
        pty31s.value = "false";
        pty31s.extra = "";
        svr31s.items.addElement(pty31s);
        // All arrays and the records map are filled by this point.
        return c;
    }

    /**
     * Sizes the grid for a map mapW by mapH units with room for startCap ids, rounded down to a
     * multiple of 64. For mapW 100000, mapH 40000 and startCap 100 the result is cols 4, rows 2,
     * wordsPerRow 1, capacity 64, colBits of 4 longs, rowBits of 2 longs and hits of 65 ints.
     */
    public CollisionGrid(int maxActors, int mapW, int mapH, int startCap) {
        // shift is assigned twice and ends as 15, the value every later >> shift uses, so cells
        // are 32768 units on a side.
        shift = -1;
        shift = 15;
        cols = mapW >> shift;
        rows = mapH >> shift;
        // Integer division rounds down, so a nonzero remainder adds one more column or row to
        // cover the map's edge. mapW 65536 divides exactly into 2 columns, while 65537 gives 3.
        if (mapW % (1 << shift) != 0) cols++;
        if (mapH % (1 << shift) != 0) rows++;
        // startCap >> 6 rounds down: 100 gives 1 word (64 ids), and anything under 64 gives 0
        // words. That leaves capacity 0, so queries return empty and the first setBits resizes.
        wordsPerRow = startCap >> 6;
        capacity = wordsPerRow << 6;
        // New Java arrays are zero-filled, so no id is in any cell yet.
        colBits = new long[cols * wordsPerRow];
        rowBits = new long[rows * wordsPerRow];
        hits = new int[capacity + 1];
    }

    /**
     * Widens each column and row block to hold bit newIdx while keeping existing bits at their
     * ids. setBits and clearBits call it only when an id is at or past capacity, so newWords
     * exceeds the old wordsPerRow, which the copy loops depend on.
     */
    public void resize(int newIdx) {
        // Grows to exactly the word holding newIdx rather than doubling: newIdx 64 gives 2 words
        // and capacity 128, and newIdx 200 gives 4 words and capacity 256.
        int newWords = (newIdx >> 6) + 1;
        long[] newCol = new long[cols * newWords];
        long[] newRow = new long[rows * newWords];
        // Each column's old words go to the start of its wider block. src advances by the old
        // stride and dst by the new one, and the extra high words stay zero.
        for (int c = 0, src = 0, dst = 0; c < cols; c++, src += wordsPerRow, dst += newWords)
            System.arraycopy(colBits, src, newCol, dst, wordsPerRow);
        for (int r = 0, src = 0, dst = 0; r < rows; r++, src += wordsPerRow, dst += newWords)
            System.arraycopy(rowBits, src, newRow, dst, wordsPerRow);
        // Dropping the old references lets the old arrays be collected. A caller that kept the
        // hits array from an earlier query still holds the old one, which later queries no longer
        // fill.
        colBits = null;
        rowBits = null;
        hits = null;
        colBits = newCol;
        rowBits = newRow;
        wordsPerRow = newWords;
        // capacity and hits are rebuilt from the new stride so they keep matching wordsPerRow; the
        // new hits starts zeroed.
        capacity = wordsPerRow << 6;
        hits = new int[capacity + 1];
    }

    /**
     * Lists ids greater than startIdx whose stored column span and row span both overlap the cells
     * under box. box[0] and box[2] give the columns and box[1] and box[3] the rows, and -1 as
     * startIdx lists every id. Results come in ascending order in hits[1] to hits[hits[0]]; the
     * array is shared, so read or copy it before the next query.
     */
    public final int[] queryIndices(int startIdx, int indexCount, int[] box) {
        // indexCount serves only this early exit. With no ids or no words nothing can match, and
        // the count is reset so an earlier result is not read again.
        if (indexCount == 0 || wordsPerRow == 0) {
            hits[0] = 0;
            return hits;
        }
        // >> shift turns coordinates into cells and keeps the sign, so a negative coordinate
        // becomes a negative cell and is clamped to 0 below. x 70000 becomes column 2.
        int sc = box[0] >> shift, sr = box[1] >> shift;
        int ec = box[2] >> shift, er = box[3] >> shift;
        if (sc < 0) sc = 0;
        if (sr < 0) sr = 0;
        if (ec < 0) ec = 0;
        if (er < 0) er = 0;
        // Coordinates past the map edge land in the last column or row. If the box's start cell
        // ends up after its end cell, the OR loops below never run and the query finds nothing.
        if (sc >= cols) sc = cols - 1;
        if (sr >= rows) sr = rows - 1;
        if (ec >= cols) ec = cols - 1;
        if (er >= rows) er = rows - 1;

        // Block start offsets, so the loops below step through whole blocks at a time.
        int scw = sc * wordsPerRow, srw = sr * wordsPerRow;
        int ecw = ec * wordsPerRow, erw = er * wordsPerRow;
        int found = 0;
        // fb is the word holding startIdx and fbit its bit: startIdx 70 gives fb 1 and fbit 6. For
        // -1, fb is -1 because >> keeps the sign, so no scanned word equals it and no bit is
        // skipped.
        int fb = startIdx >> 6, fbit = startIdx == -1 ? -1 : startIdx - (fb << 6);
        // mask covers bits 0 to fbit of word fb, the ids at or below startIdx that are to be
        // skipped; fbit 6 gives 0x7F. fbit 63 uses -1L directly because Java takes a long shift
        // count modulo 64, which makes 1L << 64 equal 1L and the formula give 0.
        long mask = startIdx == -1 ? 0 : (fbit == 63 ? -1L : ((1L << (fbit + 1)) - 1));
        // Scanning starts at word fb because lower words hold only smaller ids. startIdx must be
        // -1 or below capacity so that w meets wordsPerRow and the loop stops.
        for (int w = (startIdx == -1 ? 0 : fb); w != wordsPerRow; w++) {
            long colMask = 0, rowMask = 0;
            // colMask gets an id's bit if any column from sc to ec holds it, and rowMask does the
            // same for the rows.
            for (int c = scw; c <= ecw; c += wordsPerRow) colMask |= colBits[c + w];
            for (int r = srw; r <= erw; r += wordsPerRow) rowMask |= rowBits[r + w];
            // An id is a hit only when both its column span and its row span meet the box. For an
            // id set once, those spans are contiguous ranges, so a hit means its stored box and
            // the query box share at least one cell.
            long hm = colMask & rowMask;
            while (hm != 0) {
                // hm & -hm keeps only the lowest set bit: hm 0b1100 gives b 0b0100. Ids therefore
                // come out lowest first.
                long b = hm & -hm;
                // Bits in word fb at or below fbit are skipped; in every later word the w != fb
                // test lets each bit through.
                if ((b & mask) == 0 || w != fb) {
                    // binary search for the index of the single set bit in b
                    int bit = 0;
                    // For b = 1L << 40: the low 32 bits are zero, so bit becomes 32. Bits 32 to 47
                    // hold it, so 16 is not added. Bits 32 to 39 do not, so bit becomes 40, and
                    // the 4-, 2- and 1-bit tests all find it at 40.
                    if ((b & 0xFFFFFFFFL) == 0) bit += 32;
                    if ((b & (0xFFFFL << bit)) == 0) bit += 16;
                    if ((b & (0xFFL << bit)) == 0) bit += 8;
                    if ((b & (0xFL << bit)) == 0) bit += 4;
                    if ((b & (0x3L << bit)) == 0) bit += 2;
                    if ((b & (1L << bit)) == 0) bit += 1;
                    // Word w's bit gives id bit + w * 64, so bit 6 in word 1 is id 70. found
                    // cannot pass capacity, so the write stays inside hits.
                    hits[++found] = bit + (w << 6);
                }
                // Clearing the reported bit ends the while loop once every set bit in the word has
                // been taken.
                hm ^= b;
            }
        }
        // The count goes into slot 0 last, after every id has been written from slot 1 on.
        hits[0] = found;
        return hits;
    }

    /**
     * Converts box corners to cells with >> shift and stores id over them. Out-of-range cells are
     * clamped inside setBits, so a box partly off the map is recorded in the edge cells.
     */
    public final void setBounds(int id, int[] b) {
        setBits(id, b[0] >> shift, b[1] >> shift, b[2] >> shift, b[3] >> shift);
    }

    /**
     * Removes id from the cells under box. Pass the same box that was set: bits in columns or rows
     * outside this box stay set and keep matching queries.
     */
    public final void clearBounds(int id, int[] b) {
        clearBits(id, b[0] >> shift, b[1] >> shift, b[2] >> shift, b[3] >> shift);
    }

    /**
     * Marks id in every column from sc to ec and every row from sr to er after clamping them to
     * the grid. id must not be negative, since its word index id >> 6 would then be negative.
     */
    public void setBits(int id, int sc, int sr, int ec, int er) {
        // Resizing comes before any write so that word id >> 6 exists. id 64 with capacity 64
        // first grows the blocks to 2 words.
        if (id >= capacity) resize(id);
        // Clamps to 0 to cols - 1 and 0 to rows - 1 by the same rule queryIndices uses, so stored
        // boxes and query boxes agree about edge cells.
        if (sc < 0) sc = 0;
        if (sr < 0) sr = 0;
        if (ec < 0) ec = 0;
        if (er < 0) er = 0;
        if (sc >= cols) sc = cols - 1;
        if (sr >= rows) sr = rows - 1;
        if (ec >= cols) ec = cols - 1;
        if (er >= rows) er = rows - 1;
        // Offsets of the first column block and first row block; the loops add wordsPerRow to move
        // one block at a time.
        int si = sc * wordsPerRow, sr2 = sr * wordsPerRow;
        int w = id >> 6;
        // bb is the single bit for id inside its word: id 70 gives word 1 and 1L << 6.
        long bb = 1L << (id - (w << 6));
        // The column and row loops are independent. A box whose sc exceeds ec after clamping sets
        // no column bit but can still set row bits, and the reverse also holds.
        while (sc <= ec) {
            colBits[si + w] |= bb;
            sc++;
            si += wordsPerRow;
        }
        while (sr <= er) {
            rowBits[sr2 + w] |= bb;
            sr++;
            sr2 += wordsPerRow;
        }
    }

    /**
     * Clears id's bit over the same clamped column and row ranges that setBits would mark for
     * these arguments.
     */
    public void clearBits(int id, int sc, int sr, int ec, int er) {
        // Clearing also grows the arrays when id is at or past capacity, so afterwards the id has
        // bits, all zero.
        if (id >= capacity) resize(id);
        if (sc < 0) sc = 0;
        if (sr < 0) sr = 0;
        if (ec < 0) ec = 0;
        if (er < 0) er = 0;
        if (sc >= cols) sc = cols - 1;
        if (sr >= rows) sr = rows - 1;
        if (ec >= cols) ec = cols - 1;
        if (er >= rows) er = rows - 1;
        int si = sc * wordsPerRow, sr2 = sr * wordsPerRow;
        int w = id >> 6;
        // The complement of the single-bit mask leaves every other id's bit unchanged in the AND
        // below: id 70 clears only bit 6 of word 1.
        long bb = ~(1L << (id - (w << 6)));
        while (sc <= ec) {
            colBits[si + w] &= bb;
            sc++;
            si += wordsPerRow;
        }
        while (sr <= er) {
            rowBits[sr2 + w] &= bb;
            sr++;
            sr2 += wordsPerRow;
        }
    }
}
