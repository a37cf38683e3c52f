/**
 * Panel that owns one Menu. The constructor points the menu's owner back to this panel, and
 * moveCursor forwards input to Menu.handleKey.
 */
public abstract class ScreenView extends AbstractPanel
{
    public ScreenView(GameCanvas owner, Menu screen)
    {
        super(owner);
        
        this.screen = screen;
        this.screen.owner = this;
    }

    public void moveCursor(int dpad, int action)
    {
        this.screen.handleKey(dpad, action);
    }

    public Menu screen;
}
