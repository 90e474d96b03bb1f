/*
 * Classifies the current connection as Wi-Fi, a cellular generation, none, or error, and maps the
 * code to a short name. getNetworkType reads the active network's capabilities. Wi-Fi is checked
 * before cellular. For cellular, the generation comes from the subtype in the legacy NetworkInfo
 * of the mobile network. getNetworkName turns the int codes into the string constants.
 */
package com.teltatro.utils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    /**
     * Names returned by getNetworkName, paired with the NETTYPE codes below.
     */
    public static final String NET_WIFI = "wifi";
    public static final String NET_2G = "2g";
    public static final String NET_3G = "3g";
    public static final String NET_4G = "4g";
    public static final String NET_5G = "5g";
    public static final String NET_CELL_PHONE = "cell_phone";
    public static final String NET_UNKNOWN = "unknown";
    public static final String NET_NOUGHT = "nought";

    /**
     * NETTYPE_ERROR covers thrown exceptions and transports other than Wi-Fi or cellular.
     */
    public static final int NETTYPE_ERROR = -1;
    public static final int NETTYPE_WIFI = 0;
    public static final int NETTYPE_2G = 1;
    public static final int NETTYPE_3G = 2;
    public static final int NETTYPE_4G = 3;
    public static final int NETTYPE_NONE = 4;
    public static final int NETTYPE_5G = 5;
    public static final int NETTYPE_CELL_PHONE = 6;

    @SuppressLint("MissingPermission")
    private static int getMobileNetworkType(ConnectivityManager cm) {
        try {
            NetworkInfo net = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // No mobile NetworkInfo is reported as an error, not as no network.
            if (net == null) {
                return NETTYPE_ERROR;
            }

            int type = net.getSubtype();
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return NETTYPE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return NETTYPE_3G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETTYPE_5G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETTYPE_4G;
                default:
                    return NETTYPE_CELL_PHONE;
            }

        } catch (Exception e) {
            return NETTYPE_ERROR;
        }

    }

    /**
     * NETTYPE_ERROR and any unlisted code map to "unknown", while no network maps to "nought".
     */
    public static String getNetworkName(Context context) {
        int type = getNetworkType(context);
        switch (type) {
            case NETTYPE_2G:
                return NET_2G;
            case NETTYPE_3G:
                return NET_3G;
            case NETTYPE_4G:
                return NET_4G;
            case NETTYPE_5G:
                return NET_5G;
            case NETTYPE_NONE:
                return NET_NOUGHT;
            case NETTYPE_WIFI:
                return NET_WIFI;
            case NETTYPE_CELL_PHONE:
                return NET_CELL_PHONE;
            default:
                return NET_UNKNOWN;
        }
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        // A missing context or connectivity service counts as no network rather than an error.
        if (context == null) {
            return NETTYPE_NONE;
        }

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETTYPE_NONE;
        }

        return getCapabilitiesNetworkType(cm);
    }

    @SuppressLint("MissingPermission")
    private static int getCapabilitiesNetworkType(ConnectivityManager cm) {
        try {

            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

            // Null capabilities, as when there is no usable active network, count as no network.
            if (capabilities == null) {
                return NETTYPE_NONE;
            }

            // Because Wi-Fi is tested first, a network that reports both Wi-Fi and cellular
            // transports counts as Wi-Fi. Other transports such as Ethernet fall through to
            // NETTYPE_ERROR.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NETTYPE_WIFI;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return getMobileNetworkType(cm);
            }
        } catch (Exception e) {

        }
        return NETTYPE_ERROR;
    }

    @SuppressLint("MissingPermission")
    private static int getLegacyNetworkType(ConnectivityManager cm) {
        try {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return NETTYPE_NONE;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETTYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetworkType(cm);
            }
        } catch (Exception e) {

        }
        return NETTYPE_ERROR;
    }

}
