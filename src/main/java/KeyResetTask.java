/*
 * Timer task that ends a multi-tap run: clearing lastKey and pressCount makes the next key press
 * insert a new character rather than cycle.
 */
import java.util.TimerTask;

public final class KeyResetTask extends TimerTask {
    private final TextEntryScreen screen;

    KeyResetTask(TextEntryScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        TextEntryScreen.setLastKey(this.screen, 0);
        TextEntryScreen.setPressCount(this.screen, -1);
    }
}
