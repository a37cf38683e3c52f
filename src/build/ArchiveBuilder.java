import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Build step: packs each folder of the data directory into one archive in ResourceArchive's
 * format (per entry a 4-byte little-endian size of size + name + NUL + data, the name, a zero
 * byte and the data, every byte XOR-ed with 83). Texts (*.ru, *.en) are kept in UTF-8 here and
 * stored as Windows-1251, the phone's Cyrillic bytes.
 * Usage: java ArchiveBuilder.java dataDir outputDir
 */
public final class ArchiveBuilder
{
    private static final int KEY = 83;

    public static void main(String[] args) throws IOException
    {
        final File[] folders = new File(args[0]).listFiles(File::isDirectory);
        final File output = new File(args[1]);
        output.mkdirs();

        for(File folder : folders)
        {
            final ByteArrayOutputStream archive = new ByteArrayOutputStream();
            final File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);

            for(File file : files)
            {
                byte[] data = Files.readAllBytes(file.toPath());
                if(file.getName().endsWith(".ru") || file.getName().endsWith(".en"))
                    data = new String(data, StandardCharsets.UTF_8).getBytes("windows-1251");

                final byte[] name = file.getName().getBytes(StandardCharsets.US_ASCII);
                final int size = 4 + name.length + 1 + data.length;

                for(int shift = 0; shift < 32; shift += 8)
                    archive.write((size >> shift) ^ KEY);
                for(byte b : name)
                    archive.write(b ^ KEY);
                archive.write(KEY);
                for(byte b : data)
                    archive.write(b ^ KEY);
            }

            try(FileOutputStream out = new FileOutputStream(new File(output, folder.getName() + ".bin")))
            {
                archive.writeTo(out);
            }
        }
    }
}
