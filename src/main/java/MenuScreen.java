import javax.microedition.lcdui.Graphics;

/**
 * Presents a menu.
 *
 */
public class MenuScreen extends ScreenView{

	/**
	 * The top of the menu in pixels.
	 */
	private int topY;
	
	/**
	 * Indicates whether the screen should be fully redrawn.
	 */
	private boolean needsRedraw = true;
	
	/**
	 * The index of the previously selected item.
	 */
	private int selectedIndex;
	
	/**
	 * Initializes a new instance of the MenuScreen class.
	 * @param owner		The owning menu.
	 * @param menu		The menu to display.
	 */
	public MenuScreen(GameCanvas owner, Menu menu){
		super(owner, menu);
		topY = MainCanvas.height / 2 - menu.frameCount() * (2 + TreasureHunter.menuFont.getHeight()) / 2;
	}

	/**
	 * Called when the screen is hidden.
	 * Frees the shared image and plays the music (looping) if sound is on.
	 * @see AbstractPanel#onHide()
	 */ 
	public final void onHide(){
						
		ImageLoader.splashImage = null;
		if (TreasureHunter.soundOn) TreasureHunter.music.play(-1);			

	}
	
	/**
	 * Called when the screen is about to be shown.
	 * Marks the whole screen for redrawing.
	 * @see AbstractPanel#onShow()
	 */
	public final void onShow(){
		needsRedraw = true;
	}
	
	/**
	 * Called when a key is released; does nothing.
	 * @param keyCode	The key code.
	 * @param action	The game action of the key.
	 * @see GameCanvas#onKeyReleased(int, int)
	 */ 
	public final void onKeyReleased(int keyCode, int action){
		
	}
	
	/**
	 * Called when a key is pressed: the menu moves its cursor or acts on the key.
	 * @param keyCode	The key code.
	 * @param action	The game action of the key.
	 * @see GameCanvas#onKeyPressed(int, int)
	 */
	public final void onKeyPressed(int keyCode, int action){
		selectedIndex = menu.index;
		super.moveCursor(keyCode, action);
		MainCanvas.getInstance().repaint();
		MainCanvas.getInstance().serviceRepaints();
	}
	
	/**
	 * Redraws the selected option on the menu.
	 * @param g	The drawing kit.
	 * @see GameCanvas#paint(Graphics)
	 */
	public final void paint(Graphics g){
	
		//draw everything
		if (needsRedraw){
			paintFront(g);
			paintBack(g);
			paintMiddle(g);

			for(int i = 0; i < menu.frameCount(); i++){
		  	TreasureHunter.menuFont.drawString(g, menu.getFrameText(i, Languages.codes[TreasureHunter.getLanguage()]), MainCanvas.width / 2, topY + i * (2 + TreasureHunter.menuFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
			}

			needsRedraw = false;
		}

		//just draw the previously and currently selected items
		else{
		  
		  TreasureHunter.menuFont.drawString(g, menu.getFrameText(selectedIndex, Languages.codes[TreasureHunter.getLanguage()]), MainCanvas.width/2, topY + selectedIndex * (2 + TreasureHunter.menuFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
		}
		
		TreasureHunter.textFont.drawString(g, menu.getFrameText(menu.index, Languages.codes[TreasureHunter.getLanguage()]), MainCanvas.width / 2, topY + menu.index * (2 + TreasureHunter.menuFont.getHeight()), Graphics.HCENTER | Graphics.TOP);	

	}	
	
	/**
	 * Draws the menu buttons.
	 * @param g The graphics output.
	 */
	public void paintMiddle(Graphics g){
		if (parent != null) TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("back", Languages.codes[TreasureHunter.getLanguage()]), 2, MainCanvas.height - 2, Graphics.BOTTOM | Graphics.LEFT);
		TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("select", Languages.codes[TreasureHunter.getLanguage()]), MainCanvas.width - 2, MainCanvas.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}
	
	/**
	 * Draws the screen's background.
	 * @param g	The graphics output.
	 */
	public final void paintFront(Graphics g){
		//draw the background sprite
		TreasureHunter.assets.getWidget("menu").draw(g, 0, 0, Graphics.TOP | Graphics.LEFT);		
	}
	
	/**
	 * Draws the screen's title, if any.
	 * @param g	The graphics output.
	 * @see AbstractPanel#paintBack(Graphics)
	 */
	public void paintBack(Graphics g){
					
	}
	
	/**
	 * Plays the music (looping) if sound is on.
	 */
	public final void onEnter(){
		
		if (TreasureHunter.soundOn) TreasureHunter.music.play(-1);
	}
	
	/**
	 * Stops the music and marks the whole screen for redrawing.
	 */
	public final void onExit(){

		TreasureHunter.music.stop();
		needsRedraw = true;
	}
	
}
