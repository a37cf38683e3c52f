/*
 * Drives the menus through the headless phone: wrap-around navigation and back keys, the Help and
 * About pages, the language switch, the sound option and the secret digit code. All tests share
 * one started MIDlet and its static state. Each test first returns to the main menu with
 * Phone.home, and a choice such as the language carries over. Items are chosen with Phone.select,
 * which steps the highlight down and presses the right soft key.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start(false);
    }

    // Job 2: up and down wrap around, fire and the right soft key select, the left soft key goes back
    @Test
    public void navigationWrapsSelectsAndGoesBack() throws Exception
    {
        Phone.home();
        final Menu menu = Phone.menu();
        // Starting at 0 makes the wrap check certain: up from item 0 lands on the last item, 5.
        menu.index = 0;

        Phone.press(Phone.UP);
        assertEquals(5, menu.index);
        Phone.press(Phone.DOWN);
        assertEquals(0, menu.index);
        // Leaves the highlight on item 1, which fire opens as the scores menu.
        Phone.press(Phone.DOWN);

        Phone.press(Phone.FIRE);
        assertTrue(Phone.menu() instanceof ScoresMenu);
        Phone.press(Phone.LEFT_SOFT);
        assertSame(Phone.mainMenu, Phone.screen());

        // Play, then world 1, reaches the New game / Continue menu, and each back key climbs one
        // level.
        Phone.select(0);
        assertTrue(Phone.menu() instanceof WorldSelectScreen);
        Phone.select(0);
        assertTrue(Phone.menu() instanceof StartScreen);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.menu() instanceof WorldSelectScreen);
        Phone.press(Phone.LEFT_SOFT);
        assertSame(Phone.mainMenu, Phone.screen());
    }

    // Job 3: Help scrolls its text (and bar) down and back, About opens, back returns
    @Test
    public void helpAndAboutAreScrollingPages() throws Exception
    {
        Phone.home();
        Phone.select(2);
        assertTrue(Phone.screen() instanceof MainMenu);

        // Picture of the Help page before scrolling: one step down must change it, and one step up
        // must restore it pixel for pixel.
        final int[] top = Phone.pixels(Phone.render());
        Phone.press(Phone.DOWN);
        assertFalse(Arrays.equals(top, Phone.pixels(Phone.render())));
        Phone.press(Phone.UP);
        assertArrayEquals(top, Phone.pixels(Phone.render()));

        Phone.press(Phone.LEFT_SOFT);
        assertSame(Phone.mainMenu, Phone.screen());

        Phone.select(4);
        assertTrue(Phone.screen() instanceof MainMenu);
        Phone.press(Phone.LEFT_SOFT);
        assertSame(Phone.mainMenu, Phone.screen());
    }

    // Job 4: Options, Language switches the menus and texts between Russian and English
    @Test
    public void languageSwitchesMenusAndTexts() throws Exception
    {
        Phone.home();
        Phone.select(3);
        final GameCanvas options = Phone.screen();

        // Option 0 lists languages, and its first entry reads Русский even in English; choosing it
        // returns to Options.
        Phone.select(0);
        assertEquals("Русский", Phone.menu().getFrameText(0, "en"));
        Phone.select(0);
        assertSame(options, Phone.screen());
        assertEquals("ru", Languages.codes[TreasureHunter.getLanguage()]);
        assertEquals("Язык", Phone.menu().getFrameText(0, Languages.codes[TreasureHunter.getLanguage()]));
        assertEquals("Назад", TreasureHunter.registry.getText("back", Languages.codes[TreasureHunter.getLanguage()]));

        // Reopens the list and picks item 1, English, so the other tests read English texts.
        Phone.select(0);
        Phone.select(1);
        assertEquals("en", Languages.codes[TreasureHunter.getLanguage()]);
        assertEquals("Play", Phone.mainMenu.menu.getFrameText(0, Languages.codes[TreasureHunter.getLanguage()]));
    }

    // Job 5: Options, Sound on and off
    @Test
    public void soundTurnsOnAndOff() throws Exception
    {
        Phone.home();
        Phone.select(3);
        // In the sound menu, item 0 turns sound on and item 1 turns it off.
        Phone.select(1);
        Phone.select(0);
        assertTrue(TreasureHunter.soundOn);

        Phone.select(1);
        Phone.select(1);
        assertFalse(TreasureHunter.soundOn);
    }

    // Job 7: the digits 623329 show the "Made by" box at the top of the screen (on a help page,
    // which is painted whole)
    @Test
    public void secretCodeShowsTheMadeByBox() throws Exception
    {
        Phone.home();
        Phone.select(2);
        // Index 64 of the row-major pixel buffer is not white on the Help page before the code.
        assertNotEquals(0xFFFFFF, Phone.pixels(Phone.render())[64] & 0xFFFFFF);

        // MIDP number keys use the digits' character codes: 54 is 6, 50 is 2, 51 is 3, 57 is 9.
        final int[] code = {54, 50, 51, 51, 50, 57};
        for (int i = 0; i < code.length; i++) Phone.press(code[i]);

        assertEquals("623329", MainCanvas.getCode());
        assertEquals(0xFFFFFF, Phone.pixels(Phone.render())[64] & 0xFFFFFF);

        // Pressing 0 (code 48) after the code hides the box again.
        Phone.press(48);
        assertNotEquals(0xFFFFFF, Phone.pixels(Phone.render())[64] & 0xFFFFFF);
    }
}
