/*
 * One form serves adding, editing and deleting. When a customer is loaded from the intent, the
 * fields are filled and the delete button is shown; otherwise the form starts empty. Save sends
 * either addCustomer or updateCustomer through ContactViewmodel, depending on whether a customer
 * was loaded. Delete sends deleteCustomer. Every reply goes through done(). A photo picked in
 * onActivityResult is held in image and sent with the next save.
 */
package com.wellera.business.People.Customers.AddCustomer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.mikhaellopez.circularimageview.CircularImageView
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Customers.CustomerAddingResponse
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import java.io.File

/**
 * Adds a customer, or with the "update" extra edits or deletes the one in the "customer" extra.
 * A saved or deleted customer is answered with RESULT_OK and the server's row in "customer".
 */
class AddCustomerActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var img: CircularImageView
    lateinit var name: EditText
    lateinit var email: EditText
    lateinit var address: EditText
    lateinit var mobile: EditText
    lateinit var save: Button
    lateinit var delete: Button
    val viewmodel: ContactViewmodel by viewModels()
    /** A newly picked photo; null keeps the current one. */
    var image: File? = null
    /** The customer being edited; null when adding one. */
    var customer: Customer? = null
    /**
     * Request code passed to pickImage and checked in onActivityResult to recognise the photo
     * result.
     */
    private val IMAGE = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customer)
        back = findViewById(R.id.addCustomerBack)
        shopName = findViewById(R.id.addCustomerShopName)
        img = findViewById(R.id.addCustomerImg)
        name = findViewById(R.id.addCustomerName)
        email = findViewById(R.id.addCustomerEmail)
        address = findViewById(R.id.addCustomerAddress)
        mobile = findViewById(R.id.addCustomerMobile)
        save = findViewById(R.id.addCustomerSave)
        delete = findViewById(R.id.addCustomerDelete)

        back.setOnClickListener { onBackPressed() }
        TokenHelper.getShop(this)?.let { shopName.text = it.name }

        // The customer extra is read only when "update" is true, so a customer extra without that
        // flag still opens an empty add form.
        if (intent.getBooleanExtra("update", false)) customer = intent.getParcelableExtra("customer")
        customer?.let {
            name.setText(it.name)
            email.setText(it.email)
            address.setText(it.address)
            mobile.setText(it.mobile)
            if (!it.imageSrc.isNullOrEmpty())
                ImageModule.show(this, it.imageSrc!!, R.drawable.profile_placeholder, ImageModule.NONE, 250, 250, img)
        }
        // Delete stays hidden while adding. This is what lets its click handler assume customer is
        // not null.
        delete.visibility = if (customer == null) View.GONE else View.VISIBLE

        img.setOnClickListener { pickImage(IMAGE, false, false, false) }

        save.setOnClickListener {
            // Only name and mobile are required; email and address may be sent empty.
            if (name.text.isNullOrEmpty() || mobile.text.isNullOrEmpty()) {
                toast("Please give name and mobile", this)
                return@setOnClickListener
            }
            showLoading()
            val uid = TokenHelper.getToken(this)
            val sid = TokenHelper.getShopID(this).toString()
            // Copied to a local so the null check below smart-casts for old.id, which a mutable
            // property would not allow.
            val old = customer
            val response = if (old == null)
                viewmodel.addCustomer(uid, sid, name.text.toString(), email.text.toString(), address.text.toString(), mobile.text.toString(), image)
            else
                viewmodel.updateCustomer(uid, sid, old.id, name.text.toString(), email.text.toString(), address.text.toString(), mobile.text.toString(), image)
            // The loading indicator stays shown until done() runs for this reply.
            response.observe(this) { done(it) }
        }

        delete.setOnClickListener {
            showLoading()
            viewmodel.deleteCustomer(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), customer!!.id)
                .observe(this) { done(it) }
        }
    }

    /** Shows the server's message; only code 200 closes the screen. */
    private fun done(response: CustomerAddingResponse) {
        // Used for add, update and delete replies alike. A non-200 reply keeps the form open with
        // its input for another try.
        hideLoading()
        toast(response.message, this)
        if (response.code == 200) {
            // The customer in the reply is nullable and is passed back to the caller as is.
            setResult(RESULT_OK, Intent().putExtra("customer", response.customer))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the path of the returned Uri is used. A cancelled pick, or a result without data,
        // leaves image unchanged.
        if (requestCode == IMAGE && resultCode == RESULT_OK) data?.data?.path?.let {
            image = File(it)
            ImageModule.show(this, File(it), img)
        }
    }
}
