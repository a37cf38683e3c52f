/*
 * Holds a cycle of Renderable frames and passes drawing and sizing to the frame at index. next and
 * previous step that index with wraparound.
 */
import javax.microedition.lcdui.Graphics;

public final class FrameSequence implements Renderable
{
    private Renderable[] frames;
    /**
     * The index is public and unchecked; it must stay within 0..size()-1 for draw and the size
     * getters.
     */
    public int index;

    public FrameSequence(Renderable[] frames)
    {
        this.frames = frames;
    }

    /**
     * The copy shares the frames array but starts at index 0, so it steps on its own.
     */
    public FrameSequence(FrameSequence source)
    {
        this(source.frames);
    }

    public final void draw(Graphics g, int x, int y, int anchor)
    {
        frames[index].draw(g, x, y, anchor);
    }

    public final int getWidth()
    {
        return frames[index].getWidth();
    }

    public final int getHeight()
    {
        return frames[index].getHeight();
    }

    public final void next()
    {
        index ++;
        // Example: with 3 frames, next from index 2 wraps to 0.
        if(index >= frames.length) index = 0;
    }

    public final void previous()
    {
        index --;
        if(index < 0) index = frames.length - 1;
    }

    public final int size()
    {
        return frames.length;
    }
}
