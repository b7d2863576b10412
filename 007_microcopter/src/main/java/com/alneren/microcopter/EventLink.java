/*
 * Builds the whole setup of four game levels as LevelConfig objects, plus a LayerManager of fixed
 * size 640 by 320, by writing fixed literals into sprites, moving actors, polygon zones, EventLink
 * arrays and a records map keyed by string. EventLink itself carries only two strings, source and
 * action, and the level builders use it in two places: each actor's pending vector and
 * config.links. The parts are tied together only by matching strings. In every level, each pending
 * action is also a header key put into that level's records, and most record labels and pending
 * sources repeat a sprite or actor label. Each createLevel method starts from a new LevelConfig
 * and keeps no state of its own between calls. The records map, the pending vectors, the zone
 * contents and the record items are used but never assigned here, so their owning classes must
 * create them.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.game.LayerManager;

/**
 * A final holder of two public strings that doubles as the home of the static level builders;
 * nothing in it checks the strings, so any label or key typed into a builder is taken as it
 * stands.
 */
public final class EventLink {
	/**
	 * The fields are declared action first, but the two-argument constructor takes source first.
	 * Swapping the arguments at a call site would silently pair an actor label with a record key
	 * the wrong way round.
	 */
	public String action, source; // Link identifiers

	/**
	 * Leaves both fields null; every EventLink built in this file goes through the two-argument
	 * constructor instead.
	 */
	public EventLink() {
	}

	/**
	 * Example: new EventLink("dum", "dis_fle1") gives source "dum", which is the label of level
	 * 1's actors[9], and action "dis_fle1", which is a header put into that level's records.
	 */
	public EventLink(String source, String action) {
		this.source = source; this.action = action;
	}

	/**
	 * Delegates straight to ResourceLoader.createLayers with the fixed size 640 by 320 and reads
	 * nothing from any LevelConfig. The zone polygons below reach x 639 (530 + 109) and y 319 (258
	 * + 61), which is just inside that size.
	 */
	public static LayerManager createSejLayers() { // living-room map /sej.tmx, 640 x 320
		return ResourceLoader.createLayers(640, 320);
	}
	
	/**
	 * Fills one LevelConfig in a fixed order: map, timing, sprites, actors with their pending
	 * links, zones, links, start pose, then the records map. Each array is allocated with exactly
	 * the number of slots the following assignments fill, so adding an element means raising the
	 * array size, or Java throws ArrayIndexOutOfBoundsException.
	 */
	public static LevelConfig createLevel1() {
		LevelConfig config = new LevelConfig();
		// Levels 1 and 3 both load "/cha.tmx", and levels 2 and 4 both load "/cha2.tmx"; the
		// zones, sprites and actors still differ per level because each method writes its own
		// literals.
		config.map = ResourceLoader.load ("/cha.tmx");

		// The three medal times are in milliseconds, bronze > silver > gold: 180000 ms is 3 min,
		// 120000 ms is 2 min, 90000 ms is 1.5 min.
		config.bordered = true;
		// The thresholds are long literals, so a 180000 ms limit needs no cast where it is
		// compared with other long times.
		config.bronzeTime = 180000L;
		config.silverTime = 120000L;
		config.goldTime = 90000L;
			
		// Seven slots for indices 0 to 6; the label in the sixth argument is the string that
		// records and links use to refer to a sprite.
		config.sprites = new GameSprite[7];
		config.sprites[0] = GameSprite.createSprite("/air1.e", 267, 67, 0, 0, "ata", false);
		// This is the only sprite in level 1 whose fourth and fifth arguments are not both zero (1
		// and -1).
		config.sprites[1] = GameSprite.createSprite("/fla.e", 24, 293, 1, -1, "Copie de ", true);
		config.sprites[2] = GameSprite.createSprite("/ifle2.e", 579, 17, 0, 0, "eff", false);
		// Sprite "fle1" is created with its last argument true and is the one named by the record
		// "dis_fle1", which sets presence to false. The other three "fle" sprites start with false
		// and each has an "app_" record that sets presence to true.
		config.sprites[3] = GameSprite.createSprite("/fle_gb.e", 281, 220, 0, 0, "fle1", true);
		config.sprites[4] = GameSprite.createSprite("/fle_gb.e", 201, 220, 0, 0, "fle2", false);
		config.sprites[5] = GameSprite.createSprite("/fle_gb.e", 81, 200, 0, 0, "fle3", false);
		config.sprites[6] = GameSprite.createSprite("/fle_gb.e", 21, 198, 0, 0, "fle4", false);

		// Seventeen slots, indices 0 to 16; playerIndex below must stay inside this range.
		config.actors = new MovingActor[17];

		// The pending entries of actors[0] both name source "dum", the label of actors[9]. Their
		// actions "dis_fle1" and "app_fle2" are record keys, so this actor links the first arrow
		// sprite to the second.
		config.actors[0] = MovingActor.create("/bar2.o", 255, 240, "ros_bal", true, 0, false, 180, 0, true);
		config.actors[0].pending.addElement(new EventLink("dum", "dis_fle1"));
		config.actors[0].pending.addElement(new EventLink("dum", "app_fle2"));
			
		// Same file and arguments as actors[0] apart from position; the behaviour differs only
		// through the pending entries added next.
		config.actors[1] = MovingActor.create("/bar2.o", 62, 225, "ros_bal", true, 0, false, 180, 0, true);

		// Source "bal" is the label of actors[15]. The actions "app_fle4" and "dis_fle3" are
		// record keys that pass presence from sprite fle3 to fle4, continuing the chain started on
		// actors[0] and actors[9].
		config.actors[1].pending.addElement(new EventLink("bal", "app_fle4"));
		config.actors[1].pending.addElement(new EventLink("bal", "dis_fle3"));

		// Label "ros" is the source named by all six pending entries of actors[9].
		config.actors[2] = MovingActor.create("/bar2.o", 185, 302, "ros", true, 0, false, 0, 0, true);
		// The label "Copie de " is shared by several actors and sprites, so it cannot single out
		// one object. No record label, pending source or link in this file uses it.
		config.actors[3] = MovingActor.create("/brdom.o", 157, 292, "Copie de ", true, 0, false, 0, 0, true);
		config.actors[4] = MovingActor.create("/brdom.o", 131, 292, "Copie de ", true, 0, false, 0, 0, true);
		// Actor "dom" is created with its fifth argument false, and the record "app" later sets
		// presence to true for label "dom".
		config.actors[5] = MovingActor.create("/brdom.o", 182, 292, "dom", false, 0, false, 0, 0, true);
		config.actors[6] = MovingActor.create("/brdom.o", 208, 292, "Copie de ", true, 0, false, 0, 0, true);
		// Labels "d1" and "d2" sit side by side on the row at y 292 with the other "/brdom.o"
		// actors, 25 pixels apart (233 and 258).
		config.actors[7] = MovingActor.create("/brdom.o", 258, 292, "d1", true, 0, false, 0, 0, true);
		config.actors[8] = MovingActor.create("/brdom.o", 233, 292, "d2", true, 0, false, 0, 0, true);

		// Both entries name source "d1", the actor created just above at x 258. "fin1" is the
		// record that sets presence to true for sprite "ata", and "dis_fle4" sets it to false for
		// the last arrow.
		config.actors[8].pending.addElement(new EventLink("d1", "fin1"));
		config.actors[8].pending.addElement(new EventLink("d1", "dis_fle4"));

		// Actor "dum" sits at (255, 237), close to actors[0] at (255, 240); actors[0]'s pending
		// entries name "dum" as their source.
		config.actors[9] = MovingActor.create("/brdom.o", 255, 237, "dum", true, 0, false, 90, 0, true);

		// Six entries with the same source "ros". Each action is a record key: "disp", "app",
		// "eff", "app_fle3", "app_bal" and "dis_fle2". The Vector keeps them in the order added.
		config.actors[9].pending.addElement(new EventLink("ros", "disp"));
		config.actors[9].pending.addElement(new EventLink("ros", "app"));
		config.actors[9].pending.addElement(new EventLink("ros", "eff"));
		config.actors[9].pending.addElement(new EventLink("ros", "app_fle3"));
		config.actors[9].pending.addElement(new EventLink("ros", "app_bal"));
		config.actors[9].pending.addElement(new EventLink("ros", "dis_fle2"));

		// Label "bas" is the source of links[1] below.
		config.actors[10] = MovingActor.create("/br2.o", 375, 87, "bas", true, 0, false, 0, 0, true);
		config.actors[11] = MovingActor.create("/cub.o", 330, 66, "Copie de ", true, 0, false, 0, 0, true);
		// "dia2" starts with its fifth argument false; the record "app2" sets presence to true for
		// it and the record "dia2" gives it an "uneforce" property.
		config.actors[12] = MovingActor.create("/dia.o", 228, 120, "dia2", false, 0, false, 68, 0, true);
		config.actors[13] = MovingActor.create("/boi.o", 214, 130, "boi", true, 0, false, 0, 0, true);

		
		// Source "helico" is not the label of any sprite or actor in this level; it appears only
		// as a pending source and as a record label.
		config.actors[13].pending.addElement(new EventLink("helico", "app2"));
		config.actors[13].pending.addElement(new EventLink("helico", "rev2"));
		config.actors[13].pending.addElement(new EventLink("helico", "dia2"));

		// Label "br2" is the action of links[2] below.
		config.actors[14] = MovingActor.create("/br1.o", 189, 121, "br2", true, 0, false, 100, 0, true);
		// "bal" starts with its fifth argument false, and the record "app_bal" sets presence to
		// true for it. Its label is also the pending source on actors[1].
		config.actors[15] = MovingActor.create("/bar3.o", 62, 220, "bal", false, 0, false, 0, 0, true);

		// playerIndex 16 is the last slot of this 17-element actor array: the "/at1.o" landing pad
		// created next.
		config.playerIndex = 16;
		// Every MovingActor.create call in this file passes true as its last argument.
		config.actors[16] = MovingActor.create("/at1.o", 267, 76, "Copie de ", true, 0, false, 0, 0, true);

		// Sixteen polygons, indices 0 to 15. Each one is a Zone origin followed by points whose
		// first entry is always (0, 0).
		config.zones = new Zone[16];
		// Taking the points as offsets from the origin (12, 225), this is a 168 by 15 rectangle
		// covering x 12 to 180 and y 225 to 240.
		config.zones[0] = new Zone (12, 225, false);
		config.zones[0].contents.addElement(new Point (0, 0));
		config.zones[0].contents.addElement(new Point (168, 0));
		config.zones[0].contents.addElement(new Point (168, 15));
		config.zones[0].contents.addElement(new Point (0, 15));
		config.zones[1] = new Zone (0, 145, false);
		config.zones[1].contents.addElement(new Point (0, 0));
		config.zones[1].contents.addElement(new Point (255, 0));
		config.zones[1].contents.addElement(new Point (255, 14));
		config.zones[1].contents.addElement(new Point (0, 14));
		// Negative y offsets put the shape above its origin, here y 81 to 96. Level 1 uses a top
		// edge of 128 and a slope point of 113; the other three levels use 126 and 111.
		config.zones[2] = new Zone (192, 96, false);
		config.zones[2].contents.addElement(new Point (0, 0));
		config.zones[2].contents.addElement(new Point (128, 0));
		config.zones[2].contents.addElement(new Point (113, -15));
		config.zones[2].contents.addElement(new Point (0, -15));
		// Zones 1 and 3 to 6 use the same origins and points in all four levels, so a change to
		// one of them has to be repeated in each createLevel method to keep the levels alike.
		config.zones[3] = new Zone (434, 81, false);
		config.zones[3].contents.addElement(new Point (0, 0));
		config.zones[3].contents.addElement(new Point (15, 15));
		config.zones[3].contents.addElement(new Point (78, 15));
		config.zones[3].contents.addElement(new Point (78, 0));
		// Offsets of 109 reach x 639, the last column of a 640-wide area. The left edge is 30 deep
		// and the right edge 16, giving a sloped bottom from y 270 down to y 256.
		config.zones[4] = new Zone (530, 240, false);
		config.zones[4].contents.addElement(new Point (0, 0));
		config.zones[4].contents.addElement(new Point (0, 30));
		config.zones[4].contents.addElement(new Point (109, 16));
		config.zones[4].contents.addElement(new Point (109, 0));
		config.zones[5] = new Zone (544, 205, false);
		config.zones[5].contents.addElement(new Point (0, 0));
		config.zones[5].contents.addElement(new Point (95, 0));
		config.zones[5].contents.addElement(new Point (95, -10));
		config.zones[5].contents.addElement(new Point (0, -10));
		config.zones[6] = new Zone (544, 147, false);
		config.zones[6].contents.addElement(new Point (0, 0));
		config.zones[6].contents.addElement(new Point (0, 10));
		config.zones[6].contents.addElement(new Point (95, 10));
		config.zones[6].contents.addElement(new Point (95, 0));
		// Three points make a triangle: origin (143, 0) plus (-143, 96) reaches (0, 96), so it
		// spans x 0 to 143 and y 0 to 96.
		config.zones[7] = new Zone (143, 0, false);
		config.zones[7].contents.addElement(new Point (0, 0));
		config.zones[7].contents.addElement(new Point (-143, 96));
		config.zones[7].contents.addElement(new Point (0, 96));
		// A small triangle at the left border: (1, 294) plus (-1, 8) reaches x 0.
		config.zones[8] = new Zone (1, 294, false);
		config.zones[8].contents.addElement(new Point (0, 0));
		config.zones[8].contents.addElement(new Point (6, 8));
		config.zones[8].contents.addElement(new Point (-1, 8));
		// The last point is (287 - 1, 258 + 61) = (286, 319), the lowest y used by any zone in
		// this file.
		config.zones[9] = new Zone (287, 258, false);
		config.zones[9].contents.addElement(new Point (0, 0));
		config.zones[9].contents.addElement(new Point (0, 50));
		config.zones[9].contents.addElement(new Point (-1, 61));
		// Zones 10 and 11 mirror each other: 563 + 17 and 597 - 17 both give x 580, and 31 + 34
		// gives y 65 for both tips.
		config.zones[10] = new Zone (563, 31, false);
		config.zones[10].contents.addElement(new Point (0, 0));
		config.zones[10].contents.addElement(new Point (0, 18));
		config.zones[10].contents.addElement(new Point (17, 34));
		config.zones[11] = new Zone (597, 31, false);
		config.zones[11].contents.addElement(new Point (0, 0));
		config.zones[11].contents.addElement(new Point (0, 18));
		config.zones[11].contents.addElement(new Point (-17, 34));
		// Six points trace a flat-bottomed shape 94 wide, from y 271 up to y 241 (271 - 30). The
		// same polygon appears in every level under different indices.
		config.zones[12] = new Zone (193, 271, false);
		config.zones[12].contents.addElement(new Point (0, 0));
		config.zones[12].contents.addElement(new Point (94, 0));
		config.zones[12].contents.addElement(new Point (94, -28));
		config.zones[12].contents.addElement(new Point (74, -30));
		config.zones[12].contents.addElement(new Point (20, -30));
		config.zones[12].contents.addElement(new Point (0, -28));
		// This rectangle, x 15 to 175 and y 232 to 275, overlaps zone 0 (x 12 to 180, y 225 to
		// 240) in the band y 232 to 240.
		config.zones[13] = new Zone (15, 232, false);
		config.zones[13].contents.addElement(new Point (0, 0));
		config.zones[13].contents.addElement(new Point (0, 43));
		config.zones[13].contents.addElement(new Point (160, 43));
		config.zones[13].contents.addElement(new Point (160, 0));
		// Origin (530, 81) plus (109, 25) reaches (639, 106); the (14, 25) point cuts the lower
		// left corner.
		config.zones[14] = new Zone (530, 81, false);
		config.zones[14].contents.addElement(new Point (0, 0));
		config.zones[14].contents.addElement(new Point (0, 13));
		config.zones[14].contents.addElement(new Point (14, 25));
		config.zones[14].contents.addElement(new Point (109, 25));
		config.zones[14].contents.addElement(new Point (109, 0));
		// The apex is (570 + 10, 84 - 19) = (580, 65), the same point where the tips of zones 10
		// and 11 meet.
		config.zones[15] = new Zone (570, 84, false);
		config.zones[15].contents.addElement(new Point (0, 0));
		config.zones[15].contents.addElement(new Point (0, -12));
		config.zones[15].contents.addElement(new Point (10, -19));
		config.zones[15].contents.addElement(new Point (20, -12));
		config.zones[15].contents.addElement(new Point (20, 0));

		// Unlike the pending entries, no action in links matches a records key; they hold actor
		// labels or digit strings.
		config.links = new EventLink[3];
		// Both strings are actor labels: "dia2" is actors[12] and "boi" is actors[13].
		config.links[0] = new EventLink ("dia2", "boi");
		// The action here is the digit string "4", and the source of links[2] is "2"; these are
		// kept as text and used as they stand.
		config.links[1] = new EventLink ("bas", "4");
		config.links[2] = new EventLink ("2", "br2");

		// Start x is 400, 40, 60 and 600 for levels 1 to 4.
		config.startX = 400;
		// The start pose is the three fields startX, startY and startHeading; startHeading is 0
		// here.
		config.startY = 200;
		config.startHeading = 0;
			
		// These two locals are reused for every block below; each block assigns a new SaveRecord
		// and Property before filling them.
		SaveRecord tmpRecord;
		Property tmpProperty;
// -----------------------------

		tmpRecord = new SaveRecord();
		// count is set from index, so both start at the same number; most records use 0.
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "dom";
		tmpRecord.enabled = false; tmpRecord.header = "app"; 
		// The record is put under its header before its property is added; every header in this
		// method is distinct, so no put lands on a key already used.
		config.records.put(tmpRecord.header, tmpRecord);
		// Property names, values and extras are all strings, including numbers and booleans such
		// as "true".
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "dum";
		// Header "disp" with presence "false" for label "dum", the actor whose pending entries
		// name "ros" as their source.
		tmpRecord.enabled = false; tmpRecord.header = "disp"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "ata";
		// This is the action "fin1" named on actors[8]; it sets presence to true for sprite "ata",
		// which starts with its last argument false.
		tmpRecord.enabled = false; tmpRecord.header = "fin1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "dia2";
		// Header "app2" targets label "dia2", one of three records listed on actors[13]'s pending
		// with source "helico".
		tmpRecord.enabled = false; tmpRecord.header = "app2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "dia2";
		// Header and label are both "dia2"; the header is the map key, and the label names the
		// actor the record is about.
		tmpRecord.enabled = false; tmpRecord.header = "dia2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		// "uneforce" carries two numbers as separate strings: value "100" and extra "-500".
		tmpProperty.name = "uneforce"; tmpProperty.value = "100";
		tmpProperty.extra = "-500";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "dia2";
		tmpRecord.enabled = false; tmpRecord.header = "rev2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		// "reveil" with value "true" is the third record for label "dia2", after "app2" and
		// "dia2".
		tmpProperty.name = "reveil"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		// Unlike the others, this record starts with index and count at 1000.
		tmpRecord.index = 1000; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "eff";
		tmpRecord.enabled = false; tmpRecord.header = "eff"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "helico";
		// The three "hef" records all use label "helico"; none of their headers appears in a
		// pending list of this level.
		tmpRecord.enabled = false; tmpRecord.header = "hef1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "effetSpecial"; tmpProperty.value = "/fum.png";
		// The extra packs two numbers into one comma-separated string, "35,16", next to the image
		// path in value.
		tmpProperty.extra = "35,16";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		// index and count start at 9 here and at 13 for "hef3", against 0 for "hef1".
		tmpRecord.index = 9; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "helico";
		tmpRecord.enabled = false; tmpRecord.header = "hef2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "effetSpecial"; tmpProperty.value = "/boum.png";
		tmpProperty.extra = "32,32";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		// The third "helico" record holds a "gameover" property rather than an image.
		tmpRecord.index = 13; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "helico";
		tmpRecord.enabled = false; tmpRecord.header = "hef3"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "gameover"; tmpProperty.value = "";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle1";
		// The arrow records come in app and dis pairs per label; fle1 has only a dis record, since
		// it starts with its last argument true.
		tmpRecord.enabled = false; tmpRecord.header = "dis_fle1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "false";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle2";
		tmpRecord.enabled = false; tmpRecord.header = "dis_fle2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "false";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle2";
		// "app_fle2" and "dis_fle2" share label "fle2" but are separate map entries, listed on
		// actors[0] and actors[9] respectively.
		tmpRecord.enabled = false; tmpRecord.header = "app_fle2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle3";
		// "app_fle3" is listed on actors[9] and "dis_fle3" on actors[1], so fle3 is turned on by
		// one actor and off by another.
		tmpRecord.enabled = false; tmpRecord.header = "app_fle3";
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle3";
		tmpRecord.enabled = false; tmpRecord.header = "dis_fle3";
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "false";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle4";
		// "app_fle4" is listed on actors[1] and "dis_fle4" on actors[8], so that sprite is also
		// switched by two different actors.
		tmpRecord.enabled = false; tmpRecord.header = "app_fle4";
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle4";
		tmpRecord.enabled = false; tmpRecord.header = "dis_fle4";
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "false";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "bal";
		// Header "app_bal" is the last action in actors[9]'s pending list and sets presence to
		// true for actor "bal".
		tmpRecord.enabled = false; tmpRecord.header = "app_bal";
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "presence"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		return config;
	}

	/**
	 * Same fill order as level 1. Here the player actor comes first in the array, and the only
	 * records are one "reveil" and three "translation" records.
	 */
	public static LevelConfig createLevel2() {
		LevelConfig config = new LevelConfig();
		// Same map as level 4; the zone list differs only in zone 0's shape and in which indices
		// hold which polygons.
		config.map = ResourceLoader.load ("/cha2.tmx");

		config.bordered = true;
		// Worked numbers: bronze 120000 ms is 2 min, silver 60000 ms is 1 min, gold 35000 ms is 35
		// s.
		config.bronzeTime = 120000L;
		config.silverTime = 60000L;
		config.goldTime = 35000L;
			
		// All eight sprites use label "Copie de " and last argument true, so no record or link in
		// this level refers to any of them.
		config.sprites = new GameSprite[8];
		config.sprites[0] = GameSprite.createSprite("/air2.e", 437, 279, 0, 0, "Copie de ", true);
		config.sprites[1] = GameSprite.createSprite("/nap1.e", 176, 264, 0, 0, "Copie de ", true);
		config.sprites[2] = GameSprite.createSprite("/nap2.e", 151, 264, 0, 0, "Copie de ", true);
		config.sprites[3] = GameSprite.createSprite("/nap2.e", 123, 264, 0, 0, "Copie de ", true);
		config.sprites[4] = GameSprite.createSprite("/nap2.e", 93, 264, 0, 0, "Copie de ", true);
		config.sprites[5] = GameSprite.createSprite("/nap2.e", 64, 264, 0, 0, "Copie de ", true);
		config.sprites[6] = GameSprite.createSprite("/nap2.e", 32, 264, 0, 0, "Copie de ", true);
		config.sprites[7] = GameSprite.createSprite("/nap3.e", 8, 264, 0, 0, "Copie de ", true);

		
		// Eight slots, indices 0 to 7.
		config.actors = new MovingActor[8];
		// playerIndex is 0 here: the "/at4.o" landing pad is the first actor.
		config.playerIndex = 0;

		// Label "att" is the action of links[0] and links[1], and the label of the "tra2" record
		// below.
		config.actors[0] = MovingActor.create("/at4.o", 85, 292, "att", true, 0, false, 0, 0, true);

		config.actors[1] = MovingActor.create("/wag1.o", 130, 282, "wag1", true, 0, false, 0, 0, true);

		// A single pending entry, source "helico" and action "rev", the record that gives "wag3" a
		// "reveil" property.
		config.actors[2] = MovingActor.create("/bar2.o", 41, 78, "Copie de ", true, 0, false, 0, 0, true);
		config.actors[2].pending.addElement(new EventLink("helico", "rev"));
			
		// Three entries with source "wag1"; their actions "tra", "tra2" and "tra3" are the three
		// "translation" records.
		config.actors[3] = MovingActor.create("/bar2.o", 624, 304, "Copie de ", true, 0, false, 0, 0, true);
		config.actors[3].pending.addElement(new EventLink("wag1", "tra"));
		config.actors[3].pending.addElement(new EventLink("wag1", "tra2"));
		config.actors[3].pending.addElement(new EventLink("wag1", "tra3"));		
			
		// Fifth argument true, sixth 30 and ninth 1100; level 4 builds the same file with 1000 as
		// the ninth argument at (47, 295).
		config.actors[4] = MovingActor.create("/wag3.o", 48, 293, "wag3", true, 30, false, 0, 1100, true);

		config.actors[5] = MovingActor.create("/br2.o", 375, 86, "bas", true, 0, false, 0, 0, true);
		// "por2" and "por1" are the actions of links[3] and links[4].
		config.actors[6] = MovingActor.create("/br1.o", 190, 117, "por2", true, 0, false, 100, 0, true);
		config.actors[7] = MovingActor.create("/br1.o", 144, 39, "por1", true, 0, false, 90, 0, true);

		// Fourteen polygons, indices 0 to 13.
		config.zones = new Zone[14];
		// Points (163, 54) and (4, 54) make this a trapezoid 170 wide at the top and 159 at the
		// bottom, from y 225 to 279, where level 1 uses a 168 by 15 rectangle.
		config.zones[0] = new Zone (12, 225, false);
		config.zones[0].contents.addElement(new Point (0, 0));
		config.zones[0].contents.addElement(new Point (170, 0));
		config.zones[0].contents.addElement(new Point (163, 54));
		config.zones[0].contents.addElement(new Point (4, 54));
		config.zones[1] = new Zone (0, 145, false);
		config.zones[1].contents.addElement(new Point (0, 0));
		config.zones[1].contents.addElement(new Point (255, 0));
		config.zones[1].contents.addElement(new Point (255, 14));
		config.zones[1].contents.addElement(new Point (0, 14));
		config.zones[2] = new Zone (192, 96, false);
		config.zones[2].contents.addElement(new Point (0, 0));
		config.zones[2].contents.addElement(new Point (126, 0));
		config.zones[2].contents.addElement(new Point (111, -15));
		config.zones[2].contents.addElement(new Point (0, -15));
		config.zones[3] = new Zone (434, 81, false);
		config.zones[3].contents.addElement(new Point (0, 0));
		config.zones[3].contents.addElement(new Point (15, 15));
		config.zones[3].contents.addElement(new Point (78, 15));
		config.zones[3].contents.addElement(new Point (78, 0));
		config.zones[4] = new Zone (530, 240, false);
		config.zones[4].contents.addElement(new Point (0, 0));
		config.zones[4].contents.addElement(new Point (0, 30));
		config.zones[4].contents.addElement(new Point (109, 16));
		config.zones[4].contents.addElement(new Point (109, 0));
		config.zones[5] = new Zone (544, 205, false);
		config.zones[5].contents.addElement(new Point (0, 0));
		config.zones[5].contents.addElement(new Point (95, 0));
		config.zones[5].contents.addElement(new Point (95, -10));
		config.zones[5].contents.addElement(new Point (0, -10));
		config.zones[6] = new Zone (544, 147, false);
		config.zones[6].contents.addElement(new Point (0, 0));
		config.zones[6].contents.addElement(new Point (0, 10));
		config.zones[6].contents.addElement(new Point (95, 10));
		config.zones[6].contents.addElement(new Point (95, 0));
		// The same triangle shape as level 1's zone 7 but shorter: origin y 65 plus 31 also ends
		// at y 96.
		config.zones[7] = new Zone (143, 65, false);
		config.zones[7].contents.addElement(new Point (0, 0));
		config.zones[7].contents.addElement(new Point (-143, 31));
		config.zones[7].contents.addElement(new Point (0, 31));
		config.zones[8] = new Zone (563, 31, false);
		config.zones[8].contents.addElement(new Point (0, 0));
		config.zones[8].contents.addElement(new Point (0, 18));
		config.zones[8].contents.addElement(new Point (17, 34));
		config.zones[9] = new Zone (597, 31, false);
		config.zones[9].contents.addElement(new Point (0, 0));
		config.zones[9].contents.addElement(new Point (0, 18));
		config.zones[9].contents.addElement(new Point (-17, 34));
		config.zones[10] = new Zone (193, 271, false);
		config.zones[10].contents.addElement(new Point (0, 0));
		config.zones[10].contents.addElement(new Point (94, 0));
		config.zones[10].contents.addElement(new Point (94, -28));
		config.zones[10].contents.addElement(new Point (74, -30));
		config.zones[10].contents.addElement(new Point (20, -30));
		config.zones[10].contents.addElement(new Point (0, -28));
		config.zones[11] = new Zone (530, 81, false);
		config.zones[11].contents.addElement(new Point (0, 0));
		config.zones[11].contents.addElement(new Point (0, 13));
		config.zones[11].contents.addElement(new Point (14, 25));
		config.zones[11].contents.addElement(new Point (109, 25));
		config.zones[11].contents.addElement(new Point (109, 0));
		config.zones[12] = new Zone (570, 84, false);
		config.zones[12].contents.addElement(new Point (0, 0));
		config.zones[12].contents.addElement(new Point (0, -12));
		config.zones[12].contents.addElement(new Point (10, -19));
		config.zones[12].contents.addElement(new Point (20, -12));
		config.zones[12].contents.addElement(new Point (20, 0));

		// A one-pixel-wide sliver: (17, 0) to (17, 90) and back along (16, 0). Level 4 repeats it
		// as zone 12.
		config.zones[13] = new Zone (17, 0, false);
		config.zones[13].contents.addElement(new Point (0, 0)); 
		config.zones[13].contents.addElement(new Point (0, 90));
		config.zones[13].contents.addElement(new Point (-1, 0));

		// Two links share action "att", one from "wag3" and one from "wag1"; the array keeps both.
		config.links = new EventLink[5];
		config.links[0] = new EventLink ("wag3", "att");
		config.links[1] = new EventLink ("wag1", "att");
		config.links[2] = new EventLink ("bas", "4");
		// The digit strings "2" and "7" are used as they stand, like "4" in level 1.
		config.links[3] = new EventLink ("2", "por2");
		config.links[4] = new EventLink ("7", "por1");

		// Start pose (40, 75) with heading 0.
		config.startX = 40;
		config.startY = 75;
		config.startHeading = 0;
			
		SaveRecord tmpRecord;
		Property tmpProperty;
// -----------------------------

		tmpRecord = new SaveRecord();
		// index and count start at 0, as in every record of this level.
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag3";
		tmpRecord.enabled = false; tmpRecord.header = "rev"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "reveil";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag1";
		// enabled is true here. Across the file, each record holding a "translation" or "force"
		// property sets enabled to true, and all the others set it to false.
		tmpRecord.enabled = true; tmpRecord.header = "tra"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		// The offset is split into value "-480" and extra "0"; the three translations in this
		// level step by 20: -480, -500 and -520.
		tmpProperty.value = "-480"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "att";
		// Header "tra2" targets label "att" here, while level 4 uses the same header for label
		// "wag2".
		tmpRecord.enabled = true; tmpRecord.header = "tra2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		tmpProperty.value = "-500"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag3";
		// "tra3" targets "wag3" with "-520", matching level 4's record of the same header.
		tmpRecord.enabled = true; tmpRecord.header = "tra3"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		tmpProperty.value = "-520"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		return config;
	}

	/**
	 * Builds level 3 on the "/cha.tmx" map. Most of its pending entries name source "sou1", and
	 * this level holds the only records with two properties each ("all" and "ret").
	 */
	public static LevelConfig createLevel3() {
		LevelConfig config = new LevelConfig();
		config.map = ResourceLoader.load ("/cha.tmx");

		config.bordered = true;
		// Worked numbers: 120000 ms is 2 min, 90000 ms is 1.5 min, 70000 ms is 70 s.
		config.bronzeTime = 120000L;
		config.silverTime = 90000L;
		config.goldTime = 70000L;
			
		config.sprites = new GameSprite[4];
		// Sprite "ata" starts with false; the record "ata", listed on actors[5], sets presence to
		// true for it.
		config.sprites[0] = GameSprite.createSprite("/air1.e", 240, 130, 0, 0, "ata", false);

		// "rou" (true) and "rou2" (false) sit one pixel apart, at x 36 and 35. Records "drou" and
		// "ap", both listed on actors[0], set presence to false for one and true for the other.
		config.sprites[1] = GameSprite.createSprite("/rou2.e", 36, 52, 0, 0, "rou", true);
		config.sprites[2] = GameSprite.createSprite("/rou2.e", 35, 52, 0, 0, "rou2", false);
		// "fle" starts true; the record "dis_fle" on actors[8] sets its presence to false.
		config.sprites[3] = GameSprite.createSprite("/fle_gb.e", 163, 20, 0, 0, "fle", true);
			

		// Twelve slots, indices 0 to 11.
		config.actors = new MovingActor[12];

		// Three entries with source "sou1": "ret" is a force and image record, and "drou" and "ap"
		// are the rou and rou2 presence records.
		config.actors[0] = MovingActor.create("/bar2.o", 16, 50, "bar", true, 0, false, 90, 0, true);
		config.actors[0].pending.addElement(new EventLink("sou1", "ret"));
		config.actors[0].pending.addElement(new EventLink("sou1", "drou"));
		config.actors[0].pending.addElement(new EventLink("sou1", "ap"));

		// playerIndex is set to 1 before actors[1] is created; since it is only an int, the order
		// of these two statements does not change its value.
		config.playerIndex = 1;

		config.actors[1] = MovingActor.create("/at1.o", 237, 140, "Copie de ", true, 0, false, 0, 0, true);


		// Same action "all" as actors[9]; two different actors list the same record key.
		config.actors[2] = MovingActor.create("/bar2.o", 637, 63, "Copie de ", true, 0, false, 90, 0, true);
		config.actors[2].pending.addElement(new EventLink("sou1", "all"));

		// Repeats the "ret" action also listed on actors[0].
		config.actors[3] = MovingActor.create("/bar2.o", 5, 128, "Copie de ", true, 0, false, 90, 0, true);
		config.actors[3].pending.addElement(new EventLink("sou1", "ret"));
			
		// Sixth argument -50 and ninth 50. The label "sou1" is the source of most pending entries
		// in this level.
		config.actors[4] = MovingActor.create("/sou.o", 39, 59, "sou1", true, -50, false, 0, 50, true);

		// This is the only actor shown with its seventh argument true.
		config.actors[5] = MovingActor.create("/tap.o", 235, 137, "tap", true, 0, true, 0, 0, true);
		// Six entries in insertion order, all with source "sou1". They cover presence for "sou1",
		// "ata", "tap" and "mor", plus the "reveil" and "uneforce" records for "mor".
		config.actors[5].pending.addElement(new EventLink("sou1", "dis"));
		config.actors[5].pending.addElement(new EventLink("sou1", "ata"));
		config.actors[5].pending.addElement(new EventLink("sou1", "dis2"));
		config.actors[5].pending.addElement(new EventLink("sou1", "app"));
		config.actors[5].pending.addElement(new EventLink("sou1", "rev_mor"));
		config.actors[5].pending.addElement(new EventLink("sou1", "sau_mor"));
			
		// "mor" starts with its fifth argument false; three records target it: "app", "rev_mor"
		// and "sau_mor".
		config.actors[6] = MovingActor.create("/mor.o", 229, 137, "mor", false, 0, false, 0, 0, true);

		// "tru" is the source of links[0], whose action is the digit string "3".
		config.actors[7] = MovingActor.create("/br2.o", 375, 87, "tru", true, 0, false, 0, 0, true);
		// Three entries with source "helico": "disp" for "sto", "dis_brp" for this actor's own
		// label and "dis_fle" for the arrow sprite.
		config.actors[8] = MovingActor.create("/br1.o", 144, 36, "brp", true, 0, false, 90, 0, true);
		
		config.actors[8].pending.addElement(new EventLink("helico", "disp"));
		config.actors[8].pending.addElement(new EventLink("helico", "dis_brp"));
		config.actors[8].pending.addElement(new EventLink("helico", "dis_fle"));
		config.actors[9] = MovingActor.create("/br1.o", 190, 123, "por2", true, 0, false, 100, 0, true);
		config.actors[9].pending.addElement(new EventLink("sou1", "all"));
		// Its single action "go" is the record holding "gameover" with value "true" for label
		// "helico".
		config.actors[10] = MovingActor.create("/bar2.o", 562, 302, "Copie de ", true, 0, false, 0, 0, true);
		config.actors[10].pending.addElement(new EventLink("sou1", "go"));
		// "sto" is at (18, 50), two pixels from actors[0] at (16, 50); the record "disp" sets its
		// presence to false.
		config.actors[11] = MovingActor.create("/bar2.o", 18, 50, "sto", true, 0, false, 90, 0, true);
			

		// Eleven polygons, indices 0 to 10.
		config.zones = new Zone[11];
		config.zones[0] = new Zone (12, 225, false);
		config.zones[0].contents.addElement(new Point (0, 0));
		config.zones[0].contents.addElement(new Point (168, 0));
		config.zones[0].contents.addElement(new Point (164, 55));
		config.zones[0].contents.addElement(new Point (4, 55));
		config.zones[1] = new Zone (0, 145, false);
		config.zones[1].contents.addElement(new Point (0, 0));
		config.zones[1].contents.addElement(new Point (255, 0));
		config.zones[1].contents.addElement(new Point (255, 14));
		config.zones[1].contents.addElement(new Point (0, 14));
		config.zones[2] = new Zone (192, 96, false);
		config.zones[2].contents.addElement(new Point (0, 0));
		config.zones[2].contents.addElement(new Point (126, 0));
		config.zones[2].contents.addElement(new Point (111, -15));
		config.zones[2].contents.addElement(new Point (0, -15));
		config.zones[3] = new Zone (434, 81, false);
		config.zones[3].contents.addElement(new Point (0, 0));
		config.zones[3].contents.addElement(new Point (15, 15));
		config.zones[3].contents.addElement(new Point (78, 15));
		config.zones[3].contents.addElement(new Point (78, 0));
		config.zones[4] = new Zone (530, 240, false);
		config.zones[4].contents.addElement(new Point (0, 0));
		config.zones[4].contents.addElement(new Point (0, 30));
		config.zones[4].contents.addElement(new Point (109, 16));
		config.zones[4].contents.addElement(new Point (109, 0));
		config.zones[5] = new Zone (544, 205, false);
		config.zones[5].contents.addElement(new Point (0, 0));
		config.zones[5].contents.addElement(new Point (95, 0));
		config.zones[5].contents.addElement(new Point (95, -10));
		config.zones[5].contents.addElement(new Point (0, -10));
		config.zones[6] = new Zone (544, 147, false);
		config.zones[6].contents.addElement(new Point (0, 0));
		config.zones[6].contents.addElement(new Point (0, 10));
		config.zones[6].contents.addElement(new Point (95, 10));
		config.zones[6].contents.addElement(new Point (95, 0));
		config.zones[7] = new Zone (193, 271, false);
		config.zones[7].contents.addElement(new Point (0, 0));
		config.zones[7].contents.addElement(new Point (94, 0));
		config.zones[7].contents.addElement(new Point (94, -28));
		config.zones[7].contents.addElement(new Point (74, -30));
		config.zones[7].contents.addElement(new Point (20, -30));
		config.zones[7].contents.addElement(new Point (0, -28));
		config.zones[8] = new Zone (530, 81, false);
		config.zones[8].contents.addElement(new Point (0, 0));
		config.zones[8].contents.addElement(new Point (0, 13));
		config.zones[8].contents.addElement(new Point (14, 25));
		config.zones[8].contents.addElement(new Point (109, 25));
		config.zones[8].contents.addElement(new Point (109, 0));
		// Four points: the top edge runs from (143, 66) to (16, 66) and the bottom from (143, 96)
		// to (0, 96), ending at y 96 like zone 7 of levels 1 and 2.
		config.zones[9] = new Zone (143, 66, false);
		config.zones[9].contents.addElement(new Point (0, 0));
		config.zones[9].contents.addElement(new Point (0, 30));
		config.zones[9].contents.addElement(new Point (-143, 30));
		config.zones[9].contents.addElement(new Point (-127, 0));
		// Negative offsets make this sliver run upward, from (15, 80) to (15, 0) and back along
		// (14, 0).
		config.zones[10] = new Zone (15, 80, false);
		config.zones[10].contents.addElement(new Point (0, 0));
		config.zones[10].contents.addElement(new Point (0, -80));
		config.zones[10].contents.addElement(new Point (-1, -80));

		// Three links: "tru" to "3", "2" to "por2" and "9" to "brp".
		config.links = new EventLink[3];
		config.links[0] = new EventLink ("tru", "3");
		config.links[1] = new EventLink ("2", "por2");
		config.links[2] = new EventLink ("9", "brp");

		// Start pose (60, 295), near the lower left.
		config.startX = 60;
		config.startY = 295;
		config.startHeading = 0;
			
		SaveRecord tmpRecord;
		Property tmpProperty;
// -----------------------------

		tmpRecord = new SaveRecord();
		// This record has two properties, added in order: "force" first, then "image".
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "sou1";
		tmpRecord.enabled = true; tmpRecord.header = "all"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "force";
		// "force" holds value "-100" with extra "0"; the "ret" record holds "50", so the two keys
		// carry opposite signs.
		tmpProperty.value = "-100"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
		tmpProperty = new Property(); tmpProperty.name = "image";
		// The image path "/sou.png" goes with "all", and "/sou2.png" with "ret".
		tmpProperty.value = "/sou.png"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "sou1";
		tmpRecord.enabled = true; tmpRecord.header = "ret"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "force";
		tmpProperty.value = "50"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
		tmpProperty = new Property(); tmpProperty.name = "image";
		tmpProperty.value = "/sou2.png"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "ata";
		// Header and label are both "ata"; the map key is the header.
		tmpRecord.enabled = false; tmpRecord.header = "ata"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "sou1";
		tmpRecord.enabled = false; tmpRecord.header = "dis"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord(); 
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "tap";
		tmpRecord.enabled = false; tmpRecord.header = "dis2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "mor";
		tmpRecord.enabled = false; tmpRecord.header = "app"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "helico";
		// Label "helico" here too, as in level 1's "hef" records; no actor in this level uses that
		// label.
		tmpRecord.enabled = false; tmpRecord.header = "go"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "gameover"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "sto";
		tmpRecord.enabled = false; tmpRecord.header = "disp"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "rou";
		tmpRecord.enabled = false; tmpRecord.header = "drou"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "rou2";
		tmpRecord.enabled = false; tmpRecord.header = "ap"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		// index and count start at 40 here, unlike the other records of this level, which use 0 or
		// 1.
		tmpRecord.index = 40; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "brp";
		tmpRecord.enabled = false; tmpRecord.header = "dis_brp"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "fle";
		tmpRecord.enabled = false; tmpRecord.header = "dis_fle"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		// index and count start at 1. "uneforce" holds "40" and "-50", against "100" and "-500" in
		// level 1.
		tmpRecord.index = 1; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "mor";
		tmpRecord.enabled = false; tmpRecord.header = "sau_mor"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "uneforce"; tmpProperty.value = "40";
		tmpProperty.extra = "-50";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "mor";
		// "rev_mor" and "sau_mor" are listed one after the other as the last two pending entries
		// of actors[5].
		tmpRecord.enabled = false; tmpRecord.header = "rev_mor"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property();
		tmpProperty.name = "reveil"; tmpProperty.value = "true";
		tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		return config;
	}

	/**
	 * Builds level 4 on "/cha2.tmx". It has four "translation" records, a "cor" actor with ten
	 * pending entries, and the only start heading of 2.
	 */
	public static LevelConfig createLevel4() {
		LevelConfig config = new LevelConfig();
		config.map = ResourceLoader.load ("/cha2.tmx");

		config.bordered = true;
		// Worked numbers: 180000 ms is 3 min, 150000 ms is 2.5 min, 120000 ms is 2 min.
		config.bronzeTime = 180000L;
		config.silverTime = 150000L;
		config.goldTime = 120000L;
			
		config.sprites = new GameSprite[8];
		// Sprite "ata" starts false; the record "fin1" sets its presence to true.
		config.sprites[0] = GameSprite.createSprite("/air1.e", 253, 293, 0, 0, "ata", false);
		config.sprites[1] = GameSprite.createSprite("/nap1.e", 176, 264, 0, 0, "Copie de ", true);
		config.sprites[2] = GameSprite.createSprite("/nap2.e", 151, 264, 0, 0, "Copie de ", true);
		config.sprites[3] = GameSprite.createSprite("/nap2.e", 121, 264, 0, 0, "Copie de ", true);
		config.sprites[4] = GameSprite.createSprite("/nap2.e", 93, 264, 0, 0, "Copie de ", true);
		config.sprites[5] = GameSprite.createSprite("/nap2.e", 64, 264, 0, 0, "Copie de ", true);
		config.sprites[6] = GameSprite.createSprite("/nap2.e", 32, 264, 0, 0, "Copie de ", true);
		config.sprites[7] = GameSprite.createSprite("/nap3.e", 8, 264, 0, 0, "Copie de ", true);

		
		// Thirteen slots, indices 0 to 12.
		config.actors = new MovingActor[13];

		// Four entries with source "wag1", naming the four "translation" records: "tra" for wag1,
		// "tra2" for wag2, "tra3" for wag3 and "tra4" for cor.
		config.actors[0] = MovingActor.create("/bar2.o", 624, 304, "Copie de ", true, 0, false, 0, 0, true);
		config.actors[0].pending.addElement(new EventLink("wag1", "tra"));
		config.actors[0].pending.addElement(new EventLink("wag1", "tra2"));
		config.actors[0].pending.addElement(new EventLink("wag1", "tra3"));
		config.actors[0].pending.addElement(new EventLink("wag1", "tra4"));
			
		config.actors[1] = MovingActor.create("/wag1.o", 128, 282, "wag1", true, 0, false, 0, 0, true);

		// Ninth argument 1000, where level 2 passes 1100 for the same file.
		config.actors[2] = MovingActor.create("/wag3.o", 47, 295, "wag3", true, 30, false, 0, 1000, true);
			
		// Ten pending entries from three sources: "bra1", "bra2" and "tet". They include the three
		// "image" records that give "cor" the files /cor3.png, /cor2.png and /cor4.png.
		config.actors[3] = MovingActor.create("/cor.o", 82, 287, "cor", true, 0, false, 0, 0, true);
		config.actors[3].pending.addElement(new EventLink("bra1", "app2"));
		config.actors[3].pending.addElement(new EventLink("bra1", "disp1"));
		config.actors[3].pending.addElement(new EventLink("bra1", "img1"));
		config.actors[3].pending.addElement(new EventLink("bra2", "fin1"));
		config.actors[3].pending.addElement(new EventLink("bra2", "disp2"));
		config.actors[3].pending.addElement(new EventLink("bra2", "img"));
		config.actors[3].pending.addElement(new EventLink("tet", "tet2"));
		config.actors[3].pending.addElement(new EventLink("tet", "img2"));
		config.actors[3].pending.addElement(new EventLink("tet", "app1"));

		// Appended after the "tet" group, so "fin2" is the last entry in the Vector even though
		// its source is "bra2".
		config.actors[3].pending.addElement(new EventLink("bra2", "fin2"));
			
		// "tet" starts false; "app2" sets its presence to true and "tet2" sets it to false.
		config.actors[4] = MovingActor.create("/tet.o", 91, 140, "tet", false, 0, false, 0, 0, true);

		// "bra2" (false) at x 93 and "bra1" (true) at x 85 share "/jam.o". "app1" sets presence to
		// true for bra2, and "disp1" and "disp2" set it to false for each.
		config.actors[5] = MovingActor.create("/jam.o", 93, 287, "bra2", false, 0, false, 0, 0, true);
		config.actors[6] = MovingActor.create("/jam.o", 85, 287, "bra1", true, 0, false, 0, 0, true);

			
		config.actors[7] = MovingActor.create("/wag2.o", 83, 299, "wag2", true, 0, false, 0, 0, true);

		config.actors[8] = MovingActor.create("/br2.o", 377, 87, "bas", true, 0, false, 0, 0, true);
		// playerIndex 9 is the "/at1.o" landing pad created next.
		config.playerIndex = 9;
			
		// Label "att" is also the label of the "fin2" record, which sets presence to true for it.
		config.actors[9] = MovingActor.create("/at1.o", 254, 301, "att", true, 0, false, 0, 0, true);

		config.actors[10] = MovingActor.create("/bar2.o", 591, 240, "Copie de ", true, 0, false, 0, 0, true);
		// Same "rev" record key as level 2; here the pending source is "helico" on an actor at
		// (591, 240).
		config.actors[10].pending.addElement(new EventLink("helico", "rev"));
		config.actors[11] = MovingActor.create("/brdom.o", 602, 183, "Copie de ", true, 0, false, 0, 0, true);

		config.actors[12] = MovingActor.create("/br1.o", 189, 121, "br2", true, 0, false, 100, 0, true);

		// Fifteen polygons, indices 0 to 14.
		config.zones = new Zone[15];
		// Trapezoid from y 225 to 276 with a bottom edge from x 17 to 174; levels 2 and 3 use
		// depths of 54 and 55.
		config.zones[0] = new Zone (12, 225, false);
		config.zones[0].contents.addElement(new Point (0, 0));
		config.zones[0].contents.addElement(new Point (170, 0));
		config.zones[0].contents.addElement(new Point (162, 51));
		config.zones[0].contents.addElement(new Point (5, 51));
		config.zones[1] = new Zone (0, 145, false);
		config.zones[1].contents.addElement(new Point (0, 0));
		config.zones[1].contents.addElement(new Point (255, 0));
		config.zones[1].contents.addElement(new Point (255, 14));
		config.zones[1].contents.addElement(new Point (0, 14));
		config.zones[2] = new Zone (192, 96, false);
		config.zones[2].contents.addElement(new Point (0, 0));
		config.zones[2].contents.addElement(new Point (126, 0));
		config.zones[2].contents.addElement(new Point (111, -15));
		config.zones[2].contents.addElement(new Point (0, -15));
		config.zones[3] = new Zone (434, 81, false);
		config.zones[3].contents.addElement(new Point (0, 0));
		config.zones[3].contents.addElement(new Point (15, 15));
		config.zones[3].contents.addElement(new Point (78, 15));
		config.zones[3].contents.addElement(new Point (78, 0));
		config.zones[4] = new Zone (530, 240, false);
		config.zones[4].contents.addElement(new Point (0, 0));
		config.zones[4].contents.addElement(new Point (0, 30));
		config.zones[4].contents.addElement(new Point (109, 16));
		config.zones[4].contents.addElement(new Point (109, 0));
		config.zones[5] = new Zone (544, 205, false);
		config.zones[5].contents.addElement(new Point (0, 0));
		config.zones[5].contents.addElement(new Point (95, 0));
		config.zones[5].contents.addElement(new Point (95, -10));
		config.zones[5].contents.addElement(new Point (0, -10));
		config.zones[6] = new Zone (544, 147, false);
		config.zones[6].contents.addElement(new Point (0, 0));
		config.zones[6].contents.addElement(new Point (0, 10));
		config.zones[6].contents.addElement(new Point (95, 10));
		config.zones[6].contents.addElement(new Point (95, 0));
		config.zones[7] = new Zone (563, 31, false);
		config.zones[7].contents.addElement(new Point (0, 0));
		config.zones[7].contents.addElement(new Point (0, 18));
		config.zones[7].contents.addElement(new Point (17, 34));
		config.zones[8] = new Zone (597, 31, false);
		config.zones[8].contents.addElement(new Point (0, 0));
		config.zones[8].contents.addElement(new Point (0, 18));
		config.zones[8].contents.addElement(new Point (-17, 34));
		config.zones[9] = new Zone (193, 271, false);
		config.zones[9].contents.addElement(new Point (0, 0));
		config.zones[9].contents.addElement(new Point (94, 0));
		config.zones[9].contents.addElement(new Point (94, -28));
		config.zones[9].contents.addElement(new Point (74, -30));
		config.zones[9].contents.addElement(new Point (20, -30));
		config.zones[9].contents.addElement(new Point (0, -28));
		config.zones[10] = new Zone (530, 81, false);
		config.zones[10].contents.addElement(new Point (0, 0));
		config.zones[10].contents.addElement(new Point (0, 13));
		config.zones[10].contents.addElement(new Point (14, 25));
		config.zones[10].contents.addElement(new Point (109, 25));
		config.zones[10].contents.addElement(new Point (109, 0));
		config.zones[11] = new Zone (570, 84, false);
		config.zones[11].contents.addElement(new Point (0, 0));
		config.zones[11].contents.addElement(new Point (0, -12));
		config.zones[11].contents.addElement(new Point (10, -19));
		config.zones[11].contents.addElement(new Point (20, -12));
		config.zones[11].contents.addElement(new Point (20, 0));

		config.zones[12] = new Zone (17, 0, false);
		config.zones[12].contents.addElement(new Point (0, 0));
		config.zones[12].contents.addElement(new Point (0, 90));
		config.zones[12].contents.addElement(new Point (-1, 0));

		// Rectangle x 0 to 143, y 65 to 96, built from four points where level 2 uses a
		// three-point triangle.
		config.zones[13] = new Zone (143, 65, false);
		config.zones[13].contents.addElement(new Point (0, 0));
		config.zones[13].contents.addElement(new Point (-143, 0));
		config.zones[13].contents.addElement(new Point (-143, 31));
		config.zones[13].contents.addElement(new Point (0, 31));

		// A narrow wedge running up from (143, 10) to y 0 at x 141 and 142.
		config.zones[14] = new Zone (143, 10, false);
		config.zones[14].contents.addElement(new Point (0, 0));
		config.zones[14].contents.addElement(new Point (-1, -10));
		config.zones[14].contents.addElement(new Point (-2, -10));

		// Three links share action "wag2", from "wag3", "wag1" and "cor"; "bas" now links to "3"
		// rather than "4".
		config.links = new EventLink[5];
		config.links[0] = new EventLink ("wag3", "wag2");
		config.links[1] = new EventLink ("wag1", "wag2");
		config.links[2] = new EventLink ("cor", "wag2");
		config.links[3] = new EventLink ("bas", "3");
		config.links[4] = new EventLink ("2", "br2");

		// Start pose (600, 234), near the right edge.
		config.startX = 600;
		config.startY = 234;
		// Level 4 is the only level that sets startHeading to 2; the other levels use 0.
		config.startHeading = 2;
			
		SaveRecord tmpRecord;
		Property tmpProperty;
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag1";
		// The four "translation" records in this level are put in the order tra, tra3, tra2, tra4;
		// the map does not depend on that order.
		tmpRecord.enabled = true; tmpRecord.header = "tra"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		tmpProperty.value = "-480"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag3";
		tmpRecord.enabled = true; tmpRecord.header = "tra3"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		tmpProperty.value = "-520"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag2";
		tmpRecord.enabled = true; tmpRecord.header = "tra2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		tmpProperty.value = "-500"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "cor";
		// "tra4" gives "cor" the same "-500" as "tra2" gives "wag2".
		tmpRecord.enabled = true; tmpRecord.header = "tra4"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "translation";
		tmpProperty.value = "-500"; tmpProperty.extra = "0";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------
// -----------------------------
		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "bra2";
		// Header "app1" targets label "bra2"; it is listed on actors[3] with source "tet".
		tmpRecord.enabled = false; tmpRecord.header = "app1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "tet";
		tmpRecord.enabled = false; tmpRecord.header = "app2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "cor";
		// The "image" value is a path string; "img", "img1" and "img2" all target label "cor" with
		// different files.
		tmpRecord.enabled = false; tmpRecord.header = "img"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "image";
		tmpProperty.value = "/cor2.png"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------
// -----------------------------
		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "ata";
		tmpRecord.enabled = false; tmpRecord.header = "fin1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------
// -----------------------------
		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "att";
		// Header "fin2" sets presence to true for "att", the actor at playerIndex 9, which is
		// already created with its fifth argument true.
		tmpRecord.enabled = false; tmpRecord.header = "fin2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "wag3";
		tmpRecord.enabled = false; tmpRecord.header = "rev"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "reveil";
		tmpProperty.value = "true"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "tet";
		// "tet2" sets presence to false for "tet" and is listed on actors[3] with source "tet"
		// itself.
		tmpRecord.enabled = false; tmpRecord.header = "tet2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "bra1";
		tmpRecord.enabled = false; tmpRecord.header = "disp1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "bra2";
		tmpRecord.enabled = false; tmpRecord.header = "disp2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "presence";
		tmpProperty.value = "false"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------
		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "cor";
		tmpRecord.enabled = false; tmpRecord.header = "img1"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "image";
		tmpProperty.value = "/cor3.png"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------
		tmpRecord = new SaveRecord();
		tmpRecord.index = 0; tmpRecord.count = tmpRecord.index;
		tmpRecord.label = "cor";
		tmpRecord.enabled = false; tmpRecord.header = "img2"; 
		config.records.put(tmpRecord.header, tmpRecord);
		tmpProperty = new Property(); tmpProperty.name = "image";
		tmpProperty.value = "/cor4.png"; tmpProperty.extra = "";
		tmpRecord.items.addElement(tmpProperty);
// -----------------------------

		return config;
	}
}
