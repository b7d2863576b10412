/*
 * Builds and runs the level's animated sprites. createSprite maps a resource name to a fixed
 * image, frame size and frame sequence, picks HitSprite, TileSprite or GameSprite by the name's
 * prefix, and then sets force, label and active. Each update pushes overlapping enemies and the
 * hero, then advances the frame, then counts down parked links. Child links move between the
 * children vector and the delayedItems/delays arrays: stashItems empties children on hero contact
 * and parks links whose script activated, and restoreItems puts each parked link back when its
 * delay runs out.
 */
package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite that animates every update, pushes overlapping solid enemies and the hero with its
 * force, and hands off its child links when the hero touches it. Inactive sprites neither
 * update nor paint.
 */
public class GameSprite extends Sprite
    {
        /**
         * Checked by update and render; while false the sprite neither pushes, animates nor counts
         * down delays, so parked links stay parked.
         */
        public boolean active;
        /**
         * Holds EventLink entries; stashItems casts every element, so only EventLink objects may
         * be added.
         */
        public Vector children;
        public String label;
        /**
         * Fixed-point push that update adds as thrust to each overlapping enemy and to the hero's
         * current state; createSprite sets it after construction.
         */
        public Point force;
        /**
         * Frame size in pixels as passed to the constructor, kept alongside the Sprite's own frame
         * size.
         */
        public int width, height;
        /**
         * Frame sequence and top-left position are applied straight away; the parking arrays are
         * sized for ten pending links and start empty.
         */
        protected GameSprite(Image img, int width, int height, int[] frameSeq, int x, int y)
        {
            super(img, width, height);
            setFrameSequence(frameSeq);
            setPosition(x, y);
            children = new Vector();
            this.width = width;
            this.height = height;
            delayCount = 0;
            // At most ten links may be parked at once, since stashItems writes at delayCount
            // without growing these arrays.
            delayedItems = new EventLink[10];
            delays = new int[10];
        }
        
        /**
         * The order matters: pushes and stashing test collision against the current frame,
         * nextFrame then advances one step per update, and restoreItems counts down last, so a
         * link parked in this update already loses one tick now.
         */
        public void update(Helicopter hero, MovingActor[] enemies)
        {
            if (!active)
                return;
            for (int i = 0; i < enemies.length; i++)
            {
                MovingActor enemy = enemies[i];
        
                // Only live, solid enemies with a sprite that overlaps this one at pixel
                // level are pushed.
                if (!enemy.alive || enemy.sprite == null || !collidesWith(enemy.sprite, true) || !enemy.solid)
                    continue;
        
                // The full force is added again on every update that the overlap lasts.
                enemy.addThrust(force);
        
            }
        
            // The hero is tested with pixel-level collision against its sprite, but the thrust
            // goes to its current state, whose position updateFrame copies back onto that sprite.
            if (collidesWith(hero.sprite, true))
            {
                hero.currentState.addThrust(force);
                // Runs on every update the hero overlaps, but after the first the children vector
                // stays empty until restoreItems returns links, so each link fires at most once
                // per return.
                stashItems();
            }
        
            nextFrame();
        
            restoreItems();
        }
        
        /**
         * Calls activateScript on each link's action in order; every link is removed afterwards,
         * but only those whose script reported true are parked for a later return, so the rest are
         * dropped for good.
         */
        protected final void stashItems()
        {
            if (children.isEmpty())
                return;
        
            // Removal is collected on a stack and done after the loop so the indices stay valid
            // while iterating.
            Stack done = new Stack();
            for (int i = 0; i < children.size(); i++)
            {
                EventLink link = (EventLink)children.elementAt(i);
                if  (Scripts.activateScript(link.action))
                {
                    // held back for 200 frames before it is restored
                    delayedItems[delayCount] = link;
                    // Example: a link parked here starts at 200; restoreItems in the same update
                    // makes it 199, it reaches 0 after 200 calls and is re-added on the 201st.
                    delays[delayCount] = 200;
                    delayCount++;
                }
                done.push(link);
            }
        
            // removeElement drops the first equal element, so each pushed link removes one entry.
            while  (!done.isEmpty())
                children.removeElement(done.pop());
        }
        
        /**
         * Decrements each parked delay by one, and for a delay already at 0 re-adds the link to
         * children and records its slot; the stack is created only when something expires.
         */
        protected final void restoreItems()
        {
            Stack done = null;
        
            for (int i = 0; i < delayCount; i++)
            {
                EventLink link = delayedItems[i];
                int delay = delays[i];
                if (delay == 0)
                {
                    children.addElement(link);
        
                    if (done == null)
                        done = new Stack();
                    // Indices are pushed in ascending order, so the compaction below pops them
                    // highest first.
                    done.push(new Integer(i));
                }
                else
                    delays[i] = delay -1;
            }
        
        
            // expired slots are filled with the last pending entry
            while  (done != null && !done.isEmpty())
            {
                // Highest-first order keeps this correct: with four parked entries where slots 1
                // and 3 expire, popping 3 sets delayCount to 3 and copies slot 3 onto itself, then
                // popping 1 sets delayCount to 2 and moves slot 2 into slot 1, leaving slots 0 and
                // 1 pending.
                int index = ((Integer)done.pop()).intValue();
                // Slots at delayCount and beyond keep stale references but are never read.
                delayCount--;
                delayedItems[index] = delayedItems[delayCount];
                delays[index] = delays[delayCount];
            }
        }
        /**
         * Draws only active sprites; paint itself still honours the Sprite's visibility and
         * position.
         */
        public final void render(Graphics g)
        {
        if (active)
            paint(g);
        }
        
        
        /**
         * Links parked by stashItems, packed into slots 0 to delayCount-1 in no particular order.
         */
        private EventLink delayedItems[];
        /**
         * Remaining updates before the link in the same slot is re-added; kept parallel to
         * delayedItems by the compaction in restoreItems.
         */
        private int delays[];
        /**
         * Number of pending entries in the two parallel arrays.
         */
        private int delayCount;
        
        /**
         * Builds a sprite from one of a fixed set of resource names. The sprite is centred on
         * centreX/centreY in pixels, while forceX/forceY become its fixed-point force. An unknown name
         * leaves propsTable null and fails at the sequence lookup.
         */
        public static final GameSprite createSprite(String props, int centreX, int centreY, int forceX, int forceY, String label, boolean active)
        {
            // Each known name fills a fresh table with the image path, the frame height under
            // hauteur, the frame width under largeur and a comma-separated frame sequence.
            PropertyTable propsTable = null;
            if (props.equals("/fum.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/fum.png");
                propsTable.put("hauteur", "16");
                propsTable.put("largeur", "35");
                propsTable.put("sequence", "0,0,1,1,2,2,3,3,4,4,5,5,6,6");
            }
            else
            if (props.equals("/gout.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/gout.png");
                propsTable.put("hauteur", "60");
                propsTable.put("largeur", "50");
                propsTable.put("sequence", "0,0,1,1");
            }
            else
            if (props.equals("/fle_d.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/fle_d.png");
                propsTable.put("hauteur", "15");
                propsTable.put("largeur", "22");
                propsTable.put("sequence", "0,0,1,1");
            }
            else
            if (props.equals("/air1.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/air1.png");
                propsTable.put("hauteur", "50");
                propsTable.put("largeur", "50");
                propsTable.put("sequence", "0,0,1,1,2,2,3,3,4,4,5,5");
            }
            else
            if (props.equals("/ifle2.e"))
            {
                propsTable = new PropertyTable();
                // The '/i' names load images without the 'i', so '/ifle2.e' uses '/fle2.png'; the
                // prefix only selects HitSprite below.
                propsTable.put("image", "/fle2.png");
                propsTable.put("hauteur", "22");
                propsTable.put("largeur", "15");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/pre3.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/pre3.png");
                propsTable.put("hauteur", "30");
                propsTable.put("largeur", "48");
                propsTable.put("sequence", "0,0,1,1,2,2");
            }
            else
            if (props.equals("/pre.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/pre.png");
                propsTable.put("hauteur", "48");
                propsTable.put("largeur", "16");
                propsTable.put("sequence", "0,0,1,1,2,2");
            }
            else
            if (props.equals("/roug.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/roug.png");
                propsTable.put("hauteur", "10");
                propsTable.put("largeur", "10");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/eau.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/eau.png");
                propsTable.put("hauteur", "72");
                propsTable.put("largeur", "16");
                // One update per frame, cycling 0, 1, 2.
                propsTable.put("sequence", "0,1,2");
            }
            else
            if (props.equals("/nap2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/nap2.png");
                propsTable.put("hauteur", "80");
                propsTable.put("largeur", "32");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/vert.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/vert.png");
                propsTable.put("hauteur", "10");
                propsTable.put("largeur", "10");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/gou2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/gou2.png");
                propsTable.put("hauteur", "40");
                propsTable.put("largeur", "32");
                propsTable.put("sequence", "3,3,2,2,1,1,0,0");
            }
            else
            if (props.equals("/dou.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/dou.png");
                propsTable.put("hauteur", "60");
                propsTable.put("largeur", "50");
                propsTable.put("sequence", "0,0,1,1");
            }
            else
            if (props.equals("/rid.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/rid.png");
                propsTable.put("hauteur", "192");
                propsTable.put("largeur", "32");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/air2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/air2.png");
                propsTable.put("hauteur", "50");
                propsTable.put("largeur", "150");
                // Frames 0, 1, 2, 1 each held three updates, so the image swings back and forth
                // over a 12-update cycle.
                propsTable.put("sequence", "0,0,0,1,1,1,2,2,2,1,1,1");
            }
            else
            if (props.equals("/i1.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/i1.png");
                propsTable.put("hauteur", "17");
                propsTable.put("largeur", "17");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/i2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/i2.png");
                propsTable.put("hauteur", "17");
                propsTable.put("largeur", "17");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/nap1.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/nap1.png");
                propsTable.put("hauteur", "80");
                propsTable.put("largeur", "22");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/ifle5.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/fle5.png");
                propsTable.put("hauteur", "10");
                propsTable.put("largeur", "11");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/boum.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/boum.png");
                propsTable.put("hauteur", "32");
                propsTable.put("largeur", "32");
                // One update per frame through 0 to 6.
                propsTable.put("sequence", "0,1,2,3,4,5,6");
            }
            else
            if (props.equals("/ifle3.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/fle3.png");
                propsTable.put("hauteur", "40");
                propsTable.put("largeur", "80");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/venb.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/venb.png");
                propsTable.put("hauteur", "28");
                propsTable.put("largeur", "35");
                // Same frames as '/ven.e' but played in reverse, 4 down to 0, three updates each.
                propsTable.put("sequence", "4,4,4,3,3,3,2,2,2,1,1,1,0,0,0");
            }
            else
            if (props.equals("/pre2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/pre2.png");
                propsTable.put("hauteur", "30");
                propsTable.put("largeur", "48");
                propsTable.put("sequence", "0,0,1,1,2,2");
            }
            else
            if (props.equals("/e2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/e2.png");
                propsTable.put("hauteur", "32");
                propsTable.put("largeur", "15");
                propsTable.put("sequence", "0,0,1,1,2,2");
            }
            else
            if (props.equals("/ven_hotte.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/venhotte.png");
                propsTable.put("hauteur", "28");
                propsTable.put("largeur", "35");
                // A long run of frame 0 before frames 1 to 5, each shown for three updates, so the
                // sprite rests for most of its cycle.
                propsTable.put("sequence", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1,1,2,2,2,3,3,3,4,4,4,5,5,5");
            }
            else
            if (props.equals("/gou.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/gou.png");
                propsTable.put("hauteur", "40");
                propsTable.put("largeur", "32");
                propsTable.put("sequence", "3,3,2,2,1,1,0,0");
            }
            else
            if (props.equals("/rou2.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/rou.png");
                propsTable.put("hauteur", "30");
                propsTable.put("largeur", "30");
                propsTable.put("sequence", "0");
            }
            else
            if (props.equals("/dra.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/dra.png");
                propsTable.put("hauteur", "30");
                propsTable.put("largeur", "12");
                propsTable.put("sequence", "0,0,1,1,2,2");
            }
            else
            if (props.equals("/veng.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/veng.png");
                propsTable.put("hauteur", "21");
                propsTable.put("largeur", "45");
                // Mirror of '/vend.e': frames 7 down to 0, three updates each, a 24-update cycle.
                propsTable.put("sequence", "7,7,7,6,6,6,5,5,5,4,4,4,3,3,3,2,2,2,1,1,1,0,0,0");
            }
            else
            if (props.equals("/vend.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/vend.png");
                propsTable.put("hauteur", "21");
                propsTable.put("largeur", "45");
                // Frames 0 up to 7, three updates each, a 24-update cycle.
                propsTable.put("sequence", "0,0,0,1,1,1,2,2,2,3,3,3,4,4,4,5,5,5,6,6,6,7,7,7");
            }
            else
            if (props.equals("/fla.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/fla.png");
                propsTable.put("hauteur", "20");
                propsTable.put("largeur", "16");
                propsTable.put("sequence", "0,0,1,1,2,2,3,3");
            }
            else
            if (props.equals("/ifeu.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/feu.png");
                propsTable.put("hauteur", "80");
                propsTable.put("largeur", "60");
                propsTable.put("sequence", "0,0,1,1,2,2,3,3");
            }
            else
            if (props.equals("/ven.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/venh.png");
                propsTable.put("hauteur", "28");
                propsTable.put("largeur", "35");
                propsTable.put("sequence", "0,0,0,1,1,1,2,2,2,3,3,3,4,4,4");
            }
            else
            if (props.equals("/fle_gb.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/fle_gb.png");
                propsTable.put("hauteur", "19");
                propsTable.put("largeur", "19");
                propsTable.put("sequence", "0,0,1,1");
            }
            else
            if (props.equals("/nap3.e"))
            {
                propsTable = new PropertyTable();
                propsTable.put("image", "/nap3.png");
                propsTable.put("hauteur", "80");
                propsTable.put("largeur", "16");
                propsTable.put("sequence", "0");
            }
            // Splits on commas and parses each part as an int, so a non-numeric part throws
            // NumberFormatException; '0,0,1,1' becomes {0,0,1,1}, and with one nextFrame per
            // update each image frame shows for two updates.
            Vector sequence_s = StringUtils.splitCommas(propsTable.getValue("sequence"));
            int sequence[] = new int[sequence_s.size()];
            for (int i = 0; i < sequence_s.size(); i++)
                sequence[i] = Integer.parseInt((String)sequence_s.elementAt(i));
        
            GameSprite e;
            // '/i' is tested first; '/air1.e' and '/air2.e' reach TileSprite, and every other
            // known name gets a plain GameSprite.
            if (props.startsWith("/i"))
                    {
                        // Top-left is centre minus half the frame size with integer division:
                        // '/fum.e' (largeur 35, hauteur 16) centred at 100,50 gets x = 100 - 17 =
                        // 83 and y = 50 - 8 = 42.
                        e = new HitSprite(ImageLoader.load(propsTable.getValue("image")), Integer.parseInt(propsTable.getValue("largeur")), Integer.parseInt(propsTable.getValue("hauteur")), sequence, centreX - Integer.parseInt(propsTable.getValue("largeur")) / 2, centreY - Integer.parseInt(propsTable.getValue("hauteur")) / 2);
                    }else if (props.startsWith("/air"))
            { e = new TileSprite(ImageLoader.load(propsTable.getValue("image")), Integer.parseInt(propsTable.getValue("largeur")), Integer.parseInt(propsTable.getValue("hauteur")), sequence, centreX - Integer.parseInt(propsTable.getValue("largeur")) / 2, centreY - Integer.parseInt(propsTable.getValue("hauteur")) / 2);
            }else{ e = new GameSprite(ImageLoader.load(propsTable.getValue("image")), Integer.parseInt(propsTable.getValue("largeur")), Integer.parseInt(propsTable.getValue("hauteur")), sequence, centreX - Integer.parseInt(propsTable.getValue("largeur")) / 2, centreY - Integer.parseInt(propsTable.getValue("hauteur")) / 2);
            }
            e.force = new Point(forceX, forceY);
            // Converts force to fixed point to match the thrust units it is passed as.
            e.force.toFixed();
            e.label = label;
            // A sprite created inactive stays invisible and inert until something sets active.
            e.active = active;
        
            return e;
        }
    }
