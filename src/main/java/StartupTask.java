import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Font;

/**
 * Start-up work, run behind the start-up picture: loads the menu archive, its texts, fonts and
 * music, builds the main menu and asks whether to play with sound.
 */
public final class StartupTask implements Runnable
{
    private final TimedSprite bar;

    public StartupTask(TimedSprite bar)
    {
        this.bar = bar;
    }

    public final void run()
    {
        TreasureHunter.resources.loadFromResource("/menu.bin", 0, 83);
        bar.advance(1);

        TreasureHunter.registry.registerAll(KeyValueList.loadAll(TreasureHunter.dataStore, "texts", Languages.codes));

        // Один шрифт в двух цветах: обычный пункт и выбранный

        final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        TreasureHunter.menuFont = new FontMeasure(font, 0x00000000);
        TreasureHunter.textFont = new FontMeasure(font, 0x00A00000);
        TreasureHunter.titleFont = new BitmapFont(new ByteArrayInputStream((byte[]) TreasureHunter.resources.get("title.fnt")));
        bar.advance(1);

        TreasureHunter.music.load();
        TreasureHunter.assets.ensureMenuLoaded();
        bar.advance(1);

        final MenuScreen mainMenu = new MenuScreen(null, new MainMenuScreen(TreasureHunter.dataStore));
        bar.advance(1);

        MainCanvas.getInstance().setScreen(new DialogScreen(mainMenu, new SoundQuestionMenu(),
                                            TreasureHunter.registry.getItem("sound")));
    }
}
