import javax.microedition.lcdui.Graphics;

/**
 * Represents a value with a string label.
 *
 */
public final class LabeledValue implements Renderable {
	
	
	/**
	 * The label.
	 */
	private String text;
	
	/**
	 * The value.
	 */
	private long value;

	/**
	 * The width of the value in pixels.
	 */
	private int width;
	
	/**
	 * Draws the text.
	 */
	public TextMeasure font;

	/**
	 * Initializes a new instance of the <code>LabeledValue</code> class.
	 * @param theText	The text accompanying the value.
	 * @param theValue	The value (eg. a score).
	 * @param theFont	Draws the text.
	 * @param theWidth	The width of the value in pixels.
	 */
	public LabeledValue(String theText, long theValue, TextMeasure theFont, int theWidth){
		text = theText;
		value = theValue;
		font = theFont;
		width = theWidth;
	}
	
	/**
	 * Draws the text and value.
	 * The height of the text is subtracted from <code>y</code> for bottom alignment, half of it for vertical centering.
	 * The width is subtracted from <code>x</code> for right alignment, half of it for horizontal centering.
	 */
	public final void draw(Graphics g, int x, int y, int alignment){
		
		//adjust alignment
		if ((alignment & Graphics.BOTTOM) == Graphics.BOTTOM) y -= getHeight();
		if ((alignment & Graphics.VCENTER) == Graphics.VCENTER) y -= getHeight() / 2;								
		if ((alignment & Graphics.RIGHT) == Graphics.RIGHT) x -= width;
		if ((alignment & Graphics.HCENTER) == Graphics.HCENTER) x -= width / 2;
		
		//draw text and value		
		font.drawString(g, text, x, y, Graphics.TOP | Graphics.LEFT);
		font.drawString(g, String.valueOf(value), x + width, y, Graphics.TOP | Graphics.RIGHT);
	}
	
	/**
	 * Gets the width of the value in pixels.
	 */
	public final int getWidth(){
		return width;
	}
	
	/**
	 * Gets the height of the text.
	 */
	public final int getHeight(){
		return font.getHeight();
	}

}
