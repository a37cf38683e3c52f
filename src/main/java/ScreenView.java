/**
 * Panel that owns one Menu. The constructor points the menu's owner back to this panel, and
 * moveCursor forwards input to Menu.handleKey.
 */
public abstract class ScreenView extends AbstractPanel
{
    public ScreenView(GameCanvas owner, Menu menu)
    {
        super(owner);
        
        this.menu = menu;
        this.menu.owner = this;
    }

    public void moveCursor(int dpad, int action)
    {
        this.menu.handleKey(dpad, action);
    }

    public Menu menu;
}
