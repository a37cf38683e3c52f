public final class NameEntryHandler extends Menu {
	public NameEntryHandler() {
		super(null);
		this.tables = new KeyValueList[1];
		this.tables[0] = TreasureHunter.tableStore.getTable("blank");
	}

	public final void onSelect(int index) {
	}

	public final void onSoftKey(int softKey) {
		switch (softKey) {
			case -64:
				if (((NameInputScreen) owner).promptLines.length() <= 0) {
					break;
				} else {
					if (GameScreen.gameMode == 1) {
						TreasureHunter.highScores.save(GameScreen.score, ((NameInputScreen) owner).promptLines);
					} else if (GameScreen.gameMode == 2) {
						TreasureHunter.levelScores.save(GameScreen.score, ((NameInputScreen) owner).promptLines);
					}
					GameCanvas2.getInstance().setScreen(((GameCanvas) this.owner).parent);
					break;
				}
			default:
				break;
		}
	}
}
