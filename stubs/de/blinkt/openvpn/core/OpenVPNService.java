/*
 * Stand-in for the VPN library's service (de.blinkt.openvpn.core.OpenVPNService), which is not
 * served. Its callers use the library under hidden names: the nested binder class
 * u1820u1834u182f_2 is its LocalBinder and the binder's method ᠠᠴᠯ() is getService(). It opens
 * no tunnel.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class OpenVPNService extends Service {

    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private final IBinder binder = new u1820u1834u182f_2();

    /** LocalBinder: hands the bound service to the activity that bound it. */
    public class u1820u1834u182f_2 extends Binder {
        public OpenVPNService ᠠᠴᠯ() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return null;
    }
}
