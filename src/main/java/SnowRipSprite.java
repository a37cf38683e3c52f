/*
 * A "snowrip" image sprite placed centered over a point; after a timer step, if the tile below its
 * bottom edge is not one it may pass, it settles on that row, shakes the viewport with vibration
 * and ends the game.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class SnowRipSprite extends VelocitySprite {
    public SnowRipSprite(int centerX, int bottomY) {
        super(100);
        this.offsetY = getDisplay().tileHeight / 3;
        this.offsetX = 0;
        this.posX = centerX - this.getWidth() / 2;
        this.posY = bottomY - this.getHeight() - 3 * this.offsetY;
    }

    public final boolean update(long elapsed) {
        boolean result = super.update(elapsed);
        byte tile;
        // -2, returned outside the map, is not in the passable list, so leaving the map also
        // counts as a hit.
        if (this.steps > 0
                && (tile = getDisplay().getTileAtPixel(this.posX + this.getWidth() / 2, this.posY + this.getHeight() + this.offsetY)) != 4
                && tile != -1
                && tile != 8
                && tile != 3) {
            this.offsetY = 0;
            // Uses the offsetY of 0 set above; with tile height 16, height 10 and posY+height 40,
            // row 2 gives posY 37, so posY+height is 47, the last pixel line of row 2.
            this.posY = (getDisplay().toRow(this.posY + this.getHeight() + this.offsetY) + 1) * getDisplay().tileHeight - this.getHeight() - 1;
            getDisplay().viewport.startShake(Display.getDisplay(TreasureHunter.midlet));
            GameScreen.gameOver();
        }

        return result;
    }

    public final int getWidth() {
        return TreasureHunter.assets.getWidget("snowrip").getWidth();
    }

    public final int getHeight() {
        return TreasureHunter.assets.getWidget("snowrip").getHeight();
    }

    public final void destroy() {
    }

    public final void paint(Graphics graphics) {
        MovingSprite view = VelocitySprite.getDisplay().viewport;
        TreasureHunter.assets.getWidget("snowrip").draw(graphics, this.posX - view.posX, this.posY - view.posY + 1, 20);
    }
}
