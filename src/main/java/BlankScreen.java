/**
 * Menu with a single "blank" layout frame and nothing to select. Key -81 goes back to the owner's
 * backScreen, and -64 exits the game.
 */
public final class BlankScreen extends Menu
{
    public BlankScreen() {
        super(null);
        frames = new KeyValueList[1];
        frames[0] = TreasureHunter.registry.getItem("blank");
    }

    public final void onSelect(int idx)
    {
    }

    public final void onKey(int keyCode)
    {
        switch (keyCode)
        {
            case -81:
            {
                MainCanvas.getInstance().setScreen(owner.parent);

                break;
            }

            case -64: TreasureHunter.exitGame(); break;
        }
    }
}
