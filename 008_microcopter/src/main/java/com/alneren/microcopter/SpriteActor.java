/*
 * Wraps an Entity in an MIDP Sprite built from a SpriteSpec and drives it each tick. update
 * chooses frames from the angle, moves the sprite to the entity's screen position, applies a
 * normalized drift, releases delayed bullets and runs an optional Behaviour. create picks a
 * subclass from the spec name prefix, launch registers the physics body with a Game, and release
 * drops every reference once the actor is finished. Collisions pass matching projectiles into a
 * delayed-shot queue made of two parallel arrays whose first delayedCount slots are live.
 */
package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class SpriteActor extends Entity {
	
	public Sprite overlaySprite;
	public Sprite bodySprite;
	/**
	 * Holds the array last given to bodySprite; setFrames compares against it by reference.
	 */
	protected int[] frameSequence;
	public SpriteSpec spec;
	private int startX;
	public int startY;
	private final int angle;
	public String typeName;
	public Vector2 drift;
	public Vector projectiles;
	public boolean active; // whether we are updated and painted
	public boolean hostile; // whether touching the helicopter sets the alarm flag
	public final boolean fixedAngle;
	/**
	 * delayedShots and delays are parallel arrays with ten initial slots; only indices below
	 * delayedCount are live, and onCollide doubles both arrays when they are full.
	 */
	private Bullet[] delayedShots;
	private int[] delays;
	private int delayedCount;
	/**
	 * A range of 0 disables the speed cap that stops drifting in update.
	 */
	private final int range;
	public Behaviour behaviour; // optional behaviour script controlling this sprite actor
	
	/**
	 * The driftX and driftY values become the drift vector, which is normalized here, so only its
	 * direction is kept.
	 */
	protected SpriteActor(String specName, int sX, int sY, String typeName, boolean active, int driftX, int driftY, boolean hostile, int angle, int range, boolean fixedAngle) {
		this.typeName = typeName;
		projectiles = new Vector();
		this.active = active;
		this.hostile = hostile;
		delayedCount = 0;
		delayedShots = new Bullet[10];
		delays = new int[10];
		this.angle = angle;
		this.fixedAngle = fixedAngle;
		drift = new Vector2(driftX, driftY);
		drift.normalize();
		startX = sX;
		startY = sY;
		this.range = range;
		// spec must exist before placeSprite runs, since it reads the image name, frame size and
		// frames from it.
		spec = new SpriteSpec(specName);
		placeSprite(sX, sY);
		// A behaviour is created only for a non-blank behaviourName, so behaviour may stay null.
		if (StringUtil.isBlank(spec.behaviourName) == false) {
			behaviour = Behaviour.create(this, spec.behaviourName);
		}
	}
	
	/**
	 * Disposes every queued and delayed bullet and nulls all references; afterwards an active
	 * actor's update or paint would dereference null, so this has to be the last call.
	 */
	public final void release() {
		overlaySprite = null;
		bodySprite = null;
		frameSequence = null;
		for (int i = 0; i < spec.outline.length; i++) {
			spec.outline[i] = null;
		}
		spec.outline = null;
		spec.imageName = null;
		spec.defaultFrames = null;
		spec.framesC = null;
		spec.framesB = null;
		spec.framesA = null;
		this.spec = null;
		typeName = null;
		drift = null;
		if (projectiles != null) {
			for (int i = 0; i < projectiles.size(); i++) {
				Bullet bullet;
				if ((bullet = (Bullet)projectiles.elementAt(i)) != null) {
					bullet.dispose();
				}
			}
			projectiles.removeAllElements();
			projectiles = null;
		}
		if (delayedShots != null) {
			for (int i = 0; i < delayedShots.length; i++) {
				Bullet bullet;
				if ((bullet = delayedShots[i]) != null) {
					bullet.dispose();
				}
				delayedShots[i] = null;
			}
			delayedShots = null;
		}
		delays = null;
		behaviour = null;
	}
	
	protected void placeSprite(int sX, int sY) {
		// create the sprite class
		bodySprite = new Sprite(ImageCache.load(spec.imageName), spec.frameWidth, spec.frameHeight);
		bodySprite.setPosition(sX - bodySprite.getWidth() / 2, sY - bodySprite.getHeight() / 2); // set position in initial place on screen
		// Rotating specs get no sequence here; chooseFrameByAngle assigns one on the first update.
		if (spec.rotating == false) {
			frameSequence = spec.defaultFrames;
			bodySprite.setFrameSequence(frameSequence);
		}
	}
	
	public static SpriteActor create(String type, int pX, int pY, String name, boolean active, int driftX, boolean hostile, int angle, int range, boolean fixed) {
		// The type prefix selects the class, so a name starting with /at builds an AttackActor;
		// driftY is always 0, and the fixed flag reaches only the plain SpriteActor.
		if (type.startsWith("/at")) {
			return new AttackActor(type, pX, pY, name, active, driftX, 0, hostile, angle, range);
		} else if (type.startsWith("/br")) {
			return new BridgeActor(type, pX, pY, name, active, driftX, 0, hostile, angle, range);
		}
		return new SpriteActor(type, pX, pY, name, active, driftX, 0, hostile, angle, range, fixed);
	}
	
	public final void launch(Game game) {
		try {
			// Body width, height and depth come from the spec, scaled and divided by 10.
			init(game, new Polygon(spec.outline, true), MathUtil.scale(spec.width) / 10, MathUtil.scale(spec.height) / 10, MathUtil.scale(spec.depth) / 10, true);
			// angle is multiplied by 6588397 in long arithmetic because the int product overflows
			// for any angle from 326 upward; 90 maps to 1647099.
			setHeading(new Vector2(startX, startY).normalize(), (int) ((long) angle * 6588397 / 360));
			settle();
			resetSpeed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void update() {
		if (active == false) return;
		
		// pick the sprite frames for the current angle
		chooseFrameByAngle();
		
		// move the sprite actor bitmap
		updateSprites();
		
		// drift unless the speed exceeds the range
		SpriteActor self = this;
		Vector2 vel = self.getVelocity();
		int xSpeed = Math.abs(vel.x);
		int ySpeed = Math.abs(vel.y);
		// With range 50 and velocity (60, 0), the x speed exceeds the cap and this tick does no
		// drift.
		boolean speedOutOfBounds = (self.range != 0) && (xSpeed > self.range || ySpeed > self.range);
		if (speedOutOfBounds == false) {
			self.moveBy(drift);
		}
		
		// move any shots that have exceeded their timer onto the field
		Stack stack = null;
		for (int i = 0; i < self.delayedCount; i++) {
			Bullet bullet = self.delayedShots[i];
			int delay = self.delays[i];
			// A shot queued with delay 20 counts down over 20 updates and enters projectiles on
			// the 21st.
			if (delay == 0) {
				self.projectiles.addElement(bullet);
				if (stack == null) {
					stack = new Stack();
				}
				stack.push(new Integer(i));
			} else {
				self.delays[i] = delay - 1;
			}
		}
		// Slots were pushed in ascending order, so popping removes the highest released slot
		// first; the entry moved in from the end is then always a kept shot or the slot itself.
		while (stack != null) {
			if (stack.isEmpty()) break;
			int slot = ((Integer)stack.pop()).intValue();
			self.delayedCount--;
			self.delayedShots[slot] = self.delayedShots[self.delayedCount];
			self.delays[slot] = self.delays[self.delayedCount];
		}
		
		// perform AI behaviour if present
		if (behaviour != null) {
			behaviour.update();
		}
		
		// determine if settled on ground
		if (isAirborne() == false && isLanded() && drift == null) {
			settle();
		}
	}
	
	protected boolean isLanded() {
		// Both velocity components must stay below 10 in magnitude, and the turn rate must be at
		// most 100.
		boolean planeSettledL = Math.abs(getVelocity().y) < 10;
		boolean planeSettledR = Math.abs(getVelocity().x) < 10;
		boolean planeSettledT = Math.abs(getTurnRate()) <= 100;
		if (planeSettledL && planeSettledR && planeSettledT) {
			return true;
		}
		return false;
	}
	
	protected void updateSprites() {
		syncSprite();
		// The screen position is converted to pixels, both sprites are centred on it, and each
		// advances one animation frame.
		Vector2 pos = getScreenPosition();
		int screenY = MathUtil.toPixel(pos.y);
		int screenX = MathUtil.toPixel(pos.x);
		// centre the sprites on the screen position
		bodySprite.setPosition(screenX - bodySprite.getWidth() / 2, screenY - bodySprite.getHeight() / 2);
		bodySprite.nextFrame();
		if (overlaySprite != null) {
			overlaySprite.setPosition(screenX - overlaySprite.getWidth() / 2, screenY - overlaySprite.getHeight() / 2);
			overlaySprite.nextFrame();
		}
	}
	
	protected void chooseFrameByAngle() {
		if (spec.rotating) {
			// Rotating specs map the angle index to sixteen bands of width 411774 starting at
			// 205887, cycling framesA, framesB, framesC and defaultFrames under one of four
			// transforms; for example 700000 gives framesB with TRANS_ROT90.
			int chopperAngleIndex = MathUtil.fixedToIndex(getAngle());
			if (205887 <= chopperAngleIndex && chopperAngleIndex < 617661) {
				setFrames(spec.framesA, Sprite.TRANS_ROT90);
			} else if (617661 <= chopperAngleIndex && chopperAngleIndex < 1029435) {
				setFrames(spec.framesB, Sprite.TRANS_ROT90);
			} else if (1029435 <= chopperAngleIndex && chopperAngleIndex < 1441209) {
				setFrames(spec.framesC, Sprite.TRANS_ROT90);
			} else if (1441209 <= chopperAngleIndex && chopperAngleIndex < 1852983) {
				setFrames(spec.defaultFrames, Sprite.TRANS_ROT90);
			} else if (1852983 <= chopperAngleIndex && chopperAngleIndex < 2264757) {
				setFrames(spec.framesA, Sprite.TRANS_ROT180);
			} else if (2264757 <= chopperAngleIndex && chopperAngleIndex < 2676531) {
				setFrames(spec.framesB, Sprite.TRANS_ROT180);
			} else if (2676531 <= chopperAngleIndex && chopperAngleIndex < 3088305) {
				setFrames(spec.framesC, Sprite.TRANS_ROT180);
			} else if (3088305 <= chopperAngleIndex && chopperAngleIndex < 3500079) {
				setFrames(spec.defaultFrames, Sprite.TRANS_ROT180);
			} else if (3500079 <= chopperAngleIndex && chopperAngleIndex < 3911853) {
				setFrames(spec.framesA, Sprite.TRANS_ROT270);
			} else if (3911853 <= chopperAngleIndex && chopperAngleIndex < 4323627) {
				setFrames(spec.framesB, Sprite.TRANS_ROT270);
			} else if (4323627 <= chopperAngleIndex && chopperAngleIndex < 4735401) {
				setFrames(spec.framesC, Sprite.TRANS_ROT270);
			} else if (4735401 <= chopperAngleIndex && chopperAngleIndex < 5147175) {
				setFrames(spec.defaultFrames, Sprite.TRANS_ROT270);
			} else if (5147175 <= chopperAngleIndex && chopperAngleIndex < 5558949) {
				setFrames(spec.framesA, Sprite.TRANS_NONE);
			} else if (5558949 <= chopperAngleIndex && chopperAngleIndex < 5970723) {
				setFrames(spec.framesB, Sprite.TRANS_NONE);
			} else if (5970723 <= chopperAngleIndex && chopperAngleIndex < 6382497) {
				setFrames(spec.framesC, Sprite.TRANS_NONE);
			} else if (6382497 <= chopperAngleIndex || chopperAngleIndex < 617661) {
				setFrames(spec.defaultFrames, Sprite.TRANS_NONE);
			}
		} else {
			 // Non-rotating actors only ask the physics to turn back to angle 0 when tilted.
			 if (isUpright() == false) {
				 setTargetAngle(0); // reset to inital rotation
			 }
		}
	}
	
	private void setFrames(int[] frames, int transform) {
		// setFrameSequence restarts the animation at frame 0, so it runs only when the array
		// reference changes; the transform is updated only then as well.
		if (frameSequence != frames) {
			frameSequence = frames;
			bodySprite.setFrameSequence(frameSequence);
			bodySprite.setTransform(transform);
		}
	}
	
	public void paint(Graphics g) {
		if (active) {
			bodySprite.paint(g);
			if (overlaySprite != null) {
				overlaySprite.paint(g);
			}
		}
	}
	
	protected final boolean canMove(Body body, int deltaX, int deltaY, int deltaZ) {
		// Every movement check resets the behaviour before Entity decides.
		if (behaviour != null) {
			behaviour.reset();
		}
		return super.canMove(body, deltaX, deltaY, deltaZ);
	}
	
	protected void onCollide(Body body, int[][] pos, int[][] vel, int loc) {
		// Matching bullets are collected and removed after the scan, so indices do not shift
		// mid-loop.
		if (projectiles.isEmpty() == false) {
			Stack stack = new Stack();
			for (int i = 0; i < projectiles.size(); i++) {
				Bullet bullet = (Bullet)projectiles.elementAt(i);
				// make room for one more delayed shot when the slots are full
				if (delayedCount == delays.length) {
					Bullet[] shots = new Bullet[delayedCount * 2];
					int[] ticks = new int[delayedCount * 2];
					System.arraycopy(delayedShots, 0, shots, 0, delayedCount);
					System.arraycopy(delays, 0, ticks, 0, delayedCount);
					delayedShots = shots;
					delays = ticks;
				}
				String id = bullet.typeName;
				String soundType = bullet.soundName;
				// check if projectile matches target id
				if (body instanceof Helicopter && id.equals("helico")) {
					if (SoundPlayer.canPlay(soundType)) {
						delayedShots[delayedCount] = bullet;
						delays[delayedCount] = 20;
						delayedCount++;
					}
					stack.push(bullet);
				} else if (body instanceof SpriteActor && id.equals(((SpriteActor)body).typeName)) {
					if (SoundPlayer.canPlay(soundType)) {
						delayedShots[delayedCount] = bullet;
						delays[delayedCount] = 20;
						delayedCount++;
					}
					stack.push(bullet);
				}
			}
			while (stack.isEmpty() == false) {
				projectiles.removeElement(stack.pop());
			}
		}
		// Hostile actors set the shared SoundPlayer alarm flag on contact with the helicopter.
		if (hostile) {
			if (body instanceof Helicopter) {
				SoundPlayer.player.alarmed = true;
			}
		}
	}
	
	/**
	 * Angles from 36602 to 6551795 inclusive count as tilted; only the thin wedge around 0
	 * counts as upright.
	 */
	public final boolean isUpright() {
		int heading = getAngle();
		if (6551795 >= heading && heading >= 36602) {
			return false;
		}
		return true;
	}
}
