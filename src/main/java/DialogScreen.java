/*
 * Shows a question wrapped to the screen width in the current language, stacked and vertically
 * centred. The localized "no" label sits bottom-right, and "yes" sits bottom-left only when a
 * parent is set.
 */
import javax.microedition.lcdui.Graphics;

// Отображает диалоговый экран с сообщением и двумя возможными ответами (Yes и No).
public final class DialogScreen extends MenuScreen {
    private Renderable[] items = null;
    
    public DialogScreen(GameCanvas parent, Menu menu, KeyValueList question) {
        super(parent, menu);
        // Wrapping to width minus 4 leaves a 2-pixel margin on each side, matching the 2-pixel
        // inset of the labels.
        items = new WordWrapper(TreasureHunter.assets, TreasureHunter.textFont, MainCanvas.width - 4).wrap(question.get(Languages.codes[TreasureHunter.getLanguage()]));
    }
    
    public final void paintMiddle(Graphics graphics) {
        if(parent != null) {
            TreasureHunter.textFont.drawString(graphics, TreasureHunter.registry.getText("yes", Languages.codes[TreasureHunter.getLanguage()]), 2, MainCanvas.height - 2, Graphics.LEFT | Graphics.BOTTOM);
        }
        TreasureHunter.textFont.drawString(graphics, TreasureHunter.registry.getText("no", Languages.codes[TreasureHunter.getLanguage()]), MainCanvas.width - 2, MainCanvas.height - 2, Graphics.RIGHT | Graphics.BOTTOM);
    }
    
    public final void paintBack(Graphics graphics) {
        int h = MainCanvas.height;
        for(int i = 0; i < items.length; ++i) {
            h -= items[i].getHeight();
        }
        // The spare height is split evenly above and below: a screen of 100 with lines of 20 and
        // 20 gives top 30.
        int top = h / 2;
        for(int i = 0; i < items.length; ++i) {
            items[i].draw(graphics, MainCanvas.width / 2, top, Graphics.HCENTER | Graphics.TOP);
            top += items[i].getHeight();
        }
    }
}
