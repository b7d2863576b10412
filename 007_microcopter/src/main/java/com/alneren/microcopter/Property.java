package com.alneren.microcopter;

/**
 * One script command: the command word and its two arguments, all kept as text.
 */
public final class Property {
    public String name;
    public String value;
    public String extra;

    /**
     * Produces "name|value|extra".
     */
    public final String toString() {
        final StringBuffer sb;
        (sb = new StringBuffer()).append(this.name).append('|');
        sb.append(this.value).append('|');
        sb.append(this.extra);
        return sb.toString();
    }
}
