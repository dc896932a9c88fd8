/*
 * Shows one customer and keeps the screen in step with edits. refreshCustomer fills the views and
 * rebinds the edit and call buttons to that customer. Edit opens AddCustomerActivity in update
 * mode. A RESULT_OK reply carrying a customer is fed back into refreshCustomer.
 */
package com.wellera.business.People.Customers.CustomerDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.mikhaellopez.circularimageview.CircularImageView
import com.wellera.business.People.Customers.AddCustomer.AddCustomerActivity
import com.wellera.business.People.Customers.Customer
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper

/**
 * Shows the customer passed in the "customer" extra, with edit and call actions.
 */
class CustomerDetailsActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var img: CircularImageView
    lateinit var name: TextView
    lateinit var mobile: TextView
    lateinit var email: TextView
    lateinit var address: TextView
    lateinit var edit: ImageView
    lateinit var call: ImageView
    /**
     * Request code for the edit screen; onActivityResult acts only on replies with this code.
     */
    private val EDIT = 99

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_details)
        back = findViewById(R.id.customerDetailsBack)
        shopName = findViewById(R.id.customerDetailsShopName)
        img = findViewById(R.id.customerDetailsImg)
        name = findViewById(R.id.customerDetailsName)
        mobile = findViewById(R.id.customerDetailsMobile)
        email = findViewById(R.id.customerDetailsEmail)
        address = findViewById(R.id.customerDetailsAddress)
        edit = findViewById(R.id.customerDetailsEdit)
        call = findViewById(R.id.customerDetailsCall)

        TokenHelper.getShop(this)?.let { shopName.text = it.name }
        back.setOnClickListener { onBackPressed() }
        // A missing extra leaves every field blank and the edit and call buttons without
        // listeners.
        refreshCustomer(intent.getParcelableExtra("customer"))
    }

    private fun refreshCustomer(customer: Customer?) {
        // A null customer changes nothing, so a reply without a customer leaves the previous
        // values and listeners in place.
        customer ?: return
        name.text = customer.name
        mobile.text = customer.mobile
        // Null and empty are both shown as "[Not Given]". Name and mobile are non-null in Customer
        // and are shown as they are.
        email.text = if (customer.email.isNullOrEmpty()) "[Not Given]" else customer.email
        address.text = if (customer.address.isNullOrEmpty()) "[Not Given]" else customer.address
        // The placeholder is set explicitly when there is no image, so a customer refreshed
        // without one does not keep the previous photo.
        if (customer.imageSrc.isNullOrEmpty()) ImageModule.show(this, R.drawable.profile_placeholder, img)
        else ImageModule.show(this, customer.imageSrc!!, R.drawable.profile_placeholder, ImageModule.NONE, 350, 350, img)

        // Listeners are set again on each refresh, so edit and call use the newest customer rather
        // than the one first shown.
        edit.setOnClickListener {
            val intent = Intent(this, AddCustomerActivity::class.java)
            intent.putExtra("customer", customer)
            intent.putExtra("update", true)
            startActivityForResult(intent, EDIT)
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        call.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.mobile))) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT && resultCode == RESULT_OK) refreshCustomer(data?.getParcelableExtra("customer"))
    }
}
