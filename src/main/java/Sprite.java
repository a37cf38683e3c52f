/*
 * Base class for everything drawn on the tile map: each sprite has a world-pixel position, and
 * every instance shares one map set through setDisplay. The tile helpers take the sprite's centre
 * pixel and turn it into a column, a row or a tile code. Subclasses supply size, painting and
 * destruction. setDisplay must run before any sprite is built or queried, because subclass
 * constructors and every helper read the shared map.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Sprite extends FrameTimer
{
    // Карта, общая для всех спрайтов
    
    private static TileMap display;

    public static final void setDisplay(TileMap v)
    {
        display = v;
    }

    public static final TileMap getDisplay()
    {
        return display;
    }

    // Позиция в мировых координатах

    public int posX, posY;

    public Sprite(int steps)
    {
        super(steps);
    }
    
    public Sprite(int steps, int x, int y)
    {
        super(steps);
        
        this.posX = x;
        this.posY = y;
    }
    
    /**
     * Keeps the whole sprite inside the world. With world width 320 and sprite width 16, x = 310
     * becomes 304 and x = -5 becomes 0. It calls getWidth and getHeight, so the subclass must
     * already know its size.
     */
    public void clampPosition(int x, int y)
    {
        posX = MathUtils.clamp(x, 0, display.getPixelWidth() - getWidth());
        posY = MathUtils.clamp(y, 0, display.getPixelHeight() - getHeight());
    }

    public abstract int getWidth();
    public abstract int getHeight();
    
    // Клетка карты под центром спрайта

    public final int getTileX()
    {
        // Uses the centre pixel, so a sprite straddling two columns belongs to the one that holds
        // its centre.
        return display.toColumn(posX + getWidth()/2);
    }

    public final int getTileY()
    {
        return display.toRow(posY + getHeight()/2);
    }

    // Текущий тайл

    public final byte getTile()
    {
        return display.getTileAtPixel(posX + getWidth()/2,
                                      posY + getHeight()/2);
    }
    
    public abstract void paint(Graphics g);

    public abstract void destroy();
}
