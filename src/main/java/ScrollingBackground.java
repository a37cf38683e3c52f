import javax.microedition.lcdui.Graphics;

/**
 * A background that scrolls with its own movement.
 *
 */
public final class ScrollingBackground extends MovingSprite{

	/**
	 * Initialization constructor.
	 * All values are passed to the base class.
	 */	
	public ScrollingBackground(int x, int y, int tileWidth, int tileHeight, int direction) {
		super(x, y, tileWidth, tileHeight, direction);
	}
	
	/**
	 * Does nothing here.
	 */
	public final void onEnter(){
	}

	/**
	 * Draws and scrolls the background.
	 * @param g		The graphics context
	 * @see Sprite#draw(Graphics)
	 */
	public final void draw(Graphics g){
		
		Renderable back = TreasureHunter.widgets.get2("back");						
		back.draw(g, -scrollOffset, 0, Graphics.TOP | Graphics.LEFT);
		if (scrollOffset >= 0)
			back.draw(g, back.getWidth() - scrollOffset, 0, Graphics.TOP | Graphics.LEFT);
		else
			back.draw(g, -scrollOffset, 0, Graphics.TOP | Graphics.RIGHT);
	}
	
	/**
	 * Sets the velocity for the given direction.
	 * Directions use the game action codes of the canvas (0 stops).
	 */
	public final void setDirection(int blockType, int move){
		int speed = Actor.speed;
		switch (move){						
			case 1: setVelocity(0, -speed); break; //up
			case 2: setVelocity(-speed, 0); break; //left
			case 5: setVelocity(speed, 0); break; //right
			case 6: setVelocity(0, speed); break; //down
			case 0: setVelocity(0, 0); break; //still
		}	
	}
	
	/**
	 * Updates the background according to the time elapsed since the last update.
	 * @param ticks	The time passed on to the base class.
	 * @return 			The result of the base class update.
	 */
	public final boolean update(long ticks){
		
		int oldX = x;
		boolean death = super.update(ticks);
		
		//scroll the background
		if (GameScreen.paused){
			scrollOffset += (x - oldX) / 3;
			if (scrollOffset >= GameCanvas.width) scrollOffset -= GameCanvas.width;
			if (scrollOffset <= -GameCanvas.width) scrollOffset += GameCanvas.width;
		}
		
		return death;
	}
		
}
