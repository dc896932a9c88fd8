/*
 * Callbacks for opening a supplier's details or starting an update of it.
 */
package com.wellera.business.People.Supplier

interface SupplierListener {
    fun details(supplier: Supplier)
    fun updateSupplier(supplier: Supplier)
}
