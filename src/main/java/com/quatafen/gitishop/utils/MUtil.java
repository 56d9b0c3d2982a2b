/*
 * Reads the device's Wi-Fi hardware address as a colon-separated hex string, choosing one of three
 * independent strategies by Android API level: WifiManager connection info below M, the wlan0
 * address file read through a shell process from M up to N, and the wlan0 NetworkInterface from N
 * on. getMac is the entry point. The helpers share no state, and each may return null or an empty
 * string, which getMac replaces with a fixed fallback value.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class MUtil {
    
    
    public static String getMac(Context context) {
        String macAddress="";
        // The three SDK ranges do not overlap and together cover every level, so exactly one
        // helper runs. For example, SDK 23 (M) goes to getMacAddress and SDK 24 (N) goes to
        // getMacFromHardware.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = getMacAddress();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macAddress = getMacFromHardware();
        }
        // isEmpty catches both the null that getMacDefault and getMacAddress can return and the ""
        // from getMacFromHardware, so callers always get a non-empty string.
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "02:00:00:00:00:00";
        }
        return macAddress;
    }
    
    /**
     * Android6.0之前（不包括6.0）获取Mac地址
     * 必须的权限 <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
     *
     * @param context 上下文
     * @return mac地址
     */
    public static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        Context appContext = context.getApplicationContext();
        WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        // Any exception here is only logged and leaves info null, so the method then returns null.
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This path returns null, while a null context returns ""; getMac treats both the same.
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // A fixed locale keeps the result independent of the device's default locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }
    
    /**
     * Android 6.0（包括） - Android 7.0（不包括）
     */
    public static String getMacAddress() {
        String str = "";
        String macSerial = null;
        try {
            // Only the first line of the command's output is used, trimmed of its trailing
            // newline; if the process prints nothing, macSerial stays null.
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // 读取第一行作为 mac 地址
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
            input.close();
            process.destroy();
        } catch (IOException e) {
            // An IOException is only logged; the method still returns what was read, or null if
            // nothing was.
            e.printStackTrace();
        }
        return macSerial;
    }
    
    /**
     * Android 7.0（包括）及以上
     */
    public static String getMacFromHardware() {
        try {
            // Only the interface named wlan0 (compared case-insensitively) is examined; if none
            // exists the loop finishes and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                
                byte[] macBytes = nif.getHardwareAddress();
                // The interface exists but reports no hardware address, so an empty string is
                // returned rather than the fallback.
                if (macBytes == null) {
                    return "";
                }
                
                StringBuilder macText = new StringBuilder();
                // Each byte becomes two uppercase hex digits and a colon; a negative byte formats
                // as its unsigned value. Example: bytes {0x0A, (byte) 0xFF} give "0A:FF:", and the
                // trailing colon is removed below to give "0A:FF".
                for (byte b : macBytes) {
                    macText.append(String.format("%02X:", b));
                }
                
                // An empty address array leaves the builder empty, and this guard avoids
                // deleteCharAt(-1).
                if (!TextUtils.isEmpty(macText)) {
                    macText.deleteCharAt(macText.length() - 1);
                }
                return macText.toString();
            }
        } catch (Exception e) {
            // Errors such as a failure to enumerate interfaces are logged, and the method falls
            // through to return "".
            e.printStackTrace();
        }
        return "";
    }
}
