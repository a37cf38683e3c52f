/**
 * Stores KeyValueList items under their own keys in the named-object store and fetches them by
 * name, either whole or as the text for one language.
 */
public final class SpriteRegistry extends NamedObjectStore {
    public final String getText(String name, String language) {
        return ((KeyValueList) this.getObject(name)).get(language);
    }

    public final KeyValueList getItem(String name) {
        return (KeyValueList) this.getObject(name);
    }

    public final void register(KeyValueList item) {
        this.putObject(item, item.key);
    }

    public final void registerAll(KeyValueList[] items) {
        for (int index = 0; index < items.length; ++index) {
            this.putObject(items[index], items[index].key);
        }
    }
}
