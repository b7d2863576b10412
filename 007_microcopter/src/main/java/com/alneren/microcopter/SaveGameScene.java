/*
 * End-of-level screen showing a centred image, optional result text and, for medal tiers 1 to 3,
 * an animated sprite at the top, for at most 100 rendered frames. The constructor settles
 * everything from the elapsed time and the tier. render counts frames down and returns false once
 * the count reaches zero, which a fire key forces at once. getNextScene then reports the scene
 * chosen in the constructor.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SaveGameScene extends GameScene {
    private final BitmapFont font;
    private Image image;
    private Sprite sprite;
    private String topText;

    /**
     * Each frame index appears twice, so the animation advances one image every two renders; each
     * tier uses its own block of four frames.
     */
    private static final int[] firstFrames  = new int[]{0,0,1,1,2,2,3,3};
    private static final int[] secondFrames = new int[]{4,4,5,5,6,6,7,7};
    private static final int[] thirdFrames  = new int[]{8,8,9,9,10,10,11,11};
    private String bottomText;
    private int remainingFrames;
    private int nextScene;

    /**
     * tier -1 gives the plain /g.png screen leading to scene 1. Any other tier shows /w.png with
     * the formatted time, leading to scene 5, or to 2 when there are no records.
     */
    public SaveGameScene(final long elapsed, final int tier) {
        this.font = GameEngine.getFont();

        if (tier != -1) {
            // Frames are square, getEndMedalWidth on each side.
            this.sprite = new Sprite(ImageLoader.load("/n.png"), GameEngine.getEndMedalWidth(), GameEngine.getEndMedalWidth());
            switch (tier) {
                case 1:
                    this.sprite.setFrameSequence(firstFrames);
                    break;
                case 2:
                    this.sprite.setFrameSequence(secondFrames);
                    break;
                case 3:
                    this.sprite.setFrameSequence(thirdFrames);
                    break;
                // Tiers other than 1 to 3 still load /n.png but drop the sprite, so no animation is
                // drawn.
                default:
                    this.sprite = null;
                    break;
            }
            this.image = ImageLoader.load("/w.png");
            // The best-time line appears only when room progress is loaded and elapsed is no
            // greater than the stored best for the current level, so a tie counts.
            if (Scripts.roomProgress != null && elapsed <= Scripts.roomProgress.bestTimes[Scripts.levelIndex]) {
                this.topText = StringTable.getText(58);
            } else this.topText = null;
            this.bottomText = StringUtils.formatTime(elapsed, true);
            nextScene = Scripts.roomProgress == null ? 2 : 5;
        } else {
            this.sprite = null;
            this.topText = null;
            this.bottomText = null;
            this.image = ImageLoader.load("/g.png");
            this.nextScene = 1;
        }
        // Set in both branches: the screen lasts at most 100 renders.
        this.remainingFrames = 100;
    }

    public final boolean render(final Graphics g) {
        if (this.remainingFrames == 0) {
            return false;
        }
        GameEngine.resetGraphics(g);
        clearScreen(g);
        GameEngine.setupGraphics(g);
        final int width = GameEngine.getScreenWidth();
        final int height = GameEngine.getScreenHeight();
        final int imageHeight = this.image.getHeight();
        this.drawImage(g, this.image, width / 2 - this.image.getWidth() / 2, height / 2 - imageHeight / 2, Graphics.TOP | Graphics.LEFT);
        // Text is stacked upward from the bottom edge, one line per string present. Example:
        // height 320, line height 16 and both strings put the top text at 288 and the time at 304.
        int textY = height;
        if (this.topText != null) {
            textY -= this.font.getLineHeight();
        }
        if (this.bottomText != null) {
            textY -= this.font.getLineHeight();
        }
        if (this.topText != null) {
            this.font.drawString(g, this.topText, width / 2 - this.font.getStringWidth(this.topText) / 2, textY);
            textY += this.font.getLineHeight();
        }
        if (this.bottomText != null) {
            this.font.drawString(g, this.bottomText, width / 2 - this.font.getStringWidth(this.bottomText) / 2, textY);
        }
        if (this.sprite != null) {
            this.sprite.setPosition(width / 2 - this.sprite.getWidth() / 2, 0);
            this.sprite.paint(g);
            // The frame advances after painting, so the first render shows the first entry of the
            // sequence.
            this.sprite.nextFrame();
        }
        --this.remainingFrames;
        return true;
    }

    public final void onKeyPressed(final int key) {
        if (isFire(key)) {
            // The screen ends at the next render call rather than immediately.
            this.remainingFrames = 0;
        }
    }

    public final void onKeyReleased(final int key) {
    }

    public final int getNextScene() {
        return this.nextScene;
    }
}
