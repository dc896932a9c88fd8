/*
 * Shows the signed-in shop's subscription: its name, current package, formatted end date and a
 * list of subscription items. Shop data comes from TokenHelper once in onCreate and fills the
 * wallet and lock fields. The upgrade and renew buttons pass those fields, plus whether the
 * package counts as advanced, as extras to the next screen. The item list is fetched through the
 * view model on each resume, and the observer copies each result into a list that the adapter
 * shares.
 */
package com.wellera.business.Subscription.SubscriptionDetails

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionActivity
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity
import com.wellera.business.Subscription.SubscriptionViewModel
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import java.text.SimpleDateFormat
import java.util.Date

class SubscriptionDetailsActivity : BaseActivity() {

    private lateinit var recyclerview: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    val viewmodel: SubscriptionViewModel by viewModels()
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    val subscriptionItemList = arrayListOf<SubscriptionItem>()
    /**
     * Keeps the LiveData from the latest fetch so that its observer can be detached before the
     * next fetch.
     */
    private var itemData: LiveData<*>? = null
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var currentPackage: TextView
    lateinit var upgradeSubscription: Button
    lateinit var subscriptionEnd: TextView
    lateinit var renewNow: TextView
    /**
     * These stay at 0.0 and false when no shop is stored.
     */
    var wallet = 0.toDouble()
    var lock = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_payment)
        back = findViewById(R.id.subscriptionBack)
        shopName = findViewById(R.id.subscriptionShopName)
        currentPackage = findViewById(R.id.subscriptionPackage)
        upgradeSubscription = findViewById(R.id.subscriptionPackageUpgrade)
        subscriptionEnd = findViewById(R.id.subscriptionPackageEndDate)
        renewNow = findViewById(R.id.subscriptionPackageRenew)

        val shop = TokenHelper.getShop(this)
        if (shop != null) {
            shopName.text = shop.name
            currentPackage.text = shop.subscriptionPackage
            // The stored date is parsed as yyyy-MM-dd and redisplayed as day, full month name and
            // year; if parsing fails, the end date view keeps its layout text.
            shop.end_date?.let {
                val date = getDate(it)
                val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy")

                date?.let {
                    subscriptionEnd.text = simpleDateFormat.format(it)
                }

            }
            wallet = shop.walletBalance
            // Any device locks the account, so a count of 1 gives true and a count of 0 gives
            // false.
            lock = shop.deviceCount > 0
        }

        upgradeSubscription.setOnClickListener {
            val intent = Intent(this, SubscriptionActivity::class.java)
            intent.putExtra("lock", lock)
            // This compares the text shown on screen, which was set from the stored shop's package
            // above; with no stored shop, it compares the layout's default text.
            intent.putExtra("advanced", currentPackage.text == Constant.ADVANCED)
            intent.putExtra("wallet", wallet)
            startActivity(intent)
        }
        renewNow.setOnClickListener {
            val intent = Intent(this, SubscriptionPaymentActivity::class.java)
            // Renewal also treats a trial package as advanced, while upgrade does not.
            intent.putExtra("advanced", currentPackage.text == Constant.ADVANCED || currentPackage.text == Constant.TRIAL)
            intent.putExtra("wallet", wallet)
            intent.putExtra("locked", lock)
            startActivity(intent)
        }
        back.setOnClickListener {
            onBackPressed()
        }

        viewManager = LinearLayoutManager(this)
        viewAdapter = SubscriptionItemListAdapter(subscriptionItemList, this);

        recyclerview = findViewById<RecyclerView>(R.id.subscriptionRecyclerview).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        val token = TokenHelper.getToken(this)
        // Runs on every resume, so the list is fetched again after returning from the upgrade or
        // payment screens; the previous resume's observer is removed first.
        itemData?.removeObservers(this)
        viewmodel.getAllSubscriptionItem(token, TokenHelper.getShopID(this)).also { itemData = it }.observe(this) { list ->

            subscriptionItemList.clear()
            subscriptionItemList.addAll(list)
            // The whole list is replaced on each emission, so every row is redrawn.
            viewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the parsed date, or null when parsing throws for any reason; the exception is only
     * printed, so callers must handle null.
     */
    fun getDate(dateString: String): Date? {

        /* Creating object for SimpleDateFormat class and
        initializing with date format */
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        /* Method parse(String) of SimpleDateFormat class parses
        text from a string to produce the date */

        try {
            date = formatter.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        date?.let{
            System.out.println(it)
        }
        return date
    }
}
