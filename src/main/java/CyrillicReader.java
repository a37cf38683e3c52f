import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads text and converts single-byte (Windows-1251) Cyrillic text to Unicode.
 * 
 *
 */
public final class CyrillicReader extends InputStreamReader {

	/**
	 * Initializes a new instance of the <code>CyrillicReader</code> class.
	 * @param in	An input stream with text to read.
	 */
	public CyrillicReader(InputStream in){
		super(in);
	}
	
	/**
	 * Reads a single Unicode character.
	 * @return A single character of text, or &minus;1 if end of stream.
	 * @throws IOException	If an I/O error occurs.
	 * @see InputStreamReader#read()
	 */
	public final int read() throws IOException{

		//read character
		return toUnicode(super.read());
	}

	/**
	 * Reads characters.
	 * @param 	cbuf	The plain text being read.
	 * @param 	start	where to start adding the Unicode equivalent.
	 * @param 	len		the number of characters to read starting from <code>start</code>.
	 * @return  The number of characters read.
	 * @throws 	IOException	If an I/O error occurs.
	 * @see InputStreamReader#read(char[], int, int)
	 */
	public final int read(char[] cbuf, int start, int len) throws IOException{
		int read=super.read(cbuf,start,len);
		for(int i = start; i < start + read; i++){
			cbuf[i]=(char)toUnicode(cbuf[i]);
		}
		return read;
	}
	
	/**
	 * Converts a single Cyrillic character code to Unicode.
	 * @param oldChar	A character of plain text.
	 * @return	The unicode value.
	 */
	private int toUnicode(int oldChar){
		
		int newChar;
		
		//if char is cyrillic (or ASCII)
		if (oldChar == 184)
			newChar = 1105; //ё
		else if (oldChar == 168)
			newChar = 1025; //Ё
		else if (oldChar >= 128 && oldChar <= 255)
			newChar = oldChar - 192 + 1040; //value as cyrillic letter
		else
			newChar = oldChar; //value is ASCII
		
		return newChar;
	}

}
