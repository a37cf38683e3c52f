/*
 * A grid of byte tile ids indexed [column][row], where each id picks a Renderable from tileSprites
 * and -1 marks an empty cell. Reads outside the grid return -2 and writes there are ignored; pixel
 * positions map to cells by dividing by the tile size. draw paints the cells covered by the
 * viewport sprite, shifted so its corner sits at the origin.
 */
import javax.microedition.lcdui.Graphics;

public class TileMap {
    public MovingSprite viewport;
    private byte[][] tiles;
    public Renderable[] tileSprites;
    public final int tileWidth;
    public final int tileHeight;

    public TileMap(int columns, int rows, Renderable[] tileSprites, int tileWidth, int tileHeight) {
        // The grid needs at least one column, since row bounds come from tiles[0].
        this.tiles = new byte[columns][rows];

        for (int column = 0; column < columns; ++column) {
            for (int row = 0; row < rows; ++row) {
                // Java fills new arrays with 0, a real tile id, so every cell is set to -1 first.
                this.tiles[column][row] = -1;
            }
        }

        this.tileSprites = tileSprites;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public final void setTile(int column, int row, byte tile) {
        if (column >= 0 && column < this.tiles.length && row >= 0 && row < this.tiles[0].length) {
            this.tiles[column][row] = tile;
        }
    }

    // Returns -2 for positions outside the map
    public final byte getTile(int column, int row) {
        if (column >= 0 && column < this.tiles.length && row >= 0 && row < this.tiles[0].length) {
            return this.tiles[column][row];
        }
        return -2;
    }

    public final byte getTileAtPixel(int pixelX, int pixelY) {
        // Negative pixels are rejected here because integer division rounds -5/16 to 0, which
        // would read column or row 0.
        if (pixelX >= 0 && pixelY >= 0) {
            return this.getTile(pixelX / this.tileWidth, pixelY / this.tileHeight);
        }
        return -2;
    }

    // Draws the tiles visible in the given pixel region, offset so the region's corner is at 0,0
    public final void drawRegion(Graphics graphics, int left, int top, int width, int height) {
        int firstColumn = Math.max(0, left / this.tileWidth);
        // With 16-pixel tiles, left 40 and width 100 cover columns 2 to 8, both partly visible at
        // the edges; the range is clamped to the grid.
        int lastColumn = Math.min(this.tiles.length - 1, (left + width) / this.tileWidth);
        int firstRow = Math.max(0, top / this.tileHeight);
        int lastRow = Math.min(this.tiles[0].length - 1, (top + height) / this.tileHeight);

        for (int column = firstColumn; column <= lastColumn; ++column) {
            for (int row = firstRow; row <= lastRow; ++row) {
                if (this.tiles[column][row] != -1) {
                    this.tileSprites[this.tiles[column][row]].draw(graphics, column * this.tileWidth - left, row * this.tileHeight - top, 20);
                }
            }
        }
    }

    public final void draw(Graphics graphics) {
        this.drawRegion(graphics, this.viewport.posX, this.viewport.posY, this.viewport.width, this.viewport.height);
    }

    public final int toColumn(int pixelX) {
        if (pixelX >= 0 && pixelX < this.getPixelWidth()) {
            return pixelX / this.tileWidth;
        }
        // Returns -1 off the map, unlike getTile's -2.
        return -1;
    }

    public final int toRow(int pixelY) {
        if (pixelY >= 0 && pixelY < this.getPixelHeight()) {
            return pixelY / this.tileHeight;
        }
        return -1;
    }

    public final int getPixelWidth() {
        return this.tiles.length * this.tileWidth;
    }

    public final int getPixelHeight() {
        return this.tiles[0].length * this.tileHeight;
    }
}
