/*
 * Shows employees, customers and suppliers as three tabs and fills the shared contact list in
 * GlobalValueHelper from the phone's contacts. onCreate sets the pager adapter, attaches the tab
 * titles, starts a background contact load if READ_CONTACTS is already held, and then requests the
 * permission. The request's listener closes the screen if the permission is refused. If the
 * permission was granted only through this request, the listener does the load instead. The list
 * fragments call back through the three listener interfaces, and each callback opens an add or
 * details activity with the chosen record as an intent extra.
 */
package com.wellera.business.People

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.wellera.business.People.Customers.AddCustomer.AddCustomerActivity
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Customers.CustomerDetails.CustomerDetailsActivity
import com.wellera.business.People.Customers.CustomerListener
import com.wellera.business.People.Employee.AddEmployee.AddEmployeeActivity
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeDetails.EmployeeDetailsActivity
import com.wellera.business.People.Employee.EmployeeListener
import com.wellera.business.People.Supplier.AddSupplier.AddSupplierActivity
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.People.Supplier.SupplierDetails.SupplierDetailsActivity
import com.wellera.business.People.Supplier.SupplierListener
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.wellera.business.util.retrieveAllContacts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PeopleActivity : BaseActivity(), EmployeeListener, CustomerListener, SupplierListener {

    lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    lateinit var back : ImageView
    lateinit var shopName : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people)

        // Records that the contact list was opened, using the event name kept in Constant.
        Constant.logEvent(this, Constant.contactList)

        back = findViewById(R.id.contactBack)
        shopName = findViewById(R.id.contactShopName)
        tabLayout = findViewById(R.id.contactTablayout)
        viewPager = findViewById(R.id.contactPager)


        back.setOnClickListener {
            onBackPressed()
        }

        val gson = Gson()
        // The shop name is shown only when TokenHelper returns a shop, so the header keeps its
        // layout text when there is none.
        val shop = TokenHelper.getShop(this)
        shop?.let {
            shopName.text = it.name
        }


        // The adapter must be set before TabLayoutMediator.attach, because the mediator builds one
        // tab for each adapter page when it attaches.
        viewPager.adapter = ContactViewPagerAdapter(this)
        viewPager.adapter?.notifyDataSetChanged()
        
        // Titles follow the adapter's page order: 0 employee, 1 customer, 2 supplier. The else
        // branch mirrors the adapter's fallback to the employee page.
        TabLayoutMediator(tabLayout, viewPager) {
                tabs, position ->
            when (position) {
                0 -> { tabs.text = resources.getString(R.string.employee)}
                1 -> { tabs.text = resources.getString(R.string.customer)}
                2 -> { tabs.text = resources.getString(R.string.supplier)}
                else -> {
                    tabs.text = resources.getString(R.string.employee)
                }
            }
        }.attach()

        // Reading contacts runs on the IO dispatcher, off the main thread. The permission check
        // runs once, at start. A grant given through the request below starts the load from the
        // request listener instead.
        val grantedAtStart = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        // This coroutine is not tied to the activity's lifecycle, so the load can go on after the
        // screen closes.
        CoroutineScope(Dispatchers.IO).launch {

            val hasPermission = ActivityCompat.checkSelfPermission(
                application,
                Manifest.permission.READ_CONTACTS
            )

            // Check for permission to be a hundred percent sure
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                // The list is cleared before it is refilled, so each load replaces the earlier
                // contacts instead of appending duplicates to the shared list.
                GlobalValueHelper.contactList.clear()
                GlobalValueHelper.contactList.addAll(retrieveAllContacts(application))
            }

        }

        // The request is built and its listener registered before send, so the result is not
        // delivered to an empty listener list.
        val request = permissionsBuilder(Manifest.permission.READ_CONTACTS).build()

        request.addListener(object: PermissionRequest.Listener{
            override fun onPermissionsResult(result: List<PermissionStatus>) {
                // Refusing the permission closes the screen, and the user sees a toast explaining
                // why.
                if(!result.allGranted()){
                    nullableToast("Please grant permission to read contacts from your phone",this@PeopleActivity)
                    finish()
                } else if (!grantedAtStart) {
                    CoroutineScope(Dispatchers.IO).launch {
                        GlobalValueHelper.contactList.clear()
                        GlobalValueHelper.contactList.addAll(retrieveAllContacts(application))
                    }
                }
                // The listener is removed after its first result, so later results for this
                // request do not run the branches above again.
                request.removeListener(this)
            }

        })

        request.send()

    }

    /**
     * The "update" flag set to true tells AddEmployeeActivity to edit the passed employee instead
     * of creating a new one. The customer and supplier methods below follow the same pattern with
     * their own keys.
     */
    override fun updateEmployee(employee: Employee) {
        val intent = Intent(this, AddEmployeeActivity::class.java)
        intent.putExtra("employee",employee)
        intent.putExtra("update", true)
        startActivity(intent)
    }

    override fun updateCustomer(customer: Customer) {
        val intent = Intent(this, AddCustomerActivity::class.java)
        intent.putExtra("customer",customer)
        intent.putExtra("update", true)
        startActivity(intent)
    }

    override fun updateSupplier(supplier: Supplier) {
        val intent = Intent(this, AddSupplierActivity::class.java)
        intent.putExtra("supplier",supplier)
        intent.putExtra("update", true)
        startActivity(intent)
    }

    /**
     * Fragment changes requested by the list fragments are accepted here but have no effect on
     * this screen.
     */
    override fun changeFragment(fragment: Fragment) {

    }

    /**
     * The details screens receive only the record under its type key, without an "update" flag.
     */
    override fun details(customer: Customer) {
        val intent = Intent(this, CustomerDetailsActivity::class.java)
        intent.putExtra("customer", customer)
        startActivity(intent)
    }

    override fun details(employee: Employee) {
        val intent = Intent(this, EmployeeDetailsActivity::class.java)
        intent.putExtra("employee", employee)
        startActivity(intent)
    }

    override fun details(supplier: Supplier) {
        val intent = Intent(this, SupplierDetailsActivity::class.java)
        intent.putExtra("supplier", supplier)
        startActivity(intent)
    }

    /**
     * Only the base behaviour runs on resume. The contact list is not reloaded here.
     */
    override fun onResume() {
        super.onResume()
    }
}
