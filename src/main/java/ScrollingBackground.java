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
	public ScrollingBackground(int period, int x, int y, int width, int height) {
		super(period, x, y, width, height);
	}
	
	/**
	 * Does nothing here.
	 */
	public final void destroy(){
	}

	/**
	 * Draws and scrolls the background.
	 * @param g		The graphics context
	 * @see Sprite#paint(Graphics)
	 */
	public final void paint(Graphics g){
		
		Renderable back = TreasureHunter.assets.getWidget("back");						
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
		int speed = Monster.speed;
		switch (move){						
			case 1: setPosition(0, -speed); break; //up
			case 2: setPosition(-speed, 0); break; //left
			case 5: setPosition(speed, 0); break; //right
			case 6: setPosition(0, speed); break; //down
			case 0: setPosition(0, 0); break; //still
		}	
	}
	
	/**
	 * Updates the background according to the time elapsed since the last update.
	 * @param ticks	The time passed on to the base class.
	 * @return 			The result of the base class update.
	 */
	public final boolean update(long ticks){
		
		int oldX = posX;
		boolean moved = super.update(ticks);
		
		//scroll the background
		if (GameScreen.paused){
			scrollOffset += (posX - oldX) / 3;
			if (scrollOffset >= MainCanvas.width) scrollOffset -= MainCanvas.width;
			if (scrollOffset <= -MainCanvas.width) scrollOffset += MainCanvas.width;
		}
		
		return moved;
	}
		
}
