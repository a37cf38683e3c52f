/**
 * Moves a sprite by a stored per-step offset (offsetX, offsetY) through clampPosition; setPosition
 * replaces that offset, not the position.
 */
public abstract class VelocitySprite extends Sprite {
	public int offsetX;
	public int offsetY;

	public VelocitySprite(int imgh, int imgw, int speed, int dirx, int diry) {
		super(imgh, imgw, speed);
		this.offsetX = dirx;
		this.offsetY = diry;
	}

	public VelocitySprite(int speed) {
		super(speed);
	}

	public void step(int index) {
		moveTo(posX + offsetX, posY + offsetY);
	}

	public final void setPosition(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public final void moveTo(int x, int y) {
		clampPosition(x, y);
	}

	public boolean update(long elapsed) {
		super.update(elapsed);
		// steps is as Sprite.update left it; any positive count gives exactly one move, since step
		// ignores its argument.
		if (this.steps > 0) {
			step(this.steps);
			return true;
		}
		return false;
	}
}
