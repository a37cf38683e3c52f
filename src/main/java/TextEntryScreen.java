/*
 * Base screen for multi-tap text entry. Keypad keys insert characters into text at cursorPos, and
 * pressing the same key again within a second cycles through that key's characters. Key 35 toggles
 * case, while actions -81 and -64 go to the handler Menu. Two timers share this screen's state:
 * the blink timer runs CursorBlinkTask every 500 ms from onEnter until onExit. Each typed key also
 * reschedules a one-second KeyResetTask that clears lastKey and pressCount, so the next press
 * starts a new character. Subclasses draw their content in paintContent.
 */
import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public abstract class TextEntryScreen extends AbstractPanel {
	/**
	 * Characters each key cycles through, indexed by pressCount modulo the array length.
	 */
	private static final char[] keys0 = new char[]{48};
	private static final char[] keys1 = new char[]{49};
	private static final char[] keys2 = new char[]{97, 98, 99, 50};
	private static final char[] keys3 = new char[]{100, 101, 102, 51};
	private static final char[] keys4 = new char[]{103, 104, 105, 52};
	private static final char[] keys5 = new char[]{106, 107, 108, 53};
	private static final char[] keys6 = new char[]{109, 110, 111, 54};
	private static final char[] keys7 = new char[]{112, 113, 114, 115, 55};
	private static final char[] keys8 = new char[]{116, 117, 118, 56};
	private static final char[] keys9 = new char[]{119, 120, 121, 122, 57};
	private static final char[] keysStar = new char[]{42};
	private Menu handler;
	public String text;
	private CursorBlinkTask cursorTimer;
	public boolean cursorVisible;
	/**
	 * Index of the character just typed or moved to; new characters go after it.
	 */
	public int cursorPos;
	private Timer blinkTimer;
	private boolean upperCase = false;
	/**
	 * 0 means no key is pending, so the next press always starts a new character.
	 */
	private int lastKey = 0;
	private int pressCount = -1;
	private Timer commitTimer = null;

	public TextEntryScreen(GameCanvas canvas, Menu handler) {
		super(canvas);
		this.handler = handler;
		handler.owner = this;
		this.text = "";
		this.blinkTimer = new Timer();
		this.cursorTimer = new CursorBlinkTask(this);
	}

	public void onEnter() {
		this.blinkTimer.schedule(this.cursorTimer, 500L, 500L);
	}

	public void onExit() {
		// A cancelled Timer or TimerTask cannot be scheduled again, so blinking can be started
		// only once per screen instance.
		this.cursorTimer.cancel();
		this.blinkTimer.cancel();
		if (this.commitTimer != null) {
			this.commitTimer.cancel();
		}
	}

	public final void onKeyPressed(int key, int action) {
		// Deletion is also forwarded to the handler, so the menu sees the key after the text has
		// changed.
		if (action == -81) {
			this.deleteChar();
			this.lastKey = key;
			this.handler.handleKey(key, action);
		} else if (action == -64) {
			this.handler.handleKey(key, action);
		} else if (action == 2 && key != 52) {
			this.moveLeft();
			this.lastKey = key;
		} else if (action == 5 && key != 54) {
			this.moveRight();
			this.lastKey = key;
		} else if (key == 35) {
			this.upperCase = !this.upperCase;
		} else {
			if (key == this.lastKey) {
				// Same key pressed again: cycle through its characters
				++this.pressCount;
				switch (key) {
					case 42:
						// This formula is pressCount mod length: for a five-character array, the
						// sixth press (pressCount 5) gives 5 - 1*5 = 0 and wraps to the first
						// character.
						this.replaceChar(this.applyCase(keysStar[this.pressCount
								- (this.pressCount / keysStar.length) * keysStar.length]));
						break;
					case 48:
						this.replaceChar(this.applyCase(keys0[this.pressCount
								- (this.pressCount / keys0.length) * keys0.length]));
						break;
					case 49:
						this.replaceChar(this.applyCase(keys1[this.pressCount
								- (this.pressCount / keys1.length) * keys1.length]));
						break;
					case 50:
						this.replaceChar(this.applyCase(keys2[this.pressCount
								- (this.pressCount / keys2.length) * keys2.length]));
						break;
					case 51:
						this.replaceChar(this.applyCase(keys3[this.pressCount
								- (this.pressCount / keys3.length) * keys3.length]));
						break;
					case 52:
						this.replaceChar(this.applyCase(keys4[this.pressCount
								- (this.pressCount / keys4.length) * keys4.length]));
						break;
					case 53:
						this.replaceChar(this.applyCase(keys5[this.pressCount
								- (this.pressCount / keys5.length) * keys5.length]));
						break;
					case 54:
						this.replaceChar(this.applyCase(keys6[this.pressCount
								- (this.pressCount / keys6.length) * keys6.length]));
						break;
					case 55:
						this.replaceChar(this.applyCase(keys7[this.pressCount
								- (this.pressCount / keys7.length) * keys7.length]));
						break;
					case 56:
						this.replaceChar(this.applyCase(keys8[this.pressCount
								- (this.pressCount / keys8.length) * keys8.length]));
						break;
					case 57:
						this.replaceChar(this.applyCase(keys9[this.pressCount
								- (this.pressCount / keys9.length) * keys9.length]));
				}

				// Each repeat restarts the one-second window in which the same key keeps cycling.
				this.delayCommit(1000L);
			} else {
				// Text is capped at 7 characters; at the cap a new key inserts nothing, though it
				// still becomes lastKey below.
				if (this.text.length() < 7) {
					this.pressCount = 0;
					// A key outside this set inserts nothing, but it still resets pressCount and
					// restarts the commit timer.
					switch (key) {
						case 42:
							this.insertChar(this.applyCase(keysStar[0]));
							break;
						case 48:
							this.insertChar(this.applyCase(keys0[0]));
							break;
						case 49:
							this.insertChar(this.applyCase(keys1[0]));
							break;
						case 50:
							this.insertChar(this.applyCase(keys2[0]));
							break;
						case 51:
							this.insertChar(this.applyCase(keys3[0]));
							break;
						case 52:
							this.insertChar(this.applyCase(keys4[0]));
							break;
						case 53:
							this.insertChar(this.applyCase(keys5[0]));
							break;
						case 54:
							this.insertChar(this.applyCase(keys6[0]));
							break;
						case 55:
							this.insertChar(this.applyCase(keys7[0]));
							break;
						case 56:
							this.insertChar(this.applyCase(keys8[0]));
							break;
						case 57:
							this.insertChar(this.applyCase(keys9[0]));
					}
				}

				this.delayCommit(1000L);
			}
		}

		// Recorded for every key, so the next press of the same key within the window takes the
		// cycling branch.
		this.lastKey = key;
		MainCanvas.getInstance().repaint();
	}

	public final void onKeyReleased(int key, int action) {
	}

	public final void paint(Graphics g) {
		this.paintFront(g);
		this.paintContent(g);
		this.paintBack(g);
		this.paintMiddle(g);
	}

	public abstract void paintContent(Graphics graphics);

	/**
	 * Inserts after the character at cursorPos, then moves onto it. For example, with empty text,
	 * "a" gives cursorPos 0; then "b" gives "ab" with cursorPos 1, which is the character
	 * replaceChar overwrites on a repeat press.
	 */
	private void insertChar(char ch) {
		String insert = String.valueOf(ch);
		String before = "";
		String after = "";
		if (this.cursorPos >= 0 && this.text.length() > 0) {
			before = this.text.substring(0, this.cursorPos + 1);
		}

		if (this.cursorPos <= this.text.length() - 1) {
			after = this.text.substring(this.cursorPos + 1);
		}

		this.text = new StringBuffer().append(before).append(insert).append(after).toString();
		this.moveRight();
	}

	/**
	 * Overwrites the character at cursorPos; for example, "ab" with cursorPos 1 becomes "a" + ch.
	 * Empty text is left unchanged.
	 */
	private void replaceChar(char ch) {
		if (this.text.length() >= 1 && this.cursorPos >= 0) {
			String before = "";
			String after = "";
			if (this.cursorPos > 0) {
				before = this.text.substring(0, this.cursorPos);
			}

			if (this.cursorPos < this.text.length() - 1) {
				after = this.text.substring(this.cursorPos + 1);
			}

			this.text = new StringBuffer().append(before).append(String.valueOf(ch)).append(after).toString();
		}
	}

	/**
	 * Removes the character at cursorPos and steps back. For example, "ab" with cursorPos 1
	 * becomes "a" with cursorPos 0.
	 */
	private void deleteChar() {
		if (this.text.length() >= 1 && this.cursorPos >= 0) {
			String before = this.text.substring(0, this.cursorPos);
			String after = this.text.substring(this.cursorPos + 1);
			this.text = new StringBuffer().append(before).append(after).toString();
			this.moveLeft();
		}
	}

	private void moveLeft() {
		if (this.cursorPos > 0) {
			--this.cursorPos;
		}
	}

	private void moveRight() {
		// Keeps cursorPos on an existing character, which the substring calls in insert, replace
		// and delete rely on.
		if (this.cursorPos < this.text.length() - 1) {
			++this.cursorPos;
		}
	}

	/**
	 * Cancels any pending reset, so only the reset from the latest press fires.
	 */
	private void delayCommit(long delay) {
		if (this.commitTimer != null) {
			this.commitTimer.cancel();
		}

		this.commitTimer = new Timer();
		this.commitTimer.schedule(new KeyResetTask(this), delay);
	}

	private char applyCase(char ch) {
		return this.upperCase ? Character.toUpperCase(ch) : Character.toLowerCase(ch);
	}

	/**
	 * Lets KeyResetTask, which runs on the commit timer's thread, write this private field.
	 */
	public static final int setLastKey(TextEntryScreen screen, int lastKey) {
		screen.lastKey = lastKey;
		return lastKey;
	}

	public static final int setPressCount(TextEntryScreen screen, int pressCount) {
		screen.pressCount = pressCount;
		return pressCount;
	}
}
