/*
 * Tests the app's start sequence under Robolectric. MainActivity, once set up, starts
 * PrivacyActivity, OnBoardingActivity or MassiveSDKActivity depending on the privacy and
 * onboarding flags in PrefManager, and each of those screens writes the user's choice back there.
 * StubServerRule starts a local server before each test and stores its URLs in the same
 * PrefManager. StubServerRule.awaitStarted runs the main looper until MainActivity has launched
 * its next screen. Tests can seed flags through prefs() before building MainActivity, which
 * decides the screen they expect.
 */
package com.zalnotec.androidx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.MassiveSDKActivity;
import com.zalnotec.androidx.videoplayer.activities.OnBoardingActivity;
import com.zalnotec.androidx.videoplayer.activities.PrivacyActivity;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * The rule's before() runs ahead of each test and after() stops the server once the test ends.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * This is the PrefManager that StubServerRule also writes the server URLs into, so a flag set
     * here is the one MainActivity reads.
     */
    private PrefManager prefs() {
        return MyApplication.getInstance().getPrefManager();
    }

    @Test
    public void firstStartShowsPrivacyWithServedTerms() throws Exception {
        // setup() drives create, start and resume, but the next screen may not be launched yet
        // when it returns, so awaitStarted polls with the looper running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = StubServerRule.awaitStarted(main);
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        TextView legal = privacy.findViewById(R.id.txtLegalMsg);
        assertTrue(legal.getText().toString().contains("holds no content of its own"));
        // The agree button starts disabled; the next test ticks the checkbox frame first, which
        // must enable it.
        assertFalse(privacy.findViewById(R.id.btnIAgree).isEnabled());
    }

    @Test
    public void acceptingPrivacyIsRememberedAndTheNextStartGoesOn() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.flCheckBoxIAgree).performClick();
        privacy.findViewById(R.id.btnIAgree).performClick();
        ShadowActivity shadow = shadowOf(privacy);
        // Agreeing both sets RESULT_OK and finishes the screen, and the flag checked next is what
        // moves the following start past privacy.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(privacy.isFinishing());
        assertTrue(prefs().isPrivacyAccepted());

        // Privacy is now accepted but onboarding is not, so this start must go to
        // OnBoardingActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OnBoardingActivity.class.getName(), StubServerRule.awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void declinedPrivacyIsNotStoredAndLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = StubServerRule.awaitStarted(main);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        // Exit cancels without storing acceptance.
        privacy.findViewById(R.id.btnExit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(privacy).getResultCode());
        assertFalse(prefs().isPrivacyAccepted());

        // Hands the canceled result back to MainActivity as if PrivacyActivity had returned it;
        // MainActivity must then finish.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, new Intent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void onboardingIsDoneOnceLeftAndThenFinishesAtOnce() {
        OnBoardingActivity first = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertFalse(first.isFinishing());
        first.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(first.isFinishing());
        assertTrue(prefs().isOnBoardingDone());

        // With the done flag stored, a new OnBoardingActivity finishes during setup, before any
        // click.
        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertTrue(again.isFinishing());
    }

    @Test
    public void consentAcceptAndDeclineAreStored() throws Exception {
        // Seeding both flags skips privacy and onboarding, so MainActivity goes straight to the
        // consent screen.
        prefs().setPrivacyAccepted(true);
        prefs().setOnBoardingDone(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = StubServerRule.awaitStarted(main);
        assertEquals(MassiveSDKActivity.class.getName(), started.getComponent().getClassName());

        MassiveSDKActivity consent = Robolectric.buildActivity(MassiveSDKActivity.class, started).setup().get();
        consent.findViewById(R.id.btnAccept).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(prefs().isMassiveConsent());
        assertTrue(prefs().isConsentShown());

        // A second instance, built without the started intent, shows that decline overwrites the
        // stored consent with false.
        MassiveSDKActivity again = Robolectric.buildActivity(MassiveSDKActivity.class).setup().get();
        again.findViewById(R.id.btnDecline).performClick();
        assertFalse(prefs().isMassiveConsent());
    }
}
