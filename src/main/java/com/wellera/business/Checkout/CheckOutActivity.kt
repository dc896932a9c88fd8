/*
 * Shows the result of a finished sale: the sold total, the change or the amount still due, a
 * success animation and then an on-screen receipt, with options to open or share that receipt as a
 * PDF. onCreate reads the totals, the parcelled transaction and its items from the launching
 * intent, and stores the totals in fields. It builds the receipt view through setupReceipt right
 * away but attaches it only in the animation's end callback. pdf rebuilds the same receipt layout
 * at a fixed width and hands it to PdfGenerator, which either opens the file or passes it to a
 * share chooser through a FileProvider URI. formatTime and getDate turn the transaction's time
 * string into the day/month/year text that both receipt builders show.
 */
package com.wellera.business.Checkout

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider

import com.airbnb.lottie.LottieAnimationView
import com.aminography.primedatepicker.utils.dp2px
import com.gkemon.XMLtoPDF.PdfGenerator
import com.gkemon.XMLtoPDF.PdfGeneratorListener
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse
import com.wellera.business.R
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen shown after a sale; sellMore and close both just finish it, returning to whatever
 * launched it.
 */
class CheckOutActivity : BaseActivity() {

    lateinit var amount: TextView
    lateinit var close: ImageView
    lateinit var changeAmount: TextView
    lateinit var printReceipt: TextView
    lateinit var shareReceipt: TextView
    lateinit var changeText: TextView
    lateinit var sellMore: Button
    lateinit var receiptLayout: CardView
    lateinit var receiptScrollLayout: ScrollView
    lateinit var checkAnimation: LottieAnimationView

    /**
     * Filled from the intent extras in onCreate and read again by setupReceipt and pdf to compute
     * the due amount, so onCreate must set them before either builder runs.
     */
    var total: Double = 0.0
    var received: Double = 0.0

    /**
     * Binds the views, shows the amount summary, starts the check animation and wires the receipt
     * buttons only when the intent carries both a transaction and its item list.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_out)
        Constant.logEvent(this, Constant.sellCompleted)

        amount = findViewById(R.id.checkoutAmount)
        close = findViewById(R.id.checkoutClose)
        changeAmount = findViewById(R.id.checkoutChangeAmount)
        printReceipt = findViewById(R.id.checkoutViewReceipt)
        shareReceipt = findViewById(R.id.checkoutShareReceipt)
        changeText = findViewById(R.id.checkoutChangeText)
        sellMore = findViewById(R.id.checkoutSellMore)
        receiptLayout = findViewById(R.id.checkoutReceiptLayout)
        receiptScrollLayout = findViewById(R.id.checkoutReceiptScrollLayout)
        checkAnimation = findViewById(R.id.checkout_animation_view)

        // A missing extra counts as 0.0, so a launch with no totals shows 0 as the amount and 0 as
        // the change.
        total = intent?.getDoubleExtra("total", 0.0) ?: 0.0
        received = intent?.getDoubleExtra("received", 0.0) ?: 0.0
        // The pattern's optional digits drop a zero fraction, and DecimalFormat applies the last
        // grouping size, which is three; e.g. 1500.0 shows as "1,500".
        amount.text = DecimalFormat("##,##,###.#").format(total)
        // When less was received than the total, the label switches to the due string and the
        // shortfall is shown, e.g. total 1500 and received 1000 give a due of 500; otherwise the
        // surplus is shown as change.
        if (received < total) {
            changeText.text = getString(R.string.due)
            changeAmount.text = DecimalFormat("##,##,###.#").format(total - received)
        } else
            changeAmount.text = DecimalFormat("##,##,###.#").format(received - total)

        val transaction = intent?.getParcelableExtra<Transaction>("transaction")

        val transactionItemList = intent?.getParcelableArrayListExtra<TransactionItem>("transaction_item_list")
        checkAnimation.playAnimation()

        // Without both extras the print and share views get no click handlers and no receipt is
        // ever attached, leaving only the amount summary.
        if (transaction != null && transactionItemList != null) {
            // The receipt view is built here, before the animation plays out, so the end callback
            // only has to attach an already filled view.
            val view = setupReceipt(transaction, transactionItemList)

            printReceipt.setOnClickListener {
                pdf(transaction, transactionItemList, true)
            }

            shareReceipt.setOnClickListener {
                pdf(transaction, transactionItemList, false)
            }

            // Only the end event matters; the receipt replaces the animation once it finishes
            // playing.
            checkAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    //hide animation view
                    checkAnimation.visibility = View.GONE

                    //show scroll view
                    receiptScrollLayout.visibility = View.VISIBLE

                    //add receipt
                    receiptLayout.addView(view)
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
        }

        sellMore.setOnClickListener {
            finish()
        }

        close.setOnClickListener {
            finish()
        }
    }

    /**
     * Inflates the receipt layout and fills the shop, customer, totals, payment and product rows,
     * returning the detached view for onCreate to attach later.
     */
    fun setupReceipt(transaction: Transaction, transactionItems: List<TransactionItem>): View {
        val view = layoutInflater.inflate(R.layout.pdf_receipt_layout, null)
        val shop = TokenHelper.getShop(this)
        // With no stored shop, ShopActivity is started and this screen finishes, while the rest of
        // this method still runs using null-safe access to the shop's fields.
        if (shop == null) {
            startActivity(Intent(this, ShopActivity::class.java))
            finish()
        }
        val shopName = view.findViewById<TextView>(R.id.receiptShopName)
        shopName.text = "${shop?.name}\n${shop?.public_number}"

        val shopAddress = view.findViewById<TextView>(R.id.receiptShopAddress)
        shopAddress.text = shop?.address

        val customerName = view.findViewById<TextView>(R.id.receiptCustomerName)
        val customerMobile = view.findViewById<TextView>(R.id.receiptCustomerMobile)
        val customerAddress = view.findViewById<TextView>(R.id.receiptCustomerAddress)

        // A receipt without a customer name shows the not-given text and hides the mobile and
        // address rows entirely, rather than leaving them blank.
        if (transaction.customerName.isNullOrEmpty()) {
            customerName.text = getString(R.string.not_given)
            customerMobile.visibility = View.GONE
            customerAddress.visibility = View.GONE
        } else {
            customerName.text = transaction.customerName
            customerMobile.text = transaction.customerMobile
            customerAddress.text = transaction.customerAddress
        }
        val time = formatTime(transaction.time)
        view.findViewById<TextView>(R.id.receiptTime).text = time
        // Amounts are prefixed with the currency sign and formatted by decimalString.
        view.findViewById<TextView>(R.id.receiptTotalPayable).text = "৳${transaction.totalPrice.decimalString()}"
        view.findViewById<TextView>(R.id.receiptTotalPayableAmount).text = "৳${transaction.totalPrice.decimalString()}"
        view.findViewById<TextView>(R.id.receiptTotalVat).text = "৳${transaction.totalVat.decimalString()}"
        view.findViewById<TextView>(R.id.receiptDiscount).text = "৳${transaction.totalDiscount.decimalString()}"
        // The subtotal is the payable total with the discount added back and VAT removed, e.g.
        // totalPrice 110, discount 10 and VAT 20 give 100; a null discount counts as 0.0.
        view.findViewById<TextView>(R.id.receiptTotal).text = "৳${(transaction.totalPrice + (transaction.totalDiscount ?: 0.0) - transaction.totalVat).decimalString()}"
        // paymentMethod is parsed as an int index, using 0 when it is null or not numeric; when
        // the lookup gives no name, the cash string is shown.
        val paymentMethod = GlobalValueHelper.paymentType?.get(transaction.paymentMethod?.toIntOrNull() ?: 0)?.name
        view.findViewById<TextView>(R.id.receiptPaymentMethod).text = paymentMethod ?: getString(R.string.cash)
        view.findViewById<TextView>(R.id.receiptAmountReceived).text = "৳${transaction.receivedAmount.decimalString()}"
        view.findViewById<TextView>(R.id.receiptChangeAmount).text = "৳${transaction.changeAmount.decimalString()}"
        // Due is taken from the activity's total and received fields, not from the transaction,
        // and is shown as 0.0 when the payment covered the total.
        if (received < total) view.findViewById<TextView>(R.id.receiptDueLeft).text = "৳${DecimalFormat("##,##,###.#").format(total - received)}"
        else view.findViewById<TextView>(R.id.receiptDueLeft).text = "৳0.0"
        // Each item gets its own inflated row appended to the product list in the item list's
        // order.
        for (transactionItem in transactionItems) {
            val productItemLayout = layoutInflater.inflate(R.layout.receipt_product_layout, null)
            productItemLayout.findViewById<TextView>(R.id.receiptProductName).text = transactionItem.name
            // The selling price is preferred; without one the raw price string is shown as it is.
            productItemLayout.findViewById<TextView>(R.id.receiptProductPrice).text = transactionItem.sellingPrice?.decimalString()
                ?: transactionItem.price
            productItemLayout.findViewById<TextView>(R.id.receiptProductQty).text = transactionItem.quantity.decimalString()
            // The row amount is price minus VAT, each parsed from text with unparsable values
            // counting as 0.0, e.g. "120" and "20" give 100.
            productItemLayout.findViewById<TextView>(R.id.receiptProductAmount).text = ((transactionItem.price?.toDoubleOrNull()
                ?: 0.0) - (transactionItem.vat?.toDoubleOrNull() ?: 0.0)).decimalString()
            view.findViewById<LinearLayout>(R.id.receiptProductLayout).addView(productItemLayout)
        }
        return view
    }

    /**
     * Builds a fresh receipt for the PDF instead of reusing the on-screen one; view true lets the
     * generator open the file, and false shares it through a chooser.
     */
    fun pdf(transaction: Transaction, transactionItems: List<TransactionItem>, view: Boolean) {
        showLoading()
        // A separately inflated copy is used, so the PDF does not take the receipt view already
        // attached to the screen.
        val receipt = layoutInflater.inflate(R.layout.pdf_receipt_layout, null)

        // Fixing the root width at 450dp gives the PDF a set page width, while WRAP_CONTENT below
        // lets its height follow the number of product rows.
        receipt.findViewById<LinearLayout>(R.id.receiptLayout).layoutParams = LinearLayout.LayoutParams(dp2px(450f), ViewGroup.LayoutParams.MATCH_PARENT)

        val shop = TokenHelper.getShop(this)

        val shopName = receipt.findViewById<TextView>(R.id.receiptShopName)
        shopName.text = "${shop.name}\n${shop.public_number}"

        val shopAddress = receipt.findViewById<TextView>(R.id.receiptShopAddress)
        shopAddress.text = shop.address

        val customerName = receipt.findViewById<TextView>(R.id.receiptCustomerName)
        val customerMobile = receipt.findViewById<TextView>(R.id.receiptCustomerMobile)
        val customerAddress = receipt.findViewById<TextView>(R.id.receiptCustomerAddress)

        if (transaction.customerName.isNullOrEmpty()) {
            customerName.text = getString(R.string.not_given)
            customerMobile.visibility = View.GONE
            customerAddress.visibility = View.GONE
        } else {
            customerName.text = transaction.customerName
            customerMobile.text = transaction.customerMobile
            customerAddress.text = transaction.customerAddress
        }
        receipt.findViewById<TextView>(R.id.receiptTime).text = formatTime(transaction.time)
        receipt.findViewById<TextView>(R.id.receiptTotalPayable).text = "৳${transaction.totalPrice.decimalString()}"
        receipt.findViewById<TextView>(R.id.receiptTotalPayableAmount).text = "৳${transaction.totalPrice.decimalString()}"
        receipt.findViewById<TextView>(R.id.receiptTotalVat).text = "৳${transaction.totalVat.decimalString()}"
        receipt.findViewById<TextView>(R.id.receiptDiscount).text = "৳${transaction.totalDiscount.decimalString()}"
        receipt.findViewById<TextView>(R.id.receiptTotal).text = "৳${(transaction.totalPrice + (transaction.totalDiscount ?: 0.0) - transaction.totalVat).decimalString()}"
        val paymentMethod = GlobalValueHelper.paymentType?.get(transaction.paymentMethod?.toIntOrNull() ?: 0)?.name
        receipt.findViewById<TextView>(R.id.receiptPaymentMethod).text = paymentMethod ?: getString(R.string.cash)
        receipt.findViewById<TextView>(R.id.receiptAmountReceived).text = transaction.receivedAmount.decimalString()
        receipt.findViewById<TextView>(R.id.receiptChangeAmount).text = transaction.changeAmount.decimalString()
        if (received < total) receipt.findViewById<TextView>(R.id.receiptDueLeft).text = "৳${DecimalFormat("##,##,###.#").format(total - received)}"
        else receipt.findViewById<TextView>(R.id.receiptDueLeft).text = "৳0.0"
        for (transactionItem in transactionItems) {
            val productItemLayout = layoutInflater.inflate(R.layout.receipt_product_layout, null)
            productItemLayout.findViewById<TextView>(R.id.receiptProductName).text = transactionItem.name
            productItemLayout.findViewById<TextView>(R.id.receiptProductPrice).text = transactionItem.sellingPrice?.decimalString()
                ?: transactionItem.price.decimalString()
            productItemLayout.findViewById<TextView>(R.id.receiptProductQty).text = transactionItem.quantity.decimalString()
            productItemLayout.findViewById<TextView>(R.id.receiptProductAmount).text = ((transactionItem.price?.toDoubleOrNull()
                ?: 0.0) - (transactionItem.vat?.toDoubleOrNull() ?: 0.0)).decimalString()
            receipt.findViewById<LinearLayout>(R.id.receiptProductLayout).addView(productItemLayout)
        }
        // The loading indicator covers only building the layout; it is hidden before generation
        // starts.
        hideLoading()
        // The file name carries the current time in milliseconds, so each generation writes a new
        // file in the receipts folder.
        PdfGenerator.getBuilder()
                .setContext(this).fromViewSource().fromView(receipt)
                .setPageSize(PdfGenerator.PageSize.WRAP_CONTENT)
                .setFileName("Receipt_${Calendar.getInstance().timeInMillis}")
                .setFolderName("receipts")
                .openPDFafterGeneration(view)
                .build(object : PdfGeneratorListener() {
                    override fun onFailure(failureResponse: FailureResponse) {
                        super.onFailure(failureResponse)
                    }

                    override fun showLog(log: String) {
                        super.showLog(log)
                    }

                    override fun onStartPDFGeneration() {}
                    override fun onFinishPDFGeneration() {}

                    // After a successful write, only the share path does further work here; the
                    // open path is handled by openPDFafterGeneration.
                    override fun onSuccess(response: SuccessResponse) {
                        super.onSuccess(response)
                        if (!view) {
                            try {
                                // The authority string must match the FileProvider declared for
                                // the app, or getUriForFile throws and the catch below only prints
                                // the stack trace.
                                val uri = FileProvider.getUriForFile(this@CheckOutActivity, "com.wellera.business.xmlToPdf.provider", response.file)
                                val share = Intent(Intent.ACTION_SEND)
                                share.putExtra(Intent.EXTRA_STREAM, uri)
                                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                share.type = "application/pdf"
                                val intent = Intent.createChooser(share, "share..")
                                // Every activity that resolves the chooser intent is granted read
                                // and write access to the URI, besides the read flag set on the
                                // share intent.
                                val resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                for (resolveInfo in resInfoList) {
                                    val packageName = resolveInfo.activityInfo.packageName
                                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the English locale after passing it through
     * convertToEnglishDigits, returning null when parsing throws.
     */
    fun getDate(dateString: String): Date? {
        val dateFromFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = dateFromFormat.parse(dateString.convertToEnglishDigits())
            println(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return date
    }

    /**
     * Produces day/month/year text from the transaction time; a null or unparsable time leaves the
     * calendar at the current moment, so today's date is shown.
     */
    fun formatTime(time: String?): String? {
        //format time
        val calendar = Calendar.getInstance()
        val timeList = time?.split(" ")
        var dateString: String? = null
        if (timeList != null) dateString = timeList[0]

        // A null time is turned into an empty string, which fails to parse and so yields null.
        val date = getDate(time ?: "")
        if (date != null)
            calendar.time = date

        val hourIn24Format: Int = calendar.get(Calendar.HOUR_OF_DAY)
        if (hourIn24Format in 0..11) {
            getString(R.string.morning)
        }
        // 12:00 -16:00 will be afternoon
        else if (hourIn24Format in 12..15) {
            getString(R.string.afternoon)
        }
        // 16:00 - 19:00 will be evening
        else if (hourIn24Format in 16..18) {
            getString(R.string.evening)
        }

        // 19:00 - 23:59 will be night
        else {
            getString(R.string.night)
        }

        // Calendar.MONTH counts from 0, hence the +1; nothing is zero-padded, so day 5 with month
        // index 2 gives "5/3/" followed by the year.
        return "${calendar[Calendar.DATE]}/${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.YEAR]}"
    }
}
