/*
 * A Hashtable from names to byte arrays, filled by decoding a packed class resource entry by entry
 * until its stream ends. A missing resource, a stream ending inside an entry or an impossible size
 * makes the load return false, keeping any entries already read. takeEntry hands out one entry's
 * bytes and removes it from the table.
 */
import java.io.InputStream;
import java.util.Hashtable;

public final class ResourceArchive extends Hashtable {
    // Each entry: a 4-byte little-endian size, a zero-terminated name and the data, all xor-ed with the key
    public final boolean loadFromResource(String name, int skip, int key) {
        try {
            // Cleared first, so only entries of this resource remain.
            this.clear();
            InputStream input;
            if ((input = this.getClass().getResourceAsStream(name)) == null) {
                return false;
            }

            try {
                for (int index = 0; index < skip; ++index) {
                    if (input.read() < 0) {
                        return false;
                    }
                }

                StringBuffer entryName = new StringBuffer();
                int first;

                entries:
                while ((first = input.read()) >= 0) {
                    int size = first ^ key;

                    for (int position = 1; position < 4; ++position) {
                        int next;
                        if ((next = input.read()) < 0) {
                            return false;
                        }

                        // Shifts of 8, 16 and 24 build the size low byte first: decoded bytes 16,
                        // 1, 0, 0 give 16 + 256 = 272.
                        size += (next ^ key) << (position << 3);
                    }

                    entryName.setLength(0);

                    int next;
                    while ((next = input.read()) >= 0) {
                        int character;
                        if ((character = next ^ key) == 0) {
                            int length;
                            // The size counts its own 4 bytes and the name's terminator: size 20
                            // with name "ab" leaves 20-4-2-1 = 13 data bytes.
                            if ((length = size - 4 - entryName.length() - 1) < 0) {
                                return false;
                            }

                            byte[] data = new byte[length];
                            for (int index = 0; index < length; ++index) {
                                int value;
                                if ((value = input.read()) < 0) {
                                    return false;
                                }

                                data[index] = (byte) (value ^ key);
                            }

                            this.put(entryName.toString(), data);
                            continue entries;
                        }

                        entryName.append((char) character);
                    }

                    return false;
                }

                return true;
            } finally {
                // Runs on every exit, including the early returns.
                input.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public final byte[] takeEntry(String name) {
        byte[] data = (byte[]) this.get(name);
        this.remove(name);
        return data;
    }
}
