/*
 * Shows one online-shop order to the seller and lets them move it through its delivery steps.
 * onCreate reads the order id from the intent and asks OnlineShopViewModel for the order. Every
 * successful response with code 200, including the one returned after a status change, goes
 * through updateOrderUI, which rebinds the views and click listeners from that order. Products
 * loaded through ProductViewModel fill productList, which the item adapter reads together with
 * order.orderDetails. A receipt PDF is downloaded with Fetch into app storage and opened through a
 * FileProvider URI, and receiptFetch keeps the live Fetch so it can be closed later.
 */
package com.wellera.business.OnlineShop.OnlineOrder.OrderDetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.OrderDetailsItemListAdapter
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.Order
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.ShippingAddressData
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.databinding.ActivityOrderDetailsBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.encode
import com.wellera.business.util.toast
import com.wellera.business.util.TokenHelper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityOrderDetailsBinding

    val viewmodel: OnlineShopViewModel by viewModels()

    private var recyclerview: RecyclerView? = null
    private lateinit var viewAdapter: OrderDetailsItemListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    val productViewModel: ProductViewModel by viewModels()
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough for the adapter to see the new products.
     */
    val productList = ArrayList<Product>()

    /**
     * Holds the Fetch from the latest receipt download, so the next download and onDestroy can
     * close it; null until the first download.
     */
    private var receiptFetch: Fetch? = null

    /**
     * Closes the downloader before the activity is torn down, then drops the reference so a second
     * close is never attempted on the same instance.
     */
    override fun onDestroy() {
        receiptFetch?.close()
        receiptFetch = null
        super.onDestroy()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details)

        binding.orderDetailsBack.setOnClickListener { onBackPressed() }

        // getIntExtra returns -1 when the extra is absent, and the safe call yields null when
        // there is no intent; both cases toast and finish the screen.
        val orderID = intent?.getIntExtra("order_id", -1)

        if (orderID != null && orderID != -1) {

            getOrderDetails(orderID)

        } else {
            "Order not found".toast(this)
            finish()
        }
    }

    /**
     * Shows the loader, then hides it on the first emitted value. Null data does nothing more,
     * code 200 renders the order, and any other code toasts the server message.
     */
    private fun getOrderDetails(orderId: Int) {
        showLoading()
        val token = TokenHelper.getToken(this)
        viewmodel.orderDetails(token, orderId).observe(this) { data ->
            hideLoading()
            data?.let {
                if (data.code == 200)
                    updateOrderUI(data.order)
                else data.message.toast(this)
            }
        }
    }

    /**
     * Called on first load and again after each status update, so it overwrites text and replaces
     * listeners each time. It only ever hides sections, so a section hidden once stays hidden for
     * the rest of the screen's life.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun updateOrderUI(order: Order) {

        val token = TokenHelper.getToken(this)
        val shopID = TokenHelper.getShopID(this)
        // Each call starts a fresh product fetch, and each response builds a new layout manager
        // and adapter before swapping the list contents.
        productViewModel.getAllProduct(token, shopID.toString()).observe(this) { data ->
            data?.let {
                viewManager = LinearLayoutManager(this)
                viewAdapter =
                    OrderDetailsItemListAdapter(productList, order.orderDetails, this)

                binding.orderDetailsProductRecyclerview.apply {
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    adapter = viewAdapter
                }

                productList.clear()

                productList.addAll(data)

                viewAdapter.notifyDataSetChanged()
            }
        }

        // shippingAddress arrives as a JSON string and is parsed with gson into
        // ShippingAddressData before any customer field is shown.
        val shippingAddress = gson.fromJson(order.shippingAddress, ShippingAddressData::class.java)

        binding.orderDetailCustomerName.text = shippingAddress.name
        binding.orderDetailsCustomerMobile.text = shippingAddress.mobileNumber
        binding.orderDetailsCustomerMail.text = shippingAddress.email
        binding.orderDetailsCall.setOnClickListener { call(shippingAddress.mobileNumber) }
        binding.orderDetailsMobileCopy.setOnClickListener { copy(shippingAddress.mobileNumber) }

        binding.orderDetailsOrderId.text = "#" + order.code
        binding.orderDetailsOrderIdCopy.setOnClickListener { copy(order.code) }
        binding.orderDetailsTime.text = formatDate(order.createdAt)

        binding.orderDetailsAddress.text = shippingAddress.address
        binding.orderDetailsDivision.text = shippingAddress.division
        binding.orderDetailsDistrict.text = shippingAddress.district
        binding.orderDetailsArea.text = shippingAddress.subdistrict

        // Only the exact value "cash_on_delivery" keeps the layout's default icon and help text.
        // Any other payment type counts as digital and also hides the digital payment section.
        if (order.paymentType == "cash_on_delivery") {
            binding.orderDetailsPaymentMethod.text = getString(R.string.cash_on_delivery)
        } else {
            binding.orderDetailsPaymentMethod.text = getString(R.string.digital_payment)
            binding.orderDetailsPaymentMethodImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_mobile_banking,
                    null
                )
            )
            binding.orderDetailsPaymentMethodHelpText.text = getString(R.string.payed_via_digital)
            binding.orderDetailsDigitalPayment.visibility = View.GONE
        }

        // Only the headline total carries the taka sign; the price and payable fields show the
        // bare grandTotal number.
        binding.orderDetailsTotalAmount.text = "৳" + order.grandTotal
        binding.orderDetailsTotalPrice.text = order.grandTotal.toString()
        binding.orderDetailsTotalPayable.text = order.grandTotal.toString()


        // Receipt link is the remote storage base, then "invoice/customer/", then the encoded
        // order id. Download and share both use this same string.
        val receiptURL = Constant.REMOTE_STORAGE_BASE_URL + "invoice/customer/" + encode(order.id.toString())

        binding.orderDetailsReceiptDownload.setOnClickListener {
            pdfReport("", receiptURL)
        }

        // Shares the receipt link as plain text, not the PDF file, through the system chooser.
        binding.orderDetailsReceiptShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Receipt")
            shareIntent.putExtra(Intent.EXTRA_TEXT, receiptURL)
            startActivity(Intent.createChooser(shareIntent, "Receipt"))
        }


        // All status logic reads only the first item's deliveryStatus, so orderDetails must hold
        // at least one entry or indexing throws. Completed and canceled orders hide the whole
        // action area.
        if (order.orderDetails[0].deliveryStatus == Constant.ORDER_COMPLETED || order.orderDetails[0].deliveryStatus == Constant.ORDER_CANCELED) {
            binding.orderDetailsActionLayout.visibility = View.GONE
        }

        // The negative button always sends ORDER_CANCELED; only its label changes, Reject while
        // pending and Cancel in any other state.
        if (order.orderDetails[0].deliveryStatus == Constant.ORDER_PENDING) {
            binding.orderDetailsNegativeButton.text = getString(R.string.reject)
        } else binding.orderDetailsNegativeButton.text = getString(R.string.cancel)

        binding.orderDetailsNegativeButton.setOnClickListener {
            updateOrderStatus(Constant.ORDER_CANCELED, order.id)
        }

        // The positive button advances exactly one step: pending to accepted, accepted to
        // processing, processing to shipped, shipped to delivered, delivered to completed. Any
        // other status leaves the button's layout defaults.
        if (order.orderDetails[0].deliveryStatus == Constant.ORDER_PENDING) {
            binding.orderDetailsPositiveButton.text = getString(R.string.accept)
            binding.orderDetailsPositiveButton.setOnClickListener {
                updateOrderStatus(Constant.ORDER_ACCEPTED, order.id)
            }
        } else if (order.orderDetails[0].deliveryStatus == Constant.ORDER_ACCEPTED) {
            binding.orderDetailsPositiveButton.text = getString(R.string.Processing)
            binding.orderDetailsHelpText.text = getString(R.string.processing_help)
            binding.orderDetailsPositiveButton.setOnClickListener {
                updateOrderStatus(Constant.ORDER_PROCESSING, order.id)
            }
        } else if (order.orderDetails[0].deliveryStatus == Constant.ORDER_PROCESSING) {
            binding.orderDetailsPositiveButton.text = getString(R.string.shipped)
            binding.orderDetailsHelpText.text = getString(R.string.shipped_help)
            binding.orderDetailsPositiveButton.setOnClickListener {
                updateOrderStatus(Constant.ORDER_SHIPPED, order.id)
            }
        } else if (order.orderDetails[0].deliveryStatus == Constant.ORDER_SHIPPED) {
            binding.orderDetailsPositiveButton.text = getString(R.string.delivered)
            binding.orderDetailsHelpText.text = getString(R.string.delivered_help)
            binding.orderDetailsPositiveButton.setOnClickListener {
                updateOrderStatus(Constant.ORDER_DELIVERED, order.id)
            }
        } else if (order.orderDetails[0].deliveryStatus == Constant.ORDER_DELIVERED) {
            binding.orderDetailsPositiveButton.text = getString(R.string.completed)
            binding.orderDetailsHelpText.text = getString(R.string.completed_help)
            binding.orderDetailsPositiveButton.setOnClickListener {
                updateOrderStatus(Constant.ORDER_COMPLETED, order.id)
            }
            // Once an order is delivered, the delivery partner choices are hidden, since only the
            // completion step remains.
            binding.orderDetailsDeliveryPartnerLayout.visibility = View.GONE
            binding.orderDetailsDeliveryPartnerText.visibility = View.GONE
        }

        // Opens the delivery partner's app when its package has a launch intent. When no launch
        // intent exists or launching throws, it opens the partner's website in WebviewActivity.
        binding.orderDetailsOditiya.setOnClickListener {
            try {
                val intent: Intent? =
                    packageManager.getLaunchIntentForPackage("com.oditiya.merchant")
                if (intent != null) {
                    // We found the activity now start the activity
                    startActivity(intent)
                } else {
                    val intent = Intent(this, WebviewActivity::class.java).apply {
                        putExtra("url", "https://www.oditiya.com/")
                    }
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent(this, WebviewActivity::class.java).apply {
                    putExtra("url", "https://www.oditiya.com/")
                }
                startActivity(intent)
            }
        }

        // The stored custom delivery company string is used both as the button label and as the
        // URL loaded in the web view; the button appears only when that value is non-empty.
        val customDeliveryCompany = TokenHelper.getCustomDeliveryCompany(this)
        if(!customDeliveryCompany.isNullOrEmpty()){

            binding.orderDetailsCustom.visibility = View.VISIBLE
            binding.orderDetailsCustom.text = TokenHelper.getCustomDeliveryCompany(this)

            binding.orderDetailsCustom.setOnClickListener {
                val intent = Intent(this, WebviewActivity::class.java).apply {
                    putExtra("url", TokenHelper.getCustomDeliveryCompany(this@OrderDetailsActivity))
                }
                startActivity(intent)
            }
        }

    }

    /**
     * Sends the new status for this shop and order. A 200 response carries the updated order,
     * which updateOrderUI renders again, refetching products as well.
     */
    private fun updateOrderStatus(status: String, orderId: Int) {
        showLoading()
        val token = TokenHelper.getToken(this)
        viewmodel.updateOrderDeliveryStatus(
            token,
            TokenHelper.getShopID(this),
            orderId,
            status
        )
            .observe(this) { data ->
                hideLoading()
                data?.let {
                    if (data.code == 200)
                        updateOrderUI(data.order)
                    else data.message.toast(this)
                }
            }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If no
     * activity can take the intent, the exception is caught and a toast is shown.
     */
    fun call(mobileNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$mobileNumber")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            "Failed to load Phone app".toast(this)
        }
    }


    /**
     * Used for both the phone number and the order code; the clip label stays "Mobile Number" in
     * both cases.
     */
    fun copy(mobileNumber: String) {
        val clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Mobile Number", mobileNumber)
        clipboard.setPrimaryClip(clip)
        "Copied to clipboard".toast(this)
    }


    /**
     * Turns a 24-hour "yyyy-MM-dd HH:mm:ss" timestamp into "dd MMMM yyyy, hh:mm aaa", with a full
     * English month name and a 12-hour clock. Input that getDate cannot parse is returned
     * unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun formatDate(date: String): String {
        var parsedDate = getDate(convertToEnglishDigits(date)) ?: return date
        val dateFormat: SimpleDateFormat =
            SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        var dateDate = dateFormat.format(parsedDate)
        var dateTime = DateFormat.format("hh:mm aaa", parsedDate)
        return "$dateDate, $dateTime"
    }

    /**
     * Returns null instead of throwing when the string does not match the pattern. The parse uses
     * the device's default time zone, so the shown time is read as device-local.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun getDate(dateString: String): Date? {
        val dateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        var formattedDate: Date? = null
        try {
            formattedDate = dateFormat.parse(convertToEnglishDigits(dateString))
            println(formattedDate)
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return formattedDate
    }

    /**
     * Downloads the receipt at url and opens it in a PDF viewer. Each call closes the previous
     * Fetch, builds a new one and registers a new listener on it.
     */
    fun pdfReport(
        fileName: String,
        url: String,
    ) {
        showLoading()
        val fetchConfiguration = FetchConfiguration.Builder(this)
            .setDownloadConcurrentLimit(3)
            .build()

        receiptFetch?.close()
        val fetch = Fetch.getInstance(fetchConfiguration)
        receiptFetch = fetch

        val file = File(filesDir.absolutePath + "/wellera/receipt.pdf")

        // The target path is fixed, so every receipt download writes to the same receipt.pdf under
        // filesDir/wellera.
        val request = Request(url, filesDir.absolutePath + "/wellera/receipt.pdf")
        // High priority lets this request go ahead of others in the queue, and NetworkType.ALL
        // allows it on any connection type.
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL

        fetch.addListener(object : FetchListener {
            override fun onAdded(download: Download) {
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            }

            override fun onWaitingNetwork(download: Download) {
            }

            override fun onCompleted(download: Download) {
                // The provider authority must match a FileProvider declared with a path that
                // covers filesDir/wellera. Otherwise getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this@OrderDetailsActivity,
                    "com.wellera.business.xmlToPdf.provider", download.fileUri.toFile()
                )

                // The viewer is launched only if the downloaded file exists on disk; either way
                // the loader is hidden afterwards.
                if (download.fileUri.toFile().exists()) {

                    val uri: Uri = FileProvider.getUriForFile(
                        this@OrderDetailsActivity,
                        "com.wellera.business.xmlToPdf.provider", download.fileUri.toFile()
                    )

                    // Read and write grants let the external viewer open the content URI, and
                    // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "application/pdf")
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    // With no app able to show PDFs, startActivity throws; the exception is only
                    // printed and the user sees nothing.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
                hideLoading()
            }

            // Every terminal callback (error, cancel, remove, delete) hides the loader so it is
            // never left showing after the download ends.
            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                hideLoading()
            }

            override fun onDownloadBlockUpdated(
                download: Download,
                downloadBlock: DownloadBlock,
                totalBlocks: Int,
            ) {
            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int,
            ) {
            }

            override fun onProgress(
                download: Download,
                etaInMilliSeconds: Long,
                downloadedBytesPerSecond: Long,
            ) {
            }

            override fun onPaused(download: Download) {
            }

            override fun onResumed(download: Download) {
            }

            override fun onCancelled(download: Download) {
                hideLoading()
            }

            override fun onRemoved(download: Download) {
                hideLoading()
            }

            override fun onDeleted(download: Download) {
                hideLoading()
            }
        })


        // The success callback is empty because completion is handled by the listener; a failure
        // to enqueue hides the loader and toasts.
        fetch.enqueue(request,
            { updatedRequest: Request -> },
            { error: Error ->
                hideLoading()
                "Failed to download receipt".toast(this)
            })
    }

}
