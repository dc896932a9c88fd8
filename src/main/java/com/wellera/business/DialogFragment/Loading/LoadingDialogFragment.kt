/*
 * Shows a modal, non-cancelable loading message. The caller sets text before the dialog is
 * created; onCreateDialog copies it once into the inflated layout and wraps that view in an
 * AlertDialog.
 */
package com.wellera.business.DialogFragment.Loading

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellera.business.R

class LoadingDialogFragment : DialogFragment() {
    /**
     * Read only in onCreateDialog, so a later change appears only if it is written to loadingText.
     */
    var text = "Loading..."
    lateinit var loadingText: TextView
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog takes the fragment's cancelable flag, not isCancelable(), so back is refused here.
        setCancelable(false)
        val builder = AlertDialog.Builder(requireContext())

        // Requires an Activity host; any other context makes this cast throw.
        val context = this.context
        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        val inflater = context.layoutInflater
        // No parent is given because the AlertDialog supplies the container.
        val v = inflater.inflate(R.layout.fragment_loading_dialog, null)
        loadingText = v.findViewById(R.id.loading_text)
        loadingText.text = text
        builder.setView(v)

        return builder.create()
    }

    fun AdminDialogFragment() {
    }

}
