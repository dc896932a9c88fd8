/*
 * Shows one employee and keeps the screen in step with edits. refreshEmployee fills the views and
 * rebinds the edit and call buttons to that employee. Edit opens AddEmployeeActivity in update
 * mode. A RESULT_OK reply carrying an employee is fed back into refreshEmployee.
 */
package com.wellera.business.People.Employee.EmployeeDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.mikhaellopez.circularimageview.CircularImageView
import com.wellera.business.People.Employee.AddEmployee.AddEmployeeActivity
import com.wellera.business.People.Employee.Employee
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper

/**
 * Shows the employee passed in the "employee" extra, with edit and call actions.
 */
class EmployeeDetailsActivity : BaseActivity() {
    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var img: CircularImageView
    lateinit var name: TextView
    lateinit var position: TextView
    lateinit var mobile: TextView
    lateinit var email: TextView
    lateinit var address: TextView
    lateinit var salary: TextView
    lateinit var edit: ImageView
    lateinit var call: ImageView
    /**
     * Request code for the edit screen; onActivityResult acts only on replies with this code.
     */
    private val EDIT = 99

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_details)
        back = findViewById(R.id.employeeDetailsBack)
        shopName = findViewById(R.id.employeeDetailsShopName)
        img = findViewById(R.id.employeeDetailsImg)
        name = findViewById(R.id.employeeDetailsName)
        position = findViewById(R.id.employeeDetailsPosition)
        mobile = findViewById(R.id.employeeDetailsMobile)
        email = findViewById(R.id.employeeDetailsEmail)
        address = findViewById(R.id.employeeDetailsAddress)
        salary = findViewById(R.id.employeeDetailsSalary)
        edit = findViewById(R.id.employeeDetailsEdit)
        call = findViewById(R.id.employeeDetailsCall)

        TokenHelper.getShop(this)?.let { shopName.text = it.name }
        back.setOnClickListener { onBackPressed() }
        // A missing extra leaves every field blank and the edit and call buttons without
        // listeners.
        refreshEmployee(intent.getParcelableExtra("employee"))
    }

    private fun refreshEmployee(employee: Employee?) {
        // A null employee changes nothing, so a reply without an employee leaves the previous
        // values and listeners in place.
        employee ?: return
        name.text = employee.name
        // Position, email and address show "[Not Given]" when they are null or empty.
        position.text = if (employee.position.isNullOrEmpty()) "[Not Given]" else employee.position
        mobile.text = employee.mobile
        email.text = if (employee.email.isNullOrEmpty()) "[Not Given]" else employee.email
        address.text = if (employee.address.isNullOrEmpty()) "[Not Given]" else employee.address
        // Salary gets the R.string.tk label only when it is present: "500" is shown as that label,
        // a space, then 500.
        salary.text = if (employee.salary.isNullOrEmpty()) "[Not Given]" else "${getString(R.string.tk)} ${employee.salary}"
        // The placeholder is set explicitly when there is no image, so an employee refreshed
        // without one does not keep the previous photo.
        if (employee.profileImage.isNullOrEmpty()) ImageModule.show(this, R.drawable.profile_placeholder, img)
        else ImageModule.show(this, employee.profileImage!!, R.drawable.profile_placeholder, ImageModule.NONE, 350, 350, img)

        // Listeners are set again on each refresh, so edit and call use the newest employee rather
        // than the one first shown.
        edit.setOnClickListener {
            val intent = Intent(this, AddEmployeeActivity::class.java)
            intent.putExtra("employee", employee)
            intent.putExtra("update", true)
            startActivityForResult(intent, EDIT)
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        call.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + employee.mobile))) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT && resultCode == RESULT_OK) refreshEmployee(data?.getParcelableExtra("employee"))
    }
}
