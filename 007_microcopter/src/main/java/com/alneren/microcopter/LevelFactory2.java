/*
 * Builds the data for two levels on the same map resource, "/cui.tmx". Each static method creates
 * a new LevelConfig and fills its public fields in one fixed sequence: map, flags and times, then
 * sprites, actors with the player slot, zones, top-level links, start position and heading, and
 * last the SaveRecord entries keyed by header. The parts refer to each other only through strings.
 * EventLink pairs name an actor label and a record header, and most record labels repeat a sprite
 * or actor label, so renaming one of these strings means changing every place it appears. No
 * fields are kept between calls, and each call loads the map and creates its own LevelConfig,
 * Zone, SaveRecord and Property objects.
 */
package com.alneren.microcopter;

/**
 * Holds only static methods and no fields, so one level build leaves nothing behind for the next;
 * final keeps it from being subclassed.
 */
public final class LevelFactory2 {

	/**
	 * Returns a fully populated first level. Every slot it allocates is filled: 9 sprites, 11
	 * actors, 17 zones and 1 link, so a loop over these arrays meets no null entry. To add an
	 * object, raise the array size first, or the new assignment throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static LevelConfig createLevelOne() {
		LevelConfig level = new LevelConfig();
		// Both methods load this same resource path on every call, and nothing here caches the
		// result.
		level.map = ResourceLoader.load("/cui.tmx");
		level.bordered = true;
		// The three times fall in strictly decreasing order: bronze 90000 > silver 70000 > gold
		// 50000. The second level keeps the same order with 90000 > 60000 > 40000.
		level.bronzeTime = 90000;
		level.silverTime = 70000;
		level.goldTime = 50000;
		
		level.sprites = new GameSprite[9];
		// The six "/ven_hotte.e" sprites share y 180. Their x drops by 24 per step (422, 398, 374,
		// 350, 326) and then by 23 to 303. Their fourth argument runs -5, -2, 0, 0, 2, 5, mirrored
		// about the middle pair, and all of them pass -15 as the fifth.
		level.sprites[0] = GameSprite.createSprite("/ven_hotte.e", 422, 180, -5, -15, "Copie de ", true);
		level.sprites[1] = GameSprite.createSprite("/ven_hotte.e", 398, 180, -2, -15, "Copie de ", true);
		level.sprites[2] = GameSprite.createSprite("/ven_hotte.e", 374, 180, 0, -15, "Copie de ", true);
		level.sprites[3] = GameSprite.createSprite("/ven_hotte.e", 350, 180, 0, -15, "Copie de ", true);
		level.sprites[4] = GameSprite.createSprite("/ven_hotte.e", 326, 180, 2, -15, "Copie de ", true);
		level.sprites[5] = GameSprite.createSprite("/ven_hotte.e", 303, 180, 5, -15, "Copie de ", true);
		level.sprites[6] = GameSprite.createSprite("/air1.e", 56, 84, 0, 0, "ata", true);
		level.sprites[7] = GameSprite.createSprite("/vert.e", 393, 153, 0, 0, "Copie de ", true);
		// Its label "fle" is the one named by the "dis_fle" record near the end of this method.
		level.sprites[8] = GameSprite.createSprite("/fle_gb.e", 201, 256, 0, 0, "fle", true);
		
		// Eleven slots; playerIndex below must index one of them.
		level.actors = new MovingActor[11];
		
		// Actors 0 and 5 use the same "/bout.o" resource at x 121, 8 apart in y (294 and 286).
		// They share the label "Copie de " with many other sprites and actors here, so that label
		// cannot pick out a single object.
		level.actors[0] = MovingActor.create("/bout.o", 121, 294, "Copie de ", true, 0, false, 0, 0, true);
		
		// In every pending link below, the first string is "bar4", which is actors[2]'s label and
		// also the second string of links[0]. Each second string is a header put into
		// level.records further down. The nine links cover nine of the ten headers, all except
		// "eau".
		level.actors[1] = MovingActor.create("/bout.o", 166, 294, "bout", true, 0, false, 0, 0, true);
		// addElement appends, so the vector keeps the links in the order written here.
		level.actors[1].pending.addElement(new EventLink("bar4","dis_fle"));
		level.actors[1].pending.addElement(new EventLink("bar4","disp"));
		level.actors[1].pending.addElement(new EventLink("bar4","app"));
		level.actors[1].pending.addElement(new EventLink("bar4","att"));
		level.actors[1].pending.addElement(new EventLink("bar4","rev"));
		level.actors[1].pending.addElement(new EventLink("bar4","br011"));
		level.actors[1].pending.addElement(new EventLink("bar4","bar4"));
		level.actors[1].pending.addElement(new EventLink("bar4","br012"));
		level.actors[1].pending.addElement(new EventLink("bar4","br02"));
		
		// Its label "bar4" is the only tie between this actor, the links above, links[0] and the
		// "bar4" record.
		level.actors[2] = MovingActor.create("/br20.o", 172, 281, "bar4", true, 0, false, 0, 0, true);
	
		// Set before slot 3 is filled. It is only an index, so this order is harmless because the
		// method fills slot 3 before returning.
		level.playerIndex = 3;
		
		// This actor and actors[6] are the only ones in this level with a non-zero eighth argument
		// (40 here, 27 there).
		level.actors[3] = MovingActor.create("/at3.o", 140, 282, "att", true, 0, false, 40, 0, true);
		
		// Labelled "bar3", the label of both the "disp" and the "app" records below.
		level.actors[4] = MovingActor.create("/bar.o", 144, 270, "bar3", true, 0, false, 0, 0, true);

		level.actors[5] = MovingActor.create("/bout.o", 121, 286, "Copie de ", true, 0, false, 0, 0, true);

		// Actors 6 and 7 are the only ones in this level created with false as the fifth argument.
		// Their labels, "br01" and "br02", are the labels of the "br011"/"br012" records and of
		// the "br02" record.
		level.actors[6] = MovingActor.create("/br0.o", 170, 286, "br01", false, 0, false, 27, 0, true);

		level.actors[7] = MovingActor.create("/br0.o", 171, 281, "br02", false, 0, false, 0, 0, true);

		// The three "/o9.o" actors sit at (15, 82), (28, 52) and (19, 23), all with x under 30.
		level.actors[8] = MovingActor.create("/o9.o", 15, 82, "Copie de ", true, 0, false, 0, 0, true);

		level.actors[9] = MovingActor.create("/o9.o", 28, 52, "Copie de ", true, 0, false, 0, 0, true);
		
		level.actors[10] = MovingActor.create("/o9.o", 19, 23, "Copie de ", true, 0, false, 0, 0, true);
		
		// Every zone in both levels is created with false as its third argument. Its point list
		// starts at (0, 0) and holds three to six points in all.
		level.zones = new Zone[17];
		
		// The first level's zones 0, 1 and 2 reappear as zones 0, 1 and 2 of the second level.
		// Zone 0 differs only in its second point: (17, -9) here, (3, -12) there.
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

		// Same origin and points as zone 5 of the second level. Zone 5 here likewise matches that
		// level's zone 7, and zone 6 matches its zone 11.
		level.zones[3] = new Zone(333, 114, false);
		level.zones[3].contents.addElement(new Point(0, 0));
		level.zones[3].contents.addElement(new Point(-16, 1));
		level.zones[3].contents.addElement(new Point(-35, 10));
		level.zones[3].contents.addElement(new Point(-52, 20));
		level.zones[3].contents.addElement(new Point(-52, 44));

		level.zones[4] = new Zone(383, 113, false);
		level.zones[4].contents.addElement(new Point(0, 0));
		level.zones[4].contents.addElement(new Point(30, 6));
		level.zones[4].contents.addElement(new Point(57, 20));
		level.zones[4].contents.addElement(new Point(57, 45));
		level.zones[4].contents.addElement(new Point(-102, 45));

		level.zones[5] = new Zone(384, 58, false);
		level.zones[5].contents.addElement(new Point(0, 0));
		level.zones[5].contents.addElement(new Point(45, 5));
		level.zones[5].contents.addElement(new Point(0, 5));

		level.zones[6] = new Zone(463, 191, false);
		level.zones[6].contents.addElement(new Point(0, 0));
		level.zones[6].contents.addElement(new Point(0, 17));
		level.zones[6].contents.addElement(new Point(151, 17));
		level.zones[6].contents.addElement(new Point(151, 0));

		// Its origin differs from the second level's zone 12 at (576, 223), yet adding each later
		// offset to the origin gives the same sums there: 578 - 18 = 560 and 224 - 14 = 210, the
		// same as 576 - 16 and 223 - 13.
		level.zones[7] = new Zone(578, 224, false);
		level.zones[7].contents.addElement(new Point(0, 0));
		level.zones[7].contents.addElement(new Point(-18, -14));
		level.zones[7].contents.addElement(new Point(-20, -8));

		level.zones[8] = new Zone(291, 209, false);
		level.zones[8].contents.addElement(new Point(0, 0));
		level.zones[8].contents.addElement(new Point(0, 8));
		level.zones[8].contents.addElement(new Point(14, 11));
		level.zones[8].contents.addElement(new Point(27, 7));
		level.zones[8].contents.addElement(new Point(27, 0));

		// Adding offsets to the origin reaches y 97 + 222 = 319. The second level's zone 14 starts
		// at y 98 and ends at 98 + 221, the same 319.
		level.zones[9] = new Zone(0, 97, false);
		level.zones[9].contents.addElement(new Point(0, 0));
		level.zones[9].contents.addElement(new Point(85, 0));
		level.zones[9].contents.addElement(new Point(90, 4));
		level.zones[9].contents.addElement(new Point(94, 11));
		level.zones[9].contents.addElement(new Point(94, 222));
			
		// Zones 10 and 16 are four-point outlines 2 wide and 35 tall, with opposite signs. This
		// one goes from y 291 to 291 - 35 = 256, and zone 16 goes from y 256 to 256 + 35 = 291, so
		// both cover the same y range, at x 384 to 386 and 430 to 432.
		level.zones[10] = new Zone(384, 291, false);
		level.zones[10].contents.addElement(new Point(0, 0));
		level.zones[10].contents.addElement(new Point(0, -35));
		level.zones[10].contents.addElement(new Point(2, -35));
		level.zones[10].contents.addElement(new Point(2, 0));
		
		// Zones 11 and 12 share y 170 and the second point (0, 5). Their third points mirror each
		// other: (-6, 20) here and (5, 20) in zone 12.
		level.zones[11] = new Zone(544, 170, false);
		level.zones[11].contents.addElement(new Point(0, 0));
		level.zones[11].contents.addElement(new Point(0, 5));
		level.zones[11].contents.addElement(new Point(-6, 20));
		
		level.zones[12] = new Zone(512, 170, false);
		level.zones[12].contents.addElement(new Point(0, 0));
		level.zones[12].contents.addElement(new Point(0, 5));
		level.zones[12].contents.addElement(new Point(5, 20));
		
		level.zones[13] = new Zone(337, 1, false);
		level.zones[13].contents.addElement(new Point(0, 0));
		level.zones[13].contents.addElement(new Point(0, 119));
		level.zones[13].contents.addElement(new Point(45, 116));
		level.zones[13].contents.addElement(new Point(46, 0));

		level.zones[14] = new Zone(156, 280, false);
		level.zones[14].contents.addElement(new Point(0, 0));
		level.zones[14].contents.addElement(new Point(5, 1));
		level.zones[14].contents.addElement(new Point(-6, 5));
		
		level.zones[15] = new Zone(385, 287, false);
		level.zones[15].contents.addElement(new Point(0, 0));
		level.zones[15].contents.addElement(new Point(1, -3));
		level.zones[15].contents.addElement(new Point(45, 0));
		
		level.zones[16] = new Zone(432, 256, false);
		level.zones[16].contents.addElement(new Point(0, 0));
		level.zones[16].contents.addElement(new Point(0, 35));
		level.zones[16].contents.addElement(new Point(-2, 35));
		level.zones[16].contents.addElement(new Point(-2, 0));

		// The one top-level link pairs the string "19" with "bar4". The second level allocates a
		// zero-length array here instead of leaving the field null.
		level.links = new EventLink[1];
		level.links[0] =  new EventLink("19", "bar4");
		
		level.startX = 630;
		level.startY = 290;
		
		// The heading is 2 here and 0 in the second level.
		level.startHeading = 2;
		
		// Each record below follows the same steps. It is created, index is set and copied into
		// count, label is set, enabled is cleared, header is set, the record is put into records
		// under that header, and one Property is appended. Because the put comes before the
		// append, this relies on records keeping the record object it is given rather than a copy.
		// Headers must stay unique within a level, since each is a put key; the ten here are.
		SaveRecord record;

		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		// No sprite, actor or pending link in this level uses "eau".
		record.label = "eau";
		record.enabled = false;
		record.header = "eau";
		level.records.put(record.header, record);
		Property property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);		

		record = new SaveRecord();
		// "disp" and "app" both carry the label "bar3" but opposite presence values, "false" and
		// "true", with index 100 and 120.
		record.index = 100;
		record.count = record.index;
		record.label = "bar3";
		record.enabled = false;
		record.header = "disp";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);		
		
		record = new SaveRecord();
		record.index = 120;
		record.count = record.index;
		record.label = "bar3";
		record.enabled = false;
		record.header = "app";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "true";
		property.extra = "";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		// "rev" and "att" both carry the label "att", with index 100 and 101.
		record.index = 100;
		record.count = record.index;
		record.label = "att";
		record.enabled = false;
		record.header = "rev";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "reveil";
		property.value = "true";
		property.extra = "";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		record.index = 101;
		record.count = record.index;
		record.label = "att";
		record.enabled = false;
		record.header = "att";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "uneforce";
		// Numbers are stored as text: the value "20" and the extra "-60" stay strings, as "true"
		// and "false" do in the presence properties.
		property.value = "20";
		property.extra = "-60";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		// "br011" and "br012" both carry the label "br01", actors[6]. The first sets presence
		// "true" with index 0, and the second sets "false" with index 100.
		record.index = 0;
		record.count = record.index;
		record.label = "br01";
		record.enabled = false;
		record.header = "br011";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "true";
		property.extra = "";
		record.items.addElement(property);							

		record = new SaveRecord();
		record.index = 100;
		record.count = record.index;
		record.label = "br01";
		record.enabled = false;
		record.header = "br012";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);							

		record = new SaveRecord();
		// The string "bar4" is at once an actor label, a link source, a record label and a record
		// header, so it must change in all four places together.
		record.index = 0;
		record.count = record.index;
		record.label = "bar4";
		record.enabled = false;
		record.header = "bar4";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);							

		record = new SaveRecord();
		record.index = 100;
		record.count = record.index;
		record.label = "br02";
		record.enabled = false;
		record.header = "br02";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "true";
		property.extra = "";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		// Carries the label "fle", sprites[8].
		record.index = 0;
		record.count = record.index;
		record.label = "fle";
		record.enabled = false;
		record.header = "dis_fle";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);			
		
		// The caller gets a LevelConfig that no other object holds here.
		return level;
	}
	
	/**
	 * Returns the second level, on the same map, with lower silver and gold times than the first
	 * (60000 and 40000 against 70000 and 50000). Every slot is filled again: 9 sprites, 7 actors
	 * and 16 zones. links has length zero, so a loop over it runs no iterations.
	 */
	public static LevelConfig createLevelTwo() {
		LevelConfig level = new LevelConfig();
		level.map = ResourceLoader.load("/cui.tmx");
		level.bordered = true;
		level.bronzeTime = 90000;
		level.silverTime = 60000;
		level.goldTime = 40000;
		
		level.sprites = new GameSprite[9];
		// The only sprite in either level with -100 as its fifth argument. Its label "pre" is the
		// label of the "dis_pre" record.
		level.sprites[0] = GameSprite.createSprite("/pre.e", 331, 201, 0, -100, "pre", true);
		level.sprites[1] = GameSprite.createSprite("/air1.e", 496, 32, 0, 0, "ata", true);
		level.sprites[2] = GameSprite.createSprite("/roug.e", 394, 152, 0, 0, "Copie de ", true);
		level.sprites[3] = GameSprite.createSprite("/fle_d.e", 228, 197, 0, 0, "fle1", true);
		level.sprites[4] = GameSprite.createSprite("/fle_d.e", 297, 197, 0, 0, "fle2", true);
		// The only sprite in either level created with false as its last argument. The "app_fle3"
		// and "dis_fle3" records carry its label, with presence "true" and then "false".
		level.sprites[5] = GameSprite.createSprite("/fle_d.e", 396, 25, 0, 0, "fle3", false);
		// The three "/fla.e" sprites share y 283, with x 12 apart: 397, 409, 421.
		level.sprites[6] = GameSprite.createSprite("/fla.e", 397, 283, 0, 0, "Copie de ", true);
		level.sprites[7] = GameSprite.createSprite("/fla.e", 409, 283, 0, 0, "Copie de ", true);
		level.sprites[8] = GameSprite.createSprite("/fla.e", 421, 283, 0, 0, "Copie de ", true);
		
		// Seven slots. playerIndex 0 selects the "att" actor in slot 0.
		level.actors = new MovingActor[7];
		level.playerIndex = 0;
		
		// Placed at x 496, the same x as the "ata" sprite, 11 away in y (43 against 32).
		level.actors[0] = MovingActor.create("/at1.o", 496, 43, "att", true, 0, false, 0, 0, true);
		
		// Its label "con" is the source string in actors[3]'s links. Its own six links cover the
		// headers "ouvhotte", "dis_fle1", "dis_fle2", "dis_pre", "app_fle3" and "dis_fle3".
		level.actors[1] = MovingActor.create("/o9.o", 259, 199, "con", true, 0, false, 0, 0, true);
		// Links here come from two sources: "bar", which is actors[3]'s label, and "helico", which
		// stands for the helicopter itself.
		level.actors[1].pending.addElement(new EventLink("bar","ouvhotte"));
		level.actors[1].pending.addElement(new EventLink("bar","dis_fle1"));
		level.actors[1].pending.addElement(new EventLink("bar","dis_fle2"));
		level.actors[1].pending.addElement(new EventLink("bar","dis_pre"));
		level.actors[1].pending.addElement(new EventLink("helico","app_fle3"));
		level.actors[1].pending.addElement(new EventLink("helico","dis_fle3"));
		
		// "con2" is the label of the "cub" and "rev" records, which actors[3]'s links name.
		level.actors[2] = MovingActor.create("/o9.o", 360, 104, "con2", true, 0, false, 0, 0, true);
	
		level.actors[3] = MovingActor.create("/bar.o", 360, 128, "bar", true, 0, false, 0, 0, true);
		// The two actors name each other. This actor's links come from "con", and actors[1]'s
		// links come from "bar". The "disp" record reached here carries the label "con".
		level.actors[3].pending.addElement(new EventLink("con","disp"));
		level.actors[3].pending.addElement(new EventLink("con","rev"));
		level.actors[3].pending.addElement(new EventLink("con","cub"));		
		
		// Three "/o9.o" actors with y 30 apart: 289, 259, 229.
		level.actors[4] = MovingActor.create("/o9.o", 248, 289, "Copie de ", true, 0, false, 0, 0, true);

		level.actors[5] = MovingActor.create("/o9.o", 241, 259, "Copie de ", true, 0, false, 0, 0, true);

		level.actors[6] = MovingActor.create("/o9.o", 252, 229, "Copie de ", true, 0, false, 0, 0, true);

		level.zones = new Zone[16];
		
		level.zones[0] = new Zone(272, 229, false);
		level.zones[0].contents.addElement(new Point(0, 0));
		level.zones[0].contents.addElement(new Point(3, -12));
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

		// Zones 3, 4, 8, 9 and 10 here each have three points and have no counterpart with the
		// same origin in the first level.
		level.zones[3] = new Zone(335, 4, false);
		level.zones[3].contents.addElement(new Point(0, 0));
		level.zones[3].contents.addElement(new Point(19, -1));
		level.zones[3].contents.addElement(new Point(0, 114));

		level.zones[4] = new Zone(384, 114, false);
		level.zones[4].contents.addElement(new Point(0, 0));
		level.zones[4].contents.addElement(new Point(-1, -39));
		level.zones[4].contents.addElement(new Point(0, -54));

		level.zones[5] = new Zone(333, 114, false);
		level.zones[5].contents.addElement(new Point(0, 0));
		level.zones[5].contents.addElement(new Point(-16, 1));
		level.zones[5].contents.addElement(new Point(-35, 10));
		level.zones[5].contents.addElement(new Point(-52, 20));
		level.zones[5].contents.addElement(new Point(-52, 44));

		level.zones[6] = new Zone(383, 113, false);
		level.zones[6].contents.addElement(new Point(0, 0));
		level.zones[6].contents.addElement(new Point(22, 3));
		level.zones[6].contents.addElement(new Point(41, 11));
		level.zones[6].contents.addElement(new Point(57, 20));
		level.zones[6].contents.addElement(new Point(57, 45));

		level.zones[7] = new Zone(384, 58, false);
		level.zones[7].contents.addElement(new Point(0, 0));
		level.zones[7].contents.addElement(new Point(45, 5));
		level.zones[7].contents.addElement(new Point(0, 5));

		level.zones[8] = new Zone(385, 259, false);
		level.zones[8].contents.addElement(new Point(0, 0));
		level.zones[8].contents.addElement(new Point(0, 33));
		level.zones[8].contents.addElement(new Point(1, 32));

		level.zones[9] = new Zone(431, 258, false);
		level.zones[9].contents.addElement(new Point(0, 0));
		level.zones[9].contents.addElement(new Point(-1, 29));
		level.zones[9].contents.addElement(new Point(-1, 1));

		// The -53 offsets bring the outline to y 53 - 53 = 0.
		level.zones[10] = new Zone(543, 53, false);
		level.zones[10].contents.addElement(new Point(0, 0));
		level.zones[10].contents.addElement(new Point(95, -53));
		level.zones[10].contents.addElement(new Point(0, -53));
		
		level.zones[11] = new Zone(463, 191, false);
		level.zones[11].contents.addElement(new Point(0, 0));
		level.zones[11].contents.addElement(new Point(0, 17));
		level.zones[11].contents.addElement(new Point(151, 17));
		level.zones[11].contents.addElement(new Point(151, 0));

		level.zones[12] = new Zone(576, 223, false);
		level.zones[12].contents.addElement(new Point(0, 0));
		level.zones[12].contents.addElement(new Point(-16, -13));
		level.zones[12].contents.addElement(new Point(-18, -7));

		level.zones[13] = new Zone(291, 211, false);
		level.zones[13].contents.addElement(new Point(0, 0));
		level.zones[13].contents.addElement(new Point(-19, 4));
		level.zones[13].contents.addElement(new Point(14, 9));
		level.zones[13].contents.addElement(new Point(27, 5));
		level.zones[13].contents.addElement(new Point(27, -2));

		level.zones[14] = new Zone(0, 98, false);
		level.zones[14].contents.addElement(new Point(0, 0));
		level.zones[14].contents.addElement(new Point(85, 0));
		level.zones[14].contents.addElement(new Point(90, 3));
		level.zones[14].contents.addElement(new Point(94, 10));
		level.zones[14].contents.addElement(new Point(94, 221));
			
		level.zones[15] = new Zone(385, 287, false);
		level.zones[15].contents.addElement(new Point(0, 0));
		level.zones[15].contents.addElement(new Point(45, 0));
		level.zones[15].contents.addElement(new Point(24, 8));

		
		// A zero-length array, not null.
		level.links = new EventLink[0];
		
		// This level starts at (30, 87) where the first level starts at (630, 290).
		level.startX = 30;
		level.startY = 87;
		
		// The heading is 0 here, against 2 in the first level.
		level.startHeading = 0;
		
		SaveRecord record;

		record = new SaveRecord();
		record.index = 1;
		record.count = record.index;
		record.label = "bar";
		record.enabled = false;
		// The header "ouvhotte" is the first pending link of actors[1], with "bar" as its source.
		record.header = "ouvhotte";
		level.records.put(record.header, record);
		Property property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);	
		
		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		record.label = "con2";
		record.enabled = false;
		// The extra "-1000" and the value "10" are kept as strings, like the first level's
		// "uneforce" pair.
		record.header = "cub";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "uneforce";
		property.value = "10";
		property.extra = "-1000";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		record.index = 1;
		record.count = record.index;
		// The first level also uses the header "disp", but with the label "bar3". Each level has
		// its own records, so the same key maps to different records.
		record.label = "con";
		record.enabled = false;
		record.header = "disp";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		record.label = "con2";
		record.enabled = false;
		record.header = "rev";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "reveil";
		property.value = "";
		property.extra = "";
		record.items.addElement(property);							
		
		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		// The three "helico" records, "hef1", "hef2" and "hef3", have index 0, 100 and 104. No
		// pending link in this file names their headers.
		record.label = "helico";
		record.enabled = false;
		record.header = "hef1";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "effetSpecial";
		property.value = "/fum.png";
		// The extra holds two numbers in one comma-separated string, "35,16", and the next record
		// uses "32,32".
		property.extra = "35,16";
		record.items.addElement(property);			
		
		record = new SaveRecord();
		record.index = 100;
		record.count = record.index;
		record.label = "helico";
		record.enabled = false;
		record.header = "hef2";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "effetSpecial";
		property.value = "/boum.png";
		property.extra = "32,32";
		record.items.addElement(property);			
		
		record = new SaveRecord();
		record.index = 104;
		record.count = record.index;
		record.label = "helico";
		record.enabled = false;
		record.header = "hef3";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "gameover";
		property.value = "";
		property.extra = "";
		record.items.addElement(property);			
		
		// "dis_fle1", "dis_fle2" and "dis_pre" all have index 0 and presence "false". The pending
		// links that name them all come from "bar".
		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		record.label = "fle1";
		record.enabled = false;
		record.header = "dis_fle1";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);	

		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		record.label = "fle2";
		record.enabled = false;
		record.header = "dis_fle2";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);	

		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		record.label = "pre";
		record.enabled = false;
		record.header = "dis_pre";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);			

		// "app_fle3" and "dis_fle3" both target "fle3", with index 0 and 100, and are reached
		// through links whose source is "helico".
		record = new SaveRecord();
		record.index = 0;
		record.count = record.index;
		record.label = "fle3";
		record.enabled = false;
		record.header = "app_fle3";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "true";
		property.extra = "";
		record.items.addElement(property);			
		
		record = new SaveRecord();
		record.index = 100;
		record.count = record.index;
		record.label = "fle3";
		record.enabled = false;
		record.header = "dis_fle3";
		level.records.put(record.header, record);
		property = new Property();
		property.name = "presence";
		property.value = "false";
		property.extra = "";
		record.items.addElement(property);			
		
		// Twelve distinct headers end up in records for this level.
		return level;
	}
	
}
