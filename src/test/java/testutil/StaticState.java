/*
 * Snapshots the static fields of a fixed list of game classes and writes them back so each test
 * starts from the same static state. remember takes the snapshot on its first call only; restore
 * assigns non-final fields and refills final maps, collections and arrays in place.
 */
package testutil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The game keeps its state in static fields, which outlive a test in Robolectric's shared class
 * loader. This takes their first values (before any start) and puts them back, so each test
 * starts from what a fresh process has.
 */
final class StaticState {
    /**
     * Each name is loaded with Class.forName, and a class that is not found is skipped rather than
     * treated as an error.
     */
    private static final String[] CLASSES = {
            "ending.GameState", "ads.AdHolder", "localization.Strings", "ending.UpgradeTables",
            "app.scene.BattleScreen", "app.dynamite.ipc.DynamiteUtil", "runtime.GameRuntime",
            "engine.EngineHolder", "game.WeaponData",
    };
    /**
     * Null until remember runs, then maps each static field to a copy of its first value.
     */
    private static Map<Field, Object> first;

    private StaticState() {
    }

    /** Records the first values once. */
    static synchronized void remember() {
        // Only the first call snapshots, so later tests cannot replace the baseline with state an
        // earlier test left behind.
        if (first != null) {
            return;
        }
        first = new HashMap<>();
        for (String name : CLASSES) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                // Synthetic statics are skipped, while static finals are recorded so that restore
                // can refill their contents.
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Stored as a copy, so later changes to a live map, collection or array do not
                    // reach the snapshot.
                    first.put(field, copy(field.get(null)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Puts the first values back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static synchronized void restore() {
        if (first == null) {
            return;
        }
        for (Map.Entry<Field, Object> e : first.entrySet()) {
            Field field = e.getKey();
            Object value = e.getValue();
            try {
                if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(null, copy(value));
                } else {
                    Object now = field.get(null);
                    // A final field cannot be reassigned, so its map or collection is cleared and
                    // refilled in place; the identity check stops clearing a live object that is
                    // also the stored value.
                    if (now instanceof Map && now != value) {
                        ((Map) now).clear();
                        ((Map) now).putAll((Map) value);
                    } else if (now instanceof Collection && now != value) {
                        ((Collection) now).clear();
                        ((Collection) now).addAll((Collection) value);
                    } else if (now != null && now.getClass().isArray()) {
                        // Copies as many elements as the live array holds; other final values,
                        // such as strings, stay as they are.
                        System.arraycopy(value, 0, now, 0, Array.getLength(now));
                    }
                }
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copy(Object value) {
        if (value == null) {
            return null;
        }
        if (value.getClass().isArray()) {
            int n = Array.getLength(value);
            Object out = Array.newInstance(value.getClass().getComponentType(), n);
            System.arraycopy(value, 0, out, 0, n);
            return out;
        }
        if (value instanceof Map) {
            // A shallow copy: the keys, values and elements themselves are shared, not copied.
            return new HashMap((Map) value);
        }
        if (value instanceof Collection) {
            return new ArrayList((Collection) value);
        }
        return value;
    }
}
