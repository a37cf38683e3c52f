/**
 * Choosing an entry sets that language index, then returns to the owner's parent screen.
 */
public final class LanguageMenu extends Menu {
    public LanguageMenu(DataStore store) {
        super(store, "lang");
    }

    public final void onSelect(int index) {
        TreasureHunter.setLanguage(index);
        MainCanvas.getInstance().setScreen(this.owner.parent);
    }
}
