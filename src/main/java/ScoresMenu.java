/**
 * Menu built from the store's "worlds" entry. Choosing item index wraps "THScore" plus index + 1
 * at width 100 (index 0 gives THScore1). It shows the result in a MainMenu whose layout offsets
 * depend on the text font height.
 */
public final class ScoresMenu extends Menu {
	public ScoresMenu(DataStore store) {
		super(store, "worlds");
	}

	public final void onSelect(int index) {
		int yOffset = 95 - TreasureHunter.textFont.getHeight();
		int offset = 12 + TreasureHunter.textFont.getHeight();
		TextWrapper wrapper = new LabelFactory(TreasureHunter.textFont, 100);
		RecordData entry = new RecordData(wrapper.wrap(new StringBuffer().append("THScore").append(String.valueOf(index + 1)).toString()), 100, yOffset);
		Table infoPanel = new Table(entry.totalHeight, yOffset, 5, yOffset, 0);
		MainMenu subMenu;
		(subMenu = new MainMenu(this.owner, entry, infoPanel, this.frames[index])).setTextPosition(12, offset, 20);
		subMenu.setBarPosition(121, offset, 20);
		MainCanvas.getInstance().setScreen(subMenu);
	}
}
