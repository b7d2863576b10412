/*
 * Builds the configuration for one level from a resource path. loadLevel compares the path against
 * a fixed list of names. For a match it either fills a new LevelConfig inline or returns what a
 * static builder in another class produces. Only "/cui1.hyp" and "/cui2.hyp" are built here: each
 * sets the map, medal times, sprite and actor arrays, polygon zones, start position and a table of
 * SaveRecord entries holding Property items. Actor pending lists carry EventLink pairs whose
 * second value is a record header in the same level, and an unmatched path yields null.
 */
package com.alneren.microcopter;

/**
 * Holds a single static method and no fields, so it is used without creating an instance.
 */
public final class LevelLoader {

	/**
	 * Matching uses String.equals, so it is exact and case-sensitive: "/CUI1.hyp", or a path
	 * without the leading slash, matches nothing and the method returns null. A null levelPath
	 * throws NullPointerException at the first comparison. Branches are tested top to bottom and
	 * each one returns at once, so only the first match runs.
	 */
	public static LevelConfig loadLevel(String levelPath) {
		// Starts as null and stays null when no branch matches, which is the value the final
		// return hands back.
		LevelConfig level = null;

     	if (levelPath.equals("/cui1.hyp")) {



			// Every field below is written directly on the new object, but level.records is never
			// assigned here, so LevelConfig must already hold a non-null table or the first put
			// throws NullPointerException.
			level = new LevelConfig();

			// Both inline levels load the same map resource, so they differ only in the objects,
			// zones, times and records set around it.
			level.map = ResourceLoader.load("/cui.tmx");
			level.bordered = true;
			// Times are set in the same unit across both inline levels and follow bronze > silver >
			// gold, here 40000 > 20000 > 13000; the second level keeps the same ordering with
			// 90000 > 60000 > 30000.
			level.bronzeTime = 40000;
			level.silverTime = 20000;
			level.goldTime = 13000;
			// Each array in this method is sized to exactly the number of assignments that follow,
			// so no slot is left null. Adding an entry without enlarging the array throws
			// ArrayIndexOutOfBoundsException, and enlarging it without filling the new slot leaves
			// a null element.
			level.sprites = new GameSprite[2];
			level.sprites[0] = GameSprite.createSprite("/air1.e", 488, 179, 0, 0, "Copie de ", true);
			level.sprites[1] = GameSprite.createSprite("/roug.e", 393, 152, 0, 0, "Copie de ", true);
			level.actors = new MovingActor[7];
			// Index 0 selects actors[0], the "/at1.o" actor named "att"; in the second level,
			// index 2 again lands on an actor named "att".
			level.playerIndex = 0;
			level.actors[0] = MovingActor.create("/at1.o", 488, 187, "att", true, 0, false, 0, 0, true);
			level.actors[1] = MovingActor.create("/bar.o", 360, 124, "Copie de ", true, 0, false, 0, 0, true);
			level.actors[2] = MovingActor.create("/pil.o", 528, 163, "Copie de ", true, 0, false, 264, 0, true);
			level.actors[3] = MovingActor.create("/poiv.o", 489, 35, "Copie de ", true, 0, false, 0, 0, true);
			// The link is attached to actors[3] before actors[4] is created. Its first value "sou"
			// equals the name given to actors[4] and the label of both records below, and its
			// second value "s1" is the header of the first record.
			level.actors[3].pending.addElement(new EventLink("sou", "s1"));
			// The -3 passed here matches the "force" value "-3" stored under record "s2" below,
			// while record "s1" holds "5".
			level.actors[4] = MovingActor.create("/sou.o", 593, 41, "sou", true, -3, false, 0, 0, true);
			level.actors[5] = MovingActor.create("/sel.o", 473, 35, "Copie de ", true, 0, false, 0, 0, true);
			level.actors[6] = MovingActor.create("/bout.o", 628, 41, "Copie de ", true, 0, false, 0, 0, true);
			// Same first value as the link on actors[3] but the other header "s2", so the two
			// actors refer to different records that share the label "sou".
			level.actors[6].pending.addElement(new EventLink("sou", "s2"));
			level.zones = new Zone[16];
			// Every zone in both levels starts its point list at (0,0) and passes false as the
			// third constructor argument; later points may carry negative coordinates, e.g.
			// (17,-9).
			level.zones[0] = new Zone(272, 229, false);
			level.zones[0].contents.addElement(new Point(0, 0));
			level.zones[0].contents.addElement(new Point(17, -9));
			level.zones[0].contents.addElement(new Point(46, -9));
			level.zones[0].contents.addElement(new Point(65, 0));
			level.zones[0].contents.addElement(new Point(65, 81));
			level.zones[0].contents.addElement(new Point(0, 81));
			// The four points (0,0), (190,0), (190,64) and (0,64) trace a rectangle 190 by 64. The
			// second level uses origin y 47 with height 65 instead, so origin plus height gives
			// 48+64 = 112 and 47+65 = 112 in both.
			level.zones[1] = new Zone(448, 48, false);
			level.zones[1].contents.addElement(new Point(0, 0));
			level.zones[1].contents.addElement(new Point(190, 0));
			level.zones[1].contents.addElement(new Point(190, 64));
			level.zones[1].contents.addElement(new Point(0, 64));
			level.zones[2] = new Zone(337, 292, false);
			level.zones[2].contents.addElement(new Point(0, 0));
			level.zones[2].contents.addElement(new Point(110, 0));
			level.zones[2].contents.addElement(new Point(110, 10));
			level.zones[3] = new Zone(384, 58, false);
			level.zones[3].contents.addElement(new Point(0, 0));
			level.zones[3].contents.addElement(new Point(45, 5));
			level.zones[3].contents.addElement(new Point(0, 5));
			level.zones[4] = new Zone(384, 259, false);
			level.zones[4].contents.addElement(new Point(0, 0));
			level.zones[4].contents.addElement(new Point(1, 33));
			level.zones[4].contents.addElement(new Point(3, 32));
			level.zones[5] = new Zone(431, 258, false);
			level.zones[5].contents.addElement(new Point(0, 0));
			level.zones[5].contents.addElement(new Point(-1, 30));
			level.zones[5].contents.addElement(new Point(-1, 1));
			level.zones[6] = new Zone(463, 191, false);
			level.zones[6].contents.addElement(new Point(0, 0));
			level.zones[6].contents.addElement(new Point(0, 17));
			level.zones[6].contents.addElement(new Point(151, 17));
			level.zones[6].contents.addElement(new Point(151, 0));
			level.zones[7] = new Zone(571, 220, false);
			level.zones[7].contents.addElement(new Point(0, 0));
			level.zones[7].contents.addElement(new Point(-11, -10));
			level.zones[7].contents.addElement(new Point(-13, -4));
			level.zones[8] = new Zone(291, 209, false);
			level.zones[8].contents.addElement(new Point(0, 0));
			level.zones[8].contents.addElement(new Point(0, 8));
			level.zones[8].contents.addElement(new Point(14, 11));
			level.zones[8].contents.addElement(new Point(27, 7));
			level.zones[8].contents.addElement(new Point(27, 0));
			// Point lists are open sequences of any length: in both levels they range from three
			// points, as in zones[2], to eight, as in zones[10] and zones[14].
			level.zones[9] = new Zone(0, 97, false);
			level.zones[9].contents.addElement(new Point(0, 0));
			level.zones[9].contents.addElement(new Point(85, 0));
			level.zones[9].contents.addElement(new Point(90, 4));
			level.zones[9].contents.addElement(new Point(94, 11));
			level.zones[9].contents.addElement(new Point(94, 222));
			level.zones[10] = new Zone(337, 110, false);
			level.zones[10].contents.addElement(new Point(0, 0));
			level.zones[10].contents.addElement(new Point(-30, 9));
			level.zones[10].contents.addElement(new Point(-56, 21));
			level.zones[10].contents.addElement(new Point(-56, 49));
			level.zones[10].contents.addElement(new Point(103, 49));
			level.zones[10].contents.addElement(new Point(103, 23));
			level.zones[10].contents.addElement(new Point(76, 9));
			level.zones[10].contents.addElement(new Point(45, -1));
			level.zones[11] = new Zone(513, 168, false);
			level.zones[11].contents.addElement(new Point(0, 0));
			level.zones[11].contents.addElement(new Point(0, 8));
			level.zones[11].contents.addElement(new Point(6, 21));
			level.zones[12] = new Zone(543, 169, false);
			level.zones[12].contents.addElement(new Point(0, 0));
			level.zones[12].contents.addElement(new Point(0, 6));
			level.zones[12].contents.addElement(new Point(-5, 20));
			level.zones[13] = new Zone(337, 0, false);
			level.zones[13].contents.addElement(new Point(0, 0));
			level.zones[13].contents.addElement(new Point(0, 117));
			level.zones[13].contents.addElement(new Point(46, 117));
			level.zones[13].contents.addElement(new Point(46, 1));
			level.zones[14] = new Zone(559, 177, false);
			level.zones[14].contents.addElement(new Point(0, 0));
			level.zones[14].contents.addElement(new Point(11, -16));
			level.zones[14].contents.addElement(new Point(23, -18));
			level.zones[14].contents.addElement(new Point(30, -19));
			level.zones[14].contents.addElement(new Point(45, -12));
			level.zones[14].contents.addElement(new Point(48, 1));
			level.zones[14].contents.addElement(new Point(39, 12));
			level.zones[14].contents.addElement(new Point(10, 13));
			// The sixteenth zone fills index 15, the last slot of the array.
			level.zones[15] = new Zone(385, 286, false);
			level.zones[15].contents.addElement(new Point(0, 0));
			level.zones[15].contents.addElement(new Point(45, 0));
			level.zones[15].contents.addElement(new Point(25, 8));
			// An empty array rather than null, so a loop over links.length runs zero times instead
			// of throwing.
			level.links = new EventLink[0];
			// Start position (40,90) with heading 0; the second level starts at (200,290), also
			// with heading 0.
			level.startX = 40;
			level.startY = 90;
			level.startHeading = 0;
			// Records are keyed by header, so "s1" and "s2" are the keys that the actor links
			// above carry as their second value.
			SaveRecord record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "sou";
			record.enabled = true;
			record.header = "s1";
			// The record is stored before its items are added. The table holds a reference to the
			// same object, so the Property entries added next are visible through that entry.
			level.records.put(record.header, record);
			Property prop = new Property();
			prop.name = "image";
			prop.value = "/sou2.png";
			prop.extra = "";
			record.items.addElement(prop);
			// prop is rebound to a new Property rather than edited. The first one is already in
			// record.items, and changing its fields would change that stored item as well.
			prop = new Property();
			prop.name = "force";
			prop.value = "5";
			prop.extra = "0";
			record.items.addElement(prop);
			// Rebinding record to a new SaveRecord leaves the "s1" record in level.records
			// untouched; every write from here on goes to the "s2" record.
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "sou";
			record.enabled = true;
			record.header = "s2";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "image";
			prop.value = "/sou.png";
			prop.extra = "";
			record.items.addElement(prop);
			prop = new Property();
			prop.name = "force";
			prop.value = "-3";
			prop.extra = "0";
			record.items.addElement(prop);
 
			// Returning straight from the branch means the final return of the method is reached
			// only when no path matches.
			return level;


	} else if (levelPath.equals("/cui2.hyp")) {



			// Built like the first level: a fresh LevelConfig filled field by field, again relying
			// on level.records being non-null.
			level = new LevelConfig();

			level.map = ResourceLoader.load("/cui.tmx");
			level.bordered = true;
			level.bronzeTime = 90000;
			level.silverTime = 60000;
			level.goldTime = 30000;
			// The five "/ven.e" sprites share one resource and differ by position, fourth argument
			// and name (eff1 to eff5). Sprites 0 to 6 pass false as the last argument, while 7 to
			// 13 pass true.
			level.sprites = new GameSprite[14];
			level.sprites[0] = GameSprite.createSprite("/ven.e", 283, 157, -5, -10, "eff5", false);
			level.sprites[1] = GameSprite.createSprite("/ven.e", 399, 160, 0, -10, "eff4", false);
			level.sprites[2] = GameSprite.createSprite("/ven.e", 253, 162, 0, -10, "eff3", false);
			level.sprites[3] = GameSprite.createSprite("/ven.e", 278, 153, 0, -10, "eff2", false);
			level.sprites[4] = GameSprite.createSprite("/ven.e", 306, 160, 0, -10, "eff1", false);
			// "ata" is the label of record "app2" below. sprites[8] to sprites[10] carry "fle",
			// "fle2" and "fle3", the labels of records "dis_fle", "dis_fle2" and "dis_fle3".
			level.sprites[5] = GameSprite.createSprite("/air1.e", 408, 242, 0, 0, "ata", false);
			level.sprites[6] = GameSprite.createSprite("/vend.e", 382, 140, -100, 0, "eff10", false);
			level.sprites[7] = GameSprite.createSprite("/roug.e", 393, 152, 0, 0, "Copie de ", true);
			level.sprites[8] = GameSprite.createSprite("/fle_gb.e", 445, 202, 0, 0, "fle", true);
			level.sprites[9] = GameSprite.createSprite("/fle_gb.e", 493, 149, 0, 0, "fle2", true);
			level.sprites[10] = GameSprite.createSprite("/fle_gb.e", 421, 226, 0, 0, "fle3", true);
			level.sprites[11] = GameSprite.createSprite("/fla.e", 397, 283, 0, 0, "Copie de ", true);
			level.sprites[12] = GameSprite.createSprite("/fla.e", 409, 283, 0, 0, "Copie de ", true);
			level.sprites[13] = GameSprite.createSprite("/fla.e", 421, 283, 0, 0, "Copie de ", true);
			// Nine slots, filled in index order by the nine assignments below.
			level.actors = new MovingActor[9];
			level.actors[0] = MovingActor.create("/bar2.o", 406, 281, "bar2", true, 0, false, 0, 0, true);
			// Six links are queued on actors[0], each with first value "con", the name of
			// actors[3] and the label of records "disp1" and "disp2". Each second value is a
			// record header defined below, e.g. "app1", whose label "att" is the name of
			// actors[2].
			level.actors[0].pending.addElement(new EventLink("con", "disp2"));
			level.actors[0].pending.addElement(new EventLink("con", "app1"));
			level.actors[0].pending.addElement(new EventLink("con", "app2"));
			level.actors[0].pending.addElement(new EventLink("con", "dis_fle"));
			level.actors[0].pending.addElement(new EventLink("con", "dis_fle2"));
			level.actors[0].pending.addElement(new EventLink("con", "dis_fle3"));
			level.actors[1] = MovingActor.create("/bar.o", 361, 125, "Copie de ", true, 0, false, 0, 0, true);
			// playerIndex is set between actor creations; it is a plain field assignment and the
			// position in the sequence has no effect on the actors already made.
			level.playerIndex = 2;
			// The only actor in either level whose fifth argument is false, and the one that
			// playerIndex 2 selects.
			level.actors[2] = MovingActor.create("/at2.o", 407, 254, "att", false, 0, false, 0, 0, true);
			level.actors[3] = MovingActor.create("/o9.o", 469, 178, "con", true, 0, false, 0, 0, true);
			level.actors[4] = MovingActor.create("/sel.o", 53, 85, "Copie de ", true, 0, false, 0, 0, true);
			level.actors[5] = MovingActor.create("/poiv.o", 22, 84, "Copie de ", true, 0, false, 0, 0, true);
			level.actors[6] = MovingActor.create("/pom.o", 249, 290, "Copie de ", true, 0, false, 0, 0, true);
			// "/poi.o" and "/kiw.o" pass 65 and 90 as the ninth argument, where most actors pass
			// 0; in the first level only "/pil.o" does so, with 264.
			level.actors[7] = MovingActor.create("/poi.o", 627, 187, "Copie de ", true, 0, false, 65, 0, true);
			level.actors[8] = MovingActor.create("/kiw.o", 228, 297, "Copie de ", true, 0, false, 90, 0, true);
			// Zone indices do not line up between the two levels. The first level's zones[3], [4],
			// [5], [8] and [9] reappear here as zones[5], [6], [7], [10] and [11], with the same
			// origins and points. A zone referred to by index must therefore be checked per level.
			level.zones = new Zone[16];
			level.zones[0] = new Zone(272, 229, false);
			level.zones[0].contents.addElement(new Point(0, 0));
			level.zones[0].contents.addElement(new Point(17, -9));
			level.zones[0].contents.addElement(new Point(46, -9));
			level.zones[0].contents.addElement(new Point(65, 0));
			level.zones[0].contents.addElement(new Point(65, 81));
			level.zones[0].contents.addElement(new Point(0, 81));
			level.zones[1] = new Zone(448, 47, false);
			level.zones[1].contents.addElement(new Point(0, 0));
			level.zones[1].contents.addElement(new Point(190, 0));
			level.zones[1].contents.addElement(new Point(190, 65));
			level.zones[1].contents.addElement(new Point(0, 65));
			level.zones[2] = new Zone(337, 292, false);
			level.zones[2].contents.addElement(new Point(0, 0));
			level.zones[2].contents.addElement(new Point(110, 0));
			level.zones[2].contents.addElement(new Point(110, 10));
			// zones[3] and zones[4] have no counterpart in the first level, and both list points
			// with negative x values, down to -52 and -104.
			level.zones[3] = new Zone(333, 114, false);
			level.zones[3].contents.addElement(new Point(0, 0));
			level.zones[3].contents.addElement(new Point(-16, 1));
			level.zones[3].contents.addElement(new Point(-35, 10));
			level.zones[3].contents.addElement(new Point(-52, 20));
			level.zones[3].contents.addElement(new Point(-52, 44));
			level.zones[4] = new Zone(384, 112, false);
			level.zones[4].contents.addElement(new Point(0, 0));
			level.zones[4].contents.addElement(new Point(33, 9));
			level.zones[4].contents.addElement(new Point(56, 23));
			level.zones[4].contents.addElement(new Point(56, 47));
			level.zones[4].contents.addElement(new Point(-104, 47));
			level.zones[5] = new Zone(384, 58, false);
			level.zones[5].contents.addElement(new Point(0, 0));
			level.zones[5].contents.addElement(new Point(45, 5));
			level.zones[5].contents.addElement(new Point(0, 5));
			level.zones[6] = new Zone(384, 259, false);
			level.zones[6].contents.addElement(new Point(0, 0));
			level.zones[6].contents.addElement(new Point(1, 33));
			level.zones[6].contents.addElement(new Point(3, 32));
			level.zones[7] = new Zone(431, 258, false);
			level.zones[7].contents.addElement(new Point(0, 0));
			level.zones[7].contents.addElement(new Point(-1, 30));
			level.zones[7].contents.addElement(new Point(-1, 1));
			level.zones[8] = new Zone(463, 192, false);
			level.zones[8].contents.addElement(new Point(0, 0));
			level.zones[8].contents.addElement(new Point(0, 16));
			level.zones[8].contents.addElement(new Point(151, 16));
			level.zones[8].contents.addElement(new Point(151, 0));
			level.zones[9] = new Zone(577, 223, false);
			level.zones[9].contents.addElement(new Point(0, 0));
			level.zones[9].contents.addElement(new Point(-17, -13));
			level.zones[9].contents.addElement(new Point(-19, -7));
			level.zones[10] = new Zone(291, 209, false);
			level.zones[10].contents.addElement(new Point(0, 0));
			level.zones[10].contents.addElement(new Point(0, 8));
			level.zones[10].contents.addElement(new Point(14, 11));
			level.zones[10].contents.addElement(new Point(27, 7));
			level.zones[10].contents.addElement(new Point(27, 0));
			level.zones[11] = new Zone(0, 97, false);
			level.zones[11].contents.addElement(new Point(0, 0));
			level.zones[11].contents.addElement(new Point(85, 0));
			level.zones[11].contents.addElement(new Point(90, 4));
			level.zones[11].contents.addElement(new Point(94, 11));
			level.zones[11].contents.addElement(new Point(94, 222));
			level.zones[12] = new Zone(513, 169, false);
			level.zones[12].contents.addElement(new Point(0, 0));
			level.zones[12].contents.addElement(new Point(0, 6));
			level.zones[12].contents.addElement(new Point(5, 24));
			level.zones[12].contents.addElement(new Point(24, 24));
			level.zones[12].contents.addElement(new Point(29, 7));
			level.zones[12].contents.addElement(new Point(29, 0));
			level.zones[13] = new Zone(337, 0, false);
			level.zones[13].contents.addElement(new Point(0, 0));
			level.zones[13].contents.addElement(new Point(0, 118));
			level.zones[13].contents.addElement(new Point(46, 117));
			level.zones[13].contents.addElement(new Point(47, 1));
			level.zones[14] = new Zone(569, 192, false);
			level.zones[14].contents.addElement(new Point(0, 0));
			level.zones[14].contents.addElement(new Point(-10, -15));
			level.zones[14].contents.addElement(new Point(1, -31));
			level.zones[14].contents.addElement(new Point(13, -33));
			level.zones[14].contents.addElement(new Point(22, -33));
			level.zones[14].contents.addElement(new Point(35, -26));
			level.zones[14].contents.addElement(new Point(38, -15));
			level.zones[14].contents.addElement(new Point(29, -1));
			// Same origin and first two points as the first level's zones[15], but the third point
			// is (28,8) instead of (25,8).
			level.zones[15] = new Zone(385, 286, false);
			level.zones[15].contents.addElement(new Point(0, 0));
			level.zones[15].contents.addElement(new Point(45, 0));
			level.zones[15].contents.addElement(new Point(28, 8));
			// Empty for the same reason as in the first level, so no loop over links does any
			// work.
			level.links = new EventLink[0];
			level.startX = 200;
			level.startY = 290;
			level.startHeading = 0;
			// Thirteen records follow, each with one "presence" Property set to "true" or "false".
			// All headers are distinct even where labels repeat: "con", "bout" and "vert" each
			// appear twice.
			SaveRecord record = new SaveRecord();
			// Records use index 20 or 0: "rob", "app2", "app1", "disp2" and "dis" take 20, and the
			// rest take 0, like both records of the first level.
			record.index = 20;
			// count takes the value just written to index, 20 here; swapping the two lines would
			// copy the field's earlier value instead.
			record.count = record.index;
			record.label = "eau";
			// enabled is false for every record of this level except "vert", "bout" and
			// "app_bout", while both records of the first level are enabled.
			record.enabled = false;
			record.header = "rob";
			level.records.put(record.header, record);
			Property prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			// Each record again gets its own new SaveRecord and Property, so the earlier objects
			// already stored in the table stay unchanged.
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "con";
			record.enabled = false;
			record.header = "disp1";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 20;
			record.count = record.index;
			record.label = "ata";
			record.enabled = false;
			record.header = "app2";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "true";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 20;
			record.count = record.index;
			record.label = "att";
			record.enabled = false;
			record.header = "app1";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "true";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 20;
			record.count = record.index;
			record.label = "con";
			record.enabled = false;
			record.header = "disp2";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 20;
			record.count = record.index;
			record.label = "i1";
			record.enabled = false;
			record.header = "dis";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "vert";
			record.enabled = true;
			record.header = "vert";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "bout";
			record.enabled = true;
			record.header = "bout";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "fle";
			record.enabled = false;
			record.header = "dis_fle";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "fle2";
			record.enabled = false;
			record.header = "dis_fle2";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "fle3";
			record.enabled = false;
			record.header = "dis_fle3";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "false";
			prop.extra = "";
			record.items.addElement(prop);
			// "app_bout" and "app_vert" reuse the labels "bout" and "vert" of the two records
			// above them. They store "true" where those store "false", so each label has one
			// record of each presence value.
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "bout";
			record.enabled = true;
			record.header = "app_bout";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "true";
			prop.extra = "";
			record.items.addElement(prop);
			record = new SaveRecord();
			record.index = 0;
			record.count = record.index;
			record.label = "vert";
			record.enabled = false;
			record.header = "app_vert";
			level.records.put(record.header, record);
			prop = new Property();
			prop.name = "presence";
			prop.value = "true";
			prop.extra = "";
			record.items.addElement(prop);
 
			// Leaves the method here; the delegating branches below are not tested once this level
			// is built.
			return level;


	} else if (levelPath.equals("/cui3.hyp")) {

			// Each remaining branch returns the builder's result unchanged, null included.
			// "/cui3.hyp" and "/cui4.hyp" share the "cui" prefix with the inline levels but come
			// from LevelFactory2.
			level = LevelFactory2.createLevelOne();
 
			return level;


	} else if (levelPath.equals("/cui4.hyp")) {

			level = LevelFactory2.createLevelTwo();
 
			return level;


	} else if (levelPath.equals("/sej1.hyp")) {

			// The four "/sej" paths map in order to buildStage1 through buildStage4.
			level = CollisionGrid.buildStage1();
 
			return level;


	} else if (levelPath.equals("/sej2.hyp")) {

			level = CollisionGrid.buildStage2();
 
			return level;


	} else if (levelPath.equals("/sej3.hyp")) {

			level = CollisionGrid.buildStage3();
 
			return level;


	} else if (levelPath.equals("/sej4.hyp")) {

			level = CollisionGrid.buildStage4();
 
			return level;


	} else if (levelPath.equals("/cha1.hyp")) {

			// The four "/cha" paths map in order to createLevel1 through createLevel4.
			level = EventLink.createLevel1();
 
			return level;


	} else if (levelPath.equals("/cha2.hyp")) {

			level = EventLink.createLevel2();
 
			return level;


	} else if (levelPath.equals("/cha3.hyp")) {

			level = EventLink.createLevel3();
 
			return level;


	} else if (levelPath.equals("/cha4.hyp")) {

			level = EventLink.createLevel4();
 
			return level;


	} else if (levelPath.equals("/sdb1.hyp")) {

			// The four "/sdb" paths map in order to buildLevel1 through buildLevel4.
			level = LevelFactory.buildLevel1();
 
			return level;


	} else if (levelPath.equals("/sdb2.hyp")) {

			level = LevelFactory.buildLevel2();
 
			return level;


	} else if (levelPath.equals("/sdb3.hyp")) {

			level = LevelFactory.buildLevel3();
 
			return level;


	} else if (levelPath.equals("/sdb4.hyp")) {

			level = LevelFactory.buildLevel4();
 
			return level;


	} else if (levelPath.equals("/jar1.hyp")) {

			// The four "/jar" paths map in order to buildFirstLevel through buildFourthLevel.
			level = PolygonShape.buildFirstLevel();
 
			return level;


	} else if (levelPath.equals("/jar2.hyp")) {

			level = PolygonShape.buildSecondLevel();
 
			return level;


	} else if (levelPath.equals("/jar3.hyp")) {

			level = PolygonShape.buildThirdLevel();
 
			return level;


	} else if (levelPath.equals("/jar4.hyp")) {

			level = PolygonShape.buildFourthLevel();
 
			return level;


	} else if (levelPath.equals("/gre1.hyp")) {

			// "/gre1.hyp" and "/gre2.hyp" map to createLevelOne and createLevelTwo.
			level = MicrocopterLevels.createLevelOne();
 
			return level;


	} else if (levelPath.equals("/gre2.hyp")) {

			level = MicrocopterLevels.createLevelTwo();
 
			return level;


	} else if (levelPath.equals("/gre4.hyp")) {

			// "/gre4.hyp" calls createLevelThree and "/gre5.hyp" calls createLevelFour, so here
			// the digit in the path differs from the number in the builder's name.
			level = MicrocopterLevels.createLevelThree();
 
			return level;


	} else if (levelPath.equals("/gre5.hyp")) {

			level = MicrocopterLevels.createLevelFour();
 
			return level;


	}

		// Reached only when no branch matched, and then level is still null; a caller that uses
		// the result without checking it throws NullPointerException.
		return level;
		}
}
