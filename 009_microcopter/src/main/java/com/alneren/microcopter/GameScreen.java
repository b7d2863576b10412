/*
 * Runs one level of play, one frame per runFrame call. Each frame measures elapsed time, then
 * advances GameState and the level's physics, collisions and player. It draws the scene with a
 * camera that follows the player and then decides whether the run is won or lost. While the paused
 * flag is set, frames go to the pause menu instead; its choice sets a result code and ends the
 * screen, and resuming shifts startTime so time spent paused is not counted. Key and pointer
 * handlers write the player's steering fields (horizontal 1 left, 2 right; vertical) and call
 * player actions. A win with a faster time updates and saves Progress, and both a win and a loss
 * leave result 8 with a Hashtable under keys "a" and "e".
 */
package com.alneren.microcopter;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 游戏画面：运行关卡、计时、暂停菜单、成绩保存以及虚拟按键的处理
 */

public final class GameScreen extends Screen {
    //计时图标的帧序列
    // Each of the 12 entries holds one of 4 icon frames for 3 ticks, so the timer icon
    // completes a cycle every 12 frames.
    private static final int[] timerFrames = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3,
            3, 3 };


    /**
     * timerSprite steps through timerFrames on each frame drawn while not paused; medalSprite
     * shows the stored medal number directly as its frame index.
     */
    private final Sprite timerSprite;
    private final Sprite medalSprite;

    /**
     * Sits at (0,0); a pointer released inside it is handled as key code -6, which pauses the
     * game.
     */
    private Button overlay; //暂停按钮

    /**
     * Recomputed on every drawScene and also used to place the HUD in world coordinates so it
     * stays at the screen's top edge.
     */
    private int cameraX; //相机x,y坐标
    private int cameraY;
    private TouchPad touchControls;	//虚拟按键

    /**
     * Set by a canvas pause request or key -6; cleared only by pause menu choice 2.
     */
    private boolean paused;	//如果是真，游戏暂停
    /**
     * Once true, runFrame returns false at once without drawing.
     */
    private boolean finished;	//游戏画面结束

    private long startTime; //开始时间
    private long elapsedTime; //过去的时间
    private long lastTextUpdate; //最后的文本更新

    /**
     * Codes used: 1 restart, 2 or 5 quit (without or with progress), 10 for menu choice 3, 8 for a
     * finished run won or lost.
     */
    private int result;	//画面的结果


    private String timeText;

    /**
     * Shared by every GameScreen; it points straight down with a scaled magnitude.
     */
    private static Vector2 gravity = new Vector2(0,
                                                     MathUtil.scale(20));
    private BitmapFont textRenderer;

    private int medal;		//奖牌（0无 1铜 2银 3金）
    private String bestText;

    private final Menu pauseMenu;	//暂停菜单

    /**
     * 创建游戏画面
     */
    public GameScreen() {
        this.textRenderer = Game.getFont();

        this.paused = false;
        this.finished = false;

        //暂停菜单
        this.pauseMenu = new Menu();

        this.elapsedTime = 0;
        // Starting at -1000 makes the first unpaused frame's check (elapsed - last >= 1000) true
        // even at 0 ms, so timeText is set on that frame.
        this.lastTextUpdate = ( -1000 );

        this.startTime = System.currentTimeMillis();

        //将精灵表分割成帧，并分配索引的次序
        Image spriteImage = ImageLoader.load( "/c.png");
        // The sheet is cut into square frames of the timer icon size, matching the four indices
        // used in timerFrames.
        this.timerSprite = new Sprite( spriteImage, Game.getTimerIconSize(), Game.getTimerIconSize() );
        this.timerSprite.setFrameSequence( timerFrames );

        //已经获得的奖牌
        if (GameState.progress == null)
            this.medal = 0;
        else
            this.medal = GameState.progress.getMedal( GameState.levelIndex );

        spriteImage = ImageLoader.load( "/m.png");
        this.medalSprite = new Sprite( spriteImage, Game.getMedalIconSize(), Game.getMedalIconSize() );
        this.medalSprite.setFrame( this.medal );
        this.overlay = new Button( 0, 0 );

        Level scene = GameState.level;
        // bestText shows the limit time of the medal tier already earned, not the recorded best
        // time. Medal 0 gives an empty text, and a value outside 0–3 leaves bestText null.
        switch( this.medal ) {
            case 0:
                this.bestText = "";
                break;
            case 1:
                this.bestText = TimeFormat.format( scene.bronzeTime, false );
                break;
            case 2:
                this.bestText = TimeFormat.format( scene.silverTime, false );
                break;
            case 3:
                this.bestText = TimeFormat.format( scene.goldTime, false );
                break;
        }

        // The world is sized to the map and given gravity before being attached to the level; a
        // failure during setup is only printed, and the world is attached anyway.
        PhysicsWorld world = new PhysicsWorld();
        try {
            world.reset();
            world.setSize( scene.map.getWidth(), scene.map.getHeight() );
            world.setGravity( gravity );
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
        scene.setWorld( world );

        GameState.freeResources();

        //显示虚拟按键
        this.touchControls = new TouchPad( Main.canvas.getWidth()/2,
                Main.canvas.getHeight() );
    }



    /**
     * 释放画面占用的对象
     */
    public final void release() {
        // Drops image and object references; touchControls and overlay become null, so drawScene
        // and the pointer handlers must not run after this.
        this.timeText = null;
        this.bestText = null;

        overlay.image = null;
        this.overlay = null;

        if( this.textRenderer != null )
            this.textRenderer = null;

        touchControls.padImage = null;
        touchControls.firstButtonImage = null;
        touchControls.secondButtonImage = null;
        this.touchControls = null;
    }



    /**
     * 获得游戏画面的结果
     * @return 结果标识符
     */
    public final int getResult() {
        return this.result;
    }



    /**
     * 更新并绘制一帧
     */
    public final boolean runFrame( Graphics g ) {
        // Returning false tells the caller this screen is done; getResult then gives the code.
        if( this.finished )
            return false;

        //画布请求暂停
        if( GameCanvas.instance.pauseRequested ) {
            new StringBuffer().append( "MoteurJeu.mettreAJour() : mettre en pause [" )
                    .append( System.currentTimeMillis() ).append( "]" ).toString();

            //模拟释放当前按键和屏幕上的手指
            if( this.heldKey != 0 )
                keyReleased( this.heldKey );
            // Before pausing, the held key and finger are released through the normal handlers so
            // the player does not keep steering or thrusting.
            if( (this.touchX != -1) && (this.touchY != -1) )
                pointerReleased( this.touchX, this.touchY );

            // Set only after the simulated releases, because both release handlers forward to the
            // pause menu once paused is true.
            this.paused = true;

            Game game = Game.getInstance();
            if( game.soundEnabled )
                game.musicPlayer.stopMusic();

            // Cleared here so one canvas request pauses only once.
            GameCanvas.instance.pauseRequested = false;
        }

        //暂停时显示菜单
        if( this.paused ) {
            // The scene is drawn without any update, so the level stays frozen behind the menu.
            this.drawScene( g );

            // The menu's selection is acted on only when run returns true.
            if( this.pauseMenu.run( g ) ) {
                Menu menu = this.pauseMenu;
                int choice = menu.selection;
                // Any real selection restarts the music, including the choices that leave the
                // screen.
                if( choice != -1 ) {
                    Game game = Game.getInstance();
                    if( game.soundEnabled )
                        game.musicPlayer.startMusic();
                }

                switch( menu.selection ) {
                    case 0:
                        // Restart: the level is reloaded from its id so the next screen starts
                        // from a fresh state.
                        this.finished = true;
                        GameState.level =
                            LevelLoader.load( GameState.levelId );
                        this.result = 1;
                        break;

                    case 1:
                        this.finished = true;
                        // The quit result depends on whether progress data exists: 2 without it, 5
                        // with it.
                        if (GameState.progress == null){
                            this.result = 2;
                        } else{
                            this.result = 5;
                        }
                        break;

                    // 继续游戏
                    case 2:
                        this.paused = false;
                        // 考虑流逝的时间
                        this.startTime = System.currentTimeMillis() - this.elapsedTime;

                        // Resetting the selection keeps the next pause from reusing this choice.
                        this.pauseMenu.selection = (-1);

                        break;

                    // Choice 3 ends with result 10 and leaves the level as it is.
                    case 3:
                        this.result = 10;
                        this.finished = true;
                        break;
                }	//切换结束
            }

            // While paused the screen stays active but skips all game updates.
            return true;
        }

        //暂停的时候时间不计算
        if( !this.paused ) {
            this.elapsedTime = ( System.currentTimeMillis() - this.startTime );

            //每秒更新一次时间文本
            if( (this.elapsedTime - this.lastTextUpdate) >= 1000 ) {
                this.lastTextUpdate = this.elapsedTime;
                this.timeText = TimeFormat.format( this.elapsedTime, false );
            }
        }

        // Update order: global state, level update, physics, collisions, then player move and
        // animation, then postUpdate.
        GameState.update();

        Level scene = GameState.level;

        scene.update();

        scene.applyPhysics( scene.player );
        scene.checkCollisions( scene.player );

        scene.player.move();
        scene.player.animate();

        scene.postUpdate();

        //绘制画面
        this.drawScene( g );

        // 玩家离开地图=失败

        Level scene2 = GameState.level;
        // The run is lost when the player's position leaves the box from 0 to the map's width and
        // height; a position exactly on an edge still counts as inside.
        Vector2 char_pos = scene2.player.body.getPosition();
        if( char_pos.x < 0 || char_pos.y < 0 )
            scene2.lost = true;
        if( (char_pos.x > scene2.map.getWidth()) ||
            (char_pos.y > scene2.map.getHeight()) )
            scene2.lost = true;

        Goal goalTube = scene2.getGoal();
        if (goalTube != null){
            // A goal progress of 20 or more wins; a level without a goal cannot be won here.
            if( goalTube.progress >= 20 ) {
                scene2.won = true;
            }
        }
        //如果玩家已到达，标记结束
        if (scene2.won) {
            long finishTime = this.elapsedTime;
            Progress story = GameState.progress;
            int world = GameState.levelIndex;
            boolean setTime = false;
            // A time is recorded only when it beats the stored best or none exists (-1). Example:
            // best 30000 and finish 28000 records; finish 31000 leaves times and medals untouched.
            if (story != null && ((finishTime < story.bestTimes[world]) ||
                    (story.bestTimes[world] == -1) )) {
                story.bestTimes[world] = finishTime;
                setTime = true;

                // A recorded run earns medal 1, 2 or 3 by the bronze, silver and gold limits, and
                // 0 when slower than bronze.
                story.medals[world] = 0;
                // Each test overwrites the one before. Example: bronze 60000, silver 45000, gold
                // 30000 and finish 40000 gives 1, then 2; gold fails, so the medal stays 2.
                if (finishTime < scene2.bronzeTime)
                    story.medals[world] = 1;
                if (finishTime < scene2.silverTime)
                    story.medals[world] = 2;
                if( finishTime < scene2.goldTime )
                    story.medals[world] = 3;
            }
            if (setTime){
                // medalTimes stores the limit time of the tier getMedal reports, or -1 for no
                // medal.
                int medal_test = story.getMedal( world );
                switch (medal_test) {
                    case 1:
                        story.medalTimes[world] = scene2.bronzeTime;
                        break;
                    case 2:
                        story.medalTimes[world] = scene2.silverTime;
                        break;
                    case 3:
                        story.medalTimes[world] = scene2.goldTime;
                        break;
                    default:
                        story.medalTimes[world] = -1;
                }

                //保存记录
                Storage.save(story);
            }

            // The medal for the result is worked out from this run alone, whether or not it set a
            // new record.
            int medal = 0;
            if (this.elapsedTime < scene2.bronzeTime) medal = 1;
            if (this.elapsedTime < scene2.silverTime) medal = 2;
            if (this.elapsedTime < scene2.goldTime) medal = 3;

            // Result data: "a" holds the medal tier and "e" the elapsed milliseconds.
            this.resultData = new Hashtable();
            this.resultData.put( "a", new Integer( medal ) );
            this.resultData.put( "e", new Long(this.elapsedTime) );
            this.result = 8;

            this.finished = true;
        }
        // 如果玩家失败
        else
            if( scene2.lost ) {
                //重新加载关卡
                GameState.level =
                        LevelLoader.load( GameState.levelId );

                // A loss reloads the level and reports -1 for both medal and time, under the same
                // result code 8 as a win.
                this.resultData = new Hashtable();
                this.resultData.put( "a", new Integer( -1 ) );
                this.resultData.put( "e", new Long(-1) );
                this.result = 8;

                this.finished = true;
            }

        return true;
    }



    /**
     * 绘画场景
     */

    private void drawScene( Graphics g ) {
        Game.resetGraphics( g );

        this.transformCorrect( g );
        Game.prepareGraphics( g );

        Level scene = GameState.level;

        Vector2 char_pos = scene.player.body.getPosition();

        //相机以角色为中心，并限制在地图范围内
        this.cameraX = char_pos.x - (Game.getViewWidth() / 2);
        // Example: view width 240 and player x 500 gives cameraX 380, which is then clamped
        // between 0 and limitX, the map width minus the view width.
        int limitX = scene.map.getWidth()
                - Game.getViewWidth();

        // On canvases taller than 440 px only horizontal scrolling is used. Otherwise the camera
        // centres the player in the view height minus 120, and limitY lets it go 120 px further
        // down. Example: view height 320 and player y 300 gives cameraY 300 - 100 = 200.
        if( Main.canvas.getHeight() > 440 ) {
            this.cameraX =
                    (this.cameraX < 0) ? 0
                            : ((this.cameraX > limitX) ? limitX
                            : this.cameraX);
            this.cameraY = 0;
        } else {
            this.cameraY =
                    char_pos.y
                            - ((Game.getViewHeight() - 120) / 2);
            int limitY = scene.map.getHeight() - Game.getViewHeight()
                    + 120;

            this.cameraX =
                    (this.cameraX < 0) ? 0
                            : ((this.cameraX > limitX) ? limitX
                            : this.cameraX);
            this.cameraY =
                    (this.cameraY < 0) ? 0
                            : ((this.cameraY > limitY) ? limitY
                            : this.cameraY);
        }

        // Shifting by minus the camera lets the level paint in world coordinates; layers are
        // painted back to front.
        GraphicsUtil.translate( g, -this.cameraX, -this.cameraY );

        scene.paintBackground( g );
        scene.paintGround( g );
        scene.paintScenery( g );
        scene.paintObstacles( g );
        scene.player.paint( g );
        scene.paintItems( g );
        scene.paintForeground( g );

        //显示时间和奖牌
        if( !this.paused ) {
            // The timer, time text and medal are drawn only while not paused.
            int game_offset = Game.getViewWidth();
            int spriteOffset = cameraX;
            // Placed at the camera position, which the translation maps to the screen's top-left
            // corner.
            this.timerSprite.setPosition( spriteOffset, cameraY );
            if( !this.paused ) {
                this.timerSprite.nextFrame();
            }

            this.timerSprite.paint( g );
            this.textRenderer.drawString( g, this.timeText, this.timerSprite
                            .getWidth()+3 + spriteOffset, cameraY );
            if( this.medal != 0 ) {
                int width = this.textRenderer.stringWidth( this.bestText );
                // The medal is right-aligned to the view width, with its time text 3 px to its
                // left.
                this.medalSprite.setPosition(
                        (game_offset - this.medalSprite.getWidth() + this.cameraX),
                        cameraY );
                this.medalSprite.paint( g );
                this.textRenderer.drawString( g, this.bestText,
                                game_offset - width - 3 - this.medalSprite.getWidth()+this.cameraX,
                                cameraY );
            }
        }


        // Undoes the camera translation so the touch controls are drawn in screen coordinates.
        GraphicsUtil.translate( g, cameraX, cameraY );
        Game.resetGraphics( g );

        //显示虚拟按键
        Screen.drawImage( g, this.touchControls.padImage,
                this.touchControls.centerX, this.touchControls.padTop, 17 );
        // The pad image is anchored by 17 (Graphics.HCENTER | TOP) and each button by 20 (TOP |
        // LEFT); a button image is hidden while that button is pressed.
        if( !this.touchControls.firstButtonPressed )
            Screen.drawImage( g, this.touchControls.firstButtonImage,
                    this.touchControls.firstButtonX, this.touchControls.buttonY, 20 );
        if( !this.touchControls.secondButtonPressed )
            Screen.drawImage( g, this.touchControls.secondButtonImage,
                    this.touchControls.secondButtonX, this.touchControls.buttonY, 20 );
        // A red 5×5 square centred on the knob, plus a line from the pad centre, shows the current
        // stick position.
        g.setColor( 0xff0000 );
        g.fillRect( this.touchControls.knobX - 2, this.touchControls.knobY - 2,
                5, 5 );
        g.drawLine( this.touchControls.centerX, this.touchControls.centerY,
                this.touchControls.knobX, this.touchControls.knobY );

        //显示暂停按钮
        this.overlay.paint( g );

    }


    /* 当前按下的键 */
    private int heldKey = 0;

    /* 当前在屏幕上的手指位置 */
    private int touchX = -1;
    private int touchY = -1;

    /**
     * 控制角色和菜单的变化
     */
    public final void keyPressed( int keyCode ) {
        // Stored even while paused, so a later pause request can release it.
        this.heldKey = keyCode;

        if( this.paused ) {
            // 将输入传递到暂停菜单
            this.pauseMenu.keyPressed( keyCode );
            return;
        }

        Level scene = GameState.level;

        // Only the first matching key kind acts; one key never both steers and fires.
        if( isRightKey( keyCode ) ) {	//前进
            scene.player.accelerateRight();
            scene.player.horizontal =
                    2;
        } else
            if( isLeftKey( keyCode ) ) {//后退
                scene.player.accelerateLeft();
                scene.player.horizontal = 1;
            } else
                if( isClimbKey( keyCode ) ) {
                    scene.player.climb();
                } else
                    if( isThrustKey( keyCode ) ) {
                        // Vertical 3 marks thrust; keyReleased sets it back to 0.
                        scene.player.vertical = 3;
                    } else
                        if( isFireKey( keyCode ) ) {
                            scene.player.shoot();
                        } //暂停
                        else
                            if( keyCode == -6   ) {
                                // The same path runs when the overlay button is tapped, through
                                // pointerReleased.
                                this.paused = true;
                                Game game = Game.getInstance();
                                if( game.soundEnabled )
                                    game.musicPlayer.stopMusic();
                            }
    }

    /**
     * 释放键盘
     * @param keyCode
     */
    public final void keyReleased( int keyCode ) {
        // keyReleased has no paused check, so it always updates the player's steering fields.
        this.heldKey = 0;	//无键被按住

        Level scene = GameState.level;

        // Releasing thrust clears vertical; releasing left or right clears horizontal.
        if( isThrustKey( keyCode ) ) {
            scene.player.vertical = 0;
        }
        //停止水平移动
        else

            if( isLeftKey( keyCode ) || isRightKey( keyCode ) ) {
                scene.player.horizontal =
                        0;
            }

    }


    public final void pointerPressed( int x, int y ) {

        this.touchX = x;
        this.touchY = y;

        if( this.paused ) {
            this.pauseMenu.pointerPressed( x, y );
            return;
        }

        // Screen coordinates are shifted by the game offsets before the pad test; a touch outside
        // the pad resets it.
        if( !this.touchControls.handleTouch( x + Game.getOffsetX(),
                y + Game.getOffsetY() ) )
            this.touchControls.reset();

        Level scene = GameState.level;

        // The pad's horizontal value picks the steer call: 2 right, 1 left, anything else neutral.
        scene.player.horizontal =
                this.touchControls.horizontal;
        scene.player.vertical = this.touchControls.getVertical();
        if( scene.player.horizontal == 2 )	//前进
            scene.player.steerRight();
        else
            if( scene.player.horizontal == 1 )	//向后
                scene.player.steerLeft();
            else
                scene.player.steerNeutral();

    }

    public final void pointerDragged( int x, int y ) {

        this.touchX = x;
        this.touchY = y;

        if( this.paused ) {
            this.pauseMenu.pointerDragged( x, y );
            return;
        }

        // A drag acts only while the finger is inside the touch pad.
        boolean reinput = false;
        if( this.touchControls.handleTouch( x + Game.getOffsetX(),
                y + Game.getOffsetY() ) ) {
            // A pressed button is flagged as triggered; jump is checked before shoot, and each
            // flag is cleared before acting, so one drag event fires at most one action.
            if( this.touchControls.firstButtonPressed )
                this.touchControls.firstButtonTriggered = true;
            if( this.touchControls.secondButtonPressed )
                this.touchControls.secondButtonTriggered = true;
            reinput = true;
        }

        if( !reinput )
            return;

        Level scene = GameState.level;

        boolean jumpDone = this.touchControls.firstButtonTriggered;
        this.touchControls.firstButtonTriggered = false;

        if( jumpDone ) {
            scene.player.jump();
            return;
        }

        boolean shootDone = this.touchControls.secondButtonTriggered;
        this.touchControls.secondButtonTriggered = false;

        if( shootDone ) {
            scene.player.shoot();
            return;
        }

        scene.player.horizontal =
                this.touchControls.horizontal;
        scene.player.vertical = this.touchControls.getVertical();
        if( scene.player.horizontal == 2 )
            scene.player.steerRight();
        else
            if( scene.player.horizontal == 1 )
                scene.player.steerLeft();
            else
                scene.player.steerNeutral();
    }

    public final void pointerReleased( int x, int y ) {

        // -1 marks no finger on screen; runFrame tests this before simulating a release.
        this.touchX = (-1);
        this.touchY = (-1);

        if( this.paused ) {
            this.pauseMenu.pointerReleased( x, y );
            return;
        }

        // The pad and the player's steering are reset before the overlay test, so a pause tap also
        // stops movement.
        this.touchControls.reset();

        GameState.level.player.horizontal = 0;
        GameState.level.player.vertical = 0;

        //点击暂停按钮
        if( this.overlay != null )
            if( this.overlay.contains( x, y ) )
                keyPressed( -6 );

    }
}
