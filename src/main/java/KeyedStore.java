/*
 * Abstract keyed store of objects. Every access locks the table, and put reports whether it
 * replaced an item already stored under that key.
 */
import java.util.Hashtable;

public abstract class KeyedStore {
	private Hashtable table = new Hashtable();

	public final void remove(String key) {
		synchronized (this.table) {
			this.table.remove(key);
		}
	}

	public final Object get(String key) {
		Object result;
		synchronized (this.table) {
			result = this.table.get(key);
		}

		return result;
	}

	public final boolean put(Object item, String key) {
		synchronized (this.table) {
			return this.table.put(key, item) != null;
		}
	}
}
