package com.wellera.business.DialogFragment.SubscriptionWarning

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellera.business.R
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity

/**
 * Shown over a screen that the shop's package does not include. "Upgrade" opens the package
 * payment (the advanced package when the argument "advanced" is set); "Back" leaves that screen.
 */
class SubscriptionWarningDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val advanced = arguments?.getBoolean("advanced", false) ?: false
        val message = getString(R.string.upgrade_subscription) + if (advanced) getString(R.string.buy_advanced_package_special_price) else ""
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.subscription_warning_upgrade) { _, _ ->
                startActivity(Intent(requireContext(), SubscriptionPaymentActivity::class.java).putExtra("advanced", advanced))
                activity?.finish()
            }
            .setNegativeButton(R.string.subscription_warning_back) { _, _ -> activity?.finish() }
            .create()
    }
}
