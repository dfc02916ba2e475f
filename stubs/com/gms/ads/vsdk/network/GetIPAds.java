/*
 * Stand-in for the ad SDK's address look-up (com.gms.ads.vsdk.network.GetIPAds), which is not
 * served. The real one asks an ad server for the device's address to target ads; this one asks
 * nothing and has no address.
 */
package com.gms.ads.vsdk.network;

import android.content.Context;

public class GetIPAds {

    private String ip;

    public GetIPAds(Context context) {
    }

    public void loadIP() {
        ip = null;
    }

    public String getIP() {
        return ip;
    }
}
