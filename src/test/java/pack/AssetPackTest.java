/*
 * Loads the real asset pack through an AssetSource on the Robolectric application and checks it
 * against the names the code relies on. Scenes are built from layouts with scene(), then check()
 * matches each kind-tagged name list against the scene's maps and decodes every image a canvas
 * draws. String tables are loaded into the shared Strings.map once per language order and probed
 * key by key. expand() turns the compact "name*n" lists into full names. image() records each
 * decoded name in checkedImages, which the first test counts.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.menu.MenuDrawerBuilder;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import assets.AssetSource;
import canvas.CanvasLayer;
import decoder.ImageDecoder;
import engine.render.LayoutScene;
import game.WeaponData;
import image.CanvasImage;
import localization.Strings;
import picture.PictureManager;

/**
 * The idle.gx pack: every layout a scene loads parses and gives the names that scene looks up, of
 * the kind it casts them to; every image they and the code name decodes; each string table holds
 * every key the code reads, with the placeholders the code fills; the four tracks open.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetPackTest {
    /**
     * These are loaded in this order into one scene, so the names from all of them are checked
     * together.
     */
    private static final String[] GAME_LAYOUTS = {"game", "skill_buttons", "top_status", "event_chars", "upgrade_list",
            "skill_list", "equip_list", "dungeon_list", "dungeon_finish_dialog", "shop", "setting_list", "bottom_menu",
            "shop_result", "top_dialog", "devil_info_dialog", "reset_dialog", "welcome_dialog", "forward_dialog",
            "artifact_dialog", "artifact_confirm_dialog", "char_dialog"};

    // Names the scenes look up, by kind: P picture id, T text, B button, R rect, L list item.
    // "name*n" stands for name0 .. name(n-1).
    private static final String[] TITLE = {"P back_building title_text char0 char2 char4", "T loading"};
    /**
     * Names from the ending and ending_notice layouts.
     */
    private static final String[] ENDING = {
            "P list_frame child_main child_face child_enemy pannel_notice notice_jewel_frame",
            "T txt_notice text_msg text_status text_enemy", "B btn_continue"};
    /**
     * Each entry is a kind letter, a space, then the names; check reads the letter at index 0 and
     * the names from index 2 on.
     */
    private static final String[] GAME = {
            "P charselect_dialog_frame charselect_dialog_char_*5 charselect_dialog_selected artifact_confirm_dialog_frame"
                    + " artifact_dialog_frame artifact_dialog_icon_effect timereset_dialog_frame timereset_dialog_jewel_ad"
                    + " welcome_dialog_frame devil_dialog_frame devil_dialog_img_devil forward_dialog_frame topdialog_frame"
                    + " progress_1_back progress_1_bar progress_2_back progress_2_bar map_tile map_object map_magic map_effect"
                    + " char_left char_right msg_back dungeon_fin_dialog dungeon_fin_dialog_reward_icon frame_res1"
                    + " img_return_back img_forward_back img_artifact_back list list_skill auto_back auto_char list_equip"
                    + " equip_dialog_frame equip_dialog_image list_dungeon dungeon_dialog dungeon_dialog_cost_icon frame_shop"
                    + " shop_level_progress_back shop_level_progress_bar shop_img_back shop_img_award1 shop_img_award2"
                    + " shop_img_award3 shop_img_award4 shop_img_award5 shop_result_back shop_result_effect shop_result_list"
                    + " list_setting frame_setting setting_icon_speaker",
            "T artifact_confirm_dialog_text_result artifact_dialog_text_effect timereset_dialog_text_result"
                    + " timereset_dialog_text_result_ad welcome_dialog_text_title welcome_dialog_text_result"
                    + " devil_dialog_text_description forward_dialog_text_info topdialog_title topdialog_description msg_text"
                    + " dungeon_fin_dialog_text_reward text_name text_info text_stage text_res1 text_res2 text_add_coin_now"
                    + " text_try_boss text_devil_info text_return text_forward text_artifact menu_text_upgrade menu_text_skill"
                    + " menu_text_equip menu_text_dungeon menu_text_chest menu_text_setting txt_skill_*7 equip_dialog_title"
                    + " equip_dialog_grade equip_dialog_text_power equip_dialog_text_cost_description equip_dialog_text_cost"
                    + " equip_dialog_level dungeon_text_*4 dungeon_dialog_text_title dungeon_dialog_text_level"
                    + " dungeon_dialog_description dungeon_dialog_text_cost_description dungeon_dialog_text_cost"
                    + " shop_text_description shop_level_text shop_price_text*4",
            "B charselect_dialog_cancel charselect_dialog_ok artifact_confirm_dialog_btn_cancel artifact_confirm_dialog_btn_ok"
                    + " artifact_dialog_x artifact_dialog_btn_ok timereset_dialog_btn_x timereset_dialog_btn_ok"
                    + " timereset_dialog_btn_ok_ad welcome_dialog_btn_ok welcome_dialog_btn_ok_ad devil_dialog_btn_x"
                    + " forward_dialog_btn_x forward_dialog_btn_ok dungeon_fin_dialog_btn_close face_img btn_try_boss"
                    + " btn_devil_info btn_return btn_forward btn_artifact menu_btn_upgrade menu_btn_skill menu_btn_equip"
                    + " menu_btn_dungeon menu_btn_chest menu_btn_setting btn_skill_*7 btn_skill_gray_*7 equip_dialog_x"
                    + " equip_dialog_btn_1 equip_dialog_btn_2 equip_dialog_btn_3 dungeon_*4 dungeon_dialog_x"
                    + " dungeon_dialog_btn_level_dn dungeon_dialog_btn_level_up dungeon_dialog_btn_start"
                    + " setting_btn_speaker_on setting_btn_speaker_off",
            "R item_frame item_icon text_item_title text_item_lv text_item_decription btn_item item_icon_btn text_item_btn"
                    + " shop_btn_buy*4",
            "L setting_frame_license setting_frame_title"};
    // Images the code names (the layouts' own images are checked from the canvases they make).
    private static final String CODE_IMAGES = "tile_*7 sword tree_*5 coin jewel progress_hp char*5 monster_*48 npc_0 npc_1"
            + " boss_*5 boss_99 another_*9 egg_*5 magic_effect_0*7 char_face_*5 char_body_*5 npc_face_0 npc_body_0 npc_body_1"
            + " icon_sword icon_morning icon_arrow icon_window icon_badge icon_money icon_blaze icon_light icon_thunderbolt"
            + " icon_explosion icon_surf icon_tornado icon_splashing btn_boss btn_boss_gray ui_item_frame ui_item_btn"
            + " ui_item_title_frame ui_item_title_frame_pink ui_item_title_frame_yellow equip_item_frame equip_item_frame_blue"
            + " equip_item_frame_purple equip_item_frame_pink equip_item_frame_green equip_item_frame_red equip_item_selected"
            + " equip_item_disabled weapon*89 icon_speaker icon_speaker_off btn_small_red btn_small_yellow chat_frame_yellow"
            + " chat_frame_pink chat_frame_gray chat_frame_orange jewel_0 jewel_1 jewel_3 jewel_4 jewel_6 volcano hammer"
            + " face license_app_*4 icon_license_bombone icon_license_music";
    // Keys the code reads by literal name, then the families it builds by concatenation.
    private static final String KEYS = "artifact_effect artifact_effect2 artifact_leak attack_power boss_info challenge_boss"
            + " char_select_dialog_dont critical_power critical_rate devil_destination devil_there_is_no devil_title dungeon"
            + " dungeon_can_enter dungeon_can_enter_all earn_money_rate ending_boss_profile ending_boss_profile_another"
            + " ending_boss_profile_last ending_description ending_description_2 ending_status_info ending_title"
            + " ending_title_another ending_title_last equip equip_item_composite_description"
            + " equip_item_composite_fail_description equip_item_equip_description equip_item_upgrade_description forward"
            + " grade leak_jewel next_stage_award_description next_stage_award_title return setting setting_info_develop"
            + " setting_info_games setting_info_resource shop shop_buy_msg skill skill_delay skill_effect"
            + " skill_upgrade_disabled_msg top_hero_description upgrade upgrade_limit_msg upgrade_description_attack_power"
            + " upgrade_description_critical_power upgrade_description_critical_rate upgrade_description_skill_effect"
            + " upgrade_description_skill_delay upgrade_description_earn_money_rate wait_for_ad watch_ad weapone_name"
            + " buy_5 buy_15 buy_40 hero_name_*5 hero_job_*5 skill_name_*7 devil_load_name_*15 dungeon_name_*4"
            + " dungeon_description_*4";
    // Lines per story event (EventData) and per ending (BossEndings: bossId -> lines).
    private static final int[] EVENT_LINES = {7, 7, 6, 6, 6, 7, 6};
    /**
     * Each pair is {bossId, line count}; {99, 7} expands to ending_event_99_text_0 ..
     * ending_event_99_text_6.
     */
    private static final int[][] ENDING_LINES = {{0, 4}, {1, 5}, {2, 6}, {3, 9}, {4, 8}, {5, 6}, {6, 7}, {7, 8}, {8, 6},
            {9, 6}, {10, 6}, {11, 6}, {12, 8}, {13, 7}, {14, 9}, {99, 7}};
    // GameScreen passes these through Strings.get as image names: a table must not hold them.
    private static final String IMAGE_KEYS = "boss_*5 npc_face_0 another_*9";

    /**
     * Filled by image; JUnit makes a new test instance for each test method, so this list starts
     * empty in each test.
     */
    private final List<String> checkedImages = new ArrayList<>();

    @Before
    public void pack() {
        // Each test gets a fresh AssetSource on the Robolectric application, set before any image
        // is decoded or any table is loaded.
        WeaponData.assetSource = new AssetSource(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachSceneFindsItsNamesAndImages() {
        // All three scenes use the same 480 x 960 surface.
        check(scene(480, 960, "title"), TITLE);
        check(scene(480, 960, "ending", "ending_notice"), ENDING);
        // The game scene is kept because the list item templates below are built from it.
        LayoutScene game = scene(480, 960, GAME_LAYOUTS);
        check(game, GAME);

        // the list item templates give the settings rows their parts
        HashMap<String, MenuDrawerBuilder.Entry> license = ((MenuDrawerBuilder) game.drawers.get("setting_frame_license"))
                .buildDrawers(game.getDrawManager(), game.cache);
        // Building the license row template must create a picture for its icon in the scene's own
        // manager, and the effect types the code casts to for its texts and its button.
        assertTrue(game.getDrawManager().pictures.containsKey(license.get("setting_license_icon").getHandle()));
        assertTrue(license.get("setting_license_text_title").getDrawer() instanceof TextEffect);
        assertTrue(license.get("setting_license_text_description").getDrawer() instanceof TextEffect);
        assertTrue(license.get("setting_license_btn").getDrawer() instanceof ScaleEffect);
        HashMap<String, MenuDrawerBuilder.Entry> title = ((MenuDrawerBuilder) game.drawers.get("setting_frame_title"))
                .buildDrawers(game.getDrawManager(), game.cache);
        assertTrue(title.get("setting_frame_title_text").getDrawer() instanceof TextEffect);

        // Images that only the code names, beyond those the layouts draw.
        for (String name : expand(CODE_IMAGES)) {
            image(name);
        }
        // checkedImages keeps duplicates, so this counts decode checks from both canvases and
        // names; weapon*89 and monster_*48 alone expand to 137.
        assertTrue(checkedImages.size() > 250);
    }

    /**
     * Builds the full key list once, then for each load order refills Strings.map and checks that
     * keys are present, that image names pass through, the weapon count and the placeholders.
     */
    @Test
    public void eachLanguageHasEveryKeyWithItsPlaceholders() {
        // the start's load order per language; the first table that has a key wins
        String[][] orders = {{"string_en", "string_ko"}, {"string_ja", "string_en", "string_ko"}, {"string_ko"},
                {"string_en"}, {"string_ja"}};
        // expand returns a mutable ArrayList, so the built key families can be appended to it.
        List<String> keys = expand(KEYS);
        // Story events give event_field_<s>_text_<n>; the first event, with 7 lines, adds
        // event_field_0_text_0 .. event_field_0_text_6.
        for (int s = 0; s < EVENT_LINES.length; s++) {
            for (int n = 0; n < EVENT_LINES[s]; n++) {
                keys.add("event_field_" + s + "_text_" + n);
            }
        }
        for (int[] ending : ENDING_LINES) {
            for (int n = 0; n < ending[1]; n++) {
                keys.add("ending_event_" + ending[0] + "_text_" + n);
            }
        }
        for (String[] order : orders) {
            // Each order starts from an empty map; without this, keys left from the previous order
            // would hide keys that are missing.
            Strings.map.clear();
            for (String table : order) {
                Strings.load(table);
            }
            // A joined label such as string_ja+string_en+string_ko tells which order a failure
            // came from.
            String tables = String.join("+", order);
            for (String key : keys) {
                // Strings.get hands back the key itself when no table holds it, so getting the key
                // back means the key is missing.
                assertNotEquals(tables + " lacks " + key, key, Strings.get(key));
            }
            // The reverse check: these names must come back unchanged so that they still work as
            // image names.
            for (String key : expand(IMAGE_KEYS)) {
                assertEquals(key, Strings.get(key));
            }
            // The name list is split on "/" and must have 89 entries, as many as the weapon0 ..
            // weapon88 images.
            assertEquals(tables, 89, Strings.get("weapone_name").split("/").length);
            // Each key's text must contain every listed mark; marks are split on spaces, so "%s1
            // %s2" checks two of them.
            placeholders(tables, "devil_title devil_destination ending_description ending_description_2", "%s");
            placeholders(tables, "artifact_effect2 ending_boss_profile ending_boss_profile_another", "%s1 %s2");
            placeholders(tables, "artifact_effect", "%s1 %s2 %s3");
            placeholders(tables, "ending_status_info", "%s1 %s2 %s3 %s4 %s5");
            placeholders(tables, "next_stage_award_description", "%d");
        }
        // the table EquipDialogDrawer loads when a weapon has no name
        Strings.map.clear();
        // Loaded alone into a cleared map, the equip table must also hold the full list of 89
        // names.
        Strings.load("equip");
        assertEquals(89, Strings.get("weapone_name").split("/").length);
        Strings.map.clear();
    }

    @Test
    public void theFourTracksOpen() throws Exception {
        for (String track : new String[]{"Wallpaper.mp3", "Run-Amok.mp3", "alexander-nakarada-superepic.mp3",
                "Enigma-Long-Version-Complete-Version.mp3"}) {
            // Each track is opened under ImageDecoder.defaultAsset; try-with-resources closes the
            // stream even when an assertion fails.
            try (InputStream in = WeaponData.assetSource.open(ImageDecoder.defaultAsset + "/" + track)) {
                // an MPEG audio frame header
                assertEquals(track, 0xFF, in.read());
                assertEquals(track, 0xFB, in.read());
            }
        }
    }

    /**
     * Builds a scene that draws nothing and only loads layouts, all into one PictureManager of w x
     * h, so each later layout adds to the names of the earlier ones.
     */
    private static LayoutScene scene(int w, int h, String... layouts) {
        LayoutScene scene = new LayoutScene() {
            // Drawing is not under test, so onDraw does nothing.
            @Override
            public void onDraw(PictureManager manager, int x, int y) {
            }
        };
        scene.setDrawManager(new PictureManager(w, h));
        for (String layout : layouts) {
            scene.loadLayout(w, h, layout);
        }
        return scene;
    }

    /**
     * Resolves each name by its kind. P needs a handle id that is also a live picture. T and B
     * need drawers of the effect types the scenes cast them to. R needs a rect, and L needs a list
     * item builder.
     */
    private void check(LayoutScene scene, String[] names) {
        PictureManager pm = scene.getDrawManager();
        for (String group : names) {
            char kind = group.charAt(0);
            for (String name : expand(group.substring(2))) {
                switch (kind) {
                    case 'P':
                        // Both maps are needed: a name whose handle has no created picture fails
                        // here.
                        assertTrue("picture " + name, scene.handleIds.containsKey(name)
                                && pm.pictures.containsKey(scene.handleIds.get(name)));
                        break;
                    case 'T':
                        assertTrue("text " + name, scene.drawers.get(name) instanceof TextEffect);
                        break;
                    case 'B':
                        assertTrue("button " + name, scene.drawers.get(name) instanceof ScaleEffect);
                        break;
                    case 'R':
                        assertTrue("rect " + name, scene.rects.containsKey(name));
                        break;
                    default:
                        // Any letter other than P, T, B or R is checked as a list item, which is
                        // how the L group is handled.
                        assertTrue("list item " + name, scene.drawers.get(name) instanceof MenuDrawerBuilder);
                }
            }
        }
        // every image the layouts put on a canvas is in the pack
        for (CanvasLayer canvas : pm.canvases.values()) {
            // Scans every drawing command of every canvas the layouts created.
            for (CanvasLayer.DrawPath path : canvas.commands) {
                // Only commands of types 11, 13 and 23 are read as image references; null or empty
                // text is skipped because it names no image.
                if ((path.type == 11 || path.type == 13 || path.type == 23) && path.text != null && !path.text.isEmpty()) {
                    image(path.text);
                }
            }
        }
    }

    private void image(String name) {
        CanvasImage image;
        try {
            image = ImageDecoder.decode(name);
        } catch (RuntimeException e) {
            fail("image " + name + ": " + e.getMessage());
            // fail always throws; the return only lets the code after the catch use image as
            // assigned.
            return;
        }
        // A decoded image must be at least one pixel wide and one pixel high.
        assertTrue(name, image.width >= 1 && image.height >= 1);
        checkedImages.add(name);
    }

    /**
     * Both arguments are space-separated lists; each failure message names the tables, the key and
     * the missing mark.
     */
    private static void placeholders(String tables, String keys, String marks) {
        for (String key : keys.split(" ")) {
            for (String mark : marks.split(" ")) {
                assertTrue(tables + " " + key + " lacks " + mark, Strings.get(key).contains(mark));
            }
        }
    }

    /**
     * Expands "name*n" into name0 .. name(n-1), keeping the text before the star: "tile_*7" gives
     * tile_0 .. tile_6, and "magic_effect_0*7" gives magic_effect_00 .. magic_effect_06. Names
     * without a star pass through as they are.
     */
    private static List<String> expand(String names) {
        List<String> out = new ArrayList<>();
        // trim and a split on runs of spaces let the lists use one or more spaces between names
        // and have spaces at either end.
        for (String name : names.trim().split(" +")) {
            int star = name.indexOf('*');
            if (star < 0) {
                out.add(name);
            } else {
                // A count of 0 adds nothing for that name.
                for (int i = 0; i < Integer.parseInt(name.substring(star + 1)); i++) {
                    out.add(name.substring(0, star) + i);
                }
            }
        }
        return out;
    }
}
