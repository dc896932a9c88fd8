/*
 * onCreate wires the form. Customer suggestions come from this shop's local customer table, the
 * date and receipt pickers fill their fields, and save validates the input and hands it to
 * DueViewModel.addDue. The receipt image comes back through onActivityResult. The screen closes on
 * the first answer from addDue.
 */
package com.wellera.business.Due.DueAdd

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import com.wellera.business.Customer.Customer.CustomerDatabase
import com.wellera.business.Due.DueViewModel
import com.wellera.business.People.Customers.Customer
import com.wellera.business.R
import com.wellera.business.databinding.ActivityDueAddBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.toast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Lends to a customer: name, mobile, address, amount, date and a receipt photo. DueWorker sends
 * it to the server.
 */
class DueAddActivity : BaseActivity() {
    lateinit var binding: ActivityDueAddBinding
    val dueViewModel: DueViewModel by viewModels()
    /**
     * Request code for the receipt picker, matched again in onActivityResult.
     */
    private val RECEIPT = 101
    var receipt: File? = null
    /**
     * Set only by picking a suggestion. The id is sent only while the name field still equals that
     * customer's name, so an edited name adds the due without a customer id.
     */
    var customerId: String? = null
    private var customerName: String? = null
    /**
     * Starts at now; the picker changes only the day, so the time of day stays that of opening.
     */
    val date: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_due_add)
        binding.addDueBack.setOnClickListener { onBackPressed() }
        binding.addDueReceiptImageLayout.visibility = View.GONE
        showDate()
        val sid = TokenHelper.getShopID(this).toString()

        // The adapter and click listener are rebuilt on each change of the customer list.
        CustomerDatabase.getDatabase(this).customerDao().getAllCustomer(sid).observe(this) { customers ->
            binding.addDueName.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, customers.map { it.name }))
            binding.addDueName.setOnItemClickListener { parent, _, position, _ ->
                val customer: Customer = customers.first { it.name == parent.getItemAtPosition(position) }
                customerId = customer.id
                customerName = customer.name
                binding.addDueMobile.setText(customer.mobile)
                binding.addDueAddress.setText(customer.address)
            }
        }
        binding.addDueCustomerDropDown.setOnClickListener { binding.addDueName.showDropDown() }

        binding.addDueDate.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                date.set(y, m, d)
                showDate()
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
        }
        // The picked image returns to onActivityResult under RECEIPT.
        binding.addDueReceipt.setOnClickListener { pickImage(RECEIPT, false, false, false) }
        binding.addDueReceiptCancelIcon.setOnClickListener {
            receipt = null
            binding.addDueReceiptImageLayout.visibility = View.GONE
        }

        binding.addDueSave.setOnClickListener {
            val name = binding.addDueName.text.toString()
            val mobile = binding.addDueMobile.text.toString()
            val amount = binding.addDueAmount.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
            // Name and mobile are checked before the amount; an amount that fails to parse counts
            // as 0 and is refused.
            if (name.isBlank() || mobile.isBlank()) return@setOnClickListener toast(getString(R.string.due_add_needs_name_mobile), this)
            if (amount <= 0) return@setOnClickListener toast(getString(R.string.due_enter_amount), this)
            // The button is not enabled again; the screen closes on the answer.
            binding.addDueSave.isEnabled = false
            // The date is formatted with Locale.ENGLISH for ASCII digits, and the receipt goes by
            // path, null without one. The last flag is false here, while CollectBillActivity
            // passes true.
            dueViewModel.addDue(
                TokenHelper.getToken(this), sid, if (name == customerName) customerId else null, name, mobile, binding.addDueAddress.text.toString(), amount, null,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date.time), receipt?.path, false
            ).observe(this) {
                toast(getString(R.string.due_added), this)
                finish()
            }
        }
    }

    private fun showDate() {
        binding.addDueDateText.text = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(date.time)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RECEIPT && resultCode == RESULT_OK) {
            // A result without data leaves receipt null and the preview hidden.
            receipt = data?.data?.toFile()
            receipt?.let {
                binding.addDueReceiptImageLayout.visibility = View.VISIBLE
                ImageModule.show(this, it, binding.addDueReceiptImage)
            }
        }
    }
}
