/*
 * Starts the game under two locales and checks that DynamiteUtil takes up the language and formats
 * 123456 with that language's units.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dynamite.ipc.DynamiteUtil;
import testutil.GameDriver;

/** J7: counts are written with the units of the start's language. */
@RunWith(RobolectricTestRunner.class)
public class J7NumbersByLanguageTest {
    @Test
    @Config(qualifiers = "ko")
    public void koreanUnits() {
        GameDriver game = GameDriver.start();
        assertEquals("ko", DynamiteUtil.language);
        // Korean counts in units of ten thousand (만): 123456 / 10000 = 12.3456, shown as 12.3만.
        assertEquals("12.3만", DynamiteUtil.formatCount(123456));
        game.finish();
    }

    @Test
    @Config(qualifiers = "en")
    public void metricSuffixes() {
        GameDriver game = GameDriver.start();
        assertEquals("en", DynamiteUtil.language);
        // English uses thousands: 123456 / 1000 = 123.456, shown as 123K.
        assertEquals("123K", DynamiteUtil.formatCount(123456));
        game.finish();
    }
}
