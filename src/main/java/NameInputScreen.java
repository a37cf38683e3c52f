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
		WordWrapper wrapper = new WordWrapper(TreasureHunter.assets,TreasureHunter.textFont, MainCanvas.width - 12);
		promptLines = wrapper.wrap(TreasureHunter.registry.getText("yourname", Languages.codes[TreasureHunter.getLanguage()]));

	}
	
	/**
	 * Draws the background of the screen.
	 * @param g	The graphics output.
	 * @see TextEntryScreen#paintBack(Graphics)
	 */
	public final void paintBack(Graphics g){
		int y = 12;
		for(int i = 0; i < promptLines.length; i++){
			promptLines[i].draw(g,MainCanvas.width / 2, y, Graphics.TOP | Graphics.HCENTER);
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
			if (parent != null) TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("ok", Languages.codes[TreasureHunter.getLanguage()]), 2, MainCanvas.height - 2, Graphics.BOTTOM | Graphics.LEFT);
			TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("del", Languages.codes[TreasureHunter.getLanguage()]) , MainCanvas.width - 2, MainCanvas.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
	
	/**
	 * Draws the foreground of the screen.
	 * @param g	The graphics output.
	 * @see TextEntryScreen#paintFront(Graphics)
	 */
	public final void paintFront(Graphics g){				
		Renderable menuSign = TreasureHunter.assets.getWidget("menu");
		if (menuSign != null) menuSign.draw(g, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Called when the screen is hidden.
	 * Plays the music (looping) if sound is on.
	 */
	public final void onExit(){		
		super.onExit();
		if (TreasureHunter.soundOn) TreasureHunter.music.play(-1);
	}

	/**
	 * Plays the music (looping) if sound is on.
	 */
	public final void onShow(){						
		if (TreasureHunter.soundOn)	TreasureHunter.music.play(-1);
	}
	
	/**
	 * Stops the music.
	 */
	public final void onHide(){									
		TreasureHunter.music.stop();
	}
	
	/**
	 * Draws text being entered by the user.
	 * @param g	The graphics output.
	 * @see TextEntryScreen#paintContent(Graphics)
	 */
	public final void paintContent(Graphics g){	
		TreasureHunter.textFont.drawString(g, text, MainCanvas.width / 2, MainCanvas.height / 2, Graphics.TOP | Graphics.HCENTER);
		
		//paint the cursor if it is visible
		if (cursorVisible){
			int offset = (MainCanvas.width - TreasureHunter.textFont.stringWidth(text)) / 2;
			if (text.length() > 0) offset += TreasureHunter.textFont.measureSubstring(text, 0, cursorPos + 1);
			g.setColor(0);
			g.fillRect(offset, MainCanvas.height / 2, 1, TreasureHunter.textFont.getHeight());
		}
	}
	
}
