/*
 * Interprets named scripts from world.properties against the game world. activateScript adds a
 * script to the static activeScripts list, which resetActiveScripts must create first.
 * runActiveScripts is then called repeatedly: for each active script whose remaining count is 0,
 * it runs the script's commands in order against the object target() resolves, resets remaining to
 * duration, and removes the script once the pass ends, while other scripts just count down by one.
 * Bad arguments are reported through reportError and the command is skipped, except that an
 * unparsable integer is rethrown and ends the pass.
 */
package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ScriptRunner {
	/**
	 * Indexed by runActiveScripts; a command type matching none of these entries is ignored
	 * without a report.
	 */
	private static String[] commandNames = {
		"mortel",
			"translation",
			"image",
			"uneforce",
			"script",
			"sommeil",
			"reveil",
			"presence",
			"force",
			"gameover",
			"victoire",
			"effetSpecial",
			"effetSpecialOff",
			"scriptsuppr"};
	/**
	 * Must be set before activateScript or runActiveScripts; the target lookup and the gameover
	 * and victoire commands read or write it.
	 */
	public static Level world;
	public static ScriptHolder target;
	public static int scriptNum = -1;
	public static String debugName;

	/**
	 * Scripts waiting to run, each present at most once; null until resetActiveScripts is called.
	 */
	private static Vector activeScripts;
		
	private ScriptRunner() {}

	public static void resetActiveScripts() {
		activeScripts = new Vector();
	}
	
	/**
	 * Registers the script named eventName as active and returns its flag. An eventName that is
	 * not in world.properties registers nothing and gives false.
	 */
	public static boolean activateScript(String eventName) {
		Script sc = (Script) world.properties.get(eventName);
		if (sc == null) return false;
		// Activating a script that is already listed leaves its countdown untouched.
		if (!activeScripts.contains(sc)) activeScripts.addElement(sc);
		return sc.flagSet;
	}
	
	public static void runActiveScripts() {
		Stack scriptsToRemove = null;
		for (int k=0;k<activeScripts.size();k++) {
			Script script = (Script) activeScripts.elementAt(k);
			// A script runs on the call where remaining is 0. Since remaining is set to duration
			// after a run, a script with duration 2 that is activated again runs on the third call
			// after that.
			if (script.remaining==0) {
				for (int i=0;i<script.commands.size();i++) {
					ScriptCommand command = (ScriptCommand) script.commands.elementAt(i);
					new StringBuffer().append("Script:").append(script).append(" ").append(command).toString();
					String s = command.type;
					if (s.equals(commandNames[0])) { // mortel
	 					// Only the exact strings true and false are accepted; anything else is
	 					// reported and changes nothing.
	 					if (!command.arg1.equals("true") && !command.arg1.equals("false")) {
	 						reportError("Mortel incoherent", script, command);
	 					} else {
							boolean b = command.arg1.equals("true");
							Object ht = target(script.targetName);
							if (ht instanceof Vehicle) {
								((Vehicle)ht).deadly = b;
							} else {
								reportError("Pas un objet", script, command);
							}						
	 					}
					} else if (s.equals(commandNames[1])) { // translation
						try {
							int x = Integer.parseInt(command.arg1.toString());
							int y = Integer.parseInt(command.arg2.toString());
							Object ht = target(script.targetName);
							if (ht instanceof Vehicle) {
								Vec2 location = new Vec2(x, y);
								location.scaleUp10();
								((Vehicle)ht).moveTo(location);
								// After the move, the helicopter's fire is called if hitBy reports
								// the moved vehicle hitting it.
								if (world.helicopter.hitBy((Vehicle)ht)) {
									world.helicopter.fire();
								}
							} else {
								reportError("Pas un objet", script, command);
							}
						} catch (NumberFormatException ne) {
							reportError("Pas un entier", script, command);
							// Rethrowing ends the whole pass: later commands and scripts do not
							// run, this script stays listed with remaining 0 and runs again from
							// its first command on the next call, and scripts already run in this
							// pass keep their reset countdown but are not removed.
							throw ne;
						} catch (Exception e) {
							// Any other failure is only printed, and the loop moves on to the next
							// command.
							e.printStackTrace();
						}
					} else if (s.equals(commandNames[2])) { // image
						Image im = ImageCache.get(command.arg1);
						if (im==null) {
							reportError("Image inconnue", script, command);
						} else {
							Object ht = target(script.targetName);
							Sprite sp = null;
							int offsetX = 0;
							int offsetY = 0;
							// An Actor is itself the Sprite, while a Vehicle supplies its sprite
							// and the offsets from spriteInfo; any other target, including null,
							// leaves sp null and is reported.
							if (ht instanceof Actor) {
								Actor h = (Actor)ht;
								sp = h;
								offsetX = h.offsetX;
								offsetY = h.offsetY;
							} else if (ht instanceof Vehicle) {
								Vehicle o = (Vehicle)ht;
								sp = o.sprite;
								offsetX = o.spriteInfo.offsetX;
								offsetY = o.spriteInfo.offsetY;
							}
							if (sp==null) {
								reportError("Cible inconnue", script, command);
							} else {
								sp.setImage(im, offsetX, offsetY);
							}
						}
					} else if (s.equals(commandNames[3])) { // uneforce
						try {
							int x = Integer.parseInt(command.arg1.toString());
							int y = Integer.parseInt(command.arg2.toString());
							Object ht = target(script.targetName);
							if (ht instanceof Vehicle) {
								Vec2 force = new Vec2(x, y);
								force.scaleUp10();
								((Vehicle)ht).applyForce(force);
							} else {
								reportError("Pas un objet", script, command);
							}
						} catch (NumberFormatException ne) {
							reportError("Pas un entier", script, command);
							throw ne;
						}
					} else if (s.equals(commandNames[4])) { // script
						// A target that is neither a Vehicle nor an Actor, including null, is
						// reported like the other commands.
						Object ht = target(script.targetName);
						// The called script must exist in world.properties; arg1 and arg2 are
						// queued together as a ScriptCall on the target rather than run here.
						if ((Script)world.properties.get(command.arg2)==null) {
							reportError("Script inxistant !", script, command);
						} else {
							ScriptCall sc2 = new ScriptCall(command.arg1, command.arg2);
							if (ht instanceof Vehicle) {
								((Vehicle)ht).pendingHits.addElement(sc2);
							} else if (ht instanceof Actor) {
								((Actor)ht).pendingCalls.addElement(sc2);
							} else {
								reportError("Pas un objet", script, command);
							}
						}
					} else if (s.equals(commandNames[5])) { // sommeil
						Object ht = target(script.targetName);
						if (ht instanceof Vehicle) {
							((Vehicle)ht).sleep();
						} else {
							reportError("Non sens sur un effet !", script, command);
						}
					} else if (s.equals(commandNames[6])) { // reveil
						Object b = target(script.targetName);
						if (b instanceof Vehicle) {
							((Vehicle)b).wake();
						} else {
							reportError("Pas un objet", script, command);
						}
					} else if (s.equals(commandNames[7])) { // presence
	 					if (!command.arg1.equals("true") && !command.arg1.equals("false")) {
	 						reportError("Presence incoherente", script, command);
	 					} else {
	 						boolean b = command.arg1.equals("true");
	 						Object ht = target(script.targetName);
	 						if (ht instanceof Vehicle) {
	 							// A Vehicle's presence goes through world.setActive and an Actor's
	 							// is a plain flag; other targets are ignored without a report.
	 							world.setActive((Vehicle)ht, b);
	 						}
	 						else if (ht instanceof Actor) {
	 							((Actor)ht).present = b;
	 						}
	 					}
					} else if (s.equals(commandNames[8])) { // force
						try {
							int x = Integer.parseInt(command.arg1.toString());
							int y = Integer.parseInt(command.arg2.toString());
							Object ht = target(script.targetName);
							// For a Vehicle the scaled vector replaces its force; for an Actor the
							// same vector becomes its position.
							Vec2 force = new Vec2(x, y);
							force.scaleUp10();
	 						if (ht instanceof Vehicle) {
								((Vehicle)ht).force = force;
	 						} else if (ht instanceof Actor) {
								((Actor)ht).position = force;
	 						}
						} catch (NumberFormatException ne) {
							reportError("Pas un entier", script, command);
							throw ne;
						}
					} else if (s.equals(commandNames[9])) { // gameover
						// Only flags are set here; the other commands and scripts in this pass
						// still run.
						world.failed = true;
					} else if (s.equals(commandNames[10])) { // victoire
						world.won = true;
					} else if (s.equals(commandNames[11])) { // effetSpecial
						Object ht = target(script.targetName);
						String imgName = command.arg1;
						int x = 0;
						int y = 0;
						try {
							// arg2 holds two integers split at the first comma, used as the
							// Sprite's frame width and height: 16,8 gives 16 and 8. A missing
							// comma or a non-number is reported and skips to the next command.
							int i1 = command.arg2.indexOf(',');
							x = Integer.parseInt(command.arg2.substring(0, i1));
							y = Integer.parseInt(command.arg2.substring(i1+1));
						} catch (Exception e) {
							reportError("ERR:valeurs KO", script, command);
							continue;
						}
						Image img = ImageCache.get(imgName);
						if (img==null) {
							reportError("Image inconnue", script, command);
							continue;
						}
						Sprite spr = new Sprite(img, x, y);
						if (ht instanceof Vehicle) {
							((Vehicle)ht).shadow = spr;
						} else if (ht instanceof Helicopter) {
							((Helicopter)ht).shadow = spr;
						} else {
							reportError("ERR:cible doit etre Helico ou Objet", script, command);
						}
					} else if (s.equals(commandNames[12])) { // effetSpecialOff
						Object ht = target(script.targetName);
						if (ht instanceof Vehicle) {
							((Vehicle)ht).shadow = null;
						} else if (ht instanceof Helicopter) {
							((Helicopter)ht).shadow = null;
						} else {
							reportError("ERR:cible doit etre Helico ou Objet", script, command);
						}
					} else if (s.equals(commandNames[13])) { // scriptsuppr
						// This removes immediately from activeScripts during the outer loop; a
						// removal at or before index k shifts the later scripts down, so k follows.
						int removed = stopScript(command);
						if (removed != -1 && removed <= k) k--;
					}
				}
				// Removal is deferred so that index k stays valid for the rest of the loop;
				// remaining is reset so that a later activation waits duration calls.
				if (scriptsToRemove==null) scriptsToRemove = new Stack();
				scriptsToRemove.push(script);
				script.remaining = script.duration;
			} else {
				script.remaining--;
			}
		}
		// A script that scriptsuppr already took out is popped too, and removeElement then finds
		// nothing.
		while (scriptsToRemove!=null && !scriptsToRemove.isEmpty()) {
			Script script = (Script)scriptsToRemove.pop();
			activeScripts.removeElement(script);
		}
	}

	/**
	 * Removes the first active script whose name equals arg1 and returns the index it had, or -1
	 * when none matches, so the caller can correct its loop index.
	 */
	private static int stopScript(ScriptCommand com) {
		String arg = com.arg1;
		for (int k=0;k<activeScripts.size();k++) {
			Script script = (Script) activeScripts.elementAt(k);
			if (arg.equals(script.name)) {
				activeScripts.removeElement(script);
				return k;
			}
		}
		return -1;
	}

	private static Object target(String targetName) {
		// "helico" is reserved for world.helicopter. Otherwise vehicles are matched by typeName before
		// actors by name, and the first match wins. null is returned when nothing matches.
		if (targetName.equals("helico")) {
			return world.helicopter;
		} else {
			for (int i=0;i<world.bodies.length;i++) {
				Vehicle ho = world.bodies[i];
				if (targetName.equals(ho.typeName)) {
					return ho;
				}
			}
			for (int i=0;i<world.entities.length;i++) {
				Actor ho = world.entities[i];
				if (targetName.equals(ho.name)) {
					return ho;
				}
			}
			new StringBuffer().append("SCRIPTERR:Cible non trouvee !").append(targetName).toString();
			new StringBuffer().append("SCRIPTERR:Cible non trouvee !").append(targetName).toString();
		}
		return null;
	}
	
	private static void reportError(String err, Script script, ScriptCommand command) {
		new StringBuffer().append("SCRIPTERR:").append(err).append('|').append(script).append('|').append(command).toString();
		new StringBuffer().append("SCRIPTERR:").append(err).append('|').append(script).append('|').append(command).toString();
	}
}
