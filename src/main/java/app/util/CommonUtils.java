/*
 * Static helpers for drawing, network state, device identity, size formatting and input checks.
 * getDeviceId2 builds an identifier once and keeps it in Prefs.getStore() under DEVICE_IMEI, so
 * later calls return the stored value without recomputing it. isTunnelUp and isVpnServiceRunning
 * answer different questions: the first inspects the live network interfaces, the second the
 * running services.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import app.settings.Prefs;

import com.cyvivio.core.App;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.internal.http.service.Alt;

public class CommonUtils {
    /**
     * Shared Random instance.
     */
    public static Random random = new Random();


    /**
     * Returns the BitmapDrawable's own bitmap when one exists. Otherwise it renders the drawable
     * into a new bitmap, using ARGB_8888 when the drawable is not opaque and RGB_565 when it is.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {

            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

            if(bitmapDrawable.getBitmap() != null) {

                return bitmapDrawable.getBitmap();

            }

        }

        // Drawables without an intrinsic size report zero or negative dimensions, and
        // Bitmap.createBitmap rejects those, so a 1x1 bitmap is used instead.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {

            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        } else {

            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        }

        Canvas canvas = new Canvas(bitmap);

        // Without bounds the drawable would draw into an empty rectangle; this also leaves the
        // drawable's bounds changed for later users.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        drawable.draw(canvas);

        return bitmap;
    }



    /**
     * Collects the names of all interfaces that are up. An exception midway leaves the list with
     * whatever was gathered so far.
     */
    public static boolean isTunnelUp() {
        List<String> interfaces = new ArrayList<>();
        try {
            for (java.util.Enumeration<java.net.NetworkInterface> list = java.net.NetworkInterface
                    .getNetworkInterfaces(); list.hasMoreElements();) {
                java.net.NetworkInterface i = list.nextElement();
                if (i.isUp())
                    interfaces.add(i.getName());
            }
        } catch (Exception ignored) {
        }
        // Only an exact name match on tun0 counts.
        return interfaces.contains("tun0");
    }


    /**
     * Builds a hash of the telephony device id, a digit string made from Build field lengths, and
     * ANDROID_ID, which is read only when the telephony id is empty. The MD5 hex of that string is
     * stored under DEVICE_IMEI.
     */
    public static String getDeviceId2() {

        // A stored value short-circuits everything below, so the id stays stable once written.
        if (!TextUtils.isEmpty(Prefs.getStore().getString("DEVICE_IMEI"))) {
            return Prefs.getStore().getString("DEVICE_IMEI");
        }

        String phoneNumber = "";

        try {

            TelephonyManager tManager = (TelephonyManager) App.context.getSystemService(Context.TELEPHONY_SERVICE);


            phoneNumber = tManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String m_szDevIDShort ="";

        try
        {
            // Each field contributes its length mod 10, except MODEL, which uses mod 100 and so
            // can add two digits. For example, a 9-letter BOARD adds the digit 9.
            m_szDevIDShort = "555" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.HOST.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 100) + (Build.TYPE.length() % 10) + (Build.TAGS.length() % 10) + (Build.USER.length() % 10);
        }catch (Exception e){
            e.printStackTrace();
        }

        String androidId = "";

        try {
            if(TextUtils.isEmpty(phoneNumber)){
                androidId = Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        String complete = phoneNumber+m_szDevIDShort+androidId;


        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        digest.update(complete.getBytes(), 0, complete.length());

        byte[] md5 = digest.digest();

        String s = new String();

        for (int i = 0; i < md5.length; i++) {

            // The & 0xFF turns the signed byte into 0 to 255, so %02X always gives two digits; for
            // example, byte -1 becomes FF.
            s+= String.format("%02X", md5[i] & 0xFF);

        }

        s = s.toUpperCase();

        // The value is written and then read back from the store, so the returned value is
        // whatever the store holds.
        Prefs.getStore().putString("DEVICE_IMEI", s);



        return Prefs.getStore().getString("DEVICE_IMEI");
    }

    /**
     * Integer division by 8 truncates before formatting. For example, 8000 becomes 1000, which in
     * SI mode is multiplied back by 8 to give "8.0 kbit/s", while 12 becomes 1 and gives "8
     * bit/s".
     */
    public static String formatFileSize(BigDecimal size, boolean si){
        return formatFileSize(size.longValue() / 8,si);
    }



    public static String formatFileSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        // In SI mode the size is multiplied by 8 and shown as bits per second with base 1000;
        // otherwise it stays in bytes with base 1024.
        double s = (si ? 8 : 1)* size;

        // For a size of 0, Math.log gives negative infinity, which casts to Integer.MIN_VALUE and
        // is clamped to 0 below, giving "0 B" or "0 bit/s".
        double d = Math.log(s) / Math.log(unit);

        // The exponent is clamped to the range 0..3. For example, 1500 with si true gives s =
        // 12000 and d ≈ 1.36, so exp is 1 and the result is "12.0 kbit/s"; with si false, d ≈ 1.05
        // gives "1.5 KB".
        int exp = Math.max(0,Math.min((int) d,3));

        float v = Double.valueOf(s/ Math.pow(unit, exp)).floatValue();

        if (si) {

            switch (exp) {
                case 1:
                    return String.format(Locale.ENGLISH, "%.1f kbit/s", v);
                case 2:
                    return String.format(Locale.ENGLISH, "%.1f Mbit/s", v);
                case 0:
                    return String.format(Locale.ENGLISH,"%.0f bit/s",v);
                default:
                    return String.format(Locale.ENGLISH, "%.1f Gbit/s", v);
            }
        } else {
        switch (exp) {
            case 1:
                return String.format(Locale.ENGLISH, "%.1f KB", v);
            case 2:
                return String.format(Locale.ENGLISH, "%.1f MB", v);
            case 0:
                return String.format(Locale.ENGLISH,"%.0f B",v);
            default:
                return String.format(Locale.ENGLISH, "%.1f GB", v);
        }
    }





    }

    /**
     * Matches a running service only when both its class name equals Alt's and its package equals
     * one fixed package name.
     */
    public static boolean isVpnServiceRunning(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (Alt.class.getName().equals(service.service.getClassName())) {
                if (service.service.getPackageName().equals("com.typ.true.proxy.vpn.free")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null and empty strings fail first, then the address must fully match the platform's
     * EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(String email){

        if(TextUtils.isEmpty(email)){
            return false;
        }

        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            return false;
        }

        return true;
    }

}
