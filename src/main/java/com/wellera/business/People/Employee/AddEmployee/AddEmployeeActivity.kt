/*
 * One form serves adding, editing and deleting. When an employee is loaded from the intent, all
 * seven text fields are filled and the delete button is shown. Save sends the name, employee id,
 * position, address, mobile, email and salary as typed, together with any picked photo. It calls
 * addEmployee or updateEmployee on ContactViewmodel, depending on whether an employee was loaded.
 * Delete sends deleteEmployee. Every reply is handled by done().
 */
package com.wellera.business.People.Employee.AddEmployee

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
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeAddingResponse
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import java.io.File

/**
 * Adds an employee, or with the "update" extra edits or deletes the one in the "employee" extra.
 * A saved or deleted employee is answered with RESULT_OK and the server's row in "employee".
 */
class AddEmployeeActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var img: CircularImageView
    lateinit var name: EditText
    lateinit var employeeId: EditText
    lateinit var position: EditText
    lateinit var address: EditText
    lateinit var mobile: EditText
    lateinit var email: EditText
    lateinit var salary: EditText
    lateinit var save: Button
    lateinit var delete: Button
    val viewmodel: ContactViewmodel by viewModels()
    /** A newly picked photo; null keeps the current one. */
    var image: File? = null
    /** The employee being edited; null when adding one. */
    var employee: Employee? = null
    /**
     * Request code passed to pickImage and checked in onActivityResult to recognise the photo
     * result.
     */
    private val IMAGE = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_employee)
        back = findViewById(R.id.addEmployeeBack)
        shopName = findViewById(R.id.addEmployeeShopName)
        img = findViewById(R.id.addEmployeeImg)
        name = findViewById(R.id.addEmployeeName)
        employeeId = findViewById(R.id.addEmployeeEmployeeId)
        position = findViewById(R.id.addEmployeePosition)
        address = findViewById(R.id.addEmployeeAddress)
        mobile = findViewById(R.id.addEmployeeMobile)
        email = findViewById(R.id.addEmployeeEmail)
        salary = findViewById(R.id.addEmployeeSalary)
        save = findViewById(R.id.addEmployeeSave)
        delete = findViewById(R.id.addEmployeeDelete)

        back.setOnClickListener { onBackPressed() }
        TokenHelper.getShop(this)?.let { shopName.text = it.name }

        // The employee extra is read only when "update" is true, so an employee extra without that
        // flag still opens an empty add form.
        if (intent.getBooleanExtra("update", false)) employee = intent.getParcelableExtra("employee")
        employee?.let {
            name.setText(it.name)
            employeeId.setText(it.employee_id)
            position.setText(it.position)
            address.setText(it.address)
            mobile.setText(it.mobile)
            email.setText(it.email)
            // Salary is filled and sent as text, so whatever is typed is saved with no number
            // check.
            salary.setText(it.salary)
            if (!it.profileImage.isNullOrEmpty())
                ImageModule.show(this, it.profileImage!!, R.drawable.profile_placeholder, ImageModule.NONE, 250, 250, img)
        }
        // Delete stays hidden while adding. This is what lets its click handler assume employee is
        // not null.
        delete.visibility = if (employee == null) View.GONE else View.VISIBLE

        img.setOnClickListener { pickImage(IMAGE, false, false, false) }

        save.setOnClickListener {
            // Only name and mobile are required; employee id, position, address, email and salary
            // may be sent empty.
            if (name.text.isNullOrEmpty() || mobile.text.isNullOrEmpty()) {
                toast("Please give name and mobile", this)
                return@setOnClickListener
            }
            showLoading()
            val uid = TokenHelper.getToken(this)
            val sid = TokenHelper.getShopID(this).toString()
            // Copied to a local so the null check below smart-casts for old.id, which a mutable
            // property would not allow.
            val old = employee
            val response = if (old == null)
                viewmodel.addEmployee(uid, sid, name.text.toString(), employeeId.text.toString(), position.text.toString(),
                    address.text.toString(), mobile.text.toString(), email.text.toString(), salary.text.toString(), image)
            else
                viewmodel.updateEmployee(uid, sid, old.id, name.text.toString(), employeeId.text.toString(), position.text.toString(),
                    address.text.toString(), mobile.text.toString(), email.text.toString(), salary.text.toString(), image)
            // The loading indicator stays shown until done() runs for this reply.
            response.observe(this) { done(it) }
        }

        delete.setOnClickListener {
            showLoading()
            viewmodel.deleteEmployee(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), employee!!.id)
                .observe(this) { done(it) }
        }
    }

    /** Shows the server's message; only code 200 closes the screen. */
    private fun done(response: EmployeeAddingResponse) {
        // Used for add, update and delete replies alike. A non-200 reply keeps the form open with
        // its input for another try.
        hideLoading()
        toast(response.message, this)
        if (response.code == 200) {
            // The employee in the reply is nullable and is passed back to the caller as is.
            setResult(RESULT_OK, Intent().putExtra("employee", response.employee))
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
