/*
 * Derives a few numbers from a Point array and builds four hard-coded LevelConfig objects. The
 * vertex constructor stores the array first. When its flag is true, it walks each edge from the
 * last vertex round to the first, summing absolute cross values into doubleArea and shifted
 * cross-times-dot terms into inertia, and then sets bounds to a square around the origin. When the
 * flag is false, both sums stay 0 and bounds becomes the min/max box of the vertices joined with
 * (0, 0). Each static builder creates a new LevelConfig, loads its map, sets three time
 * thresholds, fills fixed-size sprite, actor, zone and link arrays through one running index, sets
 * the start values and stores records keyed by header. No static state is shared, so each call
 * returns newly built objects.
 */
package com.alneren.microcopter;

/**
 * The four fields are public and written directly. Nothing in this class recomputes doubleArea,
 * inertia or bounds after construction, so code that later swaps the vertices array or moves its
 * points leaves those three values describing the old shape unless it builds a new one.
 */
public final class PolygonShape
{
    /**
     * Leaves every field at its Java default: vertices and bounds null, doubleArea and inertia 0.
     * Reading bounds[0] or vertices.length on such a shape throws a NullPointerException until
     * those fields are assigned.
     */
    public PolygonShape()
    {
    }

    /**
     * A null array always ends in a NullPointerException. With flag true it fails at the first
     * length check; with flag false it fails at the min/max loop. A null element fails at the
     * first method call made on it. With flag true and zero or one vertex, no edge is walked, so
     * both sums stay 0 and bounds is only the 2048 margin square.
     */
    public PolygonShape(Point[] vertices, boolean flag)
    {
        // Only the array reference is kept, not a copy, so from here on the caller and this shape
        // share the same array and the same Point objects.
        this.vertices = vertices;
        // Applies only with flag true and exactly two vertices that are exact opposites through
        // the origin, for example (100, 40) and (-100, -40). The first of them then gets
        // addXY(512, 512) before any sum or bound is computed, so every loop below sees the
        // changed point. (300, -7) and (-300, 8) do not match, because the y values are not exact
        // negatives.
        if(flag && this.vertices.length == 2 && this.vertices[0].x == -this.vertices[1].x && this.vertices[0].y == -this.vertices[1].y)
            this.vertices[0].addXY(512, 512);

        // Set before the flag test so both sums read 0 whenever the edge walk below does not run,
        // which happens when the flag is false or there are fewer than two vertices.
        inertia = 0L;
        doubleArea = 0L;

        // Two vertices are enough to enter. The walk then visits the pair (1, 0) and then the pair
        // (0, 1), so the same two points contribute twice, once in each order.
        if(flag && this.vertices.length > 1)
        {
            // walk every edge (i is the previous vertex, j the current one)
            int i = this.vertices.length - 1;

            // Starting i at the last index makes the first pass the closing edge from the last
            // vertex to vertex 0. That way n vertices give exactly n edges with no special case
            // for wrap-around. For three vertices the pairs are (2, 0), (0, 1), (1, 2).
            for(int j = 0; j < this.vertices.length; j++)
            {
                long l = this.vertices[i].cross(this.vertices[j]);
                // Dropping the sign means each edge adds a non-negative amount to doubleArea
                // whatever order its two vertices come in. A cross value of -6 adds 6, just as 6
                // would.
                if(l < 0L)
                    l = -l;

                // Adds three dot calls on the edge's two vertices: previous with itself, previous
                // with current, and current with itself. If they return 100, 40 and 25, l1 is 165.
                long l1 = 
                this.vertices[i].dot(this.vertices[i]) + 
                this.vertices[i].dot(this.vertices[j]) + 
                this.vertices[j].dot(this.vertices[j]);

                // Multiplication binds tighter than the shift, so this is (l * l1) >> 10. The
                // product is divided by 1024, rounded down, for each edge before it is added. With
                // l = 6 and l1 = 165 the product 990 adds 0; with l = 20 it is 3300 and adds 3.
                // Because the shift is applied per edge, a small edge can add nothing to inertia
                // while still adding its full l to doubleArea.
                inertia += l * l1 >> 10;
                doubleArea += l;

                // The current vertex becomes the previous one for the next edge. Without this step
                // every edge would be paired with the last vertex.
                i = j;
            }

        }

        // Allocated on both paths. The zeros written on the next line are the starting minimum and
        // maximum for the flag-false loop, so that box always reaches to (0, 0) whatever the
        // vertices are.
        bounds = new int[4];
        bounds[3] = bounds[2] = bounds[1] = bounds[0] = 0;

        // With the flag set, bounds ignores the actual x and y ranges. It uses the approxLength of
        // the farthest vertex instead, giving the same extent on all four sides.
        if(flag)
        {
            // square bounds around the origin, sized by the farthest vertex plus a margin
            int k = 0;

            // k starts at 0 and only grows, so an empty array leaves it at 0 and the bounds end up
            // as the bare 2048 margin.
            for(int l1 = 0; l1 < vertices.length; l1++)
            {
                int i1 = vertices[l1].approxLength();
                if(k < i1)
                    k = i1;
            }

            // The chain is evaluated right to left. First k += 2048, then that value goes into
            // bounds[2] and bounds[3], and its negation into bounds[1] and bounds[0]. With a
            // largest approxLength of 3000, k becomes 5048 and bounds is {-5048, -5048, 5048,
            // 5048}; with no vertices it is {-2048, -2048, 2048, 2048}.
            bounds[0] =
                bounds[1]
                    = -(
                        bounds[3]
                            = bounds[2] = k += 2048
                                        )
                ;

            // Returning here keeps the min/max loop below from overwriting the square.
            return;
        }

        // bounds holds min x, min y, max x, max y in that order. Vertices (10, 5) and (30, -4)
        // give {0, -4, 30, 5}: min x stays at its starting 0 even though no vertex has x = 0. An
        // empty array leaves all four at 0.
        for(int k = 0; k < vertices.length; k++)
        {
            bounds[0] = bounds[0] < vertices[k].x ? bounds[0] : vertices[k].x;
            bounds[1] = bounds[1] < vertices[k].y ? bounds[1] : vertices[k].y;
            bounds[2] = bounds[2] > vertices[k].x ? bounds[2] : vertices[k].x;
            bounds[3] = bounds[3] > vertices[k].y ? bounds[3] : vertices[k].y;
        }

    }

    /**
     * Builds the first level from scratch on each call. Every array below is sized to the exact
     * number of writes made through the running index i. Adding an entry without raising the size
     * throws ArrayIndexOutOfBoundsException at the extra i++, and removing one leaves a null slot
     * at the end of the array.
     */
    public static LevelConfig buildFirstLevel()
    {
        LevelConfig levelconfig = new LevelConfig();

        // Loaded on every call. buildThirdLevel loads the same "/jar.tmx" path.
        levelconfig.map       = ResourceLoader.load("/jar.tmx");
        // All four builders set bordered to false.
        levelconfig.bordered     = false;
        // 0x2bf20 is 180000, 0x1d4c0 is 120000 and 0xea60 is 60000. Bronze is larger than silver,
        // and silver is larger than gold. The second level has the same ordering.
        levelconfig.bronzeTime = 0x2bf20L;
        levelconfig.silverTime = 0x1d4c0L;
        levelconfig.goldTime   = 0xea60L;

        // 41 slots: one "/air1.e", one "/gout.e" and 39 "/gou.e" sprites, matching the create
        // calls below one for one.
        levelconfig.sprites = new GameSprite[41];

        // i is the single write cursor for every array in this method. It is reset to 0 before
        // each new array rather than declared again.
        int i = 0;
        // The only sprite in this level created with false as the last argument. Its label "air"
        // is also the label of the record with header "app_ata" further down.
        levelconfig.sprites[i++] = GameSprite.createSprite("/air1.e", 101, 305, 0, 0, "air", false);
        // Its label "e" is the label carried by the record with header "dise" below.
        levelconfig.sprites[i++] = GameSprite.createSprite("/gout.e", 97, 299, -10, -10, "e", true);
        // Every "/gou.e" sprite shares the label "Copie de ", so the label alone does not tell
        // these sprites apart; they differ only in their four integer arguments.
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 142, 29, -5, 5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 175, 29, -5, 5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 210, 27, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 239, 73, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 243, 27, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 143, 76, -2, 5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 177, 75, -5, 5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 209, 74, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 273, 75, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 276, 28, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 307, 28, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 307, 74, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 339, 28, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 340, 77, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 374, 73, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 588, 77, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 573, 163, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 633, 204, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 619, 74, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 616, 30, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 411, 25, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 574, 206, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 375, 25, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 583, 30, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 409, 74, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 447, 82, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 449, 27, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 482, 79, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 480, 26, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 513, 26, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 519, 76, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 553, 74, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 547, 29, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 556, 118, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 589, 118, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 621, 120, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 604, 203, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 602, 159, 0, 10, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou.e", 624, 158, 0, 10, "Copie de ", true);

        // Sized to the five create calls below. Reordering the actor writes changes which actor
        // index 0 names.
        levelconfig.actors = new MovingActor[5];
        // playerIndex 0 points at the first actor written, the "att" actor.
        levelconfig.playerIndex = 0;
        i = 0;
        
        levelconfig.actors[i++] = MovingActor.create("/at1.o", 100, 314, "att", true, 0, false, 0, 0, true);
        // Addressed by the literal index 0 rather than by i - 1, so this line stays correct only
        // while the "att" actor is written first. The second string "dis_bar" is the header of a
        // record added later in this method.
        levelconfig.actors[0].pending.addElement(new EventLink("bar", "dis_bar"));

        // The three links below name "cnt", which is the label of the "/bar2.o" actor created
        // next, together with "dise", "dis3" and "app_ata", the headers of records added at the
        // end. actors[1] is again a literal index tied to this write order.
        levelconfig.actors[i++] = MovingActor.create("/ten.o", 52, 310, "bal2", true, 0, false, 0, 0, true);
        levelconfig.actors[1].pending.addElement(new EventLink("cnt", "dise"));
        levelconfig.actors[1].pending.addElement(new EventLink("cnt", "dis3"));
        levelconfig.actors[1].pending.addElement(new EventLink("cnt", "app_ata"));

        // Unlike the first two actors, this one and the next two pass a non-zero ninth argument
        // (90, 107 and 36) and get no links.
        levelconfig.actors[i++] = MovingActor.create("/bar2.o", 121, 134, "cnt", true, 0, false, 90, 0, true);

        levelconfig.actors[i++] = MovingActor.create("/br80.o", 106, 181, "Copie de ", true, 0, false, 107, 0, true);

        // The only actor in this level with false as its fifth argument. Its label "bar" is also
        // the label of the "dis_bar" record.
        levelconfig.actors[i++] = MovingActor.create("/br20.o", 107, 212, "bar", false, 0, false, 36, 0, true);

        // 21 zones at indices 0 to 20. As with the actors, each contents call uses a literal index
        // that must equal the slot the preceding i++ wrote, so inserting a zone means renumbering
        // every later literal.
        levelconfig.zones = new Zone[21];

        i = 0;
        // Every zone in the four builders is constructed with false as its third argument. Each
        // gets a point list that starts at (0, 0), followed by two to nine more points.
        levelconfig.zones[i++] = new Zone(0, 82, false);
        levelconfig.zones[0].contents.addElement(new Point(0, 0));
        // This level's zone 0 goes to (14, -79). buildThirdLevel's zone 0 has the same start but
        // uses (14, 0) for this point.
        levelconfig.zones[0].contents.addElement(new Point(14, -79));
        levelconfig.zones[0].contents.addElement(new Point(14, 237));
        levelconfig.zones[0].contents.addElement(new Point(0, 237));

        levelconfig.zones[i++] = new Zone(85, 223, false);
        levelconfig.zones[1].contents.addElement(new Point(0, 0));
        // Zone 1 here is a 7 by 7 square of points. The second level reuses the start (85, 223)
        // but stretches the points out to x = -85.
        levelconfig.zones[1].contents.addElement(new Point(-7, 0));
        levelconfig.zones[1].contents.addElement(new Point(-7, -7));
        levelconfig.zones[1].contents.addElement(new Point(0, -7));

        levelconfig.zones[i++] = new Zone(78, 223, false);
        levelconfig.zones[2].contents.addElement(new Point(0, 0));
        // A three-point list whose x values differ by at most 1. The second level has the same
        // zone 2 point for point.
        levelconfig.zones[2].contents.addElement(new Point(-1, 95));
        levelconfig.zones[2].contents.addElement(new Point(0, 95));

        levelconfig.zones[i++] = new Zone(113, 150, false);
        levelconfig.zones[3].contents.addElement(new Point(0, 0));
        levelconfig.zones[3].contents.addElement(new Point(0, -30));
        levelconfig.zones[3].contents.addElement(new Point(17, -15));
        levelconfig.zones[3].contents.addElement(new Point(17, 0));

        levelconfig.zones[i++] = new Zone(108, 275, false);
        levelconfig.zones[4].contents.addElement(new Point(0, 0));
        levelconfig.zones[4].contents.addElement(new Point(0, 12));
        levelconfig.zones[4].contents.addElement(new Point(31, 12));
        levelconfig.zones[4].contents.addElement(new Point(10, -7));

        levelconfig.zones[i++] = new Zone(96, 97, false);
        levelconfig.zones[5].contents.addElement(new Point(0, 0));
        levelconfig.zones[5].contents.addElement(new Point(0, 13));
        levelconfig.zones[5].contents.addElement(new Point(16, 23));

        // Zones 6 to 11 here reappear with an identical start and points as zones 5 to 10 of the
        // second and third levels. Each builder creates its own objects, so editing one copy
        // changes only that level.
        levelconfig.zones[i++] = new Zone(567, 230, false);
        levelconfig.zones[6].contents.addElement(new Point(0, 0));
        levelconfig.zones[6].contents.addElement(new Point(0, 9));
        levelconfig.zones[6].contents.addElement(new Point(41, 9));
        levelconfig.zones[6].contents.addElement(new Point(41, 0));

        levelconfig.zones[i++] = new Zone(440, 268, false);
        levelconfig.zones[7].contents.addElement(new Point(0, 0));
        levelconfig.zones[7].contents.addElement(new Point(5, 6));
        levelconfig.zones[7].contents.addElement(new Point(-40, 6));
        levelconfig.zones[7].contents.addElement(new Point(-46, 0));

        levelconfig.zones[i++] = new Zone(500, 240, false);
        levelconfig.zones[8].contents.addElement(new Point(0, 0));
        levelconfig.zones[8].contents.addElement(new Point(8, 0));
        levelconfig.zones[8].contents.addElement(new Point(8, 48));
        levelconfig.zones[8].contents.addElement(new Point(0, 48));

        levelconfig.zones[i++] = new Zone(386, 210, false);
        levelconfig.zones[9].contents.addElement(new Point(0, 0));
        levelconfig.zones[9].contents.addElement(new Point(5, 0));
        levelconfig.zones[9].contents.addElement(new Point(12, 58));
        levelconfig.zones[9].contents.addElement(new Point(8, 58));

        levelconfig.zones[i++] = new Zone(598, 319, false);
        levelconfig.zones[10].contents.addElement(new Point(0, 0));
        levelconfig.zones[10].contents.addElement(new Point(0, -59));
        levelconfig.zones[10].contents.addElement(new Point(41, -59));

        levelconfig.zones[i++] = new Zone(0, 319, false);
        // The widest list in this level: three points spanning 639 in x and only 1 in y.
        levelconfig.zones[11].contents.addElement(new Point(0, 0));
        levelconfig.zones[11].contents.addElement(new Point(310, 1));
        levelconfig.zones[11].contents.addElement(new Point(639, 0));

        // All points after the first lie at or left of the start, reaching x = -151.
        levelconfig.zones[i++] = new Zone(368, 116, false);
        levelconfig.zones[12].contents.addElement(new Point(0, 0));
        levelconfig.zones[12].contents.addElement(new Point(0, 34));
        levelconfig.zones[12].contents.addElement(new Point(-67, 48));
        levelconfig.zones[12].contents.addElement(new Point(-151, -1));

        // Same start and four of five points as the third level's zone 14. Only the second point
        // differs: (63, 0) here against (134, 0) there.
        levelconfig.zones[i++] = new Zone(113, 220, false);
        levelconfig.zones[13].contents.addElement(new Point(0, 0));
        levelconfig.zones[13].contents.addElement(new Point(63, 0));
        levelconfig.zones[13].contents.addElement(new Point(134, 97));
        levelconfig.zones[13].contents.addElement(new Point(15, 97));
        levelconfig.zones[13].contents.addElement(new Point(0, 47));

        levelconfig.zones[i++] = new Zone(464, 229, false);
        levelconfig.zones[14].contents.addElement(new Point(0, 0));
        levelconfig.zones[14].contents.addElement(new Point(1, 6));
        levelconfig.zones[14].contents.addElement(new Point(12, 10));
        levelconfig.zones[14].contents.addElement(new Point(68, 10));
        levelconfig.zones[14].contents.addElement(new Point(79, 8));
        levelconfig.zones[14].contents.addElement(new Point(79, 0));

        levelconfig.zones[i++] = new Zone(587, 260, false);
        levelconfig.zones[15].contents.addElement(new Point(0, 0));
        levelconfig.zones[15].contents.addElement(new Point(0, 8));
        levelconfig.zones[15].contents.addElement(new Point(15, 16));
        levelconfig.zones[15].contents.addElement(new Point(32, 0));

        levelconfig.zones[i++] = new Zone(599, 224, false);
        levelconfig.zones[16].contents.addElement(new Point(0, 0));
        levelconfig.zones[16].contents.addElement(new Point(0, 44));
        levelconfig.zones[16].contents.addElement(new Point(8, 44));
        levelconfig.zones[16].contents.addElement(new Point(8, 0));

        levelconfig.zones[i++] = new Zone(131, 109, false);
        levelconfig.zones[17].contents.addElement(new Point(0, 0));
        levelconfig.zones[17].contents.addElement(new Point(399, 0));
        levelconfig.zones[17].contents.addElement(new Point(404, 5));
        levelconfig.zones[17].contents.addElement(new Point(-8, 26));

        levelconfig.zones[i++] = new Zone(532, 112, false);
        levelconfig.zones[18].contents.addElement(new Point(0, 0));
        levelconfig.zones[18].contents.addElement(new Point(0, 207));
        levelconfig.zones[18].contents.addElement(new Point(11, 60));

        levelconfig.zones[i++] = new Zone(14, 17, false);
        levelconfig.zones[19].contents.addElement(new Point(0, 0));
        levelconfig.zones[19].contents.addElement(new Point(149, -13));
        levelconfig.zones[19].contents.addElement(new Point(97, -16));

        levelconfig.zones[i++] = new Zone(163, 4, false);
        levelconfig.zones[20].contents.addElement(new Point(0, 0));
        levelconfig.zones[20].contents.addElement(new Point(1, 111));
        levelconfig.zones[20].contents.addElement(new Point(20, 48));

        // Exactly one link, written at index 0. The second, third and fourth levels use
        // an empty array instead.
        levelconfig.links = new EventLink[1];

        i = 0;
        // The link pairs "3" with "Copie de ", a label that many sprites in this level share.
        levelconfig.links[i++] = new EventLink("3", "Copie de ");

        levelconfig.startX       = 500;
        levelconfig.startY       = 214;
        // startHeading is 2 only in this level; the other three builders use 0.
        levelconfig.startHeading = 2;

        // Both variables are reused for every record. Each record gets a new SaveRecord and a new
        // Property, so no two records share an object.
        SaveRecord saverecord;
        Property   property;

        // Each record follows the same steps: set index, copy it into count, set label, enabled
        // and header, store it in records under its header, then append one Property. The property
        // is appended after the put, to the same object that was stored.
        saverecord = new SaveRecord();
        saverecord.index    = 0;
        // count is written with the value just put into index, so the two start equal. Here both
        // are 0, as in every record of this level.
        saverecord.count    = saverecord.index;
        saverecord.label    = "bal2";
        saverecord.enabled  = false;
        saverecord.header   = "dis3";

        // The key is the header. The headers in this level are exactly the second strings of the
        // actor links above: "dis3", "dise", "dis_bar" and "app_ata".
        levelconfig.records.put(saverecord.header, saverecord);

        // value is the string "false" or "true", not a boolean. extra is empty for every
        // "presence" property in the four builders.
        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 0;
        saverecord.count    = saverecord.index;
        saverecord.label    = "e";
        saverecord.enabled  = false;
        saverecord.header   = "dise";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 0;
        saverecord.count    = saverecord.index;
        saverecord.label    = "bar";
        saverecord.enabled  = false;
        saverecord.header   = "dis_bar";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 0;
        saverecord.count    = saverecord.index;
        saverecord.label    = "air";
        saverecord.enabled  = false;
        saverecord.header   = "app_ata";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        // Of this level's four records, only "app_ata" sets presence to "true".
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        // Each call returns a new LevelConfig holding newly created sprite, actor, zone, link and
        // record objects.
        return levelconfig;
    }

    /**
     * Follows the same order as the first level, but after each i++ it reaches the entry just
     * written through i - 1. Links therefore stay attached to the right sprite or actor when
     * entries are inserted or moved, as long as each link line stays right after its create line.
     */
    public static LevelConfig buildSecondLevel()
    {
        LevelConfig levelconfig = new LevelConfig();

        // The only builder that loads "/jar2.tmx".
        levelconfig.map       = ResourceLoader.load("/jar2.tmx");
        levelconfig.bordered     = false;
        // 0x15f90 is 90000, 0x9c40 is 40000 and 0x7530 is 30000.
        levelconfig.bronzeTime = 0x15f90L;
        levelconfig.silverTime = 0x9c40L;
        levelconfig.goldTime   = 0x7530L;

        // 47 slots: one "/air1.e", 40 "/gou2.e", five "/fla.e" and one "/gout.e", in that write
        // order.
        levelconfig.sprites = new GameSprite[47];
        int i = 0;

        // Same resource and "air" label as the first level's first sprite, but with true as the
        // last argument. In this level every sprite passes true except the five "/fla.e" ones.
        levelconfig.sprites[i++] = GameSprite.createSprite("/air1.e", 584, 222, 0, 0, "air", true);
        // "/gou2.e" is used here instead of "/gou.e", and its two small integers vary per sprite
        // between -5 and 7.
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 133, 25, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 166, 24, -1, -1, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 230, 68, 2, -3, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 229, 23, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 134, 72, 2, -1, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 167, 72, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 261, 69, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 261, 23, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 328, 23, -1, 4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 328, 66, -1, 3, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 198, 24, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 198, 70, -1, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 296, 23, 3, -1, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 294, 67, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 359, 17, -5, 6, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 360, 65, -4, -2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 427, 73, -5, 3, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 553, 25, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 618, 51, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 459, 73, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 617, 92, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 393, 72, -5, 4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 581, 150, 0, 4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 617, 136, 0, 7, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 614, 181, -3, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 620, 226, 0, 4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 580, 197, 0, 3, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 392, 26, -3, 4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 426, 26, -4, 1, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 457, 25, 0, -4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 490, 74, 0, -3, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 523, 73, 0, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 488, 24, 5, 5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 521, 23, 0, 4, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 552, 115, 0, 6, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 553, 69, 0, 1, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 585, 25, 0, 3, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 584, 71, 0, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 585, 114, 0, 2, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/gou2.e", 620, 5, 0, 4, "Copie de ", true);
        // The five "/fla.e" sprites are written in the label order fla3, fla4, fla5, fla2, fla1,
        // so a sprite's label number is not its array position. Each gets the same three "helico"
        // links, to "Hef1", "hef2" and "hef3".
        levelconfig.sprites[i++] = GameSprite.createSprite("/fla.e", 517, 89, 0, 0, "fla3", false);
        // i - 1 because the i++ on the previous line has already moved past the sprite just
        // created. Using i here would reach the next slot, which is still null.
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "Hef1"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef2"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef3"));
        levelconfig.sprites[i++] = GameSprite.createSprite("/fla.e", 378, 90, 0, 0, "fla4", false);
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "Hef1"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef2"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef3"));
        levelconfig.sprites[i++] = GameSprite.createSprite("/fla.e", 101, 91, 0, 0, "fla5", false);
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "Hef1"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef2"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef3"));
        levelconfig.sprites[i++] = GameSprite.createSprite("/fla.e", 227, 93, 0, 0, "fla2", false);
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "Hef1"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef2"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef3"));
        levelconfig.sprites[i++] = GameSprite.createSprite("/fla.e", 261, 94, 0, 0, "fla1", false);
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "Hef1"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef2"));
        levelconfig.sprites[i-1].children.addElement(new EventLink("helico", "hef3"));
        // Same "/gout.e" resource as the first level's second sprite, but labelled "Copie de "
        // rather than "e", and written last.
        levelconfig.sprites[i++] = GameSprite.createSprite("/gout.e", 101, 295, 0, -10, "Copie de ", true);

        // Seven actors: the player, five "/ecl.o" actors and one "/bar2.o" actor.
        levelconfig.actors = new MovingActor[7];
        levelconfig.playerIndex = 0;

        i = 0;
        levelconfig.actors[i++] = MovingActor.create("/at1.o", 581, 226, "att", true, 0, false, 0, 0, true);

        // The five "/ecl.o" actors are labelled ecl, ecl2, ecl4, ecl3 and ecl5 in array order, and
        // all pass false as the fifth argument. Each carries the same three "helico" links as the
        // "/fla.e" sprites.
        levelconfig.actors[i++] = MovingActor.create("/ecl.o", 273, 50, "ecl", false, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "Hef1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef3"));

        levelconfig.actors[i++] = MovingActor.create("/ecl.o", 240, 50, "ecl2", false, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "Hef1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef3"));

        // Carries 15 links, all with the first string "helico". Every second string is the header
        // of a record added below, which ties this actor to all the ecl and fla records.
        levelconfig.actors[i++] = MovingActor.create("/bar2.o", 41, 217, "Copie de ", true, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "ecl1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "ecl2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "ecl3"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "ecl4"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_ecl3"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "dis_ecl3"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_ecl4"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "dis_ecl4"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_ecl5"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "dis_ecl5"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_fla1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_fla2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_fla3"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_fla4"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "app_fla5"));

        levelconfig.actors[i++] = MovingActor.create("/ecl.o", 389, 49, "ecl4", false, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "Hef1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef3"));

        levelconfig.actors[i++] = MovingActor.create("/ecl.o", 529, 49, "ecl3", false, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "Hef1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef3"));

        levelconfig.actors[i++] = MovingActor.create("/ecl.o", 113, 49, "ecl5", false, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "Hef1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef3"));

        // 19 zones. Zones 0, 2 and 4 to 13 repeat first-level zones 0, 2, 5 to 11 and 14 to 16
        // point for point. Zones 1, 3 and 14 to 18 appear only in this level.
        levelconfig.zones = new Zone[19];
        i = 0;

        levelconfig.zones[i++] = new Zone(0, 82, false);
        levelconfig.zones[0].contents.addElement(new Point(0, 0));
        levelconfig.zones[0].contents.addElement(new Point(14, -79));
        levelconfig.zones[0].contents.addElement(new Point(14, 237));
        levelconfig.zones[0].contents.addElement(new Point(0, 237));

        // Same start as the first level's zone 1, but the points reach x = -85 instead of -7.
        levelconfig.zones[i++] = new Zone(85, 223, false);
        levelconfig.zones[1].contents.addElement(new Point(0, 0));
        levelconfig.zones[1].contents.addElement(new Point(-85, 0));
        levelconfig.zones[1].contents.addElement(new Point(-85, -6));
        levelconfig.zones[1].contents.addElement(new Point(0, -6));

        levelconfig.zones[i++] = new Zone(78, 223, false);
        levelconfig.zones[2].contents.addElement(new Point(0, 0));
        levelconfig.zones[2].contents.addElement(new Point(-1, 95));
        levelconfig.zones[2].contents.addElement(new Point(0, 95));

        // Not in the first level. The third level has a similar zone 2 at (127, 100) with (-14,
        // 20) and a depth of 150 instead of 164.
        levelconfig.zones[i++] = new Zone(127, 110, false);
        levelconfig.zones[3].contents.addElement(new Point(0, 0));
        levelconfig.zones[3].contents.addElement(new Point(-14, 10));
        levelconfig.zones[3].contents.addElement(new Point(-14, 164));
        levelconfig.zones[3].contents.addElement(new Point(0, 164));

        levelconfig.zones[i++] = new Zone(96, 97, false);
        levelconfig.zones[4].contents.addElement(new Point(0, 0));
        levelconfig.zones[4].contents.addElement(new Point(0, 13));
        levelconfig.zones[4].contents.addElement(new Point(16, 23));

        levelconfig.zones[i++] = new Zone(567, 230, false);
        levelconfig.zones[5].contents.addElement(new Point(0, 0));
        levelconfig.zones[5].contents.addElement(new Point(0, 9));
        levelconfig.zones[5].contents.addElement(new Point(41, 9));
        levelconfig.zones[5].contents.addElement(new Point(41, 0));

        levelconfig.zones[i++] = new Zone(440, 268, false);
        levelconfig.zones[6].contents.addElement(new Point(0, 0));
        levelconfig.zones[6].contents.addElement(new Point(5, 6));
        levelconfig.zones[6].contents.addElement(new Point(-40, 6));
        levelconfig.zones[6].contents.addElement(new Point(-46, 0));

        levelconfig.zones[i++] = new Zone(500, 240, false);
        levelconfig.zones[7].contents.addElement(new Point(0, 0));
        levelconfig.zones[7].contents.addElement(new Point(8, 0));
        levelconfig.zones[7].contents.addElement(new Point(8, 48));
        levelconfig.zones[7].contents.addElement(new Point(0, 48));

        levelconfig.zones[i++] = new Zone(386, 210, false);
        levelconfig.zones[8].contents.addElement(new Point(0, 0));
        levelconfig.zones[8].contents.addElement(new Point(5, 0));
        levelconfig.zones[8].contents.addElement(new Point(12, 58));
        levelconfig.zones[8].contents.addElement(new Point(8, 58));

        levelconfig.zones[i++] = new Zone(598, 319, false);
        levelconfig.zones[9].contents.addElement(new Point(0, 0));
        levelconfig.zones[9].contents.addElement(new Point(0, -59));
        levelconfig.zones[9].contents.addElement(new Point(41, -59));

        levelconfig.zones[i++] = new Zone(0, 319, false);
        levelconfig.zones[10].contents.addElement(new Point(0, 0));
        levelconfig.zones[10].contents.addElement(new Point(310, 1));
        levelconfig.zones[10].contents.addElement(new Point(639, 0));

        levelconfig.zones[i++] = new Zone(464, 229, false);
        levelconfig.zones[11].contents.addElement(new Point(0, 0));
        levelconfig.zones[11].contents.addElement(new Point(1, 6));
        levelconfig.zones[11].contents.addElement(new Point(12, 10));
        levelconfig.zones[11].contents.addElement(new Point(68, 10));
        levelconfig.zones[11].contents.addElement(new Point(79, 8));
        levelconfig.zones[11].contents.addElement(new Point(79, 0));

        levelconfig.zones[i++] = new Zone(587, 260, false);
        levelconfig.zones[12].contents.addElement(new Point(0, 0));
        levelconfig.zones[12].contents.addElement(new Point(0, 8));
        levelconfig.zones[12].contents.addElement(new Point(15, 16));
        levelconfig.zones[12].contents.addElement(new Point(32, 0));

        levelconfig.zones[i++] = new Zone(599, 224, false);
        levelconfig.zones[13].contents.addElement(new Point(0, 0));
        levelconfig.zones[13].contents.addElement(new Point(0, 44));
        levelconfig.zones[13].contents.addElement(new Point(8, 44));
        levelconfig.zones[13].contents.addElement(new Point(8, 0));

        levelconfig.zones[i++] = new Zone(109, 274, false);
        levelconfig.zones[14].contents.addElement(new Point(0, 0));
        levelconfig.zones[14].contents.addElement(new Point(0, 11));
        levelconfig.zones[14].contents.addElement(new Point(6, 12));
        levelconfig.zones[14].contents.addElement(new Point(12, 9));
        levelconfig.zones[14].contents.addElement(new Point(18, 0));

        levelconfig.zones[i++] = new Zone(129, 107, false);
        // A thin rectangle of points, 245 wide and 3 high.
        levelconfig.zones[15].contents.addElement(new Point(0, 0));
        levelconfig.zones[15].contents.addElement(new Point(245, 0));
        levelconfig.zones[15].contents.addElement(new Point(245, 3));
        levelconfig.zones[15].contents.addElement(new Point(0, 3));

        levelconfig.zones[i++] = new Zone(350, 110, false);
        levelconfig.zones[16].contents.addElement(new Point(0, 0));
        levelconfig.zones[16].contents.addElement(new Point(182, 0));
        levelconfig.zones[16].contents.addElement(new Point(170, -16));
        levelconfig.zones[16].contents.addElement(new Point(25, -16));

        levelconfig.zones[i++] = new Zone(1, 1, false);
        levelconfig.zones[17].contents.addElement(new Point(0, 0));
        levelconfig.zones[17].contents.addElement(new Point(108, 0));
        levelconfig.zones[17].contents.addElement(new Point(55, 1));

        // Starts at (638, 1). The third level's last zone has the same start and first two points,
        // but (1, 119) where this one has (1, 144).
        levelconfig.zones[i++] = new Zone(638, 1, false);
        levelconfig.zones[18].contents.addElement(new Point(0, 0));
        levelconfig.zones[18].contents.addElement(new Point(0, 318));
        levelconfig.zones[18].contents.addElement(new Point(1, 144));

        // Empty, so this level joins no bodies at the start.
        levelconfig.links = new EventLink[0];

        levelconfig.startX       = 40;
        levelconfig.startY       = 210;
        levelconfig.startHeading = 0;

        SaveRecord saverecord;
        Property   property;

        // Across the four builders, only ecl1 to ecl4 pass enabled = true. Each of them also has a
        // non-zero index, and their presence values alternate true, false, true, false in header
        // order.
        saverecord = new SaveRecord();
        saverecord.index    = 120;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl";
        saverecord.enabled  = true;
        saverecord.header   = "ecl1";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        // 123 is three above ecl1's 120. The same gap separates 90 and 93 for ecl3 and ecl4, and
        // every app_ and dis_ pair below.
        saverecord.index    = 123;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl";
        saverecord.enabled  = true;
        saverecord.header   = "ecl2";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 90;
        saverecord.count    = saverecord.index;
        // Headers ecl3 and ecl4 carry the label "ecl2", while ecl1 and ecl2 carry "ecl", so a
        // header's digit does not name the actor label it uses.
        saverecord.label    = "ecl2";
        saverecord.enabled  = true;
        saverecord.header   = "ecl3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 93;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl2";
        saverecord.enabled  = true;
        saverecord.header   = "ecl4";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 0;
        saverecord.count    = saverecord.index;
        saverecord.label    = "helico";
        saverecord.enabled  = false;
        // Spelled with a capital H here and in every link that names it. The third level's
        // lowercase "hef1" is a different string under equals.
        saverecord.header   = "Hef1";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        // Uses the name "effetSpecial" instead of "presence". value holds a resource path, and
        // extra holds a comma-separated pair of numbers kept as one string.
        property.name  = "effetSpecial";
        property.value = "/fla.png";
        property.extra = "16,20";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        // hef2 and hef3 have indexes 15 and 18 here; the third level uses 15 and 19.
        saverecord.index    = 15;
        saverecord.count    = saverecord.index;
        saverecord.label    = "helico";
        saverecord.enabled  = false;
        saverecord.header   = "hef2";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "effetSpecial";
        property.value = "/boum.png";
        property.extra = "32,32";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 18;
        saverecord.count    = saverecord.index;
        saverecord.label    = "helico";
        saverecord.enabled  = false;
        saverecord.header   = "hef3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        // The only property name in this record set besides "presence" and "effetSpecial"; both
        // its value and extra are empty strings.
        property.name  = "gameover";
        property.value = "";
        property.extra = "";

        saverecord.items.addElement(property);

        // The app_ and dis_ records for ecl5, ecl3 and ecl4 come in pairs three apart (80/83,
        // 230/233, 200/203). The app_ record sets presence to true and the dis_ record to false,
        // and all have enabled false.
        saverecord = new SaveRecord();
        saverecord.index    = 80;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl5";
        saverecord.enabled  = false;
        saverecord.header   = "app_ecl5";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 83;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl5";
        saverecord.enabled  = false;
        saverecord.header   = "dis_ecl5";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 230;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl3";
        saverecord.enabled  = false;
        saverecord.header   = "app_ecl3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 233;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl3";
        saverecord.enabled  = false;
        saverecord.header   = "dis_ecl3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 200;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl4";
        saverecord.enabled  = false;
        saverecord.header   = "app_ecl4";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 203;
        saverecord.count    = saverecord.index;
        saverecord.label    = "ecl4";
        saverecord.enabled  = false;
        saverecord.header   = "dis_ecl4";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        // The five app_fla indexes, 122, 92, 232, 202 and 82, each fall between a pair above:
        // 120/123, 90/93, 230/233, 200/203 and 80/83. All five set presence to true, and none has
        // a dis_ counterpart.
        saverecord = new SaveRecord();
        saverecord.index    = 122;
        saverecord.count    = saverecord.index;
        saverecord.label    = "fla1";
        saverecord.enabled  = false;
        saverecord.header   = "app_fla1";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 92;
        saverecord.count    = saverecord.index;
        saverecord.label    = "fla2";
        saverecord.enabled  = false;
        saverecord.header   = "app_fla2";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 232;
        saverecord.count    = saverecord.index;
        saverecord.label    = "fla3";
        saverecord.enabled  = false;
        saverecord.header   = "app_fla3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 202;
        saverecord.count    = saverecord.index;
        saverecord.label    = "fla4";
        saverecord.enabled  = false;
        saverecord.header   = "app_fla4";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index    = 82;
        saverecord.count    = saverecord.index;
        saverecord.label    = "fla5";
        saverecord.enabled  = false;
        saverecord.header   = "app_fla5";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "true";
        property.extra = "";

        saverecord.items.addElement(property);

        return levelconfig;
    }

    /**
     * Uses the same "/jar.tmx" map as the first level, with fewer sprites and records dis1 to
     * dis6, dise and hef1 to hef3. Like the second level, it reaches the last-written actor
     * through i - 1.
     */
    public static LevelConfig buildThirdLevel()
    {
        LevelConfig levelconfig = new LevelConfig();

        levelconfig.map       = ResourceLoader.load("/jar.tmx");
        levelconfig.bordered     = false;
        // 0x1d4c0 is 120000, 0xea60 is 60000 and 0x7530 is 30000, so bronze, silver and gold again
        // shrink in that order.
        levelconfig.bronzeTime = 0x1d4c0L;
        levelconfig.silverTime = 0xea60L;
        levelconfig.goldTime   = 0x7530L;

        // 12 slots: one "/air1.e", eight "/ven.e" and three "/veng.e".
        levelconfig.sprites = new GameSprite[12];
        int i = 0;

        levelconfig.sprites[i++] = GameSprite.createSprite("/air1.e", 49, 201, 0, 0, "air", true);
        // Every "/ven.e" here passes (0, -5) and every "/veng.e" passes (-10, 0) as the two small
        // integers; the fourth level varies these values more.
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 451, 25, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 360, 27, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 163, 28, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 316, 84, -10, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 467, 85, -10, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 158, 84, -10, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 458, 62, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 365, 59, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 165, 63, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 266, 64, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 261, 28, 0, -5, "Copie de ", true);

        levelconfig.actors = new MovingActor[5];
        levelconfig.playerIndex = 0;
        i = 0;

        levelconfig.actors[i++] = MovingActor.create("/at1.o", 49, 212, "att", true, 0, false, 0, 0, true);

        // The only actor in the four builders whose last argument is false.
        levelconfig.actors[i++] = MovingActor.create("/ten.o", 527, 222, "Copie de ", true, 0, false, 0, 0, false);

        levelconfig.actors[i++] = MovingActor.create("/o4.o", 295, 311, "Copie de ", true, 0, false, 0, 0, true);

        levelconfig.actors[i++] = MovingActor.create("/bar3.o", 502, 89, "Copie de ", true, 0, false, 0, 0, true);

        // The "/barb.o" actor's links use lowercase "hef1", matching this level's record header
        // rather than the second level's "Hef1".
        levelconfig.actors[i++] = MovingActor.create("/barb.o", 624, 255, "Copie de ", true, 0, false, 0, 0, true);
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef1"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef2"));
        levelconfig.actors[i-1].pending.addElement(new EventLink("helico", "hef3"));

        // 21 zones. Zones 3 to 10 and 15 to 17 repeat the first level's zones 4 to 11 and 14 to 16
        // point for point.
        levelconfig.zones = new Zone[21];
        i = 0;

        levelconfig.zones[i++] = new Zone(0, 82, false);
        levelconfig.zones[0].contents.addElement(new Point(0, 0));
        levelconfig.zones[0].contents.addElement(new Point(14, 0));
        levelconfig.zones[0].contents.addElement(new Point(14, 237));
        levelconfig.zones[0].contents.addElement(new Point(0, 237));

        levelconfig.zones[i++] = new Zone(5, 216, false);
        levelconfig.zones[1].contents.addElement(new Point(0, 0));
        levelconfig.zones[1].contents.addElement(new Point(81, 0));
        levelconfig.zones[1].contents.addElement(new Point(73, 102));

        levelconfig.zones[i++] = new Zone(127, 100, false);
        levelconfig.zones[2].contents.addElement(new Point(0, 0));
        levelconfig.zones[2].contents.addElement(new Point(-14, 20));
        levelconfig.zones[2].contents.addElement(new Point(-14, 150));
        levelconfig.zones[2].contents.addElement(new Point(0, 150));

        levelconfig.zones[i++] = new Zone(108, 275, false);
        levelconfig.zones[3].contents.addElement(new Point(0, 0));
        levelconfig.zones[3].contents.addElement(new Point(0, 12));
        levelconfig.zones[3].contents.addElement(new Point(31, 12));
        levelconfig.zones[3].contents.addElement(new Point(10, -7));

        levelconfig.zones[i++] = new Zone(96, 97, false);
        levelconfig.zones[4].contents.addElement(new Point(0, 0));
        levelconfig.zones[4].contents.addElement(new Point(0, 13));
        levelconfig.zones[4].contents.addElement(new Point(16, 23));

        levelconfig.zones[i++] = new Zone(567, 230, false);
        levelconfig.zones[5].contents.addElement(new Point(0, 0));
        levelconfig.zones[5].contents.addElement(new Point(0, 9));
        levelconfig.zones[5].contents.addElement(new Point(41, 9));
        levelconfig.zones[5].contents.addElement(new Point(41, 0));

        levelconfig.zones[i++] = new Zone(440, 268, false);
        levelconfig.zones[6].contents.addElement(new Point(0, 0));
        levelconfig.zones[6].contents.addElement(new Point(5, 6));
        levelconfig.zones[6].contents.addElement(new Point(-40, 6));
        levelconfig.zones[6].contents.addElement(new Point(-46, 0));

        levelconfig.zones[i++] = new Zone(500, 240, false);
        levelconfig.zones[7].contents.addElement(new Point(0, 0));
        levelconfig.zones[7].contents.addElement(new Point(8, 0));
        levelconfig.zones[7].contents.addElement(new Point(8, 48));
        levelconfig.zones[7].contents.addElement(new Point(0, 48));

        levelconfig.zones[i++] = new Zone(386, 210, false);
        levelconfig.zones[8].contents.addElement(new Point(0, 0));
        levelconfig.zones[8].contents.addElement(new Point(5, 0));
        levelconfig.zones[8].contents.addElement(new Point(12, 58));
        levelconfig.zones[8].contents.addElement(new Point(8, 58));

        levelconfig.zones[i++] = new Zone(598, 319, false);
        levelconfig.zones[9].contents.addElement(new Point(0, 0));
        levelconfig.zones[9].contents.addElement(new Point(0, -59));
        levelconfig.zones[9].contents.addElement(new Point(41, -59));

        levelconfig.zones[i++] = new Zone(0, 319, false);
        levelconfig.zones[10].contents.addElement(new Point(0, 0));
        levelconfig.zones[10].contents.addElement(new Point(310, 1));
        levelconfig.zones[10].contents.addElement(new Point(639, 0));

        // Zones 11 and 12 are seven-point chains that step steadily right and upward, ending 46
        // and 52 above their starts.
        levelconfig.zones[i++] = new Zone(10, 100, false);
        levelconfig.zones[11].contents.addElement(new Point(0, 0));
        levelconfig.zones[11].contents.addElement(new Point(14, 1));
        levelconfig.zones[11].contents.addElement(new Point(24, -4));
        levelconfig.zones[11].contents.addElement(new Point(38, -12));
        levelconfig.zones[11].contents.addElement(new Point(46, -24));
        levelconfig.zones[11].contents.addElement(new Point(52, -35));
        levelconfig.zones[11].contents.addElement(new Point(53, -46));

        levelconfig.zones[i++] = new Zone(62, 52, false);
        levelconfig.zones[12].contents.addElement(new Point(0, 0));
        levelconfig.zones[12].contents.addElement(new Point(9, 1));
        levelconfig.zones[12].contents.addElement(new Point(20, -3));
        levelconfig.zones[12].contents.addElement(new Point(31, -10));
        levelconfig.zones[12].contents.addElement(new Point(39, -21));
        levelconfig.zones[12].contents.addElement(new Point(47, -35));
        levelconfig.zones[12].contents.addElement(new Point(48, -52));

        levelconfig.zones[i++] = new Zone(401, 116, false);
        levelconfig.zones[13].contents.addElement(new Point(0, 0));
        levelconfig.zones[13].contents.addElement(new Point(-33, 42));
        levelconfig.zones[13].contents.addElement(new Point(-98, 48));
        levelconfig.zones[13].contents.addElement(new Point(-101, 0));

        levelconfig.zones[i++] = new Zone(113, 220, false);
        levelconfig.zones[14].contents.addElement(new Point(0, 0));
        levelconfig.zones[14].contents.addElement(new Point(134, 0));
        levelconfig.zones[14].contents.addElement(new Point(134, 97));
        levelconfig.zones[14].contents.addElement(new Point(15, 97));
        levelconfig.zones[14].contents.addElement(new Point(0, 47));

        levelconfig.zones[i++] = new Zone(464, 229, false);
        levelconfig.zones[15].contents.addElement(new Point(0, 0));
        levelconfig.zones[15].contents.addElement(new Point(1, 6));
        levelconfig.zones[15].contents.addElement(new Point(12, 10));
        levelconfig.zones[15].contents.addElement(new Point(68, 10));
        levelconfig.zones[15].contents.addElement(new Point(79, 8));
        levelconfig.zones[15].contents.addElement(new Point(79, 0));

        levelconfig.zones[i++] = new Zone(587, 260, false);
        levelconfig.zones[16].contents.addElement(new Point(0, 0));
        levelconfig.zones[16].contents.addElement(new Point(0, 8));
        levelconfig.zones[16].contents.addElement(new Point(15, 16));
        levelconfig.zones[16].contents.addElement(new Point(32, 0));

        levelconfig.zones[i++] = new Zone(599, 224, false);
        levelconfig.zones[17].contents.addElement(new Point(0, 0));
        levelconfig.zones[17].contents.addElement(new Point(0, 44));
        levelconfig.zones[17].contents.addElement(new Point(8, 44));
        levelconfig.zones[17].contents.addElement(new Point(8, 0));

        // Zones 18 and 19 are long, shallow bands whose farthest points are (442, 29) and (384,
        // 0).
        levelconfig.zones[i++] = new Zone(100, 93, false);
        levelconfig.zones[18].contents.addElement(new Point(0, 0));
        levelconfig.zones[18].contents.addElement(new Point(26, 29));
        levelconfig.zones[18].contents.addElement(new Point(442, 29));
        levelconfig.zones[18].contents.addElement(new Point(418, 0));

        levelconfig.zones[i++] = new Zone(119, 80, false);
        levelconfig.zones[19].contents.addElement(new Point(0, 0));
        levelconfig.zones[19].contents.addElement(new Point(2, 2));
        levelconfig.zones[19].contents.addElement(new Point(383, 2));
        levelconfig.zones[19].contents.addElement(new Point(384, 0));

        levelconfig.zones[i++] = new Zone(638, 1, false);
        levelconfig.zones[20].contents.addElement(new Point(0, 0));
        levelconfig.zones[20].contents.addElement(new Point(0, 318));
        levelconfig.zones[20].contents.addElement(new Point(1, 119));

        // Empty, so no bodies are joined at the start.
        levelconfig.links = new EventLink[0];

        levelconfig.startX       = 200;
        levelconfig.startY       = 190;

        levelconfig.startHeading = 0;

        SaveRecord saverecord;
        Property   property;

        // Six records, dis1 to dis6, carry the labels bal1 to bal6 with matching digits, starting
        // with dis2. Together with dise, they all have index 0 and set presence to "false".
        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "bal2";
        saverecord.enabled = false;
        saverecord.header  = "dis2";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "bal1";
        saverecord.enabled = false;
        saverecord.header  = "dis1";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "bal3";
        saverecord.enabled = false;
        saverecord.header  = "dis3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "bal4";
        saverecord.enabled = false;
        saverecord.header  = "dis4";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "bal5";
        saverecord.enabled = false;
        saverecord.header  = "dis5";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "bal6";
        saverecord.enabled = false;
        saverecord.header  = "dis6";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "e";
        saverecord.enabled = false;
        saverecord.header  = "dise";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "presence";
        property.value = "false";
        property.extra = "";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 0;
        saverecord.count   = saverecord.index;
        saverecord.label   = "helico";
        saverecord.enabled = false;
        // Lowercase "hef1" here. hef3 below uses index 19 where the second level used 18.
        saverecord.header  = "hef1";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "effetSpecial";
        property.value = "/fla.png";
        property.extra = "16,20";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 15;
        saverecord.count   = saverecord.index;
        saverecord.label   = "helico";
        saverecord.enabled = false;
        saverecord.header  = "hef2";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "effetSpecial";
        property.value = "/boum.png";
        property.extra = "32,32";

        saverecord.items.addElement(property);

        saverecord = new SaveRecord();
        saverecord.index   = 19;
        saverecord.count   = saverecord.index;
        saverecord.label   = "helico";
        saverecord.enabled = false;
        saverecord.header  = "hef3";

        levelconfig.records.put(saverecord.header, saverecord);

        property = new Property();
        property.name  = "gameover";
        property.value = "";
        property.extra = "";

        saverecord.items.addElement(property);

        return levelconfig;
    }

    /**
     * Adds no records, so records is left as the LevelConfig constructor created it. There are
     * also no links at all.
     */
    public static LevelConfig buildFourthLevel()
    {
        LevelConfig levelconfig = new LevelConfig();

        levelconfig.map       = ResourceLoader.load("/jar3.tmx");
        levelconfig.bordered     = false;
        // 0x1d4c0 is 120000, 0xea60 is 60000 and 0x4e20 is 20000, the smallest gold value of the
        // four builders.
        levelconfig.bronzeTime = 0x1d4c0L;
        levelconfig.silverTime = 0xea60L;
        levelconfig.goldTime   = 0x4e20L;

        // 30 slots: ten "/vend.e", seven "/ven.e", eight "/veng.e", four "/venb.e" and one
        // "/air1.e".
        levelconfig.sprites = new GameSprite[30];
        int i = 0;

        // Every "/vend.e" passes (5, 0) as its two small integers.
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 56, 273, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 92, 259, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 132, 277, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 161, 258, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 233, 232, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 387, 74, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 500, 64, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 320, 88, -5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 575, 244, -5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/venb.e", 264, 195, 0, 5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/venb.e", 78, 193, 0, 5, "Copie de ", true);
        // This "/ven.e" passes (0, -10); the other six use (0, -5).
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 163, 270, 0, -10, "Copie de ", true);
        // Here the "/air1.e" sprite sits at index 12 and is labelled "Copie de " instead of "air".
        // In the other three levels it is written first.
        levelconfig.sprites[i++] = GameSprite.createSprite("/air1.e", 564, 56, 0, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 198, 201, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 292, 230, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 345, 300, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 413, 265, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/vend.e", 444, 305, 5, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 580, 133, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 463, 149, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 255, 14, -3, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 447, 16, -3, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 160, 107, -3, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 88, 67, -3, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/venb.e", 325, 262, 0, 5, "Copie de ", true);
        // -50 is far larger in size than the other "/veng.e" values in this level, which are -5,
        // -3 and -6.
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 366, 182, -50, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 178, 237, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/ven.e", 219, 118, 0, -5, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/veng.e", 473, 45, -6, 0, "Copie de ", true);
        levelconfig.sprites[i++] = GameSprite.createSprite("/venb.e", 454, 91, 0, 7, "Copie de ", true);

        // Only two actors. The player actor "/at1.o" is again at index 0, but labelled "Copie de "
        // instead of "att".
        levelconfig.actors = new MovingActor[2];
        levelconfig.playerIndex = 0;
        i = 0;

        levelconfig.actors[i++] = MovingActor.create("/at1.o", 562, 60, "Copie de ", true, 0, false, 0, 0, true);

        levelconfig.actors[i++] = MovingActor.create("/bar.o", 28, 315, "Copie de ", true, 0, false, 0, 0, true);

        // Seven zones, none of which appears in the other builders.
        levelconfig.zones = new Zone[7];
        i = 0;

        levelconfig.zones[i++] = new Zone(528, 65, false);
        levelconfig.zones[0].contents.addElement(new Point(0, 0));
        levelconfig.zones[0].contents.addElement(new Point(110, -1));
        levelconfig.zones[0].contents.addElement(new Point(110, 7));

        levelconfig.zones[i++] = new Zone(8, 288, false);
        levelconfig.zones[1].contents.addElement(new Point(0, 0));
        levelconfig.zones[1].contents.addElement(new Point(55, 0));
        levelconfig.zones[1].contents.addElement(new Point(54, 5));
        levelconfig.zones[1].contents.addElement(new Point(2, 5));
        levelconfig.zones[1].contents.addElement(new Point(-7, 1));

        levelconfig.zones[i++] = new Zone(15, 86, false);
        levelconfig.zones[2].contents.addElement(new Point(0, 0));
        levelconfig.zones[2].contents.addElement(new Point(0, 232));
        levelconfig.zones[2].contents.addElement(new Point(-14, 111));

        levelconfig.zones[i++] = new Zone(14, 100, false);
        levelconfig.zones[3].contents.addElement(new Point(0, 0));
        levelconfig.zones[3].contents.addElement(new Point(11, 0));
        levelconfig.zones[3].contents.addElement(new Point(24, -5));
        levelconfig.zones[3].contents.addElement(new Point(35, -14));
        levelconfig.zones[3].contents.addElement(new Point(45, -27));
        levelconfig.zones[3].contents.addElement(new Point(48, -45));

        levelconfig.zones[i++] = new Zone(61, 54, false);
        levelconfig.zones[4].contents.addElement(new Point(0, 0));
        levelconfig.zones[4].contents.addElement(new Point(14, -1));
        levelconfig.zones[4].contents.addElement(new Point(26, -8));
        levelconfig.zones[4].contents.addElement(new Point(38, -18));
        levelconfig.zones[4].contents.addElement(new Point(46, -29));
        levelconfig.zones[4].contents.addElement(new Point(49, -40));
        levelconfig.zones[4].contents.addElement(new Point(49, -54));

        levelconfig.zones[i++] = new Zone(192, 317, false);
        levelconfig.zones[5].contents.addElement(new Point(0, 0));
        levelconfig.zones[5].contents.addElement(new Point(6, -10));
        levelconfig.zones[5].contents.addElement(new Point(16, -20));
        levelconfig.zones[5].contents.addElement(new Point(30, -27));
        levelconfig.zones[5].contents.addElement(new Point(47, -30));
        levelconfig.zones[5].contents.addElement(new Point(61, -26));
        levelconfig.zones[5].contents.addElement(new Point(108, 2));

        levelconfig.zones[i++] = new Zone(640, 160, false);
        // The longest point list in the four builders: ten points, all at or left of the start in
        // x.
        levelconfig.zones[6].contents.addElement(new Point(0, 0));
        levelconfig.zones[6].contents.addElement(new Point(-14, 1));
        levelconfig.zones[6].contents.addElement(new Point(-30, 8));
        levelconfig.zones[6].contents.addElement(new Point(-43, 17));
        levelconfig.zones[6].contents.addElement(new Point(-48, 25));
        levelconfig.zones[6].contents.addElement(new Point(-48, 38));
        levelconfig.zones[6].contents.addElement(new Point(-41, 49));
        levelconfig.zones[6].contents.addElement(new Point(-27, 57));
        levelconfig.zones[6].contents.addElement(new Point(-15, 61));
        levelconfig.zones[6].contents.addElement(new Point(-2, 63));

        levelconfig.links = new EventLink[0];

        levelconfig.startX       = 40;
        levelconfig.startY       = 280;

        levelconfig.startHeading = 0;

        // Returns without adding any record.
        return levelconfig;
    }

    /**
     * Sum of absolute per-edge cross values, twice the area. Filled only when the constructor's
     * flag is true.
     */
    public long     doubleArea;
    /**
     * Sum of the per-edge terms, each scaled down by 1024. It shares the flag condition with
     * doubleArea.
     */
    public long     inertia;
    /**
     * Shared with the caller's array; null after the no-argument constructor.
     */
    public Point[]  vertices;
    /**
     * Four ints: minimum x, minimum y, maximum x, maximum y. On the flag path they hold -k, -k, k,
     * k.
     */
    public int[]    bounds;
}
