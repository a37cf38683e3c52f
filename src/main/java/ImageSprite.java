/*
 * Wraps one image decoded from encoded bytes and draws it at the caller's anchor.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite implements Renderable
{
    private Image image = null;

    public ImageSprite(byte[] data)
    throws NullPointerException, IllegalArgumentException
    {
        // A null array throws NullPointerException on data.length; bytes that cannot be decoded
        // make createImage throw IllegalArgumentException.
        image = Image.createImage(data, 0, data.length);
    }

    public final void draw(Graphics g, int x, int y, int anchor)
    {
        g.drawImage(image, x, y, anchor);
    }

    public final int getWidth()
    {
        return image.getWidth();
    }

    public final int getHeight()
    {
        return image.getHeight();
    }
}
