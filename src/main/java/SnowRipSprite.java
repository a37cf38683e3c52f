import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class SnowRipSprite extends MovingSprite2 {
    public SnowRipSprite(int centerX, int bottomY) {
        super(100);
        this.offsetY = getMap().tileHeight / 3;
        this.offsetX = 0;
        this.x = centerX - this.getWidth() / 2;
        this.y = bottomY - this.getHeight() - 3 * this.offsetY;
    }

    public final boolean update(long elapsed) {
        boolean result = super.update(elapsed);
        byte tile;
        if (this.steps > 0
                && (tile = getMap().getTileAtPixel(this.x + this.getWidth() / 2, this.y + this.getHeight() + this.offsetY)) != 4
                && tile != -1
                && tile != 8
                && tile != 3) {
            this.offsetY = 0;
            this.y = (getMap().toRow(this.y + this.getHeight() + this.offsetY) + 1) * getMap().tileHeight - this.getHeight() - 1;
            getMap().player.startShake(Display.getDisplay(TreasureHunter.midlet));
            GameScreen.gameOver();
        }

        return result;
    }

    public final int getWidth() {
        return TreasureHunter.sprites.get2("snowrip").getWidth();
    }

    public final int getHeight() {
        return TreasureHunter.sprites.get2("snowrip").getHeight();
    }

    public final void reset() {
    }

    public final void draw(Graphics graphics) {
        MovingSprite view = MovingSprite2.getMap().player;
        TreasureHunter.sprites.get2("snowrip").draw(graphics, this.x - view.x, this.y - view.y + 1, 20);
    }
}
