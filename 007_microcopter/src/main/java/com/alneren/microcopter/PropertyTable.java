/*
 * Parses a line-based key=value resource or stream into a Hashtable of strings, or starts empty to
 * be filled with put. load reads lines with readLine, skips blanks, comments and lines without
 * '=', decodes backslash-u escapes, strips a trailing carriage return and stores the pair;
 * getValue and toString read it back.
 */
package com.alneren.microcopter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;

public final class PropertyTable extends Hashtable
{
    public PropertyTable(InputStream is)
    {
        load(is);
    }

    public PropertyTable(String path)
    {
        try
        {
            // If opening or reading fails the error is printed and the table keeps whatever was
            // loaded, possibly nothing.
            InputStream is = GameEngine.openResource(path);
            load(is);
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public final String getValue(String key)
    {
        return (String)get(key);
    }

    /**
     * Hashtable stores no null values, so a null here means the key is absent.
     */
    public final String getValueOrDefault(String key, String defaultValue)
    {
        String value = getValue(key);
        return value != null ? value : defaultValue;
    }

    private void load(InputStream is)
    {
        try
        {
            InputStreamReader reader = new InputStreamReader(is);
            int c = 0;
            // The loop ends once readLine returns -1, after the last line, with or without a
            // closing newline, has been handled.
            while(c >= 0)
            {
                StringBuffer buff = new StringBuffer();
                c = readLine(reader, buff);
                // Blank lines, lines starting with '#' and lines without '=' (such as the lone
                // '\r' of a blank CRLF line) are skipped.
                if(buff.length() == 0)
                    continue;
                if('#' == buff.charAt(0))
                    continue;
                String line = unescape(buff.toString());
                // Splits at the first '=', so values may contain '='; 'a=b=c' stores key 'a' with
                // value 'b=c'.
                int i = line.indexOf('=');
                if(i == -1)
                    continue;
                int end;

                if(line.endsWith("\r"))
                    end = line.length() - 1;
                else
                    end = line.length();

                put(line.substring(0, i), line.substring(i + 1, end));
            }

            // Closing the reader also closes the stream passed in.
            reader.close();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces each backslash-u followed by four hex digits with that char, e.g. the digits 0041
     * become 'A'; non-hex digits throw NumberFormatException.
     */
    private static String unescape(String in)
    {
        int pos = in.indexOf("\\u");
        if(pos == -1)
        {
            return in;
        } else
        {
            StringBuffer out = new StringBuffer();
            int startpos = 0;
            do
            {
                // An escape cut short by the end of the line stays as it is.
                if(pos == -1 || pos + 6 > in.length())
                    break;
                out.append(in.substring(startpos, pos));
                out.append((char)Integer.parseInt(in.substring(pos + 2, pos + 6), 16));
                startpos = pos + 6;
                pos = in.indexOf("\\u", startpos);
            } while(true);
            out.append(in.substring(startpos));
        
            return out.toString();
        }
    }

    /**
     * Appends chars up to but not including '\n' and returns the last value read, -1 at end of
     * input; a '\r' before the newline is kept for load to strip.
     */
    private static int readLine(InputStreamReader reader, StringBuffer buff) throws IOException
    {    
        int c = reader.read();
        for(char ch = (char)c; c != -1 && ch != '\n'; ch = (char)(c = reader.read()))
            buff.append(ch);

        return c;
    }

    /**
     * Writes one key=value per CRLF-terminated line in Hashtable enumeration order, not load
     * order.
     */
    public final synchronized String toString()
    {
        StringBuffer sb = new StringBuffer();
        for(Enumeration e = keys(); e.hasMoreElements();)
        {
            String key = (String)e.nextElement();
            sb.append(key);
            sb.append('=');
            sb.append(get(key));
            sb.append('\r');
            sb.append('\n');
        }

        return sb.toString();
    }

    public PropertyTable()
    {
    }
}
