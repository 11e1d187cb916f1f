/*
 * Reads and writes values in one private shared preferences file, "snap_edit", using either an
 * application instance passed in or the one looked up through getApplication. The saved-image and
 * background-removal counters are plain integers stored under fixed keys and default to 0. The
 * class also converts between bytes and uppercase hex text, and as a factory it returns a new
 * LinkedHashSet on each create call.
 */
package app.util;

import android.content.Context;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import ixvelio.app.remove.IxveLioApplication;

public final class PrefsUtil {
    public static final PrefsUtil INSTANCE = new PrefsUtil();
    public static final PrefsUtil SECOND_INSTANCE = new PrefsUtil();

    public static boolean getPrefBoolean(IxveLioApplication ixveLioApplication, String str, boolean z) {
        return ixveLioApplication.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean(str, z);
    }

    /**
     * A missing key reads as 0, so the counters start from zero.
     */
    public static int getPrefInt(IxveLioApplication ixveLioApplication, String str) {
        return ixveLioApplication.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt(str, 0);
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getPrefString(IxveLioApplication ixveLioApplication, String str) {
        return ixveLioApplication.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getString(str, null);
    }

    public static void putPrefString(IxveLioApplication ixveLioApplication, String str, String str2) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later read in this process already sees the new value.
        ixveLioApplication.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putString(str, str2).apply();
    }

    public static void putPrefBoolean(IxveLioApplication ixveLioApplication, String str, boolean z) {
        ixveLioApplication.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean(str, z).apply();
    }

    public static void setSavedImageCount(int i) {
        getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt("SAVED_IMAGE_COUNT", i).apply();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Bytes below 16 get a leading zero so every byte becomes two characters; 0x0A becomes
            // "0A", and -1 becomes "FF" through the 255 mask.
            if ((b & 240) == 0) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(b & 255));
        }
        return hexString.toString().toUpperCase(Locale.ENGLISH);
    }

    public static byte[] hexToBytes(String str) {
        int length = str.length();
        // Every two characters make one byte, so "1F" gives (1 << 4) + 15 = 31; both letter cases
        // are accepted, and an empty string yields an empty array.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("purported base16 string has odd number of characters");
        }
        byte[] bArr = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int digit = Character.digit(str.charAt(i), 16);
            int digit2 = Character.digit(str.charAt(i + 1), 16);
            if (digit == -1 || digit2 == -1) {
                throw new IllegalArgumentException("purported base16 string has illegal char");
            }
            bArr[i / 2] = (byte) ((digit << 4) + digit2);
        }
        return bArr;
    }

    public static IxveLioApplication getApplication() {
        IxveLioApplication instance = IxveLioApplication.instance;
        return IxveLioApplication.Companion.getInstance();
    }

    public static int getSavedRemoveBgImageCount() {
        return getPrefInt(getApplication(), "SAVED_REMOVE_BG_IMAGE_COUNT");
    }

    public static void setSavedRemoveBgImageCount(int i) {
        getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt("SAVED_REMOVE_BG_IMAGE_COUNT", i).apply();
    }

    public static int getSavedImageCount() {
        return getPrefInt(getApplication(), "SAVED_IMAGE_COUNT");
    }

    public final Object create() {
        return new LinkedHashSet();
    }
}
