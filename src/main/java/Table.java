/*
 * Draws a scroll indicator. It draws an outline of the given size, fills it entirely when the
 * content fits, and otherwise fills a thumb whose offset and length are scrollPos and viewSize
 * scaled by height over contentSize. Right/centre and bottom/centre anchor flags become offsets
 * from the given point.
 */
import javax.microedition.lcdui.Graphics;

public final class Table extends ScrollableWidget
{
    public Table(int contentSize, int viewSize, int width, int height, int color)
    {
        super(contentSize, viewSize);
        
        this.width = width;
        this.height = height;
        
        this.color = color;
    }
    
    public final void draw(Graphics g, int x, int y, int anchor)
    {
        int offsetX = 0;
        int offsetY = 0;
        
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) offsetX = -width;
        else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) offsetX = -width/2;
        
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) offsetY = -height;
        else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) offsetY = -height/2;

        g.setColor(color);

        g.drawRect(x + offsetX, y + offsetY, width - 1, height - 1);

        if (contentSize > viewSize)
        {
            // Example: height 100, contentSize 400, viewSize 100 and scrollPos 150 give a thumb 37
            // pixels down and 25 pixels tall, because integer division drops the remainder.
            g.fillRect(x + offsetX, y + offsetY + scrollPos*this.height / contentSize, width, viewSize * this.height / contentSize);
        }
        else
        {
            g.fillRect(x + offsetX, y + offsetY, width - 1, height - 1);
        }
    }
    
    public final int getWidth()
    {
        return width;
    }
    
    public final int getHeight()
    {
        return height;
    }
    
    private int width, height, color;
}
