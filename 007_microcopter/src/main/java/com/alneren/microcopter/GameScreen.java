package com.alneren.microcopter;

import java.util.Hashtable;

import javax.microedition.lcdui.game.Sprite;

/**
 * Game scene that steps the physics level each frame, draws it under a clamped camera, and reports
 * the next scene through getNextScene once finished is set.
 */
public final class GameScreen extends GameScene {

    /** Gravité appliquée au monde physique */
    private static Point gravity = new Point(0, FixedMath.toFixed(20));

    /** Indique si cet écran est achevé ou non */
    private boolean finished;
    /**
     * Next scene requested by this screen: 1 reloads the level, 2 or 5 leave depending on whether
     * progress exists, 8 shows the level result, 10 is set by the fourth pause-menu entry.
     */
    private int exitCode;
    /** Menu de pause */
    private final SelectMenu menu;
    private boolean paused;
    /** Indique depuis combien de temps la partie est en cours */
    private long elapsed;
    /** Affichage de la médaille déjà obtenue */
    private final Sprite medalImage;
    /** Médaille déjà obtenue sur ce niveau */
    private int medalIndex;
    /** Séquence d'images de l'animation affichée à côté du temps */
    private static final int[] clockFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
    /** HUD du jeu */
    private MenuBar hud;
    /** Police d'écriture de jeu */
    private BitmapFont font;
    private int cameraX;
    private int cameraY;

    /** Texte à afficher à côté de la médaille */
    private String medalText;
    /** Instant de départ de la partie, décalé après une pause */
    private long startTime;

    /** Temps écoulé lors de la dernière mise à jour du texte de temps */
    private long lastTimeShown;

    /** Texte du temps écoulé */
    private String timeText;
    /** Image animée affichée à côté du temps */
    private final Sprite clockImage;
    /**
     * Key held at the last press, 0 when none; used to send a release when the game is forced into
     * pause.
     */
    private int lastKey = 0;

    public GameScreen() {
        font = GameEngine.getFont();

        paused = false;
        finished = false;
        menu = new SelectMenu();
        elapsed = 0;
        // Starting at -1000 makes the first frame's check elapsed - lastTimeShown >= 1000 true, so
        // timeText is set before it is first drawn.
        lastTimeShown = -1000;
        startTime = System.currentTimeMillis();

        clockImage = new Sprite(ImageLoader.load("/c.png"), GameEngine.getClockWidth(), GameEngine.getClockWidth());
        clockImage.setFrameSequence(clockFrames);

        if (Scripts.roomProgress == null)
            medalIndex = 0;
        else {
            medalIndex = Scripts.roomProgress.getTier(Scripts.levelIndex);
        }

        medalImage = new Sprite(ImageLoader.load("/m.png"), GameEngine.getMedalWidth(), GameEngine.getMedalWidth());
        medalImage.setFrame(medalIndex);

        hud = new MenuBar(0, 0);

        final LevelConfig level = Scripts.world;

        /* Prépare le texte de score à visualiser */
        switch (medalIndex) {
            case 0:
                medalText = "";
                break;

            case 1:
                medalText = StringUtils.formatTime(level.bronzeTime, false);
                break;

            case 2:
                medalText = StringUtils.formatTime(level.silverTime, false);
                break;

            case 3:
                medalText = StringUtils.formatTime(level.goldTime, false);
                break;
        }

        /* Monde physique */
        PhysicsWorld physics = new PhysicsWorld();
        // Failures while setting up physics are only printed; the level is still initialized with
        // the world as it stands.
        try {
            physics.reset();

            /* Initialise le monde physique (taille) */
            physics.initialize(level.map.getWidth2(), level.map.getHeight2());

            /* Ajoute la gravité */
            physics.addGravity(gravity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        /* Puis on incorpore ce monde physique au niveau courant */
        level.initialize(physics);

        // Scripts are reset after level.initialize so they start from the freshly built level.
        Scripts.resetScripts();
    }

    public final int getNextScene() {
        return exitCode;
    }

    /** Joue le jeu */
    public final boolean render(javax.microedition.lcdui.Graphics g) {
        /* Lorsque cet écran est à la fin, il connaît les informations sur la scène suivante */
        if (finished)
            return false;

        // An external pause request: the held key is released first so the copter does not keep a
        // thrust or turn while the menu is shown.
        if (GameManager.instance.pauseRequested) {
            new StringBuffer().append("MoteurJeu.mettreAJour() : mettre en pause").append(" [").append(System.currentTimeMillis()).append("]").toString();
            if (lastKey != 0)
                onKeyReleased(lastKey);

            paused = true;
            GameEngine engine = GameEngine.getInstance();
            if (engine.musicEnabled)
                engine.music.stopMusic();

            GameManager.instance.pauseRequested = false;
        }

        /* Menu de pause ouvert */
        if (paused) {
            /* Dessine sans réagir à la logique de jeu */
            drawScene(g);

            /* Puis dessine le menu */
            if (menu.drawMenu(g)) {
                // Any result other than -1 resumes the music, including choices that end the
                // screen.
                int index;
                if ((index = menu.selection) != -1) {
                    GameEngine engine = GameEngine.getInstance();
                    if (engine.musicEnabled)
                        engine.music.loadMusicAsync();
                }

                switch (index) {
                    case 0:
                        finished = true;
                        Scripts.world = LevelLoader.loadLevel(Scripts.levelPath);
                        exitCode = 1; // Recharge le niveau
                        break;

                    case 1:
                        finished = true;
                        if (Scripts.roomProgress == null)
                            exitCode = 2;
                        else {
                            exitCode = 5;
                        }
                        break;

                    case 2: {
                        paused = false;
                        // Shifting startTime back by elapsed excludes the paused span from the
                        // timer: 12000 ms elapsed, resumed at time T, gives startTime T - 12000.
                        startTime = System.currentTimeMillis() - elapsed;
                        // Clearing the result keeps the same choice from being handled again on
                        // the next frame.
                        menu.selection = (-1);

                        break;
                    }

                    case 3:
                        exitCode = 10;
                        finished = true;
                        break;
                }
            }

            // While paused, no game logic runs; the scene is only redrawn beneath the menu.
            return true;
        }

        /*
         * Met à jour le temps courant et
         * le formate si la seconde courante change
         */
        if (!paused) {
            // timeText is refreshed only when at least one second has passed since the last
            // refresh, which limits string formatting to about once per second.
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed - lastTimeShown >= 1000) {
                lastTimeShown = elapsed;
                timeText = StringUtils.formatTime(elapsed, false);
            }
        }

        Scripts.updateScripts();
        /* Mise à jour du niveau en cours */
        final LevelConfig level = Scripts.world;
        // The order is physics, behaviours, copter forces and animation, then actors;
        // drawing comes after, so each frame shows the updated state.
        level.stepPhysics();

        level.applyAmbientBehaviors(level.copter);

        level.applyCollisionBehaviors(level.copter);

        level.copter.applyMovement();
        level.copter.updateFrame();
        level.resetAll();

        /* Affiche la scène après avoir mis à jour la logique */
        drawScene(g);

        /* Vérifie si le Piou sort des limites du niveau */
        Point pos = level.copter.currentState.pixelPosition();
        // Leaving the map on any side, compared with the map's pixel size, fails the level.
        if (pos.x < 0 || pos.y < 0) {

            level.failed = true;
        }
        if (pos.x > level.map.getWidth2() || pos.y > level.map.getHeight2()) {

            level.failed = true;
        }

        /* Vérifie le compteur du bonus */
        Bonus bonus = level.getPlayer();
        // Reaching 20 on the bonus counter counts as finishing the level.
        if (bonus != null && (bonus.counter >= 20))
            level.finished = true;

        /* Niveau réussi */
        if (level.finished) {
            /* On enregistre cette partie gagnante */
            if (Scripts.roomProgress != null) {
                /** Indique si un nouveau record a été établi */
                boolean commited = false;
                int i = Scripts.levelIndex;

                // -1 in bestTimes means no time recorded yet, so any finishing time replaces it.
                if (elapsed < Scripts.roomProgress.bestTimes[i]
                        || Scripts.roomProgress.bestTimes[i] == -1) {
                    /* Nouveau record !*/
                    Scripts.roomProgress.bestTimes[i] = elapsed;
                    commited = true;

                    // Tiers grow as thresholds are passed: a time under goldTime ends at 3,
                    // under silverTime only at 2, under bronzeTime only at 1, otherwise 0.
                    Scripts.roomProgress.tiers[i] = 0;
                    if (elapsed < level.bronzeTime)
                        Scripts.roomProgress.tiers[i] = 1;
                    if (elapsed < level.silverTime)
                        Scripts.roomProgress.tiers[i] = 2;
                    if (elapsed < level.goldTime)
                        Scripts.roomProgress.tiers[i] = 3;
                }

                // Progress is saved only when a record is set, so slower runs leave storage
                // untouched.
                if (commited) /* Y a du nouveau, on refout tout en caisse ! */ {
                    switch (Scripts.roomProgress.getTier(i)) {
                        case 1:
                            Scripts.roomProgress.tierTimes[i] = level.bronzeTime;
                            break;

                        case 2:
                            Scripts.roomProgress.tierTimes[i] = level.silverTime;
                            break;

                        case 3:
                            Scripts.roomProgress.tierTimes[i] = level.goldTime;
                            break;

                        default:
                            Scripts.roomProgress.tierTimes[i] = -1;
                            break;
                    }
                    RecordStorage.saveProgress(Scripts.roomProgress);
                }
            }

            /*
             * On indique à l'écran suivant qu'il
             * doit afficher la médaille
             */
            {
                // This tier starts at 0 and needs elapsed below bronzeTime to reach 1, like the
                // stored tier.
                int tierIndex = 0;
                if (elapsed < level.bronzeTime)
                    tierIndex = 1;
                if (elapsed < level.silverTime)
                    tierIndex = 2;
                if (elapsed < level.goldTime)
                    tierIndex = 3;

                params = new Hashtable();
                params.put("a", new Integer(tierIndex));
                params.put("e", new Long(elapsed));
            }


            /* On indique aussi que cet écran est fini */
            exitCode = (8); /* On affiche la médaille du niveau */
            finished = true;

        }
        /* Niveau échoué */
        else if (level.failed) {
            /* On recharge le niveau */
            Scripts.world = LevelLoader.loadLevel(Scripts.levelPath);
            params = new Hashtable();
            params.put("a", new Integer(-1));
            params.put("e", new Long(-1));

            exitCode = (8); /* On affiche la médaille du niveau */
            finished = true;
        }
        return true;
    }

    /** Dessine la scène à l'écran */
    private void drawScene(javax.microedition.lcdui.Graphics g) {
        GameEngine.resetGraphics(g);
        clearScreen(g);
        GameEngine.setupGraphics(g);

        /* Récupère le niveau en cours à jouer */
        final LevelConfig level = Scripts.world;
        /* Calcule le cameraX du monde */
        Point pos = level.copter.currentState.pixelPosition();
        // The camera centres the copter and is then clamped to [0, mapWidth - screenWidth]; for
        // example a copter at x 100 on a 240-wide screen gives -20, clamped to 0.
        cameraX = pos.x - GameEngine.getScreenWidth() / 2;
        int width = level.map.getWidth2() - GameEngine.getScreenWidth();
        cameraX = cameraX < 0 ? 0 : cameraX > width ? width : cameraX;

        /* Pas de défilement vertical sur les grands écrans */
        if (GameBase.canvas.getHeight() > 320)
            cameraY = 0;
             /* Sinon, on scrolle verticalement aussi */
        else {
            cameraY = pos.y - GameEngine.getScreenHeight() / 2;
            int height = level.map.getHeight2() - GameEngine.getScreenHeight();
            cameraY = cameraY < 0 ? 0 : cameraY > height ? height : cameraY;
        }

        /* Translate tout en conséquence de la caméra */
        ImageRenderer.translate(g, -cameraX, -cameraY);

        final ResourceLoader map = level.map;
        int i;

        /* Affiche le fond */
        map.layers.getLayerAt(0).paint(g);
        map.layers.getLayerAt(1).paint(g);

        GameSprite sprite;

        /* Dessine d'abord les HitSprite */
        for (i = 0; i < level.sprites.length; ++i)
            if ((sprite = level.sprites[i]) instanceof HitSprite)
                sprite.render(g);

        /* Puis les TileSprite */
        for (i = 0; i < level.sprites.length; ++i)
            if ((sprite = level.sprites[i]) instanceof TileSprite)
                sprite.render(g);

        for (i = 0; i < level.actors.length; ++i)
            level.actors[i].paint(g);

        /* Dessine le piou */
        level.copter.render(g);

        /* Dessine les autres sprites */
        for (i = 0; i < level.sprites.length; ++i)
            if (!((sprite = level.sprites[i]) instanceof TileSprite)
                    && !(sprite instanceof HitSprite))
                sprite.render(g);

        /* Affiche le premier plan */
        map.layers.getLayerAt(2).paint(g);

        /* Affiche le temps et la médaille */
        if (!paused) {
            final int width2 = GameEngine.getScreenWidth();
            int x = 0;

            // HUD items are placed in world coordinates offset by the camera because the
            // translation is still active.
            x += cameraX;
            clockImage.setPosition(x, cameraY);
            if (!paused)
                clockImage.nextFrame();
            clockImage.paint(g);

            x += clockImage.getWidth() + 3;
            /* Temps */
            font.drawString(g, timeText, x, cameraY);

            if (medalIndex != 0) {
                /* Médaille */
                int medalWidth = font.getStringWidth(medalText);
                medalImage.setPosition(
                        width2 - medalImage.getWidth() + cameraX, cameraY
                );

                /* Affiche la médaille si le niveau a été réussi avant */
                medalImage.paint(g);

                font.drawString(
                        g, medalText,
                        width2 - medalWidth - 3
                                - medalImage.getWidth() + cameraX, cameraY
                );
            }
        }

        // Undoes the camera translation so the HUD is drawn in screen coordinates.
        ImageRenderer.translate(g, cameraX, cameraY);
        GameEngine.resetGraphics(g);
        /* Dessine le HUD */
        hud.render(g);

    }

    public final void onKeyPressed(int keyCode) {
        lastKey = keyCode;

        if (paused) {
            menu.onKeyPressed(keyCode);
            return;
        }

        /* Récupère le niveau en cours */
        final LevelConfig level = Scripts.world;

        /* Commandes de pilotage du Piou */
        if (isRight(keyCode)) {
            // Right and left set turnDirection 2 and 1; releasing either sets it back to 0.
            level.copter.faceRight();
            level.copter.direction = 2;
        } else if (isLeft(keyCode)) {
            level.copter.faceLeft();
            level.copter.direction = 1;
        } else if (isFire(keyCode)) {
            level.copter.updateState();
        } else if (isUp(keyCode)) {
            level.copter.rising = 3;
        } else if (isDown(keyCode)) {
            level.copter.fire();
        }

        /* Pause si on appuie sur la touche soft gauche */
        else if (keyCode == -6) {
            paused = true;

            GameEngine engine = GameEngine.getInstance();
            if (engine.musicEnabled)
                engine.music.stopMusic();
        }
    }

    public final void onKeyReleased(int keyCode) {
        lastKey = 0;
        /* Gère l'arrêt des commandes du Piou */
        LevelConfig level = Scripts.world;

        if (isUp(keyCode)) {
            level.copter.rising = 0;
        } else if (isLeft(keyCode) || isRight(keyCode)) {
            level.copter.direction = 0;
        }
    }

}
