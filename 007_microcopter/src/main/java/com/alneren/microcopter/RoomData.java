/*
 * Holds static lookup tables: six room names, six room codes and one list of level file paths for
 * each room.
 */
package com.alneren.microcopter;

public final class RoomData {
    public static final String[] ROOM_NAMES;
    public static final int[] ROOM_CODES;
    public static final String[] KITCHEN_FILES;
    public static final String[] BATHROOM_FILES;
    public static final String[] GARDEN_FILES;
    public static final String[] LIVING_FILES;
    public static final String[] BEDROOM_FILES;
    public static final String[] ATTIC_FILES;
    
    static {
        ROOM_NAMES = new String[] { "cuisine", "salon", "chambre", "salledebain", "jardin", "grenier" };
        // There are six codes for the six names in ROOM_NAMES.
        ROOM_CODES = new int[] { 3, 17, 1, 10, 18, 41 };
        // Each array is read by position, so reordering entries changes which file each index
        // names.
        KITCHEN_FILES = new String[] { "/cui1.hyp", "/cui3.hyp", "/cui2.hyp", "/cui4.hyp" };
        BATHROOM_FILES = new String[] { "/sdb2.hyp", "/sdb3.hyp", "/sdb4.hyp", "/sdb1.hyp" };
        GARDEN_FILES = new String[] { "/jar1.hyp", "/jar2.hyp", "/jar3.hyp", "/jar4.hyp" };
        LIVING_FILES = new String[] { "/sej1.hyp", "/sej2.hyp", "/sej3.hyp", "/sej4.hyp" };
        BEDROOM_FILES = new String[] { "/cha2.hyp", "/cha1.hyp", "/cha4.hyp", "/cha3.hyp" };
        // The attic list has three files, while every other room has four.
        ATTIC_FILES = new String[] { "/gre1.hyp", "/gre2.hyp", "/gre5.hyp" };
    }
}
