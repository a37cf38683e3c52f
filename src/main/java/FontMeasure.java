/*
 * Implements TextMeasure with an LCDUI Font. Height and widths come straight from the font.
 * Drawing first sets this object's color and font on the Graphics, so each call draws in its own
 * style.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontMeasure extends TextMeasure {
	private Font font = Font.getDefaultFont();
	private int color = 0;

	public FontMeasure(Font font, int color) {
		this.font = font;
		this.color = color;
	}

	public final int getHeight() {
		return this.font.getHeight();
	}

	public final int stringWidth(String str) {
		return this.font.stringWidth(str);
	}

	public final void drawString(Graphics g, String str, int x, int y, int flags) {
		g.setColor(this.color);
		g.setFont(this.font);
		g.drawString(str, x, y, flags);
	}
}
