import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A single line mixing text and widgets: the constructor splits the source into segments where
 * even indexes hold text and odd indexes hold widget names, then sums the width and takes the
 * tallest height; draw walks the same segments, moving x along after each piece. Widget names with
 * no entry in the widget map are skipped and add no width.
 */
public final class RichText implements Renderable {
    public WidgetMap widgets;
    public TextMeasure measure;
    public String[] segments;
    public int width;
    public int height;

    // Text outside angle brackets is drawn as text, names inside them as widgets
    public RichText(String text, WidgetMap widgets, TextMeasure measure) {
        this.widgets = widgets;
        this.measure = measure;
        Vector parts = new Vector();
        boolean afterTag = true;
        StringBuffer current = new StringBuffer();

        for (int index = 0; index < text.length(); ++index) {
            if (text.charAt(index) == '<') {
                // An empty text segment keeps a tag at an odd index when it starts the string or
                // follows another tag: "<x><y>" gives "", x, "", y.
                if (afterTag) {
                    parts.addElement("");
                }

                if (current.length() != 0) {
                    parts.addElement(current.toString());
                }

                current = new StringBuffer();
            } else if (text.charAt(index) == '>') {
                afterTag = true;
                parts.addElement(current.toString());
                current = new StringBuffer();
            } else {
                afterTag = false;
                current.append(text.charAt(index));
            }
        }

        // Trailing text; an unclosed tag also lands here, so "ab<x" still treats x as a widget
        // name.
        if (current.length() != 0) {
            parts.addElement(current.toString());
        }

        this.segments = new String[parts.size()];
        parts.copyInto(this.segments);
        // Height starts at the font height and only grows to fit taller widgets.
        this.height = measure.getHeight();

        for (int index = 0; index < this.segments.length; ++index) {
            if (index % 2 == 0) {
                this.width += measure.stringWidth(this.segments[index]);
            } else {
                Renderable widget;
                if ((widget = widgets.getWidget(this.segments[index])) != null) {
                    this.width += widget.getWidth();
                    this.height = Math.max(this.height, widget.getHeight());
                }
            }
        }
    }

    public final void draw(Graphics graphics, int x, int y, int anchor) {
        for (int index = 0; index < this.segments.length; ++index) {
            if (index % 2 == 0) {
                this.measure.drawString(graphics, this.segments[index], x, y, anchor);
                x += this.measure.stringWidth(this.segments[index]);
            } else {
                Renderable widget;
                if ((widget = this.widgets.getWidget(this.segments[index])) != null) {
                    widget.draw(graphics, x, y, anchor);
                    x += widget.getWidth();
                }
            }
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
