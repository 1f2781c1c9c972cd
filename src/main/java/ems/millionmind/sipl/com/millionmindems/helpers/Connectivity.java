/*
 * Classifies the active network: whether it counts as fast, and what type name it has.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind and speed of the active network.
 */
public class Connectivity {

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Wi-Fi, or a mobile network of 3G or faster. */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected network that is not mobile, such as Wi-Fi, counts as fast without further
        // checks.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only the listed 2G-era subtypes count as slow. Every other subtype, including unknown
        // ones, counts as fast.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static String getConnectionType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // No active network gives "None"; otherwise it returns the platform's type name, such as
        // WIFI or MOBILE.
        return info == null ? "None" : info.getTypeName();
    }
}
