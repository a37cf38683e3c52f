/*
 * Temporarily opens one map cell. The constructor stores the cell's tile code and writes -1 in its
 * place. update then advances a step counter through three phases: the animation forwards (phase
 * 0), a 40-step wait with nothing drawn (phase 1), and the animation backwards (phase 2). When the
 * counter reaches totalTime, destroy writes the stored tile back, destroys every sprite standing
 * in the cell and asks GameScreen to remove this object.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BrickWall extends Sprite
{
    public BrickWall(int tileX, int tileY)
    {
        super(100);
        
        posX = tileX * getDisplay().tileWidth;
        posY = tileY * getDisplay().tileHeight;
        
        tile = getDisplay().getTile(tileX,tileY);
        phase = 0;

        getDisplay().setTile(tileX, tileY, (byte) -1);
    }
    
    public final boolean update(long delta)
    {
        super.update(delta);
        
        boolean result = false;
        
        if (steps > 0)
        {
            if (phase == 0)
            {
                // Phase changes are checked before animating. With a five-frame sequence,
                // elapsedSteps 5 enters phase 1, 45 enters phase 2 and 50 triggers destroy.
                if (elapsedSteps >= sprite.size() * 1)
                {
                    phase = 1;
                    
                    result = true;
                }
            }
            
            if (phase == 1)
            {
                if (elapsedSteps >= sprite.size() * 1 + 40)
                {
                    phase = 2;
                    
                    result = true;
                }
            }
            
            // This test runs before the animation code, so the step that reaches totalTime
            // restores the tile without advancing a frame, and reports true.
            if (elapsedSteps >= totalTime)
            {
                destroy();
                
                return true;
            }
            
            int remainder;
            
            if (phase == 0)
            {
                if (elapsedSteps > 0 && elapsedSteps % 1 == 0)
                {
                    // With five frames, next runs at elapsedSteps 1 to 4, and previous later
                    // runs at 46 to 49, winding back the same number of frames.
                    sprite.next();
                    
                    result = true;
                }
            }
            
            if (phase == 2)
            {
                if ((remainder = elapsedSteps - ((sprite.size() * 1) + 40)) > 0 &&
                    remainder % 1 == 0)
                {
                    sprite.previous();
                    
                    result = true;
                }
            }
            
            elapsedSteps++;
        }
        
        return result;
    }

    public final int getWidth()
    {
        return getDisplay().tileWidth;
    }

    public final int getHeight()
    {
        return getDisplay().tileHeight;
    }
    
    // Рисуем только во время разрушения и восстановления

    public final void paint(Graphics g)
    {
        switch (phase)
        {
        case 0:
        case 2:
            {
                MovingSprite viewport = getDisplay().viewport;                
                
                sprite.draw(g,posX - viewport.posX,posY - viewport.posY,20);
            }
            break;
        }
    }
    
    public final void destroy()
    {
        // posX and posY were built as tile multiples, so dividing them gives back the original
        // column and row.
        getDisplay().setTile(posX / getDisplay().tileWidth,
                             posY / getDisplay().tileHeight,
                             tile);
        
        // Уничтожаем всех, кто оказался в восстановленной клетке

        Vector spritesBelow = GameScreen.getSpritesAt(posX / getDisplay().tileWidth,
                                       posY / getDisplay().tileHeight);

        // Every sprite GameScreen reports in the restored cell is cast to Monster and destroyed. Any
        // other type found there would throw ClassCastException.
        for (int i = 0; i < spritesBelow.size(); i++)
        {
            ((Monster)spritesBelow.elementAt(i)).destroy();
        }

        GameScreen.removeHole(this);
    }
    
    private byte tile;
    private FrameSequence sprite = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("brickt"));

    private byte phase;

    /**
     * Relies on sprite already being set. Java runs field initialisers in declaration order, so
     * sprite must stay declared above this line. A five-frame sequence gives 2*5+40 = 50 steps.
     */
    private final int totalTime = 2 * sprite.size() + 40;
    private int elapsedSteps = 0;
}
