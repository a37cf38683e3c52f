/*
 * Vertical stack of Renderable parts shown through a fixed-size window. The constructor sums the
 * part heights into totalHeight. draw clips to the window and paints only the parts that overlap
 * the scrolled range. scrollBy moves that range within 0 to totalHeight - viewHeight. When
 * everything fits, scroll stays at a negative offset that centres the stack, and scrollBy leaves
 * it there.
 */
import javax.microedition.lcdui.Graphics;

public final class RecordData implements Renderable
{
    public RecordData(Renderable[] parts, int width, int height)
    {
        this.parts = parts;
        
        this.viewWidth = width;
        this.viewHeight = height;
        
        // Суммарная высота содержимого
        
        for (int i = 0; i < parts.length; i++)
        {
            totalHeight += parts[i].getHeight();
        }
        
        // Example: viewHeight 100 with parts totalling 60 gives scroll -20, so the first part is
        // drawn 20 pixels down.
        if (totalHeight <= viewHeight)
        {
            // Содержимое помещается - центрируем
            
            scroll = -(viewHeight - totalHeight)/2;
        }
    }
    
    public final int getWidth()
    {
        return viewWidth;
    }
    
    public final int getHeight()
    {
        return viewHeight;
    }
    
    public final void draw(Graphics g, int x, int y, int anchor)
    {
        int offsetX = 0;
        int offsetY = 0;
        
        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) offsetX = -viewWidth;
        else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) offsetX = -viewWidth/2;
        
        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) offsetY = -viewHeight;
        else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) offsetY = -viewHeight/2;
        
        // Сохраняем текущую область отсечения
        
        int previousX = g.getClipX();
        int previousY = g.getClipY();
        int previousWidth = g.getClipWidth();
        int previousHeight = g.getClipHeight();
        
        // The caller's clip is saved first because setClip replaces the clip rather than
        // intersecting it. Restoring it at the end keeps later drawing unaffected.
        g.setClip(x + offsetX, y + offsetY, viewWidth, viewHeight);
        
        int height = 0;
        
        for (int i = 0; i < parts.length; i++)
        {
            // A part is drawn when its span overlaps the range from scroll to scroll + viewHeight.
            // With scroll 30 and viewHeight 50, a part covering 0 to 40 is drawn at offset -30,
            // and one starting at 90 is skipped.
            if ((height + parts[i].getHeight()) > scroll &&
                height < scroll + viewHeight)
            {
                parts[i].draw(g, x + offsetX, y + offsetY + (height - scroll), Graphics.TOP | Graphics.LEFT);
            }
            
            height += parts[i].getHeight();
        }
        
        g.setClip(previousX, previousY, previousWidth, previousHeight);
    }
    
    // Если всё помещается, прокрутка не нужна
    
    public final void scrollBy(int distance)
    {
        if (totalHeight > viewHeight)
        {
            // Example: totalHeight 300, viewHeight 100, scroll 180 and distance 50 give 230, which
            // is clamped to 200.
            scroll = MathUtils.clamp(scroll + distance, 0, totalHeight - viewHeight);
        }
    }
    
    private Renderable[] parts;
    
    // Суммарная высота частей
    
    public int totalHeight;

    private int viewWidth, viewHeight;

    /**
     * Content offset at the window's top edge. It is negative only in the centred case set by the
     * constructor.
     */
    private int scroll;
}
