/*
 * Holds a named list of entries, each a two-character prefix followed by a value, and builds such
 * lists from text files. loadAll reads one file per suffix, splits it into lines, turns '|' into
 * line breaks and passes "key:value" lines to parseLines. addEntry then files each value under the
 * list with that key, creating the list on first use. It prefixes each value with the file's
 * suffix, so get(suffix) returns that file's value.
 */
import java.util.Vector;

public final class KeyValueList {
	public Vector items;
	public String key;

	public KeyValueList(String key) throws IllegalArgumentException {
		if (key == null) {
			throw new IllegalArgumentException();
		} else {
			this.key = key;
			this.items = new Vector();
		}
	}

	public KeyValueList(String key, String[] v) throws IllegalArgumentException {
		this(key);
		if (v != null) {
			for (int i = 0; i < v.length; ++i) {
				this.put(v[i]);
			}
		}
	}

	// Each entry is a two-character prefix followed by its value; a matching prefix replaces the entry
	public final void put(String line) {
		// Null lines and lines of two characters or fewer are dropped, so every stored entry has
		// at least one character after its prefix.
		if (line == null || line.length() <= 2) {
			return;
		} else {
			for (int i = 0; i < this.items.size(); ++i) {
				if (((String) this.items.elementAt(i)).substring(0, 2).compareTo(line.substring(0, 2)) == 0) {
					this.items.setElementAt(line, i);
					return;
				}
			}

			this.items.addElement(line);
		}
	}

	public final String get(String key) {
		for (int i = 0; i < this.items.size(); ++i) {
			String entry;
			// The stored prefix is compared with the whole key, so only a two-character key can
			// match; for example, a stored "enHello" gives "Hello" for get("en").
			if ((entry = (String) this.items.elementAt(i)).substring(0, 2).compareTo(key) == 0) {
				return entry.substring(2);
			}
		}

		return null;
	}

	/**
	 * Reads the file named base + "." + suffix for each suffix. A file that fails to load is
	 * skipped, so the result may be shorter than suffixes, or empty.
	 */
	public static final KeyValueList[] loadAll(DataStore store, String base, String[] suffixes) {
		Vector results = new Vector();

		for (int i = 0; i < suffixes.length; ++i) {
			try {
				String text = store.readText(new StringBuffer().append(base).append(".").append(suffixes[i]).toString());
				Vector lines = new Vector();
				int start = 0;

				int pos;
				// Character 10 is '\n'; text after the last newline is kept by the check below.
				while ((pos = text.indexOf(10, start)) != -1) {
					lines.addElement(text.substring(start, pos));
					start = pos + 1;
				}

				if (start < text.length()) {
					lines.addElement(text.substring(start));
				}

				String[] arr = new String[lines.size()];
				lines.copyInto(arr);

				// '|' in the source text stands for a line break
				for (int j = 0; j < arr.length; ++j) {
					for (int k = 0; k < arr[j].length(); ++k) {
						// Each replacement keeps the string's length, so index k still points at
						// the same position.
						if (arr[j].charAt(k) == 124) {
							arr[j] = new StringBuffer()
									.append(arr[j].substring(0, k))
									.append('\n')
									.append(arr[j].substring(k + 1))
									.toString();
						}
					}
				}

				parseLines(results, arr, suffixes[i]);
			} catch (Exception ignored) {
			}
		}

		KeyValueList[] result = new KeyValueList[results.size()];
		results.copyInto(result);
		return result;
	}

	private static void parseLines(Vector results, String[] lines, String section) {
		int colon = 0;

		for (int i = 0; i < lines.length; ++i) {
			// Splits at the first colon only, so values may contain colons; lines without a colon
			// are ignored.
			if ((colon = lines[i].indexOf(':')) != -1) {
				addEntry(results, lines[i].substring(0, colon), lines[i].substring(colon + 1), section);
			}
		}
	}

	private static void addEntry(Vector results, String key, String value, String section) {
		for (int i = 0; i < results.size(); ++i) {
			KeyValueList existing;
			if ((existing = (KeyValueList) results.elementAt(i)).key.compareTo(key) == 0) {
				existing.put(new StringBuffer().append(section).append(value).toString());
				return;
			}
		}

		KeyValueList newList;
		(newList = new KeyValueList(key)).put(new StringBuffer().append(section).append(value).toString());
		results.addElement(newList);
	}
}
