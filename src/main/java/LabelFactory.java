/**
 * Turns a records string into ranked labels. HighScoreStore parses the string and is closed, and
 * then each name is prefixed with its 1-based rank, such as "1 " plus the first name. Each one is
 * paired with its value, the font and the offset to make a LabeledValue.
 */
public final class LabelFactory implements TextWrapper
{
    public int offset;
    public TextMeasure font;

    public LabelFactory(TextMeasure font, int offset)
    {
        this.offset = offset;
        this.font = font;
    }

    public final Renderable[] wrap(String records)
    {
        final HighScoreStore store = new HighScoreStore(records);
        final String[] names = store.getNames();
        final long[] values = store.getValues();
        store.close();

        final LabeledValue[] labels = new LabeledValue[names.length];

        for(int i = 0; i < labels.length; i ++)
            labels[i] = new LabeledValue(i + 1 + " " + names[i], values[i], font, offset);

        return labels;
    }
}
