import javax.microedition.lcdui.Graphics;

public final class MainMenu extends ScrollPanel {
    public KeyValueList items;

    public MainMenu(GameCanvas parent, RecordData data, ScrollableWidget list, KeyValueList items) {
        super(parent, data, list);
        this.items = items;
        this.scrollStep = TreasureHunter.menuFont.getHeight();
    }

    public final void paintFront(Graphics graphics) {
        Renderable background;
        if ((background = TreasureHunter.sprites.get2("menu")) != null) {
            background.draw(graphics, 0, 0, 20);
        }
    }

    public final void handleKey(int keyCode, int action) {
        if (action == -64) {
            GameCanvas2.getInstance().setScreen(this.parent);
        }

        super.handleKey(keyCode, action);
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    public final void onPointerPressed(int x, int y) {
    }

    public final void startMusic() {
        if (TreasureHunter.soundEnabled) {
            TreasureHunter.music.play(-1);
        }
    }

    public final void stopMusic() {
        TreasureHunter.music.stop();
    }

    public final void paintBack(Graphics graphics) {
        TreasureHunter.titleFont.drawString(graphics, this.items.get(Languages.codes[TreasureHunter.getLanguage()]), GameCanvas2.width / 2, 12, 17);
    }

    public final void paintMiddle(Graphics graphics) {
        if (this.parent != null) {
            TreasureHunter.smallFont.drawString(graphics, TreasureHunter.texts.getText("back", Languages.codes[TreasureHunter.getLanguage()]), 2, GameCanvas2.height - 2, 36);
        }
    }
}
