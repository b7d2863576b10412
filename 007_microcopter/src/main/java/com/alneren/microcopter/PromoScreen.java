/*
 * Shows a set of promotional entries, each with an image, an optional text line and a link, and
 * opens the chosen link. The static init(MIDlet) must run before any instance is built: it reads
 * settings either from the application properties (when "GMG-Modes" is defined there) or from a
 * "key: value" resource file. When the mode is "On", it also collects up to four URLs and a
 * background color into static state that every instance shares. The constructor builds one text
 * and one image path per collected URL key, in key order. Left and right keys cycle through the
 * entries, and a fire or left-soft-key press makes update() open the current link and then call
 * the MIDlet's quit(); render() returns false once the right soft key sets an exit code.
 */
package com.alneren.microcopter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public final class PromoScreen extends GameScene {
    /**
     * True when the application property "GMG-Modes" exists; every lookup then reads application
     * properties and the resource file is never loaded.
     */
    private static boolean hasAppProperties = false;
    private static boolean isGmgOn = false;
    private static MIDlet midlet;
    private static Hashtable properties = null;
    private static Vector gmgUrlKeys = new Vector();
    private static Hashtable gmgUrls = new Hashtable();
    /**
     * Parsed as hexadecimal RGB from GMG-BGCOLOR; stays black when that property is absent.
     */
    private static int bgColor = 0x000000;
    /* Image courante */
    private Image promoImage = null;
    private String promoText = null;
    private Vector promoTexts = new Vector();
    private Vector promoImagePaths = new Vector();
    /**
     * Shared index into promoTexts, promoImagePaths and gmgUrlKeys, kept in 0..size-1 by wrapping
     * in onKeyPressed.
     */
    private int index = 0;
    /** Flèches de navigation */
    private Image arrowImageFlipped, arrowImage;
    private BitmapFont font;
    /**
     * Set by a key press and acted on in the next update() call, which ends by quitting, so it is
     * never cleared.
     */
    private boolean clickPending = false;
    private int exitCode;
    private int rightArrowX, rightLabelX, labelWidth,
            bottomY, arrowWidth, arrowHeight, rowHeight, arrowY;

    public static void init(MIDlet midlet) {
        PromoScreen.midlet = midlet;
        String propertiesAppJad = midlet.getAppProperty("GMG-Modes");
        hasAppProperties = (propertiesAppJad != null);

        new StringBuffer().append("propertiesByJad = ").append(hasAppProperties).toString();

        if (!hasAppProperties) {
            loadProperties();
        }

        // Case-sensitive match on "On"; any other value or a missing one leaves the mode off and
        // skips loadUrls, so gmgUrlKeys stays empty.
        isGmgOn = "On".equals(getProperty("GMG-Modes"));

        new StringBuffer().append("isGmgOn = ").append(isGmgOn).toString();
        if (isGmgOn) {
            loadUrls();

            /* Et lit la couleur de fond */
            String col = getProperty("GMG-BGCOLOR");
            /* Valable */
            if (col != null)
                bgColor = Integer.parseInt(col, 16);

            new StringBuffer().append("bgColor = ").append(bgColor).toString();
        }
    }

    private static void loadProperties() {
        // The table is created even when the file is missing, so later lookups simply return null.
        properties = new Hashtable();

        InputStream fis;

        fis = StringTable.openResource("/GMG/gmg.txt");

        if (fis != null) {
            InputStreamReader in = new InputStreamReader(fis);
            int c = 0;

            // Stops once readLine returns -1; the text read before end of stream is still parsed,
            // so a last line with no trailing newline is kept.
            while (c >= 0) {
                /* Tampon de la ligne */
                StringBuffer str = new StringBuffer();
                try {
                    c = readLine(in, str);
                } catch (IOException e) {
                    e.printStackTrace();
                    new StringBuffer().append("ex: ").append(e).toString();
                }

                String line = str.toString();
                // Only the first colon splits the line, so a value may itself contain colons; the
                // key keeps its spaces, the value is trimmed, and lines with no colon are ignored.
                int sign = line.indexOf(':');

                if (sign != -1) {
                    String key = line.substring(0, sign);
                    String value = line.substring(sign + 1).trim();
                    properties.put(key, value);
                }
            }

            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends characters up to, but not including, '\n' and returns '\n' when a line ended or -1
     * at end of stream, which is the caller's signal to stop.
     */
    private static int readLine(InputStreamReader in, StringBuffer str) throws IOException {
        int c = in.read();

        while (c != -1 && (char) c != '\n') {
            str.append((char) c);
            c = in.read();
        }

        return c;
    }

    private static String getProperty(String key) {
        String result = null;

        // Application properties take precedence; when they are unused and no file was loaded,
        // every key yields null.
        if (hasAppProperties) {
            result = midlet.getAppProperty(key);
        } else if (properties != null) {
            result = (String) properties.get(key);
        }

        return result;
    }

    public static boolean isGmgOn() {
        return isGmgOn;
    }

    private static void loadUrls() {
        // Checked in this fixed order; missing keys are skipped, so an entry's index differs from
        // its URL number whenever an earlier key is absent.
        String[] keys = {"GMG-URL", "GMG-URL1", "GMG-URL2", "GMG-URL3"};

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String url = getProperty(key);
            if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (url != null) {
                gmgUrlKeys.addElement(key);
                gmgUrls.put(key, url);
            }
            new StringBuffer().append("key = ").append(key).toString();
            new StringBuffer().append("url = ").append(url).toString();
        }
    }

    public PromoScreen() {

        /* To be set when we know */
        exitCode = -1;
        loadPromoText();

        index = 0;
        selectPromo();

        exitLabel = StringTable.getText(6);

        otherLabel = StringTable.getText(7);

        font = GameEngine.getFont();

        labelWidth = Math.max(
                font.getStringWidth(exitLabel),
                font.getStringWidth(otherLabel)
        );

        rowHeight = font.getLineHeight() + 3;

        // The right label starts at the canvas width minus the wider of the two labels, and both
        // labels sit one row (line height plus 3 px) above the bottom edge.
        rightLabelX = GameBase.canvas.getWidth() - labelWidth;
        bottomY = GameBase.canvas.getHeight() - rowHeight;

        // Arrows are created only when there is more than one entry; otherwise they stay null and
        // render skips drawing them.
        if (gmgUrlKeys.size() > 1) {
            /* Crée les flèches supplémentaires */
            arrowImage = ImageLoader.load("/adv_white_arrow.png");

            // A mirrored copy gives the right-hand arrow, so the two arrows point in opposite
            // directions.
            arrowImageFlipped = Image.createImage(
                    arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(),
                    Sprite.TRANS_MIRROR
            );

            arrowWidth = Math.max(arrowImage.getWidth(), arrowImageFlipped.getWidth()
            );

            arrowHeight = Math.max(arrowImage.getHeight(), arrowImageFlipped.getHeight()
            );
            rightArrowX
                    = GameBase.canvas.getWidth() - arrowWidth;

            arrowY
                    = (GameBase.canvas.getHeight() - arrowHeight) / 2;
        }
    }

    /** Charge un texte promo de la tranche en cours */
    private void loadPromoText() {
        /* Liste des chaines */
        Vector texts = new Vector();
        InputStream fis;

        // The folder number is the language index plus one, so language 0 reads "/GMG/l1/t.txt".
        fis = StringTable.openResource(
                "/GMG/"
                        + "l"
                        + (GameEngine.getInstance().language + 1)
                        + "/"
                        + "t.txt");

        if (fis != null) {
            String text = null;

            ByteArrayOutputStream bos
                    = new ByteArrayOutputStream();

            /* Lit chaque caractère */
            try {
                int b;
                // The whole file is read into memory and decoded as ISO-8859-1, which maps each
                // byte to exactly one character.
                while ((b = fis.read()) != -1) {
                    bos.write(b);
                }

                fis.close();
                bos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                new StringBuffer().append("e:").append(ex).toString();
                return;
            }

            try {
                text = new String(bos.toByteArray(), "ISO-8859-1");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
                new StringBuffer().append("e:").append(ex).toString();
            }

            new StringBuffer().append("text = ").append(text).toString();

            if (text != null) {
                int index;

                // Splits on '\n' and keeps empty lines in the middle; the remainder after the last
                // newline is added only if it is not empty, so "A\n\nB" gives ["A", "", "B"] and
                // "A\nB\n" gives ["A", "B"].
                do {
                    index = text.indexOf("\n");
                    String line;
                    if (index != -1) {
                        line = text.substring(
                                0, index
                        );
                        text = text.substring(index + 1);
                        texts.addElement(line);
                    } else if (text != null && text.length() != 0) {
                        texts.addElement(text);
                    }
                }
                while (index != -1);
            }
        }

        for (int i = 0; i < gmgUrlKeys.size(); i++) {
            String text = null;

            /* Construit le nom du fichier image à charger */
            String imgPath;

            String key = (String) gmgUrlKeys.elementAt(i);

            new StringBuffer().append("key = ").append(key).toString();

            // "GMG-URL" has no text and a fixed shared image. A numbered key uses text line
            // (number - 1) and a per-language image letter; for example, GMG-URL2 with language 0
            // gives line index 1 and "/GMG/l1/b.png".
            if ("GMG-URL".equals(key)) {
                imgPath = "/GMG/o.png";
            } else {
                // The key's last character is its URL number, 1 to 3.
                int urlNumber = Integer.parseInt(key.substring(key.length() - 1));

                new StringBuffer().append("urlNumber = ").append(urlNumber).toString();

                text = (String) texts.elementAt(urlNumber - 1);
                imgPath = "/GMG/"
                        + "l"
                        + (GameEngine.getInstance().language + 1)
                        + "/"
                        + ((char) ('a' + (urlNumber - 1)))
                        + ".png";
            }

            new StringBuffer().append("text = ").append(text).toString();
            new StringBuffer().append("imgPath = ").append(imgPath).toString();
            promoTexts.addElement(text);
            promoImagePaths.addElement(imgPath);
        }

        for (int i = 0; i < gmgUrlKeys.size(); i++) {
            new StringBuffer().append("gmgPromoText[").append(i).append("] = ")
                    .append(promoTexts.elementAt(i)).toString();
            new StringBuffer().append("gmgPromoImagePaths[").append(i).append("] = ")
                    .append(promoImagePaths.elementAt(i)).toString();
        }
    }

    /** Prépare à afficher ce GMG */
    private void selectPromo() {
        new StringBuffer().append("index = ").append(index).toString();
        // Requires index to be within range of the entries built in loadPromoText.
        promoText = (String) promoTexts.elementAt(index);
        promoImage = ImageLoader.load(
                (String) promoImagePaths.elementAt(index));
    }

    /** Gère la touche appuyée */
    public final void onKeyPressed(int keyCode) {
        new StringBuffer().append("MoteurGmg.keyPressed(").append(keyCode).append(")").toString();

        /* Ouvre le lien sélectionné */
        if (keyCode == -6 || isFire(keyCode)) {
            clickPending = true;
        } else if (isLeft(keyCode)) {
            // Wraps around: moving left from entry 0 selects the last entry.
            index--;
            if (index < 0) {
                index = gmgUrlKeys.size() - 1;
            }
            selectPromo();
        } else if (isRight(keyCode)) {
            index++;
            if (index >= gmgUrlKeys.size()) {
                index = 0;
            }
            selectPromo();
        } else if (keyCode == -7) {
            exitCode = 2;
        }
    }

    public final void onKeyReleased(int keyCode) {
    }

    public final void update() {
        if (clickPending) {
            try {
                new StringBuffer().append("index = ").append(index).toString();
                // The entry index selects a key, and the key selects its URL.
                String url = (String) gmgUrls.get(gmgUrlKeys.elementAt(index));
                new StringBuffer().append("url = ").append(url).toString();
                if (url != null) {
                    GameManager.openUrl(url);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                new StringBuffer().append("e:").append(ex).toString();
            }

            // Reached whether or not a URL was found or opening it failed.
            GameManager.instance.gameMidlet.quit();
        }
    }

    /** Dessine l'écran promotionnel */
    public final boolean render(javax.microedition.lcdui.Graphics g) {
        GameEngine.resetGraphics(g);
        fillScreen(g, bgColor);
        final int SCREEN_WIDTH = GameBase.canvas.getWidth();
        final int SCREEN_HEIGHT = GameBase.canvas.getHeight();

        int imageHeight = 0;
        if (promoImage != null) {
            drawImage(g, promoImage
                    , SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2,
                    Graphics.HCENTER | Graphics.VCENTER
            );
            imageHeight = promoImage.getHeight();
        }

        /* Gère les lignes qui dépassent */
        if (promoText != null) {

            int textWidth = font.getWrappedWidth(promoText, SCREEN_WIDTH);
            int textHeight = font.getWrappedHeight(promoText, SCREEN_WIDTH);

            /* Affiche le texte au dessus de l'image promo */
            font.drawString(g, promoText,
                    (SCREEN_WIDTH - textWidth) / 2,
                    (((SCREEN_HEIGHT - imageHeight) / 2) - textHeight) / 2,
                    SCREEN_WIDTH);
        }
        font.drawString(g, exitLabel, 0, bottomY);
        font.drawString(g, otherLabel, rightLabelX, bottomY);
        if (arrowImage != null && arrowImageFlipped != null) {
            drawImage(g, arrowImage, 0, arrowY, Graphics.TOP | Graphics.LEFT);
            drawImage(g, arrowImageFlipped, rightArrowX, arrowY, Graphics.TOP | Graphics.LEFT);
        }

        // Keeps the screen active while exitCode is still -1.
        return exitCode == -1;
    }

    private String exitLabel;
    private String otherLabel;

    public final int getNextScene() {
        return exitCode;
    }
}
