/*
 * Hosts PurchaseFragment in fragment_container, tagged with its class name, and logs a Purchase
 * activity event when created.
 */
package com.zalnotec.androidx.videoplayer.activities

import android.os.Bundle

import com.zalnotec.androidx.videoplayer.fragments.PurchaseFragment
import com.megatvplussmartv.main.purple.R

import analytics.EventTracker
import base.PackageUtils

public class PurchaseActivity: PackageUtils() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        val trans = supportFragmentManager.beginTransaction();
        trans.add(R.id.fragment_container, PurchaseFragment(), PurchaseFragment::class.java.name);
        // Committing after the state has been saved throws IllegalStateException, so in that case
        // the add is skipped rather than risking a crash.
        if(!supportFragmentManager.isStateSaved) {
            trans.commit();
        }
        EventTracker.getInstance().trackEvent("ACTIVITY ","Purchase");
    }


}
