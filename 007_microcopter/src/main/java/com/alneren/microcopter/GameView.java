/*
 * Draws the game and feeds it input. Each paint renders through GameBase, either straight onto the
 * screen when the canvas is double-buffered or into an offscreen image that is then copied. Device
 * key codes are turned into the game's negative codes by key name and game action before presses
 * and releases are forwarded, and getKeyName and getGameAction map those codes back. start
 * schedules a repaint task every 50 ms, and static accessors let package code read the game,
 * running flag, frame and tick length. Exceptions thrown by the game's handlers are swallowed.
 */
package com.alneren.microcopter;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameView extends GameCanvas {
    /**
     * Set by start and showNotify; cleared by stop and by a hideNotify whose onHide returns
     * normally.
     */
    private boolean running;
    private Timer timer;
    private TimerTask task;
    private GameBase game;
    /**
     * start sets this to 50, matching the timer period it schedules.
     */
    private int tickMs;
    private int frame;
    /**
     * The buffer and its Graphics exist only when the canvas is not double-buffered. They keep the
     * size the canvas had at construction.
     */
    private Image buffer;
    private Graphics bufferGraphics;
    /**
     * The first paint after construction draws nothing.
     */
    private boolean skipFirstPaint;
    public static int videoHeight = 0;
    public static int videoWidth = 0;
    public static int videoX = 0;
    public static int videoY = 0;
    /**
     * Each row is indexed by the negated game key code, so row 5 holds the names for -5. The first
     * name in a row is what getKeyName reports, and row 0 is empty.
     */
    private static final String[][] KEY_ALIASES;
    
    
    public final void paint(final Graphics graphics) {
        if (this.skipFirstPaint) {
            this.skipFirstPaint = false;
            return;
        }
        // When the canvas is double-buffered, the game draws straight onto the screen Graphics;
        // otherwise it fills the offscreen buffer, which is then copied at the top-left corner.
        if (this.isDoubleBuffered()) {
            this.game.render(graphics);
        }
        else {
            this.game.render(this.bufferGraphics);
            graphics.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    
    /**
     * Any exception from the game's handler is dropped, so it never leaves the event callback.
     */
    protected final void keyPressed(final int keyCode) {
        final int mapKeyCode = this.mapKeyCode(keyCode);
        try {
            this.game.onKeyPressed(mapKeyCode);
        }
        catch (Exception ex) { }
    }
    
    
    // Maps device-specific key codes to the game's negative key codes by key name, then by game action.
    private int mapKeyCode(final int keyCode) {
        // A null or failing key name stays null and then matches no alias, because equals(null) is
        // false.
        String lowerCase = null;
        try {
            lowerCase = super.getKeyName(keyCode);
        }
        catch (Exception ex) { }
        if (lowerCase != null) {
            lowerCase = lowerCase.trim().toLowerCase();
        }
        int gameAction = 0;
        try {
            gameAction = super.getGameAction(keyCode);
        }
        catch (Exception ex2) { }
        // remapByAction excludes newline, printable codes 31 to 255, and the game's own codes -1 to
        // -14, so those never get remapped through the game action alone.
        final boolean remapByAction = keyCode != 10 && (keyCode < 31 || keyCode > 255) && (keyCode >= 0 || keyCode <= -15);
        // Codes 32 to 56 pass through before any lookup, so 50 stays 50 even if the device maps it
        // to UP.
        if (keyCode > 31 && keyCode < 57) {
            return keyCode;
        }
        // A direction or fire code needs both the matching game action and a matching name.
        if (gameAction == UP && matchesKey(lowerCase, -1)) {
            return -1;
        }
        if (gameAction == DOWN && matchesKey(lowerCase, -2)) {
            return -2;
        }
        if (gameAction == LEFT && matchesKey(lowerCase, -3)) {
            return -3;
        }
        if (gameAction == RIGHT && matchesKey(lowerCase, -4)) {
            return -4;
        }
        if (gameAction == FIRE && matchesKey(lowerCase, -5)) {
            return -5;
        }
        // The remaining game codes are matched by name alone, whatever the game action is.
        if (matchesKey(lowerCase, -8)) {
            return -8;
        }
        if (matchesKey(lowerCase, -10)) {
            return -10;
        }
        if (matchesKey(lowerCase, -11)) {
            return -11;
        }
        if (matchesKey(lowerCase, -6)) {
            return -6;
        }
        if (matchesKey(lowerCase, -7)) {
            return -7;
        }
        if (matchesKey(lowerCase, -9)) {
            return -9;
        }
        if (matchesKey(lowerCase, -12)) {
            return -12;
        }
        if (matchesKey(lowerCase, 0)) {
            return 0;
        }
        // This fallback applies only when no name matched. For example, an unnamed code of -20
        // with action UP becomes -1, while 10 or 65 keep their own values.
        if (gameAction == UP && remapByAction) {
            return -1;
        }
        if (gameAction == DOWN && remapByAction) {
            return -2;
        }
        if (gameAction == LEFT && remapByAction) {
            return -3;
        }
        if (gameAction == RIGHT && remapByAction) {
            return -4;
        }
        if (gameAction == FIRE && remapByAction) {
            return -5;
        }
        return keyCode;
    }
    
    
    /**
     * n must lie between -12 and 0, or the table lookup throws. The match is exact against the
     * trimmed, lower-cased name.
     */
    private static boolean matchesKey(final String s, final int n) {
        final String[] array = GameView.KEY_ALIASES[-n];
        for (int i = 0; i < array.length; ++i) {
            if (array[i].equals(s)) {
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Codes -1 to -12 report their first alias, so -5 gives "select". Other codes ask the device.
     */
    public final String getKeyName(final int n) {
        String s;
        if (n < 0 && n > -GameView.KEY_ALIASES.length) {
            s = GameView.KEY_ALIASES[-n][0];
        }
        else {
            s = super.getKeyName(n);
        }
        return s;
    }
    
    
    /**
     * The mapped code is discarded and nothing reaches the game, so held keys produce no repeats.
     */
    protected final void keyRepeated(final int keyCode) {
        this.mapKeyCode(keyCode);
    }
    
    
    protected final void keyReleased(final int keyCode) {
        final int mapKeyCode = this.mapKeyCode(keyCode);
        try {
            this.game.onKeyReleased(mapKeyCode);
        }
        catch (Exception ex) { }
    }
    
    
    protected final void pointerPressed(final int n, final int n2) {
    }
    
    
    protected final void pointerReleased(final int n, final int n2) {
    }
    
    
    protected final void pointerDragged(final int n, final int n2) {
    }
    
    
    /**
     * Exceptions from the game are swallowed so lifecycle callbacks always return. The running
     * flag is only cleared if onHide succeeds.
     */
    protected final void hideNotify() {
        try {
            this.game.onHide();
            this.running = false;
        }
        catch (Exception ex) { }
    }
    
    
    /**
     * running is set before onShow, so it stays true even if onShow throws.
     */
    protected final void showNotify() {
        try {
            this.running = true;
            this.game.onShow();
        }
        catch (Exception ex) { }
    }
    
    
    protected final void sizeChanged(final int n, final int n2) {
    }
    
    
    /**
     * This reverses mapKeyCode: -1 to -5 give the directions and FIRE, and the soft and system
     * codes -6 to -12 give 0.
     */
    public final int getGameAction(final int n) {
        switch (n) {
            case -1: {
                return UP;
            }
            case -2: {
                return DOWN;
            }
            case -3: {
                return LEFT;
            }
            case -4: {
                return RIGHT;
            }
            case -5: {
                return FIRE;
            }
            case -6:
            case -7:
            case -8:
            case -9:
            case -10:
            case -11:
            case -12: {
                return 0;
            }
            default: {
                return super.getGameAction(n);
            }
        }
    }
    
    
    public final void setFullScreenMode(final boolean fullScreenMode) {
        super.setFullScreenMode(fullScreenMode);
    }
    
    
    static GameBase getGame(final GameView gameView) {
        return gameView.game;
    }
    
    
    public final int getHeight() {
        return super.getHeight();
    }
    
    
    /**
     * Stopping any previous task first keeps a single timer running. The task starts at once and
     * then repeats every 50 ms.
     */
    public final void start() {
        if (this.task != null) {
            this.stop();
        }
        this.frame = 1;
        this.tickMs = 50;
        this.running = true;
        this.task = new RepaintTask(this);
        this.timer = new Timer();
        this.timer.schedule(this.task, 0L, 50L);
    }
    
    
    public final void stop() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.task != null) {
            this.task.cancel();
        }
        this.running = false;
        this.timer = null;
    }
    
    
    static boolean isRunning(final GameView gameView) {
        return gameView.running;
    }
    
    
    static int getFrame(final GameView gameView) {
        return gameView.frame;
    }
    
    
    static int getTickMs(final GameView gameView) {
        return gameView.tickMs;
    }
    
    
    /**
     * Passing false keeps key events coming to keyPressed and keyReleased. The buffer is sized
     * here, and sizeChanged does nothing to resize it.
     */
    public GameView(final GameBase game) {
        super(false);
        this.running = false;
        this.skipFirstPaint = true;
        if (!this.isDoubleBuffered()) {
            this.buffer = Image.createImage(this.getWidth(), this.getHeight());
            this.bufferGraphics = this.buffer.getGraphics();
        }
        this.game = game;
    }
    
    
    static {
        KEY_ALIASES = new String[][] { new String[0], { "up", "navi-up" }, { "down", "navi-down" }, { "left", "navi-left" }, { "right", "navi-right" }, { "select", "confirm", "navi-center" }, { "soft1", "soft_1", "softkey 1", "soft 1", "sk2(left)" }, { "soft2", "soft_2", "softkey 4", "soft 2", "sk1(right)" }, { "clear", "backspace" }, { "back" }, { "send", "start" }, { "end", "on/off" }, { "soft3", "menu" } };
    }
}
