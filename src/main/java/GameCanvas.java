import javax.microedition.lcdui.Graphics;

/**
 * A screen that MainCanvas shows. setScreen calls onExit on the screen it leaves and onEnter on
 * the new one; showNotify and hideNotify reach onShow and onHide; keys come with their game action.
 * parent is the screen this one goes back to.
 */
public abstract class GameCanvas
{
    public GameCanvas parent;

    public GameCanvas(GameCanvas parent)
    {
        this.parent = parent;
    }

    public abstract void onEnter();
    public abstract void onExit();
    public abstract void onShow();
    public abstract void onHide();
    public abstract void onKeyPressed(int key, int gameAction);
    public abstract void onKeyReleased(int key, int gameAction);
    public abstract void paint(Graphics g);
}
