import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The game itself. LevelLoader loads a level into the static map and vectors and then shows this
 * screen; while it is shown a loop updates every sprite with the elapsed time, applies the rules
 * (a bonus in the player's cell is collected, a monster there kills him, the exit tile starts his
 * exit) and repaints. The play area is the view, a ScrollingBackground at the top of the screen;
 * the status line below it shows lives, treasures left, traps and the two soft-key buttons.
 */
public final class GameScreen extends GameCanvas implements Runnable
{
    public static GameScreen instance = null;

    // Мир (1 или 2), выбранный в меню

    public static byte gameMode = 1;

    public static SplashScreen transition;

    public static Player player;

    public static long score;

    public static boolean paused = false;

    // Спрайты уровня

    private static final Vector sprites = new Vector();
    private static final Vector hudItems = new Vector();
    private static final Vector holes = new Vector();
    private static final Vector bonusItems = new Vector();
    private static final Vector tileChanges = new Vector();
    private static final Vector spawners = new Vector();
    private static final Vector laidTraps = new Vector();
    private static final Vector monsterSpawns = new Vector();
    private static final Vector bonusSpawns = new Vector();

    private static LevelMap map;
    private static ScrollingBackground boardView;
    private static TimedSprite transitionEffect;

    private static int level;
    private static volatile boolean levelReady = false;
    private static int startX, startY;

    private static int lives;
    private static int traps;

    // Высота строки состояния под игровым полем

    private static final int STATUS_HEIGHT = 16;

    // Режим, для которого начата игра

    public byte currentMode;

    public boolean moveLocked = false;
    public int keyHeldCount = 0;
    public int pressedKey;
    public int pressedAction;

    private volatile Thread loop = null;
    private long lastTime;

    public GameScreen(GameCanvas parent, int level)
    {
        super(parent);

        boardView = new ScrollingBackground(100, 0, 0, MainCanvas.width, MainCanvas.height - STATUS_HEIGHT);

        resetLevel();
        GameScreen.level = level;
    }

    // Новая игра с первого уровня в выбранном режиме

    public final void resetLevel()
    {
        currentMode = gameMode;
        level = 1;
        score = 0;
        lives = 3;
        traps = 0;
        paused = false;
    }

    public final void startWithEffect(TimedSprite bar)
    {
        transitionEffect = bar;
        transition = new SplashScreen(null, new LevelLoader(this, true, parent),
                                      ImageLoader.loadingImage, 0x00FFFFFF, bar);

        MainCanvas.getInstance().setScreen(transition);
    }

    //<editor-fold defaultstate="collapsed" desc="level data">
    public static final Vector getSprites() { return sprites; }
    public static final Vector getHudItems() { return hudItems; }
    public static final Vector getHoles() { return holes; }
    public static final Vector getBonusItems() { return bonusItems; }
    public static final Vector getTileChanges() { return tileChanges; }
    public static final Vector getSpawners() { return spawners; }
    public static final Vector getLaidTraps() { return laidTraps; }
    public static final Vector getMonsterSpawns() { return monsterSpawns; }
    public static final Vector getBonusSpawns() { return bonusSpawns; }

    public static final LevelMap getMap() { return map; }
    public static final void setMap(LevelMap levelMap) { map = levelMap; }
    public static final ScrollingBackground getBoardView() { return boardView; }
    public static final TimedSprite getTransitionEffect() { return transitionEffect; }

    public static final int getLevel() { return level; }
    public static final void setLevel(int value) { level = value; }
    public static final void setLevelReady(boolean ready) { levelReady = ready; }
    public static final void setStartX(int x) { startX = x; }
    public static final void setStartY(int y) { startY = y; }
    //</editor-fold>

    // Первая строка карты: размер в клетках, например "16x10"

    public static final int[] parseCoordinates(String mapText)
    {
        final int[] sizes = new int[2];

        final String size = mapText.substring(0, mapText.indexOf('\n'));
        final int xIndex = size.indexOf('x');

        sizes[0] = Integer.parseInt(size.substring(0, xIndex));
        sizes[1] = Integer.parseInt(size.substring(xIndex + 1));

        return sizes;
    }

    // Copies a vector, so that sprites may add or remove others while it is walked

    private static Object[] snapshot(Vector vector)
    {
        synchronized (vector)
        {
            final Object[] copy = new Object[vector.size()];
            vector.copyInto(copy);
            return copy;
        }
    }

    // Актёры (игрок и монстры) в клетке

    public static final Vector getSpritesAt(int col, int row)
    {
        final Vector found = new Vector();
        final Player current = player;

        if (current != null && current.getTileX() == col && current.getTileY() == row)
            found.addElement(current);

        final Object[] all = snapshot(sprites);
        for (int i = 0; i < all.length; i++)
        {
            if (all[i] instanceof Item)
            {
                final Item item = (Item) all[i];
                if (item.getTileX() == col && item.getTileY() == row) found.addElement(item);
            }
        }

        return found;
    }

    public static final void addSprite(Sprite sprite)
    {
        sprites.addElement(sprite);
    }

    public static final void removeSprite(Sprite sprite)
    {
        sprites.removeElement(sprite);
    }

    public static final void addHole(int col, int row)
    {
        holes.addElement(new BrickWall(col, row));
    }

    public static final void removeHole(BrickWall hole)
    {
        holes.removeElement(hole);
    }

    // Ставим ловушку под игроком, если есть собранные и там её ещё нет

    public static final void layTrap()
    {
        if (traps > 0 && player != null && !hasTrapAt(player.getTileX(), player.getTileY()))
        {
            traps--;
            laidTraps.addElement(new Trap(player.getTileX(), player.getTileY()));
        }
    }

    public static final boolean hasTrapAt(int col, int row)
    {
        final Object[] all = snapshot(laidTraps);
        for (int i = 0; i < all.length; i++)
        {
            final Trap trap = (Trap) all[i];
            if (trap.getTileX() == col && trap.getTileY() == row) return true;
        }

        return false;
    }

    public static final void addScore(int points)
    {
        score += points;
    }

    // Случайный генератор выпускает монстра того же типа

    public static final void alertRandomSpawner(byte type)
    {
        if (spawners.size() > 0)
            ((Enemy) spawners.elementAt(MathUtils.nextRandom(spawners.size()))).start(type);
    }

    private static int treasuresLeft()
    {
        int left = 0;
        final Object[] all = snapshot(bonusItems);
        for (int i = 0; i < all.length; i++)
        {
            final byte type = ((BonusItem) all[i]).type;
            if (type >= 1 && type <= 9) left++;
        }

        return left;
    }

    /**
     * Type 0 is a life, 10 a trap to lay, 1 to 9 a treasure. Taking the last treasure applies the
     * tile changes: the hidden exit and ladders appear.
     */
    public static final void collectBonus(BonusItem bonus)
    {
        bonusItems.removeElement(bonus);

        if (bonus.type == 0)
        {
            lives++;
        }
        else if (bonus.type == 10)
        {
            traps++;
        }
        else if (treasuresLeft() == 0)
        {
            final Object[] changes = snapshot(tileChanges);
            for (int i = 0; i < changes.length; i++)
            {
                final int[] change = (int[]) changes[i];
                map.setTile(change[0], change[1], (byte) change[2]);
            }
        }
    }

    // Игрок погиб: жизнь долой, игрок выходит из игры

    public static final void loseLife()
    {
        lives--;
        player = null;

        if (TreasureHunter.soundOn) TreasureHunter.deathSound.play(0);
    }

    /**
     * Called by the fallen player's marker on every step once it has landed; only the first call
     * acts. The level starts again while lives remain, otherwise the game ends.
     */
    public static final void gameOver()
    {
        if (!levelReady) return;
        levelReady = false;

        if (lives > 0)
            instance.startWithEffect(transitionEffect);
        else
            instance.endGame();
    }

    // Анимация выхода закончилась: следующий уровень или конец мира

    public static final void nextLevel()
    {
        if (!levelReady) return;
        levelReady = false;

        if (TreasureHunter.resources.get("map" + String.valueOf(level + 1) + ".dat") == null)
        {
            instance.endGame();
            return;
        }

        level++;

        final String key = "maxlev" + String.valueOf(gameMode);
        try
        {
            if (level > TreasureHunter.store.readNumber(key)) TreasureHunter.store.writeNumber(key, level);
        }
        catch (Exception e) {}

        instance.startWithEffect(transitionEffect);
    }

    /**
     * The world's table is opened here, where the score is added, because a table viewed in the
     * menus closes the shared record store. Name entry follows when the table takes the score.
     */
    private void endGame()
    {
        final HighScoreStore table = new HighScoreStore("THScore" + String.valueOf(gameMode));

        if (gameMode == 1) TreasureHunter.worldOneScores = table;
        else TreasureHunter.worldTwoScores = table;

        GameCanvas next = parent;
        if (table.prune(score)) next = new NameInputScreen(parent);

        // Законченную игру не продолжить
        instance = null;

        new LevelLoader(this, false, next).run();
    }

    //<editor-fold defaultstate="collapsed" desc="loop">
    public final void onEnter()
    {
        levelReady = true;
        lastTime = System.currentTimeMillis();
        loop = new Thread(this);
        loop.start();
    }

    public final void onExit()
    {
        loop = null;
    }

    public final void onShow()
    {
    }

    public final void onHide()
    {
    }

    public final void run()
    {
        final Thread current = Thread.currentThread();

        while (loop == current)
        {
            final long now = System.currentTimeMillis();
            update(now - lastTime);
            lastTime = now;

            if (loop != current) break;

            MainCanvas.getInstance().repaint();
            MainCanvas.getInstance().serviceRepaints();

            try
            {
                Thread.sleep(40);
            }
            catch (InterruptedException e) {}
        }
    }

    // Returns false as soon as a sprite ended or restarted the level

    private static boolean updateAll(Vector vector, long elapsed)
    {
        final Object[] all = snapshot(vector);
        for (int i = 0; i < all.length && levelReady; i++)
            ((Sprite) all[i]).update(elapsed);

        return levelReady;
    }

    private static void update(long elapsed)
    {
        boardView.update(elapsed);

        if (paused || !levelReady) return;

        if (player != null) player.update(elapsed);

        if (!levelReady ||
            !updateAll(sprites, elapsed) ||
            !updateAll(holes, elapsed) ||
            !updateAll(bonusItems, elapsed) ||
            !updateAll(spawners, elapsed) ||
            !updateAll(laidTraps, elapsed))
            return;

        final Player current = player;
        if (current == null) return;

        final int col = current.getTileX();
        final int row = current.getTileY();

        // Бонус в клетке игрока

        final Object[] bonuses = snapshot(bonusItems);
        for (int i = 0; i < bonuses.length; i++)
        {
            final BonusItem bonus = (BonusItem) bonuses[i];
            if (bonus.getTileX() == col && bonus.getTileY() == row) bonus.destroy();
        }

        // Монстр в клетке игрока

        final Vector actors = getSpritesAt(col, row);
        actors.removeElement(current);
        if (actors.size() > 0)
        {
            current.destroy();
            return;
        }

        // Выход

        if (current.getTile() == 8 && current.canMove((byte) 15)) current.setState((byte) 15);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="keys">
    public final void onKeyPressed(int key, int gameAction)
    {
        if (gameAction == -64)
        {
            paused = !paused;
            boardView.setDirection(0, 0);
        }
        else if (gameAction == -81)
        {
            new LevelLoader(this, false, parent).run();
        }
        else if (paused)
        {
            boardView.setDirection(0, gameAction);
        }
        else
        {
            pressedKey = key;
            pressedAction = gameAction;
            keyHeldCount++;

            if (player != null) player.handleKey(key, gameAction);
        }

        MainCanvas.getInstance().repaint();
    }

    public final void onKeyReleased(int key, int gameAction)
    {
        moveLocked = false;

        if (paused)
        {
            boardView.setDirection(0, 0);
            return;
        }

        if (keyHeldCount > 0) keyHeldCount--;

        final Player current = player;
        if (keyHeldCount > 0 || current == null) return;

        // Клавиши отпущены - в покой

        switch (current.state)
        {
            case 1: current.setState((byte) 3); break;
            case 9: current.setState((byte) 11); break;
            case 0: current.setState((byte) 2); break;
            case 10: current.setState((byte) 12); break;
            case 4:
            case 5: current.setState((byte) 6); break;
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="paint">
    private static void paintAll(Graphics g, Vector vector)
    {
        final Object[] all = snapshot(vector);
        for (int i = 0; i < all.length; i++)
            ((Sprite) all[i]).paint(g);
    }

    public final void paint(Graphics g)
    {
        final LevelMap levelMap = map;
        if (levelMap == null) return;

        boardView.paint(g);
        levelMap.draw(g);

        paintAll(g, holes);
        paintAll(g, spawners);
        paintAll(g, laidTraps);
        paintAll(g, bonusItems);
        paintAll(g, sprites);

        final Player current = player;
        if (current != null) current.paint(g);

        // Строка состояния

        final int top = MainCanvas.height - STATUS_HEIGHT;
        final int middle = top + STATUS_HEIGHT / 2;

        TreasureHunter.assets.getWidget("iface").draw(g, 0, top, Graphics.TOP | Graphics.LEFT);
        TreasureHunter.assets.getWidget("pauseb").draw(g, 0, MainCanvas.height, Graphics.BOTTOM | Graphics.LEFT);
        TreasureHunter.assets.getWidget("menub").draw(g, MainCanvas.width, MainCanvas.height, Graphics.BOTTOM | Graphics.RIGHT);

        paintCounter(g, "lifes", lives, 24, middle);
        paintCounter(g, "treasures", treasuresLeft(), 51, middle);
        paintCounter(g, "items", traps, 78, middle);

        if (paused)
            TreasureHunter.assets.getWidget("message").draw(g, MainCanvas.width / 2, top / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private static void paintCounter(Graphics g, String icon, int value, int x, int middle)
    {
        final Renderable image = TreasureHunter.assets.getWidget(icon);
        image.draw(g, x, middle, Graphics.LEFT | Graphics.VCENTER);

        TreasureHunter.menuFont.drawString(g, String.valueOf(value), x + image.getWidth() + 1,
                                           middle - TreasureHunter.menuFont.getHeight() / 2,
                                           Graphics.LEFT | Graphics.TOP);
    }
    //</editor-fold>
}
