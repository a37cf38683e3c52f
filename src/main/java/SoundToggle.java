/**
 * Menu built from "onoff": item 0 sets soundOn and plays the music, and any other item stops it.
 */
public final class SoundToggle extends Menu {
	public SoundToggle(DataStore store) {
		super(store, "onoff");
	}

	public final void onSelect(int index) {
		if (index == 0) {
			TreasureHunter.soundOn = true;
			TreasureHunter.music.play(-1);
		} else {
			TreasureHunter.soundOn = false;
			TreasureHunter.music.stop();
		}
		MainCanvas.getInstance().setScreen(this.owner.parent);
	}
}
