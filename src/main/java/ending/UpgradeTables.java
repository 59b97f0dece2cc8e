package ending;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class UpgradeTables {
  /**
   * Six entries each, one per kind 0 to 5 handled in UpgradeItem.
   */
  public static final ArrayList<Integer> maxLevels = CollectionsKt.arrayListOf(new Integer[] { -1, 200, 100, 100, 100, 200 });
  public static final ArrayList<Integer> artifactMaxLevels = CollectionsKt.arrayListOf(new Integer[] { -1, 1000, 180, 1000, 100, -1 });
  public static final ArrayList<UpgradeItem> upgrades = new ArrayList<>();
}
