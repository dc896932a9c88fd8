/*
 * Bridges the wallet web service and the local wallet DAO. getWalletDetails fetches a wallet,
 * stores it and each of its transactions locally, then returns the response, while screens observe
 * stored transactions through the DAO's LiveData. The other network calls catch any exception and
 * return a fallback response with code 400 instead of throwing. cleanLocalDB prunes local
 * transactions missing from a remote list.
 */
package com.wellera.business.Wallet

import androidx.lifecycle.LiveData
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletRepository(val walletDao: WalletDao) {

    val client: Webservice = WebServiceClient.webservice
    /**
     * uid is not passed to the DAO, so the result is whatever getAllWalletTransaction returns for
     * every user.
     */
    fun getAllWalletTransactionFromLocalDB(uid: String): LiveData<WalletWithWalletTransaction> {
        return walletDao.getAllWalletTransaction()
    }

    /**
     * Returns null on any failure, including a failed local insert, and the wallet row is written
     * before its transactions, so a partial save may remain.
     */
    suspend fun getWalletDetails(uid: String, shopId: Int): WalletResponse? {
        try {
            val response = client.getWallet(uid, shopId)
            val wallet = response.wallet
            insert(wallet)
            for (i in response.wallet.walletTransaction) {
                insert(i)
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun sendWithdrawRequest(
        uid: String,
        sid: String,
        amount: Float,
        message: String,
        paymentMethod: String,
        accountNumber: String
    ): GenericResponse {
        try {
            return client.sendWithdrawRequest(
                uid,
                sid,
                amount,
                message,
                paymentMethod,
                accountNumber
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when the call threw; 400 is a local fallback, not a server status.
        return GenericResponse(400, "Could not connect with our server")
    }

    suspend fun recharge(
        uid: String,
        sid: String,
        amount: Float
    ): GenericResponse {
        try {
            return client.recharge(uid, sid, amount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return GenericResponse(400, "Could not connect with our server")
    }

    suspend fun saveAccountInformation(
        uid: String,
        sid: String,
        accountType: String,
        bkash: String?,
        accountName: String?,
        accountNumber: String?,
        bankName: String?,
        bankRoutingNumber: String?
    ): GenericResponse {
        try {
            return client.saveAccountInformation(
                uid,
                sid,
                accountType,
                bkash,
                accountName,
                accountNumber,
                bankName,
                bankRoutingNumber
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return GenericResponse(400, "Could not connect with our server")
    }

    suspend fun getAccountInformation(
        uid: String
    ): SellerResponse {
        try {
            return client.getAccountInformation(uid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Fallback with a null third argument when the request throws.
        return SellerResponse(400, "Network Failure", null)
    }

    suspend fun insert(walletTransaction: WalletTransaction) {
        walletDao.insert(walletTransaction)
    }

    suspend fun insert(wallet: Wallet) {
        // Arguments are positional, so reordering same-typed WalletEntity parameters would swap
        // values without a compile error.
        val walletEntity = WalletEntity(
            wallet.createdAt,
            wallet.giftPoints,
            wallet.welleraCredit,
            wallet.welleraGrant,
            wallet.id,
            wallet.liquidBalance,
            wallet.shopId,
            wallet.totalBalance,
            wallet.updatedAt,
            wallet.userId,
            wallet.walletBarcode
        )
        walletDao.insert(walletEntity)
    }

    // Deletes local transactions whose id is not present in the remote list
    suspend fun cleanLocalDB(
        remoteList: List<WalletTransaction>
    ) {
        // The work runs in a new IO scope and this function returns at once, so callers cannot
        // await or cancel the deletions.
        CoroutineScope(Dispatchers.IO).launch {
            val localList = walletDao.getAllWalletsTransactionSuspend()
            // Matching is by id only: local ids 1, 2, 3 against remote 1, 3 deletes 2, and an
            // empty remote list deletes every local transaction.
            val toBeDeletedList = localList.filterNot { item ->
                remoteList.any { item.id == it.id }
            }
            for (i in toBeDeletedList) {
                walletDao.delete(i)
            }
        }
    }
}
