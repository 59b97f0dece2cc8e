/*
 * Holds a fixed table of ending dialogues, one BossEnding per ending, built once when the class is
 * initialized. Each ending carries a localized title, a localized devil name, a base image and an
 * ordered array of EndingLine cards. The EndingLine constructor takes a bitmask that replaces
 * chosen arguments with defaults, so callers can pass null for fields a card does not use. The
 * later endings are assembled with createEvent, which picks the portrait and frame from a speaker
 * code and builds the text key from the boss number and card index. charFaceImage supplies the
 * player's portrait to both the hand-written cards and createEvent.
 */
package ending;

import localization.Strings;

public final class BossEndings {

    /** One card of an ending dialogue; bits in {@code defaults} replace the matching arguments with their default values. */
    public static final class EndingLine {

        /**
         * In this table 0 marks a picture card, whose img names the picture and whose other fields
         * are blanked by defaults 60, and 1 marks a dialogue or narration card; createEvent always
         * stores 1 here.
         */
        public final int kind;
        public final String img;
        /**
         * Speaker portrait; empty for picture and narration cards.
         */
        public final String imgFace;
        /**
         * Frame behind the text: yellow beside the player, pink or orange beside the other
         * speaker, gray for narration and, through bit 8, for picture cards.
         */
        public final String imgTextBack;
        public final String talk;
        /**
         * In every card of this table the value follows the speaker: 1 beside a player portrait, 2
         * beside the other portrait, 0 for narration and picture cards; createEvent passes its own
         * kind argument into this slot.
         */
        public final int delay;

        /**
         * Bit 1 is never tested, so an odd mask acts like the mask minus one. Masks used in the
         * table: 2 clears img only; 6 clears img and imgFace; 38 (0x20|4|2) also sets delay to 0;
         * 60 (0x20|0x10|8|4) keeps img but clears face and talk, forces the gray frame and sets
         * delay to 0, which leaves a bare picture card.
         */
        public EndingLine(int kind, String img, String imgFace, String imgTextBack, String talk, int delay, int defaults) {
            // Each test overwrites the parameter before the assignments below, so a null passed
            // together with its bit never reaches the field; as a result every card in the table
            // ends up with non-null img, imgFace and imgTextBack.
            if ((defaults & 2) != 0) img = "" ;
            if ((defaults & 4) != 0) imgFace = "" ;
            // Unlike the other defaults this one is a frame name rather than an empty string.
            if ((defaults & 8) != 0) imgTextBack = "chat_frame_gray" ;
            if ((defaults & 0x10) != 0) talk = "" ;
            if ((defaults & 0x20) != 0) delay = 0 ;
            // The fields are final and set only here, so a card cannot change after construction.
            this.kind = kind; this.img = img; this.imgFace = imgFace; this.imgTextBack = imgTextBack; this.talk = talk; this.delay = delay;
        }
    }

    /** One ending: its title, the devil's name, the base image and the dialogue cards. */
    public static final class BossEnding {

        /**
         * Equals the array index for entries 0 to 14 only; the last entry carries 99 but sits at
         * index 15, so indexing bosses by bossId works only below 15.
         */
        public final int bossId;
        /**
         * Resolved from ending_title for endings 0 to 5, ending_title_another for 6 to 14 and
         * ending_title_last for 99.
         */
        public final String title;
        public final String devilName;
        /**
         * A boss_N or another_N image for every ending except 5, which uses npc_face_0.
         */
        public final String image;
        /**
         * Cards are meant to be read in array order; the array passed in is stored as is, without
         * a copy.
         */
        public final EndingLine[] lines;

        public BossEnding(int bossId, String title, String devilName, String image, EndingLine[] lines) {
            this.bossId = bossId; this.title = title; this.devilName = devilName; this.image = image; this.lines = lines;
        }
    }

    /**
     * Built in the static initializer, so each Strings.get and charFaceImage call here runs once,
     * when BossEndings is first initialized; the strings and the player portrait obtained then
     * stay in the table even if GameState.userCharNum changes later. Endings 0 to 5 pair the
     * player face with npc_face_0 in a pink frame; 6 to 14 and 99 pair it with their own another_N
     * or boss_99 portrait in an orange frame. Ending 6 is written out by hand yet yields the same
     * field values createEvent would. Ending 99 shares the devil name key of ending 14.
     */
    public static final BossEnding[] bosses = {

            new BossEnding(0, Strings.get("ending_title"), Strings.get("devil_load_name_0"), "boss_0", new EndingLine[] {
                    new EndingLine(1, null, "char_face_0", "chat_frame_yellow", Strings.get("ending_event_0_text_0"), 1, 2),
                    new EndingLine(0, "jewel_6", null, null, null, 0, 60),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_0_text_1"), 2, 2),
                    new EndingLine(1, null, "char_face_0", "chat_frame_yellow", Strings.get("ending_event_0_text_2"), 1, 2),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_0_text_3"), 0, 38)
            }),

            new BossEnding(1, Strings.get("ending_title"), Strings.get("devil_load_name_1"), "boss_1", new EndingLine[] {
                    new EndingLine(1, null, "char_face_1", "chat_frame_yellow", Strings.get("ending_event_1_text_0"), 1, 2),
                    new EndingLine(0, "jewel_4", null, null, null, 0, 60),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_1_text_1"), 2, 2),
                    new EndingLine(1, null, "char_face_1", "chat_frame_yellow", Strings.get("ending_event_1_text_2"), 1, 2),
                    new EndingLine(1, null, "char_face_1", "chat_frame_yellow", Strings.get("ending_event_1_text_3"), 1, 2),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_1_text_4"), 0, 38)
            }),

            new BossEnding(2, Strings.get("ending_title"), Strings.get("devil_load_name_2"), "boss_2", new EndingLine[] {
                    new EndingLine(1, null, "char_face_2", "chat_frame_yellow", Strings.get("ending_event_2_text_0"), 1, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_2_text_1"), 2, 2),
                    new EndingLine(0, "jewel_1", null, null, null, 0, 60),
                    new EndingLine(1, null, "char_face_2", "chat_frame_yellow", Strings.get("ending_event_2_text_2"), 1, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_2_text_3"), 2, 2),
                    new EndingLine(1, null, "char_face_2", "chat_frame_yellow", Strings.get("ending_event_2_text_4"), 1, 2),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_2_text_5"), 0, 38)
            }),

            new BossEnding(3, Strings.get("ending_title"), Strings.get("devil_load_name_3"), "boss_3", new EndingLine[] {
                    new EndingLine(1, null, "char_face_3", "chat_frame_yellow", Strings.get("ending_event_3_text_0"), 1, 2),
                    new EndingLine(1, null, "char_face_3", "chat_frame_yellow", Strings.get("ending_event_3_text_1"), 1, 2),
                    new EndingLine(0, "volcano", null, null, null, 0, 60),
                    new EndingLine(1, null, "char_face_3", "chat_frame_yellow", Strings.get("ending_event_3_text_2"), 1, 2),
                    new EndingLine(0, "jewel_0", null, null, null, 0, 60),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_3_text_3"), 2, 2),
                    new EndingLine(1, null, "char_face_3", "chat_frame_yellow", Strings.get("ending_event_3_text_4"), 1, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_3_text_5"), 2, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_3_text_6"), 2, 2),
                    new EndingLine(1, null, "char_face_3", "chat_frame_yellow", Strings.get("ending_event_3_text_7"), 1, 2),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_3_text_8"), 0, 38)
            }),

            new BossEnding(4, Strings.get("ending_title"), Strings.get("devil_load_name_4"), "boss_4", new EndingLine[] {
                    new EndingLine(1, null, "char_face_4", "chat_frame_yellow", Strings.get("ending_event_4_text_0"), 1, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_4_text_1"), 2, 2),
                    new EndingLine(0, "jewel_3", null, null, null, 0, 60),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_4_text_2"), 2, 2),
                    new EndingLine(1, null, "char_face_4", "chat_frame_yellow", Strings.get("ending_event_4_text_3"), 1, 2),
                    new EndingLine(0, "hammer", null, null, null, 0, 60),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_4_text_4"), 0, 38),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_4_text_5"), 2, 2),
                    new EndingLine(1, null, "char_face_4", "chat_frame_yellow", Strings.get("ending_event_4_text_6"), 1, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_4_text_7"), 2, 2)
            }),

            new BossEnding(5, Strings.get("ending_title"), Strings.get("devil_load_name_5"), "npc_face_0", new EndingLine[] {
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_5_text_0"), 2, 2),
                    new EndingLine(1, null, "char_face_0", "chat_frame_yellow", Strings.get("ending_event_5_text_1"), 1, 2),
                    new EndingLine(1, null, "char_face_0", "chat_frame_yellow", Strings.get("ending_event_5_text_2"), 1, 2),
                    new EndingLine(1, null, "npc_face_0", "chat_frame_pink", Strings.get("ending_event_5_text_3"), 2, 2),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_5_text_4"), 0, 38),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_5_text_5"), 0, 38)
            }),

            new BossEnding(6, Strings.get("ending_title_another"), Strings.get("devil_load_name_6"), "another_0", new EndingLine[] {
                    new EndingLine(1, null, "another_0", "chat_frame_orange", Strings.get("ending_event_6_text_0"), 2, 2),
                    new EndingLine(1, null, charFaceImage(), "chat_frame_yellow", Strings.get("ending_event_6_text_1"), 1, 2),
                    new EndingLine(1, null, "another_0", "chat_frame_orange", Strings.get("ending_event_6_text_2"), 2, 2),
                    new EndingLine(1, null, charFaceImage(), "chat_frame_yellow", Strings.get("ending_event_6_text_3"), 1, 2),
                    new EndingLine(1, null, "another_0", "chat_frame_orange", Strings.get("ending_event_6_text_4"), 2, 2),
                    new EndingLine(1, null, "another_0", "chat_frame_orange", Strings.get("ending_event_6_text_5"), 2, 2),
                    new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_6_text_6"), 0, 38)
            }),

            new BossEnding(7, Strings.get("ending_title_another"), Strings.get("devil_load_name_7"), "another_1", new EndingLine[] {
                    createEvent("another_1", charFaceImage(), 7, 0, 2), createEvent("another_1", charFaceImage(), 7, 1, 1), createEvent("another_1", charFaceImage(), 7, 2, 2),
                    createEvent("another_1", charFaceImage(), 7, 3, 2), createEvent("another_1", charFaceImage(), 7, 4, 1), createEvent("another_1", charFaceImage(), 7, 5, 2),
                    createEvent("another_1", charFaceImage(), 7, 6, 2), createEvent("another_1", charFaceImage(), 7, 7, 0)
            }),

            new BossEnding(8, Strings.get("ending_title_another"), Strings.get("devil_load_name_8"), "another_2", new EndingLine[] {
                    createEvent("another_2", charFaceImage(), 8, 0, 2), createEvent("another_2", charFaceImage(), 8, 1, 2), createEvent("another_2", charFaceImage(), 8, 2, 0),
                    createEvent("another_2", charFaceImage(), 8, 3, 1), createEvent("another_2", charFaceImage(), 8, 4, 2), createEvent("another_2", charFaceImage(), 8, 5, 0)
            }),

            new BossEnding(9, Strings.get("ending_title_another"), Strings.get("devil_load_name_9"), "another_3", new EndingLine[] {
                    createEvent("another_3", charFaceImage(), 9, 0, 1), createEvent("another_3", charFaceImage(), 9, 1, 2), createEvent("another_3", charFaceImage(), 9, 2, 1),
                    createEvent("another_3", charFaceImage(), 9, 3, 2), createEvent("another_3", charFaceImage(), 9, 4, 2), createEvent("another_3", charFaceImage(), 9, 5, 0)
            }),

            new BossEnding(10, Strings.get("ending_title_another"), Strings.get("devil_load_name_10"), "another_4", new EndingLine[] {
                    createEvent("another_4", charFaceImage(), 10, 0, 2), createEvent("another_4", charFaceImage(), 10, 1, 2), createEvent("another_4", charFaceImage(), 10, 2, 1),
                    createEvent("another_4", charFaceImage(), 10, 3, 1), createEvent("another_4", charFaceImage(), 10, 4, 2), createEvent("another_4", charFaceImage(), 10, 5, 0)
            }),

            new BossEnding(11, Strings.get("ending_title_another"), Strings.get("devil_load_name_11"), "another_5", new EndingLine[] {
                    createEvent("another_5", charFaceImage(), 11, 0, 1), createEvent("another_5", charFaceImage(), 11, 1, 2), createEvent("another_5", charFaceImage(), 11, 2, 1),
                    createEvent("another_5", charFaceImage(), 11, 3, 2), createEvent("another_5", charFaceImage(), 11, 4, 2), createEvent("another_5", charFaceImage(), 11, 5, 0)
            }),

            new BossEnding(12, Strings.get("ending_title_another"), Strings.get("devil_load_name_12"), "another_6", new EndingLine[] {
                    createEvent("another_6", charFaceImage(), 12, 0, 2), createEvent("another_6", charFaceImage(), 12, 1, 2), createEvent("another_6", charFaceImage(), 12, 2, 1),
                    createEvent("another_6", charFaceImage(), 12, 3, 1), createEvent("another_6", charFaceImage(), 12, 4, 1), createEvent("another_6", charFaceImage(), 12, 5, 2),
                    createEvent("another_6", charFaceImage(), 12, 6, 2), createEvent("another_6", charFaceImage(), 12, 7, 0)
            }),

            new BossEnding(13, Strings.get("ending_title_another"), Strings.get("devil_load_name_13"), "another_7", new EndingLine[] {
                    createEvent("another_7", charFaceImage(), 13, 0, 1), createEvent("another_7", charFaceImage(), 13, 1, 2), createEvent("another_7", charFaceImage(), 13, 2, 2),
                    createEvent("another_7", charFaceImage(), 13, 3, 1), createEvent("another_7", charFaceImage(), 13, 4, 2), createEvent("another_7", charFaceImage(), 13, 5, 0),
                    createEvent("another_7", charFaceImage(), 13, 6, 1)
            }),

            new BossEnding(14, Strings.get("ending_title_another"), Strings.get("devil_load_name_14"), "another_8", new EndingLine[] {
                    createEvent("another_8", charFaceImage(), 14, 0, 2), createEvent("another_8", charFaceImage(), 14, 1, 1), createEvent("another_8", charFaceImage(), 14, 2, 2),
                    createEvent("another_8", charFaceImage(), 14, 3, 2), createEvent("another_8", charFaceImage(), 14, 4, 2), createEvent("another_8", charFaceImage(), 14, 5, 0),
                    createEvent("another_8", charFaceImage(), 14, 6, 0), createEvent("another_8", charFaceImage(), 14, 7, 0), createEvent("another_8", charFaceImage(), 14, 8, 0)
            }),

            new BossEnding(99, Strings.get("ending_title_last"), Strings.get("devil_load_name_14"), "boss_99", new EndingLine[] {
                    createEvent("boss_99", charFaceImage(), 99, 0, 2), createEvent("boss_99", charFaceImage(), 99, 1, 1), createEvent("boss_99", charFaceImage(), 99, 2, 2),
                    createEvent("boss_99", charFaceImage(), 99, 3, 2), createEvent("boss_99", charFaceImage(), 99, 4, 1), createEvent("boss_99", charFaceImage(), 99, 5, 0),
                    createEvent("boss_99", charFaceImage(), 99, 6, 0)
            }),
    };

    /**
     * The player character's portrait; character numbers of 5 and above fall back to portrait 0.
     */
    public static String charFaceImage() {
        // The value is read on every call, not cached; only the upper bound is clamped, so a
        // negative number would give, for example, char_face_-1.
        int charNum = GameState.userCharNum;
        // For example, 3 gives char_face_3 and 7 gives char_face_0.
        return "char_face_" + (charNum >= 5 ? 0 : charNum);
    }

    /**
     * One dialogue card of an ending: kind 1 shows the player's face in a yellow frame,
     * kind 2 the opponent's face in an orange frame, anything else a gray narration frame.
     */
    public static EndingLine createEvent(String another, String charFace, int boss, int n, int kind) {
        // The card's own kind is always 1, so createEvent never produces a picture card; its kind
        // argument ends up in the delay slot instead.
        if (kind == 1) {
            // The text key joins boss and card index, so boss 7 with n 4 reads
            // ending_event_7_text_4; mask 2 clears only img and keeps the player face.
            return new EndingLine(1, null, charFace, "chat_frame_yellow", Strings.get("ending_event_" + boss + "_text_" + n), kind, 2);
        }
        if (kind == 2) {
            // The another argument serves as the opponent's portrait, the same name the ending
            // uses as its base image in this table.
            return new EndingLine(1, null, another, "chat_frame_orange", Strings.get("ending_event_" + boss + "_text_" + n), kind, 2);
        }
        // Mask 6 clears img and turns the null face into an empty string; delay keeps the kind
        // value, which is 0 for every narration card here, so these cards match the hand-written
        // ones built with mask 38. Any other kind, such as 3, also lands here and keeps 3 as its
        // delay.
        return new EndingLine(1, null, null, "chat_frame_gray", Strings.get("ending_event_" + boss + "_text_" + n), kind, 6);
    }
}
