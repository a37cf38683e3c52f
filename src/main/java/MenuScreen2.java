public final class MenuScreen2 extends Menu {
    public MenuScreen2() {
        super(null);
        entries = new KeyValueList[1];
        entries[0] = TreasureHunter.strings.load("blank");
    }
    public final void handleKey(int code) {
        switch (code) {
            case -81:
                TreasureHunter.musicOn = false;
            break;
            case -64:
                TreasureHunter.musicOn = true;
                TreasureHunter.music.apply(-1);
            break;
        }
        GameCanvas2.getInstance().setScreen(((GameCanvas)parent).next);
    }
    
    public final void handleRelease(int code) {
    }
}
