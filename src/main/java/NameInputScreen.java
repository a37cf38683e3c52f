import javax.microedition.lcdui.Graphics;

public final class NameInputScreen extends TextEntryScreen{

	/**
	 * The wrapped text to display at the top of the screen
	 */
	public Renderable[] promptLines;
		
	/**
	 * Initializes a new instance of the <code>NameInputScreen</code> class.
	 * @param theCanvas	The game canvas.
	 */
	public NameInputScreen(GameCanvas theCanvas) {
				
		//create the screen
		super(theCanvas, new NameEntryHandler());
		
		//create the prompt
		WordWrapper wrapper = new WordWrapper(TreasureHunter.widgets,TreasureHunter.textFont, GameCanvas.width - 12);
		promptLines = wrapper.wrap(TreasureHunter.registry.getText("yourname", Languages.codes[TreasureHunter.languageIndex()]));

	}
	
	/**
	 * Draws the background of the screen.
	 * @param g	The graphics output.
	 * @see TextEntryScreen#paintBack(Graphics)
	 */
	public final void paintBack(Graphics g){
		int y = 12;
		for(int i = 0; i < promptLines.length; i++){
			promptLines[i].draw(g,GameCanvas.width / 2, y, Graphics.TOP | Graphics.HCENTER);
			y += promptLines[i].getHeight();
		}				
	}
	
	/**
	 * Draws the middle layer of the screen.
	 * @param g The graphics output.
	 * @see TextEntryScreen#paintMiddle(Graphics)
	 */
	public final void paintMiddle(Graphics g){
		if (text.length() > 0){
			if (canvas != null) TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("ok", Languages.codes[TreasureHunter.languageIndex()]), 2, GameCanvas.height - 2, Graphics.BOTTOM | Graphics.LEFT);
			TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("del", Languages.codes[TreasureHunter.languageIndex()]) , GameCanvas.width - 2, GameCanvas.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
	
	/**
	 * Draws the foreground of the screen.
	 * @param g	The graphics output.
	 * @see TextEntryScreen#paintFront(Graphics)
	 */
	public final void paintFront(Graphics g){				
		Renderable menuSign = TreasureHunter.widgets.get2("menu");
		if (menuSign != null) menuSign.draw(g, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Called when the screen is hidden.
	 * Plays the music (looping) if sound is on.
	 */
	public final void onHide(){		
		super.onHide();
		if (TreasureHunter.soundOn) TreasureHunter.music.play(-1);
	}

	/**
	 * Plays the music (looping) if sound is on.
	 */
	public final void onPause(){						
		if (TreasureHunter.soundOn)	TreasureHunter.music.play(-1);
	}
	
	/**
	 * Stops the music.
	 */
	public final void onResume(){									
		TreasureHunter.music.stop();
	}
	
	/**
	 * Draws text being entered by the user.
	 * @param g	The graphics output.
	 * @see TextEntryScreen#paintContent(Graphics)
	 */
	public final void paintContent(Graphics g){	
		TreasureHunter.textMeasure.drawString(g, text, GameCanvas.width / 2, GameCanvas.height / 2, Graphics.TOP | Graphics.HCENTER);
		
		//paint the cursor if it is visible
		if (cursorVisible){
			int offset = (GameCanvas.width - TreasureHunter.textMeasure.stringWidth(text)) / 2;
			if (text.length() > 0) offset += TreasureHunter.textMeasure.measureSubstring(text, 0, cursorPos + 1);
			g.setColor(0);
			g.fillRect(offset, GameCanvas.height / 2, 1, TreasureHunter.textMeasure.getHeight2());
		}
	}
	
}
