/*
 * Splash screen that fills the background, centres an optional image, draws a progress bar at the
 * bottom and draws a line of text. Entering the screen starts showAction on a new thread. The
 * other lifecycle callbacks and the key callbacks do nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends GameCanvas
{
    /**
     * Starts empty so paint can draw text before setText is called.
     */
    private String title = "";
    private int textX, textY;
    private int anchor;
    private int textColor;
    private int bgColor;

    private Image image;

    private Runnable showAction;

    private TimedSprite progressBar;

    public SplashScreen(GameCanvas prevScreen, Runnable showAction, Image image, int bgColor, TimedSprite progressBar)
    {
        super(prevScreen);
        this.showAction = showAction;
        this.image = image;
        this.bgColor = bgColor;
        this.progressBar = progressBar;
    }

    public final void setText(String title, int textX, int textY, int anchor, int textColor)
    {
        this.title = title;
        this.textX = textX;
        this.textY = textY;
        this.anchor = anchor;
        this.textColor = textColor;
    }

    public final void onEnter()
    {
        // showAction runs on a new thread, so onEnter returns without waiting for it.
        final Thread splashThread = new Thread(showAction);
        splashThread.start();
    }

    public final void onExit()
    {
    }

    public final void onShow()
    {
    }

    public final void onHide()
    {
    }

    public final void onKeyPressed(int key, int gameAction)
    {
    }

    public final void onKeyReleased(int key, int gameAction)
    {
    }

    public final void paint(Graphics g)
    {
        g.setColor(bgColor);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.height);

        if(image != null)
            g.drawImage(image, MainCanvas.width / 2, MainCanvas.height / 2, Graphics.HCENTER | Graphics.VCENTER);

        // The bar is centred two pixels above the bottom edge; it is drawn without a null check,
        // so progressBar must be set.
        progressBar.draw(g, MainCanvas.width / 2, MainCanvas.height - 2, Graphics.HCENTER | Graphics.BOTTOM);

        g.setColor(textColor);
        // The text uses the current Graphics font and the position and anchor given to setText.
        g.drawString(title, textX, textY, anchor);
    }
}
