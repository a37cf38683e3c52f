/**
 * Options submenu: index 0 opens the language menu and index 1 the sound toggle, each as a new
 * MenuScreen under this menu's owner; any other index does nothing.
 */
public final class OptionsMenu extends Menu {
    public OptionsMenu(DataStore store) {
        super(store, "options");
    }

    public final void onSelect(int index) {
        switch (index) {
            case 0: {
                MenuScreen screen = new MenuScreen(this.owner, new LanguageMenu(TreasureHunter.dataStore));
                MainCanvas.getInstance().setScreen(screen);
                return;
            }
            case 1: {
                MenuScreen screen = new MenuScreen(this.owner, new SoundToggle(TreasureHunter.dataStore));
                MainCanvas.getInstance().setScreen(screen);
                break;
            }
            default:
                break;
        }
    }
}
