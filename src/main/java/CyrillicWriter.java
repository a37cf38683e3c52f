/*
 * Remaps Cyrillic characters to Windows-1251 code values. Array and String writes are split into
 * single characters, and each one is remapped by toCp1251 before the inherited single-character
 * write.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class CyrillicWriter extends OutputStreamWriter {
    public CyrillicWriter(OutputStream out) {
        super(out);
    }
    public final void write(char[] chars, int off, int len) throws IOException {
        // A null array, or one shorter than off + len, is ignored and nothing is written.
        if((chars != null) && (chars.length >= off + len)) {
            for(int i = off; i < off + len; ++i) {
                write(chars[i]);
            }
        }
    }
    public final void write(int c) throws IOException {
        super.write(toCp1251(c));
    }
    public final void write(String str, int off, int len) throws IOException {
        write(str.toCharArray(), off, len);
    }
    private int toCp1251(int c) {
        if(c == 1105) // Special case of the 'ё' character
            c = 184;
        else if(c == 1025) // Special case of the 'Ё' character
            c = 168;
        else if(c >= 976 && c <= 1103) // Other letters, up to Russian 'я'
            c = c - 1040 + 192;
        return c;
    }
}
