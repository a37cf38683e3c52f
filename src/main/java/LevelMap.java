/**
 * Sets up a tile map with the given grid and tile size. It assigns nine widgets, fetched by name
 * from TreasureHunter.assets, as tile sprites 0 to 8 in the listed order, then registers this map
 * through VelocitySprite.setDisplay.
 */
public final class LevelMap extends TileMap {
	public LevelMap(int columns, int rows, int tileWidth, int tileHeight) {
		super(columns, rows, null, tileWidth, tileHeight);
		Renderable[] tiles = new Renderable[9];
		tiles[0] = TreasureHunter.assets.getWidget("brickl");
		tiles[1] = TreasureHunter.assets.getWidget("brickc");
		tiles[2] = TreasureHunter.assets.getWidget("brickr");
		tiles[3] = TreasureHunter.assets.getWidget("ladder");
		tiles[4] = TreasureHunter.assets.getWidget("hbar");
		tiles[5] = TreasureHunter.assets.getWidget("stonel");
		tiles[6] = TreasureHunter.assets.getWidget("stonec");
		tiles[7] = TreasureHunter.assets.getWidget("stoner");
		tiles[8] = TreasureHunter.assets.getWidget("exit");
		this.tileSprites = tiles;
		VelocitySprite.setDisplay(this);
	}
}
