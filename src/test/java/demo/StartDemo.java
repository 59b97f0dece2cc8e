package demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.GameDriver;

/**
 * The start command's example (not part of the test suite): starts GxActivity, plays the GL
 * thread's part at a steady pace, dispatches the given taps and prints what the scene shows.
 *
 *   mvn -q test -Dtest=StartDemo [-Dtaps=menu_btn_skill,120x300] [-Dseconds=8]
 *
 * taps: comma-separated element names or XxY surface positions, one a second; a name waits until
 * the scene shows it. seconds: how long to run after the start (taps may run past it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartDemo {
    @Test
    public void run() {
        String taps = setting("taps", "");
        long seconds = Long.parseLong(setting("seconds", "8"));
        GameDriver game = GameDriver.start();
        long end = System.currentTimeMillis() + seconds * 1000;
        String last = "";
        int next = 0;
        String[] queue = taps.isEmpty() ? new String[0] : taps.split(",");
        long nextTap = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            game.run(250);
            if (next < queue.length && System.currentTimeMillis() >= nextTap) {
                String tap = queue[next++].trim();
                System.out.println("tap " + tap);
                if (tap.matches("\\d+(\\.\\d+)?x\\d+(\\.\\d+)?")) {
                    String[] xy = tap.split("x");
                    game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                } else {
                    // a name waits (up to 20 s) until the scene shows it, e.g. the game screen's buttons
                    game.runUntil(() -> game.isShown(tap), 20000, tap);
                    game.tap(tap);
                }
                nextTap = System.currentTimeMillis() + 1000;
            }
            String now = game.describe();
            if (!now.equals(last)) {
                System.out.println(now);
                last = now;
            }
        }
        game.finish();
    }

    private static String setting(String name, String otherwise) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name.toUpperCase());
        }
        return value == null ? otherwise : value;
    }
}
