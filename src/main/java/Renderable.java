/*
 * Drawing contract: draw at an anchored point and report size.
 */
import javax.microedition.lcdui.Graphics;

public interface Renderable {
    void draw(Graphics g, int x, int y, int anchor);
    int getWidth();
    int getHeight();
}
