/*
 * A scrolling menu screen that draws the localized title at the top, a back label when it has a
 * parent screen, and the menu background image in the front layer, playing music while shown if
 * sound is on.
 */
import javax.microedition.lcdui.Graphics;

public final class MainMenu extends ScrollPanel {
    public KeyValueList title;

    public MainMenu(GameCanvas parent, RecordData data, ScrollableWidget list, KeyValueList title) {
        super(parent, data, list);
        this.title = title;
        this.scrollStep = TreasureHunter.menuFont.getHeight();
    }

    public final void paintFront(Graphics graphics) {
        Renderable background;
        if ((background = TreasureHunter.assets.getWidget("menu")) != null) {
            // Anchor 20 is TOP|LEFT, so the image starts at the canvas corner.
            background.draw(graphics, 0, 0, 20);
        }
    }

    public final void onKeyPressed(int keyCode, int action) {
        // Action -64 goes back to the parent screen; the shared handling below still runs
        // afterwards.
        if (action == -64) {
            MainCanvas.getInstance().setScreen(this.parent);
        }

        super.onKeyPressed(keyCode, action);
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    public final void onKeyReleased(int keyCode, int action) {
    }

    public final void onShow() {
        if (TreasureHunter.soundOn) {
            // -1 loops the track until onHide stops it.
            TreasureHunter.music.play(-1);
        }
    }

    public final void onHide() {
        TreasureHunter.music.stop();
    }

    public final void paintBack(Graphics graphics) {
        // Anchor 17 is TOP|HCENTER: the title is centered 12 pixels from the top.
        TreasureHunter.titleFont.drawString(graphics, this.title.get(Languages.codes[TreasureHunter.getLanguage()]), MainCanvas.width / 2, 12, 17);
    }

    public final void paintMiddle(Graphics graphics) {
        if (this.parent != null) {
            // Anchor 36 is BOTTOM|LEFT, placing the label in the lower-left corner.
            TreasureHunter.menuFont.drawString(graphics, TreasureHunter.registry.getText("back", Languages.codes[TreasureHunter.getLanguage()]), 2, MainCanvas.height - 2, 36);
        }
    }
}
