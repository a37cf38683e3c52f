public final class ScoresMenu extends Menu {
	public ScoresMenu(DataStore store) {
		super(store, "worlds");
	}

	public final void onSelect(int index) {
		int yOffset = 95 - TreasureHunter.fontMetrics.getHeight2();
		int offset = 12 + TreasureHunter.fontMetrics.getHeight2();
		TextWrapper wrapper = new LabelFactory(TreasureHunter.font, 100);
		RecordData entry = new RecordData(wrapper.wrap(new StringBuffer().append("THScore").append(String.valueOf(index + 1)).toString()), 100, yOffset);
		Table infoPanel = new Table(entry.lines, yOffset, 5, yOffset, 0);
		MainMenu subMenu;
		(subMenu = new MainMenu(this.owner, entry, infoPanel, this.tables[index])).addButton(12, offset, 20);
		subMenu.addRightButton(121, offset, 20);
		GameCanvas2.getInstance().setScreen(subMenu);
	}
}
