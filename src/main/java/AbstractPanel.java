/*
 * Canvas base whose subclasses supply three paint layers, back, middle and front, each drawing on
 * the given Graphics.
 */
import javax.microedition.lcdui.Graphics;

public abstract class AbstractPanel extends GameCanvas {
    public AbstractPanel(GameCanvas parent) {
        super(parent);
    }

    public abstract void paintBack(Graphics graphics);

    public abstract void paintMiddle(Graphics graphics);

    public abstract void paintFront(Graphics graphics);
}
