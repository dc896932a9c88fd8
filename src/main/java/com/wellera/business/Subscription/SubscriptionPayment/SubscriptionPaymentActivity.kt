/*
 * Sells a subscription for one tier, advanced or standard as chosen by an intent flag. It lists
 * that tier's packages and, when the server returns one, a campaign offer card with a countdown to
 * the next local midnight. Tapping a package or claiming the campaign records the choice in shared
 * fields and opens a breakdown screen with the price and wallet balance. When that screen returns
 * OK, getCredential either renews straight from the wallet or opens an SSLCommerz card payment. A
 * successful low-risk payment then calls renewSubscription, which reads the recorded choice and
 * sends it to the server. On success it clears the task and opens the dashboard.
 */
package com.wellera.business.Subscription.SubscriptionPayment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.DialogFragment.CampaignDialog.Campaign
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionBreakdown.SubscriptionBreakdownActivity
import com.wellera.business.Subscription.SubscriptionViewModel
import com.wellera.business.databinding.ActivityPackagePaymentBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.LocaleHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.decimalString
import com.wellera.business.util.toast
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Serves as both the SSLCommerz result listener and the package-row listener, so taps from
 * PackageListAdapter arrive at packageSelected and gateway outcomes arrive at the three
 * transaction callbacks.
 */
class SubscriptionPaymentActivity : BaseActivity(), SSLCTransactionResponseListener,
    SubscriptionPackageListener {

    lateinit var binding: ActivityPackagePaymentBinding
    /**
     * Read once in onCreate from the "advanced" extra. It picks the heading text and the tier sent
     * with both the campaign request and the package request.
     */
    var advanced = false
    lateinit var back: ImageView
    /**
     * The same list object is handed to PackageListAdapter, so getAllSubscriptionPackage refills
     * it in place rather than replacing it. The adapter then sees the new rows after
     * notifyDataSetChanged.
     */
    val packageList = arrayListOf<SubscriptionPackage>()

    private var recyclerview: RecyclerView? = null
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    val viewModel: SubscriptionViewModel by viewModels()
    val onlineShopViewModel: OnlineShopViewModel by viewModels()

    /**
     * These three fields are written by packageSelected or the claim button before the breakdown
     * screen opens, and are read by renewSubscription after payment. packageSelected sets
     * campaignSelected to false and claim sets it to true, so the last tap decides which item is
     * bought.
     */
    var selectedPackage: SubscriptionPackage? = null
    var selectedCampaign: Campaign? = null
    var campaignSelected = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_payment)
        Constant.logEvent(this, Constant.SUBSCRIPTION_PAYMENT)
        // All view access below goes through this binding, so it must be assigned before
        // getCampaign or the adapter setup touch any view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_package_payment)
        // A missing extra, or a null intent, falls back to the standard tier.
        advanced = intent?.getBooleanExtra("advanced", false) ?: false
        binding.subscriptionPaymentPackage.text =
            (if (advanced) Constant.ADVANCED else Constant.STANDARD) + " PACKAGE"

        binding.subscriptionPaymentBack.setOnClickListener { onBackPressed() }

        viewManager = LinearLayoutManager(this)
        viewAdapter = PackageListAdapter(packageList, this, this)
        binding.paymentRecyclerview.apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            // use a linear layout manager
            layoutManager = viewManager
            // specify an viewAdapter
            adapter = viewAdapter
        }
        // The campaign and package requests start back to back. Each one shows loading and hides
        // it when its own result arrives.
        getCampaign()

        if (advanced) {
            getAllSubscriptionPackage(Constant.ADVANCED)
        } else {
            getAllSubscriptionPackage(Constant.STANDARD)

        }
    }

    /**
     * Asks the server for the current tier's campaign. A null result leaves the offer card's
     * visibility as the layout sets it, and no claim handler is attached.
     */
    fun getCampaign() {
        showLoading()
        val token = TokenHelper.getToken(this)
        viewModel.getCampaign(
            token, TokenHelper.getShopID(this), if (advanced) Constant.ADVANCED else Constant.STANDARD
        ).observe(this) { campaign ->
            hideLoading()
            if (campaign != null) {
                binding.subscriptionPaymentSpecialOfferHeading.visibility = View.VISIBLE
                binding.subscriptionPaymentSpecialOfferCard.visibility = View.VISIBLE
                binding.subscriptionPaymentSpecialOfferPercentDiscount.text =
                    decimalString(campaign.discountPercent) + "% " + getString(R.string.off)
                // The saving is regular price minus discount price. For example, regular 1000 and
                // discount 800 gives the save string, decimalString of 200, then the tk string.
                binding.subscriptionPaymentSpecialOfferSaveText.text =
                    getString(R.string.save) + " " + decimalString(
                        campaign.regularPrice - campaign.discountPrice
                    ) + getString(R.string.tk)
                binding.subscriptionPaymentSpecialOfferDuration.text = campaign.duration
                binding.subscriptionPaymentSpecialOfferRegularPrice.text =
                    decimalString(campaign.regularPrice) + " " + getString(R.string.tk)
                // OR-ing in the strike-through flag keeps any paint flags already set while
                // crossing out the old price.
                binding.subscriptionPaymentSpecialOfferRegularPrice.paintFlags =
                    binding.subscriptionPaymentSpecialOfferRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.subscriptionPaymentSpecialOfferPrice.text =
                    decimalString(campaign.discountPrice) + " " + getString(R.string.tk)
                // The end of the countdown is fixed once at the next local midnight. The first
                // tick is then scheduled one second later and keeps rescheduling itself.
                calculateTommorowDate()
                calculateTimeDifference()

                // The campaign is stored and campaignSelected set before the store request, so
                // renewSubscription later takes its campaign branch. The breakdown screen gets the
                // discount price, and it gets the Bengali duration when the app language is "bn".
                binding.subscriptionPaymentSpecialOfferClaim.setOnClickListener {
                    selectedCampaign = campaign
                    campaignSelected = true
                    val token = TokenHelper.getToken(this)
                    onlineShopViewModel.getStoreInfo(
                        token = token, shopId = TokenHelper.getShopID(this)
                    ).observe(this) { information ->
                        if (information != null) {
                            val intent =
                                Intent(this, SubscriptionBreakdownActivity::class.java).apply {
                                    putExtra("wallet_balance", information.shop?.walletBalance ?: 0.0)
                                    putExtra(
                                        "price", campaign.discountPrice
                                    )
                                    putExtra(
                                        "duration",
                                        if (LocaleHelper.getLang(this@SubscriptionPaymentActivity) == "bn") campaign.bnDuration else campaign.duration
                                    )
                                    putExtra("campaign_id", campaign.id)
                                    putExtra("campaign", campaign)
                                }
                            // Request code 1 is used for both packages and campaigns.
                            // onActivityResult does not check the code, so both are handled the
                            // same way.
                            startActivityForResult(intent, 1)
                        }
                    }

                }

                // gifts holds a JSON array of strings. The TypeToken keeps the List<String>
                // element type for gson. Malformed JSON makes fromJson throw, and nothing here
                // catches it.
                val typeToken = object : TypeToken<List<String>?>() {}.type
                val giftList = gson.fromJson<List<String>>(campaign.gifts, typeToken)
                if (giftList != null) {
                    for (gift in giftList) {
                        val giftView = TextView(this)
                        giftView.text = gift
                        giftView.setTextColor(
                            resources.getColor(
                                R.color.colorWelleraYellow, null
                            )
                        )
                        // Each gift row is full width with a 7 px top margin, stacking the gifts
                        // under one another.
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(0, 7, 0, 0)
                        giftView.layoutParams = layoutParams
                        // The gift layout is not cleared first, so each delivery of a campaign
                        // appends its gifts after any rows already shown.
                        binding.subscriptionPaymentSpecialOfferGiftLayout.addView(giftView)
                    }
                }


            }

        }
    }

    /**
     * Fetches the tier's packages and replaces the list, sorted ascending by orderIndex. sortedBy
     * is stable, so packages with equal orderIndex keep the server's order. A null result leaves
     * the previous list on screen.
     */
    fun getAllSubscriptionPackage(packageType: String) {
        showLoading()
        val token = TokenHelper.getToken(this)
        viewModel.getAllSubscriptionPackage(
            token, TokenHelper.getShopID(this), if (advanced) Constant.ADVANCED else Constant.STANDARD
        ).observe(this) { packageArrayList ->
            hideLoading()
            if (packageArrayList != null) {
                packageList.clear()
                packageList.addAll(packageArrayList.sortedBy {it.orderIndex})
                viewAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Decides how to pay the given price. If walletBalance is strictly greater than the price,
     * renewSubscription runs with no transaction id. Otherwise the remainder after liquid_balance
     * is charged through SSLCommerz. information.shop must be non-null here because walletBalance
     * is read with !!.
     */
    fun getCredential(price: Double) {
        Constant.logEvent(this, Constant.SUBSCRIPTION_PURCHASE_STARTED)
        showLoading()
        val token = TokenHelper.getToken(this)
        onlineShopViewModel.getStoreInfo(
            token = token, shopId = TokenHelper.getShopID(this)
        ).observe(this) { information ->
            if (information != null) {
                // An equal balance goes to the gateway. For example, a price of 500 with
                // walletBalance 500 is not paid from the wallet.
                if (information.shop!!.walletBalance > price) {
                    renewSubscription(null)
                } else {
                    // With price 500 and liquid_balance 200, the gateway charges 300. A missing
                    // shop or liquid balance counts as 0.0, so the full price is charged.
                    val amount = price - (information.shop?.liquid_balance ?: 0.0)
                    val token = TokenHelper.getToken(this)
                    viewModel.getStoreCredential(
                        uid = token
                    ).observe(this) {
                        hideLoading()
                        if (it != null) {
                            if (it.code == 200) {
                                // The transaction id is the current time in whole seconds, so
                                // 1700000000123 ms becomes "1700000000". Two payments started
                                // within the same second get the same id.
                                val sslCommerzInitialization = SSLCommerzInitialization(
                                    /*Your store id*/ it.storeId,
                                    /*store password*/ it.storePassword,
                                    /*Amount*/ amount,
                                    /*Currency*/ "BDT",
                                    /*Transaction id*/ (Calendar.getInstance().timeInMillis / 1000).toString(),
                                    /*Product category*/ "Subscription",
                                    /*Integration type*/ "LIVE"
                                )
                                // buildApiCall(this) registers this activity as the listener, so
                                // the outcome arrives at transactionSuccess, transactionFail or
                                // merchantValidationError.
                                IntegrateSSLCommerz
                                    .getInstance(this)
                                    .addSSLCommerzInitialization(sslCommerzInitialization)
                                    .buildApiCall(this)
                            } else {
                                // A response code other than 200 only shows the server's message,
                                // and no payment starts.
                                it.message.toast(this)
                            }


                        }
                    }
                }
            } else {
                // When the store info is null, the loader is hidden and nothing else happens, so
                // the user stays on this screen.
                hideLoading()
            }
        }


    }

    /**
     * Only riskLevel "0" leads to renewal. launchWhenResumed delays renewSubscription until this
     * activity is resumed again after the payment UI. Any other risk level shows riskTitle and
     * does not renew, even though the gateway reported success.
     */
    override fun transactionSuccess(transactionInfo: SSLCTransactionInfoModel?) {
        Constant.logEvent(this, Constant.SUBSCRIPTION_PAYMENT_SUCCESSFUL)
        if (transactionInfo?.riskLevel == "0") {
            lifecycleScope.launchWhenResumed {
                renewSubscription(transactionInfo?.tranId)

            }
        } else {
            "Transaction is risky. Risk: ${transactionInfo?.riskTitle}".toast(this)
        }

    }

    /**
     * Shows the gateway's message when there is one. No retry is started.
     */
    override fun transactionFail(message: String?) {
        message?.toast(this)
    }

    /**
     * Same handling as a failed transaction: a non-null message is shown and nothing else happens.
     */
    override fun merchantValidationError(message: String?) {
        message?.toast(this)
    }

    override fun onResume() {
        super.onResume()
    }

    // Pay on the breakdown screen: the price it showed is paid here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK result must carry data, since it is read with !!. A missing "price" extra
        // gives 0.0, which goes to getCredential like any other price.
        if (resultCode == RESULT_OK) getCredential(data!!.getDoubleExtra("price", 0.0))
    }

    /**
     * Sends the recorded choice to addSubscription. The package branch sends the package id and a
     * null campaign id. The campaign branch sends a null package id and the campaign id. Inside
     * each branch the inline conditions resolve to that branch's own item, so duration, price and
     * name come from the package or from the campaign. A non-200 response shows its message and
     * leaves the user here.
     */
    fun renewSubscription(tranId: String?) {
        if (!campaignSelected) {
            showLoading()
            val token = TokenHelper.getToken(this)
            viewModel.addSubscription(
                token,
                TokenHelper.getShopID(this).toString(),
                if (campaignSelected) selectedCampaign!!.durationInDays else selectedPackage!!.durationInDays,
                if (campaignSelected) selectedCampaign!!.discountPrice else selectedPackage!!.priceAfterDiscount,
                if (campaignSelected) selectedCampaign!!.packageName else selectedPackage!!.packageName,
                selectedPackage?.id,
                null,
                tranId
            ).observe(this) { apiResponse ->
                hideLoading()
                if (apiResponse != null) {
                    apiResponse.message?.toast(this)
                    if (apiResponse.code == 200) {
                        Constant.logEvent(this, Constant.SUBSCRIPTION_UPDATE_SUCCESSFUL)
                        Constant.logEvent(this, Constant.planSelectionCompleted)


                        // NEW_TASK with CLEAR_TASK empties the current task, so Back from the
                        // dashboard does not return to the payment or breakdown screens.
                        val intent = Intent(this, DashboardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        } else {
            showLoading()
            val token = TokenHelper.getToken(this)
            viewModel.addSubscription(
                token,
                TokenHelper.getShopID(this).toString(),
                if (campaignSelected) selectedCampaign!!.durationInDays else selectedPackage!!.durationInDays,
                if (campaignSelected) selectedCampaign!!.discountPrice else selectedPackage!!.priceAfterDiscount,
                if (campaignSelected) selectedCampaign!!.packageName else selectedPackage!!.packageName,
                null,
                selectedCampaign?.id,
                tranId,
            ).observe(this) { apiResponse ->
                hideLoading()
                if (apiResponse != null) {
                    apiResponse.message?.toast(this)
                    if (apiResponse.code == 200) {
                        Constant.logEvent(this, Constant.SUBSCRIPTION_UPDATE_SUCCESSFUL)
                        Constant.logEvent(this, Constant.planSelectionCompleted)

                        // Same navigation as the package branch: the task is cleared and the
                        // dashboard becomes its only screen.
                        val intent = Intent(this, DashboardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }

                }
            }

        }


    }

    /**
     * Empty body, so a free-trial callback from the adapter does nothing on this screen.
     */
    override fun freeTrial(days: Int) {

    }

    /**
     * Follows the same path as the campaign claim, but with the package's priceAfterDiscount and
     * id. If store info comes back null, no breakdown screen opens.
     */
    override fun packageSelected(subscription: SubscriptionPackage) {
        selectedPackage = subscription
        campaignSelected = false
        val token = TokenHelper.getToken(this)
        onlineShopViewModel.getStoreInfo(
            token = token, shopId = TokenHelper.getShopID(this)
        ).observe(this) { information ->
            if (information != null) {
                val intent = Intent(this, SubscriptionBreakdownActivity::class.java).apply {
                    putExtra("wallet_balance", information.shop?.walletBalance ?: 0.0)
                    putExtra(
                        "price", subscription.priceAfterDiscount
                    )
                    putExtra(
                        "duration",
                        if (LocaleHelper.getLang(this@SubscriptionPaymentActivity) == "bn") subscription.bnDuration else subscription.duration
                    )
                    putExtra("subscription_id", subscription.id)
                    putExtra("subscription", subscription)
                }
                startActivityForResult(intent, 1)
            }
        }

    }

    var todayDate: Date? = null
    var tommorowDate: Date? = null
    /**
     * Created on the main thread in this activity, so the runnable runs on the main thread and may
     * update views.
     */
    var h: Handler = Handler()
    /**
     * Each run records the current time, writes the time left until tommorowDate, and reposts
     * itself one second later. This loop continues until onDestroy removes the callback.
     */
    var r = Runnable {
        getCurrentTime()
        binding.subscriptionPaymentSpecialOfferTimeLeft.text =
            printDifference(todayDate, tommorowDate)
        calculateTimeDifference()
    }

    /**
     * Pads each part to at least two digits, so 5 becomes "05", while a value of 123 stays "123".
     */
    var f: NumberFormat = DecimalFormat("00")

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops the one-second loop, so it no longer touches the
        // binding after the activity is destroyed.
        h.removeCallbacks(r)
    }


    /**
     * Moves to the same time tomorrow and then zeroes the time fields, giving 00:00:00.000 of the
     * next day in the device's time zone. Adding to DAY_OF_YEAR also rolls over the end of the
     * year.
     */
    private fun calculateTommorowDate() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        tommorowDate = calendar.time

    }

    fun calculateTimeDifference() {
        // Posts a single run. The runnable calls this again each time, which is what keeps the
        // countdown going.
        h.postDelayed(r, 1000)
    }

    fun getCurrentTime() {
        todayDate = Calendar.getInstance().time
    }

    /**
     * Parses a date with the given pattern and prints it. A parse failure prints the stack trace
     * and returns null.
     */
    fun getDate(dateString: String): Date? {
        val simpleDateFormat = SimpleDateFormat("YYYY-MM-dd")
        var date: Date? = null

        try {
            date = simpleDateFormat.parse(dateString)
            println(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * Breaks the millisecond gap into days, hours, minutes and seconds by division and remainder.
     * Only hours, minutes and seconds are returned, and days are dropped. For example, 12,307,000
     * ms gives 3 h 25 min 7 s, which returns "03:25:07". A null date on either side gives all
     * zeros.
     */
    fun printDifference(startDate: Date?, endDate: Date?): String {

        //milliseconds
        if (startDate == null || endDate == null) {
            return "00:00:00"
        } else {
            var different = endDate.time - startDate.time


            println("startDate : $startDate")
            println("endDate : $endDate")
            println("different : $different")
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli
            different %= daysInMilli
            val elapsedHours = different / hoursInMilli
            different %= hoursInMilli
            val elapsedMinutes = different / minutesInMilli
            different %= minutesInMilli
            val elapsedSeconds = different / secondsInMilli
            // This breakdown, with days included, goes only to standard output. The screen shows
            // just the returned string.
            System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours,
                elapsedMinutes,
                elapsedSeconds
            )
            return "${f.format(elapsedHours)}:${f.format(elapsedMinutes)}:${
                f.format(elapsedSeconds)
            }"
        }

    }

    // Saves nothing: the persistable state is deliberately not stored.
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {

    }
}
