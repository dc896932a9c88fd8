/*
 * Records sales and keeps transactions and their items in step between local DAOs and a remote web
 * service. Adding an item lowers the matching product's stock and copies that product's details
 * into the item before storing it. digitalPayment posts a finished sale to the server and saves
 * the transaction the server returns. updateItemOfTransaction reconciles a transaction's stored
 * items against an edited list by deleting, updating or inserting rows. All methods share the
 * three DAOs passed to the constructor and the client read from WebServiceClient.
 */
package com.wellera.business.CollectBill

import androidx.lifecycle.LiveData
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentTransactionAddedResponse
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductDao
import com.wellera.business.Transaction.database.TransactionDao
import com.wellera.business.Transaction.database.TransactionItemDao
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.Constant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectBillRepository(
    val transactionDao: TransactionDao,
    val transactionItemDao: TransactionItemDao,
    val producDao: ProductDao
) {
    /**
     * Read once from the shared WebServiceClient property when the repository is built.
     */
    val client: Webservice = WebServiceClient.webservice

    /**
     * The custom getter calls the DAO on every access rather than holding one stored value.
     */
    val allName: LiveData<List<String>> get() = transactionDao.getAllName()
    val allMobile: LiveData<List<String>> get() = transactionDao.getAllNumber()

    suspend fun insert(transaction: Transaction) = transactionDao.insert(transaction)
    suspend fun remove(transaction: Transaction) {
        transactionDao.delete(transaction)
    }

    /**
     * Replaces the serialized item list string of the transaction found by local_id and writes the
     * row back.
     */
    suspend fun updateTransactionList(local_id: String, transactionItemListString: String) {
        // Runs on the IO dispatcher and returns once the row is read and updated.
        withContext(Dispatchers.IO) {
            val t = transactionDao.getTransactionByLocalId(local_id)
            t.transaction_list = transactionItemListString
            transactionDao.update(t)
        }
    }

    /**
     * Subtracts the sold quantity from stock, so stock 10.0 with quantity "3" becomes 7.0, while a
     * quantity that fails to parse, such as "abc", subtracts 0.0. With no matching product the
     * item is inserted unchanged, and the DAO's Long insert result is returned.
     */
    suspend fun inserttransactionItem(transactionItem: TransactionItem): Long {
        var p: Product? = producDao.getProductByIdSuspend(transactionItem.shop_product_id)
        if (p != null) {
            p.stock = p.stock - (transactionItem.quantity.toDoubleOrNull() ?: 0.0)
            producDao.update(p)
        }

        // Overwrites the caller's name, image, sub category and selling price with the product's
        // current values and marks the item SOLD.
        if (p != null) {
            transactionItem.imageSrc = p.imageSrc
            transactionItem.sellingPrice = p.sellingPrice.toFloat()
            transactionItem.name = p.name
            transactionItem.sub_category = p.sub_category
            transactionItem.status = Constant.SOLD
        }
        return transactionItemDao.insert(transactionItem)
    }


    suspend fun getTransactionByLocalId(local_id: String): Transaction? {
        return transactionDao.getTransactionByLocalId(local_id)
    }

    suspend fun digitalPayment(
        uid: String,
        sid: String,
        time: String,
        totalPrice: String,
        discount: String,
        totalItem: String,
        paymentMethod: Int,
        receivedAmount: String,
        changeAmount: String,
        customerName: String?,
        customerAddress: String?,
        customerMobile: String?,
        employee_name: String?,
        employee_mobile: String?,
        employee_id: String?,

        transactionBarcode: String,
        transactionItemListString: String,
        transactionItemList: ArrayList<TransactionItem>,
        totalProfit: Double,
        note: String,
        transactionType: String
    ): DigitalPaymentTransactionAddedResponse {
        try {
            // paymentMethod is sent as a string, and the VAT total is summed over the items, so
            // VAT values 1.5 and 2.0 are sent as "3.5".
            var transactionAdd = client
                .digitalPayment(
                    uid,
                    sid,
                    time,
                    totalPrice,
                    discount,
                    totalItem,
                    paymentMethod.toString(),
                    receivedAmount,
                    changeAmount,
                    customerName,
                    customerAddress,
                    customerMobile,
                    employee_name,
                    employee_mobile,
                    employee_id,
                    transactionBarcode,
                    transactionItemListString,
                    transactionItemList.sumOf { it.vat.toDouble() }.toString(),
                    note,
                    totalProfit
                )


            val transaction: Transaction? = transactionAdd.transaction
            if (transaction != null) {
                // A failed local insert is only logged, and the server response is still returned
                // as it came.
                try {
                    insert(transaction)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val transactionItems: List<TransactionItem>? = transactionAdd.transactionItems
            if (transactionItems != null) {
                for (t in transactionItems) {
                }
            }


            return transactionAdd


        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, instead of being turned into the
            // 400 response below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other exception, including a failed connection, becomes a 400 response with null
            // transaction and items, so callers check the code instead of catching.
            return DigitalPaymentTransactionAddedResponse(
                400,
                "Could not connect with our server",
                null,
                null,
                ""
            )
        }

    }


    suspend fun updateItemOfTransaction(
        t: Transaction,
        transactionItems: ArrayList<TransactionItem>
    ) {

        // Stored rows for this transaction id, matched against the new list by local_id.
        var previusItemList: List<TransactionItem> =
            transactionItemDao.getTransactionItemByTIDSuspend(t.id)

        // Remove stored items that are no longer part of the transaction
        for (tt in previusItemList) {
            // An item whose local_id matches none in the new list is deleted, and an empty new
            // list deletes every stored item.
            var delete = true
            if (!transactionItems.isNullOrEmpty()) {
                // This loop variable t shadows the transaction parameter, so inside the loop t
                // means a new item.
                for (t in transactionItems) {
                    if (t.local_id == tt.local_id) {
                        delete = false
                        break
                    }
                }
            }
            if (delete) {
                transactionItemDao.delete(tt)
            }
        }

        for (tt in transactionItems) {
            // Items that already have a local_id are updated in place, and items with a null
            // local_id are inserted as new rows.
            if (tt.local_id != null) {
                transactionItemDao.update(tt)
            } else {
                transactionItemDao.insert(tt)
            }
        }

    }

}
