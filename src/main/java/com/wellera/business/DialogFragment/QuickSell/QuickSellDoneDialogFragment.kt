/*
 * Shows a sale amount taken from the "amount" argument next to an animation, and closes itself
 * when the animation finishes. onCreateDialog inflates the data-bound layout, fills in the amount,
 * attaches the animation listener and wraps the view in an AlertDialog. onResume then sizes the
 * dialog window to 400 by 300 dp through convertDpToPixel and centers it.
 */
package com.wellera.business.DialogFragment.QuickSell

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.wellera.business.R
import com.wellera.business.databinding.QuickSellConfirmDialogBinding
import com.wellera.business.util.decimalString

class QuickSellDoneDialogFragment: DialogFragment() {

    lateinit var binding: QuickSellConfirmDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        // This hides the soft keyboard on the host activity's window, not the dialog's, and does
        // nothing when the fragment has no activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.quick_sell_confirm_dialog,
                null,
                false
            )

        val inflater = activity?.layoutInflater // Get the layout inflater
        // Without arguments the amount text keeps what the layout gives it; a bundle lacking
        // "amount" reads as 0.0.
        arguments?.let {
            val invoice = it.getDouble("amount")
            binding.checkoutAmount.text = invoice.decimalString()
        }

        binding.checkoutAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // dismissAllowingStateLoss lets the dialog close even when the animation ends
                // after the host has saved its state, where dismiss would throw.
                dismissAllowingStateLoss()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })

        // Set the layout for the builder
        builder.setView(binding.root)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, once the dialog exists; with no dialog window there is nothing
        // to size.
        val window = dialog?.window ?: return
        window.setLayout(convertDpToPixel(400f), convertDpToPixel(300f))
        window.setGravity(Gravity.CENTER)
    }

    fun convertDpToPixel(dp: Float): Int {
        val resources: Resources = this.resources
        val metrics = resources.displayMetrics
        // The scale is densityDpi over the 160 dpi baseline, so at 480 dpi 400 dp becomes 400 × 3
        // = 1200 px; toInt drops any fraction.
        val px = dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px.toInt()
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
