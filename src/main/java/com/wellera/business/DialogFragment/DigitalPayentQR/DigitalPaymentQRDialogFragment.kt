/*
 * Shows a QR code for the "url" argument in a bottom sheet. onCreateView inflates the layout,
 * hides the soft keyboard on the host activity, draws the QRGen bitmap into the image view and
 * makes the done view dismiss the sheet.
 */
package com.wellera.business.DialogFragment.DigitalPayentQR

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wellera.business.R
import net.glxn.qrgen.android.QRCode

class DigitalPaymentQRDialogFragment : BottomSheetDialogFragment() {

    lateinit var qr: ImageView
    lateinit var done: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_digital_payment_qr_dialog, container, false)

        // The host must be an Activity; a null or other context makes this cast throw.
        val context = this.context
        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        val inflater = context.layoutInflater

        qr = v.findViewById(R.id.digitalPaymentQRCodeImage)
        done = v.findViewById(R.id.digitalPaymentQRCodeDone)

        // A missing or empty url leaves the image view blank.
        arguments?.getString("url")?.let {
            if(it.isNullOrEmpty().not()) {
                // Renders at 400 by 400 pixels; this local qr shadows the ImageView field, which
                // is why the next lines use this.qr.
                val qr = QRCode.from(it).withSize(400, 400)
                val bitmap = qr.bitmap()
                this.qr.setImageBitmap(bitmap)
            }
        }


        done.setOnClickListener {
            dismiss()
        }
        return v
    }

    fun DigitalPaymentQRDialogFragment() {
    }

    override fun isCancelable(): Boolean {
        return false
    }

}
