/*
 * Builds each campaign level as a new LevelConfig, through static methods that keep no state of
 * their own between calls, so they can be called in any order and any number of times. Each method
 * loads the map, sets three time thresholds, fills the sprite and actor arrays, and lays out the
 * zones. It then sets the links and the start pose. Most methods also queue EventLinks on chosen
 * actors' pending lists and store SaveRecords keyed by header. The pieces are tied together by
 * strings: in every queued link, the second field matches a record header stored by the same
 * method. The actor array must exist before any link is queued, because those calls index into it.
 */
package com.alneren.microcopter;

/**
 * Construit les niveaux de la campagne. Chaque methode buildLevelN
 * retourne un LevelConfig entierement rempli (carte, sprites, acteurs,
 * zones, liens, position de depart et etats).
 */
public final class LevelFactory {

    /** Niveau 1 (temps 150 s / 100 s / 50 s). */
    public static LevelConfig buildLevel1() {
        // Starts from a new LevelConfig. Its records collection, and the contents, pending and
        // items vectors used below, are never assigned here, so the constructors must already have
        // created them or the first addElement or put would fail.
        LevelConfig cfg = new LevelConfig();
        // Every level in this class loads the same map resource. The levels differ only in the
        // sprites, actors, zones, links and records set below.
        cfg.map = ResourceLoader.load("/sdb.tmx");
        // bordered is set to true in all four levels.
        cfg.bordered   = true;
        // The times are long values in milliseconds: 150000 is the javadoc's 150 s, 100000 is 100
        // s and 50000 is 50 s. They fall in equal 50 s steps, and bronze is always above silver,
        // which is above gold.
        cfg.bronzeTime = 150000L;
        cfg.silverTime = 100000L;
        cfg.goldTime   = 50000L;

        // Only rid1, rid2, eau and ata get a final true here. The sprites with a final false
        // include rid3 to rid10 and dou1. Each of these has a record below whose label is its name
        // and whose presence is "true". The array does not follow name order: rid8, rid9 and rid10
        // come before rid7 and rid3.
        cfg.sprites = new GameSprite[] {
            GameSprite.createSprite("/rid.e", 458, 85, 0, 0, "rid1", true),
            GameSprite.createSprite("/rid.e", 426, 85, 0, 0, "rid2", true),
            GameSprite.createSprite("/rid.e", 247, 89, 0, 0, "rid8", false),
            GameSprite.createSprite("/rid.e", 215, 91, 0, 0, "rid9", false),
            GameSprite.createSprite("/rid.e", 183, 89, 0, 0, "rid10", false),
            GameSprite.createSprite("/eau.e", 297, 195, 0, 100, "eau", true),
            GameSprite.createSprite("/rid.e", 276, 83, 0, 0, "rid7", false),
            GameSprite.createSprite("/dou.e", 330, 145, 20, 50, "dou1", false),
            GameSprite.createSprite("/rid.e", 398, 83, 0, 0, "rid3", false),
            GameSprite.createSprite("/rid.e", 367, 85, 0, 0, "rid4", false),
            GameSprite.createSprite("/rid.e", 337, 94, 0, 0, "rid5", false),
            GameSprite.createSprite("/rid.e", 306, 96, 0, 0, "rid6", false),
            GameSprite.createSprite("/air1.e", 44, 294, 0, 0, "ata", true),
        };

        // The order of this array matters. playerIndex and the pending lists below refer to actors
        // by position, so inserting or reordering an entry shifts which actor they reach. Several
        // entries share the name "Copie de ", so that name does not identify any one of them.
        cfg.actors = new MovingActor[] {
            MovingActor.create("/at3.o", 487, 239, "att", true, 0, false, 0, 0, true),
            MovingActor.create("/bar.o", 480, 246, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/sha1.o", 182, 23, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/sha2.o", 245, 70, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/can.o", 237, 295, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/o4.o", 341, 298, "Copie de ", true, 0, false, 0, 0, true),
        };
        // Index 0 is the "/at3.o" actor named "att". That is the name used as the first field of
        // every link queued on actors[1].
        cfg.playerIndex = 0;

        // These links are queued on actors[1], the "/bar.o" actor. Their second field matches the
        // headers of the records put in cfg.records further down, for example "rid3".
        cfg.actors[1].pending.addElement(new EventLink("att", "rid3"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid4"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid5"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid5"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid6"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid8"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid9"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid10"));
        // "eau1" is the header of a record labelled "eau", the name of the sprite at (297, 195).
        // Unlike the rid records, its header and its label differ.
        cfg.actors[1].pending.addElement(new EventLink("att", "eau1"));
        cfg.actors[1].pending.addElement(new EventLink("att", "rid7"));

        // Zones : origine puis sommets relatifs a cette origine.
        cfg.zones = new Zone[13];
        // Worked example of the origin rule: zone 0 starts at (229, 151). Its offset (-13, 22)
        // lands at (216, 173), and its offset (12, 43) lands at (241, 194).
        cfg.zones[0] = new Zone(229, 151, false);
        cfg.zones[0].contents.addElement(new Point(0, 0));
        cfg.zones[0].contents.addElement(new Point(-13, 22));
        cfg.zones[0].contents.addElement(new Point(-8, 42));
        cfg.zones[0].contents.addElement(new Point(12, 43));
        cfg.zones[0].contents.addElement(new Point(20, 23));
        cfg.zones[0].contents.addElement(new Point(17, 5));
        // Four offsets make a 79 by 16 rectangle with corners (559, 47), (559, 63), (638, 63) and
        // (638, 47).
        cfg.zones[1] = new Zone(559, 47, false);
        cfg.zones[1].contents.addElement(new Point(0, 0));
        cfg.zones[1].contents.addElement(new Point(0, 16));
        cfg.zones[1].contents.addElement(new Point(79, 16));
        cfg.zones[1].contents.addElement(new Point(79, 0));
        // zones[2] is the only zone in the class built with a true third argument. It has just
        // three points, at absolute positions (161, 250), (310, 254) and (442, 250).
        cfg.zones[2] = new Zone(161, 250, true);
        cfg.zones[2].contents.addElement(new Point(0, 0));
        cfg.zones[2].contents.addElement(new Point(149, 4));
        cfg.zones[2].contents.addElement(new Point(281, 0));
        cfg.zones[3] = new Zone(454, 243, false);
        cfg.zones[3].contents.addElement(new Point(0, 0));
        cfg.zones[3].contents.addElement(new Point(53, 0));
        cfg.zones[3].contents.addElement(new Point(53, 5));
        cfg.zones[3].contents.addElement(new Point(-5, 5));
        // Three points at (576, 98), (635, 144) and (576, 311). The last offset, 213, is the
        // largest vertical reach of any zone in this level.
        cfg.zones[4] = new Zone(576, 98, false);
        cfg.zones[4].contents.addElement(new Point(0, 0));
        cfg.zones[4].contents.addElement(new Point(59, 46));
        cfg.zones[4].contents.addElement(new Point(0, 213));
        cfg.zones[5] = new Zone(161, 38, false);
        cfg.zones[5].contents.addElement(new Point(0, 0));
        cfg.zones[5].contents.addElement(new Point(1, 23));
        cfg.zones[5].contents.addElement(new Point(34, 23));
        cfg.zones[5].contents.addElement(new Point(46, 14));
        cfg.zones[5].contents.addElement(new Point(46, 0));
        cfg.zones[6] = new Zone(431, 69, false);
        cfg.zones[6].contents.addElement(new Point(0, 0));
        cfg.zones[6].contents.addElement(new Point(1, 16));
        cfg.zones[6].contents.addElement(new Point(11, 24));
        cfg.zones[6].contents.addElement(new Point(45, 25));
        cfg.zones[6].contents.addElement(new Point(47, 0));
        // Offsets may be negative. Zone 7's points lie above its origin; for example, (-2, -23)
        // gives (369, 117).
        cfg.zones[7] = new Zone(371, 140, false);
        cfg.zones[7].contents.addElement(new Point(0, 0));
        cfg.zones[7].contents.addElement(new Point(33, 1));
        cfg.zones[7].contents.addElement(new Point(44, -9));
        cfg.zones[7].contents.addElement(new Point(44, -23));
        cfg.zones[7].contents.addElement(new Point(-2, -23));
        cfg.zones[8] = new Zone(240, 86, false);
        cfg.zones[8].contents.addElement(new Point(0, 0));
        cfg.zones[8].contents.addElement(new Point(46, 0));
        cfg.zones[8].contents.addElement(new Point(43, 24));
        cfg.zones[8].contents.addElement(new Point(11, 24));
        cfg.zones[8].contents.addElement(new Point(0, 15));
        // Eight points. The last two offsets, (10, -5) and (6, -5), put points just above the
        // origin at (122, 177) and (118, 177).
        cfg.zones[9] = new Zone(112, 182, false);
        cfg.zones[9].contents.addElement(new Point(0, 0));
        cfg.zones[9].contents.addElement(new Point(-1, 9));
        cfg.zones[9].contents.addElement(new Point(19, 47));
        cfg.zones[9].contents.addElement(new Point(36, 73));
        cfg.zones[9].contents.addElement(new Point(53, 89));
        cfg.zones[9].contents.addElement(new Point(71, 101));
        cfg.zones[9].contents.addElement(new Point(10, -5));
        cfg.zones[9].contents.addElement(new Point(6, -5));
        // Eight points. Most x offsets are negative, reaching (411, 281) at (-72, 100).
        cfg.zones[10] = new Zone(483, 181, false);
        cfg.zones[10].contents.addElement(new Point(0, 0));
        cfg.zones[10].contents.addElement(new Point(0, 10));
        cfg.zones[10].contents.addElement(new Point(-16, 40));
        cfg.zones[10].contents.addElement(new Point(-36, 71));
        cfg.zones[10].contents.addElement(new Point(-49, 87));
        cfg.zones[10].contents.addElement(new Point(-72, 100));
        cfg.zones[10].contents.addElement(new Point(-11, -6));
        cfg.zones[10].contents.addElement(new Point(-7, -5));
        // Eight points, all to the left of the origin apart from (4, 26), which lies at (576,
        // 122).
        cfg.zones[11] = new Zone(572, 96, false);
        cfg.zones[11].contents.addElement(new Point(0, 0));
        cfg.zones[11].contents.addElement(new Point(-20, 3));
        cfg.zones[11].contents.addElement(new Point(-32, 19));
        cfg.zones[11].contents.addElement(new Point(-44, 48));
        cfg.zones[11].contents.addElement(new Point(-44, 58));
        cfg.zones[11].contents.addElement(new Point(-23, 107));
        cfg.zones[11].contents.addElement(new Point(-13, 105));
        cfg.zones[11].contents.addElement(new Point(4, 26));
        // Three points, at (182, 281), (411, 280) and (306, 273).
        cfg.zones[12] = new Zone(182, 281, false);
        cfg.zones[12].contents.addElement(new Point(0, 0));
        cfg.zones[12].contents.addElement(new Point(229, -1));
        cfg.zones[12].contents.addElement(new Point(124, -8));

        // An empty array rather than null, so code that loops over links runs zero times for this
        // level.
        cfg.links = new EventLink[0];

        // The start pose is (42, 298), close to the "ata" sprite at (44, 294). startHeading is 0
        // in every level.
        cfg.startX = 42; cfg.startY = 298; cfg.startHeading = 0;

        // Etats initiaux, indexes par leur nom.
        SaveRecord r;
        Property pr;

        // Each record is stored in records under its header, then gets its Property list. Adding
        // items after put still reaches the stored record, because the map holds the same object
        // that r refers to. r and pr are reassigned to new objects for each entry, so records
        // never share a Property.
        r = new SaveRecord();
        // index and count always start equal. From rid3 to rid10, index grows by 100 from 50, so
        // rid4 is 150, rid7 is 450 and rid10 is 750.
        r.index = 50; r.count = r.index; r.label = "rid3";
        r.enabled = false; r.header = "rid3"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 150; r.count = r.index; r.label = "rid4";
        r.enabled = false; r.header = "rid4"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 250; r.count = r.index; r.label = "rid5";
        r.enabled = false; r.header = "rid5"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 350; r.count = r.index; r.label = "rid6";
        r.enabled = false; r.header = "rid6"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 450; r.count = r.index; r.label = "rid7";
        r.enabled = false; r.header = "rid7"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 550; r.count = r.index; r.label = "rid8";
        r.enabled = false; r.header = "rid8"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 650; r.count = r.index; r.label = "rid9";
        r.enabled = false; r.header = "rid9"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 750; r.count = r.index; r.label = "rid10";
        r.enabled = false; r.header = "rid10"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        // eau1 and eau2 share the label "eau" and index 20 but differ in presence, "false" against
        // "true". Only the header tells them apart as keys in records.
        r.index = 20; r.count = r.index; r.label = "eau";
        r.enabled = false; r.header = "eau1"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 20; r.count = r.index; r.label = "eau";
        r.enabled = false; r.header = "eau2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        // dou2 and dou4 share the label "dou2", and dou1 and dou3 share "dou1". In each pair, the
        // header ending in the higher number carries presence "false".
        r.index = 20; r.count = r.index; r.label = "dou2";
        r.enabled = false; r.header = "dou2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        // The sprite "dou1" is created with a final false, and this record stores presence "true"
        // for that label.
        r.index = 20; r.count = r.index; r.label = "dou1";
        r.enabled = false; r.header = "dou1"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 20; r.count = r.index; r.label = "dou2";
        // The header is "dou4" but the label is "dou2". The record is stored under its header, so
        // looking it up by label would not find it.
        r.enabled = false; r.header = "dou4"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 20; r.count = r.index; r.label = "dou1";
        r.enabled = false; r.header = "dou3"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        // cfg is not kept anywhere by this class, so the caller receives the only reference this
        // method made.
        return cfg;
    }

    /** Niveau 2 (temps 180 s / 120 s / 60 s). */
    public static LevelConfig buildLevel2() {
        // Same construction sequence as buildLevel1, except that no actor gets pending links here.
        LevelConfig cfg = new LevelConfig();
        cfg.map = ResourceLoader.load("/sdb.tmx");
        cfg.bordered   = true;
        // 180000, 120000 and 60000 ms match the javadoc's 180 s, 120 s and 60 s. Each threshold is
        // 60 s below the one before.
        cfg.bronzeTime = 180000L;
        cfg.silverTime = 120000L;
        cfg.goldTime   = 60000L;

        // All twelve sprites share the name "Copie de " and a final true, so none can be picked
        // out by name. The ten "/rid.e" entries run from x 461 down to x 183 in steps of about 30.
        cfg.sprites = new GameSprite[] {
            GameSprite.createSprite("/rid.e", 461, 95, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 430, 94, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 399, 93, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 367, 84, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 335, 87, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 305, 84, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 273, 88, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 243, 89, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 215, 95, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/rid.e", 183, 93, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/air1.e", 621, 38, 0, 0, "Copie de ", true),
            GameSprite.createSprite("/pre.e", 552, 249, 10, -100, "Copie de ", true),
        };

        // Only two actors are defined here, so playerIndex can only be 0 or 1. It is set to 0, the
        // "att" actor.
        cfg.actors = new MovingActor[] {
            MovingActor.create("/at1.o", 620, 44, "att", true, 0, false, 0, 0, true),
            MovingActor.create("/sc.o", 537, 286, "Copie de ", true, 0, false, 0, 0, true),
        };
        cfg.playerIndex = 0;

        cfg.zones = new Zone[15];
        // Offsets point upward, so this zone covers x 559 to 640 and y 48 to 63. That is almost
        // the same rectangle as buildLevel1's zones[1], which covers 559 to 638 and 47 to 63.
        cfg.zones[0] = new Zone(559, 63, false);
        cfg.zones[0].contents.addElement(new Point(0, 0));
        cfg.zones[0].contents.addElement(new Point(0, -15));
        cfg.zones[0].contents.addElement(new Point(81, -15));
        cfg.zones[0].contents.addElement(new Point(81, 0));
        // A 66 by 7 rectangle that runs left from its origin, covering x 445 to 511 and y 240 to
        // 247.
        cfg.zones[1] = new Zone(511, 240, false);
        cfg.zones[1].contents.addElement(new Point(0, 0));
        cfg.zones[1].contents.addElement(new Point(0, 7));
        cfg.zones[1].contents.addElement(new Point(-66, 7));
        cfg.zones[1].contents.addElement(new Point(-66, 0));
        // Three points, at (577, 305), (577, 177) and (638, 177).
        cfg.zones[2] = new Zone(577, 305, false);
        cfg.zones[2].contents.addElement(new Point(0, 0));
        cfg.zones[2].contents.addElement(new Point(0, -128));
        cfg.zones[2].contents.addElement(new Point(61, -128));
        cfg.zones[3] = new Zone(607, 122, false);
        cfg.zones[3].contents.addElement(new Point(0, 0));
        cfg.zones[3].contents.addElement(new Point(0, 22));
        cfg.zones[3].contents.addElement(new Point(32, 26));
        cfg.zones[4] = new Zone(161, 37, false);
        cfg.zones[4].contents.addElement(new Point(0, 0));
        cfg.zones[4].contents.addElement(new Point(45, 2));
        cfg.zones[4].contents.addElement(new Point(29, 26));
        cfg.zones[4].contents.addElement(new Point(-1, 26));
        // Fifteen points, the most of any zone here. Its offsets span x 0 to 370 and y -13 to 91,
        // so the zone covers x 112 to 482 and y 177 to 281.
        cfg.zones[5] = new Zone(112, 190, false);
        cfg.zones[5].contents.addElement(new Point(0, 0));
        cfg.zones[5].contents.addElement(new Point(11, 25));
        cfg.zones[5].contents.addElement(new Point(26, 51));
        cfg.zones[5].contents.addElement(new Point(43, 73));
        cfg.zones[5].contents.addElement(new Point(55, 82));
        cfg.zones[5].contents.addElement(new Point(69, 91));
        cfg.zones[5].contents.addElement(new Point(300, 91));
        cfg.zones[5].contents.addElement(new Point(316, 81));
        cfg.zones[5].contents.addElement(new Point(332, 67));
        cfg.zones[5].contents.addElement(new Point(351, 42));
        cfg.zones[5].contents.addElement(new Point(370, 1));
        cfg.zones[5].contents.addElement(new Point(370, -9));
        cfg.zones[5].contents.addElement(new Point(364, -13));
        cfg.zones[5].contents.addElement(new Point(8, -13));
        cfg.zones[5].contents.addElement(new Point(1, -7));
        cfg.zones[6] = new Zone(569, 96, false);
        cfg.zones[6].contents.addElement(new Point(0, 0));
        cfg.zones[6].contents.addElement(new Point(19, 0));
        cfg.zones[6].contents.addElement(new Point(30, 6));
        cfg.zones[6].contents.addElement(new Point(38, 16));
        cfg.zones[6].contents.addElement(new Point(38, 37));
        // Three points, at (506, 304), (547, 285) and (545, 309).
        cfg.zones[7] = new Zone(506, 304, false);
        cfg.zones[7].contents.addElement(new Point(0, 0));
        cfg.zones[7].contents.addElement(new Point(41, -19));
        cfg.zones[7].contents.addElement(new Point(39, 5));
        cfg.zones[8] = new Zone(527, 149, false);
        cfg.zones[8].contents.addElement(new Point(0, 0));
        cfg.zones[8].contents.addElement(new Point(23, 54));
        cfg.zones[8].contents.addElement(new Point(8, -18));
        // Six points, four of them left of the origin. The last, (41, 38), lies at (605, 133).
        cfg.zones[9] = new Zone(564, 95, false);
        cfg.zones[9].contents.addElement(new Point(0, 0));
        cfg.zones[9].contents.addElement(new Point(-12, 5));
        cfg.zones[9].contents.addElement(new Point(-22, 17));
        cfg.zones[9].contents.addElement(new Point(-29, 31));
        cfg.zones[9].contents.addElement(new Point(-29, 39));
        cfg.zones[9].contents.addElement(new Point(41, 38));
        cfg.zones[10] = new Zone(576, 48, false);
        cfg.zones[10].contents.addElement(new Point(0, 0));
        cfg.zones[10].contents.addElement(new Point(1, -15));
        cfg.zones[10].contents.addElement(new Point(18, -16));
        cfg.zones[10].contents.addElement(new Point(23, -12));
        cfg.zones[10].contents.addElement(new Point(24, 0));
        cfg.zones[11] = new Zone(241, 85, false);
        cfg.zones[11].contents.addElement(new Point(0, 0));
        cfg.zones[11].contents.addElement(new Point(10, 23));
        cfg.zones[11].contents.addElement(new Point(42, 24));
        cfg.zones[11].contents.addElement(new Point(44, 0));
        cfg.zones[12] = new Zone(370, 118, false);
        cfg.zones[12].contents.addElement(new Point(0, 0));
        cfg.zones[12].contents.addElement(new Point(1, 20));
        cfg.zones[12].contents.addElement(new Point(34, 22));
        cfg.zones[12].contents.addElement(new Point(44, 1));
        cfg.zones[13] = new Zone(437, 87, false);
        cfg.zones[13].contents.addElement(new Point(0, 0));
        cfg.zones[13].contents.addElement(new Point(40, 5));
        cfg.zones[13].contents.addElement(new Point(40, -18));
        cfg.zones[13].contents.addElement(new Point(-3, -17));
        // The origin sits at y 1, so the offset (50, -1) reaches y 0, the top row.
        cfg.zones[14] = new Zone(286, 1, false);
        cfg.zones[14].contents.addElement(new Point(0, 0));
        cfg.zones[14].contents.addElement(new Point(1, 24));
        cfg.zones[14].contents.addElement(new Point(53, 23));
        cfg.zones[14].contents.addElement(new Point(50, -1));

        // Besides being given no links, this level also adds nothing to records.
        cfg.links = new EventLink[0];
        // Start at (40, 40) with heading 0. The player actor itself is created at (620, 44).
        cfg.startX = 40; cfg.startY = 40; cfg.startHeading = 0;
        // The returned level has no queued pending links, an empty links array and no records
        // added by this method.
        return cfg;
    }

    /** Niveau 3 (temps 180 s / 120 s / 60 s). */
    public static LevelConfig buildLevel3() {
        // Builds the level in which the pending links are queued on the three "/can.o" actors,
        // with records for each of their targets.
        LevelConfig cfg = new LevelConfig();
        cfg.map = ResourceLoader.load("/sdb.tmx");
        cfg.bordered   = true;
        // The same 180000, 120000 and 60000 ms thresholds as buildLevel2.
        cfg.bronzeTime = 180000L;
        cfg.silverTime = 120000L;
        cfg.goldTime   = 60000L;

        // Two sprites. "ata" is the label of the record fin2 below, and the "/eau.e" sprite is
        // named "Copie de " with its fifth argument at 60 instead of buildLevel1's 100.
        cfg.sprites = new GameSprite[] {
            GameSprite.createSprite("/air1.e", 621, 34, 0, 0, "ata", false),
            GameSprite.createSprite("/eau.e", 298, 199, 0, 60, "Copie de ", true),
        };

        // Positions matter for the pending calls below. can1 is actors[2], can3 is actors[3] and
        // can2 is actors[4], so the array does not follow the numbers in the names. "bai" at index
        // 1 is the only actor here with a true seventh argument.
        cfg.actors = new MovingActor[] {
            MovingActor.create("/at1.o", 618, 44, "att", false, 0, false, 0, 0, true),
            MovingActor.create("/bar.o", 305, 265, "bai", true, 0, true, 0, 0, true),
            MovingActor.create("/can.o", 400, 109, "can1", true, 0, false, 0, 0, true),
            MovingActor.create("/can.o", 574, 87, "can3", true, 0, false, 0, 0, true),
            MovingActor.create("/can.o", 175, 296, "can2", true, 0, false, 0, 0, true),
            MovingActor.create("/sha2.o", 258, 71, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/sha1.o", 381, 103, "Copie de ", true, 0, false, 0, 0, true),
        };
        // actors[0] is "att", the only actor in this level created with false as its fifth
        // argument.
        cfg.playerIndex = 0;

        // Chaque "can" declenche son "disp" puis "fin1" et "fin2".
        cfg.actors[2].pending.addElement(new EventLink("bai", "disp1"));
        cfg.actors[2].pending.addElement(new EventLink("bai", "fin1"));
        cfg.actors[2].pending.addElement(new EventLink("bai", "fin2"));
        // Worked trace: actors[3] is "can3", so it queues "disp3", whose record below has the
        // label "can3". In the same way, actors[4] is "can2" and queues "disp2".
        cfg.actors[3].pending.addElement(new EventLink("bai", "disp3"));
        // fin1 and fin2 are queued on all three can actors, so each of these two headers appears
        // three times across the pending lists.
        cfg.actors[3].pending.addElement(new EventLink("bai", "fin1"));
        cfg.actors[3].pending.addElement(new EventLink("bai", "fin2"));
        cfg.actors[4].pending.addElement(new EventLink("bai", "disp2"));
        cfg.actors[4].pending.addElement(new EventLink("bai", "fin1"));
        cfg.actors[4].pending.addElement(new EventLink("bai", "fin2"));

        // The array length of 14 must equal the number of zones filled below. Indexes 0 to 13 are
        // each assigned once, so no slot stays null.
        cfg.zones = new Zone[14];
        cfg.zones[0] = new Zone(368, 118, false);
        cfg.zones[0].contents.addElement(new Point(0, 0));
        cfg.zones[0].contents.addElement(new Point(4, 23));
        cfg.zones[0].contents.addElement(new Point(36, 23));
        cfg.zones[0].contents.addElement(new Point(47, 16));
        cfg.zones[0].contents.addElement(new Point(47, 0));
        cfg.zones[1] = new Zone(433, 70, false);
        cfg.zones[1].contents.addElement(new Point(0, 0));
        cfg.zones[1].contents.addElement(new Point(10, 23));
        cfg.zones[1].contents.addElement(new Point(43, 23));
        cfg.zones[1].contents.addElement(new Point(46, 0));
        // zones[2] and zones[4] repeat buildLevel1's zones[0] and zones[1] exactly, with the same
        // origins and the same offsets.
        cfg.zones[2] = new Zone(229, 151, false);
        cfg.zones[2].contents.addElement(new Point(0, 0));
        cfg.zones[2].contents.addElement(new Point(-13, 22));
        cfg.zones[2].contents.addElement(new Point(-8, 42));
        cfg.zones[2].contents.addElement(new Point(12, 43));
        cfg.zones[2].contents.addElement(new Point(20, 23));
        cfg.zones[2].contents.addElement(new Point(17, 5));
        // Three points, at (577, 177), (577, 304) and (638, 177).
        cfg.zones[3] = new Zone(577, 177, false);
        cfg.zones[3].contents.addElement(new Point(0, 0));
        cfg.zones[3].contents.addElement(new Point(0, 127));
        cfg.zones[3].contents.addElement(new Point(61, 0));
        cfg.zones[4] = new Zone(559, 47, false);
        cfg.zones[4].contents.addElement(new Point(0, 0));
        cfg.zones[4].contents.addElement(new Point(0, 16));
        cfg.zones[4].contents.addElement(new Point(79, 16));
        cfg.zones[4].contents.addElement(new Point(79, 0));
        cfg.zones[5] = new Zone(163, 61, false);
        cfg.zones[5].contents.addElement(new Point(0, 0));
        cfg.zones[5].contents.addElement(new Point(38, 0));
        cfg.zones[5].contents.addElement(new Point(45, -23));
        cfg.zones[5].contents.addElement(new Point(-2, -23));
        // Three points, at (608, 121), (639, 147) and (619, 143).
        cfg.zones[6] = new Zone(608, 121, false);
        cfg.zones[6].contents.addElement(new Point(0, 0));
        cfg.zones[6].contents.addElement(new Point(31, 26));
        cfg.zones[6].contents.addElement(new Point(11, 22));
        cfg.zones[7] = new Zone(239, 87, false);
        cfg.zones[7].contents.addElement(new Point(0, 0));
        cfg.zones[7].contents.addElement(new Point(9, 23));
        cfg.zones[7].contents.addElement(new Point(45, 23));
        cfg.zones[7].contents.addElement(new Point(48, 0));
        cfg.zones[8] = new Zone(512, 240, false);
        cfg.zones[8].contents.addElement(new Point(0, 0));
        cfg.zones[8].contents.addElement(new Point(0, 7));
        cfg.zones[8].contents.addElement(new Point(-71, 7));
        cfg.zones[8].contents.addElement(new Point(-71, 0));
        // Ten points. The first three offsets stay near the origin, and the last, (158, 107), lies
        // at (281, 283).
        cfg.zones[9] = new Zone(123, 176, false);
        cfg.zones[9].contents.addElement(new Point(0, 0));
        cfg.zones[9].contents.addElement(new Point(-5, 0));
        cfg.zones[9].contents.addElement(new Point(-11, 7));
        cfg.zones[9].contents.addElement(new Point(1, 38));
        cfg.zones[9].contents.addElement(new Point(11, 58));
        cfg.zones[9].contents.addElement(new Point(22, 77));
        cfg.zones[9].contents.addElement(new Point(35, 90));
        cfg.zones[9].contents.addElement(new Point(44, 97));
        cfg.zones[9].contents.addElement(new Point(60, 107));
        cfg.zones[9].contents.addElement(new Point(158, 107));
        // Nine points, climbing from (321, 283) to the right. The furthest x offset, (161, -92),
        // lies at (482, 191).
        cfg.zones[10] = new Zone(321, 283, false);
        cfg.zones[10].contents.addElement(new Point(0, 0));
        cfg.zones[10].contents.addElement(new Point(91, 0));
        cfg.zones[10].contents.addElement(new Point(111, -14));
        cfg.zones[10].contents.addElement(new Point(128, -31));
        cfg.zones[10].contents.addElement(new Point(146, -60));
        cfg.zones[10].contents.addElement(new Point(161, -92));
        cfg.zones[10].contents.addElement(new Point(160, -101));
        cfg.zones[10].contents.addElement(new Point(156, -106));
        cfg.zones[10].contents.addElement(new Point(151, -107));
        // Ten points around the origin, from (551, 203) at the bottom to (577, 96) at the top.
        cfg.zones[11] = new Zone(571, 143, false);
        cfg.zones[11].contents.addElement(new Point(0, 0));
        cfg.zones[11].contents.addElement(new Point(-7, 32));
        cfg.zones[11].contents.addElement(new Point(-12, 46));
        cfg.zones[11].contents.addElement(new Point(-20, 60));
        cfg.zones[11].contents.addElement(new Point(-43, 10));
        cfg.zones[11].contents.addElement(new Point(-43, -1));
        cfg.zones[11].contents.addElement(new Point(-30, -30));
        cfg.zones[11].contents.addElement(new Point(-19, -43));
        cfg.zones[11].contents.addElement(new Point(-10, -46));
        cfg.zones[11].contents.addElement(new Point(6, -47));
        // A strip 151 wide and 2 high, covering x 224 to 375 and y 281 to 283.
        cfg.zones[12] = new Zone(224, 283, false);
        cfg.zones[12].contents.addElement(new Point(0, 0));
        cfg.zones[12].contents.addElement(new Point(151, 0));
        cfg.zones[12].contents.addElement(new Point(151, -2));
        cfg.zones[12].contents.addElement(new Point(0, -2));
        cfg.zones[13] = new Zone(579, 96, false);
        cfg.zones[13].contents.addElement(new Point(0, 0));
        cfg.zones[13].contents.addElement(new Point(8, 0));
        cfg.zones[13].contents.addElement(new Point(17, 5));
        cfg.zones[13].contents.addElement(new Point(27, 14));
        cfg.zones[13].contents.addElement(new Point(28, 27));

        // Empty, as in buildLevel1: in this level the links exist only as pending entries on the
        // can actors.
        cfg.links = new EventLink[0];
        // Start at (20, 290) with heading 0. The player actor "att" is created at (618, 44).
        cfg.startX = 20; cfg.startY = 290; cfg.startHeading = 0;

        SaveRecord r;
        Property pr;

        // index is 0 for every record in this method, so count is 0 as well.
        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "can3";
        r.enabled = false; r.header = "app2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "can2";
        r.enabled = false; r.header = "app3"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "can1";
        // The three disp records set presence "false", one for each of the labels can1, can2 and
        // can3.
        r.enabled = false; r.header = "disp1"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "can2";
        r.enabled = false; r.header = "disp2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "can3";
        r.enabled = false; r.header = "disp3"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "att";
        // fin1 and fin2 set presence "true" for "att", the actor at index 0, and for "ata", the
        // first sprite.
        r.enabled = false; r.header = "fin1"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "ata";
        r.enabled = false; r.header = "fin2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        // Returns the level with its seven records. Their headers are all different, so no put
        // replaces an earlier one.
        return cfg;
    }

    /** Niveau 4 (temps 120 s / 60 s / 30 s). */
    public static LevelConfig buildLevel4() {
        // The level with the most actors, fourteen, and the only one in the class with a non-empty
        // links array.
        LevelConfig cfg = new LevelConfig();
        cfg.map = ResourceLoader.load("/sdb.tmx");
        cfg.bordered   = true;
        // 120000, 60000 and 30000 ms: each threshold is half of the one before, unlike the fixed
        // steps of the other levels.
        cfg.bronzeTime = 120000L;
        cfg.silverTime = 60000L;
        cfg.goldTime   = 30000L;

        // fle1 is created with a final true and fle2 with false. The records dis_fle1, app_fle2
        // and dis_fle2 below set presence for these two names.
        cfg.sprites = new GameSprite[] {
            GameSprite.createSprite("/air1.e", 478, 293, 0, 0, "ata", false),
            GameSprite.createSprite("/fle_gb.e", 582, 19, 0, 0, "fle1", true),
            GameSprite.createSprite("/fle_gb.e", 564, 276, 0, 0, "fle2", false),
        };

        // The index used by every pending link and by playerIndex depends on this order. actors[3]
        // to actors[7] are the "br1" actors, listed as p2, p4, p3, p5 and p1, so their positions
        // do not follow their numbers.
        cfg.actors = new MovingActor[] {
            MovingActor.create("/bar2.o", 572, 49, "bar2", true, 0, false, 180, 0, true),
            MovingActor.create("/bas.o", 119, 38, "bas", true, 0, false, 0, 0, true),
            MovingActor.create("/o4.o", 565, 40, "bou", true, 0, false, 0, 0, true),
            MovingActor.create("/br1.o", 239, 215, "p2", true, 0, true, 0, 0, true),
            MovingActor.create("/br1.o", 367, 215, "p4", true, 0, true, 0, 0, true),
            MovingActor.create("/br1.o", 303, 215, "p3", true, 0, true, 0, 0, true),
            MovingActor.create("/br1.o", 431, 215, "p5", true, 0, true, 0, 0, true),
            MovingActor.create("/br1.o", 175, 215, "p1", true, 0, true, 0, 0, true),
            MovingActor.create("/bar3.o", 558, 301, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/o4.o", 546, 296, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/at1.o", 478, 301, "att", true, 0, false, 0, 0, true),
            MovingActor.create("/bar3.o", 58, 298, "i", true, 0, false, 0, 0, true),
            MovingActor.create("/sha1.o", 259, 72, "Copie de ", true, 0, false, 0, 0, true),
            MovingActor.create("/sha2.o", 452, 53, "Copie de ", true, 0, false, 0, 0, true),
        };
        // actors[0] is "bar2", the only actor built with a non-zero eighth argument, 180. Its two
        // links reach dis_fle1 and app_fle2.
        cfg.actors[0].pending.addElement(new EventLink("bou", "dis_fle1"));
        cfg.actors[0].pending.addElement(new EventLink("bou", "app_fle2"));
        // Chaque "p" declenche "go".
        cfg.actors[3].pending.addElement(new EventLink("bou", "go"));
        // Indexes 3 to 7 cover all five "/br1.o" actors, p1 to p5, in whatever order they are
        // listed, so each of them queues "go" exactly once.
        cfg.actors[4].pending.addElement(new EventLink("bou", "go"));
        cfg.actors[5].pending.addElement(new EventLink("bou", "go"));
        cfg.actors[6].pending.addElement(new EventLink("bou", "go"));
        cfg.actors[7].pending.addElement(new EventLink("bou", "go"));
        // actors[9] is the second "/o4.o" actor. Its name "Copie de " is shared with other actors,
        // so only its index identifies it.
        cfg.actors[9].pending.addElement(new EventLink("bou", "fin1"));
        cfg.actors[9].pending.addElement(new EventLink("bou", "dis_fle2"));
        // actors[10] is the "/at1.o" actor named "att". This assignment sits between the pending
        // calls but does not depend on them.
        cfg.playerIndex = 10;
        // actors[11] is the "/bar3.o" actor named "i". Its two links use "helico" as the first
        // field and reach the records "rev" and "i".
        cfg.actors[11].pending.addElement(new EventLink("helico", "rev"));
        cfg.actors[11].pending.addElement(new EventLink("helico", "i"));

        // The array length of 16 matches indexes 0 to 15, each assigned once below.
        cfg.zones = new Zone[16];
        cfg.zones[0] = new Zone(577, 97, false);
        cfg.zones[0].contents.addElement(new Point(0, 0));
        cfg.zones[0].contents.addElement(new Point(0, 213));
        cfg.zones[0].contents.addElement(new Point(61, 45));
        // A 57 by 6 rectangle covering x 454 to 511 and y 241 to 247.
        cfg.zones[1] = new Zone(454, 241, false);
        cfg.zones[1].contents.addElement(new Point(0, 0));
        cfg.zones[1].contents.addElement(new Point(57, 0));
        cfg.zones[1].contents.addElement(new Point(57, 6));
        cfg.zones[1].contents.addElement(new Point(0, 6));
        // zones[2] to zones[6] are each only a few pixels across and lie within y 0 to 3. For
        // example, this one has points at (144, 1), (155, 0) and (150, 0).
        cfg.zones[2] = new Zone(144, 1, false);
        cfg.zones[2].contents.addElement(new Point(0, 0));
        cfg.zones[2].contents.addElement(new Point(11, -1));
        cfg.zones[2].contents.addElement(new Point(6, -1));
        // Three points, at (297, 2), (297, 1) and (295, 2).
        cfg.zones[3] = new Zone(297, 2, false);
        cfg.zones[3].contents.addElement(new Point(0, 0));
        cfg.zones[3].contents.addElement(new Point(0, -1));
        cfg.zones[3].contents.addElement(new Point(-2, 0));
        cfg.zones[4] = new Zone(436, 2, false);
        cfg.zones[4].contents.addElement(new Point(0, 0));
        cfg.zones[4].contents.addElement(new Point(1, -1));
        cfg.zones[4].contents.addElement(new Point(1, 0));
        cfg.zones[5] = new Zone(218, 1, false);
        cfg.zones[5].contents.addElement(new Point(0, 0));
        cfg.zones[5].contents.addElement(new Point(10, 0));
        cfg.zones[5].contents.addElement(new Point(6, 1));
        cfg.zones[6] = new Zone(363, 0, false);
        cfg.zones[6].contents.addElement(new Point(0, 0));
        cfg.zones[6].contents.addElement(new Point(1, 1));
        cfg.zones[6].contents.addElement(new Point(0, 3));
        cfg.zones[7] = new Zone(112, 183, false);
        cfg.zones[7].contents.addElement(new Point(0, 0));
        cfg.zones[7].contents.addElement(new Point(0, 7));
        cfg.zones[7].contents.addElement(new Point(18, 44));
        cfg.zones[7].contents.addElement(new Point(37, 73));
        cfg.zones[7].contents.addElement(new Point(50, 86));
        cfg.zones[7].contents.addElement(new Point(71, 99));
        cfg.zones[7].contents.addElement(new Point(10, -6));
        cfg.zones[7].contents.addElement(new Point(5, -6));
        cfg.zones[8] = new Zone(577, 120, false);
        cfg.zones[8].contents.addElement(new Point(0, 0));
        cfg.zones[8].contents.addElement(new Point(-18, 81));
        cfg.zones[8].contents.addElement(new Point(-27, 83));
        cfg.zones[8].contents.addElement(new Point(-48, 33));
        cfg.zones[8].contents.addElement(new Point(-49, 24));
        cfg.zones[8].contents.addElement(new Point(-34, -10));
        cfg.zones[8].contents.addElement(new Point(-19, -23));
        cfg.zones[8].contents.addElement(new Point(4, -23));
        // Four points, at (186, 273), (178, 307), (415, 307) and (410, 273).
        cfg.zones[9] = new Zone(186, 273, false);
        cfg.zones[9].contents.addElement(new Point(0, 0));
        cfg.zones[9].contents.addElement(new Point(-8, 34));
        cfg.zones[9].contents.addElement(new Point(229, 34));
        cfg.zones[9].contents.addElement(new Point(224, 0));
        // Seven points. The last, (-7, -6), lies at (476, 176), just above and left of the origin.
        cfg.zones[10] = new Zone(483, 182, false);
        cfg.zones[10].contents.addElement(new Point(0, 0));
        cfg.zones[10].contents.addElement(new Point(-2, 8));
        cfg.zones[10].contents.addElement(new Point(-19, 44));
        cfg.zones[10].contents.addElement(new Point(-36, 71));
        cfg.zones[10].contents.addElement(new Point(-51, 87));
        cfg.zones[10].contents.addElement(new Point(-67, 97));
        cfg.zones[10].contents.addElement(new Point(-7, -6));
        cfg.zones[11] = new Zone(241, 87, false);
        cfg.zones[11].contents.addElement(new Point(0, 0));
        cfg.zones[11].contents.addElement(new Point(45, -1));
        cfg.zones[11].contents.addElement(new Point(42, 22));
        cfg.zones[11].contents.addElement(new Point(10, 22));
        cfg.zones[11].contents.addElement(new Point(0, 11));
        cfg.zones[12] = new Zone(161, 38, false);
        cfg.zones[12].contents.addElement(new Point(0, 0));
        cfg.zones[12].contents.addElement(new Point(2, 23));
        cfg.zones[12].contents.addElement(new Point(34, 23));
        cfg.zones[12].contents.addElement(new Point(44, 12));
        cfg.zones[12].contents.addElement(new Point(46, 0));
        cfg.zones[13] = new Zone(369, 118, false);
        cfg.zones[13].contents.addElement(new Point(0, 0));
        cfg.zones[13].contents.addElement(new Point(46, 0));
        cfg.zones[13].contents.addElement(new Point(45, 14));
        cfg.zones[13].contents.addElement(new Point(33, 23));
        cfg.zones[13].contents.addElement(new Point(2, 23));
        cfg.zones[14] = new Zone(433, 70, false);
        cfg.zones[14].contents.addElement(new Point(0, 0));
        cfg.zones[14].contents.addElement(new Point(44, -1));
        cfg.zones[14].contents.addElement(new Point(42, 23));
        cfg.zones[14].contents.addElement(new Point(11, 23));
        cfg.zones[14].contents.addElement(new Point(0, 13));
        // An 80 by 15 rectangle covering x 560 to 640 and y 48 to 63.
        cfg.zones[15] = new Zone(560, 48, false);
        cfg.zones[15].contents.addElement(new Point(0, 0));
        cfg.zones[15].contents.addElement(new Point(0, 15));
        cfg.zones[15].contents.addElement(new Point(80, 15));
        cfg.zones[15].contents.addElement(new Point(80, 0));

        // Every first field is one of p1 to p5. Four links chain p1 to p2, p2 to p3, p3 to p4 and
        // p4 to p5. The other seven pair a p name with a digit string, and p1 is the first field
        // of three links: "0", "p2" and "8".
        cfg.links = new EventLink[] {
            new EventLink("p1", "0"),
            new EventLink("p1", "p2"),
            new EventLink("p2", "p3"),
            new EventLink("p3", "p4"),
            new EventLink("p4", "p5"),
            new EventLink("p1", "8"),
            new EventLink("p5", "1"),
            new EventLink("p2", "11"),
            new EventLink("p3", "9"),
            new EventLink("p4", "12"),
            new EventLink("p5", "10"),
        };
        // Start at (50, 295) with heading 0. The player actor at index 10 is created at (478,
        // 301).
        cfg.startX = 50; cfg.startY = 295; cfg.startHeading = 0;

        SaveRecord r ;
        Property pr ;

        // Every record in this method has index 0, so count is 0 too.
        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "ata";
        r.enabled = false; r.header = "fin1"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "i";
        // The header "i" equals its label and the name of actors[11], which queues a link to it.
        // Its presence is "false".
        r.enabled = false; r.header = "i"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "bas";
        // "rev" uses a property named "reveil" instead of "presence", on the label "bas", the name
        // of actors[1].
        r.enabled = false; r.header = "rev"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "reveil"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "bou";
        // "go" is queued by all five p actors. It sets "gameover" to "true" on the label "bou",
        // the name of actors[2].
        r.enabled = false; r.header = "go"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "gameover"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "fle2";
        // app_fle2 is queued by actors[0] and sets presence "true" for the label "fle2".
        r.enabled = false; r.header = "app_fle2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "true"; pr.extra = "";
        r.items.addElement(pr);

        // "app_fle2" and "dis_fle2" both carry the label "fle2": one shows the arrow, the other
        // hides it.
        r = new SaveRecord();
        // dis_fle2 is queued by actors[9], while app_fle2 is queued by actors[0].
        r.index = 0; r.count = r.index; r.label = "fle2";
        r.enabled = false; r.header = "dis_fle2"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        r = new SaveRecord();
        r.index = 0; r.count = r.index; r.label = "fle1";
        // dis_fle1 shares actors[0]'s pending list with app_fle2, so that list holds one presence
        // "false" for fle1 and one presence "true" for fle2.
        r.enabled = false; r.header = "dis_fle1"; cfg.records.put(r.header, r);
        pr = new Property(); pr.name = "presence"; pr.value = "false"; pr.extra = "";
        r.items.addElement(pr);

        // Returns the level with seven records under distinct headers and the eleven links set
        // above.
        return cfg;
    }

}
