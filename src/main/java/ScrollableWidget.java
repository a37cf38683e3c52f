/*
 * Base for renderables whose content may exceed their view; scroll clamps scrollPos to
 * 0..contentSize-viewSize, e.g. 0..200 for 300 in 100, and ignores scrolling when the content
 * fits.
 */
import javax.microedition.lcdui.Graphics;

public abstract class ScrollableWidget implements Renderable {
    public int contentSize;
    public int viewSize;
    public int scrollPos;

    public ScrollableWidget(int contentSize, int viewSize) {
        this.contentSize = contentSize;
        this.viewSize = viewSize;
    }

    public final void scroll(int delta) {
        if (this.contentSize > this.viewSize) {
            this.scrollPos = MathUtils.clamp(this.scrollPos + delta, 0, this.contentSize - this.viewSize);
        }
    }

    public abstract void draw(Graphics graphics, int x, int y, int anchor);

    public abstract int getWidth();

    public abstract int getHeight();
}
