/*
 * Shows one supplier, received as a Parcelable under the "supplier" Intent extra, and offers edit,
 * SMS, email and call actions for it. onCreate binds the views, fills in the shop name and hands
 * the supplier to refreshSupplier. refreshSupplier fills the text and image and sets every action
 * listener. The edit button starts AddSupplierActivity for a result, and onActivityResult passes
 * the returned supplier back through refreshSupplier, so both the display and the listeners switch
 * to the updated data.
 */
package com.wellera.business.People.Supplier.SupplierDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.wellera.business.R
import com.wellera.business.People.Supplier.AddSupplier.AddSupplierActivity
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.Transaction.TransactionListener
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.toast
import com.wellera.business.util.TokenHelper
import com.mikhaellopez.circularimageview.CircularImageView

import java.util.ArrayList

class SupplierDetailsActivity : BaseActivity(), TransactionListener {
    lateinit var name: TextView
    lateinit var address: TextView
    lateinit var mobile: TextView
    lateinit var email: TextView
    lateinit var suppliedItems: TextView
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var edit: ImageView
    lateinit var sendMessage: ImageView
    lateinit var sendEmail: ImageView
    lateinit var sendCall: ImageView
    lateinit var img: CircularImageView

    /**
     * Request code for the edit screen; onActivityResult uses it to recognise that result.
     */
    private val EDIT = 99

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_details)
        back = findViewById(R.id.supplierDetailsBack)
        shopName = findViewById(R.id.supplierDetailsShopName)
        name = findViewById(R.id.supplierDetailsName)
        address = findViewById(R.id.supplierDetailsAddress)
        mobile = findViewById(R.id.supplierDetailsMobile)
        email = findViewById(R.id.supplierDetailsEmail)
        suppliedItems = findViewById(R.id.supplierDetailsSuppliedItem)
        edit = findViewById(R.id.supplierDetailsEdit)
        sendCall = findViewById(R.id.supplierDetailsCall)
        sendEmail = findViewById(R.id.supplierDetailsSendMail)
        sendMessage = findViewById(R.id.supplierDetailsMessage)
        img = findViewById(R.id.supplierDetailsImg)

        // The shop name is set only when both the stored shop and its name are non-null; otherwise
        // the layout's own text stays.
        TokenHelper.getShop(this)?.let {
            it.name?.let { it1 -> shopName.text = it1 }
        }

        back.setOnClickListener {
            onBackPressed()
        }

        // If the extra is missing, refreshSupplier gets null and leaves every view and listener
        // unset.
        intent?.let {
            val supplier = it.getParcelableExtra<Supplier>("supplier")
            refreshSupplier(supplier)
        }

    }

    /**
     * All listeners are assigned inside the let, so each captures this supplier; a later call
     * replaces them, while a null supplier changes nothing.
     */
    private fun refreshSupplier(supplier: Supplier?) {
        supplier?.let {
            name.text = it.name
            // Address, email and supplied items show "[Not Given]" when null or empty, but mobile
            // is shown as is.
            address.text = if (supplier.address.isNullOrEmpty()) "[Not Given]" else supplier.address
            mobile.text = supplier.mobile
            email.text = if (supplier.email.isNullOrEmpty()) "[Not Given]" else supplier.email
            suppliedItems.text = if (supplier.suppliedItems.isNullOrEmpty()) "[Not Given]" else supplier.suppliedItems

            // A non-empty image source is loaded center-cropped at 350 by 350 with the placeholder
            // as fallback; otherwise only the placeholder is shown.
            if (!supplier.imageSrc.isNullOrEmpty()) {
                ImageModule.show(this, supplier.imageSrc,
                    R.drawable.profile_placeholder,
                    ImageModule.CENTER_CROP,
                    350, 350, img)
            } else {
                ImageModule.show(this, R.drawable.profile_placeholder, img)
            }

            edit.setOnClickListener {
                val intent = Intent(this, AddSupplierActivity::class.java)
                intent.putExtra("supplier", supplier)
                // The edit screen gets the current supplier plus an "update" flag of true, and its
                // reply arrives in onActivityResult under EDIT.
                intent.putExtra("update", true)
                startActivityForResult(intent, EDIT)
            }

            sendMessage.setOnClickListener {
                supplier.mobile?.let {
                    var phoneNo: String? = it

                    // The smsto URI with an empty body opens a messaging app addressed to the
                    // number.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        setData(Uri.parse("smsto:${phoneNo}"))
                        putExtra("sms_body", "")
                    }

                    // Verify that intent resolves to an Activity.
                    intent.resolveActivity(packageManager)?.let {
                        // The resolveActivity check means a device with no messaging app just
                        // ignores the tap instead of throwing.
                        startActivity(intent)
                    }
                }
            }

            sendEmail.setOnClickListener {
                supplier.email?.let {
                    try {
                        // Any failure to start the chooser is caught and reported with a toast.
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", it, null))
                        startActivity(Intent.createChooser(emailIntent, null))
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        "Failed to load Mail app".toast(this)
                    }
                }
            }

            sendCall.setOnClickListener {
                supplier.mobile?.let {
                    try {
                        val phoneNo = it
                        // ACTION_DIAL only opens the dialer with the number filled in, so mobile
                        // "12345" becomes "tel:12345" and no call is placed.
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        dialIntent.data = Uri.parse("tel:" + phoneNo)
                        startActivity(dialIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "Failed to load Phone app".toast(this)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful edit refreshes the screen; a cancelled edit, or a result without a
        // supplier, leaves the current data shown.
        if (requestCode == EDIT && resultCode == RESULT_OK) {
            refreshSupplier(data?.getParcelableExtra<Supplier>("supplier"))
        }
    }

    /**
     * Both TransactionListener callbacks are left empty, so this screen ignores them.
     */
    override fun exchange(
        transaction: Transaction,
        transactionItemList: ArrayList<TransactionItem>
    ) {

    }

    override fun transactionDetails(transaction: Transaction) {

    }
}
