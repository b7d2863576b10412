/*
 * Models the helicopter as an Entity whose constructor argument selects one of three modes, a hit
 * polygon and the rules for choosing frames. Rendering code asks getFrameSet, getFrames,
 * getFrameIndex and getFrameOffset for animation data. Each of these branches on mode, and
 * getFrameSet and getFrameOffset also branch on the angle index from MathUtil.fixedToIndex.
 * steerToSafeZone pulls the heading back toward a bound that depends on mode, or to zero, and
 * clears landed. onCollide sets landed when the helicopter rests fully above a Ship.
 */
package com.alneren.microcopter;

public final class Helicopter extends Entity {
	
	/**
	 * Each frame set lists five consecutive frame indices; only the idle set is public.
	 */
	public static final int[] frameSetIdle = {0,1,2,3,4};
	private static final int[] frameSetLeft = {5,6,7,8,9};
	private static final int[] frameSetRight = {10,11,12,13,14};
	private static final int[] frameSetUp = {15,16,17,18,19};
	private static final int[] frameSetDown = {20,21,22,23,24};
	private static final int[] frameSetTurnA = {25, 26, 27, 28, 29};
	private static final int[] frameSetTurnB = {30, 31, 32, 33, 34};
	private static final int[] frameSetTurnC = {35, 36, 37, 38, 39};
	private static final int[] frameSetTurnD = {40, 41, 42, 43, 44};
	/**
	 * The left and right outlines mirror each other in x; the centre outline is a four-point
	 * trapezoid.
	 */
	private static final Polygon hitShapeLeft;
	private static final Polygon hitShapeRight;
	private static final Polygon hitShapeCentre;

	static {	
		Vector2[] v = {
			new Vector2(4, -6),
			new Vector2(15, -5),
			new Vector2(15, 3),
			new Vector2(3, 8),
			new Vector2(-12, 8),
			new Vector2(-12, -4),
			new Vector2(-9, -6)
		};
		hitShapeLeft = new Polygon(MathUtil.cloneVectors(v), true);
		Vector2[] r = {
			new Vector2(-4, -6),
			new Vector2(-15, -5),
			new Vector2(-15, 3),
			new Vector2(-3, 8),
			new Vector2(12, 8),
			new Vector2(12, -4),
			new Vector2(9, -6)
		};
		hitShapeRight = new Polygon(MathUtil.cloneVectors(r), true);
		Vector2[] c = { new Vector2(13, -8), new Vector2(-13, -8), new Vector2(-8, 8), new Vector2(8, 8) };
		hitShapeCentre = new Polygon(MathUtil.cloneVectors(c), true);
	}
	
	/**
	 * Set from the constructor argument: 0 pairs with the right hit shape, 1 with the centre one
	 * and 2 with the left one; every frame method branches on it.
	 */
	public int mode;
	public boolean landed; // set when resting on top of a ship
	
	public Helicopter(Game game, int frameset) {
		mode = frameset;
		landed = false;
		try {
			Polygon hitShape = null;
			// Any frameset other than 0, 1 or 2 leaves hitShape null when it is passed to init.
			switch (frameset) {
			case 0:
				hitShape = hitShapeRight;
				break;
			case 1:
				hitShape = hitShapeCentre;
				break;
			case 2:
				hitShape = hitShapeLeft;
				break;
			}
			init(game, hitShape, MathUtil.scale(1) / 10, MathUtil.scale(1) / 10, MathUtil.scale(1) / 10, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final int getFrameOffset() {
		int offset = 0;
		// Mode 1 gives an offset of 2 only for angle indices in [0, 183011); mode 0 always gives
		// 2; any other mode gives 0.
		if (mode == 1) {
			int chopperAngleIndex;
			if ((chopperAngleIndex = MathUtil.fixedToIndex(getAngle())) >= 0 && chopperAngleIndex < 183011) {
				offset = 2;
			}
		} else if (mode == 0) {
			offset = 2;
		}
		return offset;
	}
	
	public final int[] getFrameSet() {
		// Mode 0 and the other modes share the same angle bands but map them to different sets;
		// for example index 200000 yields frameSetLeft in mode 0 and frameSetDown in mode 2.
		int angle = MathUtil.fixedToIndex(getAngle());
		int[] frames;
		if (mode == 1) {
			// Mode 1 only picks between turn sets C and D; index 183011 itself still belongs to
			// this lower band because the test uses <=.
			if (angle >= 0 && angle <= 183011) {
				if (angle >= 0 && angle < 137258) {
					frames = frameSetTurnC;
				} else {
					frames = frameSetTurnD;
				}
			} else {
				if (6451139 < angle && angle <= 6588397) {
					frames = frameSetTurnC;
				} else {
					frames = frameSetTurnD;
				}
			}
		} else if (mode == 0) {
			if (angle >= 0 && angle <= 549033) {
				if (angle >= 0 && angle < 137258) {
					frames = frameSetIdle;
				} else if (137258 <= angle && angle < 274516) {
					frames = frameSetLeft;
				} else if (274516 <= angle && angle < 411774) {
					frames = frameSetRight;
				} else {
					frames = frameSetUp;
				}
			} else {
				if (6451139 < angle && angle <= 6588397) {
					frames = frameSetIdle;
				} else if (6313881 < angle && angle <= 6451139) {
					frames = frameSetDown;
				} else if (6176623 < angle && angle <= 6313881) {
					frames = frameSetTurnA;
				} else {
					frames = frameSetTurnB;
				}
			}
		} else {
			if (angle >= 0 && angle <= 549033) {
				if (angle >= 0 && angle < 137258) {
					frames = frameSetIdle;
				} else if (137258 <= angle && angle < 274516) {
					frames = frameSetDown;
				} else if (274516 <= angle && angle < 411774) {
					frames = frameSetTurnA;
				} else {
					frames = frameSetTurnB;
				}
			} else {
				if (6451139 < angle && angle <= 6588397) {
					frames = frameSetIdle;
				} else if (6313881 < angle && angle <= 6451139) {
					frames = frameSetLeft;
				} else if (6176623 < angle && angle <= 6313881) {
					frames = frameSetRight;
				} else {
					frames = frameSetUp;
				}
			}
		}
		return frames;
	}
	
	public final int getFrameIndex() {
		int frameIndex = 0;
		// Only mode 0 starts at frame 2; modes 1, 2 and any other value return 0.
		switch (mode) {
		case 0:
			frameIndex = 2;
			break;
		case 1:
			break;
		case 2:
			break;
		}
		return frameIndex;
	}
	
	public final int[] getFrames() {
		int[] frames = null;
		// Modes 0 and 2 start idle, mode 1 starts with turn set C, and any other mode returns
		// null.
		switch (mode) {
		case 0:
		case 2:
			frames = frameSetIdle;
			break;
		case 1:
			frames = frameSetTurnC;
			break;
		}
		return frames;
	}
	
	public final void steerToSafeZone() {
		// determine the range from which we asign to safe zone alignment rotation
		int angle = getAngle();
		int turnRate = getTurnRate();
		int steerRange = 549033;
		if (mode == 1) {
			steerRange = 183011;
		}
		// ranged holds for angles strictly between 137258 and 6451139; rotating holds for a turn
		// rate whose magnitude exceeds 10000.
		boolean ranged = 6451139 > angle && angle > 137258;
		boolean rotating = Math.abs(turnRate) > 10000;
		if (ranged || rotating) {
			// Correction applies only when the angle lies strictly inside the band left by
			// steerRange at both ends; the target is whichever bound sits on the same side of
			// 3294198.
			if (steerRange < angle && angle < 6588397 - steerRange) {
				if (angle < 3294198) {
					setTargetAngle(steerRange);
				} else {
					setTargetAngle(6588397 - steerRange);
				}
				// The turn rate loses 10000 of magnitude and reverses, so 25000 becomes -15000; a
				// rate of 5000 ends up unchanged at 5000.
				if (turnRate > 0) {
					turnRate = turnRate - 10000;
				} else {
					turnRate = turnRate + 10000;
				}
				setTurnRate(-turnRate);
			}
		} else {
			// When neither condition holds, the helicopter snaps its target angle and turn rate to
			// zero.
			setTargetAngle(0);
			setTurnRate(0);
		}
		syncSprite();
		// Every steering call clears landed; only onCollide sets it again.
		landed = false;
	}
	
	protected final boolean canMove(Body b, int x, int y, int d) {
		// The helicopter never blocks another body's move.
		return true;
	}
	
	protected final void onCollide(Body other, int[][] pos, int[][] vel, int loc) {
		if (other instanceof Ship) {
			// landed when every helicopter vertex lies above every ship vertex
			Ship ship = (Ship)other;
			Vector2 shipPos = other.position, heliPos = this.position;
			Vector2[] shipShape = ship.shape.vertices, heliShape = shape.vertices;
			boolean fullyAbove = true;
			for (int helI = 0; helI < heliShape.length; helI++) {
				for (int shipI = 0; shipI < shipShape.length; shipI++) {
					// The test compares world y values: a ship vertex with a smaller y than any
					// helicopter vertex fails it, and both loops stop at the first failure.
					if (shipShape[shipI].y + shipPos.y < heliShape[helI].y + heliPos.y) {
						fullyAbove = false;
						break;
					}
				}
				if (fullyAbove == false) {
					break;
				}
			}
			// landed is never cleared here, so a collision that is not a landing keeps an earlier
			// true value.
			if (fullyAbove) {
				landed = true;
			}
		}
		// Entity's collision handling runs for every body, ships included.
		super.onCollide(other, pos, vel, loc);
	}
}
