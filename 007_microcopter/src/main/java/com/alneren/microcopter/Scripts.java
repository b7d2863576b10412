/*
 * Runs level scripts: records from the level's record table are queued by event name, then
 * advanced once per updateScripts call, which counts each record down and, at zero, executes its
 * list of name/value commands against objects found by label. Commands move, push, show or hide,
 * reskin or overlay actors, sprites and the helicopter, link further scripts to objects, flag the
 * level as lost or won, or drop other queued records. All state is static and shared: world must
 * be set and resetScripts called before any activation or update, since activeScripts starts null.
 * Bad command data is logged and that command skipped, except unparsable integers, which are
 * rethrown.
 */
package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Scripts {
  public static LevelConfig world;
  public static int levelIndex;
  public static String levelPath;
  public static LevelProgress roomProgress;
  /**
   * Records queued by activateScript, at most once each, in activation order; entries leave when
   * they run or through a scriptsuppr command.
   */
  private static Vector activeScripts;
  /**
   * updateScripts matches a command name against these entries by position, so reordering the
   * array changes which branch handles each keyword; matching is exact and case-sensitive.
   */
  private static String[] commandNames;
  
  static {
    commandNames = new String[]{ "mortel", "translation", "image", "uneforce", "script", 
        "sommeil", "reveil", "presence", "force", "gameover", 
        "victoire", "effetSpecial", "effetSpecialOff", "scriptsuppr" };
    levelIndex = -1;
  }
  
  private Scripts() {}
  
  /**
   * Replaces the queue rather than clearing it; this is also what creates it, so it must run
   * before the first activateScript or updateScripts call.
   */
  public static void resetScripts() {
    activeScripts = new Vector();
  }
  
  /**
   * The contains check uses the Vector's equality test, so a record already queued is not added
   * again and keeps its current countdown.
   */
  public static boolean activateScript(final String gameEvent) {
    final SaveRecord script = (SaveRecord) world.records.get(gameEvent);
    // An unknown event name starts nothing.
    if (script == null) {
      return false;
    }
    if (!activeScripts.contains(script)) {
      activeScripts.addElement(script);
    }
    // The record is added even when disabled; the return value only reports the enabled flag.
    return script.enabled;
  }
  
  /**
   * A record's index is a countdown: while nonzero it is decremented and nothing runs; at zero
   * every command runs in order, index is reloaded from count and the record leaves the queue.
   * Example: count 3, queued with index 0, runs on the first tick; if queued again it waits three
   * ticks (index 3, 2, 1) and runs on the fourth.
   */
  public static void updateScripts() {
    Stack finishedScripts = null;
    // size() is reread on each pass because scriptsuppr can shrink the vector mid-loop.
    for (int i = 0; i < activeScripts.size(); ++i) {
      final SaveRecord script = (SaveRecord) activeScripts.elementAt(i);
      if (script.index == 0) {
        for (int e = 0; e < script.items.size(); ++e) {
          final Property command = (Property) script.items.elementAt(e);
          new StringBuffer().append("Script:").append(script).append(" ").append(command).toString();
          final String cmd = command.name;
          if (cmd.equals(Scripts.commandNames[0])) {
            // Only the exact strings "true" and "false" are accepted; anything else, "TRUE"
            // included, is logged and the command skipped.
            if (!command.value.equals("true") && !command.value.equals("false")) {
              logScriptError("Mortel incoherent", script, command);
            } else {
              final boolean value = command.value.equals("true");
              final Object target = findTarget(script.label);
              if (target instanceof MovingActor) {
                ((MovingActor) target).reportsHit = value;
              } else {
                logScriptError("Pas un objet", script, command);
              }
            }
          } else if (cmd.equals(Scripts.commandNames[1])) {
            try {
              // value is x and extra is y; a null extra makes toString throw NullPointerException,
              // which the generic catch below prints before the loop carries on.
              final int swipeX = Integer.parseInt(command.value.toString());
              final int swipeY = Integer.parseInt(command.extra.toString());
              final Object target = findTarget(script.label);
              if (target instanceof MovingActor) {
                final Point vec = new Point(swipeX, swipeY);
                // The values are pixels, turned into fixed point.
                vec.toFixed();
                ((MovingActor) target).steer(vec);
                // After steering, the helicopter's checkHit is asked about the actor, and the
                // helicopter's fire is called when it reports true.
                if (world.copter.checkHit((MovingActor) target)) {
                  world.copter.fire();
                }
              } else {
                logScriptError("Pas un objet", script, command);
              }
            } catch (NumberFormatException ex2) {
              logScriptError("Pas un entier", script, command);
              // The rethrow leaves updateScripts at once: later commands and records are not
              // processed this tick, and this record keeps index 0 and stays queued, so it runs
              // again from its first command on the next call.
              throw ex2;
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          } else if (cmd.equals(Scripts.commandNames[2])) {
            final Image image = ImageLoader.load(command.value);
            if (image == null) {
              logScriptError("Image inconnue", script, command);
            } else {
              // Frame size comes from the target: a GameSprite's own width and height, or an
              // actor's definition frame size, passed with the new image to setImage.
              int width = 0;
              int height = 0;
              final Object target2 = findTarget(script.label);
              Sprite spr = null;
              if (target2 instanceof GameSprite) {
                final GameSprite gr = (GameSprite) target2;
                spr = gr;
                width = gr.width;
                height = gr.height;
              } else if (target2 instanceof MovingActor) {
                final MovingActor actor = (MovingActor) target2;
                spr = actor.sprite;
                width = actor.def.frameWidth;
                height = actor.def.frameHeight;
              }
              // Any other target, including the helicopter or an unfound label, leaves spr null.
              if (spr == null) {
                logScriptError("Cible inconnue", script, command);
              } else {
                spr.setImage(image, width, height);
              }
            }
          } else if (cmd.equals(Scripts.commandNames[3])) {
            try {
              // Unlike translation, only NumberFormatException is caught here, so any other
              // exception leaves updateScripts.
              final int swipeX = Integer.parseInt(command.value.toString());
              final int swipeY = Integer.parseInt(command.extra.toString());
              final Object target = findTarget(script.label);
              if (target instanceof MovingActor) {
                final Point vec = new Point(swipeX, swipeY);
                vec.toFixed();
                ((MovingActor) target).addThrust(vec);
              } else {
                logScriptError("Pas un objet", script, command);
              }
            } catch (NumberFormatException ex3) {
              logScriptError("Pas un entier", script, command);
              throw ex3;
            }
          } else if (cmd.equals(Scripts.commandNames[4])) {
            final Object target3 = findTarget(script.label);
            final String source = command.value;
            final String action = command.extra;
            // The script named by extra must already exist in world.records; value is stored as
            // the link's source.
            final SaveRecord record = (SaveRecord) world.records.get(action);
            if (record == null) {
              logScriptError("Script inxistant !", script, command);
            } else {
              final EventLink link = new EventLink(source, action);
              // Only actors and sprites hold links; the helicopter or a missing target is logged.
              if (target3 instanceof MovingActor) {
                ((MovingActor) target3).pending.addElement(link);
              } else if (target3 instanceof GameSprite) {
                ((GameSprite) target3).children.addElement(link);
              } else {
                logScriptError("Pas un objet", script, command);
              }
            }
          } else if (cmd.equals(Scripts.commandNames[5])) {
            final Object target5 = findTarget(script.label);
            if (target5 instanceof MovingActor) {
              ((MovingActor) target5).markStalled();
            } else {
              logScriptError("Non sens sur un effet !", script, command);
            }
          } else if (cmd.equals(Scripts.commandNames[6])) {
            final Object target6 = findTarget(script.label);
            if (target6 instanceof MovingActor) {
              ((MovingActor) target6).reset();
            } else {
              logScriptError("Pas un objet", script, command);
            }
          } else if (cmd.equals(Scripts.commandNames[7])) {
            // Targets that are neither actors nor sprites are ignored with no log entry.
            if (!command.value.equals("true") && !command.value.equals("false")) {
              logScriptError("Presence incoherente", script, command);
            } else {
              final boolean value = command.value.equals("true");
              final Object target = findTarget(script.label);
              if (target instanceof MovingActor) {
                // Actors go through world.setMovableActive rather than having a flag set directly.
                world.setMovableActive((MovingActor) target, value);
              } else if (target instanceof GameSprite) {
                ((GameSprite) target).active = value;
              }
            }
          } else if (cmd.equals(Scripts.commandNames[8])) {
            try {
              final int swipeX = Integer.parseInt(command.value.toString());
              final int swipeY = Integer.parseInt(command.extra.toString());
              final Object target = findTarget(script.label);
              // The vector is built and converted before the target is checked; a target that is
              // neither actor nor sprite receives nothing and nothing is logged.
              final Point vec = new Point(swipeX, swipeY);
              vec.toFixed();
              if (target instanceof MovingActor) {
                ((MovingActor) target).force = vec;
              } else if (target instanceof GameSprite) {
                ((GameSprite) target).force = vec;
              }
            } catch (NumberFormatException ex4) {
              logScriptError("Pas un entier", script, command);
              throw ex4;
            }
          } else if (cmd.equals(Scripts.commandNames[9])) {
            // This flag and finished are only set here; nothing in this class reads them.
            world.failed = true;
          } else if (cmd.equals(Scripts.commandNames[10])) {
            world.finished = true;
          } else if (cmd.equals(Scripts.commandNames[11])) {
            final Object target = findTarget(script.label);
            final String key = command.value;
            int frameWidth;
            int frameHeight;
            try {
              // extra holds "width,height"
              final int commaIndex = command.extra.indexOf(',');
              // Example: extra "16,24" gives a comma at 2, width 16, height 24. With no comma
              // indexOf returns -1, substring throws, and the catch logs.
              frameWidth = Integer.parseInt(command.extra.substring(0, commaIndex));
              frameHeight = Integer.parseInt(command.extra.substring(commaIndex + 1));
            } catch (Exception ex) {
              logScriptError("ERR:valeurs KO", script, command);
              // continue applies to the inner command loop, so the record still finishes and
              // leaves the queue.
              continue;
            }
            final Image effectImage = ImageLoader.load(key);
            if (effectImage == null) {
              logScriptError("Image inconnue", script, command);
              continue;
            }
            // A new Sprite is built on each run, so repeating the effect replaces the earlier
            // overlay.
            final Sprite effectSprite = new Sprite(effectImage, frameWidth, frameHeight);
            // MovingActor is tested first, so a target that is both receives the effect as its
            // overlay.
            if (target instanceof MovingActor) {
              ((MovingActor) target).overlay = effectSprite;
            } else if (target instanceof Helicopter) {
              ((Helicopter) target).overlaySprite = effectSprite;
            } else {
              logScriptError("ERR:cible doit etre Helico ou Objet", script, command);
            }
          } else if (cmd.equals(Scripts.commandNames[12])) {
            final Object target = findTarget(script.label);
            if (target instanceof MovingActor) {
              ((MovingActor) target).overlay = null;
            } else if (target instanceof Helicopter) {
              ((Helicopter) target).overlaySprite = null;
            } else {
              logScriptError("ERR:cible doit etre Helico ou Objet", script, command);
            }
          } else if (cmd.equals(Scripts.commandNames[13])) {
            // A record removed at or before this one shifts the later ones down, so i follows.
            final int removed = stopScript(command);
            // The current record keeps running its remaining commands even if it removed itself,
            // and is still pushed as finished; the later removeElement then finds nothing.
            if (removed != -1 && removed <= i) {
              --i;
            }
          }
        }
        if (finishedScripts == null) {
          finishedScripts = new Stack();
        }
        finishedScripts.push(script);
        // Reloading index from count sets the delay used the next time the record is queued.
        script.index = script.count;
      } else {
        --script.index;
      }
    }
    // Removal is deferred until the loop ends so that indexes into activeScripts stay valid while
    // iterating; stopScript, by contrast, removes at once, and the loop index is moved back to
    // match.
    while (finishedScripts != null && !finishedScripts.isEmpty()) {
      // removeElement drops the first equal element; activateScript keeps records unique, so each
      // pop removes one entry.
      activeScripts.removeElement(finishedScripts.pop());
    }
  }
  
  /**
   * Scans from the front comparing the command's value with each queued record's header; -1 means
   * no match and the queue is unchanged.
   */
  private static int stopScript(final Property start) {
    final String key = start.value;
    for (int i = 0; i < activeScripts.size(); ++i) {
      final SaveRecord script = (SaveRecord) activeScripts.elementAt(i);
      // Only the first active record whose header matches is removed; its index is returned.
      if (key.equals(script.header)) {
        activeScripts.removeElement(script);
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Lookup order sets priority: the literal label "helico" always means world.copter, then the
   * first actor whose typeName matches, then the first sprite whose label matches. A null result
   * fails the callers' instanceof checks like a wrong-type target; a null label throws
   * NullPointerException at the first equals.
   */
  private static Object findTarget(final String lbl) {
    if (lbl.equals("helico")) {
      return world.copter;
    }
    for (int i = 0; i < world.actors.length; ++i) {
      final MovingActor actor = world.actors[i];
      if (lbl.equals(actor.typeName)) {
        return actor;
      }
    }
    for (int i = 0; i < world.sprites.length; ++i) {
      final GameSprite s = world.sprites[i];
      if (lbl.equals(s.label)) {
        return s;
      }
    }
    new StringBuffer().append("SCRIPTERR:Cible non trouvee !").append(lbl).toString();
    new StringBuffer().append("SCRIPTERR:Cible non trouvee !").append(lbl).toString();
    return null;
  }
  
  /**
   * Joins the message, the record and the command into one "SCRIPTERR:" line separated by '|'.
   */
  private static void logScriptError(final String msg, final SaveRecord s, final Property start) {
    new StringBuffer().append("SCRIPTERR:").append(msg).append('|').append(s).append('|').append(start).toString();
    new StringBuffer().append("SCRIPTERR:").append(msg).append('|').append(s).append('|').append(start).toString();
  }
}
