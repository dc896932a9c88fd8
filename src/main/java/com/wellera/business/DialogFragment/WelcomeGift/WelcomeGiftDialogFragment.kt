/*
 * Shows a rounded-corner alert dialog built from the welcome gift layout. As soon as it is
 * created, it saves the registration app state and hides the host activity's soft keyboard. Its
 * proceed button opens ShopActivity with the "register" extra set to true, on a freshly cleared
 * task, and then finishes the host activity.
 */
package com.wellera.business.DialogFragment.WelcomeGift

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellera.business.R
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper

class WelcomeGiftDialogFragment : DialogFragment() {

    lateinit var proceed:Button


    /**
     * Callers must be on API 23 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext())

        // The fragment must be attached to an Activity here, because the cast throws otherwise;
        // the same Activity is used for the window, the inflater and the navigation below.
        val context = context as Activity
        TokenHelper.saveAppState(Constant.REGISTRATION, context as Context)

        context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val inflater = context.layoutInflater
        val view = inflater.inflate(R.layout.fragment_welcome_gift_card_dialog, null)

        proceed = view.findViewById(R.id.welcomeDialogProceed)

        proceed.setOnClickListener {
            val intent = Intent(context, ShopActivity::class.java).apply {
                putExtra("register", true)
                // Combining CLEAR_TASK with NEW_TASK makes ShopActivity the root of a fresh task
                // and removes every activity already in it, so Back cannot return to this screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            context.finish()
        }

        builder.setView(view)
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Whatever value a caller passes, false is forwarded, so no call to setCancelable can make
     * this dialog cancelable.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(false)
    }

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
