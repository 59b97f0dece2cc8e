/*
 * Checks that saved progress survives a restart: the first run sets stage and jewel, saves through
 * GameState.instance and confirms the save file exists, then a second start must load both values
 * back.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ending.GameState;
import game.WeaponData;
import testutil.GameDriver;

/** J2: what GameState.save writes is read back by the next start. */
@RunWith(RobolectricTestRunner.class)
public class J2SaveLoadTest {
    @Test
    public void nextStartReadsTheSave() {
        GameDriver first = GameDriver.start();
        first.frame();
        GameState.stage = 7;
        GameState.jewel = 321;
        GameState.instance.save();
        assertTrue(WeaponData.assetSource.getSaveFile().isFile());
        first.finish();

        // Resetting both statics before the second start means the later checks pass only if that
        // start read 7 and 321 from the file.
        GameState.stage = 0;
        GameState.jewel = 0;
        GameDriver second = GameDriver.start();
        assertEquals(7, GameState.stage);
        assertEquals(321, GameState.jewel);
        second.finish();
    }
}
