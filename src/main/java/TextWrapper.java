/**
 * Converts plain text to multiple lines given a maximum line width.
 *
 */
public interface TextWrapper {
	/**
	 * Creates rich text from text given a maximum width.
	 * @param input The text to be wrapped.
	 * @return 		One or more lines, or <code>null</code> if <code>input</code> is null.
	 */
	public Renderable[] wrap(String input);
}
