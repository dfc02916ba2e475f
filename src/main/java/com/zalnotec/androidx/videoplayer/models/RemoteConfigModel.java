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

    // Dashboard: the layout, the L19 header icons, the cloud favourites, the VPN and catch-up gates.
    private String theme_default_layout;
    private String theme_change_allow;
    private String user_logging;
    private String cloud_recent_fav;
    private String cloud_recent_fav_url;
    private String about_name;
    private String support_web;
    private String multi_profile;
    private boolean is_subscribed;
    private boolean is_vpn_on;
    private boolean is_catchup = true;
    private boolean showWIFI;
    private boolean showSettings;
    private boolean showAppList;
    private boolean private_menu;
    private boolean remind_me;
    private boolean remove_ads;
    private boolean sub_profiles;
    private java.util.List<AppAnnouncementModel> app_announcement;

    public String getTheme_default_layout() {
        return theme_default_layout;
    }

    public String getTheme_change_allow() {
        return theme_change_allow;
    }

    public String getUser_logging() {
        return user_logging;
    }

    public String getCloud_recent_fav() {
        return cloud_recent_fav;
    }

    public String getCloud_recent_fav_url() {
        return cloud_recent_fav_url;
    }

    public String getAbout_name() {
        return about_name;
    }

    public String getSupport_web() {
        return support_web;
    }

    public String getMulti_profile() {
        return multi_profile;
    }

    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public boolean isIs_vpn_on() {
        return is_vpn_on;
    }

    public boolean isIs_catchup() {
        return is_catchup;
    }

    public boolean isShowWIFI() {
        return showWIFI;
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public boolean isShowAppList() {
        return showAppList;
    }

    public boolean isPrivate_menu() {
        return private_menu;
    }

    public boolean getRemind_me() {
        return remind_me;
    }

    public boolean isRemove_ads() {
        return remove_ads;
    }

    public boolean isSub_profiles() {
        return sub_profiles;
    }

    public java.util.List<AppAnnouncementModel> getApp_announcement() {
        return app_announcement;
    }

    // Purchase: the plans of the purchase screen (each a store product id and its title).
    private java.util.ArrayList<PremiumModel> premiumModelArrayList;

    public java.util.ArrayList<PremiumModel> getPremiumModelArrayList() {
        return premiumModelArrayList;
    }

    // Settings: the version on offer (and where to get it), the plugins and the private-menu apps.

    private int version_code;
    private String version_name;
    private String version_url_apk;
    private String version_url;
    private java.util.List<com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel> plugins;
    private java.util.List<PrivateMenuModel> private_menu_apps;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    /** The APK of the version on offer; empty when it is offered only through the store. */
    public String getVersion_url_apk() {
        return version_url_apk;
    }

    /** The web page of the version on offer (opened where the store is not). */
    public String getVersion_url() {
        return version_url;
    }

    public java.util.List<com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel> getPlugins() {
        return plugins;
    }

    public java.util.List<PrivateMenuModel> getPrivate_menu_apps() {
        return private_menu_apps;
    }

    // Browsing: the sports guide page, the start-up archive of the category lists, the panel mode.
    private String sport_guide;
    private String startup_archive_category;
    private String app_mode;

    public String getSport_guide() {
        return sport_guide;
    }

    public boolean hasSportguide() {
        return sport_guide != null && !sport_guide.isEmpty();
    }

    public String getStartup_archive_category() {
        return startup_archive_category;
    }

    public String getApp_mode() {
        return app_mode;
    }
}
