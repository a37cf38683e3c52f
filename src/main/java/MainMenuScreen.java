import javax.microedition.lcdui.Graphics;

/**
 * The main menu of the game.
 *
 */
public final class MainMenuScreen extends Menu{

	/**
	 * Initializes a new instance of the <code>MainMenuScreen</code> class.
	 * @param theStore	The store of level data.
	 */
	public MainMenuScreen(DataStore theStore) {
		super(theStore, "main");
	}

	/**
	 * Loads the selected menu screen.
	 * @param itemIndex	The selected item.
	 * @see Menu#onSelect(int)
	 */
	public final void onSelect(int itemIndex){
		
		//local constants
		final int xPos = 12;
		
		int textTop = 95 - TreasureHunter.textFont.getHeight();
		int buttonTop = 12 + TreasureHunter.textFont.getHeight();
		
		//work out which sub-menu of displays
		AbstractPanel screen = null;
		RecordData scrollText = null;
		Table table = null;
		MainMenu mainMenu = null;
		
		//work out which menu to show
		switch (itemIndex)
		{
			case 0: //play
				screen = new MenuScreen(owner, new WorldSelectScreen(TreasureHunter.dataStore));
				break;
					
			case 1: //high scores
				screen = new MenuScreen(owner, new ScoresMenu(TreasureHunter.dataStore));
				break;
					
			case 2: //help
				WordWrapper wrapper = new WordWrapper(TreasureHunter.assets, TreasureHunter.textFont, 100);
				scrollText = new RecordData(wrapper.wrap(TreasureHunter.registry.getText("help", Languages.codes[TreasureHunter.getLanguage()])), 100, textTop);
				table = new Table(scrollText.totalHeight, textTop, 5, textTop, 0);
				mainMenu = new MainMenu(owner, scrollText, table, frames[itemIndex]);
				mainMenu.setTextPosition(xPos, buttonTop, Graphics.TOP | Graphics.LEFT);
				mainMenu.setBarPosition(121, buttonTop, Graphics.TOP | Graphics.LEFT);
				screen = mainMenu;
				break;
								
			case 3: //options
				screen = new MenuScreen(owner, new OptionsMenu(TreasureHunter.dataStore));
				break;
								
			case 4: //about									
				wrapper = new WordWrapper(TreasureHunter.assets, TreasureHunter.textFont, 100);				
				wrapper.localizer = TreasureHunter.registry;
				scrollText = new RecordData(wrapper.wrap(TreasureHunter.registry.getText("about", Languages.codes[TreasureHunter.getLanguage()])), 100, textTop);
				table = new Table(scrollText.totalHeight, textTop, 5, textTop, 0);
				mainMenu = new MainMenu(owner, scrollText, table, TreasureHunter.registry.getItem("blank"));
				mainMenu.setTextPosition(xPos, buttonTop, Graphics.TOP | Graphics.LEFT);
				mainMenu.setBarPosition(121, buttonTop, Graphics.TOP | Graphics.LEFT);
				screen = mainMenu;
				break;
								
			case 5: //exit app
				screen = new DialogScreen(owner, new BlankScreen(), TreasureHunter.registry.getItem("exitquestion"));
				
		}
		
		//show the screen
		MainCanvas.getInstance().setScreen(screen);
						
	}
}
