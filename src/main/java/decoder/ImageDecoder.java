package decoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import assets.AssetSource;
import game.WeaponData;
import image.CanvasImage;

/**
 * Reads the asset pack (folder defaultAsset of the app's assets): images by name (only their size,
 * from the PNG header; the stand-in renderer keeps no pixels), layout texts and other text files.
 */
public final class ImageDecoder {
    public static String defaultAsset = "idle.gx";
    private static final HashMap<String, int[]> sizes = new HashMap<>();

    private static AssetSource source() {
        AssetSource source = WeaponData.assetSource;
        if (source == null) {
            throw new IllegalStateException("no asset source yet");
        }
        return source;
    }

    /** A new image of the pack's "<name>.png", with the width and height of its PNG header. */
    public static CanvasImage decode(String name) {
        int[] size;
        synchronized (sizes) {
            size = sizes.get(name);
        }
        if (size == null) {
            String path = defaultAsset + "/" + name + ".png";
            try (InputStream in = source().open(path)) {
                byte[] header = new byte[24];
                int read = 0;
                while (read < 24) {
                    int n = in.read(header, read, 24 - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                // signature (8), IHDR length (4) and type (4), then width and height, big-endian
                if (read < 24 || header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
                    throw new IllegalArgumentException("not a PNG image: " + path);
                }
                size = new int[]{readInt(header, 16), readInt(header, 20)};
            } catch (IOException e) {
                throw new IllegalArgumentException("no image " + path, e);
            }
            synchronized (sizes) {
                sizes.put(name, size);
            }
        }
        return new CanvasImage(size[0], size[1]);
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }

    /** The layout text "<name>.txt" of the pack. */
    public static String decodeText(String name) {
        return readText(name + ".txt");
    }

    /** The text (UTF-8) of the pack's file fileName, e.g. "string_en.json". */
    public static String readText(String fileName) {
        String path = defaultAsset + "/" + fileName;
        try {
            return source().readAsset(path);
        } catch (IOException e) {
            throw new IllegalArgumentException("no asset " + path, e);
        }
    }
}
