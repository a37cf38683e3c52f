/**
 * The menu from which the player selects one of the worlds of levels.
 *
 */
public final class WorldSelectScreen extends Menu{
		
	/**
	 * Initializes a new instance of the <code>WorldSelectScreen</code> class.
	 * @param theStore	The store of level data.
	 */
	public WorldSelectScreen(DataStore theStore) {
		super(theStore, "worlds");
	}
	
	/**
	 * Loads the select map menu screen.
	 * @param itemIndex	The selected item.
	 * @see Menu#onSelect(int)
	 */
	public final void onSelect(int itemIndex){
		
		//set the mode
		GameScreen.gameMode = (byte)(itemIndex + 1);
									
		//update and switch the screen				
		MainCanvas.getInstance().setScreen(new MenuScreen(owner, new StartScreen(TreasureHunter.dataStore)));

	}		
}
