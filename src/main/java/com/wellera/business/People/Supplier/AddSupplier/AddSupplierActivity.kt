/*
 * One form serves adding, editing and deleting. When a supplier is loaded from the intent, the
 * name, email, address, mobile and supplied items are filled and the delete button is shown. Save
 * sends those fields as typed, together with any picked photo. It calls addSupplier or
 * updateSupplier on ContactViewmodel, depending on whether a supplier was loaded. Delete sends
 * deleteSupplier. Every reply is handled by done(), which closes the form only on success.
 */
package com.wellera.business.People.Supplier.AddSupplier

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
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.People.Supplier.SupplierAddingResponse
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import java.io.File

/**
 * Adds a supplier, or with the "update" extra edits or deletes the one in the "supplier" extra.
 * A saved or deleted supplier is answered with RESULT_OK and the server's row in "supplier", which
 * SupplierDetailsActivity shows.
 */
class AddSupplierActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var img: CircularImageView
    lateinit var name: EditText
    lateinit var email: EditText
    lateinit var address: EditText
    lateinit var mobile: EditText
    lateinit var suppliedItems: EditText
    lateinit var save: Button
    lateinit var delete: Button
    val viewmodel: ContactViewmodel by viewModels()
    /** A newly picked photo; null keeps the current one. */
    var image: File? = null
    /** The supplier being edited; null when adding one. */
    var supplier: Supplier? = null
    /**
     * Request code passed to pickImage and checked in onActivityResult to recognise the photo
     * result.
     */
    private val IMAGE = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_supplier)
        back = findViewById(R.id.addSupplierBack)
        shopName = findViewById(R.id.addSupplierShopName)
        img = findViewById(R.id.addSupplierImg)
        name = findViewById(R.id.addSupplierName)
        email = findViewById(R.id.addSupplierEmail)
        address = findViewById(R.id.addSupplierAddress)
        mobile = findViewById(R.id.addSupplierMobile)
        suppliedItems = findViewById(R.id.addSupplierSuppliedItems)
        save = findViewById(R.id.addSupplierSave)
        delete = findViewById(R.id.addSupplierDelete)

        back.setOnClickListener { onBackPressed() }
        TokenHelper.getShop(this)?.let { shopName.text = it.name }

        // The supplier extra is read only when "update" is true, so a supplier extra without that
        // flag still opens an empty add form.
        if (intent.getBooleanExtra("update", false)) supplier = intent.getParcelableExtra("supplier")
        supplier?.let {
            name.setText(it.name)
            email.setText(it.email)
            address.setText(it.address)
            mobile.setText(it.mobile)
            suppliedItems.setText(it.suppliedItems)
            if (!it.imageSrc.isNullOrEmpty())
                ImageModule.show(this, it.imageSrc!!, R.drawable.profile_placeholder, ImageModule.NONE, 250, 250, img)
        }
        // Delete stays hidden while adding. This is what lets its click handler assume supplier is
        // not null.
        delete.visibility = if (supplier == null) View.GONE else View.VISIBLE

        img.setOnClickListener { pickImage(IMAGE, false, false, false) }

        save.setOnClickListener {
            // Only name and mobile are required; email, address and supplied items may be sent
            // empty.
            if (name.text.isNullOrEmpty() || mobile.text.isNullOrEmpty()) {
                toast("Please give name and mobile", this)
                return@setOnClickListener
            }
            showLoading()
            val uid = TokenHelper.getToken(this)
            val sid = TokenHelper.getShopID(this).toString()
            // Copied to a local so the null check below smart-casts for old.id, which a mutable
            // property would not allow.
            val old = supplier
            val response = if (old == null)
                viewmodel.addSupplier(uid, sid, name.text.toString(), email.text.toString(), address.text.toString(),
                    mobile.text.toString(), suppliedItems.text.toString(), image)
            else
                viewmodel.updateSupplier(uid, sid, old.id, name.text.toString(), email.text.toString(), address.text.toString(),
                    mobile.text.toString(), suppliedItems.text.toString(), image)
            // The loading indicator stays shown until done() runs for this reply.
            response.observe(this) { done(it) }
        }

        delete.setOnClickListener {
            showLoading()
            viewmodel.deleteSupplier(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), supplier!!.id)
                .observe(this) { done(it) }
        }
    }

    /** Shows the server's message; only code 200 closes the screen. */
    private fun done(response: SupplierAddingResponse) {
        // Used for add, update and delete replies alike. A non-200 reply keeps the form open with
        // its input for another try.
        hideLoading()
        toast(response.message, this)
        if (response.code == 200) {
            // The supplier in the reply is nullable and is passed on as is.
            setResult(RESULT_OK, Intent().putExtra("supplier", response.supplier))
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
