package com.alneren.microcopter;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Screen {

  private static final int[] SEQUENCE = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };

  private static Point gravity = new Point(0, FixedMath.toFixed(20));

  /** Elapsed time since the beginning of this level in milliseconds. */
  private long elapsedTime;

  /** Elapsed time at which the timer text was last refreshed. */
  private long lastTextUpdate;

  private TouchPad touchPad;

  private long startTime;

  private int cameraX;

  private int cameraY;

  private boolean finished;

  private int nextState;

  private String timeText;

  /** Current key pressed by the player or 0 if no key is currently pressed. */
  private int keyCode = 0;

  private int pointerX = -1;

  private int pointerY = -1;

  private final Sprite timerSprite;

  private final Sprite badgeSprite;

  private int medal;

  private Button backButton;

  /** Game screen font. */
  private BitmapFont font = Device.getFont();

  /** Game pause flag. When <code>true</code> the game is paused. */
  private boolean paused = false;

  private final PauseMenu pauseMenu = new PauseMenu();

  public GameScreen() {
    elapsedTime = 0;
    // Starting 1000 ms in the past makes the first update pass the once-per-second check at
    // elapsed time 0, so timeText is set before render measures and draws it.
    lastTextUpdate = -1000;
    startTime = System.currentTimeMillis();
    timerSprite = new Sprite(ImageLoader.load("/c.png"), Device.getTimerSpriteSize(), Device.getTimerSpriteSize());
    timerSprite.setFrameSequence(SEQUENCE);

    if (Game.profile == null) {
      medal = 0;
    } else {
      medal = Game.profile.getMedal(Game.levelIndex);
    }

    // Initialiser le sprite de medaille.
    badgeSprite = new Sprite(ImageLoader.load("/m.png"), Device.getMedalSpriteSize(),
        Device.getMedalSpriteSize());
    badgeSprite.setFrame(medal);

    // Initialiser le bouton de pause.
    backButton = new Button(0, 0);

    Level game = Game.level;
    switch (medal) {
      case 1:
        TimeFormatter.format(game.bronzeTime, false);
        break;
      case 2:
        TimeFormatter.format(game.silverTime, false);
        break;
      case 3:
        TimeFormatter.format(game.goldTime, false);
        break;
    }

    // Preparer les regles globales du niveau.
    Rules b = new Rules();
    try {
      b.reset();
      b.setSize(game.map.getWidth(), game.map.getHeight());
      b.setGravity(gravity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    game.setRules(b);

    Game.onLevelStart();

    // Create the touch pad.
    touchPad = new TouchPad(Midlet.canvas.getWidth() / 2, Midlet.canvas.getHeight());
  }

  public final int getNextState() {
    return nextState;
    
  }
  
  public final boolean update(Graphics g) {
    if (finished) {
      return false;
    }
    
    // The pause request is set outside the game loop; releases are forced first because the
    // matching release events may never arrive once the VM has interrupted the game.
    if (MainCanvas.instance.pauseRequested) {
      new StringBuffer().append("MoteurJeu.mettreAJour() : mettre en pause [")
          .append(System.currentTimeMillis()).append("]").toString();
      
      // Call a virtual key released for the last key pressed. This takes into
      // account that the key released event has not been called although
      // interrupted by the pause event sent by the VM.
      if (keyCode != 0) {
        onKeyReleased(keyCode);
      }
      
      if (pointerX != -1 && pointerY != -1) {
        onPointerReleased(pointerX, pointerY);
      }

      // Set the paused flag to prevent the game from continuing.
      paused = true;

      // Notify the sound player of the pause if the sound is enabled.
      Device device = Device.getInstance();
      if (device.soundEnabled) {
        device.sound.onPause();
      }
      
      // Clear the pause event received from the VM.
      MainCanvas.instance.pauseRequested = false;
    }

    // Check if this app is in pause mode.
    if (paused) {
      render(g);
      if (pauseMenu.process(g)) {
        int selection = pauseMenu.selection;
        Device device;
        if (selection != -1 && (device = Device.getInstance()).soundEnabled) {
          device.sound.onMenuSelect();
        }
        switch(selection) {
          case 0: // Recommencer
            finished = true;
            Game.level = LevelLoader.load(Game.levelId);
            nextState = 1;
            break;
            
          case 1:
            finished = true;
            if (Game.profile == null) {
              nextState = 2;
              break;
            }
            // Reached only when a profile exists; without one the break above leaves the state at
            // 2.
            nextState = 5;
            
          break;
          
          case 2: // Continuer
            paused = false;
            // Shifting the start time back by the elapsed time excludes the paused interval from
            // the timer; elapsed 12000 ms resumes counting from 12000.
            startTime = System.currentTimeMillis() - elapsedTime;

            // Reset the pause menu selection.
            pauseMenu.selection = -1;
            
          break;

          case 3:
            nextState = 10;
            finished = true;
          
          break;
          
          default: break;
        }
      }
      return true;
    }

    // Update the elapsed time since the beginning of the game. Refresh the
    // timer text at most once per second.
    if (!paused) {
      elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime - lastTextUpdate >= 1000) {
        lastTextUpdate = elapsedTime;
        timeText = TimeFormatter.format(
            elapsedTime, false);
      }
    }
    
    // prend en compte les entrees
    Game.processInput();
    
    Level game = Game.level;
    
    // met a jour le niveau
    game.beginUpdate();
    
    // Detect the player collisions.
    game.checkEntityCollisions(game.player);
    game.checkItemCollisions(game.player);

    // met a jour chacune des entites du niveau
    game.player.updatePhysics();
    game.player.updateState();
    game.endUpdate();
    
    // affiche le niveau 
    render(g);
    
    // test si le joueur sort des limites du niveau
    Point center = game.player.body.getCenter();
    
    // Leaving the map on any side fails the level; the center is compared against the map size in
    // map coordinates.
    if (center.x < 0 || center.y < 0) game.failed = true;
    if (center.x > game.map.getWidth() || center.y > game.map.getHeight()) game.failed = true;
    TargetZone entity = game.getTargetZone();
    // The level completes once the target zone counter reaches 20.
    if (entity != null 
        && (entity.counter >= 20)){
        game.completed = true;
      }
    
    
    if (game.completed) {
      Profile profile;
      if (((profile = Game.profile) != null)) {
        int record = Game.levelIndex;
        Level game2 = Game.level;
        
        boolean mp = false;
        // A best time of -1 marks a level never completed, so any finishing time replaces it; the
        // medal is recomputed only when a new best is set, starting from 0 and upgraded when the
        // time beats bronze, then silver, then gold.
        if (elapsedTime < profile.bestTimes[record] || profile.bestTimes[record] == -1) {
          profile.bestTimes[record] = elapsedTime;
          mp = true;

          profile.medals[record] = 0;
          if (elapsedTime < game2.bronzeTime) {
            profile.medals[record] = 1;
          }
          if (elapsedTime < game2.silverTime) {
            profile.medals[record] = 2;
          }
          final long cz = game2.goldTime;
          if (elapsedTime < cz) {
            profile.medals[record] = 3;
          }
        }

        // medalTimes and the save happen only on a new best, so a slower finish leaves the stored
        // profile untouched.
        if (mp) {
          switch (profile.getMedal(record)) {
            case 1:
              profile.medalTimes[record] = game2.bronzeTime;
              break;
            case 2:
              profile.medalTimes[record] = game2.silverTime;
              break;
            case 3:
              profile.medalTimes[record] = game2.goldTime;
              break;
            default:
              profile.medalTimes[record] = -1;
              break;
          }

          Storage.saveProfile(profile);
        }
      }

      // This medal value is for the result screen only and, like the profile medal, starts at 0
      // and needs the time to beat bronze; the checks run from the loosest threshold to the
      // strictest so the last match wins.
      int resultMedal = 0;
      if (elapsedTime < game.bronzeTime) {
        resultMedal = 1;
      }
      if (elapsedTime < game.silverTime) {
        resultMedal = 2;
      }
      if (elapsedTime < game.goldTime) {
        resultMedal = 3;
      }

      parameters = new Hashtable<>();
      parameters.put("a", new Integer(resultMedal));
      parameters.put("e", new Long(elapsedTime));
      nextState = 8;
      finished = true;

    } else if (game.failed) {

      // le joueur a rate le niveau
      Game.level = LevelLoader.load(Game.levelId);
      parameters = new Hashtable<>();
      parameters.put("a", new Integer(-1));
      parameters.put("e", new Long(-1));
      nextState = 8;
      finished = true;
    } 
    
    return true;
  }

  private void render(Graphics g) {
    Device.setFullClip(g);

    // Draw the background.
    drawBackground(g);
    Device.setGameClip(g);
    
    Level game = Game.level;
    
    
    // Center the camera on the player.
    Point center = game.player.body.getCenter();
    // The camera is clamped to [0, map width - game width], so a map narrower than the game area
    // would give a negative upper bound, and the value is then left unclamped at the top.
    cameraX = center.x - Device.getGameWidth() / 2;
    cameraX = cameraX < 0 ? 0
        : (cameraX > game.map.getWidth()
            - Device.getGameWidth()
            ? game.map.getWidth() - Device.getGameWidth()
            : cameraX);
    // On canvases up to 640 high, 320 pixels of the game area are excluded from the vertical
    // centering and the clamp limit is raised by the same 320; taller canvases keep the camera at
    // the top.
    if (Midlet.canvas.getHeight() <= 640) {
      cameraY = center.y - (Device.getGameHeight() - 320) / 2;
      cameraY = cameraY < 0 ? 0
          : (cameraY > game.map.getHeight()
              - Device.getGameHeight()
              + 320 ? game.map.getHeight() - Device.getGameHeight() + 320 : cameraY);
    } else {
      cameraY = 0;
    }

    // Translate the drawing offset by the camera offset.
    GraphicsUtil.translate(g, -cameraX, -cameraY);

    // Draw the background layers of the map.
    game.map.layers.getLayerAt(0).paint(g);
    game.map.layers.getLayerAt(1).paint(g);

    // Draw the scenery entities.
    for (int i = 0; i < game.entities.length; ++i) {
      Entity entity;
      if ((entity = game.entities[i]) instanceof Scenery) {
        entity.paint(g);
      }
    }

    // Draw the level entities behind the player.
    for (int i = 0; i < game.entities.length; ++i) {
      Entity entity;
      if ((entity = game.entities[i]) instanceof Obstacle) {
        entity.paint(g);
      }
    }

    // Draw the items below the player.
    for (int i = 0; i < game.items.length; ++i) {
      game.items[i].paint(g);
    }

    // Draw the player.
    game.player.paint(g);

    // Draw other level entities in front of the player.
    for (int i = 0; i < game.entities.length; ++i) {
      Entity entity;
      // Every entity that is neither an Obstacle nor Scenery is drawn after the player, so new
      // entity types appear in front by default.
      if (!((entity = game.entities[i]) instanceof Obstacle
          || (entity = game.entities[i]) instanceof Scenery)) {
        entity.paint(g);
      }
    }

    // Draw the foreground layer of the map.
    game.map.layers.getLayerAt(2).paint(g);

    // Restore drawing offset.
    GraphicsUtil.translate(g, cameraX, cameraY);

    // Draw the touch pad.
    Device.setFullClip(g);
    Screen.drawImage(g, touchPad.stickImage, touchPad.originX, touchPad.stickY, 17);
    if (!touchPad.firstButtonDown) {
      Screen.drawImage(g, touchPad.firstButtonImage, touchPad.firstButtonX, touchPad.buttonsY, 20);
    }
    if (!touchPad.secondButtonDown) {
      Screen.drawImage(g, touchPad.secondButtonImage, touchPad.secondButtonX, touchPad.buttonsY, 20);
    }
    // 16711680 is 0xFF0000, pure red, for the stick knob and its line from the pad origin.
    g.setColor(16711680);
    g.fillRect(touchPad.knobX - 2, touchPad.knobY - 2, 5, 5);
    g.drawLine(touchPad.originX, touchPad.originY, touchPad.knobX, touchPad.knobY);

    // Dessin du titre du niveau et du chronometre.
    int x = Device.getGameWidth() / 2
        - timerSprite.getWidth() / 2 - 1
        - font.stringWidth(timeText);
        
    String title = Texts.get(55);
    if (Game.profile != null) {
      int titleId = Level.getTitleTextId(Game.profile.levelSet, Game.levelIndex);
      title = Texts.get(titleId);
    }
    int titleWidth = Math.min(275,
        font.stringWidth(title));
    font.drawText(g,
        title, 177 - titleWidth / 2,
        354
            - font.getTextHeight(title,
                275) / 2,
        275);
    // Adding cameraY cancels out because the translation was already undone, so the sprite's
    // height changes with the camera.
    timerSprite.setPosition(x, cameraY + 402);
    // The timer animation freezes while paused but the sprite is still drawn.
    if (!paused) {
      timerSprite.nextFrame();
    }
    timerSprite.paint(g);
    
    font.drawString(g, timeText, 3 + x
        + timerSprite.getWidth(),
        cameraY + 402);

    // Dessin du bouton de pause.
    backButton.paint(g);
  }

  public final void onKeyPressed(int key) {
    // Update the key code with the new pressed key.
    keyCode = key;
    
    if (paused) {
      pauseMenu.onKeyPressed(key);
      return;
    }
    
    Level game = Game.level;
    
    if (isRightKey(key)) {
      game.player.startMovingRight();
      game.player.direction = 2;
      return;
    }
    
    if (isLeftKey(key)) {
      game.player.startMovingLeft();
      game.player.direction = 1;
      return;
    }
    
    if (isActionKey(key)) {
      game.player.specialAction();
      return;
    }
    
    if (isUpKey(key)) {
      game.player.thrust = 3;
      return;
    }
    
    if (isDownKey(key)) {
      game.player.secondaryAction();
      return;
    }
    
    // Key -6 pauses the game; a tap on the back button produces the same effect by sending this
    // code.
    if (key == -6) {
      paused = true;
      Device device;
      if ((device = Device.getInstance()).soundEnabled) {
        device.sound.onPause();
      }
    }
  }

  public final void onKeyReleased(int key) {
    // Unset the last pressed key since one key has been released.
    keyCode = 0;
    
    Level game = Game.level;
    
    if (isUpKey(key)) {
      game.player.thrust = 0;
      return;
    }
    
    if (isLeftKey(key) || isRightKey(key)) {
      game.player.direction = 0;
      return;
    }
  }

  public final void onPointerPressed(int x, int y) {
    // Save the pressed position so a pause can release it.
    pointerX = x;
    pointerY = y;

    // Check if this app is in pause mode.
    if (paused) {
      pauseMenu.onPointerPressed(x, y);
      return;
    }
    
    // Is the pressed point located inside the touch pad ?
    if (!(touchPad.press(
        x + Device.getOffsetX(), y + Device.getOffsetY()))) {
      touchPad.release();
    }
    
    Game.level.player.direction = touchPad.horizontal;
    Game.level.player.thrust = touchPad.getVertical();
    if (Game.level.player.direction == 2) {
      Game.level.player.moveRight();
    } else if (Game.level.player.direction == 1) {
      Game.level.player.moveLeft();
      } else {
      Game.level.player.stopMoving();
      }
    
  }

  public final void onPointerDragged(int x, int y) {
    // Save the last pointer moved position.
    pointerX = x;
    pointerY = y;
    
    // Check if this app is in pause mode.
    if (paused) {
      pauseMenu.onPointerDragged(x, y);
      return;
    }
    
    // Is the pressed point still located inside the touch pad ?
    if (!(touchPad.press(
        x + Device.getOffsetX(), y + Device.getOffsetY()))) {
      return;
    }
    
    // Is the first button pressed ?
    if (touchPad.firstButtonDown) {
      touchPad.firstButtonClicked = true;
    }
    
    // Is the second button pressed ?
    if (touchPad.secondButtonDown) {
      touchPad.secondButtonClicked = true;
    }
    
    // A button press during a drag triggers only one action per event and skips the stick update
    // for that event.
    if (touchPad.firstButtonClicked) {
      touchPad.firstButtonClicked = false;
      Game.level.player.primaryAction();
    } else if (
        touchPad.secondButtonClicked) {
      touchPad.secondButtonClicked = false;
      Game.level.player.secondaryAction();
    } else {
      Game.level.player.direction = touchPad.horizontal;
      Game.level.player.thrust = touchPad.getVertical();
      if (Game.level.player.direction == 2) {
        Game.level.player.moveRight();
      } else if (Game.level.player.direction == 1) {
        Game.level.player.moveLeft();
        } else {
        Game.level.player.stopMoving();
        }
    }

  }

  public final void onPointerReleased(int x, int y) {
    // Reset the last pointer moved position.
    pointerX = -1;
    pointerY = -1;
    
    // Check if this app is in pause mode.
    if (paused) {
      pauseMenu.onPointerReleased(x, y);
      return;
    }
    
    touchPad.release();

    Game.level.player.direction = 0;
    Game.level.player.thrust = 0;

    
    // The back button is tested with raw screen coordinates, unlike the pad, which adds the device
    // offset.
    if (backButton != null && backButton.contains(x, y)) {
      onKeyPressed(-6);
    }
    
  }

}
