import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless mode (each test class runs in a JVM
 * of its own) and drives it through MainCanvas's key methods, as the phone does.
 */
final class Phone
{
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int UP = 50, LEFT = 52, FIRE = 53, RIGHT = 54, DIG_LEFT = 55, DOWN = 56, DIG_RIGHT = 57;

    static MenuScreen mainMenu;

    // Starts the MIDlet and answers the sound question
    static void start(boolean sound) throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "TreasureHunter"});
        waitFor(() -> screen() instanceof DialogScreen);
        press(sound ? LEFT_SOFT : RIGHT_SOFT);
        mainMenu = (MenuScreen) screen();
    }

    static MainCanvas canvas()
    {
        return MainCanvas.getInstance();
    }

    static GameCanvas screen()
    {
        return (GameCanvas) get(MainCanvas.class, canvas(), "screen");
    }

    // Reads a private field that a test checks and no caller exposes
    static Object get(Class type, Object target, String name)
    {
        try
        {
            final Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    static int lives()
    {
        return ((Integer) get(GameScreen.class, null, "lives")).intValue();
    }

    static int traps()
    {
        return ((Integer) get(GameScreen.class, null, "traps")).intValue();
    }

    // Runs key handling on the emulator's event thread, where the phone delivers keys
    static void onEventThread(Runnable keys) throws Exception
    {
        final boolean[] done = new boolean[1];
        Display.getDisplay(TreasureHunter.midlet).callSerially(() -> { keys.run(); done[0] = true; });
        waitFor(() -> done[0]);
    }

    static void press(int key) throws Exception
    {
        onEventThread(() -> { canvas().keyPressed(key); canvas().keyReleased(key); });
    }

    static void waitFor(BooleanSupplier condition) throws Exception
    {
        final long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean())
        {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    // Holds a key until the condition holds, then releases it
    static void hold(int key, BooleanSupplier until) throws Exception
    {
        onEventThread(() -> canvas().keyPressed(key));
        waitFor(until);
        onEventThread(() -> canvas().keyReleased(key));
    }

    static Image render()
    {
        final Image image = Image.createImage(MainCanvas.width, MainCanvas.height);
        canvas().paint(image.getGraphics());
        return image;
    }

    static int[] pixels(Image image)
    {
        final int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    static Menu menu()
    {
        return ((ScreenView) screen()).menu;
    }

    // Moves the highlight of the shown menu to the item and selects it with the right soft key
    static void select(int item) throws Exception
    {
        final Menu menu = menu();
        while (menu.index != item) press(DOWN);
        press(RIGHT_SOFT);
    }

    // To the main menu: from a game through its menu key, which brings back the menu archive
    static void home() throws Exception
    {
        if (screen() instanceof GameScreen) press(RIGHT_SOFT);
        canvas().setScreen(mainMenu);
    }

    // Play, the world, then New game (0) or Continue (1); returns when the level is shown
    static void play(int world, int item) throws Exception
    {
        home();
        select(0);
        select(world - 1);
        select(item);
        waitFor(() -> GameScreen.instance != null && screen() == GameScreen.instance && GameScreen.player != null);
    }

    static void clearMonsters()
    {
        GameScreen.getSprites().removeAllElements();
    }

    static void putPlayer(int col, int row)
    {
        GameScreen.player.posY = row * 12;
        GameScreen.player.posX = col * 12;
    }

    static String loadingText()
    {
        return (String) get(SplashScreen.class, GameScreen.transition, "title");
    }
}
