/*
 * Holds data for one save entry. toString joins header and label with '|', so "a" and "b" give
 * "a|b"; a null header throws, while a null label appends "null".
 */
package com.alneren.microcopter;

import java.util.Vector;

public final class SaveRecord {
    public boolean enabled;
    public String header;
    public String label;
    public Vector items;
    public int count;
    public int index;
    
    
    public final String toString() {
        final StringBuffer sb;
        (sb = new StringBuffer(this.header)).append('|');
        sb.append(this.label);
        return sb.toString();
    }
    
    
    public SaveRecord() {
        super();
        this.items = new Vector();
        this.enabled = false;
    }
}
