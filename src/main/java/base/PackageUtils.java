package base;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

/** The base of the screens that read the remote configuration. */
public class PackageUtils extends BaseActivity {

    public RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();
}
