package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** The base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

    public Context context;
    /** An interstitial ad to show between screens; the ads stand-in never loads one. */
    public InterstitialAd interstitialAd;
    /** A rewarded ad that unlocks the VPN; the ads stand-in never loads one. */
    public RewardedAd rewardedAd;
    /** The screen was opened for a sub-profile (a connection with a parent profile). */
    public boolean isSubProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Object connection = getIntent().getParcelableExtra("connectionInfoModel");
        isSubProfile = connection instanceof com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
                && ((com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel) connection).getParent_profile_id() > 0;
    }
}
