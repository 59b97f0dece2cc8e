/*
 * Static helpers for formatting counts, writing tagged Parcel fields, colour maths and finding a
 * loader thread. Counts use Korean myriad units or metric suffixes, chosen by the static language.
 * Variable-length fields get a length slot that is patched once the payload is written. The loader
 * thread and its context class loader are found or created once and cached in static volatile
 * fields. The instance methods only satisfy MessageLogger and ObjectFactory.
 */
package app.dynamite.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.calvitor.idlerpg.R;

import java.util.ArrayDeque;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.MessageLogger;
import support.ObjectFactory;

public class DynamiteUtil implements MessageLogger, ObjectFactory {

	private static final String DEFAULT_LANG = "ko";
	private static final String TAG = "Info";
	/**
	 * Shared by all callers; any value but "ko", null included, selects the metric branch of
	 * formatCount.
	 */
	public static String language = DEFAULT_LANG;
	public static volatile Thread csDynamiteLoaderThread;
	public static volatile ClassLoader csDynamiteClassLoader;

    public DynamiteUtil(){
    }

    public static final String[] KOREAN_NUMBER_UNITS = {"", "만", "억", "조", "경", "해", "자", "양", "구", "간"};
    public static final String[] METRIC_SUFFIX_ARRAY = {"", "K", "M", "G", "T", "P", "E", "Z", "Y"};

    /**
     * Divides by the unit base until the value drops below it. It then prints a truncated whole
     * number at 100 or above or with no unit, otherwise a rounded %.1f from 10 or %.2f below.
     * Korean: 5000 gives "5000", 1234567 gives "123만", 123456789 gives "1.23억". Metric: 15300
     * gives "15.3K", 1234567 gives "1.23M". Negative counts are never scaled.
     */
    public static String formatCount(long count) {
        if (Intrinsics.areEqual(language, DEFAULT_LANG)) {
            double d = count;
            int unitIndex = 0;
            for (int i = 0; i < 10; i++) {
                if (d < 10000.0d) {
                    break;
                }
                d /= 10000;
                // stays on the largest unit once every unit has been used
                unitIndex = Math.min(i + 1, 9);
            }
            if (d >= 100.0d || unitIndex == 0) {
                return ((int) d) + KOREAN_NUMBER_UNITS[unitIndex];
            }
            if (d >= 10.0d) {
                return String.format("%.1f", d) + KOREAN_NUMBER_UNITS[unitIndex];
            }
            return String.format("%.2f", d) + KOREAN_NUMBER_UNITS[unitIndex];
        }
        double d2 = count;
        int i2 = 0;
        // Same steps with base 1000 and at most 8 suffix steps.
        for (int i3 = 0; i3 < 9; i3++) {
            if (d2 < 1000.0d) {
                break;
            }
            d2 /= 1000;
            i2 = Math.min(i3 + 1, 8);
        }
        if (d2 >= 100.0d || i2 == 0) {
            return ((int) d2) + METRIC_SUFFIX_ARRAY[i2];
        }
        if (d2 >= 10.0d) {
            return String.format("%.1f", d2) + METRIC_SUFFIX_ARRAY[i2];
        }
        return String.format("%.2f", d2) + METRIC_SUFFIX_ARRAY[i2];
    }

    /**
     * ORing 0x40000 puts 4 in the upper 16 bits, matching the single 4-byte int that follows,
     * unlike the all-ones marker of beginVariableBlock.
     */
    public static void writeBooleanField(Parcel parcel, int fieldId, boolean value) {
        parcel.writeInt(fieldId | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeIntField(Parcel parcel, int fieldId, int value) {
        parcel.writeInt(fieldId | 0x40000);
        parcel.writeInt(value);
    }

    public static final int[] NAME_AND_ID_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] NAME_AND_TAG_ATTRS = {android.R.attr.name, android.R.attr.tag};
    public static final int[] LAYOUT_ATTRS = {
        android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
        R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
        R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable,
        R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd
    };

    // Writes the field header with a length placeholder and returns where the payload starts.
    public static int beginVariableBlock(Parcel parcel, int fieldId) {
        // The upper half is all ones, so fieldId must fit in 16 bits.
        parcel.writeInt(fieldId | 0xffff0000);
        // This zero is later overwritten at blockStart - 4, so nothing may be written between it
        // and the returned position.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeBundleField(Parcel parcel, int fieldId, Bundle value) {
        // A null value writes nothing, not even the header, so the field is simply absent.
        if (value == null) {
            return;
        }
        // If the header lands at offset 100, the slot is at 104 and blockStart is 108. A 40-byte
        // bundle ends at 148, and 40 is stored at 104.
        int blockStart = beginVariableBlock(parcel, fieldId);
        parcel.writeBundle(value);
        finishVariableBlock(parcel, blockStart);
    }

    public static void writeBinderField(Parcel parcel, int fieldId, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int blockStart = beginVariableBlock(parcel, fieldId);
        parcel.writeStrongBinder(iBinder);
        finishVariableBlock(parcel, blockStart);
    }

    public static void writeParcelableField(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int blockStart = beginVariableBlock(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishVariableBlock(parcel, blockStart);
    }

    public static void writeStringField(Parcel parcel, int fieldId, String value) {
        if (value == null) {
            return;
        }
        int blockStart = beginVariableBlock(parcel, fieldId);
        parcel.writeString(value);
        finishVariableBlock(parcel, blockStart);
    }

    public static void writeStringListField(Parcel parcel, int fieldId, List<String> strList) {
        if (strList == null) {
            return;
        }
        int blockStart = beginVariableBlock(parcel, fieldId);
        parcel.writeStringList(strList);
        finishVariableBlock(parcel, blockStart);
    }

    // Goes back and fills in the payload length left open by beginVariableBlock.
    public static void finishVariableBlock(Parcel parcel, int blockStart) {
        int currentPos = parcel.dataPosition();
        // blockStart must be the value beginVariableBlock returned, or the wrong 4 bytes are
        // overwritten.
        parcel.setDataPosition(blockStart - 4);
        parcel.writeInt(currentPos - blockStart);
        // Without restoring the end position, the next field would overwrite the payload.
        parcel.setDataPosition(currentPos);
    }

    public static final float[][] RGB_TO_XYZ_TRANSFORM = {
        {0.401288f, 0.650173f, -0.051461f},
        {-0.250268f, 1.204414f, 0.045854f},
        {-0.002079f, 0.048952f, 0.953127f}
    };

    public static final float[][] XYZ_TO_RGB_TRANSFORM = {
        {1.8620678f, -1.0112547f, 0.14918678f},
        {0.38752654f, 0.62144744f, -0.00897398f},
        {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    /**
     * Evaluates ((50 + 16) / 116)^3 × 100 ≈ 18.42, the CIE luminance Y on a 0–100 scale whose
     * lightness L* is 50.
     */
    public static float labLightnessThreshold() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    public static final float[] COLOR_PRIMARIES_D65 = {95.047f, 100.0f, 108.883f};

    /**
     * The middle row sums to exactly 1.0, so three channels of 100 give Y = 100.
     */
    public static final float[][] SRGB_TO_XYZ_MATRIX = {
        {0.41233894f, 0.35762063f, 0.18051042f},
        {0.2126f, 0.7152f, 0.0722f},
        {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * Applies the sRGB decoding curve: linear at or below 0.04045, power 2.4 above, scaled to
     * 0–100. 255 gives 100, 10 gives about 0.30, 128 about 21.6; inputs outside 0–255 are not
     * clamped.
     */
    public static float linearizeChannel(int channel) {
        float v = channel / 255.0f;
        if (v <= 0.04045f) {
            v = v / 12.92f;
        } else {
            v = (float) Math.pow((v + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return v * 100.0f;
    }

    /**
     * A null result is not cached, so later calls retry the whole lookup.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (csDynamiteClassLoader == null) {
            csDynamiteClassLoader = resolveContextClassLoader();
        }
        return csDynamiteClassLoader;
    }

    public static synchronized ClassLoader resolveContextClassLoader() {
        ClassLoader result = null;
        if (csDynamiteLoaderThread == null) {
            csDynamiteLoaderThread = findOrCreateLoaderThread();
            if (csDynamiteLoaderThread == null) {
                return null;
            }
        }
        // Reads under the thread's own monitor; a SecurityException is logged and yields null.
        synchronized (csDynamiteLoaderThread) {
            try {
                result = csDynamiteLoaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ".concat(String.valueOf(e.getMessage())));
            }
        }
        return result;
    }

    public static synchronized Thread findOrCreateLoaderThread() {
        Thread result = null;
        ThreadGroup rootGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (rootGroup == null) {
            return null;
        }
        // Void.class is a process-wide lock object, so two callers cannot both create the group or
        // thread.
        synchronized (Void.class) {
            try {
                // activeGroupCount is an estimate; enumerate also searches nested groups and drops
                // any beyond the array length.
                int groupCount = rootGroup.activeGroupCount();
                ThreadGroup[] groups = new ThreadGroup[groupCount];
                rootGroup.enumerate(groups);
                ThreadGroup targetGroup = null;
                for (int i = 0; i < groupCount; i++) {
                    ThreadGroup candidate = groups[i];
                    if ("dynamiteLoader".equals(candidate.getName())) {
                        targetGroup = candidate;
                        break;
                    }
                }
                if (targetGroup == null) {
                    targetGroup = new ThreadGroup(rootGroup, "dynamiteLoader");
                }
                int threadCount = targetGroup.activeCount();
                Thread[] threads = new Thread[threadCount];
                targetGroup.enumerate(threads);
                for (int i = 0; i < threadCount; i++) {
                    Thread candidate = threads[i];
                    if ("GmsDynamite".equals(candidate.getName())) {
                        result = candidate;
                        break;
                    }
                }
                // A LoaderThread is started only when no thread named GmsDynamite exists in the
                // group. It starts with a null context loader, which resolveContextClassLoader
                // then returns.
                if (result == null) {
                    result = new LoaderThread(targetGroup);
                    result.setContextClassLoader(null);
                    result.start();
                }
            } catch (SecurityException e) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ".concat(String.valueOf(e.getMessage())));
            }
        }
        return result;
    }

    @Override
    public void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public Object newQueue() {
        return new ArrayDeque<>();
    }
}
