import java.util.Vector;

/**
 * Converts plain text to rich text given a maximum line width.
 *
 */
public final class WordWrapper implements TextWrapper {

	/**
	 * The font to use to measure the width of the text.
	 */
	public TextMeasure font;
	
	/**
	 * Provides access to the widgets referred to in each line of text.
	 */
	public WidgetMap sprites;
	
	/**
	 * Translates terms in (< and >).
	 */
	public SpriteRegistry localizer;
	
	/**
	 * Limits the width of a line.
	 */
	public int maxWidth;
	
	/**
	 * Initializes a new instance of the <code>WordWrapper</code> class.
	 * @param sprites	Resolves sprites in the wrapped text.
	 * @param theFont	Renders text.
	 * @param width		The maximum width of a line in pixels.
	 */
	public WordWrapper(WidgetMap sprites, TextMeasure theFont, int width){
		this.sprites = sprites;
		font = theFont;
		maxWidth = width;
	}
	
	/**
	 * Word wraps a plain text as rich text, given the maximum width of a line in pixels.
	 * @param text	The text to be word wrapped.
	 * @return	The text word wrapped, or <code>null</code> if <code>text</code>, <code>font</code> or <code>sprites</code> is <code>null</code>.
	 * @see TextWrapper#wrap(String)
	 */
	public final Renderable[] wrap(String text){

		//consistency check: input is required
		if (text == null || font == null || sprites == null) return null;
		
		Vector lines = new Vector();
		int lineWidth = 0, lineStart = 0, lastSpace=-1;
		
		//unpack all labels in this text
		for(int i=0;i<text.length();i++){
			if (text.charAt(i)=='<'){
				int iEnd = Math.max(i,text.indexOf('>',i+1));
				if (iEnd>i){
					String labelName=text.substring(i+1,iEnd);
				  if (localizer!=null&&localizer.getItem(labelName)!=null){
				    String newText=localizer.getText(labelName,"en");
				    text=text.substring(0,i)+newText+text.substring(iEnd+1);
				  }
				}
			}
		}

		//split the text
		for (int i = 0; i < text.length(); i++){
			
			int advance = 0;
			int skip = i;
			
			//does a sprite label start here?
			if (text.charAt(i) == '<'){
				skip = Math.max(skip, text.indexOf('>', i + 1));
				if (skip > i){
					String name = text.substring(i + 1, skip);
					lastSpace = i - 1;											
					
					//width of label
					Renderable widget = null;
					if ((widget = sprites.getWidget(name)) != null) advance = widget.getWidth();
				}
				else{
					advance = font.measureSubstring(text, i, 1);														
				}
			}
			else if (text.charAt(i) == '\n'){
				lines.addElement(new RichText(text.substring(lineStart, skip), sprites, font));
				lineStart = skip + 1;
				lineWidth = 0;
				lastSpace = -1;
				continue;
			}
			else{
				advance = font.measureSubstring(text, i, 1);
				if (text.charAt(i) == ' ') lastSpace = i;				
			}
			
			//width of line is more than max line width?
			if (advance + lineWidth <= maxWidth){
				lineWidth += advance;
	  		i = skip;
			}
			else{				
				//start a new line at the current position
				if (lastSpace == -1){
					lines.addElement(new RichText(text.substring(lineStart, i), sprites, font));													
					lineStart = i;
					i--;					
					lineWidth = 0;
					lastSpace = -1;													
				}
				else{
					//start a new line from the position after the most recent space
					lines.addElement(new RichText(text.substring(lineStart, lastSpace + 1), sprites, font));													
					lineStart = lastSpace + 1;
					i = lastSpace;							
					lineWidth = 0;
					lastSpace = -1;
				}
			}					
		}
		
		//add the last line
		lines.addElement(new RichText(text.substring(lineStart), sprites, font));
		
		//convert vector to array of lines		
		Renderable[] array = new Renderable[lines.size()];
		lines.copyInto(array);
		return array;		
	}

}
