/*
 * Shows a dialog with the shop's campaign image and a countdown to the next local midnight. The
 * countdown is refreshed once a second. The campaign is fetched through the activity-scoped
 * DashboardViewModel. When the campaign arrives, the observer stores it, fixes the midnight target
 * and starts a Handler loop. It also wires the button and the image to goToPayment. goToPayment
 * notifies a CampaignListener host, opens SubscriptionPaymentActivity and dismisses. onDismiss
 * removes the pending Runnable so the loop stops.
 */
package com.wellera.business.DialogFragment.CampaignDialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.wellera.business.Dashboard.DashboardViewModel
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CampaignDialogFragment: DialogFragment() {

    /**
     * Scoped to the host activity, so this dialog shares one DashboardViewModel instance with that
     * activity.
     */
    val viewmodel: DashboardViewModel by activityViewModels()

    lateinit var claim: Button
    lateinit var timer: TextView
    lateinit var image: ImageView

    var campaign: Campaign? = null
    var campaignId: Int? = null
    var todayDate: Date? = null
    var tommorowDate : Date? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // The context is cast directly to Activity, so attaching to a non-Activity context throws
        // ClassCastException here.
        val act = context as Activity
        act.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        Constant.logEvent(requireContext(), Constant.CAMPAIGN_DIALOG_OPEN)
        val inflater = act.layoutInflater
        val dialogView = inflater.inflate(R.layout.fragment_campaign_dialog, null)

        // Stays null when the fragment was created without an arguments bundle.
        campaignId = arguments?.getInt("campaign")

        claim = dialogView.findViewById(R.id.campaignDialogClaim)
        timer = dialogView.findViewById(R.id.campaignDialogTimeLeft)
        image = dialogView.findViewById(R.id.campaignDialogImage)

        // get Campain data to show different Campaign data on dialog
        val tokenProvider = TokenHelper.getToken(act)
        // The observer is bound to this fragment's lifecycle. A null result is ignored, which
        // leaves the timer idle and the click listeners unset.
        viewmodel.getCampaign(tokenProvider, TokenHelper.getShopID(act))
            .observe(this) { it ->
            if (it != null) {
                campaign = it
                ImageModule.show(act, it.image, image)
                calculateTommorowDate()
                calculateTimeDifference()

                claim.setOnClickListener {
                    goToPayment()
                }

                image.setOnClickListener {
                    goToPayment()
                }
            }
        }

        builder.setView(dialogView)
        return builder.create()
    }

    fun goToPayment() {
        Constant.logEvent(requireContext(), Constant.CAMPAIGN_VIEW_OFFER_CLICKED)
        (activity as? CampaignListener)?.campaignDialogClicked(true)
        val intent = Intent(activity, SubscriptionPaymentActivity::class.java)
        // The flag is true only when packageName equals Constant.ADVANCED; a null campaign gives
        // false.
        intent.putExtra("advanced", campaign?.packageName == Constant.ADVANCED)
        activity?.startActivity(intent)
        this.dismiss()
    }

    //let e store times int sec of today date and tommorow date
    //x = tommorowdate's time in sec - todays's time in sec
    //find the hm from x sec
    //show this hms on dialogue fragment text view.
    //for every second... update
    var h: Handler = Handler()

    fun calculateTimeDifference() {
        // Posts r one second ahead. r calls this method again, so the chain continues until
        // removeCallbacks runs.
        h.postDelayed(r, 1000)
    }

    /**
     * Each tick refreshes todayDate and measures against the fixed tommorowDate. The target
     * therefore stays at the midnight computed when the campaign loaded.
     */
    var r = Runnable {
        getCurrentTime()
        var differenceInTime = printDifference(todayDate, tommorowDate)
        timer.text = differenceInTime
        calculateTimeDifference()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Without this, r would keep reposting itself and writing to timer after the dialog is
        // gone.
        h.removeCallbacks(r)
        super.onDismiss(dialog)
    }

    /**
     * Moves one day ahead and zeroes the time fields in the default time zone. For example, at
     * 22:15 this gives 00:00:00.000 of the following day.
     */
    private fun calculateTommorowDate() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        tommorowDate = calendar.time
    }

    fun getCurrentTime() {
        todayDate = Calendar.getInstance().time
    }

    /**
     * Parses a "yyyy-MM-dd" string. On a parse failure it prints the stack trace and returns null.
     */
    fun getDate(dateString: String): Date? {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        var dateInDate: Date? = null
        try {
            dateInDate = dateFormat.parse(dateString)
            println(dateInDate)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return dateInDate
    }

    /**
     * Pads to at least two digits, so 5 becomes "05" and 12 stays "12".
     */
    var f: NumberFormat = DecimalFormat("00")

    /**
     * Returns "00:00:00" if either date is null. Whole days are counted but left out of the text,
     * so only the remainder within a day is shown. For example, 3,723,000 ms gives 1 h, 2 min and
     * 3 s, shown as "01:02:03". An end before the start yields negative parts.
     */
    fun printDifference(startDate: Date?, endDate: Date?): String {
        var printDifferenceTime = "00:00:00"
        if(startDate != null && endDate != null) {
            val second = (1000).toLong()
            val minute = 60 * second
            val hour = 60 * minute
            val day = 24 * hour

            //milliseconds
            val different = endDate.time - startDate.time
            println("startDate : $startDate")
            println("endDate : $endDate")
            println("different : $different")
            val elapsedDays = different / day
            val elapsedHours = different % day / hour
            val elapsedMinutes = different % day % hour / minute
            val elapsedSeconds = different % day % hour % minute / second

            System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours,
                elapsedMinutes,
                elapsedSeconds
            )

            printDifferenceTime = f.format(elapsedHours.toLong()) + ":" +
                    f.format(elapsedMinutes.toLong()) + ":" +
                    f.format(elapsedSeconds.toLong())
        }
        return printDifferenceTime
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    /**
     * Applies the RoundedCornersDialog style to the dialog window.
     */
    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
