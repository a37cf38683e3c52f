/*
 * Timed bar that forces a repaint on every advance and draws an outline filled in proportion to
 * elapsed over total time.
 */
import javax.microedition.lcdui.Graphics;

public final class ProgressBar extends TimedSprite {
    private int barWidth;
    private int barHeight;
    private int barColor;

    public ProgressBar(long duration, int barWidth, int barHeight, int barColor) {
        super(duration);
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.barColor = barColor;
    }

    public final void advance(long elapsed) {
        super.advance(elapsed);
        MainCanvas.getInstance().repaint();
        // serviceRepaints makes the pending paint finish before advance returns.
        MainCanvas.getInstance().serviceRepaints();
    }

    public final void draw(Graphics graphics, int x, int y, int anchor) {
        int offsetX = 0;
        int offsetY = 0;
        // Graphics anchor bits: RIGHT (8) moves the bar left by its width, HCENTER (1) by half;
        // BOTTOM (32) and VCENTER (2) do the same vertically.
        if ((anchor & 8) == 8) {
            offsetX = -this.barWidth;
        } else if ((anchor & 1) == 1) {
            offsetX = -this.barWidth / 2;
        }

        if ((anchor & 32) == 32) {
            offsetY = -this.barHeight;
        } else if ((anchor & 2) == 2) {
            offsetY = -this.barHeight / 2;
        }

        graphics.setColor(this.barColor);
        graphics.drawRect(x + offsetX, y + offsetY, this.barWidth - 1, this.barHeight - 1);
        // Width 100 with 250 of 1000 elapsed fills 25 pixels; the outline uses width-1 because
        // drawRect covers one extra pixel.
        graphics.fillRect(x + offsetX, y + offsetY, (int) (this.barWidth * this.elapsed / this.total), this.barHeight);
    }

    public final int getWidth() {
        return this.barWidth;
    }

    public final int getHeight() {
        return this.barHeight;
    }
}
