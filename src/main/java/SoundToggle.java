public final class SoundToggle extends Menu {
	public SoundToggle(DataStore store) {
		super(store, "onoff");
	}

	public final void onSelect(int index) {
		if (index == 0) {
			TreasureHunter.soundEnabled = true;
			TreasureHunter.musicPlayer.play(-1);
		} else {
			TreasureHunter.soundEnabled = false;
			TreasureHunter.musicPlayer.stop();
		}
		GameCanvas2.getInstance().setScreen(((GameCanvas) this.owner).parent);
	}
}
