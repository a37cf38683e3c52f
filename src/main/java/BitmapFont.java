/*
 * Loads a one-page bitmap font from a stream, then measures and draws strings with it. The stream
 * holds a flag, a UTF string listing the glyphs in strip order, one width byte per glyph, and then
 * the encoded strip image, which fills the rest of the stream. Glyph offsets are running sums of
 * the widths. When the flag is false, the glyph set and every measured or drawn string go through
 * DataStore.toUpperRussian first. Drawing clips to each glyph's cell and shifts the whole strip
 * left by that glyph's offset. A character that is not found falls back to the space glyph, or to
 * glyph 0 when there is no space.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont extends TextMeasure
{
    /**
     * The per-page arrays share one index; the constructor fills only page 0.
     */
    private Image[] pageImages;
    private String[] charSets;

    /**
     * charOffsets[p][i] is the x position in the strip where glyph i starts, the sum of the widths
     * of the glyphs before it.
     */
    private byte[][] charWidths;
    private short[][] charOffsets;
    private int lineHeight;

    /**
     * These are set at the end of the constructor; a null stream or an IOException returns before
     * that, leaving both at -1.
     */
    private int defaultPage = -1;
    private int defaultIndex = -1;

    /**
     * True keeps text as given; false upper-cases it with toUpperRussian before any lookup.
     */
    private boolean plain;

    public BitmapFont(InputStream data)
    {
        pageImages = new Image[1];
        charSets = new String[1];

        charWidths = new byte[1][];
        charOffsets = new short[1][];

        try
        {
            // With a null stream the arrays keep null entries and lineHeight stays 0.
            if(data == null)
                return;

            final DataInputStream input = new DataInputStream(data);

            plain = input.readBoolean();

            charSets[0] = input.readUTF();
            // The glyph set is upper-cased here because normalize converts each looked-up
            // character the same way.
            if(!plain) charSets[0] = DataStore.toUpperRussian(charSets[0]);

            final int charCount = charSets[0].length();

            charWidths[0] = new byte[charCount];
            charOffsets[0] = new short[charCount];

            byte width;
            // Example: widths 4, 6, 5 give offsets 0, 4, 10.
            short offset = 0;

            for(int c = 0; c < charCount; c ++)
            {
                width = input.readByte();

                charWidths[0][c] = width;
                charOffsets[0][c] = offset;

                offset += width;
            }

            // The image length isn't stored, so everything left in the stream is copied in
            // 3072-byte chunks until end of stream.
            final ByteArrayOutputStream output = new ByteArrayOutputStream();

            final byte[] buffer = new byte[3072];
            int read;

            while((read = data.read(buffer, 0, buffer.length)) != -1)
                output.write(buffer, 0, read);

            final byte[] rawData = output.toByteArray();

            pageImages[0] = Image.createImage(rawData, 0, rawData.length);
            // The line height is the strip image height, so each glyph cell spans the full image
            // height.
            lineHeight = pageImages[0].getHeight();
        }
        catch(IOException ioe)
        {
            return;
        }
        finally
        {
            try
            {
                if(data != null) data.close();
            } catch(IOException e)
            {
            }
        }

        if(defaultPage == -1)
        {
            defaultPage = 0;
            // The space glyph stands in for unknown characters; when there is no space, indexOf
            // gives -1 and the next check picks glyph 0.
            defaultIndex = charSets[0].indexOf(' ');
        }

        if(defaultIndex == -1) defaultIndex = 0;
    }

    public final int getHeight()
    {
        return lineHeight;
    }

    public final int stringWidth(String s)
    {
        int totalWidth = 0;
        int c;
        int width;
        int page;

        if(!plain) s = DataStore.toUpperRussian(s);

        for(int i = 0; i < s.length(); i ++)
        {
            c = charIndex(s.charAt(i));
            page = pageOf(s.charAt(i));

            // An unknown character counts with the width of the default glyph, which matches what
            // drawString draws for it.
            if(c != -1)
                width = charWidths[page][c];
            else
                width = charWidths[defaultPage][defaultIndex];

            totalWidth += width;
        }

        return totalWidth;
    }

    public final void drawString(Graphics g, String s, int x, int y, int anchor)
    {
        if(!plain) s = DataStore.toUpperRussian(s);

        // The caller's clip is saved because each glyph narrows it; it is restored once the loop
        // ends.
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipWidth = g.getClipWidth();
        final int clipHeight = g.getClipHeight();

        final int width = stringWidth(s);

        int c;
        int charWidth;
        int page;

        // Top-left is the base reference; BASELINE is treated like BOTTOM, so both move up by a
        // full line height. Example: HCENTER with width 40 at x=100 starts at 80.
        if((anchor & Graphics.BASELINE) == Graphics.BASELINE) y -= lineHeight;
        if((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) y -= lineHeight;
        if((anchor & Graphics.RIGHT) == Graphics.RIGHT) x -= width;
        if((anchor & Graphics.VCENTER) == Graphics.VCENTER) y -= lineHeight / 2;
        if((anchor & Graphics.HCENTER) == Graphics.HCENTER) x -= width / 2;

        for(int i = 0; i < s.length(); i ++)
        {
            c = charIndex(s.charAt(i));
            page = pageOf(s.charAt(i));

            if(c == -1)
            {
                c = defaultIndex;
                page = defaultPage;
            }

            // clip to the glyph and shift the page image so the glyph lands at x
            g.setClip(x, y, charWidths[page][c], lineHeight);
            // Example: for a glyph at offset 10 drawn at x=50, the strip is placed at 40, so strip
            // columns 10 and on land at 50 inside the clip.
            g.drawImage(pageImages[page], x
                        - charOffsets[page][c], y,
                        Graphics.LEFT | Graphics.TOP);

            x += charWidths[page][c];
        }

        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Returns the glyph's index within the first page that contains the normalized character, or
     * -1.
     */
    private int charIndex(char c)
    {
        if(charSets == null) return -1;

        c = normalize(c);

        // Pages are searched in order, and pageOf uses the same order, so both report the same
        // page for a character.
        for(int s = 0; s < charSets.length; s ++)
            if(charSets[s].indexOf(c) != -1) return charSets[s].indexOf(c);

        return -1;
    }

    private char normalize(char c)
    {
        char d;

        if(!plain)
        {
            // A one-character string is converted so the lookup matches the upper-cased glyph set.
            final String t = "" + c;
            final String r = DataStore.toUpperRussian(t);
            d = r.charAt(0);
        }
        else
        {
            d = c;
        }

        return d;
    }

    /**
     * Returns -1 when the character is not found; callers use the page only when charIndex found
     * the character.
     */
    private int pageOf(char c)
    {
        if(charSets == null) return -1;

        c = normalize(c);

        for(int s = 0; s < charSets.length; s ++)
            if(charSets[s].indexOf(c) != -1) return s;

        return -1;
    }
}
