/*
 * Builds a fixed table of seven skill entries once, when the class is loaded, taking their names
 * from the localization strings; each entry's first argument equals its array index.
 */
package ending;

import localization.Strings;

public final class SkillTable {
  public static final Upgrade[] skills;
  static {
    Upgrade[] upgrades = new Upgrade[7];

    // Strings.get runs during static initialization, so localized strings must be ready before
    // SkillTable is first touched; each name is captured at that moment.
    String name0 = Strings.get("skill_name_0");
    upgrades[0] = new Upgrade(0, name0, 3000L, 15, "icon_blaze", "magic_effect_00", 6, 1, 2.0F, 4.0F, -2.5F);

    String name1 = Strings.get("skill_name_1");
    upgrades[1] = new Upgrade(1, name1, 12000L, 8, "icon_light", "magic_effect_01", 4, 1, 1.0F, 1.0F, 0.0F);

    String name2 = Strings.get("skill_name_2");
    upgrades[2] = new Upgrade(2, name2, 25000L, 22, "icon_thunderbolt", "magic_effect_02", 13, 1, 2.0F, 3.0F, -1.5F);

    String name3 = Strings.get("skill_name_3");
    upgrades[3] = new Upgrade(3, name3, 80000L, 45, "icon_explosion", "magic_effect_03", 4, 1, 3.0F, 3.0F, -1.0F);

    String name4 = Strings.get("skill_name_4");
    upgrades[4] = new Upgrade(4, name4, 200000L, 30, "icon_surf", "magic_effect_04", 5, 4, 3.0F, 5.0F, -3.5F);

    String name5 = Strings.get("skill_name_5");
    upgrades[5] = new Upgrade(5, name5, 500000L, 80, "icon_tornado", "magic_effect_05", 4, 3, 3.0F, 6.0F, -4.0F);

    String name6 = Strings.get("skill_name_6");
    upgrades[6] = new Upgrade(6, name6, 2000000L, 120, "icon_splashing", "magic_effect_06", 5, 4, 4.0F, 5.0F, -3.0F);
    skills = upgrades;
  }
}
