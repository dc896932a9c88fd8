/*
 * Shows the details of one transaction passed in through the launching intent, and turns it into a
 * receipt PDF that can be opened, shared or printed. onCreate reads the "transaction_item" list
 * and the "transaction" extras, fills the summary views and the item list, and wires the four
 * buttons. The edit button hands both extras back to the caller as the result. Each receipt button
 * calls pdf, which builds an offscreen receipt layout and passes it to PdfGenerator; the success
 * callback then picks printing or sharing. The lateinit transaction field must be set from the
 * intent before any button handler or formatTime runs, because all of them read it.
 */
package com.wellera.business.Transaction.TransactionDetails

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.print.PrintManager
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import com.aminography.primedatepicker.utils.dp2px
import com.gkemon.XMLtoPDF.PdfGenerator
import com.gkemon.XMLtoPDF.PdfGeneratorListener
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse
import com.wellera.business.R
import com.wellera.business.Category.TransactionDetailsItemListAdapter
import com.wellera.business.Shop.Shop
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.Transaction.TransactionListener
import com.wellera.business.Transaction.TransactionViewmodel
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.decimalString
import com.mazenrashed.printooth.Printooth
import com.mazenrashed.printooth.data.printable.Printable
import com.mazenrashed.printooth.data.printable.TextPrintable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TransactionDetailsActivity : BaseActivity() {
    val transactionViewmodel: TransactionViewmodel by viewModels()
    private lateinit var recyclerview: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: TransactionDetailsItemListAdapter

    /**
     * The same list instance is handed to the adapter in onCreate, so it is refilled in place with
     * clear and addAll rather than replaced. The edit button also returns this list to the caller.
     */
    val transactionItemList: ArrayList<TransactionItem> = ArrayList()
    /**
     * Set only from the "transaction" intent extra. The click handlers, pdf and formatTime all
     * read it, so it must hold a value before any of them runs.
     */
    lateinit var transaction: Transaction
    lateinit var transactionListener: TransactionListener
    lateinit var totalItem: TextView
    lateinit var totalPrice: TextView
    lateinit var paymentMethod: TextView
    lateinit var customerName: TextView
    lateinit var date: TextView
    lateinit var note: TextView
    lateinit var edit: Button
    lateinit var receipt: Button
    lateinit var shareReceipt: Button
    lateinit var print: Button
    lateinit var paymentStatus: TextView
    lateinit var v: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_details)
        // Keeps the soft keyboard hidden when the screen first opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        totalItem = findViewById(R.id.transactionDetailsTotalItem)
        totalPrice = findViewById(R.id.transactionDetailsTotalPrice)
        paymentMethod = findViewById(R.id.transactionDetailsPaymentMethod)
        customerName = findViewById(R.id.transactionDetailsCustomerName)
        date = findViewById(R.id.transactionDetailsDate)
        note = findViewById(R.id.transactionDetailsNote)
        paymentStatus = findViewById(R.id.transactionDetailsPaymentStatus)
        edit = findViewById(R.id.transactionDetailsEdit)
        receipt = findViewById(R.id.transactionDetailsReceipt)
        shareReceipt = findViewById(R.id.transactionDetailsShareReceipt)
        print = findViewById(R.id.transactionDetailsPrint)

        // The adapter wraps transactionItemList directly, so later changes to that list appear
        // after notifyDataSetChanged.
        viewManager = LinearLayoutManager(this)
        viewAdapter = TransactionDetailsItemListAdapter(transactionItemList, this)
        with(intent){
            // The RecyclerView is looked up and attached only when the intent carries a
            // "transaction_item" list.
            this?.getParcelableArrayListExtra<TransactionItem>("transaction_item")?.let {
                recyclerview = findViewById<RecyclerView>(R.id.transactionDetailsRecyclerview).apply {
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
                transactionItemList.clear()
                transactionItemList.addAll(it)
                viewAdapter.notifyDataSetChanged()
            }
        }

        with(intent) {
            this?.getParcelableExtra<Transaction>("transaction")?.let {
                this@TransactionDetailsActivity.transaction = it
                // Product sales show the item count. Every other transaction type is labelled as
                // quick sell instead.
                if (transaction.transactionType == Constant.TRANSACTION_PRODUCT_SELL) {
                    // DecimalFormat groups by the last group size, three digits, and keeps at most
                    // one fraction digit, so 1234567.89 shows as 1,234,567.9.
                    totalItem.text = resources?.getString(R.string.total_item) + DecimalFormat("##,##,###.#").format(transaction.totalItem)
                } else {
                    totalItem.text = resources?.getString(R.string.quick_sell)
                    // Anything that is not a product sale has no item list and no receipt, so the
                    // receipt buttons are hidden along with the list.
                    recyclerview.visibility = View.GONE
                    shareReceipt.visibility = View.GONE
                    print.visibility = View.GONE
                    receipt.visibility = View.GONE
                }
                // The same pattern drops a zero fraction, so a total of 2500.0 reads 2,500/=.
                totalPrice.text =
                    DecimalFormat("##,##,###.#").format(transaction.totalPrice).toString() + "/="
                // The payment method code is parsed as an Int and used as the key into
                // GlobalValueHelper.paymentType. The ?.name call tolerates a missing entry.
                val paymentTypeModel =
                    GlobalValueHelper.paymentType[transaction.paymentMethod.toInt()]
                val paymentTypeName = paymentTypeModel?.name

                paymentMethod.text =
                    "${resources?.getString(R.string.payment_method)} $paymentTypeName"
                // A null or empty customer name falls back to the not_given string.
                var name = transaction.customerName
                if (name.isNullOrEmpty()) {
                    name = resources?.getString(R.string.not_given)
                }
                customerName.text =
                    resources?.getString(R.string.customer_name_colon) + name
                if (!it.note.isNullOrEmpty()) {
                    note.text = it.note
                } else{
                    note.text = getString(R.string.not_given)
                }

                // The status line is made visible only when the method code is "2". An UNPAID
                // status is drawn in red, and any other status reads as paid.
                if (it.paymentMethod == "2") {
                    paymentStatus.visibility = View.VISIBLE
                    if (it.paymentStatus == Constant.UNPAID){
                        paymentStatus.setTextColor(resources.getColor(R.color.colorRed, null))
                        paymentStatus.text = "${getString(R.string.payment_status)} ${getString(R.string.unpaid)}"
                    } else{
                        paymentStatus.text = "${getString(R.string.payment_status)} ${getString(R.string.paid)}"
                    }
                }

                // The date view is written only if the stored time parses through getDate;
                // otherwise it is left unchanged. It shows day/month/year on one line and 12-hour
                // time with an AM/PM marker on the next.
                transaction.time?.let {
                    val d = getDate(it)
                    if (d != null) {
                        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        date.text = "${dateFormat.format(d)}\n" +
                                DateFormat.format("hh:mm aaa", d.time)
                    }
                }
            }
        }

        // Returns the shown transaction and its items to the caller with RESULT_OK. It then leaves
        // through onBackPressed, which by default finishes the activity and so also runs the
        // finish override.
        edit.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("transaction", transaction)
            resultIntent.putParcelableArrayListExtra("transaction_item", transactionItemList)
            setResult(Activity.RESULT_OK, resultIntent)
            onBackPressed()
        }

        // Opens the generated PDF after it is written.
        receipt.setOnClickListener {
           pdf(transaction, transactionItemList, true)
        }

        // With view false and print false, the success callback offers the PDF through the share
        // chooser.
        shareReceipt.setOnClickListener {
            pdf(transaction, transactionItemList, false)
        }

        // With print true, the success callback sends the file to the system print service.
        // Because view is false, the library does not open it.
        print.setOnClickListener {
            pdf(transaction, transactionItemList, false, true)
        }
    }

    /**
     * Parses time strings in the yyyy-MM-dd HH:mm:ss form with an English locale. Any parse
     * failure is printed and turned into null, so callers must handle a null Date. A successfully
     * parsed value is also written to standard output.
     */
    fun getDate(dateString: String) : Date? {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return try {
            val date = dateFormat.parse(dateString)
            println(date)
            date
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * When view is true, the generated PDF is opened. When print is true, it goes to Android's print
     * service. Otherwise the PDF is offered through a share chooser instead.
     */
    fun pdf(transaction: Transaction, transactionItems: List<TransactionItem>, view: Boolean, print: Boolean = false){
        // The loading indicator covers only the synchronous layout-building steps, because
        // hideLoading runs before PDF generation is started.
        showLoading()
        // The receipt is inflated without a parent and is never attached to the screen. It only
        // serves as the source view for PdfGenerator.
        val receiptView = layoutInflater.inflate(R.layout.pdf_receipt_layout, null)
        val receiptLayout = receiptView.findViewById<LinearLayout>(R.id.receiptLayout)
        // The fixed 450dp width gives every receipt the same page width. The WRAP_CONTENT page
        // size then lets the height follow the number of product rows.
        receiptLayout.layoutParams = LinearLayout.LayoutParams(
            dp2px(450f),
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val shop: Shop = TokenHelper.getShop(this)
        receiptView.findViewById<TextView>(R.id.receiptShopName).text =
            "${shop.name}\n${shop.public_number}"
        receiptView.findViewById<TextView>(R.id.receiptShopAddress).text = shop.address
        // Without a customer name, the mobile and address rows are hidden. With a name, the mobile
        // and address are shown as stored.
        if (transaction.customerName.isNullOrEmpty()) {
            receiptView.findViewById<TextView>(R.id.receiptCustomerName).text =
                getString(R.string.not_given)
            receiptView.findViewById<TextView>(R.id.receiptCustomerMobile).visibility = View.GONE
            receiptView.findViewById<TextView>(R.id.receiptCustomerAddress).visibility = View.GONE
        } else {
            receiptView.findViewById<TextView>(R.id.receiptCustomerName).text =
                transaction.customerName
            receiptView.findViewById<TextView>(R.id.receiptCustomerMobile).text =
                transaction.customerMobile
            receiptView.findViewById<TextView>(R.id.receiptCustomerAddress).text =
                transaction.customerAddress
        }
        receiptView.findViewById<TextView>(R.id.receiptTime).text = formatTime(transaction.time)
        receiptView.findViewById<TextView>(R.id.receiptTotalPayable).text =
            "৳" + transaction.totalPrice.decimalString()
        receiptView.findViewById<TextView>(R.id.receiptTotalPayableAmount).text =
            "৳" + transaction.totalPrice.decimalString()
        receiptView.findViewById<TextView>(R.id.receiptTotalVat).text =
            "৳" + transaction.totalVat.decimalString()
        receiptView.findViewById<TextView>(R.id.receiptDiscount).text =
            "৳" + transaction.totalDiscount.decimalString()
        // The subtotal is worked back from the total as price plus discount minus VAT, with a null
        // discount counted as zero. For example, totalPrice 1150, totalDiscount 50 and totalVat
        // 100 give 1100, formatted by decimalString.
        receiptView.findViewById<TextView>(R.id.receiptTotal).text =
            "৳" + (transaction.totalPrice + (transaction.totalDiscount ?: 0.0) - transaction.totalVat).decimalString()
        // Unlike onCreate, an unparseable code falls back to key 0. A missing entry or name falls
        // back to the cash string.
        receiptView.findViewById<TextView>(R.id.receiptPaymentMethod).text =
            GlobalValueHelper.paymentType?.get(transaction.paymentMethod.toIntOrNull() ?: 0)?.name ?: getString(
                R.string.cash
            )
        receiptView.findViewById<TextView>(R.id.receiptAmountReceived).text =
            "৳" + transaction.receivedAmount.decimalString()
        receiptView.findViewById<TextView>(R.id.receiptChangeAmount).text =
            "৳" + transaction.changeAmount.decimalString()
        // The due amount and its heading are hidden on every receipt built here.
        receiptView.findViewById<TextView>(R.id.receiptDueLeft).visibility = View.GONE
        receiptView.findViewById<TextView>(R.id.receiptDueLeftHeading).visibility = View.GONE
        // Adds one receipt_product_layout row per item to receiptProductLayout, in list order. An
        // empty list leaves the product section empty.
        for (item in transactionItems) {
            val productLayout =
                layoutInflater.inflate(R.layout.receipt_product_layout, null)
            productLayout.findViewById<TextView>(R.id.receiptProductName).text =
                item?.name ?: getString(R.string.not_given)
            // The unit price prefers sellingPrice, then price parsed as a Double, then 0.
            productLayout.findViewById<TextView>(R.id.receiptProductPrice).text =
                DecimalFormat("##,##,###.#").format(item.sellingPrice ?: item.price.toDoubleOrNull() ?: 0.0)
            productLayout.findViewById<TextView>(R.id.receiptProductQty).text =
                item.quantity.decimalString()
            // The line amount is price minus VAT, each parsed with 0 on failure. For example,
            // price "120" and vat "20" give 100.
            productLayout.findViewById<TextView>(R.id.receiptProductAmount).text =
                DecimalFormat("##,##,###.#").format((item.price.toDoubleOrNull() ?: 0.0) - (item.vat.toDoubleOrNull() ?: 0.0))
            receiptView.findViewById<LinearLayout>(R.id.receiptProductLayout).addView(productLayout)
        }
        hideLoading()

        //Generate pdf
        PdfGenerator.getBuilder()
            .setContext(this)
            .fromViewSource()
            .fromView(receiptView)
            .setPageSize(PdfGenerator.PageSize.WRAP_CONTENT)
            .setFileName("Receipt_" + Calendar.getInstance().timeInMillis)
            .setFolderName("receipts")
            .openPDFafterGeneration(view)
            .build(object    : PdfGeneratorListener() {
                // The failure and log callbacks only defer to the base listener, so nothing is
                // shown to the user from them here.
                override fun onFailure(failureResponse: FailureResponse) {
                    super.onFailure(failureResponse)
                }

                override fun showLog(log: String) {
                    super.showLog(log)
                }

                override fun onStartPDFGeneration() {
                    /*When PDF generation begins to start*/
                }

                override fun onFinishPDFGeneration() {
                    /*When PDF generation is finished*/

                }

                // print is checked before view, which is why the print button passes view as
                // false. When view is true, the library opens the file and nothing else happens in
                // this callback.
                override fun onSuccess(response: SuccessResponse) {
                    super.onSuccess(response)
                        if (print) {
                            (getSystemService(PRINT_SERVICE) as PrintManager).print(getString(R.string.receipt), PdfDocumentAdapter(response.file), null)
                        } else if (!view) {
                            // FileProvider.getUriForFile throws IllegalArgumentException when the
                            // file lies outside the provider's configured paths. That exception,
                            // and any failure to start the chooser, is only printed.
                            try {
                                val uriFile = FileProvider.getUriForFile(
                                    //the authority must match the provider declared in the manifest
                                    this@TransactionDetailsActivity,
                                    "com.wellera.business.xmlToPdf.provider",
                                    response.file
                                )
                                //ACTION_SEND lets the user pick any app to share with
                                val share = Intent(Intent.ACTION_SEND)

                                //FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the pdf
                                share.putExtra(Intent.EXTRA_STREAM, uriFile)
                                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                share.type = "application/pdf"

                                //We start a new intent chooser to more generalise the sharing process
                                val intent = Intent.createChooser(share, "share..")

                                //Grant uri access to every app that can handle the chooser
                                val resInfoList: List<ResolveInfo> = packageManager
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                                for (resolveInfo in resInfoList) {
                                    val packageName = resolveInfo.activityInfo.packageName
                                    this@TransactionDetailsActivity.grantUriPermission(
                                        packageName,
                                        uriFile,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    )
                                }

                                startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }

                }
            })
    }

    /**
     * Builds the receipt date as a zero-padded day, an unpadded month and the year. For example,
     * day 5 of March gives 05/3 followed by the four-digit year. If time is null or does not
     * parse, the Calendar keeps the current moment, so the receipt shows today's date.
     */
    fun formatTime(time: String?) : String{
        val hBegin = Calendar.getInstance()
        val datePart: String? = transaction.time?.split(" ")?.get(0)
        getDate(time ?: "")?.let { hBegin.time = it }


        val hours: Int = hBegin.get(Calendar.HOUR_OF_DAY)

        val timeOfDay: String =
            if (hours >= 0 && hours < 12) {
                getString(R.string.morning)
            } else if (hours >= 12 && hours < 16) {
                getString(R.string.afternoon)
            } else if (hours >= 16 && hours < 19) {
                getString(R.string.evening)
            } else {
                getString(R.string.night)
            }

        val formatter = DecimalFormat("00")
        return "${formatter.format(hBegin.get(Calendar.DAY_OF_MONTH))}/${hBegin.get(Calendar.MONTH) + 1}/${hBegin.get(Calendar.YEAR)}"
    }

    /**
     * Every exit, including the one through the edit button, sets TransactionActivity.showDetails
     * to true before the activity closes.
     */
    override fun finish() {
        TransactionActivity.showDetails = true
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When request code 115 comes back with RESULT_OK, a single fixed line of text is sent to
        // the printer through Printooth.
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            Printooth.printer().print(ArrayList<Printable>().apply {
                add(
                    TextPrintable.Builder()
                        .setText("Hello World")
                        .build()
                )
            })
        }
    }
}
