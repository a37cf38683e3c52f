/*
 * Read-only DataStore backed by a ResourceArchive. openInput wraps the archive's byte array for
 * the given name in a ByteArrayInputStream. openOutput always returns null, and both close methods
 * do nothing.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class MemoryStorage extends DataStore
{
    public MemoryStorage(ResourceArchive data) throws NullPointerException
    {
        this.entries = data;
    }

    public final InputStream openInput(String resource)
    {
        return new ByteArrayInputStream((byte[])entries.get(resource));
    }

    public final void closeInput() {}

    public final OutputStream openOutput(String resource)
    {
        return null;
    }

    public final void closeOutput() {}

    private ResourceArchive entries = null;
}
