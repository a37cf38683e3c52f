/*
 * Keeps a high-score table in an RMS record store, each record being a long score followed by a
 * UTF name. prune decides whether a new score qualifies and, once five records exist, deletes the
 * lowest to make room; add then writes the new record. getNames and getValues enumerate through
 * compare, so both list records highest score first. Record-store and stream errors are swallowed:
 * readers return null or leave slots unfilled, and writers do nothing.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class HighScoreStore implements RecordComparator {
    /**
     * Opened once in the constructor and held until close; stays null if opening fails.
     */
    private RecordStore store = null;

    public HighScoreStore(String name) {
        try {
            this.store = RecordStore.openRecordStore(name, true);
        } catch (RecordStoreException e) {
        }
    }

    // Orders records by descending score
    public final int compare(byte[] first, byte[] second) {
        DataInputStream firstInput = new DataInputStream(new ByteArrayInputStream(first));
        DataInputStream secondInput = new DataInputStream(new ByteArrayInputStream(second));
        long firstScore = 0L;
        long secondScore = 0L;

        // A record too short to hold a score compares as score 0.
        try {
            firstScore = firstInput.readLong();
            secondScore = secondInput.readLong();
        } catch (EOFException e) {
        } catch (IOException e) {
        }

        // Returning 1 makes first follow second: scores 300 and 500 give 1, so 500 is listed
        // first.
        if (firstScore < secondScore) {
            return 1;
        }
        if (firstScore > secondScore) {
            return -1;
        }
        return 0;
    }

    public final String[] getNames() {
        try {
            // Sized to the record count; a record whose name fails to read leaves its slot
            // unfilled, so trailing entries stay null.
            String[] names = new String[this.store.getNumRecords()];
            int count = 0;
            // No filter, this object as comparator, no live tracking: records come highest score
            // first.
            RecordEnumeration records = this.store.enumerateRecords(null, this, false);

            while (records.hasNextElement()) {
                int recordId = records.nextRecordId();
                DataInputStream input = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(recordId)));

                try {
                    // Skips the score that precedes each name.
                    input.readLong();
                    names[count] = input.readUTF();
                    ++count;
                } catch (EOFException e) {
                }
            }

            return names;
        } catch (RecordStoreException e) {
        } catch (IOException e) {
        }

        return null;
    }

    public final long[] getValues() {
        try {
            // Same ordering as getNames; a record without a readable score leaves a trailing zero.
            long[] values = new long[this.store.getNumRecords()];
            int count = 0;
            RecordEnumeration records = this.store.enumerateRecords(null, this, false);

            while (records.hasNextElement()) {
                int recordId = records.nextRecordId();
                DataInputStream input = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(recordId)));

                try {
                    values[count] = input.readLong();
                    ++count;
                } catch (EOFException e) {
                }
            }

            return values;
        } catch (RecordStoreException e) {
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * Appends one record, score then name, in the layout the readers parse; it does not check
     * table size, which prune handles.
     */
    public final void add(long score, String name) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(output);

        try {
            dataOutput.writeLong(score);
            dataOutput.writeUTF(name);
        } catch (IOException e) {
        }

        byte[] data = output.toByteArray();

        try {
            this.store.addRecord(data, 0, data.length);
        } catch (RecordStoreException e) {
        }
    }

    // Returns the id of the record with the lowest score, or -1
    public final int findLowestId() {
        // Starts at Long.MAX_VALUE so the first readable score replaces it; strict < keeps the
        // first record met among equal lowest scores.
        long lowest = Long.MAX_VALUE;
        int lowestId = -1;

        try {
            RecordEnumeration records = this.store.enumerateRecords(null, this, false);

            while (records.hasNextElement()) {
                int recordId = records.nextRecordId();
                DataInputStream input = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(recordId)));

                try {
                    long score;
                    if ((score = input.readLong()) < lowest) {
                        lowest = score;
                        lowestId = recordId;
                    }
                } catch (EOFException e) {
                }
            }

            // -1 here means no readable record was found.
            return lowestId;
        } catch (RecordStoreException e) {
        } catch (IOException e) {
        }

        return -1;
    }

    // Tells whether the score may be added, removing the lowest record when the table is full
    public final boolean prune(long score) {
        // A zero score never enters the table.
        if (score == 0L) {
            return false;
        }
        int lowestId;
        // With no readable record, the score is accepted.
        if ((lowestId = this.findLowestId()) == -1) {
            return true;
        }
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(lowestId)));

            try {
                long lowest = input.readLong();
                // Fewer than five records: room remains and nothing is deleted.
                if (this.store.getNumRecords() < 5) {
                    return true;
                }
                // Full table: the score must beat the lowest strictly, e.g. lowest 120 rejects 120
                // but accepts 121, deleting the 120 record.
                if (score <= lowest || this.store.getNumRecords() < 5) {
                    return false;
                }
                this.store.deleteRecord(lowestId);
                return true;
            } catch (EOFException e) {
                return false;
            } catch (IOException e) {
                return false;
            }
        } catch (RecordStoreException e) {
            return false;
        }
    }

    public final void close() {
        try {
            this.store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }
}
