/*
 * Abstract base for the screens GameManager drives: a scene is rendered each frame until render
 * returns false, then its getNextScene id and params build the next one. Subclasses supply key
 * handling, rendering and the next-scene id, with update optional and clearScreen filling the
 * canvas black by default. The static key tests accept both keypad digits and the negative codes
 * GameManager's key mapping produces.
 */
package com.alneren.microcopter;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameScene
{
  /**
   * Values handed on to the next scene; GameManager reads "e" as a Long and "a" as an Integer when
   * the next id is 8.
   */
  protected Hashtable params;

  public abstract void onKeyPressed(int paramInt);

  public abstract void onKeyReleased(int paramInt);

  public abstract boolean render(Graphics paramGraphics);

  public abstract int getNextScene();

  protected void clearScreen(Graphics paramGraphics)
  {
    fillScreen(paramGraphics, 0);
  }

  protected static void fillScreen(Graphics paramGraphics, int paramInt)
  {
    paramGraphics.setColor(paramInt);
    paramGraphics.fillRect(0, 0, GameBase.canvas.getWidth(), 
      GameBase.canvas.getHeight());
  }

  public void update()
  {
  }

  /**
   * Each direction test accepts one keypad digit (2, 8, 4, 6, 5) or one negative code from -1 to
   * -5.
   */
  public static final boolean isUp(int paramInt)
  {
    return (paramInt == Canvas.KEY_NUM2) || (paramInt == -1);
  }

  public static final boolean isDown(int paramInt)
  {
    return (paramInt == -2) || (paramInt == Canvas.KEY_NUM8);
  }

  public static final boolean isLeft(int paramInt) {
    return (paramInt == Canvas.KEY_NUM4) || (paramInt == -3);
  }

  public static final boolean isRight(int paramInt) {
    return (paramInt == Canvas.KEY_NUM6) || (paramInt == -4);
  }

  public static final boolean isFire(int paramInt) {
    return (paramInt == -5) || (paramInt == Canvas.KEY_NUM5);
  }

  public static final void drawImage(Graphics paramGraphics, Image paramImage, int paramInt1, int paramInt2, int paramInt3)
  {
    // Drawing failures are caught and not rethrown, so a bad image skips one draw instead of
    // aborting the frame.
    try
    {
      ImageRenderer.drawImage(paramGraphics, paramImage, paramImage.getWidth(), paramImage.getHeight(), paramInt1, 
        paramInt2, paramInt3);
    } catch (Throwable localThrowable) {
      new StringBuffer().append("Moteur.drawImage(")
        .append(paramImage).append(", ").append(paramInt1).append(", ").append(paramInt2).append(", ")
        .append(paramInt3).append(")").toString();

      new StringBuffer().append("t:").append(localThrowable).toString();
    }
  }
}
