/*
 * Keeps the level reached in RMS; each method opens the store and closes it again, and a failure
 * is printed or turned into false rather than thrown.
 */
import javax.microedition.rms.RecordStore;

/**
 * The save is the record store "save", whose one record holds the level reached as text.
 */
public final class SaveManager {

    private static final String STORE = "save";

    public static final boolean hasSave() {
        try {
            // Opening without create fails when the store is absent, which is how a missing save
            // is told apart.
            RecordStore.openRecordStore(STORE, false).closeRecordStore();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final void loadSave() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, false);
            // A failed read or parse leaves Game.savedLevel as it was.
            Game.savedLevel = Integer.parseInt(new String(store.getRecord(1)));
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void save() {
        try {
            byte[] data = Integer.toString(Game.savedLevel).getBytes();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // Record ids start at 1, so the first save adds record 1 and each later save
            // overwrites it.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void deleteSave() {
        try {
            RecordStore.deleteRecordStore(STORE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
