/*
 * Stand-in for the VPN library's status holder (de.blinkt.openvpn.core.VpnStatus), which is not
 * served; its callers name it u1833u183cu1814_2 and its isVPNActive() ᠨᠺᠦ(). No tunnel is ever
 * opened here, so no VPN is active.
 */
package de.blinkt.openvpn.core;

public class u1833u183cu1814_2 {

    /** isVPNActive */
    public static boolean ᠨᠺᠦ() {
        return false;
    }
}
