/**
 * Start menu that turns a selection into a loading sequence. onSelect builds a progress bar, stops
 * the music and shows a SplashScreen that receives this Runnable. run then loads the current
 * mode's resource file and hands the bar to the asset loader. For item 0 it starts a new game; for
 * item 1 it resumes one. run ends by setting index to 1, so the menu next opens on the second
 * item.
 */
public final class StartScreen extends Menu implements Runnable
{
    public StartScreen(DataStore storage)
    {
        super(storage,"start");
    }

    // Показываем экран загрузки с индикатором прогресса

    public final void onSelect(int index)
    {
        // Kept in a field because run passes the same bar to assets.loadResources and
        // startWithEffect, so onSelect must run before run. The parameter hides the menu's index
        // field and is unused here.
        bar = new ProgressBar(9778L,MainCanvas.width - 4,5,
                               0);

        TreasureHunter.music.stop();

        GameScreen.transition = new SplashScreen(null,this,
                                      ImageLoader.loadingImage,0x00FFFFFF,bar);

        MainCanvas.getInstance().setScreen(GameScreen.transition);
    }

    // Загрузка ресурсов и запуск игры

    public final void run()
    {
        // Assets are released only when there is no game screen yet, or when the screen was built
        // for another mode. A resume in the same mode keeps them loaded.
        if (GameScreen.instance == null ||
            GameScreen.instance.currentMode != GameScreen.gameMode)
        {
            // Режим сменился - освобождаем ресурсы

            TreasureHunter.assets.unload();
        }

        // The file name comes from the mode number, for example mode 2 loads /gam2.bin.
        TreasureHunter.resources.loadFromResource("/gam" + String.valueOf(GameScreen.gameMode) + ".bin",
                                                  0,83);

        TreasureHunter.assets.loadResources(bar);

        // Запуск в зависимости от выбранного пункта

        switch (index)
        {
            // Новая игра с первого уровня

            case 0:
            {
                if (GameScreen.instance == null)
                {
                    GameScreen.instance = new GameScreen(this.owner,1);
                }
                else
                {
                    GameScreen.instance.resetLevel();
                }

                GameScreen.instance.startWithEffect(bar);
            }

            break;

            // Продолжение: экран игры пересоздаётся только при смене режима

            case 1:
            {
                // In the same mode, the existing screen is shown again as it is, without
                // startWithEffect, so the running level is kept.
                if (GameScreen.instance != null &&
                    GameScreen.instance.currentMode == GameScreen.gameMode)
                {
                    MainCanvas.getInstance().setScreen(GameScreen.instance);
                }
                else
                {
                    try
                    {
                        // Cleared first, so a failed read does not keep the previous mode's screen:
                        // that game then starts from level 1, the saved level's initial value.
                        GameScreen.instance = null;
                        GameScreen.instance =
                        new GameScreen(this.owner,
                                       TreasureHunter.store.readNumber("maxlev" + String.valueOf(GameScreen.gameMode)));
                    }
                    catch (Exception e)
                    {
                        GameScreen.instance = new GameScreen(this.owner,1);
                    }
                    
                    GameScreen.instance.startWithEffect(bar);
                }
            }

            break;

            default:
                break;
        }

        // Дальше по умолчанию выбрано продолжение

        index = 1;
    }

    private TimedSprite bar;
}
