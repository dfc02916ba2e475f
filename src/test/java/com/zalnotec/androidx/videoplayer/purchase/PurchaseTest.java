package com.zalnotec.androidx.videoplayer.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.PurchaseActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the purchase screen as the dashboard's remove-ads icon does, and lets the store answer. */
    private PurchaseActivity open() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(MyApplication.getInstance(), PurchaseActivity.class)).setup().get();
        idle();
        return purchase;
    }

    private static void idle() {
        // ApkDownloader answers through a main-thread Handler. It runs them only while connected,
        // and its connect also posts, so one idle delivers both the connection and the replies
        // queued after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(PurchaseActivity purchase, int id) {
        return ((TextView) purchase.findViewById(id)).getText().toString();
    }

    private PurchaseActivity openWithServedConfig() throws InterruptedException {
        StubServerRule.awaitStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
        return open();
    }

    @Test
    public void listsTheConfiguredPlansWithTheStorePrices() throws Exception {
        PurchaseActivity purchase = openWithServedConfig();
        assertEquals(View.GONE, purchase.findViewById(R.id.contentLoading).getVisibility());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.clPlansDetails).getVisibility());
        assertEquals("\u20ac4.99", text(purchase, R.id.txtSixMonthPrice));
        assertEquals("\u20ac7.99", text(purchase, R.id.txtYearlyPrice));
        assertEquals("\u20ac14.99", text(purchase, R.id.txtLifeTimePrice));
    }

    @Test
    public void buyingEndsUnpaidAndAdsStayOn() throws Exception {
        PurchaseActivity purchase = openWithServedConfig();
        // Both the yearly and lifetime buttons reach ApkDownloader's launch methods, which post
        // onBillingError with BILLING_UNAVAILABLE. After the idle, the screen must still be open,
        // show no toast and record no purchase, and ads must still be enabled.
        purchase.findViewById(R.id.txtGetStartedYearly).performClick();
        purchase.findViewById(R.id.llLifeTime).performClick();
        idle();
        assertFalse(purchase.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(MyApplication.getInstance().getPrefManager().isPurchased());
        assertTrue(UtilMethods.isAdsEnabled(purchase));
        assertTrue(UtilMethods.isShowRemoveAds());
    }

    @Test
    public void restoreFindsNothing() throws Exception {
        PurchaseActivity purchase = openWithServedConfig();
        purchase.findViewById(R.id.txtRestorePurchase).performClick();
        idle();
        assertEquals("No Purchase History Found!", ShadowToast.getTextOfLatestToast());
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void aPlanTheStoreDoesNotSellIsHiddenAndAnUnconfiguredOneCannotBeBought() {
        // Only two plans are configured. "not_in_store" has no catalogue entry, so its details
        // query returns an empty list and the six-month plan is hidden. No lifetime plan is
        // configured at all.
        MyApplication.setRemoteConfig(new Gson().fromJson("{\"premiumModelArrayList\":["
                + "{\"title\":\"YEARLY\",\"sku\":\"remove_ads_yearly\"},"
                + "{\"title\":\"Six Month\",\"sku\":\"not_in_store\"}]}", RemoteConfigModel.class));
        PurchaseActivity purchase = open();
        assertEquals("\u20ac7.99", text(purchase, R.id.txtYearlyPrice));
        assertEquals(View.GONE, purchase.findViewById(R.id.llSixMonth).getVisibility());
        purchase.findViewById(R.id.txtGetStartedLifeTime).performClick();
        // No idle is run before this check, so the toast for the unconfigured lifetime plan must
        // be shown during the click itself.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
