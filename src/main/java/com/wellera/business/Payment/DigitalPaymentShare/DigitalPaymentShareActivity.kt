/*
 * Shows a payment or product link passed in by the launching intent and offers ways to pass it on:
 * clipboard, an in-app browser tab, email, WhatsApp, Messenger, SMS, a QR dialog and the system
 * share sheet. onCreate binds the views, reads the amount and url extras, then builds one share
 * message that the text-sending handlers reuse. The shop from TokenHelper supplies the name in
 * that message and the email subject, so the screen closes at once without a shop. Leaving by back
 * or by the sell-more button reports RESULT_OK to the caller.
 */
package com.wellera.business.Payment.DigitalPaymentShare

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.wellera.business.DialogFragment.DigitalPayentQR.DigitalPaymentQRDialogFragment
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

import java.text.DecimalFormat

class DigitalPaymentShareActivity : BaseActivity() {
    lateinit var amount: TextView
    lateinit var url: TextView
    lateinit var copy: TextView
    lateinit var visit: TextView
    lateinit var email: LinearLayout
    lateinit var whatsapp: LinearLayout
    lateinit var messenger: LinearLayout
    lateinit var sms: LinearLayout
    lateinit var qr: LinearLayout
    lateinit var other: LinearLayout
    lateinit var sellMore: Button
    lateinit var heading: TextView
    lateinit var helpText: TextView
    lateinit var amountLayout: LinearLayout
    var payableAmount = 0.0
    /**
     * onCreate replaces this with the url extra, or with an empty string when the extra is absent,
     * so this starting value is never shown.
     */
    var paymentURL: String = "app.wellera.business"
    /**
     * Stays empty until onCreate picks the product or payment wording below.
     */
    var shareText: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_payment_share)
        amount = findViewById(R.id.digitalPaymentAmount)
        url = findViewById(R.id.digitalPaymentCode)
        copy = findViewById(R.id.digitalPaymentCopy)
        visit = findViewById(R.id.digitalPaymentVisit)
        email = findViewById(R.id.digitalPaymentEmail)
        whatsapp = findViewById(R.id.digitalPaymentWhatsapp)
        messenger = findViewById(R.id.digitalPaymentMessenger)
        sms = findViewById(R.id.digitalPaymentSMS)
        qr = findViewById(R.id.digitalPaymentQRCode)
        other = findViewById(R.id.digitalPaymentOther)
        sellMore = findViewById(R.id.digitalPaymentSellMore)
        heading = findViewById(R.id.digitalPaymentHeading)
        helpText = findViewById(R.id.digitalPaymentShare_help_text)
        amountLayout = findViewById(R.id.digitalPaymentAmountLayout)
        payableAmount = intent?.getDoubleExtra("amount", 0.0) ?: 0.0
        paymentURL = intent?.getStringExtra("url") ?: ""
        url.text = paymentURL
        // DecimalFormat applies only the last grouping interval, so digits are grouped in threes:
        // 1234567.5 gives "1,234,567.5" and 150000.0 gives "150,000".
        amount.text = DecimalFormat("##,##,###.#").format(payableAmount)
        // The shop check comes before any listener is attached, so handlers can use shop.name
        // without a null check.
        val shop = TokenHelper.getShop(this)
        if (shop == null){
            finish()
            return
        }
        // Product mode hides the amount row and help text and leaves the amount out of the
        // message. Otherwise an amount of 1500.0 gives "Please pay BDT 1,500 to <shop> through
        // this link: <url>".
        if (intent?.getBooleanExtra("product", false) == true){
            shareText = "Visit $paymentURL to buy my product"
            heading.text = getString(R.string.share_product_link)
            helpText.visibility = View.GONE
            amountLayout.visibility = View.GONE
        } else{
            shareText = "Please pay BDT " + DecimalFormat("##,##,###.#").format(payableAmount).toString() + " to " + shop.name + " through this link: " + paymentURL
        }
        // Copies only the bare URL, not the share message.
        copy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Payment Url", paymentURL)
            clipboard.setPrimaryClip(clip)
            toast("Copied to clipboard",this)
        }

        visit.setOnClickListener {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(this, Uri.parse(paymentURL))
        }

        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. Any exception is
        // logged and reported with a toast.
        email.setOnClickListener {
            try {
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Payment to " + shop.name)
                emailIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                startActivity(Intent.createChooser(emailIntent, "Payment URL"))
            } catch (e: Exception){
                e.printStackTrace()
                toast("Failed to load Mail app",this)
            }
        }

        // setPackage sends only to WhatsApp. If it is not installed, startActivity throws, and the
        // catch shows a toast.
        whatsapp.setOnClickListener {
            val pm: PackageManager = packageManager
            try {
                val waIntent = Intent(Intent.ACTION_SEND)
                waIntent.type = "text/plain"
                val text: String = shareText
                waIntent.setPackage("com.whatsapp")
                waIntent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(waIntent)
            } catch (e: Exception) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
            }
        }

        // Only ActivityNotFoundException is caught here. Any other failure from startActivity is
        // not handled.
        messenger.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            sendIntent.type = "text/plain"
            sendIntent.setPackage("com.facebook.orca")
            try {
                startActivity(sendIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this, "Oops!Can't open Facebook messenger right now. Please try again later.", Toast.LENGTH_SHORT).show()
            }
        }

        // The sms: URI with no number opens a blank message, and sms_body fills in its text.
        // Failures are only logged and the user sees nothing.
        sms.setOnClickListener {
            val sendIntent: Intent
            try {
                sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.putExtra("sms_body", shareText)
                sendIntent.data = Uri.parse("sms:")
                startActivity(sendIntent)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        // The dialog gets the link through its "url" argument.
        qr.setOnClickListener {
            val digitalPaymentQRDialogFragment = DigitalPaymentQRDialogFragment()
            val bundle = Bundle()
            bundle.putString("url",this.paymentURL)
            digitalPaymentQRDialogFragment.arguments = bundle
            digitalPaymentQRDialogFragment.show(supportFragmentManager, digitalPaymentQRDialogFragment.tag)
        }

        other.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/*"
                putExtra(Intent.EXTRA_SUBJECT, "Wellera")
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            startActivity(Intent.createChooser(sendIntent, "Payment URL"))
        }

        // This returns the same RESULT_OK with an empty intent as back navigation, so the caller
        // cannot tell the two apart.
        sellMore.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }
    /**
     * Overrides the default back behaviour so the caller always receives RESULT_OK, never
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        finish()
    }
}
