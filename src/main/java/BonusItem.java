import javax.microedition.lcdui.Graphics;

/**
 * Represents a collectible item such as coins and bonuses.
 *
 */
public final class BonusItem extends Sprite{

	/************************************************************************
	 * Object fields
	 ***********************************************************************/

	/**
	 * The animated image
	 */
	private FrameSequence sprite;
			
	/**
	 * The type of item
	 */
	public byte type;
		

	/************************************************************************
	 * Object constructor
	 ***********************************************************************/

			
	/**
	 * Default constructor
	 * @param x		the horizontal position of the item
	 * @param y		the vertical position of the item
	 * @param type	the type of item
	 */
	public BonusItem(int x, int y, byte type) {
		
		super(100, x, y);
		this.type = type;
		
		//create the sprite
		sprite = new FrameSequence((FrameSequence)TreasureHunter.assets.getWidget("bonus" + String.valueOf(type)));
					
		//adjust for differing sizes of tiles and item sprites
		this.posY += (getDisplay().tileHeight - getHeight()) / 2;
		this.posX += (getDisplay().tileWidth - getWidth()) / 2;
		
	}
	

	/************************************************************************
	 * Methods
	 ***********************************************************************/

	public final int getWidth() {
		return sprite.getWidth();
	}

	public final int getHeight() {
		return sprite.getHeight();
	}
	
	public final void paint(Graphics g){
		
		//only draw the sprite if it is visible on the screen
		MovingSprite viewport = getDisplay().viewport;
		if (posX + getWidth() >= viewport.posX && posX < viewport.posX + viewport.width
			&& posY + getHeight() >= viewport.posY && posY < viewport.posY + viewport.height)
		
			sprite.draw(g, posX - viewport.posX, posY - viewport.posY, Graphics.TOP | Graphics.LEFT); 			
	}
	
	public final boolean update(long elapsed){
		super.update(elapsed);
		
		//animate the item while the timer is running
		if (steps > 0) sprite.next();
		return false;
	}
	
	public final void destroy(){
						
		//remove this item from the level
		GameScreen.collectBonus(this);
		
		//play sound; items other than the life (0) and the trap (10) also score
		if (type != 0 && type != 10)
		{
			if (TreasureHunter.soundOn && System.getProperty("supports.mixing").compareTo("false") != 0)
			{TreasureHunter.bonusSound.play(0);}
				GameScreen.addScore(100);
		}
		else	
			if (TreasureHunter.soundOn && System.getProperty("supports.mixing").compareTo("false") != 0)
			TreasureHunter.otherSound.play(0);

	}
	
	
}
