/**
 * Soft-key handler for a NameInputScreen, with the registry's "blank" item as its only frame. Soft
 * key -64 with a non-empty name adds GameScreen.score to the world-one or world-two score table,
 * chosen by gameMode, then returns to the parent screen.
 */
public final class NameEntryHandler extends Menu {
	public NameEntryHandler() {
		super(null);
		this.frames = new KeyValueList[1];
		this.frames[0] = TreasureHunter.registry.getItem("blank");
	}

	public final void onSelect(int index) {
	}

	public final void onKey(int softKey) {
		switch (softKey) {
			case -64:
				if (((NameInputScreen) owner).text.length() <= 0) {
					break;
				} else {
					if (GameScreen.gameMode == 1) {
						TreasureHunter.worldOneScores.add(GameScreen.score, ((NameInputScreen) owner).text);
					} else if (GameScreen.gameMode == 2) {
						TreasureHunter.worldTwoScores.add(GameScreen.score, ((NameInputScreen) owner).text);
					}
					MainCanvas.getInstance().setScreen(this.owner.parent);
					break;
				}
			default:
				break;
		}
	}
}
