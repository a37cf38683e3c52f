/**
 * Typed view over KeyedStore that stores Renderables by identifier and casts them back on lookup;
 * add returns put's result.
 */
public class WidgetMap extends KeyedStore
{
    public final Renderable getWidget(String identifier)
    {
        return (Renderable) get(identifier);
    }

    public final boolean add(Renderable widget, String identifier)
    {
        return put(widget, identifier);
    }
}
