public final class LevelMap extends TileMap {
	public LevelMap(int tileMapWidth, int tileMapHeight, int ti, int tj) {
		super(tileMapWidth, tileMapHeight, null, ti, tj);
		SpriteImage[] tiles = new SpriteImage[9];
		tiles[0] = TreasureHunter.spriteCache.getSprite("brickl");
		tiles[1] = TreasureHunter.spriteCache.getSprite("brickc");
		tiles[2] = TreasureHunter.spriteCache.getSprite("brickr");
		tiles[3] = TreasureHunter.spriteCache.getSprite("ladder");
		tiles[4] = TreasureHunter.spriteCache.getSprite("hbar");
		tiles[5] = TreasureHunter.spriteCache.getSprite("stonel");
		tiles[6] = TreasureHunter.spriteCache.getSprite("stonec");
		tiles[7] = TreasureHunter.spriteCache.getSprite("stoner");
		tiles[8] = TreasureHunter.spriteCache.getSprite("exit");
		this.tileSprites = tiles;
		MovingSprite2.register(this);
	}
}
