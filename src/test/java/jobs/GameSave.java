package jobs;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.ending.GameScreen;
import testutil.GameDriver;

/**
 * Test helper for the game-screen jobs: writes the save file the next start reads (every key, so
 * nothing is left over from an earlier test), then starts the game up to the game screen.
 */
final class GameSave {
    private GameSave() {
    }

    /** Writes a save with sound off, no story event due and lastTime now, changed by key/value pairs. */
    static void write(String... pairs) {
        Map<String, String> save = new HashMap<>();
        String[] zero = {"stage", "jewel", "shopLevel", "gamePart", "eventStep", "isAutoSkill", "artifact",
                "artifactCandidate", "ticket", "userCharNum"};
        for (String key : zero) {
            save.put(key, "0");
        }
        save.put("coin", "0");
        save.put("equipIndex", "-1");
        save.put("tryBoss", "1");
        save.put("lastTime", String.valueOf(System.currentTimeMillis()));
        save.put("lastVersion", "");
        save.put("upgradeLevel", list(20));
        save.put("skillLevel", list(20));
        save.put("equipLevel", list(100));
        save.put("equipCount", list(100));
        save.put("dungeonLevel", list(10));
        save.put("history", list(10));
        save.put("setting", list(10));
        save.put("adTime", list(10));
        for (int i = 0; i < pairs.length; i += 2) {
            save.put(pairs[i], pairs[i + 1]);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(save).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** "0/0/…/" with n zeros, the save's list format. */
    static String list(int n) {
        return "0/".repeat(n);
    }

    /** The toast's text while it is shown, else "". */
    static String toast(GameDriver game, GameScreen screen) {
        if (!game.isShown(screen.getToast().id)) {
            return "";
        }
        return String.join("", game.texts(screen.getToast().text.id));
    }

    /** The save file's value for key, as the next start would read it. */
    static String saved(String key) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.json");
        try {
            String json = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked")
            Map<String, String> map = new Gson().fromJson(json, HashMap.class);
            return map.get(key);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
