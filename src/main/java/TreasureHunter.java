import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: holds what every screen shares (the resource archive and its texts, the sprites,
 * the fonts, the players, the saved level and the high-score tables) and starts the game. The
 * first startApp shows the start-up picture while StartupTask loads the menus.
 */
public final class TreasureHunter extends MIDlet
{
    public static TreasureHunter midlet = null;

    // Архив ресурсов: /menu.bin в меню, /gam<режим>.bin в игре

    public static final ResourceArchive resources = new ResourceArchive();
    public static final DataStore dataStore = new MemoryStorage(resources);
    public static final RecordStoreStorage store = new RecordStoreStorage(1);

    public static final ImageLoader assets = new ImageLoader();
    public static final SpriteRegistry registry = new SpriteRegistry();

    public static TextMeasure menuFont, textFont, titleFont;

    // Музыка меню и звуки игры

    public static final MusicPlayer music = new MusicPlayer(resources, "music.mid", "audio/midi");
    public static final MusicPlayer digSound = new MusicPlayer(resources, "dig.wav", "audio/x-wav");
    public static final MusicPlayer bonusSound = new MusicPlayer(resources, "bonus.wav", "audio/x-wav");
    public static final MusicPlayer otherSound = new MusicPlayer(resources, "other.wav", "audio/x-wav");
    public static final MusicPlayer deathSound = new MusicPlayer(resources, "death.wav", "audio/x-wav");

    public static boolean soundOn = false;

    // Таблицы рекордов миров 1 и 2, открываются в конце игры

    public static HighScoreStore worldOneScores, worldTwoScores;

    // Index into Languages.codes

    private static int language = 1;

    public static final int getLanguage()
    {
        return language;
    }

    public static final void setLanguage(int index)
    {
        language = index;
    }

    public static final void exitGame()
    {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    protected final void startApp()
    {
        if (midlet != null) return;

        midlet = this;

        try
        {
            ImageLoader.splashImage = Image.createImage("/splash.png");
            ImageLoader.loadingImage = Image.createImage("/loading.png");
        }
        catch (Exception e) {}

        Display.getDisplay(this).setCurrent(MainCanvas.getInstance());

        final ProgressBar bar = new ProgressBar(4L, MainCanvas.width - 4, 5, 0);

        MainCanvas.getInstance().setScreen(new SplashScreen(null, new StartupTask(bar),
                                            ImageLoader.splashImage, 0x00FFFFFF, bar));
    }

    protected final void pauseApp()
    {
        music.stop();
        digSound.stop();
        bonusSound.stop();
        otherSound.stop();
        deathSound.stop();
    }

    protected final void destroyApp(boolean unconditional)
    {
        releasePlayers();
    }

    private static void releasePlayers()
    {
        music.release();
        digSound.release();
        bonusSound.release();
        otherSound.release();
        deathSound.release();
    }
}
