import javax.microedition.lcdui.Graphics;

// Отображает диалоговый экран с сообщением и двумя возможными ответами (Yes и No).
public final class DialogScreen extends MenuScreen {
    private Renderable[] items = null;
    
    public DialogScreen(GameCanvas parent, Menu result, KeyValueList next) {
        super(parent, result);
        items = new WordWrapper(TreasureHunter.localizer, TreasureHunter.font, GameCanvas2.width - 4).wrap(next.get(Language.codes[TreasureHunter.getLanguage()]));
    }
    
    public final void drawButtons(Graphics graphics) {
        if(parent != null) {
            TreasureHunter.textFont.drawString(graphics, TreasureHunter.strings.lookup("yes", Language.codes[TreasureHunter.getLanguage()]), 2, GameCanvas2.height - 2, Graphics.LEFT | Graphics.BOTTOM);
        }
        TreasureHunter.textFont.drawString(graphics, TreasureHunter.strings.lookup("no", Language.codes[TreasureHunter.getLanguage()]), GameCanvas2.width - 2, GameCanvas2.height - 2, Graphics.RIGHT | Graphics.BOTTOM);
    }
    
    public final void drawTitle(Graphics graphics) {
        int h = GameCanvas2.height;
        for(int i = 0; i < items.length; ++i) {
            h -= items[i].getHeight();
        }
        int top = h / 2;
        for(int i = 0; i < items.length; ++i) {
            items[i].draw(graphics, GameCanvas2.width / 2, top, Graphics.HCENTER | Graphics.TOP);
            top += items[i].getHeight();
        }
    }
}
