/*
 * Hosts a single full-screen canvas that hands painting, key events and show and hide notices to
 * the current GameCanvas, which is changed through setScreen. Its size is fixed by parsing a WxH
 * string rather than read from the device. Each key press also appends a character to a rolling
 * six-character code, and while that code matches a fixed value, paint draws a credits box over
 * the screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas
{
    /**
     * Set by the constructor, so getInstance creates a canvas only when none has been built yet.
     */
    public static MainCanvas instance = null;

    //<editor-fold defaultstate="collapsed" desc="resolution">
    public static final int width = parseResolution()[0];
    public static final int height = parseResolution()[1];

    /**
     * Both sizes parse the same string, giving 128 by 128; a string without 'x' gives 0 by 0.
     */
    private static int[] parseResolution()
    {
        final int[] sizes = new int[2];

        final String resolution = "128x128";
        final int xIndex = resolution.indexOf('x');
        if(xIndex != -1)
        {
            sizes[0] = Integer.parseInt(resolution.substring(0, xIndex));
            sizes[1] = Integer.parseInt(resolution.substring(xIndex + 1));
        }
        else
        {
            sizes[0] = 0;
            sizes[1] = 0;
        }

        return sizes;
    }
    //</editor-fold>

    private GameCanvas screen;

    /**
     * Holds the last six key characters; it starts as six zeros, so at least six presses are
     * needed before a match.
     */
    private static String code = "000000";

    public static final MainCanvas getInstance()
    {
        if(instance == null)
            instance = new MainCanvas();

        return instance;
    }

    public static final String getCode()
    {
        return code;
    }

    public MainCanvas()
    {
        instance = this;
        setFullScreenMode(true);
    }

    /**
     * The old screen's onExit runs before the new screen's onEnter, so GameScreen's loop thread is
     * told to stop before another screen starts; passing null leaves no screen. The forced repaint
     * draws the new screen at once.
     */
    public final void setScreen(GameCanvas screen)
    {
        if(this.screen != null)
            this.screen.onExit();

        this.screen = screen;

        if(this.screen != null)
            this.screen.onEnter();

        repaint();
        serviceRepaints();
    }

    public final void paint(Graphics g)
    {
        // Clipping to the fixed resolution keeps screens from drawing past 128 by 128 pixels.
        g.setClip(0, 0, width, height);

        // The screen is read once, so a setScreen from another thread between the null check and
        // the call cannot swap it.
        final GameCanvas screen = this.screen;

        if(screen != null)
            screen.paint(g);

        if(code.compareTo("623329") == 0)
        {
            final Font font = Font.getDefaultFont();
            final int boxWidth = 4 + font.stringWidth("devstudio.example");
            final int boxHeight = 6 + 2 * font.getHeight();

            g.setColor(255, 255, 255);
            g.fillRect((MainCanvas.width - boxWidth) / 2, 0, boxWidth, boxHeight);

            g.setFont(font);
            g.setColor(0, 0, 0);

            g.drawString("Made by:", MainCanvas.width / 2, 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("devstudio.example", MainCanvas.width / 2, 4 + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void keyPressed(int key)
    {
        // Keys other than the ten digits append '0'; for example, a soft key pressed after 62332
        // yields 623320.
        if(key == KEY_NUM1)
            code += "1";
        else if(key == KEY_NUM2)
            code += "2";
        else if(key == KEY_NUM3)
            code += "3";
        else if(key == KEY_NUM4)
            code += "4";
        else if(key == KEY_NUM5)
            code += "5";
        else if(key == KEY_NUM6)
            code += "6";
        else if(key == KEY_NUM7)
            code += "7";
        else if(key == KEY_NUM8)
            code += "8";
        else if(key == KEY_NUM9)
            code += "9";
        else if(key == KEY_NUM0)
            code += "0";
        else
            code += "0";

        // Only the last six characters are kept, so a match needs six consecutive matching
        // presses.
        if(code.length() > 6)
            code = code.substring(code.length() - 6);

        // Repainting at once shows the box on the press that completes the code.
        if(code.compareTo("623329") == 0)
        {
            repaint();
            serviceRepaints();
        }

        final GameCanvas screen = this.screen;

        if(screen != null)
            screen.onKeyPressed(key, getGameAction(key));
    }

    public final void keyReleased(int key)
    {
        final GameCanvas screen = this.screen;

        if(screen != null)
            screen.onKeyReleased(key, getGameAction(key));
    }

    public final void keyRepeated(int key)
    {
        final GameCanvas screen = this.screen;

        if(screen != null)
            getGameAction(key);
    }

    /**
     * Soft keys -6 and -7 map to -64 and -81, which GameScreen reads as pause and leave. Keys 2,
     * 4, 5, 6 and 8 are mapped before the platform mapping, so they always give UP, LEFT, FIRE,
     * RIGHT and DOWN.
     */
    public final int getGameAction(int key)
    {
        boolean leftSoftKey = false;
        boolean rightSoftKey = false;

        // soft key codes
        switch(key)
        {
            case -6:
                leftSoftKey = true;
                break;
            case -7:
                rightSoftKey = true;
        }

        if(leftSoftKey)
            return -64;
        else if(rightSoftKey)
            return -81;

        switch(key)
        {
            case Canvas.KEY_NUM8:
                return Canvas.DOWN;
            case Canvas.KEY_NUM2:
                return Canvas.UP;
            case Canvas.KEY_NUM4:
                return Canvas.LEFT;
            case Canvas.KEY_NUM6:
                return Canvas.RIGHT;
            case Canvas.KEY_NUM5:
                return Canvas.FIRE;
            default:
                return super.getGameAction(key);
        }
    }

    public final void showNotify()
    {
        final GameCanvas screen = this.screen;

        if(screen != null)
            screen.onShow();
    }

    public final void hideNotify()
    {
        final GameCanvas screen = this.screen;

        if(screen != null)
            screen.onHide();
    }
}
