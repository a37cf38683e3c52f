/*
 * Moves monsters over a tile map using a byte state that selects both velocity and animation.
 * handleKey turns a key code into a requested state, which canMove first checks against the tiles
 * around the current cell. setState then sets offsetX and offsetY and snaps the position to the
 * grid. Each step runs tryStep, which probes the tiles the sprite would reach and either allows
 * the move or switches state itself, for instance into a fall or a stop. Falling states are
 * stepped in two halves, and update advances the current state's animation while steps remain.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Базовый класс всех монстров
public abstract class Monster extends VelocitySprite {
    // Скорость движения по умолчанию
    public final static int speed = 4 * getDisplay().tileHeight / 15;
    
    // Скорость монстра
    public int baseSpeed = speed;
    
    // Анимации по состояниям
    public FrameSequence[] frames;
    
    // Текущее состояние монстра
    public byte state;
    
    public Monster(int tx, int ty, int initialDurationX, int initialDurationY, int speed) {
        super(tx, ty, initialDurationX, initialDurationY, speed);
    }
    
    // Возвращает true, если монстр может перейти в состояние dir
    public boolean canMove(byte dir) {
        // Коды тайлов, в которых находится двигающийся или в которые собирается зайти
        byte code, code2, code3;
        
        code3 = getTile();
        // Колонка
        int cX = getTileX();
        // Строка
        int cY = getTileY();
        // Код тайла под ногами
        code2 = getDisplay().getTile(cX, cY + 1);
        // Пиксельные координаты, куда попадет персонаж
        int nX = cX * getDisplay().tileWidth;
        // nY puts the sprite's bottom on the bottom of its cell: with tileHeight 16, height 24 and
        // row 3 it is 48 - 8 = 40, so the bottom lands at 64.
        int nY = cY * getDisplay().tileHeight - (getHeight() - getDisplay().tileHeight);
        // Requests 0 and 1 check only the neighbouring tile and succeed on codes -1, 3, 4 or 8,
        // snapping posY. Request 4 needs the current tile to be 3, 9 and 10 need it to be 4, and 7
        // and 8 are never granted here.
        switch (dir) {
            case 0:
                code = getDisplay().getTile(cX + 1, cY);
                if( ((code == -1)||(code == 3)||(code == 4)||(code == 8)) )   {
                    posY = nY;
                    return true;
                } else
                    return false;
            
            case 1:
                code = getDisplay().getTile(cX - 1, cY);
                if( ((code == -1)||(code == 3)||(code == 4)||(code == 8)) )   {
                    posY = nY;
                    return true;
                } else
                    return false;
            
            case 4:
                if(code3 == 3) {
                    posX = nX;
                    return true;
                } else {
                    return false;
                }
                
            case 5:
                // Request 5 is refused unless the current tile or the one below is 3, and also
                // whenever the tile below is 0, 1, 2, 5, 6 or 7; success snaps posX to the column.
                if(((code3 != 3) && (code2 != 3)) || (code2 == 1) || (code2 == 0) || (code2 == 2) ||
                        (code2 == 6) || (code2 == 5) || (code2 == 7)) {
                    return false;
                } else {
                    posX = nX;
                    return true;
                }
                
            case 7:
            case 8:
                return false;
                
            case 9:
            case 10:
                if(code3 == 4) {
                    posY = nY;
                    return true;
                } else
                    return false;
        }
        
        return false;
    }
    
    
    public void handleKey(int type, int code) {
        // Key code 1 asks for state 4 (negative offsetY), 2 for leftward motion, 5 for rightward
        // and 6 for downward; other codes are ignored.
        switch (code) {
            case 1:
                if (canMove((byte) 4))
                    setState((byte) 4);
            break;
            
            case 2:
                // States 1, 7 and 9 already move left and stay as they are. A rightward fall 8
                // becomes the leftward fall 7, and states 10 to 12 try state 9 instead of plain
                // walking.
                switch (state) {
                    case 1:
                    case 7:
                    case 9:
                    break;
                    
                    case 8:
                        setState((byte) 7);
                    break;
                    
                    case 10:
                    case 11:
                    case 12:
                        if (canMove((byte) 9))
                            setState((byte) 9);
                    break;
                    
                    default:
                        if (canMove((byte) 1))
                            setState((byte) 1);
                    break;
                }
            break;
            
            case 5:
                // Mirror of the leftward case: 0, 8 and 10 stay, 7 becomes 8, and 9, 11 and 12 try
                // state 10.
                switch (state) {
                    case 0:
                    case 8:
                    case 10:
                    break;
                    
                    case 7:
                        setState((byte) 8);
                    break;
                    
                    case 9:
                    case 11:
                    case 12:
                        if (canMove((byte) 10))
                            setState((byte) 10);
                    break;
                    
                    default:
                        if (canMove((byte) 0))
                            setState((byte) 0);
                    break;
                }
            break;
            
            case 6:
                // From states 9 to 12 the sprite drops half a tile plus two pixels and starts a
                // fall on the same side: 9 and 11 fall as 7, 10 and 12 as 8.
                if (state == 9 || state == 11) {
                    posY += getDisplay().tileHeight / 2 + 2;
                    setState((byte) 7);
                } else if (state == 10 || state == 12) {
                    posY += getDisplay().tileHeight / 2 + 2;
                    setState((byte) 8);
                } else if (canMove((byte) 5))
                    setState((byte) 5);
            break;
        }
    }
    
    
    public void setState(byte state) {
        this.state = state;
        // Пиксельные координаты, куда попадет персонаж
        int nX = getTileX() * getDisplay().tileWidth;
        int nY = getTileY() * getDisplay().tileHeight - (getHeight() - getDisplay().tileHeight);
        switch (this.state) {
        
            case 0:
                this.offsetY = 0;
                posY = nY;
                offsetX = baseSpeed;
            break;
            
            case 1:
                this.offsetY = 0;
                offsetX = -baseSpeed;
                posY = nY;
            break;
            
            case 2:
                this.offsetY = 0;
                offsetX = 0;
                posY = nY;
            break;
            
            case 3:
                this.offsetY = 0;
                offsetX = 0;
                posY = nY;
            break;
            
            case 4:
                this.offsetY = -baseSpeed;
                offsetX = 0;
            break;
            
            case 5:
                this.offsetY = baseSpeed;
                offsetX = 0;
            break;
            
            case 6:
                this.offsetY = 0;
                offsetX = 0;
            break;
            
            case 7:
            case 8:
                posX = nX;
                // A fall moves 2 * baseSpeed - 1 pixels per step, e.g. 7 when baseSpeed is 4, and
                // posX is snapped to the column.
                this.offsetY = 2 * baseSpeed - 1;
                offsetX = 0;
            break;
            
            case 9:
                this.offsetY = 0;
                offsetX = -baseSpeed;
            break;
            
            case 10:
                this.offsetY = 0;
                offsetX = baseSpeed;
            break;
            
            // 11 and 12 stand still snapped to the cell like 2 and 3. States 9 and 10 move
            // sideways without touching posY.
            case 11:
            case 12:
                this.offsetY = 0;
                offsetX = 0;
                posY = nY;
            break;
            
        }
    }
    
    // Попытка шага в выставленном направлении.
    // Шаг запрещен --> false. Если разрешен - координаты уже пересчитаны
    public boolean tryStep(int direction) {  
        // Коды тайлов в центре, у ног и у головы после шага
        byte nc = getDisplay().getTileAtPixel(posX + getWidth()/2 + 1*offsetX, posY + getHeight()/2 + 1*offsetY);
        // nc, nc2 and nc3 sample the tile one offset ahead at the sprite's centre, bottom edge and
        // top edge.
        byte nc2 = getDisplay().getTileAtPixel(posX + getWidth()/2 + 1*offsetX, posY + getHeight() + 1*offsetY);
        byte nc3 = getDisplay().getTileAtPixel(posX + getWidth()/2 + 1*offsetX, posY + 1*offsetY);
        // cX and cY are the column and row of the centre after the offset.
        int cX = getDisplay().toColumn(posX + getWidth()/2 + 1*offsetX);
        int cY = getDisplay().toRow(posY + getHeight()/2 + 1*offsetY);
        
        // newRestNext is the tile below that cell, and restNext is true when any sprite is listed
        // in that lower cell.
        byte newRestNext = getDisplay().getTile(cX, cY + 1);
        boolean restNext = false;
        {
            Vector tmp = GameScreen.getSpritesAt(cX, cY + 1);
            if (tmp.size() > 0) restNext = true;
        }
        
        // restRem counts only other sprites in the row the feet would reach, so a fall stops on
        // top of another sprite.
        boolean restRem = isOccupied(cX, getDisplay().toRow(posY + getHeight() + offsetY));
        
        // Left pixel edge of the current column, used to snap posX back when a walk is blocked.
        int columnX = getTileX() * getDisplay().tileWidth;
        
        // Upward motion continues while the centre tile is 3 and the head tile is none of 0, 1, 2,
        // 5, 6 or 7. Otherwise the offset is applied here once, the state becomes 2, and the
        // inherited step is skipped.
        if(state == 4) {
            if ((nc == 3) && nc3 != 1 && nc3 != 0 && nc3 != 2 && nc3 != 6 && nc3 != 5 && nc3 != 7) {
                return true;
            }
            posX += 1*offsetX;
            posY += 1*offsetY;
            setState((byte) 2);
            return false;
        }
        
        // Downward motion stops in state 3 on the same tile tests canMove uses for request 5. An
        // empty tile under the feet turns it into fall 8 while still allowing this step.
        if(state == 5) {
            if (((newRestNext != 3) && (nc != 3)) || nc2 == 1 || nc2 == 0 || nc2 == 2 ||
                    nc2 == 6 || nc2 == 5 || nc2 == 7) {
                setState((byte) 3);
                return false;
            }
            if (nc2 == -1) {
                setState((byte) 8);
            }
            return true;
        }
        
        // A fall that reaches tile 4 at the centre moves on by offsetY and enters 11 or 12, which
        // snaps posY. It goes on while the feet meet -1, 8 or 4 with no other sprite there, and
        // otherwise rests in 3 after 7 or 2 after 8.
        if(state == 7) {
            if (nc == 4) {
                posY += 1*offsetY;
                setState((byte) 11);
                return true;
            }
            if (!restRem && (nc2 == -1 || nc2 == 8 || nc2 == 4)) {
                return true;
            }
            setState((byte) 3);
            return false;
        }
        
        if(state == 8) {
            if (nc == 4) {
                posY += 1*offsetY;
                setState((byte) 12);
                return true;
            }
            if (!restRem && (nc2 == -1 || nc2 == 8 || nc2 == 4)) {
                return true;
            }
            setState((byte) 2);
            return false;
        }
        
        // Walking right enters state 10 at a tile 4 and is blocked by any tile other than -1, 3 or
        // 8, which snaps posX and rests in 2. It starts fall 8 when the cell below is -1, 4 or 8
        // and holds no sprite.
        if(state == 0) {
            if (nc == 4) {
                posX += 1*offsetX;
                posY += 1*offsetY;
                setState((byte) 10);
                return true;
            }
            if (nc != -1 && nc != 3 && nc != 8) {
                posX = columnX;
                setState((byte) 2);
                return false;
            }
            if (nc == 3) {
                return true;
            }
            if ((newRestNext == -1 || newRestNext == 4 || newRestNext == 8) && (restNext == false)) {
                posX += 1*offsetX;
                posY += 1*offsetY;
                setState((byte) 8);
            }
            return true;
        }
        
        // Leftward counterpart of state 0, ending in 9, 3 or fall 7.
        if(state == 1) {
            if (nc == 4) {
                posX += 1*offsetX;
                posY += 1*offsetY;
                setState((byte) 9);
                return true;
            }
            if (nc != -1 && nc != 3 && nc != 8) {
                posX = columnX;
                setState((byte) 3);
                return false;
            }
            if (nc == 3) {
                return true;
            }
            if ((newRestNext == -1 || newRestNext == 4 || newRestNext == 8) && (restNext == false)) {
                posX += 1*offsetX;
                posY += 1*offsetY;
                setState((byte) 7);
            }
            return true;
        }
        
        // In state 9 the sprite keeps going while the centre tile is 4. At tile 3 it returns to
        // walking, and where the cell below is -1 or 4 it steps off into fall 7.
        if(state == 9) {
            if (nc == 4) {
                return true;
            }
            if (nc == 3) {
                setState((byte) 1);
            } else {
                if (newRestNext == -1 || newRestNext == 4) {
                    // Shifts the sprite half a tile plus one pixel further left before the fall,
                    // e.g. 9 pixels with 16-pixel tiles.
                    posX -= getDisplay().tileWidth / 2 + 1;
                    setState((byte) 7);
                    return true;
                }
                if (nc == -1 || nc == 3 || nc == 8) {
                    posX += 1*offsetX;
                    setState((byte) 1);
                    return true;
                }
            }
        } else if(state == 10) {
            if (nc == 4) {
                return true;
            }
            if (nc == 3) {
                setState((byte) 0);
            } else {
                if (newRestNext == -1 || newRestNext == 4) {
                    posX += getDisplay().tileWidth / 2 + 1;
                    setState((byte) 8);
                    return true;
                }
                if (nc == -1 || nc == 3 || nc == 8) {
                    posX += 1*offsetX;
                    setState((byte) 0);
                    return true;
                }
            }
        } else if(state == 3) {
            // Resting states 3 and 2 start a leftward or rightward fall when the cell below is -1,
            // 8 or 4 with no sprite in it and the centre tile is not 3.
            if ((restNext == false) && nc != 3 && (newRestNext == -1 || newRestNext == 8 || newRestNext == 4)) {
                setState((byte) 7);
                return true;
            }
        } else if(state == 2 && (restNext == false) && nc != 3 &&
                (newRestNext == -1 || newRestNext == 8 || newRestNext == 4)) {
            setState((byte) 8);
            return true;
        }
        
        // All other cases refuse the step. A switch back to walking from 9 or 10 on tile 3 also
        // ends here, so the new velocity applies from the next step.
        return false;
    }
    
    // Пока идет таймер - крутит анимацию текущего состояния
    public boolean update(long now) {
        
        // steps is inherited; while it is positive, each update advances one frame of the current
        // state's animation and reports a change.
        boolean moved = super.update(now);
        if (steps > 0) {
            frames[state].next();
            return true;
        }
        return moved;
    }
    
    // При падении шаг выполняется в два полушага
    public void step(int direction) {
        // Only the falling states 7 and 8 use half-steps; every other state takes one checked
        // step.
        if ((state == 7) || (state == 8))
        {
            boolean firstOk = false;
            
            {
                // Integer halves still add up to the full fall: offsetY 7 moves 3 first and then 7
                // - 3 = 4.
                int oldOffsetY = offsetY; offsetY /= 2;
                
                if (tryStep(direction))   {
                    super.step(direction);
                    offsetY = oldOffsetY - offsetY;
                    
                    if (tryStep(direction))   {
                        super.step(direction);
                        firstOk = true;
                    }
                }
                // a landing or a bar ends the fall: the new state keeps no fall speed
                offsetY = ((state == 7) || (state == 8)) ? oldOffsetY : 0;
            }
            // firstOk is set only when both halves succeed. Otherwise, if the current tile is -1,
            // the fall ends resting on the same side, 3 after 7 or 2 after 8.
            if (!firstOk)   {
                if ((getTile() == -1))   {
                    if (state == 7)   {
                        setState((byte) 3);
                    } else   {
                        setState((byte) 2);
                    }
                }
            }
        }
        else   {
            if (tryStep(direction))
                super.step(direction);
        }
        
    }
    
       /**
        * Size follows the current state's animation, so a state change can change the box that
        * tryStep and canMove probe.
        */
       final public int getWidth() { return frames[state].getWidth(); }
       final public int getHeight() { return frames[state].getHeight(); }
       final public void paint(Graphics g) {
           MovingSprite viewport = getDisplay().viewport;
           int nx=posX+getWidth();
           // Drawn only when the sprite's rectangle overlaps the viewport, at viewport-relative
           // coordinates; anchor 20 is Graphics.TOP | Graphics.LEFT.
           if( (nx>=viewport.posX) && (posX<viewport.posX+viewport.width) && (posY+getHeight()>=viewport.posY)&&(posY<viewport.posY+viewport.height)){
               frames[state].draw(g, posX-viewport.posX, posY-viewport.posY, 20);
           }
       }
    
    // Есть ли в клетке другие спрайты, кроме этого
    private boolean isOccupied(int cX, int cY) {
        Vector tmp = GameScreen.getSpritesAt(cX, cY);
        tmp.removeElement(this);
        if (tmp.size() > 0) {
            return true;
        }
        return false;
    }
    
}
