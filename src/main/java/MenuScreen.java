import javax.microedition.lcdui.Graphics;

/**
 * Presents a menu.
 *
 */
public class MenuScreen extends MenuScreenBase{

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
		topY = GameCanvas.height / 2 - menu.getItemCount() * (2 + TreasureHunter.menuFont.getHeight2()) / 2;
	}

	/**
	 * Called when the screen is hidden.
	 * Frees the shared image and plays the music (looping) if sound is on.
	 * @see AbstractPanel#onHide()
	 */ 
	public final void onHide(){
						
		ImageLoader.sharedImageAlt = null;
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
	 * Called when a pointer is dragged within the bounds of the main panel.
	 * @param x	The horizontal position, in pixels, of the pointer.
	 * @param y	The vertical position, in pixels, of the pointer.
	 * @see AbstractGameCanvas#onPointerMove(int, int)
	 */ 
	public final void onPointerMove(int x, int y){
		
	}
	
	/**
	 * Called when a pointer is pressed within the bounds of the main panel.
	 * @param x	The horizontal position, in pixels, of the pointer.
	 * @param y	The vertical position, in pixels, of the pointer.
	 * @see AbstractGameCanvas#onPointerPressed(int, int)
	 */
	public final void onPointerPressed(int x, int y){
		selectedIndex = menu.selectedIndex;
		super.onPointerPressed(x, y);
		GameCanvas.getInstance().repaint();
		GameCanvas.getInstance().serviceRepaints();
	}
	
	/**
	 * Redraws the selected option on the menu.
	 * @param g	The drawing kit.
	 * @see GameCanvas#paint(Graphics)
	 */
	public final void paint(Graphics g){
	
		//draw everything
		if (needsRedraw){
			drawBackground(g);
			drawTitle(g);
			drawButtons(g);

			for(int i = 0; i < menu.getItemCount(); i++){
		  	TreasureHunter.menuFont.drawString(g, menu.getLabel(i, Languages.codes[TreasureHunter.languageIndex()]), GameCanvas.width / 2, topY + i * (2 + TreasureHunter.menuFont.getHeight2()), Graphics.HCENTER | Graphics.TOP);
			}

			needsRedraw = false;
		}

		//just draw the previously and currently selected items
		else{
		  
		  TreasureHunter.menuFont.drawString(g, menu.getLabel(selectedIndex, Languages.codes[TreasureHunter.languageIndex()]), GameCanvas.width/2, topY + selectedIndex * (2 + TreasureHunter.menuFont.getHeight2()), Graphics.HCENTER | Graphics.TOP);
		}
		
		TreasureHunter.textFont.drawString(g, menu.getLabel(menu.selectedIndex, Languages.codes[TreasureHunter.languageIndex()]), GameCanvas.width / 2, topY + menu.selectedIndex * (2 + TreasureHunter.textFont.getHeight2()), Graphics.HCENTER | Graphics.TOP);	

	}	
	
	/**
	 * Draws the menu buttons.
	 * @param g The graphics output.
	 */
	public void drawButtons(Graphics g){
		if (canvas != null) TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("back", Languages.codes[TreasureHunter.languageIndex()]), 2, GameCanvas.height - 2, Graphics.BOTTOM | Graphics.LEFT);
		TreasureHunter.menuFont.drawString(g, TreasureHunter.registry.getText("select", Languages.codes[TreasureHunter.languageIndex()]), GameCanvas.width - 2, GameCanvas.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}
	
	/**
	 * Draws the screen's background.
	 * @param g	The graphics output.
	 */
	public final void drawBackground(Graphics g){
		//draw the background sprite
		TreasureHunter.widgets.get2("menu").draw(g, 0, 0, Graphics.TOP | Graphics.LEFT);		
	}
	
	/**
	 * Draws the screen's title, if any.
	 * @param g	The graphics output.
	 * @see MenuScreenBase#drawTitle(Graphics)
	 */
	public void drawTitle(Graphics g){
					
	}
	
	/**
	 * Plays the music (looping) if sound is on.
	 */
	public final void onPause(){
		
		if (TreasureHunter.soundOn) TreasureHunter.music.play(-1);
	}
	
	/**
	 * Stops the music and marks the whole screen for redrawing.
	 */
	public final void onResume(){

		TreasureHunter.music.stop();
		needsRedraw = true;
	}
	
}
