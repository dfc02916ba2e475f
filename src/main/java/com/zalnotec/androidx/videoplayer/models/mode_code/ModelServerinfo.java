package com.zalnotec.androidx.videoplayer.models.mode_code;

/** What a code login gives (kept as JSON in ConnectionInfoModel.codelogindata). */
public class ModelServerinfo {

    private ServerInfo serverInfo;

    public ModelServerinfo() {
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }
}
