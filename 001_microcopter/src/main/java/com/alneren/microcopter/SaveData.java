/*
 * Persists settings and per-level results in MIDP record stores, with each store holding one
 * record: the text form of a PropertyMap. saveSettings and saveTimes build the map and hand its
 * bytes to writeRecord, which empties the store before adding the new record. loadTimes finds the
 * level's store name through LevelIndex.recordSlots and RecordNames.names, reads the record back
 * through readRecord and fills the level's arrays, using defaults for missing keys.
 */
package com.alneren.microcopter;

import java.io.ByteArrayInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class SaveData
{
    /**
     * Only static members; the private constructor stops instances from being made.
     */
    private SaveData()
    {
    }

    /**
     * Stores the three settings as one serialized property map in the "hypopt" store, replacing
     * whatever record it held before. Returns false when the record could not be stored.
     */
    public static boolean saveSettings(boolean musicOn, boolean vibrateOn, int language)
    {
        PropertyMap props = new PropertyMap();
        props.put("m", new Boolean(musicOn));
        props.put("v", new Boolean(vibrateOn));
        props.put("l", new Integer(language));

        String s = props.toString();
        
        return writeRecord("hypopt", s.getBytes());
    }

    /**
     * Only a store that already exists is read, so a level that was never saved keeps whatever its
     * arrays held; missing keys give medal 0, time -1 and target -1.
     */
    public static void loadTimes(LevelRecord rec)
    {
        PropertyMap props;
        // The listing is null when no store exists, which ends the loop at once.
        String[] storeNames = RecordStore.listRecordStores();
        int index = 0;
        while(true) {
            if(storeNames == null || (index >= storeNames.length)) {
                break;
            }

            String storeName = storeNames[index];
            if(!RecordNames.names[LevelIndex.recordSlots[rec.index]].equals(storeName)) {
                ++index;
                continue;
            }

            byte[] data = SaveData.readRecord(storeName);
            // readRecord gives null for a store left empty by a failed write, or on an RMS error;
            // that reads as a record with no keys.
            props = new PropertyMap(new ByteArrayInputStream(data == null ? new byte[0] : data));

            // medals, times and targets must each be at least as long as slots.
            for(int slot = 0; slot < rec.slots.length; ++slot) {
                StringBuffer key = new StringBuffer("niv.medaille.");
                key.append(slot);
                rec.medals[slot] = Integer.parseInt(props.get(key.toString(), String.valueOf(0)));

                key = new StringBuffer("niv.temps.");
                key.append(slot);
                rec.times[slot] = Long.parseLong(props.get(key.toString(), String.valueOf(-1)));

                key = new StringBuffer("niv.cible");
                key.append(slot);
                rec.targets[slot] = Integer.parseInt(props.get(key.toString(), String.valueOf(-1)));
            }

            ++index;
        }
    }

    /**
     * Writes one key of each kind per slot, e.g. "niv.medaille.0", "niv.temps.0", "niv.cible0",
     * with the same keys loadTimes reads. Returns false when the record could not be stored.
     */
    public static boolean saveTimes(LevelRecord rec)
    {
        // Uses the same index-to-name mapping as loadTimes, so the record lands in the store that
        // loadTimes reads.
        int nameIndex = LevelIndex.recordSlots[rec.index];
        String storeName = RecordNames.names[nameIndex];
        PropertyMap props = new PropertyMap();
        for(int slot = 0; slot < rec.slots.length; ++slot) {
            StringBuffer key = new StringBuffer("niv.medaille.");
            key.append(slot);
            props.put(key.toString(), new Integer(rec.medals[slot]));

            key = new StringBuffer("niv.temps.");
            key.append(slot);
            props.put(key.toString(), new Long(rec.times[slot]));

            key = new StringBuffer("niv.cible");
            key.append(slot);
            props.put(key.toString(), new Long(rec.targets[slot]));
        }

        return SaveData.writeRecord(storeName, props.toString().getBytes());
    }

    /**
     * Opens with create set, so reading a store that does not exist creates it empty and returns
     * null; null also comes back on any RMS error.
     */
    public static byte[] readRecord(String name)
    {
        byte[] data = null;
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            // Takes only the first record the enumeration yields and stops at the second.
            while(records.hasNextElement()) {
                if(data == null) {
                    data = records.nextRecord();
                    continue;
                }

                break;
            }

            records.destroy();
            store.closeRecordStore();
        }
        catch(RecordStoreFullException e) {
            e.printStackTrace();
        }
        catch(RecordStoreNotFoundException e) {
            e.printStackTrace();
        }
        catch(RecordStoreException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Keeps at most one record per store: every existing record is deleted before the new one is
     * added. Returns false when the record could not be stored.
     */
    private static boolean writeRecord(String name, byte[] data)
    {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while(records.hasNextElement()) {
                store.deleteRecord(records.nextRecordId());
            }

            // Stores the full array. The return inside the try still runs the finally, so the
            // store is closed on success as well as on failure.
            store.addRecord(data, 0, data.length);
            return true;
        }
        catch(RecordStoreNotOpenException e) {
            e.printStackTrace();
        }
        catch(RecordStoreFullException e) {
            e.printStackTrace();
        }
        catch(RecordStoreException e) {
            e.printStackTrace();
        }
        finally {
            if(store != null) {
                try {
                    store.closeRecordStore();
                }
                catch(RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Checks the listing without opening the store, so unlike readRecord it never creates one.
     * listRecordStores gives null when the MIDlet has no stores, and the loop guard treats that as
     * not found.
     */
    public static boolean hasRecordStore(String name)
    {
        String[] storeNames = RecordStore.listRecordStores();
        for(int i = 0; storeNames != null && (i < storeNames.length); ++i) {
            if(storeNames[i].equals(name)) {
                return true;
            }
        }

        return false;
    }
}
