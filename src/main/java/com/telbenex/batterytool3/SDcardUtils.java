/*
 * Static helpers with no shared state: MD5 digests of text and files, a device id built from build
 * fields and the Android id, and copying one asset into a directory. Two fixed-pattern number
 * formatters, an activity-alive check and a fixed Date complete the set. Both digest methods get a
 * fresh MessageDigest from md5 and turn its bytes into hex through hex. They differ only in their
 * input and in letter case.
 */
package com.telbenex.batterytool3;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class SDcardUtils {

    /**
     * MD5 of the text's UTF-8 bytes as 32 upper-case hex digits (callers lower-case it for signing).
     */
    public static String getMd5Value(String s) {
        return hex(md5().digest(s.getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.ROOT);
    }

    /**
     * MD5 of a file's content as 32 lower-case hex digits, "" when the file can't be read.
     */
    public static String getFileMd5(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            // The file is fed in 8 KB chunks, so memory use does not grow with its size.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read failure returns an empty string instead of a partial digest, so callers must
            // treat "" as no result.
            return "";
        }
        return hex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking to 0..255 gives each byte exactly two digits; for example, byte -1 becomes
            // "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * An id for this device that needs no permission: the build's fields and the Android id.
     */
    public static String getUniquePsuedoID(Context context) {
        // Each of the six fields adds one digit, its length mod 10: a 7-letter model adds 7, and a
        // 12-letter one adds 2.
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            // With no Android id, only the build digits make one device's result differ from
            // another's.
            androidId = "serial";
        }
        // The two string hashes become the UUID's high and low halves. The same fields and id
        // therefore always give the same text.
        return new UUID(devIDShort.hashCode(), androidId.hashCode()).toString();
    }

    /**
     * Copies the asset assetName to outDir/assetName (outDir is made when missing). A missing asset
     * copies nothing.
     */
    public static void copyAssetsSingleFile(Context context, String outDir, String assetName) {
        File dir = new File(outDir);
        // A failed mkdirs shows up as an IOException from the FileOutputStream below. An existing
        // file at the target is overwritten.
        dir.mkdirs();
        File out = new File(dir, assetName);
        try (InputStream in = context.getAssets().open(assetName); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Resources open in order, so a missing asset throws before the output is opened. The
            // delete still runs and removes any earlier copy at that path.
            out.delete();
        }
    }

    /**
     * A number with two decimals and Latin digits whatever the language, e.g. "12.5" gives "12.50".
     */
    public static String getNewString(String value) {
        return format("0.00", value);
    }

    /**
     * A chart axis label: one decimal, Latin digits, e.g. "1.04" gives "1.0".
     */
    public static String getNewStringFormatXY(String value) {
        return format("0.0", value);
    }

    private static String format(String pattern, String value) {
        // The English symbols fix a dot as the separator and Latin digits. Double.parseDouble
        // throws NumberFormatException on empty or non-numeric text.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(Double.parseDouble(value));
    }

    /**
     * True when the activity is gone or going, so nothing may be shown on it.
     */
    public static boolean isDestroy(Activity activity) {
        // The null test comes first, so a null activity never reaches the other calls.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A fixed moment (2024-01-01 00:00 UTC) to compare a scan time against.
     */
    public static Date fixedDate() {
        // A new Date is made on each call, so no caller can change another caller's copy.
        return new Date(1704067200000L);
    }
}
