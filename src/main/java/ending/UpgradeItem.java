/*
 * Describes one upgrade kind for display and pricing: the level label, the cost and the
 * before/after text are all derived from GameState.upgradeLevels[kind] at call time. They
 * therefore change as soon as that level changes, and describe() takes its values from
 * GameState.getBonus.
 */
package ending;

import java.util.Arrays;

import localization.Strings;
import util.Numbers;

public final class UpgradeItem {
  /**
   * Indexes GameState.upgradeLevels, so it must be 0 to 19; only kinds 0 to 5 have a cost formula
   * and a description.
   */
  public final int kind;
  public final String icon;
  public final String title;

  public UpgradeItem(
    int kind,
    String icon,
    String title
  ) {
    this.kind = kind;
    this.icon = icon;
    this.title = title;
  }

  public final String levelLabel() {
    int level = GameState.upgradeLevels[kind];
    // Level 0 shows no label; level 4 shows Lv 4.
    return level == 0 ? "" : new StringBuilder("Lv ").append(GameState.upgradeLevels[kind]).toString();
  }

  public final long cost() {
    // Each kind uses its own polynomial in the current level, computed in long. For kind 0 at
    // level 2 that is 16 + 40 + 20 + 100 = 176.
    long l = GameState.upgradeLevels[kind];

    if (kind == 0) {
      return 2L * l * l * l + (10L * l * l + (10L * l + 100));
    }

    if (kind == 1) {
      return 50L * l * l * l + (250L * l * l + 1000);
    }

    if (kind == 2) {
      return 350L * l * l * l * l + 1000;
    }

    if (kind == 3) {
      return 250L * l * l * l + (500L * l * l + 5000);
    }

    if (kind == 4) {
      return 250L * l * l * l + (500L * l * l + 5000);
    }

    if (kind == 5) {
      long total = 40L * l * l * l + 100;
      // The extra term applies only above level 200: at level 210, over is 110, so 5 * 110^4 =
      // 732,050,000 is added to 370,440,100.
      int over = (int) l - 100;
      if (over > 100) {
        long o = over;
        total += 5L * o * o * o * o;
      }
      return total;
    }

    return 99999999L;
  }

  public final String describe() {
    // The before values use the current level with plusLevel ignored, and the after values add one
    // level. Kind 1 at level 4 gives 120.0% -> 125.0%, and kind 0 at level 3 gives 190 -> 220
    // after truncation to long.
    String beforeAttackPower = Numbers.formatCount((long)GameState.getBonus(kind, 0, 2 | 4));
    String afterAttackPower = Numbers.formatCount((long)GameState.getBonus(kind, 1, 2));
    String beforeCriticalPower = String.format("%.1f", Arrays.copyOf(new Object[] {GameState.getBonus(kind, 0, 2 | 4) * 100.0F}, 1));
    String afterCriticalPower = String.format("%.1f", Arrays.copyOf(new Object[] {GameState.getBonus(kind, 1, 2) * 100.0F}, 1));

    if (kind == 0) {
      return Strings.get("upgrade_description_attack_power") + " " + beforeAttackPower + " -> " + afterAttackPower;
    }
    if (kind == 1) {
      return Strings.get("upgrade_description_critical_power") + " " + beforeCriticalPower + "% -> " + afterCriticalPower + "%";
    }
    if (kind == 2) {
      return Strings.get("upgrade_description_critical_rate") + " " + beforeCriticalPower + "% -> " + afterCriticalPower + "%";
    }
    if (kind == 3) {
      return Strings.get("upgrade_description_skill_effect") + " " + beforeCriticalPower + "% -> " + afterCriticalPower + "%";
    }
    if (kind == 4) {
      return Strings.get("upgrade_description_skill_delay") + " " + beforeCriticalPower + "% -> " + afterCriticalPower + "%";
    }
    if (kind == 5) {
      return Strings.get("upgrade_description_earn_money_rate") + " " + beforeCriticalPower + "% -> " + afterCriticalPower + "%";
    }
    return "None";
  }
}
