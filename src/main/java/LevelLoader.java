/**
 * Switches between the menu and a level, run from a GameScreen either to load the current level or
 * to leave the game. Loading empties every level vector in GameScreen, parses the level's map text
 * into tiles, sprites, spawns and delayed tile changes, and advances the transition bar between
 * stages. It then loads the sounds and shows GameScreen.instance, whose onEnter restarts the loop.
 * Leaving reloads the menu archive, unloads assets, stops the sounds and shows the screen given to
 * the constructor. GameScreen's static vectors and fields are the state shared with the game, and
 * setLevelReady(false) keeps GameScreen.update from acting on them while they are rebuilt.
 */
public final class LevelLoader implements Runnable {
    private boolean startGame;
    private GameCanvas menuScreen;

    public LevelLoader(GameScreen parent, boolean startGame, GameCanvas gameCanvas) {
        this.startGame = startGame;
        this.menuScreen = gameCanvas;
    }

    public final void run() {
        try {
            // Every level vector is emptied first, so objects from the previous attempt or level
            // never survive into the reload; levelReady stays false until GameScreen.onEnter sets
            // it again.
            if (this.startGame) {
                GameScreen.getSprites().removeAllElements();
                GameScreen.getHudItems().removeAllElements();
                GameScreen.getHoles().removeAllElements();
                GameScreen.getBonusItems().removeAllElements();
                GameScreen.getTileChanges().removeAllElements();
                GameScreen.getSpawners().removeAllElements();
                GameScreen.getLaidTraps().removeAllElements();
                GameScreen.getMonsterSpawns().removeAllElements();
                GameScreen.getBonusSpawns().removeAllElements();
                GameScreen.getTileChanges().removeAllElements();
                GameScreen.setLevelReady(false);
                // The brick image fixes the tile size in pixels, so a map cell at column x, row y
                // becomes pixel position x * xBlock, y * yBlock for bonuses and items.
                int xBlock = TreasureHunter.assets.getWidget("brickl").getWidth();
                int yBlock = TreasureHunter.assets.getWidget("brickl").getHeight();
                // A level of zero or below is read as level 1.
                if (GameScreen.getLevel() <= 0) {
                    GameScreen.setLevel(1);
                }
                String levelNumber = String.valueOf(GameScreen.getLevel());
                // Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM, so the caption sits centred
                // with its bottom 10 pixels above the screen's lower edge; language 0 selects the
                // Russian caption.
                GameScreen.transition.setText(TreasureHunter.getLanguage() == 0 ? new StringBuffer().append("Уровень ").append(levelNumber).toString() : new StringBuffer().append("Level ").append(levelNumber).toString(), MainCanvas.width / 2, MainCanvas.height - 10, 33, 0);
                GameScreen.getTransitionEffect().advance(15L);
                String mapText = TreasureHunter.dataStore.readText(new StringBuffer().append("map").append(String.valueOf(GameScreen.getLevel())).append(".dat").toString());
                GameScreen.getTransitionEffect().advance(360L);
                int[] dim = GameScreen.parseCoordinates(mapText);
                // The row count from the file is kept before clamping, so the rows added by
                // clamping can be placed above the map body.
                int startY = dim[1];
                // Each dimension is raised to at least one tile more than the board view shows, so
                // the map is never smaller than the screen. For example, a 112-pixel-high view
                // with 8-pixel bricks needs at least 15 rows.
                dim[0] = MathUtils.clamp(dim[0], (GameScreen.getBoardView()).width / xBlock + 1, Integer.MAX_VALUE);
                dim[1] = MathUtils.clamp(dim[1], (GameScreen.getBoardView()).height / yBlock + 1, Integer.MAX_VALUE);
                GameScreen.setMap((LevelMap) null);
                GameScreen.setMap(new LevelMap(dim[0], dim[1], xBlock, yBlock));
                int x = 0;
                // Rows start at the number of added rows, so a short map rests on the bottom of
                // the enlarged grid: a 10-row file in a 15-row map fills rows 5 to 14.
                int y2 = dim[1] - startY;
                // The map body follows the first line, one character per tile
                for (int pos = mapText.indexOf(10) + 1; pos < mapText.length(); pos++) {
                    switch (mapText.charAt(pos)) {
                        case '\n':
                            y2++;
                            // x is set to -1 because the x++ after the switch also runs for the
                            // newline, so the next line starts at column 0.
                            x = -1;
                            break;
                        case '#':
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            // '#' becomes bonus type 10, a trap to lay, and a digit its own type:
                            // 0 a life, 1 to 9 a treasure, as collectBonus reads them. The spawn
                            // record keeps the tile and type alongside the live item.
                            byte number = 10;
                            if (mapText.charAt(pos) != '#') {
                                number = Byte.parseByte(String.valueOf(mapText.charAt(pos)));
                            }
                            GameScreen.getBonusSpawns().addElement(new int[]{x, y2, number});
                            GameScreen.getBonusItems().addElement(new BonusItem(x * xBlock, y2 * yBlock, number));
                            break;
                        case 'A':
                            // Spawners take tile coordinates, unlike bonuses and items, which take
                            // pixels.
                            GameScreen.getSpawners().addElement(new Enemy(x, y2));
                            break;
                        case 'B':
                            GameScreen.getMap().setTile(x, y2, (byte) 4);
                            break;
                        case 'C':
                            GameScreen.getMap().setTile(x, y2, (byte) 1);
                            break;
                        // 'E' and '|' do not touch the map yet: they are stored as tile changes
                        // that collectBonus applies when the last treasure is taken, setting tile
                        // 8, the exit, or tile 3.
                        case 'E':
                            GameScreen.getTileChanges().addElement(new int[]{x, y2, 8});
                            break;
                        case 'G':
                            GameScreen.getMonsterSpawns().addElement(new int[]{x, y2, 1});
                            GameScreen.getSprites().addElement(new Item(x * xBlock, y2 * yBlock, (byte) 1));
                            break;
                        case 'H':
                            // Only one player exists; if the map has several 'H' cells, the last
                            // one read sets the start position and the player.
                            GameScreen.setStartX(x);
                            GameScreen.setStartY(y2);
                            GameScreen.player = new Player(x, y2);
                            break;
                        case 'I':
                            GameScreen.getMap().setTile(x, y2, (byte) 3);
                            break;
                        case 'L':
                            GameScreen.getMap().setTile(x, y2, (byte) 0);
                            break;
                        case 'M':
                            GameScreen.getMonsterSpawns().addElement(new int[]{x, y2, 0});
                            GameScreen.getSprites().addElement(new Item(x * xBlock, y2 * yBlock, (byte) 0));
                            break;
                        case 'Q':
                            GameScreen.getMap().setTile(x, y2, (byte) 8);
                            break;
                        case 'R':
                            GameScreen.getMap().setTile(x, y2, (byte) 2);
                            break;
                        case 'S':
                            GameScreen.getMap().setTile(x, y2, (byte) 6);
                            break;
                        case 'X':
                            GameScreen.getMap().setTile(x, y2, (byte) 7);
                            break;
                        case 'Z':
                            GameScreen.getMap().setTile(x, y2, (byte) 5);
                            break;
                        case '|':
                            GameScreen.getTileChanges().addElement(new int[]{x, y2, 3});
                            break;
                        // Any other character, such as a space, leaves the cell unchanged but
                        // still takes up a column.
                        default:
                            break;
                    }
                    x++;
                }
                (GameScreen.getBoardView()).followTarget(GameScreen.player);
                (GameScreen.getMap()).viewport = GameScreen.getBoardView();
                GameScreen.getTransitionEffect().advance(30L);
                // Sounds are loaded for the level and stopped again when the menu is restored.
                TreasureHunter.digSound.load();
                TreasureHunter.bonusSound.load();
                TreasureHunter.otherSound.load();
                TreasureHunter.deathSound.load();
                GameScreen.getTransitionEffect().advance(390L);
                // setScreen calls onExit on the splash screen and then onEnter here, which sets
                // levelReady and starts a new loop thread.
                MainCanvas.getInstance().setScreen(GameScreen.instance);
            } else {
                // The menu archive is read with 83, the same XOR key ArchiveBuilder writes with.
                TreasureHunter.resources.loadFromResource("/menu.bin", 0, 83);
                TreasureHunter.assets.unload();
                TreasureHunter.digSound.stop();
                TreasureHunter.bonusSound.stop();
                TreasureHunter.otherSound.stop();
                TreasureHunter.deathSound.stop();
                GameScreen.getTransitionEffect().advance(100L);
                if (TreasureHunter.soundOn) TreasureHunter.music.play(-1);
                GameScreen.getTransitionEffect().advance(100L);
                // menuScreen is whatever the caller chose, such as the parent menu or a
                // NameInputScreen after a game whose score entered the table.
                MainCanvas.getInstance().setScreen(this.menuScreen);
            }
        } catch (Exception e) {
        }
    }
}
