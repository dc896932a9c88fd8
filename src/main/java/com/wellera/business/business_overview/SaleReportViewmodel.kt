/*
 * Keeps transaction, due, product, employee and customer lists in separate LiveData holders tied
 * to the ViewModel's lifetime, so they outlive configuration changes. Each holder stays null until
 * some caller sets a list, and observers receive every later update.
 */
package com.wellera.business.business_overview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Employee.Employee
import com.wellera.business.Product.Product
import com.wellera.business.Transaction.model.Transaction

class SaleReportViewmodel (application: Application):AndroidViewModel(application){
    val transactionList= MutableLiveData<ArrayList<Transaction>>()
    val dueList= MutableLiveData<ArrayList<DueItems>>()
    val productList= MutableLiveData<ArrayList<Product>>()
    val employeeList= MutableLiveData<ArrayList<Employee>>()
    val customerList= MutableLiveData<ArrayList<Customer>>()
}
