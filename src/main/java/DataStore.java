/*
 * Reads and writes whole files either as Cyrillic text or as one big-endian int. Subclasses supply
 * openInput and openOutput and the matching close methods. Each instance method opens, does one
 * transfer through the static helpers, and then calls the close method. The close method runs even
 * when open returned null, and in that case an IOException follows.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class DataStore {
    // Метод должен возвращать null в случае отсутствия файла, который следует открыть
    public abstract InputStream openInput(String file);
    public abstract OutputStream openOutput(String file);
    public abstract void closeInput();
    public abstract void closeOutput();
    
    /**
     * A read error inside readString gives null, so readText can return null without throwing.
     */
    public final String readText(String file) throws IOException {
        InputStream stream = openInput(file);
        if (stream != null) {
            String str = readString(stream);
            closeInput();
            return str;
        } else {
            closeInput();
            throw new IOException();
        }
    }
    public final int readNumber(String file) throws IOException {
        InputStream stream;
        if ((stream = openInput(file)) != null) {
            int i = readInt(stream);
            closeInput();
            return i;
        } else {
            closeInput();
            throw new IOException();
        }
    }
    public void writeText(String file, String text) throws IOException {
        OutputStream stream;
        if ((stream = openOutput(file)) != null) {
            writeString(stream, text);
            closeOutput();
        } else {
            closeOutput();
            throw new IOException();
        }
    }
    public void writeNumber(String file, int i) throws IOException {
        OutputStream stream;
        if ((stream = openOutput(file)) != null) {
            writeInt(stream, i);
            closeOutput();
        } else {
            closeOutput();
            throw new IOException();
        }
    }
    public static final String readString(InputStream stream) {
        try {
            InputStreamReader reader = new CyrillicReader(stream);
            int c;
            StringBuffer sb = new StringBuffer();
            while ((c = reader.read()) != (-1)) {
                // Carriage returns, tabs, form feeds and backspaces are dropped, so "\r\n" line
                // endings come out as "\n".
                if (c != 0x000d && c != 0x0009 && c != 0x000c && c != 0x0008) {
                    sb.append((char)c);
                }
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            // Any read error yields null, and the characters already read are discarded.
            return null;
        }
    }
    /**
     * Reads four bytes in big-endian order; DataInputStream throws EOFException if fewer are
     * available.
     */
    public static final int readInt(InputStream stream) throws IOException {
        DataInputStream dataIn = new DataInputStream(stream);
        int i = dataIn.readInt();
        return i;
    }
    
    public static final void writeString(OutputStream stream, String str) throws IOException {
        CyrillicWriter writer = new CyrillicWriter(stream);
        writer.write(str);
        // The writer is flushed but not closed, so the caller's stream is left for closeOutput to
        // handle.
        writer.flush();
    }
    
    public static final void writeInt(OutputStream stream, int i) throws IOException {
        DataOutputStream dataOut = new DataOutputStream(stream);
        dataOut.writeInt(i);
    }
    
    /**
     * 'ё' is outside 'а'..'я' (1105 > 1103), so it needs its own case. The other letters drop by
     * the fixed gap 'а' - 'А' = 32, e.g. 'б' (1073) becomes 'Б' (1041). toUpperCase then handles
     * the non-Russian characters.
     */
    public static final String toUpperRussian(String value) {
        char[] array = value.toCharArray();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c == 'ё') // Russian 'ё'
                array[i] = 'Ё'; // Russian 'Ё'
            if (c >= 'а' && c <= 'я') // Russian 'а' to 'я'
                array[i] = (char)(c - ('а' - 'А')); // Russian 'а' to 'я'
        }
        return new String(array).toUpperCase();
    }
}
