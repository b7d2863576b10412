/*
 * Plays one level. The constructor loads the timer and medal sprites, chooses the medal to show
 * from GameState.currentLevel, then builds the world through a LevelBuilder sized to the map with
 * fixed gravity. GameScreen calls update once per paint. Each call either runs the pause menu over
 * a frozen frame, or advances the clock, steps world and player, renders and checks for completion
 * or failure. When the level ends, nextState and params are set and the following update returns
 * false, so GameScreen switches scene. Key presses go to the pause menu while paused and otherwise
 * steer the player.
 */
package com.alneren.microcopter;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameplayState extends BaseScene 
{
	/**
	 * One static vector shared by every instance: x is 0 and y comes from
	 * Vector2Factory.create(20).
	 */
	private static Vector2 gravity = new Vector2(0, Vector2Factory.create(20));

	/**
	 * Read by GameScreen only after update has returned false.
	 */
	private int nextState;
	private boolean finished;

	private int cameraX, cameraY;

	/**
	 * Milliseconds played. Resume moves startTime forward so time spent paused is not counted.
	 */
	private long elapsedTime;

	private long startTime;
	private String timeText;

	private long lastTextUpdate;

	private final Sprite timeSprite;

	private final Sprite medalSprite;

	/**
	 * Each of frames 0 to 3 is held for three nextFrame calls, so one cycle takes 12 unpaused
	 * renders.
	 */
	private static final int[] frameSequence = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };

	private int medalFrame;

	private String medalText;

	private HudOverlay overlay;

	private boolean paused;

	private int lastKey = 0;

	private final PauseMenuState pauseMenu;

	private Font font;

	public GameplayState() 
	{
		font = GameHelper.getFont();

		paused = false;
		finished = false;

		pauseMenu = new PauseMenuState();

		elapsedTime = 0; 
		// Starting at -1000 makes the first update format the text: 0 - (-1000) = 1000 meets the
		// 1000 threshold.
		lastTextUpdate = -1000;
		startTime = System.currentTimeMillis();

		Image sprite = ImageLoader.load("/c.png"); 
		timeSprite = new Sprite(sprite, GameHelper.getCharFrameSize(), GameHelper.getCharFrameSize());
		timeSprite.setFrameSequence(frameSequence);

		if (GameState.currentLevel == null)
		{
			medalFrame = 0;
		}
		else
		{
			// Frame 0 hides the medal in render; frames 1 to 3 also pick the target time shown in
			// medalText.
			medalFrame = GameState.currentLevel.medalFor(GameState.currentLevelIndex);
		}

		Image medals = ImageLoader.load("/m.png");
		medalSprite = new Sprite(medals, GameHelper.getMedalFrameSize(), GameHelper.getMedalFrameSize());
		medalSprite.setFrame(medalFrame);

		overlay = new HudOverlay(0, 0);

		World wld = GameState.world;

		switch(medalFrame)
		{
		case 0:
			medalText = "";
			break;
		case 1:
			medalText = TimeFormatter.format(wld.bronzeTime, false);
			break;
		case 2:
			medalText = TimeFormatter.format(wld.silverTime, false);
			break;
		case 3:
			medalText = TimeFormatter.format(wld.goldTime, false);
			break;
		}

		{
			LevelBuilder builder = new LevelBuilder();

			// A builder failure is only printed; the world is still loaded with whatever the
			// builder had set.
			try
			{
				builder.init();
				builder.setSize(wld.layers.getWidth(), wld.layers.getHeight());
				builder.setGravity(gravity);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			wld.load(builder);
			
			GameState.clear();			
		}
	}

	public int getNextState()
	{
		return nextState;
	}

	public boolean update(Graphics g)
	{
		if (finished)
			return false;

		// A pending key is released first so thrust or direction does not stay set through the
		// pause. The flag is cleared so the request is handled once.
		if (GameScreen.instance.pauseRequested)
		{
			new StringBuffer().append("MoteurJeu.mettreAJour() : mettre en pause [").append(System.currentTimeMillis()).append("]").toString();

			if (lastKey != 0)
				keyReleased(lastKey);

			paused = true;

			GameHelper gh = GameHelper.instance();
			if (gh.musicOn)
				gh.music.stopMusic();

			GameScreen.instance.pauseRequested = false;
		}

		if (paused)
		{
			// The scene is rendered first so the pause menu draws over the frozen frame.
			render(g);

			if (pauseMenu.update(g))
			{
				// Result -1 means no choice yet; every other choice restarts music when it is on.
				if (pauseMenu.result != -1)
				{
					GameHelper gh = GameHelper.instance();
					if (gh.musicOn)
						gh.music.startMusic();
				}

				switch (pauseMenu.result)
				{
				case -1:
					break;
				case 0:
					this.finished = true;
					// Restart rebuilds the world from worldId and returns id 1, so GameScreen
					// builds a fresh GameplayState.
					GameState.world = LevelFactory.create(GameState.worldId);
					nextState = 1;
					break;
				case 1:
					finished = true;

					if (GameState.currentLevel == null)
						nextState = 2;
					else
						nextState = 5;
					break;
				case 2:
					paused = false;
					// Example: paused at elapsed 12000 and resumed at time T gives startTime T -
					// 12000, so the clock continues from 12000.
					startTime = System.currentTimeMillis() - elapsedTime;
					pauseMenu.result = -1;
					break;
				case 3:
					nextState = 10;
					finished = true;
					break;
				}
			}

			return true;
		}

		if (!paused)
		{
			elapsedTime = System.currentTimeMillis() - startTime;

			// The text is refreshed at most once a second, counted from the last refresh. For
			// example, a refresh at 1016 means the next one comes at 2016 or later.
			if (elapsedTime - lastTextUpdate >= 1000)
			{
				lastTextUpdate = elapsedTime;
				timeText = TimeFormatter.format(elapsedTime, false);
			}
		}

		// The world and player are stepped before render, so the frame drawn shows this step's
		// positions.
		GameState.update();
		World wld = GameState.world;

		wld.tick();

		wld.beforeUpdate(wld.player);
		wld.afterUpdate(wld.player);
		wld.player.tick();
		wld.player.move();
		wld.update();

		render(g);

		Vector2 pos = wld.player.body.getPosition();
		// Leaving the map in either axis fails the level. A position exactly equal to the width or
		// height still counts as inside.
		if (pos.x < 0 || pos.y < 0)
			wld.failed = true;
		if (pos.x > wld.layers.getWidth() || pos.y > wld.layers.getHeight())
			wld.failed = true;

		Collision collision = wld.findCollision();
		// Completion needs a collision whose count is at least 20; a smaller count does nothing
		// here.
		if (collision != null && (collision.count >= 20))
		{
			wld.levelComplete = true;
		}

		if (wld.levelComplete)
		{
			if (GameState.currentLevel != null)
			{
				Level level = GameState.currentLevel;
				int index = GameState.currentLevelIndex;
				World world = GameState.world;

				boolean newBestTime = false;

				// -1 marks no recorded time. Medals and medal times are recomputed and saved only
				// when this run sets a new best.
				if (this.elapsedTime < level.bestTimes[index] || level.bestTimes[index] == -1)
				{
					level.bestTimes[index] = elapsedTime;
					newBestTime = true;

					level.medals[index] = 0;

					if (elapsedTime < world.bronzeTime)
						level.medals[index] = 1;

					if (elapsedTime < world.silverTime)
						level.medals[index] = 2;

					// Medals are checked in order against bronze, then silver, then gold, and the
					// last time beaten wins. For example, with silver 30000 and gold 20000, a
					// time of 25000 gets 2.
					if (elapsedTime < world.goldTime)
						level.medals[index] = 3;
				}

				if (newBestTime)
				{
					switch (level.medalFor(index))
					{
					case 1:
						level.medalTimes[index] = world.bronzeTime;
						break;
					case 2:
						level.medalTimes[index] = world.silverTime;
						break;
					case 3:
						level.medalTimes[index] = world.goldTime;
						break;
					default:
						level.medalTimes[index] = -1;
						break;
					}
				}

				if (newBestTime)
					Storage.save(level);
			}

			// The medal shown on the result screen comes from this run alone, even when it is not
			// a new best.
			int medal = 0;

			if (this.elapsedTime < wld.bronzeTime)
				medal = 1;

			if (this.elapsedTime < wld.silverTime)
				medal = 2;

			if (this.elapsedTime < wld.goldTime)
				medal = 3;

			params = new Hashtable();
			params.put("a", new Integer(medal));
			params.put("e", new Long(elapsedTime));

			nextState = 8;
			finished = true;
		}
		else if (wld.failed)
		{
			// The world is rebuilt right away, so a retry starts from a fresh copy. -1 in both
			// params marks the failure.
			GameState.world = LevelFactory.create(GameState.worldId);

			params = new Hashtable();
			params.put("a", new Integer(-1));
			params.put("e", new Long(-1));

			nextState = 8;
			finished = true;
		}

		return true;
	}

	/**
	 * GameHelper's draw bracket is closed around draw(g) and again before overlay.draw(g), so both
	 * draw outside it.
	 */
	private void render(Graphics g)
	{
		GameHelper.endDraw(g);

		draw(g);

		GameHelper.beginDraw(g);

		World wld = GameState.world;

		Vector2 playerPos = wld.player.body.getPosition();

		// The camera centres on the player and is clamped. Example: view 240 and map 960 give maxX
		// 720; player x 100 gives -20, so 0; player x 900 gives 780, so 720. A map narrower than
		// the view gives a negative maxX, and the first branch keeps cameraX at 0.
		cameraX = playerPos.x - GameHelper.getViewWidth() / 2;
		int maxX = wld.layers.getWidth() - GameHelper.getViewWidth();

		if (cameraX < 0)
			cameraX = 0;
		else if (cameraX > maxX)
			cameraX = maxX;

		// Displays taller than 320 pixels never scroll vertically.
		if (BaseCanvas.display.getHeight() > 320)
		{
			cameraY = 0;
		}
		else
		{
			cameraY = playerPos.y - GameHelper.getViewHeight() / 2;
			int maxY = wld.layers.getHeight() - GameHelper.getViewHeight();

			if (cameraY < 0)
				cameraY = 0;
			else if (cameraY > maxY)
				cameraY = maxY;
		}

		// The translation is undone at 595; the HUD is placed at cameraX, cameraY, so it shows at
		// the screen's top-left.
		Camera.translate(g, -cameraX, -cameraY);

		TileMap tm = wld.layers;
		// Back to front: layers 0 and 1, then Background objects, Foreground objects, effects, the
		// player, all other objects, and layer 2 over everything.
		tm.layers.getLayerAt(0).paint(g);
		tm.layers.getLayerAt(1).paint(g);

		for (int i=0; i<wld.objects.length; i++)
		{
			GameObject o = wld.objects[i];
			if (o instanceof Background)
				o.draw(g);
		}

		for (int i=0; i<wld.objects.length; i++)
		{
			GameObject o = wld.objects[i];
			if (o instanceof Foreground)
				o.draw(g);
		}

		for (int i=0; i<wld.effects.length; i++)
			wld.effects[i].draw(g);

		wld.player.draw(g);

		for (int i=0; i<wld.objects.length; i++)
		{
			GameObject o = wld.objects[i];
			if (!(o instanceof Foreground || o instanceof Background))
				o.draw(g);
		}

		tm.layers.getLayerAt(2).paint(g);

		if (!paused)
		{
			int screenWidth = GameHelper.getViewWidth();

			timeSprite.setPosition(cameraX, cameraY);

			if (!paused)
				timeSprite.nextFrame();

			timeSprite.paint(g);

			font.drawString(g, timeText, 3 + cameraX + timeSprite.getWidth(), cameraY);

			if (medalFrame != 0)
			{
				int width = font.stringWidth(medalText);

				medalSprite.setPosition(cameraX + (screenWidth - medalSprite.getWidth()), cameraY);
				medalSprite.paint(g);

				// The medal time is right-aligned, ending 3 pixels left of the medal sprite, which
				// touches the right edge.
				font.drawString(g, medalText, cameraX + (screenWidth - width - 3 - medalSprite.getWidth()), cameraY);
			}
		}

		Camera.translate(g, cameraX, cameraY);

		GameHelper.endDraw(g);

		overlay.draw(g);
	}

	public void keyPressed(int keyCode)
	{
		// Kept so a pause request can release it in update.
		lastKey = keyCode;

		if (paused)
		{
			pauseMenu.keyPressed(keyCode);
			return;
		}

		Player player = GameState.world.player;

		if (isKeyRight(keyCode))
		{
			player.moveRight();
			player.direction = 2;
		}
		else if (isKeyLeft(keyCode))
		{
			player.moveLeft();
			player.direction = 1;
		}
		else if (isKeyFire(keyCode))
		{
			player.jump();
		}
		else if (isKeyUp(keyCode))
		{
			player.thrust = 3;
		}
		else if (isKeyDown(keyCode))
		{
			player.fire();
		}
		else if (keyCode == -6)
		{
			paused = true;

			GameHelper gh = GameHelper.instance();
			if (gh.musicOn)
				gh.music.stopMusic();
		}
	}

	public void keyReleased(int keyCode)
	{
		// A release goes to the player even while paused, which is how update releases lastKey
		// before pausing.
		lastKey = 0;

		Player player = GameState.world.player;

		if (isKeyUp(keyCode))
		{
			player.thrust = 0;
		}
		else if (isKeyLeft(keyCode) || isKeyRight(keyCode))
		{
			player.direction = 0;
		}
	}
}
