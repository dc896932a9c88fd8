package com.wellera.business.People.Customers

/**
 * Callbacks that receive the Customer a details or update action applies to.
 */
interface CustomerListener {
    fun details(customer: Customer)
    fun updateCustomer(customer: Customer)
}
