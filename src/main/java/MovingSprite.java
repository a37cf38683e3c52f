/*
 * A sized view rectangle that follows a target sprite, keeping it within the middle third of its
 * width and height, tracks a wrapping horizontal scroll offset, and can play a short vertical
 * shake with device vibration driven by its timer updates.
 */
import javax.microedition.lcdui.Display;

public abstract class MovingSprite extends VelocitySprite {
    /**
     * 1 while a shake is running, 0 otherwise.
     */
    private byte state = 0;
    private int startY;
    /**
     * Counts timer steps through the shake, from 0 to 6.
     */
    private byte phase = 0;
    public int width;
    public int height;
    public int scrollOffset;

    public MovingSprite(int period, int x, int y, int width, int height) {
        super(period);
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
    }

    public final void startShake(Display display) {
        if (this.state != 1) {
            this.phase = 0;
            this.startY = this.posY;
            this.state = 1;
            this.offsetY = -6;
            display.vibrate(500);
        }
    }

    // Keeps the target inside the middle third of the view
    public final void followTarget(VelocitySprite target) {
        int dx = target.posX - this.posX;
        int dy = target.posY - this.posY;
        int newX = this.posX;
        int newY = this.posY;
        // With width 240 the bounds are 80 and 160: a target 50 pixels in moves the view left by
        // 30, one 200 pixels in moves it right by 40.
        if (dx <= this.width / 3) {
            newX = target.posX - this.width / 3;
        } else if (dx >= 2 * this.width / 3) {
            newX = target.posX - 2 * this.width / 3;
        }

        if (dy <= this.height / 3) {
            newY = target.posY - this.height / 3;
        } else if (dy >= 2 * this.height / 3) {
            newY = target.posY - 2 * this.height / 3;
        }

        // Taken before moveTo changes posX; the offset grows only if moveTo landed exactly on
        // newX, and wraps to stay strictly between minus and plus the canvas width.
        int shift = (newX - this.posX) / 3;
        this.moveTo(newX, newY);
        if (newX == this.posX) {
            this.scrollOffset += shift;
            if (this.scrollOffset >= MainCanvas.width) {
                this.scrollOffset -= MainCanvas.width;
            }

            if (this.scrollOffset <= -MainCanvas.width) {
                this.scrollOffset += MainCanvas.width;
            }
        }
    }

    public boolean update(long elapsed) {
        boolean result;
        // While shaking, the vertical offset follows the shake phase
        if ((result = super.update(elapsed)) && this.state == 1) {
            // Even phases return to the start height, phases 1 and 3 lift by 4 and 2; the sixth
            // tick ends the shake and restores posY.
            if (this.phase % 2 == 0) {
                this.offsetY = this.startY - this.posY;
            } else if (this.phase == 1) {
                this.offsetY = -4;
            } else if (this.phase == 3) {
                this.offsetY = -2;
            }

            ++this.phase;
            if (this.phase > 5) {
                this.posY = this.startY;
                this.offsetY = 0;
                this.state = 0;
            }

            return true;
        }

        return result;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
