/*
 * Shows three purchase plans (six-month, yearly and lifetime), each as a card with its own button,
 * and starts purchases or a restore through an ApkDownloader created in onViewCreated with this
 * fragment as its listener. When the client reports onBillingInitialized, the SKUs are taken from
 * the remote config's premium models by title, and each plan's price is queried and shown; the
 * first answer swaps the loading view for the plan area. The three SKU fields are shared between
 * that callback and the click handlers: a click that finds its SKU still empty shows a toast
 * instead of launching. The flags restored, purchased and billingError, together with
 * selectedPlan, are set by callbacks and clicks and passed to EventTracker in onStop. The client
 * is connected in onViewCreated, refreshed on every resume and ended in onDestroy.
 */
package com.zalnotec.androidx.videoplayer.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.dialog.FragmentPurchaseBinding
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.models.PremiumModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.megatvplussmartv.main.purple.R
import java.util.Locale
import analytics.EventTracker
import billing.ApkDownloader
import billing.Purchase
import billing.SkuDetails

class PurchaseFragment : Fragment(), ApkDownloader.BillingListener, ApkDownloader.DetailsListener {

    /**
     * Filled from the "param1" argument that newInstance writes.
     */
    private var param1: String? = null

    /**
     * Filled from the "param2" argument that newInstance writes.
     */
    private var param2: String? = null

    /**
     * Captured in onCreate and later cast to Activity to launch purchase flows and to finish the
     * screen, so the fragment must be hosted by an Activity context.
     */
    private var mContext: Context? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentPurchaseBinding? = null

    /**
     * Assigned in onCreateView. onBillingInitialized reads it, which works because the client that
     * calls back is only created later, in onViewCreated.
     */
    private lateinit var remoteConfigModel: RemoteConfigModel
    /**
     * Set by a restore whose subscription details came back non-empty; read only in onStop.
     */
    private var restored = false
    /**
     * Set by onBillingError; read only in onStop.
     */
    private var billingError = false
    private val TAG: String = "PurchaseFragment";
    /**
     * Set by onProductPurchased just before the activity finishes, so the following onStop reports
     * it.
     */
    private var purchased = false
    /**
     * The SKUs stay empty until onBillingInitialized finds a premium model with a matching title
     * and a non-empty sku. An empty value makes the matching click handler toast instead of
     * launching.
     */
    private var sixMonthSku: String = ""
    private var yearlySku: String = ""
    private var lifetimeSku: String = ""
    /**
     * Null until onViewCreated, so the lifecycle methods check it before calling into it.
     */
    var billingClient: ApkDownloader? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached by onCreate, so requireContext does not throw here.
        mContext = requireContext()
        arguments?.let {

            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The remote config is loaded here, before any billing callback can need it.
        remoteConfigModel = MyApplication.getRemoteConfig()
        EventTracker.getInstance().logEvent("FRAGMENT ", "Purchase")


        _binding = FragmentPurchaseBinding.inflate(inflater, container, false)
        return binding.root

    }


    /**
     * Ends the connection that onViewCreated started. The null check covers the case where the
     * view was never created.
     */
    override fun onDestroy() {
        if (billingClient != null&&billingClient!=null) {

            billingClient!!.endConnection()

        }
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        if(billingClient!=null){
            // Runs on every resume, after the client exists, so the client's purchase lists are
            // refreshed each time the screen returns to the foreground.
            billingClient!!.refreshPurchases()
        }

    }

    override fun onStart() {
        super.onStart()
        // Paired with the stop call in onStop around the visible period.
        EventTracker.getInstance().start()

    }

    override fun onStop() {
        super.onStop()

        // Reports the flags as they stand when the fragment stops, including any plan chosen or
        // purchase made during this visit.
        EventTracker.getInstance().stop(restored,purchased,billingError,selectedPlan,selectedPlan)

    }

    /**
     * Scale factor for a focused card: 1.03 enlarges it by 3% around its pivot, while 1.0 restores
     * its normal size.
     */
    private val FOCUSED_SCALE = 1.03f
    private val UNFOCUSED_SCALE = 1.0f
    /**
     * Set by every plan click to a space-padded label such as " YEARLY ", before the SKU check, so
     * a click that fails to launch still records the plan.
     */
    private var selectedPlan: String = ""



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment serves as both BillingListener and DetailsListener, so
        // onBillingInitialized, onProductPurchased and the other overrides below are called back
        // by this client.
        billingClient = ApkDownloader(
            mContext,
            "YOUR_BILLING_PUBLIC_KEY",
            this
        )

        // The SKU fields and price queries are only set up in onBillingInitialized, which follows
        // this call through the listener.
        billingClient!!.startConnection()

        // --- Focus effects ---
        binding.llYearly?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // bringToFront makes the enlarged card draw above its siblings, so the 3% growth
                // is not hidden under them. The unfocused branch only resets scale and background
                // and leaves the drawing order as it is.
                binding.llYearly.apply {
                    bringToFront()
                    scaleX = FOCUSED_SCALE
                    scaleY = FOCUSED_SCALE
                }
                binding.txtGetStartedYearly.apply {
                    scaleX = FOCUSED_SCALE
                    scaleY = FOCUSED_SCALE
                    // The button's background changes with focus, so focus shows on the text as
                    // well as through the card's scale.
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_purchase_btn_text_focused)
                    bringToFront()
                }
            } else {
                binding.llYearly.apply {
                    scaleX = UNFOCUSED_SCALE
                    scaleY = UNFOCUSED_SCALE
                }
                binding.txtGetStartedYearly.apply {
                    scaleX = UNFOCUSED_SCALE
                    scaleY = UNFOCUSED_SCALE
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_purchase_btn_text_unfocused)
                }
            }
        }

        binding.llLifeTime?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.llLifeTime.apply {
                    bringToFront()
                    scaleX = FOCUSED_SCALE
                    scaleY = FOCUSED_SCALE
                }
                binding.txtGetStartedLifeTime.apply {
                    scaleX = FOCUSED_SCALE
                    scaleY = FOCUSED_SCALE
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_purchase_btn_text_focused)
                    bringToFront()
                }
            } else {
                binding.llLifeTime.apply {
                    scaleX = UNFOCUSED_SCALE
                    scaleY = UNFOCUSED_SCALE
                }
                binding.txtGetStartedLifeTime.apply {
                    scaleX = UNFOCUSED_SCALE
                    scaleY = UNFOCUSED_SCALE
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_purchase_btn_text_unfocused)
                }
            }
        }

        binding.llSixMonth?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.llSixMonth.apply {
                    bringToFront()
                    scaleX = FOCUSED_SCALE
                    scaleY = FOCUSED_SCALE
                }
                binding.txtGetStartedSixMonthly.apply {
                    scaleX = FOCUSED_SCALE
                    scaleY = FOCUSED_SCALE
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_purchase_btn_text_focused)
                    bringToFront()
                }
            } else {
                binding.llSixMonth.apply {
                    scaleX = UNFOCUSED_SCALE
                    scaleY = UNFOCUSED_SCALE
                }
                binding.txtGetStartedSixMonthly.apply {
                    scaleX = UNFOCUSED_SCALE
                    scaleY = UNFOCUSED_SCALE
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_purchase_btn_text_unfocused)
                }
            }
        }

        // Default focus
        binding.llLifeTime?.requestFocus()
        // Each plan has two click targets, its button and its card, with identical handlers. The
        // yearly and six-month plans go through launchSubscription, while lifetime goes through
        // launchInApp.
        binding.txtGetStartedYearly?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "Yearly Click")
            selectedPlan = " YEARLY "
            // The SKU is empty when onBillingInitialized has not run yet or the remote config has
            // no yearly entry with a sku. The handler then logs a failure event and shows a toast.
            if (yearlySku.isEmpty()) {
                EventTracker.getInstance().logEvent("PURCHASE ", "Yearly Click fail to purchase")
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            // The cast requires the hosting context to be an Activity.
            billingClient?.launchSubscription(mContext as Activity, yearlySku)
        }
        binding.llYearly?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "Yearly Click")
            selectedPlan = " YEARLY "
            if (yearlySku.isEmpty()) {
                EventTracker.getInstance().logEvent("PURCHASE ", "Yearly Click fail to purchase")
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            billingClient?.launchSubscription(mContext as Activity, yearlySku)
        }
        binding.txtGetStartedLifeTime?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "Lifetime Click")

            selectedPlan = " Lifetime "
            if (lifetimeSku.isEmpty()) {
                EventTracker.getInstance().logEvent("PURCHASE ", "Lifetime fail to purchase")
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The lifetime plan is bought as an in-app product, not a subscription.
            billingClient?.launchInApp(mContext as Activity, lifetimeSku)
        }
        binding.llLifeTime?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "Lifetime Click")

            selectedPlan = " Lifetime "
            if (lifetimeSku.isEmpty()) {
                EventTracker.getInstance().logEvent("PURCHASE ", "Lifetime fail to purchase")
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            billingClient?.launchInApp(mContext as Activity, lifetimeSku)
        }
        binding.txtGetStartedSixMonthly?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "SixMonth Click")

            selectedPlan = " SixMonth "
            if (sixMonthSku.isEmpty()) {
                EventTracker.getInstance().logEvent("PURCHASE ", "SixMonth Click fail to purchase")
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            billingClient?.launchSubscription(mContext as Activity, sixMonthSku)
        }
        binding.llSixMonth?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "SixMonth Click")

            selectedPlan = " SixMonth "
            if (sixMonthSku.isEmpty()) {
                EventTracker.getInstance().logEvent("PURCHASE ", "SixMonth Click fail to purchase")
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            billingClient?.launchSubscription(mContext as Activity, sixMonthSku)
        }


        // A restore reads the client's inAppPurchases and subscriptionPurchases once the restore
        // listener reports success.
        binding.txtRestorePurchase?.setOnClickListener {
            EventTracker.getInstance().logEvent("PURCHASE ", "Restore Click")

            billingClient?.restorePurchases(object : ApkDownloader.RestoreListener {
                override fun onRestoreSuccess() {
                    Log.e(TAG, "onPurchasesSuccess: called")

                    Log.e(TAG, "onPurchasesSuccess: called " + billingClient?.inAppPurchases)

                    Log.e(TAG, "onPurchasesSuccess: called " + billingClient?.subscriptionPurchases)


                    // No results on google play
                    if (billingClient?.inAppPurchases?.isEmpty() == true && billingClient?.subscriptionPurchases?.isEmpty() == true
                    ) {
                        // Reached only when both lists are non-null and empty. A null list makes
                        // its == true test false, so the toast is skipped and the code goes on to
                        // the subscription check.
                        Toast.makeText(mContext,
                            "No Purchase History Found!",
                            Toast.LENGTH_SHORT).show()
                        return
                    }


                    // Only the first subscription purchase is checked. Its details query counts as
                    // a successful restore when it returns at least one entry; a history with
                    // in-app purchases only shows no message.
                    if (!billingClient?.subscriptionPurchases.isNullOrEmpty() ) {
                        billingClient?.querySubscriptionDetails(billingClient?.subscriptionPurchases?.get(0),
                            object : ApkDownloader.DetailsListener {
                                override fun onSuccess(list: List<SkuDetails>?) {
                                    if (!list.isNullOrEmpty()) {
                                        // Set before finish so that onStop, which follows, reports
                                        // the restore.
                                        restored = true
                                        Toast.makeText(mContext,
                                            "Purchase Restore Successfully",
                                            Toast.LENGTH_SHORT).show()
                                        (mContext as Activity).finish()
                                    }
                                }

                                override fun onError(message: String?) {
                                }
                            })


                    }


                }

                override fun onRestoreFailed() {

                }
            })
        }
    }


    /**
     * Any product id is treated as success: it is logged, a toast is shown, and the host activity
     * is closed.
     */
    override fun onProductPurchased(productId: String, purchase: Purchase?) {


        mContext?.let { EventTracker.logMessage("Purchase onProductPurchased: $productId", it) };

        Toast.makeText(mContext,
            "Plan Purchased Successfully",
            Toast.LENGTH_SHORT).show()
        purchased = true
        (mContext as Activity).finish()

    }

    override fun onError(message: String?) {

    }

    override fun onBillingError(code: Int, error: Throwable?) {
        Log.e(TAG, "onBillingError: ${error?.message}")
        Log.e(TAG, "onBillingError: $code")
        // Only recorded for onStop's report; the plan views are left as they are.
        billingError = true
    }

    override fun onBillingDisconnected() {

    }

    override fun onBillingInitialized() {
        // This local binding is the one captured by the listener objects and delayed runnables
        // below.
        val binding = this.binding

        // Loading stays visible until some details query answers. If none of the three SKUs is
        // found, no query runs and showPlans is never called.
        binding.contentLoading?.visibility = View.VISIBLE
        binding.clPlansDetails?.visibility = View.GONE


        // Entries are matched by title after lowercasing with Locale.ROOT. For example, "Six
        // Month" becomes "six month" and matches, but "Six-Month" matches nothing. A later entry
        // with the same title overwrites an earlier SKU.
        val premiumModelList: ArrayList<PremiumModel>? = remoteConfigModel.premiumModelArrayList
        if (!premiumModelList.isNullOrEmpty()) {
            for (premiumModel in premiumModelList) {
                // Models without a sku are skipped, so their plan's SKU stays empty and its clicks
                // toast.
                if (premiumModel.sku==null||premiumModel.sku.isEmpty()) {
                    continue
                }
                if (premiumModel.title.lowercase(Locale.ROOT) == "six month") {
                    sixMonthSku = premiumModel.sku
                } else if (premiumModel.title.lowercase(Locale.ROOT) == "yearly") {
                    yearlySku = premiumModel.sku
                } else if (premiumModel.title.lowercase(Locale.ROOT) == "lifetime") {
                    lifetimeSku = premiumModel.sku
                }
            }
        }



        // The six-month query runs at once, the yearly one after 200 ms and the lifetime one after
        // 300 ms, all on the main looper. Each answer, success or error, reveals the plan area and
        // then shows or hides its own plan.
        if (sixMonthSku.isNotEmpty()) {
            billingClient?.querySubscriptionDetails(sixMonthSku, object : ApkDownloader.DetailsListener {
                override fun onSuccess(list: List<SkuDetails>?) {
                    showPlans(binding)
                    // The price shown is the first entry's price; an empty list hides that plan's
                    // card and button.
                    if (!list.isNullOrEmpty()) {
                        binding.llSixMonth?.visibility = View.VISIBLE
                        binding.txtGetStartedSixMonthly?.visibility = View.VISIBLE
                        binding.txtSixMonthPrice?.text =
                       list[0].price
                    } else {
                        // Handle empty or null list
                        binding.llSixMonth?.visibility = View.GONE
                        binding.txtGetStartedSixMonthly?.visibility = View.GONE
                    }
                }

                override fun onError(message: String?) {
                    showPlans(binding)
                    binding.llSixMonth?.visibility = View.GONE
                    binding.txtGetStartedSixMonthly?.visibility = View.GONE
                }
            })
        }
        // The SKU is read when the runnable runs, 200 ms later, not when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({
            if (yearlySku.isNotEmpty()) {
                billingClient?.querySubscriptionDetails(yearlySku, object : ApkDownloader.DetailsListener {
                    override fun onSuccess(list: List<SkuDetails>?) {
                        showPlans(binding)
                        Log.e(TAG, "onSkuDetailsResponse:SUBSCRIBE_PLAN_YEAR ${list?.size}")
                        if (!list.isNullOrEmpty()) {
                            binding.llYearly?.visibility = View.VISIBLE
                            binding.txtGetStartedYearly?.visibility = View.VISIBLE
                            binding.txtYearlyPrice?.text =
                          list[0].price
                        } else {
                            binding.llYearly?.visibility = View.GONE
                            binding.txtGetStartedYearly?.visibility = View.GONE
                        }
                    }

                    override fun onError(message: String?) {
                        showPlans(binding)
                        Log.e(TAG, "onSkuDetailsError:SUBSCRIBE_PLAN_YEAR $message")
                        binding.llYearly?.visibility = View.GONE
                        binding.txtGetStartedYearly?.visibility = View.GONE
                    }
                })
            }
        },200)

        Handler(Looper.getMainLooper()).postDelayed({
            if (lifetimeSku.isNotEmpty()) {
                // The lifetime price comes from queryInAppDetails, matching launchInApp in its
                // click handlers.
                billingClient?.queryInAppDetails(lifetimeSku, object : ApkDownloader.DetailsListener {
                    override fun onSuccess(list: List<SkuDetails>?) {
                        showPlans(binding)
                        Log.e(TAG, "onSkuDetailsResponse:PURCHASE_PLAN_LIFETIME ${list?.size}")
                        if (!list.isNullOrEmpty()) {
                            binding.llLifeTime?.visibility = View.VISIBLE
                            binding.txtGetStartedLifeTime?.visibility = View.VISIBLE
                            binding.txtLifeTimePrice?.text =
                          list[0].price
                        } else {
                            binding.llLifeTime?.visibility = View.GONE
                            binding.txtGetStartedLifeTime?.visibility = View.GONE
                        }
                    }

                    override fun onError(message: String?) {
                        showPlans(binding)
                        Log.e(TAG, "onSkuDetailsError:PURCHASE_PLAN_LIFETIME $message")
                        binding.llLifeTime?.visibility = View.GONE
                        binding.txtGetStartedLifeTime?.visibility = View.GONE
                    }
                })
            }
        },300)

        billingClient?.inAppPurchases?.isEmpty()




        if (billingClient?.subscriptionPurchases?.isNotEmpty() == true) {
            // Only the first subscription purchase is passed to syncSubscription, and only when
            // the list is non-empty.
            billingClient?.syncSubscription(billingClient?.subscriptionPurchases?.get(0))

        }


    }

    /** The plans leave the loading state once the store answers a details query. */
    private fun showPlans(binding: FragmentPurchaseBinding) {
        // Every details callback calls this, so later calls just set the same visibility again.
        binding.contentLoading.visibility = View.GONE
        binding.clPlansDetails.visibility = View.VISIBLE
    }

    override fun onSuccess(list: List<SkuDetails>?) {

    }



    companion object {


        /**
         * Writes the two values under the "param1" and "param2" keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PurchaseFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
