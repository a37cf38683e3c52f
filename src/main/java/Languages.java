/**
 * Language codes used by Menu when it loads its localized frames.
 */
public final class Languages
{
    // Коды поддерживаемых языков

    public static final String[] codes = {"ru","en"};
}
