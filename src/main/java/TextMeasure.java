/*
 * Abstract text metrics and drawing. measureSubstring measures length characters starting at
 * offset by passing that substring to stringWidth.
 */
import javax.microedition.lcdui.Graphics;

public abstract class TextMeasure {
	public abstract int getHeight();

	public abstract int stringWidth(String text);

	public final int measureSubstring(String str, int offset, int length) {
		return this.stringWidth(str.substring(offset, offset + length));
	}

	public abstract void drawString(Graphics g, String str, int x, int y, int anchor);
}
