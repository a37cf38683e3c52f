public final class LevelMap extends TileMap {
	public LevelMap(int tileMapWidth, int tileMapHeight, int ti, int tj) {
		super(tileMapWidth, tileMapHeight, null, ti, tj);
		Renderable[] tiles = new Renderable[9];
		tiles[0] = TreasureHunter.assets.get2("brickl");
		tiles[1] = TreasureHunter.assets.get2("brickc");
		tiles[2] = TreasureHunter.assets.get2("brickr");
		tiles[3] = TreasureHunter.assets.get2("ladder");
		tiles[4] = TreasureHunter.assets.get2("hbar");
		tiles[5] = TreasureHunter.assets.get2("stonel");
		tiles[6] = TreasureHunter.assets.get2("stonec");
		tiles[7] = TreasureHunter.assets.get2("stoner");
		tiles[8] = TreasureHunter.assets.get2("exit");
		this.tileSprites = tiles;
		VelocitySprite.setDisplay(this);
	}
}
