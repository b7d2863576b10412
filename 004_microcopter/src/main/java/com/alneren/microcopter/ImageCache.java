/*
 * Loads images from resources on first request and keeps them in a static Hashtable keyed by path.
 * Later calls with the same path return the same Image without reopening the resource, and
 * clearCache empties the table.
 */
package com.alneren.microcopter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache
{

    public static Image get(String path)
    {
        Image obj = (Image)cache.get(path);
        if(obj == null)
        {
            InputStream in = null;
            try
            {
                in = GameContext.openResource(path);
                obj = Image.createImage(in);
                // Only successful loads are stored, so a path that failed returns null now and is
                // tried again on the next call.
                cache.put(path, obj);
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
                ioexception.toString();
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
                (new StringBuffer()).append("Images.getImage(").append(path).append(")").toString();
                (new StringBuffer()).append("e:").append(illegalargumentexception).toString();
            }
            finally
            {
                // The stream is closed whether or not decoding succeeded, and a failure while
                // closing is ignored.
                try
                {
                    if(in != null)
                        in.close();
                }
                catch(IOException ioexception) { }
            }
        }
        return obj;
    }

    public static final void clearCache()
    {
        cache.clear();
    }

    private static final Hashtable cache = new Hashtable();

}
