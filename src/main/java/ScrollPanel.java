import javax.microedition.lcdui.Graphics;

public abstract class ScrollPanel extends AbstractPanel {
    private ScrollableWidget content;
    private int contentX = MainCanvas.width - 5, contentY = 5, contentHeight = 24;
    private RecordData title;
    private int titleX = 5, titleY = 5, titleHeight = 20;
    public int scrollStep = 5;
    
    public ScrollPanel(GameCanvas parent, RecordData title, ScrollableWidget content) {
        super(parent);
        this.title = title;
        this.content = content;
    } 
    public final void setTitleBounds(int x, int y, int height) {
        titleX = x;
        titleY = y;
        titleHeight = height;
    }
    public final void setContentBounds(int x, int y, int height) {
        contentX = x;
        contentY = y;
        contentHeight = height;
    }
    public void onKeyPressed(int type, int code) {
        switch (code) {
            case 1:
            case 2:
                title.scrollBy(-scrollStep);
                content.scroll(-scrollStep);
            break;
            case 5:
            case 6:
                title.scrollBy(scrollStep);
                content.scroll(scrollStep);
            break;
        }
        MainCanvas.getInstance().repaint();
    }
    public final void paint(Graphics graphics) {
        paintFront(graphics);
        title.draw(graphics, titleX, titleY, titleHeight);
        content.draw(graphics, contentX, contentY, contentHeight);
        paintBack(graphics);
        paintMiddle(graphics);
    }
}
