/**
 * Base class for list menus. frames holds one KeyValueList per entry, either loaded for every code
 * in Languages or passed in. index marks the highlighted entry. handleKey moves index with
 * wrap-around, sends actions -81 and -64 to onKey, and calls onSelect on selection. owner must be
 * set before any key reaches onKey.
 */
public abstract class Menu
{
    public Menu(DataStore storage, String name)
    {
        try
        {
            // A failed load is swallowed and leaves frames null. frameCount then reports 0 and
            // getFrameText returns null, but the navigation cases in handleKey read frames.length
            // directly.
            frames = KeyValueList.loadAll(storage,name,Languages.codes);
        }
        catch (Exception e) {}
    }

    public Menu(KeyValueList[] frames)
    {
        this.frames = frames;
    }

    public abstract void onSelect(int index);

    public final int frameCount()
    {
        if (frames != null) return frames.length;

        return 0;
    }

    public final String getFrameText(int frameIndex, String key)
    {
        if (frames != null &&
            frameIndex >= 0 &&
            frameIndex < frames.length)
        {
            return frames[frameIndex].get(key);
        }

        return null;
    }

    public final void handleKey(int keyIndex, int action)
    {
        switch (action)
        {
            // Софт-клавиши

            case -81:
            case -64:
            {
                onKey(action);

                break;
            }

            // Предыдущий пункт по кругу

            case 1:
            case 2:
            {
                // With three frames, moving back from index 0 goes to 2, and moving forward from 2
                // goes to 0.
                if (index > 0) index--;
                else index = frames.length - 1;

                break;
            }

            // Следующий пункт по кругу

            case 5:
            case 6:
            {
                if (index < frames.length - 1) index++;
                else index = 0;

                break;
            }
            
            // Выбор пункта

            case 8: onSelect(index); break;
        }
    }

    /**
     * Subclasses may replace this. The default selects the current entry on -81, and on -64 goes
     * back to owner.parent only when one is set.
     */
    public void onKey(int keyCode)
    {
        switch (keyCode)
        {
            case -81: onSelect(index); break;
            case -64:
            {
                if (this.owner.parent != null)
                {
                    MainCanvas.getInstance().setScreen(this.owner.parent);
                }

                break;
            }
        }
    }

    public GameCanvas owner;
    public KeyValueList[] frames;
    /**
     * Starts at 0, and handleKey keeps it within 0 to frames.length - 1.
     */
    public int index;
}
