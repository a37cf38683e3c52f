import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    // Job 1: start-up picture, the sound question, yes turns sound on, then the main menu
    @Test
    public void startAsksForSoundThenShowsTheMainMenu() throws Exception
    {
        Phone.start(true);

        assertTrue(TreasureHunter.soundOn);
        assertNull(Phone.mainMenu.parent);
        assertTrue(Phone.mainMenu.menu instanceof MainMenuScreen);
        assertEquals("Play", Phone.mainMenu.menu.getFrameText(0, "en"));
        assertEquals(6, Phone.mainMenu.menu.frameCount());
        // the start-up picture that the splash showed, and the loading one
        assertNotNull(ImageLoader.splashImage);
        assertNotNull(ImageLoader.loadingImage);
        // a font whose file is missing is made empty
        assertEquals(0, new BitmapFont(null).getHeight());

        // a pause (a call) stops the music but keeps it loaded for the return
        TreasureHunter.midlet.pauseApp();
        assertNotNull(Phone.get(MusicPlayer.class, TreasureHunter.music, "player"));
    }
}
