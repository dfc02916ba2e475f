package com.zalnotec.androidx.videoplayer.models;

/** The remote configuration, read by Gson from the address that the settings name. */
public class RemoteConfigModel {

    private String web_privacy_policy;
    private String legal_msg;
    // Login: the custom login screen and its kinds, the activation service's addresses.
    private boolean custom_login;
    private boolean login_qr;
    private boolean login_code;
    private boolean login_activate;
    private boolean login_mac;
    private boolean login_id_password;
    private String qr_step;
    private String activate_url;
    private String onlineRegister;
    private String onlineLogin;
    private String onlineCodeLogin;
    private String onlineActivate;
    private String onlineMacLogin;
    private String onlineUserLogin;

    public String getWeb_privacy_policy() {
        return web_privacy_policy;
    }

    public String getLegal_msg() {
        return legal_msg;
    }

    public boolean isCustom_login() {
        return custom_login;
    }

    public boolean isLogin_qr() {
        return login_qr;
    }

    public boolean isLogin_code() {
        return login_code;
    }

    public boolean isLogin_activate() {
        return login_activate;
    }

    public boolean isLogin_mac() {
        return login_mac;
    }

    public boolean isLogin_id_password() {
        return login_id_password;
    }

    public String getQr_step() {
        return qr_step;
    }

    public String getActivate_url() {
        return activate_url;
    }

    public String getOnlineRegister() {
        return onlineRegister;
    }

    public String getOnlineLogin() {
        return onlineLogin;
    }

    public String getOnlineCodeLogin() {
        return onlineCodeLogin;
    }

    public String getOnlineActivate() {
        return onlineActivate;
    }

    public String getOnlineMacLogin() {
        return onlineMacLogin;
    }

    public String getOnlineUserLogin() {
        return onlineUserLogin;
    }
}
