package com.alneren.microcopter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Graphics;

/**
 * Classe centralisant les constantes et centralisant les acces aux objets et informations globales
 */
public final class GameEngine {
	/**
	 * This stays null until configure runs.
	 */
	private static GameEngine instance;

	/**
	 * This flag is static, so it tracks one pushed clip for the whole game, whichever Graphics was
	 * passed in.
	 */
	private static boolean clipActive = false;
	
	/**
	 * Horizontale de la zone de jeu
	 */
	private int	    xIngame,

	/**
	 * Verticale de la zone de jeu
	 */
				yIngame,

	/**
	 * Largeur de la zone de jeu
	 */
				largeurIngame,

	/**
	 * Hauteur de la zone de jeu
	 */
				hauteurIngame,

	/**
	 * Horizontale de la zone de menus
	 */
				xChoix,

	/**
	 * Verticale de la zone de menus
	 */
				yChoix,
	
	/**
	 * Largeur de la zone de menus
	 */
				largeurChoix,
	
	/**
	 * Hauteur de la zone de menus
	 */
				hauteurChoix;
	
	private PropertyTable propsResource;

	public MusicController music;

	public boolean	musicEnabled,
					vibrationOn;

	/**
	 * -1 means no language was ever chosen.
	 */
	public int language;
	
	private BitmapFont	pttSheet,
						grdSheet;

	public static final void setupGraphics(Graphics g) {
		if (!clipActive) {
			clipActive = true;
			// Content is drawn relative to the play area while the clip is pushed, so it must be
			// popped before drawing menus or full-screen elements. A second push without a pop
			// does nothing, so the offset is never applied twice.
			g.setClip(instance.xIngame, instance.yIngame, instance.largeurIngame, instance.hauteurIngame);
			ImageRenderer.translate(g, instance.xIngame, instance.yIngame);
		}
	}

	public static final void resetGraphics(Graphics g) {
		if (clipActive) {
			clipActive = false;
			// The translation is undone with the same origin used in setupGraphics. Changing the play
			// area between a push and a pop would leave the graphics offset wrong.
			ImageRenderer.translate(g, -instance.xIngame, -instance.yIngame);
			// The clip is reset to the whole canvas, not to whatever clip was set before setupGraphics,
			// so any caller clip is lost.
			g.setClip(0, 0, GameBase.canvas.getWidth(), GameBase.canvas.getHeight());
		}
	}


	/**
	 * Instancie le gestionnaire du contexte de jeu (initialisation)
	 * 
	 * @param largeur Largeur de l'ecran utilise
	 * @param hauteur Hauteur de l'ecran utilise
	 * @param mus Activation de la musique
	 * @param vibration Activation du vibreur
	 * @param language Langue choisie (-1 : jamais choisie)
	 */
	public static void configure(int largeur, int hauteur, boolean mus, boolean vibration, int language) {
		// Every static accessor dereferences instance, so configure must run before any of them is
		// called. A second call replaces all state, including the sprite sheets.
		instance = new GameEngine();
		// The layout getters below parse their values from this table on every call.
		instance.propsResource = new PropertyTable("/prop");
		instance.music = new MusicController();

		// On utilise la largeur du telephone si elle est plus petite que celle souhaitee
		if (largeur>640) {
			// The play area is capped at 640x320 and centred. For example, a 800-wide screen gives
			// largeurIngame 640 and xIngame (800-640)/2 = 80.
			instance.largeurIngame = 640;
			instance.xIngame = (largeur-640)/2;
		} else {
			instance.xIngame = 0;
			instance.largeurIngame = largeur;
		}
		// On utilise la hauteur du telephone si elle est plus petite que celle souhaitee
		if (hauteur>320) {
			instance.hauteurIngame = 320;
			// The play and menu areas share the same vertical cap, so yIngame and yChoix are
			// always equal. For example, a 400-high screen gives 320 and (400-320)/2 = 40 for
			// both.
			instance.yIngame = (hauteur-320)/2;
		} else {
			instance.yIngame = 0;
			instance.hauteurIngame = hauteur;
		}

		// On utilise la largeur du telephone si elle est plus petite que celle souhaitee
		if (largeur>240) {
			// The menu area is capped at 240 wide and centred the same way. For example, a
			// 320-wide screen gives xChoix 40.
			instance.largeurChoix = 240;
			instance.xChoix = (largeur-240)/2;
		} else {
			instance.xChoix = 0;
			instance.largeurChoix = largeur;
		}
		// On utilise la hauteur du telephone si elle est plus petite que celle souhaitee
		if (hauteur>320) {
			instance.hauteurChoix = 320;
			instance.yChoix = (hauteur-320)/2;
		} else {
			instance.yChoix = 0;
			instance.hauteurChoix = hauteur;
		}
		new StringBuffer().append("instance.xIngame = ").append(instance.xIngame).toString();
		new StringBuffer().append("instance.yIngame = ").append(instance.yIngame).toString();
		new StringBuffer().append("instance.largeurIngame = ").append(instance.largeurIngame).toString();
		new StringBuffer().append("instance.hauteurIngame = ").append(instance.hauteurIngame).toString();
		new StringBuffer().append("instance.xChoix = ").append(instance.xChoix).toString();
		new StringBuffer().append("instance.yChoix = ").append(instance.yChoix).toString();
		new StringBuffer().append("instance.largeurChoix = ").append(instance.largeurChoix).toString();
		new StringBuffer().append("instance.hauteurChoix = ").append(instance.hauteurChoix).toString();
		
		instance.musicEnabled = mus;
		instance.vibrationOn = vibration;
		instance.pttSheet = new BitmapFont("/ptt.png", "/ptt.csv");
		instance.grdSheet = new BitmapFont("/grd.png", "/grd.csv");

		instance.language = language;
		// A language of -1 means none was chosen yet, and the string table keeps its own language.
		if (instance.language!=-1) StringTable.setLanguage(instance.language);

	}

	/**
	 * Retourne l'instance du gestionnaire du contexte de jeu
	 * 
	 * @return instance du gestionnaire du contexte de jeu
	 */
	public static GameEngine getInstance() {
		return instance;
	}

	/**
	 * Retourne la verticale de la zone de jeu
	 * 
	 * @return Verticale de la zone de jeu
	 */
	public static int getTopMargin() {
		return instance.yIngame;
	}
	
	/**
	 * Retourne la largeur de la zone de jeu
	 * 
	 * @return Largeur de la zone de jeu
	 */
	public static int getScreenWidth() {
		return instance.largeurIngame;
	}
	
	/**
	 * Retourne la hauteur de la zone de jeu
	 * 
	 * @return Hauteur de la zone de jeu
	 */
	public static int getScreenHeight() {
		return instance.hauteurIngame;
	}
	
	/**
	 * Retourne l'abcisse de la zone de menus
	 * 
	 * @return Abcisse de la zone de menus
	 */
	public static int getLeftMargin() {
		return instance.xChoix;
	}
	
	/**
	 * Retourne la verticale de la zone de menus
	 * 
	 * @return Verticale de la zone de menus
	 */
	public static int getBaseOffset() {
		return instance.yChoix;
	}
	
	/**
	 * Retourne la marge droite de la zone de menus (la zone est centree)
	 * 
	 * @return Marge droite de la zone de menus
	 */
	public static int getRightMargin() {
		// Because the area is centred, this returns the left margin. When largeur-240 is odd,
		// integer division puts the extra pixel on the right; for example, 241 gives 0 here while
		// 1 pixel is free on the right.
		return instance.xChoix;
	}
	
	/**
	 * Retourne la largeur de la zone de menus
	 * 
	 * @return Largeur de la zone de menus
	 */
	public static int getLargeurChoix() {
		return instance.largeurChoix;
	}
	
	/**
	 * Retourne la hauteur de la zone de menus
	 * 
	 * @return Hauteur de la zone de menus
	 */
	public static int getHauteurChoix() {
		return instance.hauteurChoix;
	}
	
	/**
	 * Retourne la largeur des icones des boutons
	 * 
	 * @return Largeur des icones des boutons
	 */
	public static int getIconeBtnWidth() {
		// The value is read and parsed on every call. A missing or non-numeric key makes
		// Integer.parseInt throw.
		return Integer.parseInt(instance.propsResource.getValue("largeur.iconebtn"));
	}

	/**
	 * Retourne la largeur des medailles
	 * 
	 * @return Largeur des medailles
	 */
	public static int getMedalWidth() {
		return Integer.parseInt(instance.propsResource.getValue("largeur.medaille"));
	}
	
	/**
	 * Retourne la largeur des medailles de l'ecran "Fin"
	 * 
	 * @return Largeur des medailles de l'ecran "Fin"
	 */
	public static int getEndMedalWidth() {
		return Integer.parseInt(instance.propsResource.getValue("largeur.medaillefin"));
	}

	/**
	 * Retourne la largeur des fleches de l'ecran "Niveaux"
	 * 
	 * @return Largeur des fleches de l'ecran "Niveaux"
	 */
	public static int getItemWidth() {
		return Integer.parseInt(instance.propsResource.getValue("largeur.fleche"));
	}

	/**
	 * Retourne la hauteur des fleches de l'ecran "Niveaux"
	 * 
	 * @return Hauteur des fleches de l'ecran "Niveaux"
	 */
	public static int getItemHeight() {
		return Integer.parseInt(instance.propsResource.getValue("hauteur.fleche"));
	}

	/**
	 * Retourne la taille de l'icone du chronometre
	 * 
	 * @return Taille de l'icone du chronometre
	 */
	public static int getClockWidth() {
		return Integer.parseInt(instance.propsResource.getValue("largeur.chrono"));
	}

	/**
	 * Test l'existence de la ressource musicale "i.mid"
	 * 
	 * @return Vrai si la ressource existe dans le Jar, faux sinon
	 */
	public static boolean hasIntroMusic() {
		boolean exists = false;
		try {
			// This opens a stream only to test for existence, then closes it. An IOException
			// is treated as absent.
			InputStream is = openResource("/i.mid");
			// A null stream from openResource means the resource was found neither directly nor in
			// the index.
			exists = is!=null;
			if (exists) is.close();
		} catch (IOException e) {
			// Any I/O failure leaves exists false after the trace is printed.
			e.printStackTrace();
		}
		
		return exists;
	}
	
	/**
	 * Fait vibrer le telephone
	 */
	public static void vibrate() {
			// vibrationOn is not checked here, so callers that honour the setting must test it
			// first.
			MidiPlayer.vibrate();
	}

	public static BitmapFont getFont() {
		return instance.pttSheet;
	}
	
	public static BitmapFont getBoldFont() {
		return instance.grdSheet;
	}

	
	/**
	 * Clearing the cache before gc lets cached images be collected. They are loaded again on next
	 * use.
	 */
	public static void resetState() {
		ImageLoader.clearCache();
		System.gc();
	}
	
	public static InputStream openResource(String s) throws IOException {
		InputStreamReader isr;

		new StringBuffer().append("Charge RES:").append(s).toString();
		// The direct resource is tried first. Only if it is missing is the packed index searched.
		InputStream is = StringTable.openResource(s);
		// The caller receives the stream and must close it.
		if (is!=null) return is;
		
		is = StringTable.openResource("/index");
		// Without an index, a missing resource yields null rather than an exception.
		if (is==null) {
			new StringBuffer().append("ERR:ressource introuvable:").append(s).toString();
			return null;
		}
		
		isr = new InputStreamReader(is);
		// Starting at 0 makes the loop read at least one line.
		int val = 0;
		// Each index line has the form name|archive|offset|length. The loop ends once readLine
		// reports end of stream (-1), so the last line without a trailing newline is still
		// checked.
		while (val>=0) {
			StringBuffer sb = new StringBuffer();
			val = readLine(isr, sb);
			String line = sb.toString();
			// Empty lines, such as a blank final line, are skipped before the split. A non-empty
			// line with fewer than three '|' separators makes substring or parseInt throw.
			if (line.length()==0) continue;
			int i1=line.indexOf('|');
			int i2=line.indexOf('|', i1+1);
			int i3=line.indexOf('|', i2+1);
			// Names are compared exactly, leading slash included, and the first matching index
			// line wins.
			if (s.equals(line.substring(0, i1))) {
				String resJar = line.substring(i1+1, i2);
				int offset = Integer.parseInt(line.substring(i2+1, i3));
				int len    = Integer.parseInt(line.substring(i3+1));
				InputStream is2 = StringTable.openResource(resJar);
				// The buffer always holds len bytes. If the archive ends before the range is fully
				// read, the missing tail stays zero and the returned stream is still len bytes
				// long.
				byte[] bytes = new byte[len];
				// Skip and read may stop short of the count asked, so each is repeated until the
				// whole range is passed or read; only the end of the archive stops them early.
				long skipped = 0, n;
				while (skipped < offset && (n = is2.skip(offset - skipped)) > 0) skipped += n;
				int read = 0, r;
				while (read < len && (r = is2.read(bytes, read, len - read)) > 0) read += r;
				is2.close();
				isr.close();
				// The whole entry is held in memory, and both underlying streams are closed before
				// it is returned.
				return new ByteArrayInputStream(bytes);
			}
		}
		isr.close();
		
		new StringBuffer().append("ERR:ressource introuvable:").append(s).toString();

		return null;
	}

	/**
	 * This reads one line into sb without the '\n' and returns -1 at end of stream, or '\n'
	 * otherwise. A '\r' before the newline stays in the line.
	 */
	private static int readLine(InputStreamReader isr, StringBuffer sb) throws IOException {
		int val = isr.read();
		// At end of stream val is -1, and its char cast is never '\n'. The val test alone ends the
		// loop.
		char cval = (char) val;
		while (val!=-1 && cval!='\n') {
			sb.append(cval);
			val = isr.read();
			cval = (char) val;
		}
		// The return value is -1 only at end of stream. A caller that gets -1 may still have
		// received a final line without a newline in sb.
		return val;
	}
}
