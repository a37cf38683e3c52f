/*
 * A DataStore that keeps each named value as the single record of an RMS store. openInput opens
 * the store, seeds an empty one with the initial number, text or a single zero byte, and returns a
 * stream over its record, keeping the store open until closeInput. Writes collect in the buffer
 * from openOutput; writeText and writeNumber let the superclass write, then saveRecord copies the
 * buffer into the record.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStoreStorage extends DataStore {
    private Integer initialValue = null;
    private String initialText = null;
    private RecordStore store = null;
    private ByteArrayOutputStream buffer = null;

    public RecordStoreStorage(int initialValue) {
        this.initialValue = new Integer(initialValue);
    }

    public final InputStream openInput(String name) {
        InputStream input;

        try {
            this.store = RecordStore.openRecordStore(name, true);
            if (this.store.getNumRecords() == 0) {
                if (this.initialValue != null) {
                    this.writeNumber(name, this.initialValue.intValue());
                } else if (this.initialText != null) {
                    this.writeText(name, this.initialText);
                } else {
                    // With no initial value a single zero byte is stored, so there is always a
                    // record to read.
                    byte[] empty = new byte[]{0};
                    this.store.addRecord(empty, 0, 1);
                }

                // writeNumber and writeText save through a store opened anew, which a file-backed
                // host hands out as a separate object: open again to read what they saved
                this.store = RecordStore.openRecordStore(name, true);
            }

            RecordEnumeration records = this.store.enumerateRecords(null, null, false);
            // Each store holds at most one record, since both add paths run only when it is empty,
            // so the first id holds the data.
            int recordId = records.nextRecordId();
            input = new ByteArrayInputStream(this.store.getRecord(recordId));
        } catch (Exception e) {
            // On failure the store is closed and forgotten, and null is returned.
            this.closeInput();
            this.store = null;
            input = null;
        }

        return input;
    }

    public final OutputStream openOutput(String name) {
        // A fresh buffer each time, discarding any earlier output.
        this.buffer = new ByteArrayOutputStream();
        return this.buffer;
    }

    // Stores the buffered output as the single record of the named store
    private void saveRecord(String name) throws IOException {
        byte[] data = this.buffer.toByteArray();

        try {
            // Uses its own short-lived handle, separate from the store field used for reading.
            RecordStore target = RecordStore.openRecordStore(name, true);
            if (target.getNumRecords() == 0) {
                target.addRecord(data, 0, data.length);
            } else {
                target.setRecord(target.enumerateRecords(null, null, false).nextRecordId(), data, 0, data.length);
            }
            target.closeRecordStore();
        } catch (Exception e) {
            // Any record-store failure reaches the caller as an IOException.
            throw new IOException();
        }
    }

    public final void writeText(String name, String text) throws IOException {
        super.writeText(name, text);
        this.saveRecord(name);
    }

    public final void writeNumber(String name, int value) throws IOException {
        super.writeNumber(name, value);
        this.saveRecord(name);
    }

    public final void closeInput() {
        try {
            this.store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public final void closeOutput() {
        try {
            this.buffer.close();
        } catch (Exception e) {
        }
    }
}
