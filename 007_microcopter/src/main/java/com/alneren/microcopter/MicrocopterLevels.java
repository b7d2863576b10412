/*
 * Builds the setup of each of four game levels as a new LevelConfig, one static factory per level.
 * Every factory fills the same fields in the same order: map resource, border flag, three
 * finishing times, sprite and actor arrays with the player's index, zones built from point lists,
 * links, start position and heading, and, in levels two to four, string-keyed records. Scripted
 * behaviour is wired only through strings: an EventLink on an actor or sprite pairs a label with a
 * key into records, and each record names its target by label. Each call constructs its own
 * LevelConfig, so no state carries over from one call to the next.
 */
package com.alneren.microcopter;

/**
 * The class has no fields and only static factories, so levels share nothing through it; a caller
 * picks a level by calling the matching method and gets back a fully populated config.
 */
public final class MicrocopterLevels {
    /**
     * Level one has no records and an empty link array, so every behaviour here comes from the
     * map, the actors and the zones.
     */
    public static LevelConfig createLevelOne() {
        LevelConfig config = new LevelConfig();
        // Levels one, three and four all load this same map resource; only level two uses a
        // different one.
        config.map = ResourceLoader.load("/gre.tmx");
        config.bordered = true;
        // The three times are in the same unit as every other level. Bronze (the slowest) is the largest value
        // here and gold the smallest (120000 > 90000 > 70000), and every level keeps that order.
        config.bronzeTime = 120000;
        config.silverTime = 90000;
        config.goldTime = 70000;

        // A single sprite with the shared label "Copie de ", which no link or record in this level
        // refers to.
        config.sprites = new GameSprite[1];
        config.sprites[0] = GameSprite.createSprite("/air1.e", 600, 186, 0, 0, "Copie de ", true);

        // The array length must equal the number of assignments below; a slot left unassigned
        // would stay null in the returned config.
        config.actors = new MovingActor[2];
        config.actors[0] = MovingActor.create("/o4.o", 37, 11, "Copie de ", true, 0, false, 0, 0, true);
        // playerIndex is set one line before that slot is filled, and it must keep pointing at the
        // "/at3.o" actor in slot 1; reordering the actors without updating it would hand the
        // player role to another actor.
        config.playerIndex = 1;
        config.actors[1] = MovingActor.create("/at3.o", 208, 298, "Copie de ", true, 0, false, 0, 0, true);

        // Each of the fourteen zones starts its point list with (0, 0), which matches the
        // coordinates given to the constructor, and then adds two or three more points, so every
        // zone has three or four points.
        config.zones = new Zone[14];
        // If the later points are offsets from the constructor's x and y, zone 0's point (0, -154)
        // lands at (23, 4) and (19, -53) lands at (42, 105).
        config.zones[0] = new Zone(23, 158, false);
        config.zones[0].contents.addElement(new Point(0, 0)); config.zones[0].contents.addElement(new Point(0, -154));
        config.zones[0].contents.addElement(new Point(19, -53));
        config.zones[1] = new Zone(51, 1, false);
        config.zones[1].contents.addElement(new Point(0, 0)); config.zones[1].contents.addElement(new Point(43, 112));
        config.zones[1].contents.addElement(new Point(43, 0));
        config.zones[2] = new Zone(23, 155, false);
        config.zones[2].contents.addElement(new Point(0, 0)); config.zones[2].contents.addElement(new Point(0, 162));
        config.zones[2].contents.addElement(new Point(7, 54));
        config.zones[3] = new Zone(75, 302, false);
        config.zones[3].contents.addElement(new Point(0, 0)); config.zones[3].contents.addElement(new Point(-11, -16));
        config.zones[3].contents.addElement(new Point(49, -19));
        config.zones[4] = new Zone(176, 208, false);
        config.zones[4].contents.addElement(new Point(0, 0)); config.zones[4].contents.addElement(new Point(-7, 0));
        config.zones[4].contents.addElement(new Point(-7, -114));
        config.zones[5] = new Zone(245, 93, false);
        config.zones[5].contents.addElement(new Point(0, 0)); config.zones[5].contents.addElement(new Point(-3, 221));
        config.zones[5].contents.addElement(new Point(-4, 1));
        config.zones[6] = new Zone(160, 94, false);
        config.zones[6].contents.addElement(new Point(0, 0)); config.zones[6].contents.addElement(new Point(95, 0));
        config.zones[6].contents.addElement(new Point(48, -28));
        // Zones 6 and 7 reappear point for point in levels three and four, so a change here does
        // not carry over to those copies.
        config.zones[7] = new Zone(639, 197, false);
        config.zones[7].contents.addElement(new Point(0, 0)); config.zones[7].contents.addElement(new Point(-79, 0));
        config.zones[7].contents.addElement(new Point(-79, 116));
        config.zones[8] = new Zone(94, 245, false);
        config.zones[8].contents.addElement(new Point(0, 0)); config.zones[8].contents.addElement(new Point(0, -139));
        config.zones[8].contents.addElement(new Point(-24, -83));
        config.zones[9] = new Zone(94, 246, false);
        config.zones[9].contents.addElement(new Point(0, 0)); config.zones[9].contents.addElement(new Point(-18, -53));
        config.zones[9].contents.addElement(new Point(-26, -2));
        config.zones[10] = new Zone(126, 246, false);
        config.zones[10].contents.addElement(new Point(0, 0)); config.zones[10].contents.addElement(new Point(0, -4));
        config.zones[10].contents.addElement(new Point(-30, -3));
        // Zones 11 and 12 have four points each and reappear unchanged as zones 9 and 10 of level
        // four.
        config.zones[11] = new Zone(315, 66, false);
        config.zones[11].contents.addElement(new Point(0, 0)); config.zones[11].contents.addElement(new Point(0, 203));
        config.zones[11].contents.addElement(new Point(10, 206)); config.zones[11].contents.addElement(new Point(10, -3));
        config.zones[12] = new Zone(434, 65, false);
        config.zones[12].contents.addElement(new Point(0, 0)); config.zones[12].contents.addElement(new Point(-8, -5));
        config.zones[12].contents.addElement(new Point(-8, 210)); config.zones[12].contents.addElement(new Point(0, 204));
        config.zones[13] = new Zone(383, 91, false);
        config.zones[13].contents.addElement(new Point(0, 0)); config.zones[13].contents.addElement(new Point(-61, 0));
        config.zones[13].contents.addElement(new Point(-61, 5)); config.zones[13].contents.addElement(new Point(0, 5));

        // An empty array rather than null, so code that walks the links finds nothing to do
        // instead of meeting a missing array.
        config.links = new EventLink[0];
        // Start heading 0 is shared with level two; levels three and four use 2.
        config.startX = 40; config.startY = 20; config.startHeading = 0;
        return config;
    }

    /**
     * Level two is the first level with scripted behaviour. Actors carry pending EventLinks whose
     * second string is a key into records. Each SaveRecord holds a label naming an actor, a
     * header equal to its own map key, and Property items that describe the effect.
     */
    public static LevelConfig createLevelTwo() {
        LevelConfig config = new LevelConfig();
        // The only level that loads "/gre2.tmx"; none of its zones are shared with the other
        // levels.
        config.map = ResourceLoader.load("/gre2.tmx");
        config.bordered = true;
        // The times here are larger than on the other levels, but the order bronze > silver > gold
        // still holds (180000 > 140000 > 100000).
        config.bronzeTime = 180000;
        config.silverTime = 140000;
        config.goldTime = 100000;

        config.sprites = new GameSprite[1];
        config.sprites[0] = GameSprite.createSprite("/air1.e", 31, 291, 0, 0, "Copie de ", true);

        // Ten actors; the labels "br1", "br", "z" and "i" are the ones that links and records look
        // up, and the rest use "Copie de ".
        config.actors = new MovingActor[10];
        // The label "br1" is the first string of links[0], so renaming it here would cut that link
        // loose.
        config.actors[0] = MovingActor.create("/br2.o", 65, 248, "br1", true, 0, false, 0, 0, true);
        // Index 1 points at the "/at1.o" actor assigned on the next line.
        config.playerIndex = 1;
        config.actors[1] = MovingActor.create("/at1.o", 31, 301, "Copie de ", true, 0, false, 0, 0, true);
        // The eighth argument varies between actors in this level (0, 40 or 90) while the other
        // numeric arguments stay 0.
        config.actors[2] = MovingActor.create("/bar2.o", 178, 74, "Copie de ", true, 0, false, 40, 0, true);
        // The second string, "ret", must match a key put into records further down. The first
        // string, "z", matches the label of actors[5].
        config.actors[2].pending.addElement(new EventLink("z", "ret"));
        // Pending key "all" is also queued on actors[6], so both actors refer to the single record
        // stored under "all".
        config.actors[3] = MovingActor.create("/bar2.o", 435, 99, "Copie de ", true, 0, false, 90, 0, true);
        config.actors[3].pending.addElement(new EventLink("z", "all"));
        // The label "br" is the first string of links[1] and the second string of links[2].
        config.actors[4] = MovingActor.create("/br2.o", 315, 74, "br", true, 0, false, 90, 0, true);
        config.actors[5] = MovingActor.create("/brh.o", 315, 144, "z", true, 0, false, 0, 0, true);
        // Three keys are queued in order; their records carry index and count values of 0, 15 and
        // 18, rising in the same order, and the last one holds the "gameover" property.
        config.actors[5].pending.addElement(new EventLink("helico", "hef1"));
        config.actors[5].pending.addElement(new EventLink("helico", "hef2"));
        config.actors[5].pending.addElement(new EventLink("helico", "hef3"));
        // This actor's label "i" is also a records key; the record stored under "i" carries label
        // "i", so that record names this actor itself.
        config.actors[6] = MovingActor.create("/bar3.o", 83, 151, "i", true, 0, false, 0, 0, true);
        config.actors[6].pending.addElement(new EventLink("helico", "rev"));
        config.actors[6].pending.addElement(new EventLink("helico", "all"));
        config.actors[6].pending.addElement(new EventLink("helico", "i"));
        // Three actors share the "/o9.o" resource and the shared label, and differ only in
        // position and the eighth argument (90, 0, 90).
        config.actors[7] = MovingActor.create("/o9.o", 98, 291, "Copie de ", true, 0, false, 90, 0, true);
        config.actors[8] = MovingActor.create("/o9.o", 131, 290, "Copie de ", true, 0, false, 0, 0, true);
        config.actors[9] = MovingActor.create("/o9.o", 103, 264, "Copie de ", true, 0, false, 90, 0, true);

        // Fifteen zones of three to five points; zone 6 is the only one here with five points.
        config.zones = new Zone[15];
        config.zones[0] = new Zone(467, 3, false); config.zones[0].contents.addElement(new Point(0, 0));
        config.zones[0].contents.addElement(new Point(88, -2)); config.zones[0].contents.addElement(new Point(145, 145));
        config.zones[1] = new Zone(64, 239, false); config.zones[1].contents.addElement(new Point(0, 0));
        config.zones[1].contents.addElement(new Point(0, -62)); config.zones[1].contents.addElement(new Point(69, -63));
        config.zones[2] = new Zone(64, 159, false); config.zones[2].contents.addElement(new Point(0, 0));
        // If points are offsets from (64, 159), zone 2 spans x from 64 to 479 and is 17 units
        // tall.
        config.zones[2].contents.addElement(new Point(415, 0)); config.zones[2].contents.addElement(new Point(414, 17));
        config.zones[2].contents.addElement(new Point(0, 17));
        config.zones[3] = new Zone(447, 128, false); config.zones[3].contents.addElement(new Point(0, 0));
        config.zones[3].contents.addElement(new Point(129, 129)); config.zones[3].contents.addElement(new Point(129, 144));
        config.zones[3].contents.addElement(new Point(-15, 0));
        config.zones[4] = new Zone(110, 1, false); config.zones[4].contents.addElement(new Point(0, 0));
        config.zones[4].contents.addElement(new Point(-110, 110)); config.zones[4].contents.addElement(new Point(-12, -1));
        config.zones[5] = new Zone(313, 7, false); config.zones[5].contents.addElement(new Point(0, 0));
        config.zones[5].contents.addElement(new Point(-3, -6)); config.zones[5].contents.addElement(new Point(4, -6));
        config.zones[6] = new Zone(64, 319, false); config.zones[6].contents.addElement(new Point(0, 0));
        config.zones[6].contents.addElement(new Point(0, -62)); config.zones[6].contents.addElement(new Point(16, -44));
        config.zones[6].contents.addElement(new Point(16, -16)); config.zones[6].contents.addElement(new Point(14, -1));
        config.zones[7] = new Zone(432, 97, false); config.zones[7].contents.addElement(new Point(0, 0));
        config.zones[7].contents.addElement(new Point(0, 30)); config.zones[7].contents.addElement(new Point(15, 29));
        config.zones[7].contents.addElement(new Point(15, -1));
        config.zones[8] = new Zone(127, 31, false); config.zones[8].contents.addElement(new Point(0, 0));
        config.zones[8].contents.addElement(new Point(63, 63)); config.zones[8].contents.addElement(new Point(32, 1));
        config.zones[9] = new Zone(192, 48, false); config.zones[9].contents.addElement(new Point(0, 0));
        config.zones[9].contents.addElement(new Point(-1, 23)); config.zones[9].contents.addElement(new Point(-29, -17));
        config.zones[9].contents.addElement(new Point(-16, -17));
        config.zones[10] = new Zone(247, 32, false); config.zones[10].contents.addElement(new Point(0, 0));
        config.zones[10].contents.addElement(new Point(-216, 0)); config.zones[10].contents.addElement(new Point(-206, -20));
        config.zones[11] = new Zone(575, 32, false); config.zones[11].contents.addElement(new Point(0, 0));
        config.zones[11].contents.addElement(new Point(-193, 0)); config.zones[11].contents.addElement(new Point(-45, -16));
        config.zones[12] = new Zone(331, 6, false); config.zones[12].contents.addElement(new Point(0, 0));
        config.zones[12].contents.addElement(new Point(45, 3)); config.zones[12].contents.addElement(new Point(50, 24));
        config.zones[13] = new Zone(246, 29, false); config.zones[13].contents.addElement(new Point(0, 0));
        config.zones[13].contents.addElement(new Point(46, -25)); config.zones[13].contents.addElement(new Point(3, -20));
        config.zones[14] = new Zone(608, 316, false); config.zones[14].contents.addElement(new Point(0, 0));
        config.zones[14].contents.addElement(new Point(0, -283)); config.zones[14].contents.addElement(new Point(7, -260));

        config.links = new EventLink[4];
        // The first strings "br1" and "br" match actor labels, while links[2] and links[3] start
        // with "5", a numeric string that falls inside the range of zone indices 0 to 14.
        config.links[0] = new EventLink("br1", "0");
        config.links[1] = new EventLink("br", "z");
        config.links[2] = new EventLink("5", "br");
        config.links[3] = new EventLink("5", "z");
        // Start values are set together after the links and before any records.
        config.startX = 80; config.startY = 150; config.startHeading = 0;

        // Each record is built, put under a key equal to its header, and only then given its
        // Property; this works because the record object itself is stored in the map, so items
        // added later are visible through it.
        SaveRecord s = new SaveRecord(); s.index = 0; s.count = 0; s.label = "z"; s.enabled = true; s.header = "all";
        config.records.put("all", s);
        // The "all" record applies force -100 and the "ret" record force +100, both to the actor
        // labelled "z"; the extra value "0" sits beside both.
        Property p = new Property(); p.name = "force"; p.value = "-100"; p.extra = "0"; s.items.addElement(p);
        SaveRecord s2 = new SaveRecord(); s2.index = 0; s2.count = 0; s2.label = "z"; s2.enabled = true; s2.header = "ret";
        config.records.put("ret", s2);
        Property p2 = new Property(); p2.name = "force"; p2.value = "100"; p2.extra = "0"; s2.items.addElement(p2);
        // The "i" record starts with enabled false, as do all records here except "all" and "ret".
        SaveRecord s3 = new SaveRecord(); s3.index = 0; s3.count = 0; s3.label = "i"; s3.enabled = false; s3.header = "i";
        config.records.put("i", s3);
        Property p3 = new Property(); p3.name = "presence"; p3.value = "false"; p3.extra = ""; s3.items.addElement(p3);
        // The "rev" record targets label "z" although it is queued on actors[6], so an actor's
        // pending key can act on a different actor.
        SaveRecord s4 = new SaveRecord(); s4.index = 0; s4.count = 0; s4.label = "z"; s4.enabled = false; s4.header = "rev";
        config.records.put("rev", s4);
        Property p4 = new Property(); p4.name = "reveil"; p4.value = "true"; p4.extra = ""; s4.items.addElement(p4);
        SaveRecord s5 = new SaveRecord(); s5.index = 0; s5.count = 0; s5.label = "helico"; s5.enabled = false; s5.header = "hef1";
        config.records.put("hef1", s5);
        // For effetSpecial the value is an image resource path and extra holds two comma-separated
        // numbers; other property names here use "0" or an empty string for extra.
        Property p5 = new Property(); p5.name = "effetSpecial"; p5.value = "/fum.png"; p5.extra = "35,16"; s5.items.addElement(p5);
        // index and count are set to the same value in every record of this file (here 15).
        SaveRecord s6 = new SaveRecord(); s6.index = 15; s6.count = 15; s6.label = "helico"; s6.enabled = false; s6.header = "hef2";
        config.records.put("hef2", s6);
        Property p6 = new Property(); p6.name = "effetSpecial"; p6.value = "/boum.png"; p6.extra = "32,32"; s6.items.addElement(p6);
        // 18 is the largest index among the three "helico" records, and this one holds "gameover".
        SaveRecord s7 = new SaveRecord(); s7.index = 18; s7.count = 18; s7.label = "helico"; s7.enabled = false; s7.header = "hef3";
        config.records.put("hef3", s7);
        Property p7 = new Property(); p7.name = "gameover"; p7.value = ""; p7.extra = ""; s7.items.addElement(p7);
        return config;
    }

    /**
     * Level three reuses the map of level one and keeps three of its zones exactly: level one zones
     * 4, 6 and 7 reappear here as zones 1, 4 and 5. The "p1" through "p4" actors are driven by
     * presence records.
     */
    public static LevelConfig createLevelThree() {
        LevelConfig config = new LevelConfig();
        // The same map as level one; several zones below are copied from it.
        config.map = ResourceLoader.load("/gre.tmx");
        config.bordered = true;
        config.bronzeTime = 120000;
        config.silverTime = 90000;
        // The bronze and silver times match level one, but gold is lower (60000 against 70000).
        config.goldTime = 60000;

        // Three sprites, each with the shared label, so no link or record reaches them.
        config.sprites = new GameSprite[3];
        config.sprites[0] = GameSprite.createSprite("/air1.e", 354, 78, 0, 0, "Copie de ", true);
        config.sprites[1] = GameSprite.createSprite("/ifle3.e", 595, 175, 0, 0, "Copie de ", true);
        config.sprites[2] = GameSprite.createSprite("/ifle2.e", 465, 241, 0, 0, "Copie de ", true);

        config.actors = new MovingActor[8];
        // Here the player is the first actor, so playerIndex 0 matches the "/at1.o" actor assigned
        // next.
        config.playerIndex = 0;
        config.actors[0] = MovingActor.create("/at1.o", 355, 87, "Copie de ", true, 0, false, 0, 0, true);
        // p1 and p3 share the position (345, 168), and p2 and p4 share (400, 168); p1 and p2 pass
        // true as the fourth argument while p3 and p4 pass false, and the records d1, d2, a1 and
        // a2 set presence false on p1 and p2 and true on p3 and p4.
        config.actors[1] = MovingActor.create("/br01.o", 345, 168, "p1", true, 0, false, 0, 0, true);
        // Both p1 and p2 queue the same five keys in the same order, so either actor reaches every
        // record of this level.
        config.actors[1].pending.addElement(new EventLink("helico", "d1")); config.actors[1].pending.addElement(new EventLink("helico", "d2"));
        config.actors[1].pending.addElement(new EventLink("helico", "a1")); config.actors[1].pending.addElement(new EventLink("helico", "a2"));
        config.actors[1].pending.addElement(new EventLink("helico", "t"));
        config.actors[2] = MovingActor.create("/br01.o", 400, 168, "p2", true, 0, false, 0, 0, true);
        config.actors[2].pending.addElement(new EventLink("helico", "d1")); config.actors[2].pending.addElement(new EventLink("helico", "d2"));
        config.actors[2].pending.addElement(new EventLink("helico", "a1")); config.actors[2].pending.addElement(new EventLink("helico", "a2"));
        config.actors[2].pending.addElement(new EventLink("helico", "t"));
        config.actors[3] = MovingActor.create("/br1.o", 345, 168, "p3", false, 0, false, 0, 0, true);
        config.actors[4] = MovingActor.create("/br1.o", 400, 168, "p4", false, 0, false, 0, 0, true);
        config.actors[5] = MovingActor.create("/cub.o", 383, 150, "Copie de ", true, 0, false, 0, 0, true);
        // The label "t" is also the key and label of the record that sets reveil to true.
        config.actors[6] = MovingActor.create("/ten.o", 364, 159, "t", true, 0, false, 0, 0, true);
        // The label "p" is the second string of links[4], and its eighth argument is 52 where the
        // other actors here use 0.
        config.actors[7] = MovingActor.create("/br1.o", 459, 283, "p", true, 0, false, 52, 0, true);

        config.zones = new Zone[15];
        config.zones[0] = new Zone(64, 284, false); config.zones[0].contents.addElement(new Point(0, 0));
        config.zones[0].contents.addElement(new Point(-9, -1)); config.zones[0].contents.addElement(new Point(60, -1));
        config.zones[1] = new Zone(176, 208, false); config.zones[1].contents.addElement(new Point(0, 0));
        config.zones[1].contents.addElement(new Point(-7, 0)); config.zones[1].contents.addElement(new Point(-7, -114));
        config.zones[2] = new Zone(244, 133, false); config.zones[2].contents.addElement(new Point(0, 0));
        config.zones[2].contents.addElement(new Point(1, 183)); config.zones[2].contents.addElement(new Point(-3, 183));
        // Same origin as level one zone 5, but its second point is (0, 107) instead of (-3, 221),
        // so the two zones differ.
        config.zones[3] = new Zone(245, 93, false); config.zones[3].contents.addElement(new Point(0, 0));
        config.zones[3].contents.addElement(new Point(0, 107)); config.zones[3].contents.addElement(new Point(-4, 1));
        config.zones[4] = new Zone(160, 94, false); config.zones[4].contents.addElement(new Point(0, 0));
        config.zones[4].contents.addElement(new Point(95, 0)); config.zones[4].contents.addElement(new Point(48, -28));
        config.zones[5] = new Zone(639, 197, false); config.zones[5].contents.addElement(new Point(0, 0));
        config.zones[5].contents.addElement(new Point(-79, 0)); config.zones[5].contents.addElement(new Point(-79, 116));
        // Zone 6 is one of three zones here whose first offset is over 300 long (-312), if the
        // points are offsets.
        config.zones[6] = new Zone(93, 316, false); config.zones[6].contents.addElement(new Point(0, 0));
        config.zones[6].contents.addElement(new Point(0, -312)); config.zones[6].contents.addElement(new Point(-40, -155));
        config.zones[7] = new Zone(126, 246, false); config.zones[7].contents.addElement(new Point(0, 0));
        config.zones[7].contents.addElement(new Point(0, -4)); config.zones[7].contents.addElement(new Point(-35, -3));
        config.zones[8] = new Zone(480, 305, false); config.zones[8].contents.addElement(new Point(0, 0));
        config.zones[8].contents.addElement(new Point(-2, 5)); config.zones[8].contents.addElement(new Point(2, 4));
        config.zones[9] = new Zone(320, 91, false); config.zones[9].contents.addElement(new Point(0, 0));
        config.zones[9].contents.addElement(new Point(63, -1)); config.zones[9].contents.addElement(new Point(63, 4));
        config.zones[9].contents.addElement(new Point(0, 4));
        config.zones[10] = new Zone(322, 169, false); config.zones[10].contents.addElement(new Point(0, 0));
        config.zones[10].contents.addElement(new Point(0, -105)); config.zones[10].contents.addElement(new Point(-8, -104));
        config.zones[10].contents.addElement(new Point(-9, 99)); config.zones[10].contents.addElement(new Point(0, 106));
        config.zones[11] = new Zone(428, 168, false); config.zones[11].contents.addElement(new Point(0, 0));
        config.zones[11].contents.addElement(new Point(1, -105)); config.zones[11].contents.addElement(new Point(7, -104));
        config.zones[11].contents.addElement(new Point(7, 101)); config.zones[11].contents.addElement(new Point(0, 107));
        config.zones[12] = new Zone(72, 31, false); config.zones[12].contents.addElement(new Point(0, 0));
        config.zones[12].contents.addElement(new Point(566, 0)); config.zones[12].contents.addElement(new Point(489, -3));
        config.zones[13] = new Zone(432, 60, false); config.zones[13].contents.addElement(new Point(0, 0));
        config.zones[13].contents.addElement(new Point(30, -29)); config.zones[13].contents.addElement(new Point(24, -29));
        config.zones[14] = new Zone(289, 31, false); config.zones[14].contents.addElement(new Point(0, 0));
        config.zones[14].contents.addElement(new Point(27, 29)); config.zones[14].contents.addElement(new Point(6, 1));

        // "10" is paired with both p1 and p3, and "11" with both p2 and p4, matching the two
        // position-sharing actor pairs; "8" is paired with "p".
        config.links = new EventLink[5];
        config.links[0] = new EventLink("10", "p1"); config.links[1] = new EventLink("11", "p2");
        config.links[2] = new EventLink("10", "p3"); config.links[3] = new EventLink("11", "p4");
        config.links[4] = new EventLink("8", "p");
        // Heading 2 differs from levels one and two, which start at 0.
        config.startX = 593; config.startY = 190; config.startHeading = 2;

        // Every record in this level starts with enabled false, and each header again equals its
        // map key.
        SaveRecord s1 = new SaveRecord(); s1.index = 0; s1.count = 0; s1.label = "p1"; s1.enabled = false; s1.header = "d1";
        config.records.put("d1", s1);
        Property p1 = new Property(); p1.name = "presence"; p1.value = "false"; p1.extra = ""; s1.items.addElement(p1);
        SaveRecord s2 = new SaveRecord(); s2.index = 0; s2.count = 0; s2.label = "p2"; s2.enabled = false; s2.header = "d2";
        config.records.put("d2", s2);
        Property p2 = new Property(); p2.name = "presence"; p2.value = "false"; p2.extra = ""; s2.items.addElement(p2);
        SaveRecord s3 = new SaveRecord(); s3.index = 0; s3.count = 0; s3.label = "p3"; s3.enabled = false; s3.header = "a1";
        config.records.put("a1", s3);
        Property p3 = new Property(); p3.name = "presence"; p3.value = "true"; p3.extra = ""; s3.items.addElement(p3);
        SaveRecord s4 = new SaveRecord(); s4.index = 0; s4.count = 0; s4.label = "p4"; s4.enabled = false; s4.header = "a2";
        config.records.put("a2", s4);
        Property p4 = new Property(); p4.name = "presence"; p4.value = "true"; p4.extra = ""; s4.items.addElement(p4);
        SaveRecord s5 = new SaveRecord(); s5.index = 0; s5.count = 0; s5.label = "t"; s5.enabled = false; s5.header = "t";
        config.records.put("t", s5);
        Property p5 = new Property(); p5.name = "reveil"; p5.value = "true"; p5.extra = ""; s5.items.addElement(p5);
        return config;
    }

    /**
     * Level four keeps the ordering but has the smallest times of the four levels (90000 > 60000 >
     * 40000).
     */
    public static LevelConfig createLevelFour() {
        LevelConfig config = new LevelConfig();
        config.map = ResourceLoader.load("/gre.tmx");
        config.bordered = true;
        config.bronzeTime = 90000;
        config.silverTime = 60000;
        config.goldTime = 40000;

        // Five sprites; sprites[2] to sprites[4] carry their links in children rather than in an
        // actor's pending list.
        config.sprites = new GameSprite[5];
        config.sprites[0] = GameSprite.createSprite("/air1.e", 351, 294, 0, 0, "Copie de ", true);
        config.sprites[1] = GameSprite.createSprite("/pre.e", 51, 243, 0, 0, "Copie de ", true);
        // sprites[2] and sprites[3] differ in the fifth argument by sign (-20 against 20) and
        // share 100 as the fourth.
        config.sprites[2] = GameSprite.createSprite("/pre2.e", 141, 254, 100, -20, "Copie de ", true);
        config.sprites[2].children.addElement(new EventLink("helico", "hef1")); config.sprites[2].children.addElement(new EventLink("helico", "hef2"));
        config.sprites[3] = GameSprite.createSprite("/pre3.e", 141, 273, 100, 20, "Copie de ", true);
        // The key "fla" queued here matches both the record that sets presence false and the label
        // of sprites[4], which that record targets.
        config.sprites[3].children.addElement(new EventLink("helico", "hef1")); config.sprites[3].children.addElement(new EventLink("helico", "fla"));
        config.sprites[4] = GameSprite.createSprite("/fla.e", 445, 278, 0, 0, "fla", true);
        // Keys are case-sensitive strings, so "Hef1" to "Hef3" are separate records from "hef1"
        // and "hef2"; changing their case would point these links at a different record or at
        // none.
        config.sprites[4].children.addElement(new EventLink("helico", "Hef1")); config.sprites[4].children.addElement(new EventLink("helico", "Hef2"));
        config.sprites[4].children.addElement(new EventLink("helico", "Hef3"));

        config.actors = new MovingActor[8];
        config.actors[0] = MovingActor.create("/br2.o", 236, 211, "bas", true, 0, false, 0, 0, true);
        config.actors[1] = MovingActor.create("/boi.o", 304, 290, "Copie de ", true, 0, false, 0, 0, true);
        // Index 2 matches the "/at1.o" actor assigned on the next line.
        config.playerIndex = 2;
        config.actors[2] = MovingActor.create("/at1.o", 352, 300, "Copie de ", true, 0, false, 0, 0, true);
        config.actors[3] = MovingActor.create("/epo.o", 587, 189, "Copie de ", true, 0, false, 0, 0, true);
        // This actor queues the same "fla" key that sprites[3] uses, and its link label "mec"
        // matches actors[4].
        config.actors[3].pending.addElement(new EventLink("mec", "fla"));
        config.actors[4] = MovingActor.create("/mec.o", 446, 291, "mec", true, 0, false, 0, 0, true);
        config.actors[5] = MovingActor.create("/bou.o", 445, 296, "Copie de ", true, 0, false, 0, 0, true);
        config.actors[6] = MovingActor.create("/boi.o", 298, 265, "Copie de ", true, 0, false, 0, 0, true);
        // The third "/boi.o" actor is the only one here with a non-zero eighth argument (45).
        config.actors[7] = MovingActor.create("/boi.o", 401, 87, "Copie de ", true, 0, false, 45, 0, true);

        // Thirteen zones: zones 4 and 5 copy level one zones 6 and 7, and zones 9 and 10 copy
        // level one zones 11 and 12, while zone 1 is level one zone 4 shifted one unit right.
        config.zones = new Zone[13];
        config.zones[0] = new Zone(55, 304, false); config.zones[0].contents.addElement(new Point(0, 0));
        config.zones[0].contents.addElement(new Point(5, -21)); config.zones[0].contents.addElement(new Point(69, -21));
        config.zones[1] = new Zone(177, 208, false); config.zones[1].contents.addElement(new Point(0, 0));
        config.zones[1].contents.addElement(new Point(-8, 0)); config.zones[1].contents.addElement(new Point(-8, -114));
        config.zones[2] = new Zone(245, 220, false); config.zones[2].contents.addElement(new Point(0, 0));
        config.zones[2].contents.addElement(new Point(0, 96)); config.zones[2].contents.addElement(new Point(-4, 96));
        config.zones[3] = new Zone(245, 93, false); config.zones[3].contents.addElement(new Point(0, 0));
        config.zones[3].contents.addElement(new Point(-4, 102)); config.zones[3].contents.addElement(new Point(-4, 1));
        config.zones[4] = new Zone(160, 94, false); config.zones[4].contents.addElement(new Point(0, 0));
        config.zones[4].contents.addElement(new Point(95, 0)); config.zones[4].contents.addElement(new Point(48, -28));
        config.zones[5] = new Zone(639, 197, false); config.zones[5].contents.addElement(new Point(0, 0));
        config.zones[5].contents.addElement(new Point(-79, 0)); config.zones[5].contents.addElement(new Point(-79, 116));
        config.zones[6] = new Zone(94, 318, false); config.zones[6].contents.addElement(new Point(0, 0));
        config.zones[6].contents.addElement(new Point(0, -315)); config.zones[6].contents.addElement(new Point(-41, -157));
        config.zones[7] = new Zone(126, 246, false); config.zones[7].contents.addElement(new Point(0, 0));
        config.zones[7].contents.addElement(new Point(0, -4)); config.zones[7].contents.addElement(new Point(-40, -4));
        // Zone 8 shares its origin (55, 304) with zone 0 but stretches 532 to the right if its
        // points are offsets.
        config.zones[8] = new Zone(55, 304, false); config.zones[8].contents.addElement(new Point(0, 0));
        config.zones[8].contents.addElement(new Point(532, 0)); config.zones[8].contents.addElement(new Point(532, 11));
        config.zones[9] = new Zone(315, 66, false); config.zones[9].contents.addElement(new Point(0, 0));
        config.zones[9].contents.addElement(new Point(0, 203)); config.zones[9].contents.addElement(new Point(10, 206));
        config.zones[9].contents.addElement(new Point(10, -3));
        config.zones[10] = new Zone(434, 65, false); config.zones[10].contents.addElement(new Point(0, 0));
        config.zones[10].contents.addElement(new Point(-8, -5)); config.zones[10].contents.addElement(new Point(-8, 210));
        config.zones[10].contents.addElement(new Point(0, 204));
        config.zones[11] = new Zone(322, 91, false); config.zones[11].contents.addElement(new Point(0, 0));
        config.zones[11].contents.addElement(new Point(60, 4)); config.zones[11].contents.addElement(new Point(60, 0));
        config.zones[12] = new Zone(430, 94, false); config.zones[12].contents.addElement(new Point(0, 0));
        config.zones[12].contents.addElement(new Point(-16, -3)); config.zones[12].contents.addElement(new Point(-16, 0));

        config.links = new EventLink[1];
        // The only link here pairs the label "bas" of actors[0] with the numeric string "6", which
        // lies within the zone indices 0 to 12.
        config.links[0] = new EventLink("bas", "6");
        config.startX = 210; config.startY = 290; config.startHeading = 2;

        // Unlike level two's "hef1", this record starts enabled, as does "hef2" below; the "fla"
        // and "Hef" records start disabled.
        SaveRecord s1 = new SaveRecord(); s1.index = 0; s1.count = 0; s1.label = "helico"; s1.enabled = true; s1.header = "hef1";
        config.records.put("hef1", s1);
        Property p1 = new Property(); p1.name = "effetSpecial"; p1.value = "/fum.png"; p1.extra = "35,16"; s1.items.addElement(p1);
        SaveRecord s2 = new SaveRecord(); s2.index = 0; s2.count = 0; s2.label = "fla"; s2.enabled = false; s2.header = "fla";
        config.records.put("fla", s2);
        Property p2 = new Property(); p2.name = "presence"; p2.value = "false"; p2.extra = ""; s2.items.addElement(p2);
        // Index and count 50 are the largest values in this file; this record holds
        // "effetSpecialOff", with empty value and extra.
        SaveRecord s3 = new SaveRecord(); s3.index = 50; s3.count = 50; s3.label = "helico"; s3.enabled = true; s3.header = "hef2";
        config.records.put("hef2", s3);
        Property p3 = new Property(); p3.name = "effetSpecialOff"; p3.value = ""; p3.extra = ""; s3.items.addElement(p3);
        SaveRecord s4 = new SaveRecord(); s4.index = 0; s4.count = 0; s4.label = "helico"; s4.enabled = false; s4.header = "Hef1";
        config.records.put("Hef1", s4);
        Property p4 = new Property(); p4.name = "effetSpecial"; p4.value = "/fla.png"; p4.extra = "16,20"; s4.items.addElement(p4);
        // The "Hef" chain runs index 0, 20 and 29 in the order sprites[4] queues them, with
        // "gameover" on the last.
        SaveRecord s5 = new SaveRecord(); s5.index = 20; s5.count = 20; s5.label = "helico"; s5.enabled = false; s5.header = "Hef2";
        config.records.put("Hef2", s5);
        Property p5 = new Property(); p5.name = "effetSpecial"; p5.value = "/boum.png"; p5.extra = "32,32"; s5.items.addElement(p5);
        SaveRecord s6 = new SaveRecord(); s6.index = 29; s6.count = 29; s6.label = "helico"; s6.enabled = false; s6.header = "Hef3";
        config.records.put("Hef3", s6);
        Property p6 = new Property(); p6.name = "gameover"; p6.value = ""; p6.extra = ""; s6.items.addElement(p6);
        return config;
    }
}
