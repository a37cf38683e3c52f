/*
 * Computer-controlled actor of two types. Type 0 follows the player using the cells coded 3 and 4
 * for vertical moves, and will not step into an occupied cell. Type 1 walks sideways and turns
 * back at blocked cells, drops and other sprites. Each update with steps > 0 passes
 * chooseDirection's code to handleKey as if it were a key action. handleKey filters repeats and
 * then defers to Monster. destroy removes the item, adds score and alerts a spawner. getSprite also
 * removes it, handing its frames[2] image to a Trap.
 */
import java.util.Vector;

public final class Item extends Monster
{
    public Item(int x, int y, byte type)
    {
        super(100,x,y,0,0);

        // Computed from the speed that Monster's constructor set, so it must follow the super call.
        this.baseSpeed = speed / 2;
        
        this.type = type;

        // Определяем анимации

        frames = new FrameSequence[13];
        
        // Both types share the sequences in slots 4 to 6 and 9 to 12. They differ only in slots 0
        // to 3, 7 and 8.
        if (type == 0)
        {
            frames[0] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyrr"));
            frames[1] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyrl"));

            frames[2] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummys"));
            frames[3] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummys"));

            frames[4] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyc"));
            frames[5] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyc"));
            frames[6] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummysc"));
            frames[7] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummys"));
            frames[8] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummys"));

            frames[9] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscramble"));
            frames[10] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscramble"));
            frames[11] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscrambles"));
            frames[12] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscrambles"));
        }
        else
        {
            frames[0] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("manr"));
            frames[1] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("manl"));

            frames[2] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mansr"));
            frames[3] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mansl"));

            frames[4] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyc"));
            frames[5] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyc"));
            frames[6] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummysc"));
            frames[7] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mansl"));
            frames[8] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mansr"));
            
            frames[9] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscramble"));
            frames[10] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscramble"));
            frames[11] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscrambles"));
            frames[12] = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("mummyscrambles"));
        }
        
        // Starts in state 2, which chooseDirection's type-1 branch treats like state 0: it looks
        // at column tileX + 1.
        setState((byte) 2);
    }

    // Вернул true - шаг сделан

    public final boolean tryStep(int direction)
    {
        // Запрещаем друг другу наступать друг на друга

        boolean noObstacle = true;

        int swapDirX = 0;
        int swapDirY = 0;

        // swapDirX and swapDirY are the signs of the current motion, so the checked cell is the
        // one being entered. Moving with offsetX = -3 and offsetY = 0 from column 7 checks column 6 on
        // the same row.
        if (offsetX > 0)
        {
            swapDirX = 1;
        }
        else if (offsetX < 0)
        {
            swapDirX = -1;
        }

        if (offsetY > 0)
        {
            swapDirY = 1;
        }
        else if (offsetY < 0)
        {
            swapDirY = -1;
        }

        // Все, кто стоит в соседней клетке по ходу движения, кроме игрока

        Vector spritesBelow = GameScreen.getSpritesAt(getTileX() + swapDirX,
                                    getTileY() + swapDirY);

        // This item and the player are taken out of the list, so neither counts as an obstacle.
        // Any other sprite GameScreen reports in that cell does count.
        spritesBelow.removeElement(this);
        spritesBelow.removeElement(GameScreen.player);

        noObstacle = spritesBelow.size() > 0 ? false : true;

        switch (type)
        {
            case 0:
            {
                // Type 0 simply waits: it returns false without moving while the cell is occupied.
                if (noObstacle) return super.tryStep(direction);

                return false;
            }

            case 1:
            {
                // Упёрся в другого - разворачивается

                if (!noObstacle)
                {
                    // Type 1 switches from state 0 or 2 to state 1, and from state 1 or 3 to state
                    // 0. This reverses the side chooseDirection checks next, yet the current step
                    // is still attempted.
                    switch (state)
                    {
                    case 0:
                    case 2:
                        setState((byte) 1);
                        break;
                    case 1:
                    case 3:
                        setState((byte) 0);
                        break;
                    }
                }

                return super.tryStep(direction);
            }

            default: return false;
        }
    }

    /**
     * Returns an action code for handleKey, or 0 for none. For type 0, vertical codes take
     * priority. It returns 1 when the player's posY is smaller and the item's own cell or the one
     * above is code 3. It returns 6 when the player's posY is larger and the cell below is code 3
     * or its own cell is code 4. Otherwise it returns 5 or 2 by the sign of distX.
     */
    private int chooseDirection()
    {
        switch(type)
        {
            case 0:
            {
                // Преследуем игрока

                if (GameScreen.player != null)
                {
                    int tileX = getTileX(), tileY = getTileY();

                    byte tileAbove = getDisplay().getTile(tileX,tileY - 1);
                    byte tileBelow = getDisplay().getTile(tileX,tileY + 1);

                    int distX = GameScreen.player.posX - posX;
                    int distY = GameScreen.player.posY - posY;

                    byte tileBehind = getTile();

                    // The offsetY margin stops it from choosing up for a gap smaller than the
                    // current motion. With offsetY = 4, distY = -3 fails because -3 is not below -4,
                    // while distY = -6 passes.
                    if (distY < 0 && distY < -offsetY &&
                        (tileBehind == 3 || tileAbove == 3))
                    {
                        return 1;
                    }
                    
                    if (distY > 0 && distY > offsetY &&
                        (tileBelow == 3 || tileBehind == 4))
                    {
                        return 6;
                    }
                    
                    // Хоть как-то идем следом

                    if (distX > 0) return 5;
                    
                    if (distX < 0) return 2;
                }
                
                break;
            }
            
            case 1:
            {
                // Идём вперёд, пока есть проход и опора, иначе разворачиваемся

                if (state == 1 || state == 3)
                {
                    // In states 1 and 3 it checks column tileX - 1. It keeps code 2 when that cell
                    // is -1, 8, 4 or 3 and the cell under it is 0 to 3 or 5 to 7; otherwise it
                    // returns 5 to turn. For example, at column 3 with column 2 open but an empty
                    // cell below column 2, it returns 5. States 0 and 2 mirror this on column
                    // tileX + 1.
                    byte tile = getDisplay().getTile(getTileX() - 1,getTileY());
                    byte tileBelow = getDisplay().getTile(getTileX() - 1,getTileY() + 1);

                    if ((tile == -1 ||
                        tile == 8 ||
                        tile == 4 ||
                        tile == 3) &&
                        (tileBelow == 1  ||
                        tileBelow == 0  ||
                        tileBelow == 2  ||
                        tileBelow == 3  ||
                        tileBelow == 6 ||
                        tileBelow == 5 ||
                        tileBelow == 7))
                    {
                        return 2;
                    }
                    else
                    {
                        return 5;
                    }
                }
                else if (state == 0 || state == 2)
                {
                    byte tile = getDisplay().getTile(getTileX() + 1,getTileY());
                    byte tileBelow = getDisplay().getTile(getTileX() + 1,getTileY() + 1);

                    if ((tile == -1 ||
                        tile == 8 ||
                        tile == 4 ||
                        tile == 3) &&
                        (tileBelow == 1  ||
                        tileBelow == 0  ||
                        tileBelow == 2 ||
                        tileBelow == 3 ||
                        tileBelow == 6 ||
                        tileBelow == 5 ||
                        tileBelow == 7))
                    {
                        return 5;
                    }
                    else
                    {
                        return 2;
                    }
                }
                
                break;
            }
        }

        // Reached for type 0 with no player or with distX 0, and for type 1 in any state outside 0
        // to 3.
        return 0;
    }

    /**
     * Always returns true, so the item is treated as changed on every call whether or not it
     * moved.
     */
    public final boolean update(long delta)
    {
        super.update(delta);

        if (steps > 0)
        {
            handleKey(0,chooseDirection());
        }

        return true;
    }

    /**
     * States 7 and 8 ignore all input. Action 0 first moves state 1 to 3, 9 to 11, 0 to 2, 10 to
     * 12, and 4 or 5 to 6, then still reaches Monster.handleKey. Actions 1, 2, 5 and 6 return early
     * when the state already matches the listed ones, so a repeated direction never restarts
     * Monster's handling.
     */
    public final void handleKey(int keyCode, int key)
    {
        if (state == 7 || state == 8) return;

        switch (key)
        {
            // Нет направления - переходим в покой

            case 0:
            {
                if (state == 1)
                {
                    setState((byte) 3);
                }
                else if (state == 9)
                {
                    setState((byte) 11);
                }
                else if (state == 0)
                {
                    setState((byte) 2);
                }
                else if (state == 10)
                {
                    setState((byte) 12);
                }
                else if (state == 4)
                {
                    setState((byte) 6);
                }
                else if (state == 5)
                {
                    setState((byte) 6);
                }
            }
            break;

            // Уже движется в эту сторону

            case 1:
            {
                if (state == 4) return;
            }
            break;

            case 2:
            {
                if (state == 1 || state == 9) return;
            }
            break;

            case 5:
            {
                if (state == 0 || state == 10) return;
            }
            break;

            case 6:
            {
                if (state == 5) return;
            }
            break;
        }

        super.handleKey(keyCode,key);
    }

    /**
     * Removes the item, adds 10 points, and passes its type to alertRandomSpawner. The map is not
     * touched.
     */
    public final void destroy()
    {
        GameScreen.removeSprite(this);

        GameScreen.addScore(10);

        GameScreen.alertRandomSpawner(type);
    }
    
    /**
     * Has a side effect: the item is removed from GameScreen before frames[2] is returned. Trap
     * relies on this to take its catch out of play while keeping its image.
     */
    public final FrameSequence getSprite()
    {
        GameScreen.removeSprite(this);

        return frames[2];
    }

    // 0 - мумия, иначе человек

    private byte type;
}
