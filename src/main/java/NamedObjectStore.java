import java.util.Hashtable;

/**
 * Represents a set of labeled objects that can be retrieved by label.
 */
public abstract class NamedObjectStore {
	
	/**
	 * The stored objects, keyed by name.
	 */
	private Hashtable entries = new Hashtable();
		
	/**
	 * Retrieves an object by name.
	 * @param key	The name associated with the object.
	 * @return		The object, or <code>null</code> if there is none with that name.
	 */
	public final Object getObject(String key){
		synchronized(entries){
			return entries.get(key);
		}
	}
	
	/**
	 * Adds a named object to the store.
	 * @param value		The object to store.
	 * @param name		The name of the object.
	 * @return 			true if an existing object was replaced.
	 */
	public final boolean putObject(Object value, String name){
		synchronized(entries){
			//add the object
			Object existing = entries.put(name, value);
			if (existing == null) return false;
			else return true;
		}
	}
}
