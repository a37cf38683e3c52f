/*
 * Spawner that sits on a tile. After start, it waits in state 3, plays the "born" animation once
 * in state 1 (the only state in which it draws), then adds an Item of the requested kind at its
 * own tile position and drops back to idle state 0. destroy only returns it to state 0 and does
 * not remove it.
 */
import javax.microedition.lcdui.Graphics;

public final class Enemy extends Sprite
{
    // Загружаем спрайт появления

    public Enemy(int tileX, int tileY)
    {
        super(100);

        sprite = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("born"));

        posX = tileX * getDisplay().tileWidth;
        posY = tileY * getDisplay().tileHeight;

        state = 0;
    }

    // Запускаем отсчёт перед анимацией появления

    public final void start(byte type)
    {
        kind = type;

        // With timer 20, steps 1 to 20 count it down to 0, and the 21st step switches to state 1.
        timer = 20; state = 3;
    }
    
    public final boolean update(long delta)
    {
        super.update(delta);
        
        if (steps > 0)
        {
            if (state == 1)
            {
                // State 2 is set while the last frame is current. The Item is added on the
                // following step.
                if (sprite.index + 1 >= sprite.size()) state = 2;

                sprite.next();
                return true;
            }
            else if (state == 3)
            {
                if (timer <= 0) { state = 1; return true; }

                timer--;
                return false;
            }
            else if (state == 2)
            {
                // The Item is placed at this tile-aligned position.
                GameScreen.addSprite(new Item(posX, posY, kind)); state = 0;
                return true;
            }
        }
        
        return false;
    }

    public final int getWidth()
    {
        return getDisplay().tileWidth;
    }

    public final int getHeight()
    {
        return getDisplay().tileHeight;
    }
    
    
    public final void paint(Graphics g)
    {
        if (state == 1)
        {
            MovingSprite viewport = getDisplay().viewport;

            // Skips drawing unless the tile overlaps the viewport rectangle. Screen coordinates
            // are world coordinates minus the viewport origin.
            if (posX + getWidth() >= viewport.posX && posX < viewport.posX + viewport.width &&
                posY + getHeight() >= viewport.posY && posY < viewport.posY + viewport.height)
            {
                sprite.draw(g,posX - viewport.posX,posY - viewport.posY, 20);
            }
        }
    }

    public final void destroy()
    {
        state = 0;
    }

    private byte timer;
    private byte state;

    private byte kind;
    private FrameSequence sprite;
}
