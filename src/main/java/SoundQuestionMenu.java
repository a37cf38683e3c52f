/**
 * Answers the start-up sound question: one key code turns sound off, another turns it on and
 * starts the menu music, and then the screen returns to the dialog owner's parent.
 */
public final class SoundQuestionMenu extends Menu {
    public SoundQuestionMenu() {
        super(null);
        frames = new KeyValueList[1];
        frames[0] = TreasureHunter.registry.getItem("blank");
    }
    public final void onKey(int code) {
        switch (code) {
            case -81:
                TreasureHunter.soundOn = false;
            break;
            case -64:
                TreasureHunter.soundOn = true;
                TreasureHunter.music.play(-1);
            break;
        }
        // This runs for every code, including unmatched ones, so any key closes the question.
        MainCanvas.getInstance().setScreen(owner.parent);
    }
    
    public final void onSelect(int code) {
    }
}
