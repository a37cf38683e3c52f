/*
 * Drives the running game through the Phone harness to check how high scores are saved and shown.
 * Each test empties a named record store, reaches a game over or fills the table directly, then
 * reads it back with a new HighScoreStore. gameOver earns 100 points by moving the player onto a
 * treasure, then removes three lives by placing an item of type 0 on the player. Every step waits
 * on game state rather than on time. All tests share one started application, so each returns to
 * the menus itself.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        // Runs once for the class; StartTest shows that true accepts sound.
        Phone.start(false);
    }

    /**
     * Opening with true creates the store if it is missing. The enumeration has no filter or
     * ordering and does not track changes, so each record id it yields can be deleted.
     */
    static void clearTable(String name) throws Exception
    {
        final RecordStore store = RecordStore.openRecordStore(name, true);
        final RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) store.deleteRecord(records.nextRecordId());
        store.closeRecordStore();
    }

    // A new game that takes one treasure (100 points), then loses its three lives to a monster
    static void gameOver(int world) throws Exception
    {
        Phone.play(world, 0);
        Phone.clearMonsters();
        // Only the first bonus whose type is from 1 to 9 is used; the later wait for score 100
        // confirms that it was collected.
        for (int i = 0; i < GameScreen.getBonusItems().size(); i++)
        {
            final BonusItem bonus = (BonusItem) GameScreen.getBonusItems().elementAt(i);
            if (bonus.type >= 1 && bonus.type <= 9)
            {
                Phone.putPlayer(bonus.getTileX(), bonus.getTileY());
                break;
            }
        }
        Phone.waitFor(() -> GameScreen.score == 100);

        for (int life = 0; life < 3; life++)
        {
            // After each lost life a new player appears, so this waits for it before placing the
            // next item; placing an item earlier would read a null player.
            Phone.waitFor(() -> Phone.screen() == GameScreen.instance && GameScreen.player != null);
            Phone.clearMonsters();
            final Player player = GameScreen.player;
            // Tile coordinates times 12 give pixels, so the item lands on the player's own tile.
            GameScreen.addSprite(new Item(player.getTileX() * 12, player.getTileY() * 12, (byte) 0));
            Phone.waitFor(() -> GameScreen.player == null);
        }
        // After the third life the game screen is gone, leaving the name entry current.
        Phone.waitFor(() -> GameScreen.instance == null && !(Phone.screen() instanceof GameScreen));
    }

    static void type(int[] keys) throws Exception
    {
        for (int i = 0; i < keys.length; i++) Phone.press(keys[i]);
    }

    // Job 1: game over with a score, a name typed (multi-tap, case, delete) and saved, the table shows it
    @Test
    public void nameTypedAtGameOverIsSavedAndShown() throws Exception
    {
        clearTable("THScore1");
        gameOver(1);
        final NameInputScreen entry = (NameInputScreen) Phone.screen();

        // Waiting for the cursor to blink once shows the entry screen is running before any keys
        // are sent.
        final boolean cursor = entry.cursorVisible;
        Phone.waitFor(() -> entry.cursorVisible != cursor);

        // Multi-tap: 50 twice gives 'b', 35 switches case, 51 gives 'D' and 53 gives 'J'.
        type(new int[] {50, 50, 35, 51, 53});
        assertEquals("bDJ", entry.text);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("bD", entry.text);

        // A non-empty name is saved, and the game instance is released on the way back to the
        // start menu.
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.menu() instanceof StartScreen);
        assertNull(GameScreen.instance);

        Phone.home();
        Phone.select(1);
        Phone.select(0);
        assertTrue(Phone.screen() instanceof MainMenu);
        final HighScoreStore table = new HighScoreStore("THScore1");
        assertArrayEquals(new String[] {"bD"}, table.getNames());
        assertArrayEquals(new long[] {100}, table.getValues());
    }

    // Job 2: the same, after that world's table was viewed first
    @Test
    public void scoreIsSavedAfterTheTableWasViewed() throws Exception
    {
        clearTable("THScore2");
        // World 2's table is opened and left before any game is played, so saving must work after
        // the store was already read.
        Phone.home();
        Phone.select(1);
        Phone.select(1);
        assertTrue(Phone.screen() instanceof MainMenu);
        Phone.press(Phone.LEFT_SOFT);

        gameOver(2);
        // One tap of key 50 gives "a".
        Phone.press(50);
        Phone.press(Phone.LEFT_SOFT);

        final HighScoreStore table = new HighScoreStore("THScore2");
        assertArrayEquals(new String[] {"a"}, table.getNames());
        assertArrayEquals(new long[] {100}, table.getValues());
    }

    // Job 3: OK with an empty name saves nothing and stays
    @Test
    public void emptyNameIsNotSaved() throws Exception
    {
        clearTable("THScore1");
        gameOver(1);
        final GameCanvas entry = Phone.screen();
        assertTrue(entry instanceof NameInputScreen);

        Phone.press(Phone.LEFT_SOFT);
        assertSame(entry, Phone.screen());
        assertEquals(0, new HighScoreStore("THScore1").getNames().length);
    }

    // Job 4: a score too low for a full table goes straight back to the menus
    @Test
    public void lowScoreForAFullTableSkipsNameEntry() throws Exception
    {
        clearTable("THScore1");
        final HighScoreStore table = new HighScoreStore("THScore1");
        // With five entries from 1000 to 1004, the game's 100 cannot enter the table.
        for (int i = 0; i < 5; i++) table.add(1000 + i, "best");

        gameOver(1);
        assertTrue(Phone.menu() instanceof StartScreen);
        assertArrayEquals(new long[] {1004, 1003, 1002, 1001, 1000}, new HighScoreStore("THScore1").getValues());
    }

    // The table's rules: no zero score, five kept, best first, a better score replaces the lowest
    @Test
    public void tableKeepsTheFiveBestFirst() throws Exception
    {
        clearTable("THScoreRules");
        final HighScoreStore table = new HighScoreStore("THScoreRules");
        // prune tells whether a score qualifies for the table.
        assertFalse(table.prune(0));

        final long[] scores = {300, 100, 500, 200, 400};
        for (int i = 0; i < scores.length; i++)
        {
            assertTrue(table.prune(scores[i]));
            table.add(scores[i], "p" + i);
        }
        assertArrayEquals(new long[] {500, 400, 300, 200, 100}, table.getValues());
        // Each name stays with its score, so 500 keeps "p2".
        assertArrayEquals(new String[] {"p2", "p4", "p0", "p3", "p1"}, table.getNames());

        // Once the table is full, 100 ties the lowest and is refused, while 600 pushes the lowest
        // out.
        assertFalse(table.prune(100));
        assertTrue(table.prune(600));
        table.add(600, "top");
        assertArrayEquals(new long[] {600, 500, 400, 300, 200}, table.getValues());
    }

    // Leaving the last level of a world also ends the game into name entry
    @Test
    public void leavingTheLastLevelEndsTheGame() throws Exception
    {
        clearTable("THScore2");
        // Recording 2 for this world lets play start at its second level, which getLevel reports
        // as 2.
        TreasureHunter.store.writeNumber("maxlev2", 2);
        Phone.play(2, 1);
        assertEquals(2, GameScreen.getLevel());
        Phone.clearMonsters();

        // Collecting a bonus removes it from the vector, so index 0 is always the next one.
        while (GameScreen.getBonusItems().size() > 0)
        {
            final BonusItem bonus = (BonusItem) GameScreen.getBonusItems().elementAt(0);
            Phone.putPlayer(bonus.getTileX(), bonus.getTileY());
            Phone.waitFor(() -> !GameScreen.getBonusItems().contains(bonus));
        }
        // The game ends only after the player steps onto tile (15,0), so that tile is checked
        // first.
        assertEquals(8, GameScreen.getMap().getTile(15, 0));
        Phone.putPlayer(15, 0);

        Phone.waitFor(() -> Phone.screen() instanceof NameInputScreen);
        assertNull(GameScreen.instance);
        assertEquals(600, GameScreen.score);
    }
}
