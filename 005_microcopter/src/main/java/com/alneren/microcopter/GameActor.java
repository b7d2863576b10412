/*
 * Wraps a physics body in the Scene with one or three LCDUI sprites, and turns collisions into
 * scripted events. create picks the class by sprite path, and the constructor reads a SpriteSpec
 * and builds the sprites and any weapon. enterScene must then run to put the body into a Scene at
 * its stored position and heading. Each update picks frames from the body angle, moves the sprites
 * to the body position, applies thrust within the speed limit and counts down event cooldowns, and
 * paint draws whichever sprite matches the current transform. onCollide fires events for matching
 * targets and parks them in slots until update returns them to targets.
 */
package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameActor extends Mobile {
  public Sprite sprite;
  public Sprite overlay;
  /**
   * Built only for directional specs: one holds the image rotated 90 degrees and the other rotated
   * 270, each cut with frame width and height swapped. paint draws them in place of sprite for
   * those transforms.
   */
  private Sprite mirroredSprite, flippedSprite;
  /**
   * Last transform passed to setFrames; paint compares it with TRANS_ROT90 and TRANS_ROT270 to
   * choose which sprite to draw.
   */
  private int transform = 0;
  /**
   * Compared by reference in setFrames, so it must hold one of the spec's own frame arrays for a
   * change to be noticed.
   */
  protected int[] frameSequence;
  public SpriteSpec spec;
  /**
   * Start position in pixels, read by enterScene; after that the live position comes from the
   * body.
   */
  private int posX;
  public int posY;
  private final int heading;
  public String typeName;
  public Vec2 velocity;
  /**
   * ActorInfo entries still able to fire. onCollide removes each one it matches, and update puts
   * fired ones back once their slot timer runs out.
   */
  public Vector targets;
  public boolean active;
  public boolean alertsOnContact;
  public final boolean isFriendly;
  /**
   * Parallel arrays: slots[i] holds a fired target and slotTimers[i] the number of updates left
   * before it returns to targets.
   */
  private ActorInfo[] slots;
  private int[] slotTimers;
  /**
   * Number of live entries at the front of slots and slotTimers; both arrays start with ten and
   * grow in onCollide when more targets could fire.
   */
  private int slotCount;
  private final int speedLimit;
  public Weapon weapon;

  /**
   * Stores the start state and converts velocity to fixed point; the body is not placed until
   * enterScene runs. A weapon is made only when the spec names one.
   */
  protected GameActor(String spritePath, int x, int y, String type, boolean isActive, int moveX, int moveY, boolean alertsOnContact, int heading, int speedLimit, boolean friendly) {
    super();
    this.typeName = type;
    this.targets = new Vector();
    this.active = isActive;
    this.alertsOnContact = alertsOnContact;
    this.slotCount = 0;
    this.slots = new ActorInfo[10];
    this.slotTimers = new int[10];
    this.heading = heading;
    this.isFriendly = friendly;
    this.velocity = new Vec2(moveX, moveY);
    this.velocity.toFixed();
    this.posX = x;
    this.posY = y;
    this.speedLimit = speedLimit;
    spec = new SpriteSpec(spritePath);
    createSprites(x, y);
    if (!StringUtil.isEmpty(spec.weaponSpec)) {
      weapon = Weapon.create(this, spec.weaponSpec);
    }
  }

  /**
   * Directional specs load the image three times: as drawn, rotated 90 and rotated 270, with the
   * rotated copies cut using swapped frame sizes. All three are centred on (x, y) using the main
   * sprite's size. Only non-directional specs get a frame sequence here; directional ones get
   * theirs from chooseFrames on the first update.
   */
  protected void createSprites(int x, int y) {
    Image image;
    Image source;
    sprite = new Sprite(ImageLoader.load(spec.imagePath), spec.frameWidth, spec.frameHeight);
    sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
    if (spec.directional) {
      source = ImageLoader.load(spec.imagePath);
      image = Image.createImage(source, 0, 0, source.getWidth(), source.getHeight(), Sprite.TRANS_ROT90);
      mirroredSprite = new Sprite(image, spec.frameHeight, spec.frameWidth);
      mirroredSprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
    }
    if (spec.directional) {
      source = ImageLoader.load(spec.imagePath);
      image = Image.createImage(source, 0, 0, source.getWidth(), source.getHeight(), Sprite.TRANS_ROT270);
      flippedSprite = new Sprite(image, spec.frameHeight, spec.frameWidth);
      flippedSprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
    }
    if (!spec.directional) {
      frameSequence = spec.framesAt0;
      sprite.setFrameSequence(frameSequence);
    }
  }

  /**
   * Picks the class by sprite path prefix: "/at" gives an Attacker, "/br" a Bomber, and anything
   * else a plain GameActor. Vertical motion is always passed as 0, and friendly reaches only the
   * plain GameActor.
   */
  public static GameActor create(String spritePath, int x, int y, String type, boolean isActive, int moveX, boolean alertsOnContact, int heading, int speedLimit, boolean friendly) {
    if (spritePath.startsWith("/at")) {
      return new Attacker(spritePath, x, y, type, isActive, moveX, 0, alertsOnContact, heading, speedLimit);
    } else if (spritePath.startsWith("/br")) {
      return new Bomber(spritePath, x, y, type, isActive, moveX, 0, alertsOnContact, heading, speedLimit);
    } else {
      return new GameActor(spritePath, x, y, type, isActive, moveX, 0, alertsOnContact, heading, speedLimit, friendly);
    }
  }

  public final void enterScene(Scene scene) {
    Vec2 tempVec;
    try {
      // Spec density, friction and restitution are in tenths, so each is converted to fixed point
      // and divided by 10.
      init(scene, new Shape(spec.outline, true), MathUtil.toFixed(spec.density) / 10, MathUtil.toFixed(spec.friction) / 10, MathUtil.toFixed(spec.restitution) / 10, true);
      tempVec = new Vec2(posX, posY);
      // The heading is scaled by 6588397/360 in long arithmetic, because heading × 6588397
      // overflows int from heading 326 upward; heading 90 gives 592955730 / 360 = 1647099. The
      // body is then put to sleep and refreshed so it starts at rest.
      place(tempVec.toFixed(), (int) (((long) heading * 6588397) / 360));
      sleep();
      refresh();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing while inactive. Frames are chosen before the sprites move, so each tick draws the
   * frame sequence for the current angle.
   */
  public final void update() {
    if (!active) {
      return;
    }
    chooseFrames();
    updateSprites();
    boolean outOfRange;
    // A speedLimit of zero turns the limit off; otherwise thrust stops while either speed component
    // exceeds it.
    if ((speedLimit != 0) && ((Math.abs(super.speed.x) > speedLimit) || (Math.abs(super.speed.y) > speedLimit))) {
      outOfRange = true;
    } else {
      outOfRange = false;
    }
    if (!outOfRange) {
      push(velocity);
    }
    // Cooldown pass: a timer at 0 sends its target back to targets and marks the slot for removal;
    // any other timer counts down by one. A slot set to 20 in onCollide is released on the 21st
    // update after it fired.
    int i = 0;
    int j = 0;
    ActorInfo temp;
    Stack expiredTargets = null;
    while (i < slotCount) {
      temp = slots[i];
      j = slotTimers[i];
      if (j == 0) {
        targets.addElement(temp);
        if (expiredTargets == null) {
          expiredTargets = new Stack();
        }
        expiredTargets.push(new Integer(i));
      } else {
        slotTimers[i] = j - 1;
      }
      i++;
    }

    // Expired slots are replaced by the last used slot
    while (expiredTargets != null && !expiredTargets.isEmpty()) {
      // Indices were pushed in ascending order, so popping yields the highest first, and the slot
      // moved in from the end is never one still waiting for removal. With slotCount 3 and expired
      // slots 0 and 2, popping 2 copies slot 2 onto itself and leaves a count of 2. Popping 0 then
      // copies slot 1 to 0 and leaves a count of 1.
      i = ((Integer) expiredTargets.pop()).intValue();
      slotCount--;
      slots[i] = slots[slotCount];
      slotTimers[i] = slotTimers[slotCount];
    }
    if (weapon != null) weapon.update();
    if (!isSleeping() && isAligned()) {
      if (velocity == null) {
        sleep();
      }
    }
  }

  /**
   * True when both speed components are below 10 and the angular speed is at most 100, in the
   * body's own units.
   */
  protected boolean isAligned() {
    boolean speedSettled = Math.abs(super.speed.y) < 10 && Math.abs(super.speed.x) < 10;
    boolean spinSettled = Math.abs(angularSpeed) <= 100;
    if (speedSettled && spinSettled) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Every sprite is centred on the body position converted from fixed point, and the rotated
   * sprites use the main sprite's size for the offset. The flipped sprite steps backward with
   * prevFrame while the others step forward.
   */
  protected void updateSprites() {
    updateTransform();
    Vec2 tempVec2;
    int drawY;
    int drawX;
    tempVec2 = getPosition();
    drawY = MathUtil.fromFixed(tempVec2.y);
    drawX = MathUtil.fromFixed(tempVec2.x);
    sprite.setPosition(drawX - sprite.getWidth() / 2, drawY - sprite.getHeight() / 2);
    sprite.nextFrame();
    // If multiple sprites are being used to achieve direction, must fill in the same data as the main sprite.
    if (mirroredSprite != null) {
      mirroredSprite.setPosition(drawX - sprite.getWidth() / 2, drawY - sprite.getHeight() / 2);
      mirroredSprite.nextFrame();
    }
    if (flippedSprite != null) {
      flippedSprite.setPosition(drawX - sprite.getWidth() / 2, drawY - sprite.getHeight() / 2);
      flippedSprite.prevFrame();
    }
    if (overlay != null) {
      overlay.setPosition(drawX - overlay.getWidth() / 2, drawY - overlay.getHeight() / 2);
      overlay.nextFrame();
    }
  }

  /**
   * For directional specs, the normalized angle is split into bands 411774 wide. Each run of four
   * bands steps through framesAt67, 45, 22 and 0, and then the transform moves on from ROT90 to
   * ROT180, ROT270 and NONE. An angle of 1500000 lies in [1441209, 1852983) and selects framesAt0
   * with TRANS_ROT90. The last branch also catches angles below 205887. Non-directional actors are
   * set back to angle 0 unless isOutsideBand is true.
   */
  protected void chooseFrames() {
    if (spec.directional) {
      int direction;
      direction = MathUtil.normalizeAngle(angle);
      if (205887 <= direction && direction < 617661) {
        setFrames(spec.framesAt67, Sprite.TRANS_ROT90);
      } else if (617661 <= direction && direction < 1029435) {
        setFrames(spec.framesAt45, Sprite.TRANS_ROT90);
      } else if (1029435 <= direction && direction < 1441209) {
        setFrames(spec.framesAt22, Sprite.TRANS_ROT90);
      } else if (1441209 <= direction && direction < 1852983) {
        setFrames(spec.framesAt0, Sprite.TRANS_ROT90);
      } else if (1852983 <= direction && direction < 2264757) {
        setFrames(spec.framesAt67, Sprite.TRANS_ROT180);
      } else if (2264757 <= direction && direction < 2676531) {
        setFrames(spec.framesAt45, Sprite.TRANS_ROT180);
      } else if (2676531 <= direction && direction < 3088305) {
        setFrames(spec.framesAt22, Sprite.TRANS_ROT180);
      } else if (3088305 <= direction && direction < 3500079) {
        setFrames(spec.framesAt0, Sprite.TRANS_ROT180);
      } else if (3500079 <= direction && direction < 3911853) {
        setFrames(spec.framesAt67, Sprite.TRANS_ROT270);
      } else if (3911853 <= direction && direction < 4323627) {
        setFrames(spec.framesAt45, Sprite.TRANS_ROT270);
      } else if (4323627 <= direction && direction < 4735401) {
        setFrames(spec.framesAt22, Sprite.TRANS_ROT270);
      } else if (4735401 <= direction && direction < 5147175) {
        setFrames(spec.framesAt0, Sprite.TRANS_ROT270);
      } else if (5147175 <= direction && direction < 5558949) {
        setFrames(spec.framesAt67, Sprite.TRANS_NONE);
      } else if (5558949 <= direction && direction < 5970723) {
        setFrames(spec.framesAt45, Sprite.TRANS_NONE);
      } else if (5970723 <= direction && direction < 6382497) {
        setFrames(spec.framesAt22, Sprite.TRANS_NONE);
      } else if (6382497 <= direction || direction < 617661) {
        setFrames(spec.framesAt0, Sprite.TRANS_NONE);
      }
    } else {
      if (!this.isOutsideBand()) {
        setAngle(0);
      }
    }
  }

  /**
   * Acts only when the frame array reference changes. For ROT90 and ROT270, the matching
   * pre-rotated sprite gets the frames and the main sprite keeps its last transform. Any other
   * transform is applied to the main sprite itself.
   */
  private void setFrames(int[] newFrames, int newTransform) {
    if (frameSequence != newFrames) {
      frameSequence = newFrames;
      transform = newTransform;

      if (mirroredSprite != null && transform == Sprite.TRANS_ROT90) {
        mirroredSprite.setFrameSequence(frameSequence);
      } else if (flippedSprite != null && transform == Sprite.TRANS_ROT270) {
        // The 270-degree copy plays its frames in reverse, so the angle sets pair up mirrored: 0
        // with 67, and 22 with 45.
        int[] flippedFrames = null;
        if (newFrames == spec.framesAt0) {
          flippedFrames = spec.framesAt67;
        } else if (newFrames == spec.framesAt22) {
          flippedFrames = spec.framesAt45;
        } else if (newFrames == spec.framesAt45) {
          flippedFrames = spec.framesAt22;
        } else if (newFrames == spec.framesAt67) {
          flippedFrames = spec.framesAt0;
        }
        flippedSprite.setFrameSequence(flippedFrames);
      } else {
        sprite.setFrameSequence(frameSequence);
        sprite.setTransform(newTransform);
      }
    }
  }

  /**
   * Draws nothing while inactive. Otherwise the same transform test as setFrames chooses one
   * sprite, and the overlay is drawn on top of it.
   */
  public void paint(Graphics g) {
    if (active) {
      if (mirroredSprite != null && transform == Sprite.TRANS_ROT90) {
        mirroredSprite.paint(g);
      } else if (flippedSprite != null && transform == Sprite.TRANS_ROT270) {
        flippedSprite.paint(g);
      } else {
        sprite.paint(g);
      }
      if (overlay != null) {
        overlay.paint(g);
      }
    }
  }

  /**
   * Lets the weapon react to the contact before the superclass decides whether the entity passes.
   */
  protected final boolean canPass(Entity entity, int scaleX, int scaleY, int scale) {
    if (weapon != null) weapon.onContact();
    return super.canPass(entity, scaleX, scaleY, scale);
  }

  /**
   * A target fires when the other entity is the Helicopter and the target type is "helico", or
   * when it is a GameActor whose typeName equals the target type. Every matched target leaves
   * targets. Only those whose event triggerEvent accepts enter a slot with a 20-update cooldown,
   * so a target refused there does not come back. After that, an alertsOnContact actor touching
   * the helicopter sets the game's contactAlert flag.
   */
  protected void onCollide(Entity entity, int[][] obb_a, int[][] obb_b, int overlap) {
    if (targets.isEmpty() == false) {
      // Every target may fire in this pass, so the slots grow to hold them all.
      if (slotCount + targets.size() > slots.length) {
        ActorInfo[] grownSlots = new ActorInfo[slotCount + targets.size()];
        int[] grownTimers = new int[grownSlots.length];
        System.arraycopy(slots, 0, grownSlots, 0, slotCount);
        System.arraycopy(slotTimers, 0, grownTimers, 0, slotCount);
        slots = grownSlots;
        slotTimers = grownTimers;
      }
      Stack expiredTargets = new Stack();
      for (int i = 0; i < targets.size(); i++) {
        ActorInfo aTarget = (ActorInfo)targets.elementAt(i);
        String targetType = aTarget.typeName;
        String targetName = aTarget.eventName;
        if (entity instanceof Helicopter && targetType.equals("helico")) {
          if (GameMain.triggerEvent(targetName)) {
            slots[slotCount] = aTarget;
            slotTimers[slotCount] = 20;
            slotCount++;
          }
          expiredTargets.push(aTarget);
        } else if (entity instanceof GameActor && targetType.equals(((GameActor)entity).typeName)) {
          if (GameMain.triggerEvent(targetName)) {
            slots[slotCount] = aTarget;
            slotTimers[slotCount] = 20;
            slotCount++;
          }
          expiredTargets.push(aTarget);
        }
      }
      // Removal waits until the loop ends so the indices used by elementAt stay valid during it.
      while (!expiredTargets.isEmpty()) {
        targets.removeElement(expiredTargets.pop());
      }
    }
    if (alertsOnContact && (entity instanceof Helicopter)) {
      GameMain.current.contactAlert = true;
    }
  }

  /**
   * False when the angle is between 36602 and 6551795 inclusive, and true otherwise.
   */
  public final boolean isOutsideBand() {
    if (6551795 >= this.angle && this.angle >= 36602) {
      return false;
    } else {
      return true;
    }
  }

}
