/*
 * Base for time-driven sprites. advance adds positive time to elapsed, capped at total, and
 * subclasses supply drawing and sizing.
 */
import javax.microedition.lcdui.Graphics;

public abstract class TimedSprite implements Renderable
{
    public long total;
    public long elapsed;

    public TimedSprite(long duration)
    {
        this.total = duration;
    }

    public void advance(long elapsed)
    {
        // Zero or negative steps are ignored. Example: total 1000, elapsed 900, advance(300) gives
        // 1000.
        if(elapsed > 0) this.elapsed = Math.min(this.elapsed + elapsed, total);
    }

    public abstract void draw(Graphics g, int x, int y, int anchor);
    public abstract int getWidth();
    public abstract int getHeight();
}
