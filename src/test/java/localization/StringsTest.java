/*
 * Checks how Strings merges tables and falls back, using the real asset tables: the first table
 * loaded keeps its value for a key, and a key that no table holds comes back unchanged from
 * Strings.get. The static map and WeaponData.assetSource are restored in finally.
 */
package localization;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import assets.AssetSource;
import game.WeaponData;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {
    @Test
    public void firstLoadedTableWinsAndMissingKeysComeBackAsThemselves() {
        // This is a copy, because the map itself is cleared below.
        HashMap<String, String> saved = new HashMap<>(Strings.map);
        AssetSource savedSource = WeaponData.assetSource;
        try {
            Strings.map.clear();
            WeaponData.assetSource = new AssetSource(RuntimeEnvironment.getApplication());
            // The start's order for Japanese: ja, then en and ko fill only what ja lacks.
            Strings.load("string_ja");
            Strings.load("string_en");
            Strings.load("string_ko");
            // string_ja's value survives the later en and ko loads.
            assertEquals("強化", Strings.get("upgrade"));
            assertEquals("boss_0", Strings.get("boss_0"));
        } finally {
            Strings.map.clear();
            Strings.map.putAll(saved);
            WeaponData.assetSource = savedSource;
        }
    }
}
