/*
 * Loads images from resources with Image.createImage and keeps each one in a static Hashtable
 * keyed by resource name. Repeated loads of the same name return the same Image object until
 * clearCache empties the table.
 */
package com.alneren.microcopter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    private static final Hashtable cache;

    public static Image load(final String resName) {
        Image image = (Image) ImageLoader.cache.get(resName);
        // Only successful decodes are cached. After an IOException or IllegalArgumentException the
        // method returns null, and the next call for the same name tries the resource again.
        if (image == null) {
            InputStream is = null;
            try {
                image = Image.createImage(is = GameEngine.openResource(resName));
                ImageLoader.cache.put(resName, image);
                return image;
            } catch (IOException ex) {
                ex.printStackTrace();
                ex.toString();
                return image;
            } catch (IllegalArgumentException ex3) {
                new StringBuffer().append("Images.getImage(").append(resName).append(")").toString();
                new StringBuffer().append("e:").append(ex3).toString();
            } finally {
                // The stream is closed whether the image decoded or not.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
        return image;
    }

    public static final void clearCache() {
        ImageLoader.cache.clear();
    }

    static {
        cache = new Hashtable();
    }
}
