/*
 * Holds all player progress in static fields and arrays, sets their defaults at class load, and
 * writes them to the save file as a flat JSON object of string values. save() turns each number
 * into a decimal string and each array into slash-terminated items through joinValues.
 * parseIntList, getIntOrDefault and getStringOrEmpty read values in that format back from a map of
 * strings. getBonus turns an upgrade level into a multiplier or flat value, and UpgradeItem reads
 * it.
 */
package ending;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.reflect.TypeToken;

import assets.AssetSource;
import game.WeaponData;

public final class GameState {
  public static int stage;
  public static long coin;
  public static long jewel;
  public static int equipIndex = -1;
  public static int shopLevel;
  public static int eventStep = -1;
  public static int gamePart;
  public static int userCharNum;
  public static int tryBoss = 1;
  public static int isAutoSkill;
  public static int artifact;
  public static int artifactCandidate;
  public static int ticket;
  public static long lastTime;

  /**
   * Shared object used to call save(); it holds no data of its own because every field is static.
   */
  public static final GameState instance = new GameState();

  public static Integer[] upgradeLevels;
  public static Integer[] skillLevels;
  public static Integer[] equipLevels;
  public static Integer[] equipCounts;
  public static Integer[] dungeonLevels;
  public static Long[] history;
  public static Integer[] settings;
  public static Integer[] adTimes;
  public static String lastVersion;

  static {
    // Every slot gets a value so none is null before a save; settings start at 1 and all other
    // slots at zero, and these sizes bound the indexes used by addHistory, getBonus and
    // UpgradeItem.
    Integer zero = 0;
    upgradeLevels = new Integer[20];
    for (int i = 0; i < 20; i++) {
      upgradeLevels[i] = zero;
    }
    skillLevels = new Integer[20];
    for (int i = 0; i < 20; i++) {
      skillLevels[i] = zero;
    }
    equipLevels = new Integer[100];
    for (int i = 0; i < 100; i++) {
      equipLevels[i] = zero;
    }
    equipCounts = new Integer[100];
    for (int i = 0; i < 100; i++) {
      equipCounts[i] = zero;
    }
    dungeonLevels = new Integer[10];
    for (int i = 0; i < 10; i++) {
      dungeonLevels[i] = zero;
    }
    history = new Long[10];
    for (int i = 0; i < 10; i++) {
      history[i] = 0L;
    }
    settings = new Integer[10];
    for (int i = 0; i < 10; i++) {
      settings[i] = 1;
    }
    adTimes = new Integer[10];
    for (int i = 0; i < 10; i++) {
      adTimes[i] = zero;
    }
    lastVersion = "";
  }

  /**
   * Builds a map from key to string, turns it into a JSON tree with Gson, and overwrites the save
   * file with the UTF-8 bytes of that tree; any failure, checked or not, is rethrown unchanged
   * through sneakyThrow.
   */
  public final void save() {
    try {
      HashMap<String, String> state = new HashMap<String, String>();
      state.put("stage", String.valueOf(stage));
      state.put("coin", String.valueOf(coin));
      state.put("jewel", String.valueOf(jewel));
      state.put("equipIndex", String.valueOf(equipIndex));
      state.put("shopLevel", String.valueOf(shopLevel));
      state.put("eventStep", String.valueOf(eventStep));
      state.put("gamePart", String.valueOf(gamePart));
      state.put("tryBoss", String.valueOf(tryBoss));
      state.put("isAutoSkill", String.valueOf(isAutoSkill));
      state.put("artifact", String.valueOf(artifact));
      state.put("artifactCandidate", String.valueOf(artifactCandidate));
      state.put("ticket", String.valueOf(ticket));
      state.put("userCharNum", String.valueOf(userCharNum));
      state.put("lastTime", String.valueOf(lastTime));
      state.put("lastVersion", lastVersion);
      // Each item is followed by a slash, so {3, 0, 5} is stored as 3/0/5/ and parseIntList drops
      // the trailing empty piece.
      state.put("upgradeLevel", joinValues(this, upgradeLevels));
      state.put("skillLevel", joinValues(this, skillLevels));
      state.put("equipLevel", joinValues(this, equipLevels));
      state.put("equipCount", joinValues(this, equipCounts));
      state.put("dungeonLevel", joinValues(this, dungeonLevels));

      //history
      StringBuilder historyString = new StringBuilder();
      for (int i = 0; i < history.length; i++) {
        historyString.append(history[i]).append("/");
      }
      state.put("history", historyString.toString());

      state.put("setting", joinValues(this, settings));
      state.put("adTime", joinValues(this, adTimes));

      Gson gson = new Gson();
      Class type = state.getClass();
      JsonTreeWriter writer = new JsonTreeWriter();
      TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
      boolean oldLenient = writer.isLenient();
      writer.setLenient(true);
      boolean oldHtmlSafe = writer.isHtmlSafe();
      writer.setHtmlSafe(gson.htmlSafe());
      boolean oldSerializeNulls = writer.getSerializeNulls();
      writer.setSerializeNulls(false);
      try {
        adapter.write(writer, state);
      } catch (IOException e) {
        throw new JsonIOException(e);
      } catch (AssertionError e) {
        AssertionError error = new AssertionError("AssertionError (GSON 2.8.7): " + e.getMessage());
        error.initCause(e);
        throw error;
      } finally {
        // The writer flags are restored even when writing throws.
        writer.setLenient(oldLenient);
        writer.setHtmlSafe(oldHtmlSafe);
        writer.setSerializeNulls(oldSerializeNulls);
      }
      final String json = writer.get().getAsJsonObject().toString();

      final AssetSource file = WeaponData.assetSource;
      File saveFile = file.getSaveFile();
      Charset charset = StandardCharsets.UTF_8;
      byte[] values = json.getBytes(charset);
      // FileOutputStream truncates an existing file, and try-with-resources closes it even if
      // write fails.
      try (FileOutputStream stream = new FileOutputStream(saveFile)) {
        stream.write(values);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Concatenates one item and one slash per element; an empty array gives an empty string.
   */
  public static String joinValues(GameState state, Integer[] values) {
    String joined = "";
    for (int i = 0; i < values.length; i++) {
      joined = joined + values[i] + "/";
    }
    return joined;
  }

  /**
   * pos must be 0 to 9, or the array access throws.
   */
  public static void addHistory(int pos, long numericValue) {
    history[pos] += numericValue;
  }

  // Flag 2 adds the current upgrade level, flag 4 ignores plusLevel.
  public static float getBonus(int type, int plusLevel, int flags) {
    int level = (flags & 2) != 0 ? upgradeLevels[type] : 0;
    if ((flags & 4) != 0) {
      plusLevel = 0;
    }
    int total = level + plusLevel;

    switch (type) {
      case 0:
        return 100 + total * 30.0F;
      case 1:
        return 1 + total * 0.05F;
      case 2:
        return total * 0.005F;
      case 3:
        return 1 + total * 0.05F;
      case 4:
        return 1 - total * 0.005F;
      case 5:
        return 1 + total * 0.1F;
      default:
        return 0.0F;
    }
  }

  /**
   * A missing key gives the default, but a present value that is not a decimal int makes
   * Integer.parseInt throw NumberFormatException.
   */
  public static int getIntOrDefault(HashMap<String, String> map, String key, int defaultValue) {
    String value = map.get(key);
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  public static String getStringOrEmpty(HashMap<String, String> map, String key) {
    String rtn = map.get(key);
    return rtn == null ? "" : rtn;
  }

  public static Integer[] parseIntList(String input) {
    // Splitting 3/5/ gives 3, 5 and a trailing empty piece, so size drops the last piece and
    // yields two items; input with no slash gives an empty array.
    List<String> list = StringsKt.split(input, new String[] { "/" }, false, 0);
    int size = list.size() - 1;
    Integer[] array = size <= 0 ? new Integer[0] : new Integer[size];
    for (int i = 0; i < size; i++) {
      array[i] = 0;
    }
    for (int i = 0; i < size; i++) {
      String element = list.get(i);
      array[i] = Integer.parseInt(element);
    }
    return array;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable leaves unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
