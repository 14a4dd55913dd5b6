/*
 * Static helpers: the MD5 hex string of a text, and the installed version name.
 */
package com.smart.app.jijia.weather.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-wide helpers: digests and the installed version.
 */
public class AppUtils {

    /**
     * The MD5 digest of the UTF-8 bytes, as 32 hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two lowercase hex digits, treating it as unsigned: byte
                // -1 gives "ff" and 10 gives "0a", so the 16 bytes always make 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string, which is not expected for the app's
            // own package.
            return "";
        }
    }
}
