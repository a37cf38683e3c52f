/*
 * Base panel that draws a scrollable text block with a scroll bar. Key presses move both by
 * scrollStep and then request a repaint; subclasses supply the front, back and middle layers.
 */
import javax.microedition.lcdui.Graphics;

public abstract class ScrollPanel extends AbstractPanel {
    private ScrollableWidget scrollBar;
    /**
     * Anchor 24 is Graphics.TOP | Graphics.RIGHT, so the bar's right edge sits 5 pixels from the
     * screen edge; the text's 20 is TOP | LEFT.
     */
    private int barX = MainCanvas.width - 5, barY = 5, barAnchor = 24;
    private RecordData text;
    private int textX = 5, textY = 5, textAnchor = 20;
    public int scrollStep = 5;
    
    public ScrollPanel(GameCanvas parent, RecordData text, ScrollableWidget scrollBar) {
        super(parent);
        this.text = text;
        this.scrollBar = scrollBar;
    } 
    public final void setTextPosition(int x, int y, int anchor) {
        textX = x;
        textY = y;
        textAnchor = anchor;
    }
    public final void setBarPosition(int x, int y, int anchor) {
        barX = x;
        barY = y;
        barAnchor = anchor;
    }
    public void onKeyPressed(int type, int code) {
        // Codes 1 and 2 scroll back and 5 and 6 forward. Text and bar always move by the same
        // amount so they stay matched, and every key repaints, even an unhandled one.
        switch (code) {
            case 1:
            case 2:
                text.scrollBy(-scrollStep);
                scrollBar.scroll(-scrollStep);
            break;
            case 5:
            case 6:
                text.scrollBy(scrollStep);
                scrollBar.scroll(scrollStep);
            break;
        }
        MainCanvas.getInstance().repaint();
    }
    /**
     * Later layers cover earlier ones: front hook, text, bar, back hook, then middle hook.
     */
    public final void paint(Graphics graphics) {
        paintFront(graphics);
        text.draw(graphics, textX, textY, textAnchor);
        scrollBar.draw(graphics, barX, barY, barAnchor);
        paintBack(graphics);
        paintMiddle(graphics);
    }
}
