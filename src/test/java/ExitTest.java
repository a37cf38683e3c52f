/*
 * Checks the Exit item of the main menu. The right soft key on its dialog returns to the main menu
 * with the MIDlet still running, and the left soft key ends the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    // Job 12: Exit asks; no goes back to the menu, yes ends the MIDlet
    @Test
    public void exitAsksAndEndsTheMidletOnYes() throws Exception
    {
        Phone.start(false);
        assertFalse(TreasureHunter.soundOn);

        Phone.select(5);
        assertTrue(Phone.screen() instanceof DialogScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(Phone.mainMenu, Phone.screen());
        assertNotNull(MIDletBridge.getMIDletContext(TreasureHunter.midlet));

        Phone.select(5);
        Phone.press(Phone.LEFT_SOFT);
        // Polls, for up to 15 seconds, until MicroEmulator no longer holds a context for the
        // MIDlet.
        Phone.waitFor(() -> MIDletBridge.getMIDletContext(TreasureHunter.midlet) == null);
    }
}
