/*
 * Sets GameState's static fields, saves, and parses the saved JSON back through the asset source
 * as a string-to-string map. It then checks the readers: list values are written as each number
 * followed by "/", longs keep their full value, and missing keys yield the given default or "".
 */
package ending;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import assets.AssetSource;
import game.WeaponData;

/** GameState.save writes every value so that the start's readers (getIntOrDefault, parseIntList) get them back. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    /**
     * The static arrays are captured when the test object is built so that restore can put them
     * back after the test swaps in short arrays.
     */
    private final Integer[] upgradeLevels = GameState.upgradeLevels;
    private final Integer[] dungeonLevels = GameState.dungeonLevels;
    private final Long[] history = GameState.history;

    /** Later tests in this JVM get full-length lists back. */
    @After
    public void restore() {
        GameState.upgradeLevels = upgradeLevels;
        GameState.dungeonLevels = dungeonLevels;
        GameState.history = history;
    }

    @Test
    public void savedListsAndNumbersReadBack() {
        // The test reads the saved text back through this source, so it is set before save runs.
        WeaponData.assetSource = new AssetSource(RuntimeEnvironment.getApplication());
        GameState.stage = 12;
        // 5000000000 exceeds the int maximum of 2147483647, so the saved "coin" text shows whether
        // the full long survived.
        GameState.coin = 5000000000L;
        GameState.upgradeLevels = new Integer[] {3, 0, 7};
        GameState.dungeonLevels = new Integer[] {1, 2, 0, 4};
        GameState.history = new Long[] {9L, 0L, 3000000000L};
        GameState.instance.save();

        HashMap<String, String> saved = new Gson().fromJson(WeaponData.assetSource.readText(),
                new TypeToken<HashMap<String, String>>() { }.getType());
        assertEquals(12, GameState.getIntOrDefault(saved, "stage", 0));
        // An absent key returns the caller's default, here -1.
        assertEquals(-1, GameState.getIntOrDefault(saved, "missing", -1));
        assertEquals("5000000000", saved.get("coin"));
        assertEquals("3/0/7/", saved.get("upgradeLevel"));
        assertArrayEquals(new Integer[] {3, 0, 7}, GameState.parseIntList(saved.get("upgradeLevel")));
        assertArrayEquals(new Integer[] {1, 2, 0, 4}, GameState.parseIntList(saved.get("dungeonLevel")));
        assertEquals("9/0/3000000000/", saved.get("history"));
        assertEquals("", GameState.getStringOrEmpty(saved, "lastVersion"));
    }
}
