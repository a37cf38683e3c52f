import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of a level, on world 1's first map:
 *
 *   r0  ...............E      E hidden exit, | hidden ladder
 *   r1  .1.I.......IM2.|      I ladders, M monster, 1 2 3 treasures
 *   r2  LCRI.......ILCR|
 *   r4  ...IBBBBBBBI...|      B bar
 *   r7  H..I.A0.#..I.3.|      H player, A spawner, 0 life, # trap
 *   r8  LCCCCCCCCCCCCCCR      bricks
 *   r9  ZSSSSSSSSSSSSSSX      stones
 */
public class GameTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start(false);
    }

    static Player player()
    {
        return GameScreen.player;
    }

    // Job 1: Play, World 1, New game: the loading screen says "Level 1", then the level is played
    @Test
    public void newGameLoadsLevelOne() throws Exception
    {
        Phone.play(1, 0);

        assertEquals("Level 1", Phone.loadingText());
        assertEquals(1, GameScreen.getLevel());
        assertEquals(0, GameScreen.getMap().getTile(0, 8));
        assertEquals(3, GameScreen.getMap().getTile(3, 7));
        assertEquals(0, player().getTileX());
        assertEquals(7, player().getTileY());
        assertEquals(3, Phone.lives());
        assertEquals(1, GameScreen.getSprites().size());
    }

    // Job 2: run to the ladder, climb it, move along the bar, drop and fall to the floor
    @Test
    public void runClimbHangAndFall() throws Exception
    {
        Phone.play(1, 0);
        Phone.clearMonsters();

        Phone.hold(Phone.RIGHT, () -> player().getTileX() == 3);
        Phone.hold(Phone.UP, () -> player().getTileY() == 4);
        assertEquals(6, player().state);

        Phone.hold(Phone.RIGHT, () -> player().getTileX() == 6);
        assertEquals(12, player().state);
        assertEquals(4, player().getTileY());

        Phone.press(Phone.DOWN);
        Phone.waitFor(() -> player().getTileY() == 7 && player().state == 2);
        assertEquals(6, player().getTileX());

        // a fall onto the bar ends there, with no fall speed left
        Phone.putPlayer(6, 1);
        Phone.waitFor(() -> player().state == 12);
        Thread.sleep(300);
        assertEquals(0, player().offsetY);
    }

    // Job 3: holes dug left and right open and refill; a monster caught in one dies for 10
    // points and a spawner brings one back
    @Test
    public void digLeftAndRightAndKillInTheHole() throws Exception
    {
        Phone.play(1, 0);
        Phone.clearMonsters();
        Phone.putPlayer(5, 7);
        Phone.waitFor(() -> player().getTileX() == 5);

        Phone.press(Phone.DIG_LEFT);
        Phone.waitFor(() -> GameScreen.getMap().getTile(4, 8) == -1);
        Phone.press(Phone.DIG_RIGHT);
        Phone.waitFor(() -> GameScreen.getMap().getTile(6, 8) == -1);

        Phone.putPlayer(0, 7);
        GameScreen.addSprite(new Item(4 * 12, 8 * 12, (byte) 0));
        final long score = GameScreen.score;

        Phone.waitFor(() -> GameScreen.getMap().getTile(4, 8) == 1 && GameScreen.getMap().getTile(6, 8) == 1);
        Phone.waitFor(() -> GameScreen.score == score + 10);
        Phone.waitFor(() -> GameScreen.getSprites().size() == 1);
        assertEquals(5, ((Item) GameScreen.getSprites().elementAt(0)).getTileX());
    }

    // Job 4: a treasure gives 100, a life a life, a trap a trap to lay, one a cell; the trap catches a monster
    @Test
    public void pickupsAndATrapThatCatches() throws Exception
    {
        Phone.play(1, 0);
        Phone.clearMonsters();

        Phone.hold(Phone.RIGHT, () -> player().getTileX() == 13);
        Phone.waitFor(() -> GameScreen.score == 100);
        assertEquals(4, Phone.lives());
        assertEquals(1, Phone.traps());
        assertEquals(2, GameScreen.getBonusItems().size());

        // with two traps, a second press in the same cell lays none
        final java.lang.reflect.Field traps = GameScreen.class.getDeclaredField("traps");
        traps.setAccessible(true);
        traps.setInt(null, 2);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        assertEquals(1, Phone.traps());
        assertEquals(1, GameScreen.getLaidTraps().size());

        Phone.hold(Phone.LEFT, () -> player().getTileX() == 10);
        GameScreen.addSprite(new Item(13 * 12, 7 * 12, (byte) 0));
        Phone.waitFor(() -> GameScreen.getSprites().size() == 0);
        assertEquals(100, GameScreen.score);
    }

    // Job 5: a monster in the player's cell kills him: a life less, and the level starts again
    @Test
    public void monsterKillsAndTheLevelRestarts() throws Exception
    {
        Phone.play(1, 0);
        Phone.clearMonsters();
        final Player first = player();

        GameScreen.addSprite(new Item(0, 7 * 12, (byte) 0));
        Phone.waitFor(() -> player() == null);
        assertEquals(2, Phone.lives());

        Phone.waitFor(() -> player() != null && player() != first && Phone.screen() == GameScreen.instance);
        assertEquals(1, GameScreen.getLevel());
        assertEquals(0, player().getTileX());
        // the map's monster is back
        assertEquals(1, GameScreen.getSprites().size());
    }

    // Job 6: the last treasure shows the exit and the ladder to it; the exit leads to level 2, which
    // Continue in that world then starts from
    @Test
    public void lastTreasureOpensTheExitToTheNextLevel() throws Exception
    {
        Phone.play(1, 0);
        Phone.clearMonsters();

        final int[][] treasures = {{1, 1}, {13, 1}, {13, 7}};
        for (int i = 0; i < treasures.length; i++)
        {
            assertEquals(-1, GameScreen.getMap().getTile(15, 0));
            Phone.putPlayer(treasures[i][0], treasures[i][1]);
            final long score = 100 * (i + 1);
            Phone.waitFor(() -> GameScreen.score == score);
        }
        assertEquals(8, GameScreen.getMap().getTile(15, 0));
        assertEquals(3, GameScreen.getMap().getTile(15, 4));

        Phone.putPlayer(15, 7);
        Phone.hold(Phone.UP, () -> "Level 2".equals(Phone.loadingText()));
        Phone.waitFor(() -> Phone.screen() == GameScreen.instance);
        assertEquals(2, GameScreen.getLevel());
        assertEquals(2, TreasureHunter.store.readNumber("maxlev1"));

        // another world's game replaces this one, then Continue in world 1 starts at level 2
        Phone.play(2, 0);
        Phone.play(1, 1);
        assertEquals(1, GameScreen.instance.currentMode);
        assertEquals(2, GameScreen.getLevel());
        assertEquals("Level 2", Phone.loadingText());

        // a saved level that can't be read: Continue starts that world from level 1
        TreasureHunter.store.writeText("maxlev2", "");
        Phone.play(2, 1);
        assertEquals(2, GameScreen.instance.currentMode);
        assertEquals(1, GameScreen.getLevel());
    }

    // Job 7: pause lets the arrows scroll the view and resumes; the menu key leaves to the silent
    // menus and Continue resumes the same game
    @Test
    public void pauseScrollsAndMenuKeyLeavesToContinue() throws Exception
    {
        Phone.play(1, 0);
        Phone.clearMonsters();
        final GameScreen game = GameScreen.instance;
        final Player hero = player();

        Phone.press(Phone.LEFT_SOFT);
        assertTrue(GameScreen.paused);
        final int viewX = GameScreen.getBoardView().posX;
        Phone.hold(Phone.RIGHT, () -> GameScreen.getBoardView().posX > viewX + 12);
        assertEquals(0, hero.getTileX());
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(GameScreen.paused);

        Phone.hold(Phone.RIGHT, () -> hero.getTileX() == 2);
        final int x = hero.posX;

        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.menu() instanceof StartScreen);
        assertEquals(1, Phone.menu().index);
        // the sound is off: the menu music is not started on the way back
        assertEquals(0, ((Integer) Phone.get(MusicPlayer.class, TreasureHunter.music, "loopCount")).intValue());

        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> Phone.screen() == game);
        assertSame(hero, player());
        assertEquals(x, hero.posX);
    }
}
