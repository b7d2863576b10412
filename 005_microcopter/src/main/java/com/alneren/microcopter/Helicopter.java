/*
 * Physics body for the helicopter, built in one of three variants that differ in collision outline
 * and animation. The static block makes the shared shapes once, and the constructor puts the
 * chosen one into the Scene. pickFrames, getAnimGroup, getDirectionIndex and getFrames read
 * variant and angle to choose the animation. wrapAround levels or clamps the tilt and clears
 * contactMade, which onCollide sets when a touching Target passes its vertex height test.
 */
package com.alneren.microcopter;

public final class Helicopter extends Mobile {
  /**
   * Nine groups of five frames each, covering frames 0 to 44 of one strip; pickFrames returns one
   * group by reference.
   */
  public static final int[] idleFrames = {0, 1, 2, 3, 4};
  private static final int[] leftFrames = {5, 6, 7, 8, 9};
  private static final int[] leftUpFrames = {10, 11, 12, 13, 14};
  private static final int[] upFrames = {15, 16, 17, 18, 19};
  private static final int[] rightUpFrames = {20, 21, 22, 23, 24};
  private static final int[] rightFrames = {25, 26, 27, 28, 29};
  private static final int[] rightDownFrames = {30, 31, 32, 33, 34};
  private static final int[] downFrames = {35, 36, 37, 38, 39};
  private static final int[] leftDownFrames = {40, 41, 42, 43, 44};
  public int variant;
  /**
   * Built once and shared by every Helicopter. mirroredHullShape is hullShape with each x negated,
   * and all outlines are converted to fixed point.
   */
  private static final Shape hullShape, mirroredHullShape, rotorShape;
  /**
   * Set by onCollide and cleared on every wrapAround call, so it reports only contact made since
   * the last wrapAround.
   */
  public boolean contactMade;

  static {
    Vec2[] hullCoords = {
            new Vec2(4, -6),
            new Vec2(15, -5),
            new Vec2(15, 3),
            new Vec2(3, 8),
            new Vec2(-12, 8),
            new Vec2(-12, -4),
            new Vec2(-9, -6)
    };
    Vec2[] hullCoordsMirror = {
            new Vec2(-4, -6),
            new Vec2(-15, -5),
            new Vec2(-15, 3),
            new Vec2(-3, 8),
            new Vec2(12, 8),
            new Vec2(12, -4),
            new Vec2(9, -6)
    };
    Vec2[] rotorCoords = {
            new Vec2(13, -8),
            new Vec2(-13, -8),
            new Vec2(-8, 8),
            new Vec2(8, 8)
    };
    hullShape = new Shape(MathUtil.fixedPoints(hullCoords), true);
    mirroredHullShape = new Shape(MathUtil.fixedPoints(hullCoordsMirror), true);
    rotorShape = new Shape(MathUtil.fixedPoints(rotorCoords), true);
  }

  /**
   * Variant 0 uses the mirrored hull, 1 the rotor shape and 2 the hull; any other value passes a
   * null shape to init. Density, friction and restitution are each a tenth of toFixed(1). An
   * exception from init is printed and the object is left uninitialized.
   */
  public Helicopter(Scene parentScene, int variant) {
    Shape shape;
    this.variant = variant;
    contactMade = false;
    try {
      switch (this.variant) {
        case 0:
          shape = mirroredHullShape;
          break;
        case 1:
          shape = rotorShape;
          break;
        case 2:
          shape = hullShape;
          break;
        default:
          shape = null;
          break;
      }
      init(parentScene, shape, MathUtil.toFixed(1) / 10, MathUtil.toFixed(1) / 10, MathUtil.toFixed(1) / 10, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Variant 0 always gives group 2, and variant 1 gives 2 only while its normalized angle is below
   * 183011. Every other case gives 0.
   */
  public final int getAnimGroup() {
    int animGroup = 0;
    int orientation;
    if (this.variant == 1) {
      orientation = MathUtil.normalizeAngle(angle);
      if (0 <= orientation && orientation < 183011) {
        animGroup = 2;
      }
    } else if (this.variant == 0) {
      animGroup = 2;
    }
    return animGroup;
  }

  /**
   * Angle bands are 137258 wide. 6451139 is 6588397 minus one band, so the ranges near the top
   * mirror those just above 0. Variants 0 and 2 mirror each other: tilting one way, variant 0 goes
   * idle, left, left-up, up, while variant 2 goes idle, right-up, right, right-down. For variant 0
   * at 300000, 274516 ≤ 300000 < 411774 selects leftUpFrames.
   */
  public final int[] pickFrames() {
    int[] frames;
    int orientation = MathUtil.normalizeAngle(angle);
    // Variant 1 shows only down or left-down: down within one band either side of 0, and left-down
    // anywhere else.
    if (variant == 1) {
      if ((0 <= orientation) && (orientation <= 183011)) {
        if (0 <= orientation && orientation < 137258) {
          frames = downFrames;
        }
        else {
          frames = leftDownFrames;
        }
      }
      else if ((6451139 < orientation) && (orientation <= 6451139 + 137258)) {
        frames = downFrames;
      }
      else {
        frames = leftDownFrames;
      }
    }
    else if (variant == 0) {
      if ((0 <= orientation) && (orientation <= 549033)) {
        if (0 <= orientation && orientation < 137258) {
          frames = idleFrames;
        }
        else if (137258 <= orientation && orientation < 137258 * 2) {
          frames = leftFrames;
        }
        else if ((137258 * 2 <= orientation) && (orientation < 137258 * 3)) {
          frames = leftUpFrames;
        }
        else {
          frames = upFrames;
        }
      }
      else if ((6451139 < orientation) && (orientation <= 6451139 + 137258)) {
        frames = idleFrames;
      }
      else if ((6451139 - 137258 < orientation) && (orientation <= 6451139)) {
        frames = rightUpFrames;
      }
      else if ((6451139 - (137258 * 2) < orientation) && (orientation <= 6451139 - 137258)) {
        frames = rightFrames;
      }
      else {
        frames = rightDownFrames;
      }
    }
    else {
      if ((0 <= orientation) && (orientation <= 549033)) {
        if (0 <= orientation && orientation < 137258) {
          frames = idleFrames;
        }
        else if (137258 <= orientation && orientation < 137258 * 2) {
          frames = rightUpFrames;
        }
        else if ((137258 * 2 <= orientation) && (orientation < 137258 * 3)) {
          frames = rightFrames;
        }
        else {
          frames = rightDownFrames;
        }
      }
      else if ((6451139 < orientation) && (orientation <= 6451139 + 137258)) {
        frames = idleFrames;
      }
      else if ((6451139 - 137258 < orientation) && (orientation <= 6451139)) {
        frames = leftFrames;
      }
      else if ((6451139 - (137258 * 2) < orientation) && (orientation <= 6451139 - 137258)) {
        frames = leftUpFrames;
      }
      else {
        frames = upFrames;
      }
    }
    return frames;
  }

  /**
   * Variant 0 gives 2; every other variant gives 0.
   */
  public final int getDirectionIndex() {
    int index;
    switch (variant) {
      case 0:
        index = 2;
        break;
      case 1:
      case 2:
        index = 0;
        break;
      default:
        index = 0;
    }
    return index;
  }

  /**
   * Starting frames: idle for variants 0 and 2, down for 1, and null for any other value.
   */
  public final int[] getFrames() {
    int[] frames;
    switch (variant) {
      case 0:
      case 2:
        frames = idleFrames;
        break;
      case 1:
        frames = downFrames;
        break;
      default:
        frames = null;
    }
    return frames;
  }

  // Snaps back to level when nearly upright and turning slowly; a tilt beyond the allowed range is clamped and its spin damped and reversed.
  public final void wrapAround() {
    int orientation = angle;
    int rotSpeed = angularSpeed;
    // 549033 allows about four bands of 137258 in each direction; variant 1 is held to 183011.
    int maxTilt = 549033;
    if (variant == 1) {
      maxTilt = 183011;
    }
    if ((6451139 <= orientation || orientation <= 137258) && (Math.abs(rotSpeed) <= 10000)) {
      setAngle(0);
      angularSpeed = 0;
    } else if ((maxTilt < orientation) && (orientation < 6588397 - maxTilt)) {
      // 3294198 is half of 6588397 rounded down, so the angle is clamped to the tilt limit on its
      // own side. The spin then loses 10000 in size and is reversed: 25000 becomes 15000 and is
      // stored as -15000.
      if (orientation < 3294198) {
        setAngle(maxTilt);
      } else {
        setAngle(6588397 - maxTilt);
      }
      if (rotSpeed > 0) {
        rotSpeed -= 10000;
      } else {
        rotSpeed += 10000;
      }
      angularSpeed = -rotSpeed;
    }
    // The transform is refreshed after any angle change, and contactMade is cleared for the next
    // collision pass.
    updateTransform();
    contactMade = false;
  }

  /**
   * Positions are added to each vertex so the test compares world heights. The superclass handler
   * runs for every entity, Target or not.
   */
  protected final void onCollide(Entity e1, int[][] o1, int[][] o2, int axis) {
    if (e1 instanceof Target) {
      boolean isHit = true;

      Vec2 e1Coord = e1.location;
      Vec2 e2Coord = this.location;

      Vec2[] e1ShapeVert = ((Target)e1).shape.vertices;
      Vec2[] e2ShapeVert = this.shape.vertices;

      // Contact counts only when no vertex of the target lies above a vertex of this body.
      exiting: for (int vert_2 = 0; vert_2 < e2ShapeVert.length; vert_2++) {
        for (int vert_1 = 0; vert_1 < e1ShapeVert.length; vert_1++) {
          if (e1ShapeVert[vert_1].y + e1Coord.y < e2ShapeVert[vert_2].y + e2Coord.y) {
            isHit = false;
            break exiting;
          }
        }
      }
      if (isHit) {
        contactMade = true;
      }
    }
    super.onCollide(e1, o1, o2, axis);
  }

  /**
   * Answers true for any entity and, unlike GameActor, triggers no weapon.
   */
  protected final boolean canPass(Entity entity, int scaleX, int scaleY, int scale) {
    return true;
  }

}
