/*
 * Floor trap that catches whatever else enters its tile. While armed, it advances its animation
 * each step and checks the tile's occupants. A catch disarms it permanently, takes the victim's
 * image through Item.getSprite (which also removes the Item from play) and winds the trap
 * animation to frame 2. paint then draws the captured image standing on the tile floor, with the
 * trap drawn over it. destroy does nothing, so nothing removes the trap.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Trap extends Sprite
{
    public Trap(int tileX, int tileY)
    {
        super(300);
        
        sprite = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("trap"));
        
        posX = tileX * getDisplay().tileWidth;
        // Bottom-aligned in the tile. At row 3 with tileHeight 16 and a 10-pixel sprite, posY = 64
        // - 10 = 54.
        posY = (tileY + 1) * getDisplay().tileHeight - sprite.getHeight();
        
        armed = true;
    }
    
    public final int getWidth()
    {
        return sprite.getWidth();
    }
    
    public final int getHeight()
    {
        return sprite.getHeight();
    }
    
    public final boolean update(long delta)
    {
        boolean result = super.update(delta);
        
        if (steps > 0)
        {
            if (armed)
            {
                sprite.next();
                
                // Наступили?
                
                Vector spritesAt = GameScreen.getSpritesAt(getTileX(), getTileY());
                
                // Only the player is excluded, so every other sprite in the tile is treated as an
                // Item.
                spritesAt.removeElement(GameScreen.player);

                // armed is cleared inside the loop. With two sprites in the tile, both are removed
                // through getSprite, but only the last one's image is kept.
                for (int i = 0; i < spritesAt.size(); i++)
                {
                    armed = false;
                    
                    victim = ((Item)spritesAt.elementAt(i)).getSprite();
                    
                    // Прокручиваем анимацию до захлопнутого кадра
                    
                    while (sprite.index != 2)
                    {
                        sprite.next();
                    }
                }
            }
        }
        
        return result;
    }
    
    public final void paint(Graphics g)
    {
        MovingSprite viewport = getDisplay().viewport;
        
        // Рисуем, только если ловушка в видимой области
        
        if (posX + getWidth() >= viewport.posX &&
            posX < viewport.posX + viewport.width &&
            posY + getHeight() >= viewport.posY &&
            posY < viewport.posY + viewport.height)
        {
            if (!armed)
            {
                // Drawn before the trap sprite, with its bottom on the tile floor. At row 3 with
                // tileHeight 16, a 12-pixel victim and viewport.posY 0, it is drawn at y = 64 - 12
                // = 52.
                victim.draw(g,
                            posX - viewport.posX,
                            (getTileY() + 1) * getDisplay().tileHeight - victim.getHeight() - viewport.posY,
                            20);
            }
            
            sprite.draw(g,posX - viewport.posX,posY - viewport.posY,20);
        }
    }
    
    // Ловушка не уничтожается
    
    public final void destroy()
    {
    }
    
    /**
     * Null until a catch; paint reads it only after armed has been cleared.
     */
    private FrameSequence victim;
    
    private boolean armed;
    
    private FrameSequence sprite;
}
