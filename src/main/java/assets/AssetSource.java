package assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The game's files (AssetStore to its creator): the save file in the app's files directory and the
 * asset pack read through the Android AssetManager.
 */
public final class AssetSource {
    public final Context context;

    public AssetSource(Context context) {
        this.context = context;
    }

    public File getSaveFile() {
        return new File(context.getFilesDir(), "save.json");
    }

    /** The save file's text; "" when there is none yet. */
    public String readText() {
        File file = getSaveFile();
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** Opens an asset by its path, e.g. "idle.gx/title.txt". */
    public InputStream open(String path) throws IOException {
        return context.getAssets().open(path);
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** An asset's text (UTF-8). */
    public String readAsset(String path) throws IOException {
        try (InputStream in = open(path)) {
            return readAll(in);
        }
    }
}
