package com.alneren.microcopter;

import java.io.ByteArrayInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * RecordStorage is a final utility class providing static methods for persisting game data to Java ME
 * record stores. It handles saving and loading user options (music/vibration settings, language) and
 * level progress (medals, times, targets) using {@link PropertyTable} for serialization.
 * <p>
 * The class operates on two types of records:
 * <ul>
 *   <li><b>Options</b> -- a single record named "hypopt" containing serialized user preferences.</li>
 *   <li><b>Level progress</b> -- one record per room/level, named after the room constant
 *       {@link RoomData#ROOM_NAMES}, containing serialized medal/time/target data.</li>
 * </ul>
 * All save methods open the record store, delete any existing records, write a new record,
 * and close the store in a single operation. Errors are caught and printed to the console.
 */
public final class RecordStorage {

    /** Record store name used to persist user options (music, vibration, language). */
    private static final String OPTIONS_STORE = "hypopt";

    /**
     * Keys are short and kept verbatim; loadProgress and saveProgress must build the same key
     * strings or saved progress reads back as defaults.
     */
    private static final String KEY_MUSIC = "m";
    private static final String KEY_VIBRATE = "v";
    private static final String KEY_LANGUAGE = "l";
    /**
     * Per-slot keys get the slot number appended, so slot 2 is stored under "niv.medaille.2".
     */
    private static final String KEY_LEVEL_MEDAL = "niv.medaille.";
    private static final String KEY_LEVEL_TIME = "niv.temps.";
    /**
     * Unlike the other two level keys this one has no trailing dot, so slot 2 becomes
     * "niv.cible2"; changing it orphans existing saved targets.
     */
    private static final String KEY_LEVEL_TARGET = "niv.cible";

    /** Private constructor; this is a utility class and should never be instantiated. */
    private RecordStorage() {}

    /**
     * Saves the current user options to the "hypopt" record store.
     * <p>
     * Creates a {@link PropertyTable} containing the music toggle, vibration toggle,
     * and current language index, then serializes it to a byte array and writes it
     * as the sole record in the options store.
     * </p>
     *
     * @param musicOn   true if music is enabled
     * @param vibrateOn true if vibration is enabled
     * @param languageIndex the current language index
     */
    public static void saveOptions(boolean musicOn, boolean vibrateOn, int languageIndex) {
        PropertyTable propTable = new PropertyTable();
        propTable.put(KEY_MUSIC, new Boolean(musicOn));
        propTable.put(KEY_VIBRATE, new Boolean(vibrateOn));
        propTable.put(KEY_LANGUAGE, new Integer(languageIndex));

        // The text form of the table is what gets stored; GameManager reads it back through the
        // stream constructor of PropertyTable.
        String serialized = propTable.toString();
        // Uses the platform default charset, which must match how PropertyTable decodes the stream
        // on load.
        byte[] bytes = serialized.getBytes();
        writeRecord(OPTIONS_STORE, bytes);
    }

    /**
     * Loads persisted progress data for a single level from its record store.
     * <p>
     * Looks up the room constant for the level at {@code progress.index} in
     * {@link LevelSelectMenu#levelIds}, then searches all available record stores for
     * a name match. If found, the record data is deserialized into a {@link PropertyTable}
     * and the medal, time, and target arrays in {@code progress} are populated.
     * Missing keys default to 0 (medal), -1 (time) and -1 (target).
     * </p>
     *
     * @param progress the {@link LevelProgress} object to populate with loaded data
     */
    public static void loadProgress(LevelProgress progress) {
        // Enumerate all existing record stores to find the matching level name
        String[] allStoreNames = RecordStore.listRecordStores();

        // listRecordStores returns null when the MIDlet suite has no stores, hence the null guard
        // before indexing.
        for (int i = 0; allStoreNames != null && i < allStoreNames.length; i++) {
            String currentStoreName = allStoreNames[i];
            // The target name does not depend on the loop variable; an out-of-range progress.index
            // throws here on the first pass only if at least one store exists.
            String targetStoreName = RoomData.ROOM_NAMES[LevelSelectMenu.levelIds[progress.index]];

            if (targetStoreName.equals(currentStoreName)) {
                // readRecord returns null on failure or on an empty store (a save that failed
                // after deleting the old record leaves one); that reads as a record with no keys.
                byte[] recordData = readRecord(currentStoreName);
                PropertyTable propTable = new PropertyTable(new ByteArrayInputStream(recordData == null ? new byte[0] : recordData));

                // Parse medals, times and targets for each slot
                for (int slot = 0; slot < progress.slots.length; slot++) {
                    StringBuffer key = new StringBuffer(KEY_LEVEL_MEDAL);
                    // A missing medal key falls back to "0"; a stored value that is not an integer
                    // makes parseInt throw and aborts the whole load.
                    progress.tiers[slot] = Integer.parseInt(
                        propTable.getValueOrDefault(key.append(slot).toString(), String.valueOf(0)));

                    key = new StringBuffer(KEY_LEVEL_TIME);
                    // A missing time reads as -1, the same value that marks an unset time.
                    progress.bestTimes[slot] = Long.parseLong(
                        propTable.getValueOrDefault(key.append(slot).toString(), String.valueOf(-1)));

                    key = new StringBuffer(KEY_LEVEL_TARGET);
                    // Targets are written with Long but parsed as int here, so a stored target
                    // beyond the int range would throw.
                    progress.tierTimes[slot] = Integer.parseInt(
                        propTable.getValueOrDefault(key.append(slot).toString(), String.valueOf(-1)));
                }
            }
        }
    }

    /**
     * Saves the current level progress data to its own record store.
     * <p>
     * The record store name is derived from {@link RoomData#ROOM_NAMES} using the room
     * ID at {@code progress.index}. Medal, time, and target arrays are serialized into
     * a {@link PropertyTable} and written as a single record.
     * </p>
     *
     * @param progress the {@link LevelProgress} to persist
     */
    public static void saveProgress(LevelProgress progress) {
        // Both lookups throw ArrayIndexOutOfBounds if progress.index or the room id is out of
        // range, before anything is written.
        int roomId = LevelSelectMenu.levelIds[progress.index];
        String recordStoreName = RoomData.ROOM_NAMES[roomId];

        PropertyTable propTable = new PropertyTable();

        // The slot count comes from progress.slots, but medals, times and targets are indexed by
        // the same slot and must be at least as long.
        for (int slot = 0; slot < progress.slots.length; slot++) {
            StringBuffer key;

            key = new StringBuffer(KEY_LEVEL_MEDAL);
            propTable.put(key.append(slot).toString(), new Integer(progress.tiers[slot]));

            key = new StringBuffer(KEY_LEVEL_TIME);
            propTable.put(key.append(slot).toString(), new Long(progress.bestTimes[slot]));

            key = new StringBuffer(KEY_LEVEL_TARGET);
            propTable.put(key.append(slot).toString(), new Long(progress.tierTimes[slot]));
        }

        String serialized = propTable.toString();
        byte[] dataBytes = serialized.getBytes();
        // Each level gets its own store named after its room, so two rooms sharing a name
        // overwrite each other.
        writeRecord(recordStoreName, dataBytes);
    }

    /**
     * Reads the first record from the specified record store.
     * <p>
     * Opens the store with {@code createIfNecessary = true} (will create an empty store if
     * it does not exist), enumerates the first record, and returns its binary data.
     * If anything fails, {@code null} is returned and the exception stack trace is printed.
     * </p>
     *
     * @param storeName the name of the record store to read from
     * @return the byte array containing the record's data, or null if an error occurred
     */
    public static byte[] readRecord(String storeName) {
        byte[] data = null;

        try {
            // Passing true creates the store if absent, so reading an unknown name leaves an empty
            // store behind and returns null.
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration enumerator = store.enumerateRecords(null, null, false);

            // The data == null test stops after the first record; enumeration order is
            // unspecified, so with several records any one may be returned.
            while (enumerator.hasNextElement() && data == null) {
                data = enumerator.nextRecord();
            }

            // Reached only on success; an exception thrown after opening leaves the store open.
            enumerator.destroy();
            store.closeRecordStore();
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Writes data to a record store, replacing any existing records.
     * <p>
     * First deletes all existing records from the store, then adds the new data as
     * a single record. If an error occurs, it is caught and its stack trace printed.
     * </p>
     *
     * @param storeName the record store name
     * @param data      the binary data to write
     */
    private static void writeRecord(String storeName, byte[] data) {
        RecordStore store = null;
        try {
            // Opening with true means the first save for a name creates its store.
            store = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration existingEnumerator = store.enumerateRecords(null, null, false);

            // Remove all existing records before adding the new one
            while (existingEnumerator.hasNextElement()) {
                store.deleteRecord(existingEnumerator.nextRecordId());
            }

            // data must be non-null; a null array throws NullPointerException here, outside the
            // caught exception types.
            store.addRecord(data, 0, data.length);
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            // The store is closed even when a delete or the add failed.
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks whether a record store with the given name exists.
     * <p>
     * Enumerates all existing record stores and performs a string comparison
     * for each one against the requested store name.
     * </p>
     *
     * @param storeName the record store name to look for
     * @return true if a store with this exact name exists, false otherwise
     */
    public static boolean hasRecordStore(String storeName) {
        String[] allStoreNames = RecordStore.listRecordStores();

        // Null means no stores exist at all, which answers false.
        for (int i = 0; allStoreNames != null && i < allStoreNames.length; i++) {
            if (allStoreNames[i].equals(storeName)) {
                return true;
            }
        }

        return false;
    }
}
