/**
 * Player-controlled actor. The constructor loads sixteen animation sequences indexed by state
 * number, starts in state 2 and snaps the sprite to the bottom-right of its start tile, clamped to
 * the world. handleKey turns three key codes into dig states 14 and 13 or trap laying, and
 * passes everything else to Monster. canMove decides when a dig may start. update counts dig steps
 * until GameScreen.addHole is called for the cell diagonally below, and counts exit-animation
 * steps until the level advances. frameCounter is shared: setState zeroes it and update counts it,
 * so every state change restarts any running count.
 */
public final class Player extends Monster
{
    public Player(int tileX, int tileY)
    {
        super(100, tileX, tileY, 0, 0);

        // State 2 is one of the two states (2 and 3) from which canMove allows a dig, so a dig is
        // possible straight after spawning.
        state = 2;

        // Подгружаем анимации

        frames = new FrameSequence[16];

        // Slot numbers match state numbers: update reads frames[state] while in state 15, so slot
        // 15 must hold the exit sequence. Slots 4 and 5 share one asset.
        frames[0] = (FrameSequence) TreasureHunter.assets.getWidget("snowrr");
        frames[1] = (FrameSequence) TreasureHunter.assets.getWidget("snowrl");

        frames[2] = (FrameSequence) TreasureHunter.assets.getWidget("snowsr");
        frames[3] = (FrameSequence) TreasureHunter.assets.getWidget("snowsl");
        frames[4] = (FrameSequence) TreasureHunter.assets.getWidget("snowc");
        frames[5] = (FrameSequence) TreasureHunter.assets.getWidget("snowc");
        frames[6] = (FrameSequence) TreasureHunter.assets.getWidget("snowsc");
        frames[7] = (FrameSequence) TreasureHunter.assets.getWidget("snowsl");
        frames[8] = (FrameSequence) TreasureHunter.assets.getWidget("snowsr");

        frames[9] = (FrameSequence)TreasureHunter.assets.getWidget("snowscramblel");
        frames[10] = (FrameSequence)TreasureHunter.assets.getWidget("snowscrambler");
        frames[11] = (FrameSequence)TreasureHunter.assets.getWidget("snowscramblesl");
        frames[12] = (FrameSequence)TreasureHunter.assets.getWidget("snowscramblesr");

        frames[13] = (FrameSequence)TreasureHunter.assets.getWidget("snowdigr");
        frames[14] = (FrameSequence)TreasureHunter.assets.getWidget("snowdigl");
        frames[15] = (FrameSequence)TreasureHunter.assets.getWidget("snowexit");

        // Ставим спрайт на нижний правый край клетки

        clampPosition((tileX+1) * getDisplay().tileWidth - getWidth(),
                      (tileY+1) * getDisplay().tileHeight - getHeight());
    }

    /**
     * The lock is checked first, so while moveLocked is set an action-6 press is dropped before
     * any dispatch. keyCode 55 and 57 request dig states 14 and 13, each only if canMove allows
     * it. keyCode 53 lays a trap, and any other key goes to Monster.handleKey. The state test at
     * the end runs after the dispatch, so it sees any state change Monster.handleKey made.
     */
    public final void handleKey(int keyCode, int key)
    {
        // Пока спуск заблокирован, действие 6 игнорируем

        if (GameScreen.instance.moveLocked && key == 6) return;

        if (keyCode == 55)
        {
            if (canMove((byte) 14)) setState((byte) 14);
        }
        else if (keyCode == 57)
        {
            if (canMove((byte) 13)) setState((byte) 13);
        }
        else if (keyCode == 53)
        {
            GameScreen.layTrap();
        }
        else
        {
            super.handleKey(keyCode,key);
        }

        // Действие 6 в состояниях 7 и 8 включает блокировку

        if (key == 6 && (state == 7 || state == 8))
        {
            // Nothing in this class clears the flag again.
            GameScreen.instance.moveLocked = true;
        }
    }

    /**
     * Once the actor is in state 15, every later change is refused, so the exit animation cannot
     * be interrupted and update's state-15 count keeps running. Entering 15 from another state is
     * still allowed. Every other change zeroes frameCounter before Monster.setState runs, so a new
     * dig or exit count always starts from zero.
     */
    public final void setState(byte newState)
    {
        if (state == 15)
        {
            return;
        }

        frameCounter = 0;

        super.setState(newState);
    }

    // Можно ли перейти в состояние direction

    public final boolean canMove(byte direction)
    {
        // A dig is allowed only from states 2 and 3. It needs the cell beside the player on the
        // same row to be code -1 with no laid trap, and the cell under that one to be code 0, 1
        // or 2. For example, a player at column 5, row 4 asking for 14 checks cells (4,4) and
        // (4,5).
        if (direction == 14 || direction == 13)
        {
            if (state == 3 || state == 2)
            {
                // Соответствующий тайл прямо перед нами

                int tileX = getTileX();
                int tileY = getTileY();

                byte tileBelow = 0;
                byte tileNext = 0;
                boolean noTrapThere = false;

                if (direction == 14)
                {
                    tileBelow = getDisplay().getTile(tileX - 1,tileY + 1);
                    tileNext = getDisplay().getTile(tileX - 1,tileY);
                    noTrapThere = !GameScreen.hasTrapAt(tileX - 1,tileY);
                }
                else if (direction == 13)
                {
                    tileBelow = getDisplay().getTile(tileX + 1,tileY + 1);
                    tileNext = getDisplay().getTile(tileX + 1,tileY);
                    noTrapThere = !GameScreen.hasTrapAt(tileX + 1,tileY);
                }

                if (noTrapThere && tileNext == -1 &&
                    (tileBelow==1 ||
                    tileBelow==0 ||
                    tileBelow==2))
                {
                    return true;
                }

                return false;
            }

            return false;
        }
        else if (direction == 15)
        {
            // The exit request always succeeds and stops all motion, so the exit animation plays
            // where the player stands.
            offsetX = 0;
            offsetY = 0;

            return true;
        }

        // Ordinary movement directions are left to Monster's own rules.
        return super.canMove(direction);
    }

    /**
     * The result of Monster.update is kept and returned, except when the exit finishes. Everything
     * else runs only on calls where steps > 0.
     */
    public final boolean update(long delta)
    {
        boolean changed = super.update(delta);

        if (steps > 0)
        {
            if (GameScreen.instance.keyHeldCount > 0 &&
                (state==2 ||
                state==3 ||
                state==6 ||
                state==11 ||
                state==12))
            {
                // Replays the last pressed key while it is held and the player is in state 2, 3,
                // 6, 11 or 12. This makes holding a key repeat the move, and each replay still
                // passes through the lock and dig checks in handleKey.
                handleKey(GameScreen.instance.pressedKey,
                          GameScreen.instance.pressedAction);
            }

            // Копание: через 9 шагов пробиваем клетку сбоку снизу

            if (state==14 || state==13)
            {
                // One tick per step in the dig state, with the dig sound on each tick when sound
                // is enabled. The ninth tick ends the dig.
                frameCounter++;

                if (TreasureHunter.soundOn)
                {
                    TreasureHunter.digSound.play(0);
                }

                if (frameCounter >= 9)
                {
                    frameCounter = 0;

                    int tileX = getTileX();
                    int tileY = getTileY();

                    if (state==14)
                    {
                        // The tile position is read when the dig ends, not when it starts. Dig 14
                        // affects column tileX - 1 and ends in state 3. Dig 13 affects column
                        // tileX + 1 and ends in state 2. Both end states allow another dig at
                        // once.
                        setState((byte) 3);

                        GameScreen.addHole(tileX - 1,tileY + 1);
                    }
                    else if (state==13)
                    {
                        setState((byte) 2);

                        GameScreen.addHole(tileX + 1,tileY + 1);
                    }
                }
            }

            // Уровень завершается, когда проиграна анимация выхода

            else if (state == 15)
            {
                frameCounter++;

                // Each step counts one frame of frames[15]. With a six-frame sequence, nextLevel
                // runs on the sixth step, and true is returned whatever Monster.update reported.
                if (frameCounter >= frames[state].size())
                {
                    GameScreen.nextLevel();

                    return true;
                }
            }
        }

        return changed;
    }

    /**
     * Moves through Monster.step, then tells the shared viewport to follow the new position, so the
     * camera never lags a step behind.
     */
    public final void step(int direction)
    {
        super.step(direction);

        getDisplay().viewport.followTarget(this);
    }

    /**
     * Places a SnowRipSprite centred horizontally on the player, at the top pixel row of its
     * current tile, then costs a life. The player object itself is not removed here.
     */
    public final void destroy()
    {
        GameScreen.addSprite(new SnowRipSprite(posX + getWidth() / 2,
                                    getTileY() * getDisplay().tileHeight));

        GameScreen.loseLife();
    }

    /**
     * Dig and exit step counter, shared with setState, which resets it.
     */
    private byte frameCounter;
}
