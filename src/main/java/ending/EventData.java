/*
 * Supplies the scripted dialogue events for story steps 0 to 6. getEvent builds a new Event each
 * time it is called, reading each option's text through Strings.get at that moment. An Event pairs
 * a speaker key and a body key with an array of EventOption choices, and each choice carries a
 * numeric type of 0 or 1. StageData.buildStage is the caller shown here; it passes the current
 * story step and only attaches the returned event to stage 1 or stage 99.
 */
package ending;

import localization.Strings;

public final class EventData {
    
    /**
     * An immutable value holder whose fields are set once in the constructor and never change
     * afterwards.
     */
    public static final class Event {
        /**
         * In getEvent these hold keys, not display text: npc_0 with npc_body_0, or npc_1 with
         * npc_body_1. Any text translation is left to the code that reads them.
         */
        public final String name, body;
        public final boolean npc;
        /**
         * The array passed in is stored as the same reference, so its elements can still be
         * replaced even though the field is final.
         */
        public final EventOption[] options;
        
        /**
         * In getEvent this always equals the step number that was requested, from 0 to 6.
         */
        public final int id;
        
        /**
         * The parameter order is id, name, body, npc, options. Each getEvent case passes npc as
         * true.
         */
        public Event(int id, String name, String body, boolean npc, EventOption[] options) {
            this.id = id;
            this.name = name;
            this.body = body;
            this.npc = npc;
            this.options = options;
        }
    }
    
    /**
     * A single selectable choice within an Event. It holds the already-translated text together
     * with its type.
     */
    public static final class EventOption {
        /**
         * Every option built in getEvent uses either 0 or 1. Each step mixes the two, for example
         * step 0 alternates 1, 0, 1, 0, 1, 0, 1.
         */
        public final int type;
        
        public final String text;
        
        /**
         * The parameters arrive as text then type, the reverse of the field order.
         */
        public EventOption(String text, int type) {
            this.type = type;
            this.text = text;
        }
    }
    
    /**
     * Each call allocates a new Event and calls Strings.get once per option, so the returned text
     * reflects whatever Strings.get gives at call time. Steps 0, 1 and 5 have seven options and
     * steps 2, 3, 4 and 6 have six. Each option key follows the pattern
     * event_field_<step>_text_<n>.
     */
    public static Event getEvent(int step) {
        switch (step) {
            case 0:
                return new Event(0, "npc_0", "npc_body_0", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_0_text_0"), 1),
                                new EventOption(Strings.get("event_field_0_text_1"), 0),
                                new EventOption(Strings.get("event_field_0_text_2"), 1),
                                new EventOption(Strings.get("event_field_0_text_3"), 0),
                                new EventOption(Strings.get("event_field_0_text_4"), 1),
                                new EventOption(Strings.get("event_field_0_text_5"), 0),
                                new EventOption(Strings.get("event_field_0_text_6"), 1),
                        }
                );
            case 1:
                return new Event(1, "npc_0", "npc_body_0", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_1_text_0"), 0),
                                new EventOption(Strings.get("event_field_1_text_1"), 1),
                                new EventOption(Strings.get("event_field_1_text_2"), 0),
                                new EventOption(Strings.get("event_field_1_text_3"), 1),
                                new EventOption(Strings.get("event_field_1_text_4"), 1),
                                new EventOption(Strings.get("event_field_1_text_5"), 0),
                                new EventOption(Strings.get("event_field_1_text_6"), 1),
                        }
                );
            case 2:
                return new Event(2, "npc_0", "npc_body_0", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_2_text_0"), 0),
                                new EventOption(Strings.get("event_field_2_text_1"), 1),
                                new EventOption(Strings.get("event_field_2_text_2"), 1),
                                new EventOption(Strings.get("event_field_2_text_3"), 0),
                                new EventOption(Strings.get("event_field_2_text_4"), 1),
                                new EventOption(Strings.get("event_field_2_text_5"), 0),
                        }
                );
            case 3:
                return new Event(3, "npc_0", "npc_body_0", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_3_text_0"), 0),
                                new EventOption(Strings.get("event_field_3_text_1"), 1),
                                new EventOption(Strings.get("event_field_3_text_2"), 1),
                                new EventOption(Strings.get("event_field_3_text_3"), 0),
                                new EventOption(Strings.get("event_field_3_text_4"), 1),
                                new EventOption(Strings.get("event_field_3_text_5"), 0),
                        }
                );
            case 4:
                return new Event(4, "npc_0", "npc_body_0", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_4_text_0"), 1),
                                new EventOption(Strings.get("event_field_4_text_1"), 0),
                                new EventOption(Strings.get("event_field_4_text_2"), 1),
                                new EventOption(Strings.get("event_field_4_text_3"), 0),
                                new EventOption(Strings.get("event_field_4_text_4"), 1),
                                new EventOption(Strings.get("event_field_4_text_5"), 0),
                        }
                );
            case 5:
                return new Event(5, "npc_0", "npc_body_0", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_5_text_0"), 0),
                                new EventOption(Strings.get("event_field_5_text_1"), 1),
                                new EventOption(Strings.get("event_field_5_text_2"), 0),
                                new EventOption(Strings.get("event_field_5_text_3"), 1),
                                new EventOption(Strings.get("event_field_5_text_4"), 1),
                                new EventOption(Strings.get("event_field_5_text_5"), 0),
                                new EventOption(Strings.get("event_field_5_text_6"), 1),
                        }
                );
            // Step 6 is the only one that uses the npc_1 pair of keys. StageData requests it from
            // stage 1 when gamePart is 6.
            case 6:
                return new Event(6, "npc_1", "npc_body_1", true,
                        new EventOption[] {
                                new EventOption(Strings.get("event_field_6_text_0"), 1),
                                new EventOption(Strings.get("event_field_6_text_1"), 1),
                                new EventOption(Strings.get("event_field_6_text_2"), 0),
                                new EventOption(Strings.get("event_field_6_text_3"), 1),
                                new EventOption(Strings.get("event_field_6_text_4"), 0),
                                new EventOption(Strings.get("event_field_6_text_5"), 1),
                        }
                );
        }
        // Any step outside 0 to 6, including negative values, returns null. Callers must handle a
        // null event, and StageData passes the value through unchanged.
        return null;
    }
}
