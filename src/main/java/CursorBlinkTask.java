/*
 * Timer task that flips the entry screen's cursor visibility and repaints; TextEntryScreen.onEnter
 * runs it every 500 ms.
 */
import java.util.TimerTask;

public final class CursorBlinkTask extends TimerTask {
    private final TextEntryScreen screen;

    CursorBlinkTask(TextEntryScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.cursorVisible = !this.screen.cursorVisible;
        MainCanvas.getInstance().repaint();
    }
}
