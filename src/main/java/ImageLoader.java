import javax.microedition.lcdui.Image;

/**
 * The sprites used in level play.
 * The sprites refer to images with ".png" suffixes (eg. "ladder.png").
 *
 */
public final class ImageLoader extends WidgetMap {

	/**
	 * The picture shown while a level loads.
	 */
	public static Image loadingImage;
	
	/**
	 * The start-up picture, cleared when a menu screen is hidden.
	 */
	public static Image splashImage;
	/**
	 * Indicates that the menu sprites are already loaded.
	 */
	private boolean menuLoaded = false;
	
	/**
	 * Indicates that the sprites have been loaded.
	 */
	private boolean loaded = false;
			
	/**
	 * Marks the sprites as not loaded, so that they are loaded again on the next call to <code>loadResources</code>.
	 */
	public final void unload(){
		loaded = false;
	}
	
	/**
	 * Loads the menu sprites.
	 */
	public final void ensureMenuLoaded(){
		
		if (!menuLoaded) loadFrames(new String[]{"menu"},"png");
		menuLoaded = true;
	}
			
	/**
	 * Loads all the images.
	 * @param pt	Receives the loading progress.
	 */
	public final void loadResources(TimedSprite pt){
	
		String file;
		if (!loaded){
								  
			//load the background image
			try{
				add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "back" + ".png")), "back");
				TreasureHunter.resources.remove(file);								
			}
			catch (Exception ex) {}				

			//load tiled sprites
			loadFrames(new String[]{"brickl","brickc","brickr","ladder","hbar","snowrip","stonel","stonec","stoner"},"png");
			try {
				add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "exit" + ".png")), "exit");
				TreasureHunter.resources.remove(file);
			} catch (Exception ex) {}
							
			pt.advance(422);

			//running left; the second frame is repeated at the end
			ImageSprite[] sprites = loadImages(new String[]{"snowrl1","snowrl2","snowrl3"},"png");
			Renderable[] frames = new Renderable[sprites.length + 1];
			for(int i = 0; i < sprites.length; i++) frames[i] = sprites[i];
			frames[3] = sprites[1];
			add(new FrameSequence(frames), "snowrl");
			
			pt.advance(125);
			
			//running right			
			sprites = loadImages(new String[]{"snowrr1","snowrr2","snowrr3"},"png");
			frames = new Renderable[sprites.length + 1];
			for(int i = 0; i < sprites.length; i++) frames[i] = sprites[i];
			frames[3] = sprites[1];
			add(new FrameSequence(frames), "snowrr");			
							
			pt.advance(563);

			//standing left
			String[] imageNames = new String[]{"snowsl"};
			add(new FrameSequence(loadImages(imageNames,"png")), "snowsl");

			//standing right
			imageNames = new String[]{"snowsr"};
			add(new FrameSequence(loadImages(imageNames,"png")), "snowsr");
						
			pt.advance(203);
				
			//climbing
			sprites = loadImages(new String[]{"snowc1","snowc2","snowc3"},"png");
			add(new FrameSequence(sprites), "snowc");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "snowsc");
							
			pt.advance(719);
						
			//scrambling left
			sprites = loadImages(new String[]{"snowsl1","snowsl2"},"png");
			add(new FrameSequence(sprites), "snowscramblel");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "snowscramblesl");
			
			pt.advance(281);
			
			//scrambling right
			sprites = loadImages(new String[]{"snowsr1","snowsr2"},"png");
			add(new FrameSequence(sprites), "snowscrambler");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "snowscramblesr");
			
			pt.advance(813);
			
			//dig-left
			sprites = loadImages(new String[]{"snowdigl1","snowdigl2","snowdigl3"},"png");
			add(new FrameSequence(sprites), "snowdigl");

			//dig-right				
			sprites = loadImages(new String[]{"snowdigr1","snowdigr2","snowdigr3"},"png");
			add(new FrameSequence(sprites), "snowdigr");
			
			pt.advance(562);

			//exit animation			
			sprites = loadImages(new String[]{"snowe1","snowe2","snowe3"},"png");
			add(new FrameSequence(sprites), "snowexit");

			pt.advance(125);

			//mummy left
			sprites = loadImages(new String[]{"mummyrl1","mummyrl2"},"png");
			add(new FrameSequence(sprites), "mummyrl");
						
			pt.advance(891);
			
			//mummy right
			sprites = loadImages(new String[]{"mummyrr1","mummyrr2"},"png");
			add(new FrameSequence(sprites), "mummyrr");

			pt.advance(672);
							
			//mummy standing
			sprites = loadImages(new String[]{"mummys"},"png");
			add(new FrameSequence(sprites), "mummys");
								
			pt.advance(922);

			//climbing
			sprites = loadImages(new String[]{"mummyc1","mummyc2","mummyc3"},"png");
			add(new FrameSequence(sprites), "mummyc");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "mummysc");
			
			pt.advance(797);
			
			//scrambling			
			sprites = loadImages(new String[]{"mummys1","mummys2"},"png");
			add(new FrameSequence(sprites), "mummyscramble");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "mummyscrambles");

			pt.advance(1609);

			//man left
			sprites = loadImages(new String[]{"manrl1","manrl2"}, "png");
			add(new FrameSequence(sprites), "manl");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "mansl");

			//man right
			sprites = loadImages(new String[]{"manrr1","manrr2"},"png");
			add(new FrameSequence(sprites), "manr");
			frames = new Renderable[]{sprites[0]};
			add(new FrameSequence(frames), "mansr");
			
			//brick digging
			sprites = loadImages(new String[]{"dig1","dig2","dig3"},"png");
			add(new FrameSequence(sprites), "brickt");

			pt.advance(125);

			//born animation
			sprites = loadImages(new String[]{"born1","born2","born3","born4"},"png");
			add(new FrameSequence(sprites), "born");
			
			pt.advance(90);

			//bonus items
			sprites = loadImages(new String[]{"life","score1","score2","score3","score4","score5","score6","score7","score8","score9","trap"},"png");
			ImageSprite image;
			for(int i = 0; i < sprites.length; i++){
				image = sprites[i];
				Renderable[] f = new Renderable[1];
				f[0] = image;
				add(new FrameSequence(f), "bonus" + String.valueOf(i));
			}
			
		  pt.advance(234);
			// bonus items traps animation
			sprites = loadImages(new String[]{"trap1","trap2","trap3"},"png");
			add(new FrameSequence(sprites), "trap");		
		
			//load messages
			try {
				add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "message" + ".png")), "message");
				TreasureHunter.resources.remove(file);
			} catch (Exception ex) {}
			
			String lang = "en";

			try {
				add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "treasures" + lang + ".png")), "treasures");
				TreasureHunter.resources.remove(file);
				  add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "lifes" + lang + ".png")), "lifes");
				  TreasureHunter.resources.remove(file);
				  add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "items" + lang + ".png")), "items");
			    TreasureHunter.resources.remove(file);
			    add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "border" + ".png")), "border");
			    TreasureHunter.resources.remove(file);
					add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "iface" + ".png")), "iface");
					TreasureHunter.resources.remove(file);
				}
			catch (Exception ex) {}
		
		}
		
		//load the user interface
		loadButtons();
		loaded = true;
		
	}
	
	/**
	 * Loads a list of image sprites and associates them with the same names.
	 * @param names		The names of the sprites
	 * @param extension	The format of the sprites
	 */
	private void loadFrames(String[] names, String extension){
		try {
			for(int i = 0; i < names.length; i++){
				ImageSprite image = new ImageSprite((byte[])TreasureHunter.resources.get(names[i] + "." + extension));
				TreasureHunter.resources.remove(names[i] + "." + extension);				
				
				add(image, names[i]);
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Loads the on-screen buttons.
	 */
	public final void loadButtons(){
		try {
			
			String file;
			String lang = Languages.codes[TreasureHunter.getLanguage()]; 
							
			//free existing buttons
			remove ("pauseb");
			remove("menub");
			
			//pause button			
			add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "pause" + lang + ".png")), "pauseb");
			TreasureHunter.resources.remove(file);
			
			//menu button													
			add(new ImageSprite((byte[])TreasureHunter.resources.get(file = "menu" + lang + ".png")), "menub");
			TreasureHunter.resources.remove(file);
		}
		catch (Exception ex) {}
	}
	
	/**
	 * Loads a series of frames.
	 * @param names			The names of the frames to load, each without extensions
	 * @param extension		The format of the frames
	 * @return	An array of sprites, or null if the operation failed
	 */
	private ImageSprite[] loadImages(String[] names, String extension){
		try {
										
			ImageSprite[] images = new ImageSprite[names.length];
			for(int i = 0; i < images.length; i++){
				images[i] = new ImageSprite((byte[])TreasureHunter.resources.get(names[i] + "." + extension));
				TreasureHunter.resources.remove(names[i] + "." + extension);
			}
						
			return images;
		}
		catch (Exception ex) {}
		return null;
	}
	
}
