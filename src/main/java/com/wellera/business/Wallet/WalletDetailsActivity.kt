/*
 * Loads the wallet and the saved payout account through WalletViewModel, and lets the user
 * withdraw to that account or replace it. onCreate binds the views, sets the buttons and asks for
 * the account once, while onResume reloads the wallet each time. seller holds the last loaded
 * account and stays null until the first answer, so withdraw refuses before it arrives. A 200
 * reply to a withdraw reloads the wallet, and one to a save reloads the account.
 */
package com.wellera.business.Wallet

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.R
import com.wellera.business.Wallet.Recharge.WalletRechargeActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.decimalString
import com.wellera.business.util.toast

/**
 * The shop's wallet: balance and transactions, recharge, a withdraw request to the saved payout
 * account, and that account (bKash or bank) itself.
 */
class WalletDetailsActivity : BaseActivity() {

    val viewModel: WalletViewModel by viewModels()
    val transactionList = arrayListOf<WalletTransaction>()
    lateinit var viewAdapter: WalletItemListAdapter
    lateinit var balance: TextView
    lateinit var account: TextView
    lateinit var withdrawAmount: EditText
    lateinit var bkash: RadioButton
    lateinit var bkashNumber: EditText
    lateinit var accountName: EditText
    lateinit var accountNumber: EditText
    lateinit var bankName: EditText
    lateinit var routingNumber: EditText
    /**
     * Set only by getAccountInformation; withdraw reads it for the account type and the
     * destination.
     */
    var seller: Seller? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_details)
        balance = findViewById(R.id.walletDetailsBalance)
        account = findViewById(R.id.walletDetailsAccount)
        withdrawAmount = findViewById(R.id.walletDetailsWithdrawAmount)
        bkash = findViewById(R.id.walletDetailsBkash)
        bkashNumber = findViewById(R.id.walletDetailsBkashNumber)
        accountName = findViewById(R.id.walletDetailsAccountName)
        accountNumber = findViewById(R.id.walletDetailsAccountNumber)
        bankName = findViewById(R.id.walletDetailsBankName)
        routingNumber = findViewById(R.id.walletDetailsRoutingNumber)

        findViewById<ImageView>(R.id.walletDetailsBack).setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.walletDetailsRecharge).setOnClickListener {
            startActivity(Intent(this, WalletRechargeActivity::class.java))
        }
        findViewById<Button>(R.id.walletDetailsWithdraw).setOnClickListener { withdraw() }
        findViewById<Button>(R.id.walletDetailsSaveAccount).setOnClickListener { saveAccount() }

        viewAdapter = WalletItemListAdapter(transactionList, this)
        findViewById<RecyclerView>(R.id.walletDetailsRecyclerview).apply {
            layoutManager = LinearLayoutManager(this@WalletDetailsActivity)
            adapter = viewAdapter
        }
        getAccountInformation()
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on every resume, so a recharge made meanwhile shows.
        getWallet()
    }

    fun getWallet() {
        viewModel.getWallet(TokenHelper.getToken(this), TokenHelper.getShopID(this)).observe(this) {
            // A null answer leaves the balance and the list as they were.
            it ?: return@observe
            // Both the total and the liquid balance are formatted into the one wallet_balance
            // string.
            balance.text = getString(R.string.wallet_balance, decimalString(it.wallet.totalBalance), decimalString(it.wallet.liquidBalance))
            transactionList.clear()
            // Taken from the reply's transactions, newest id first, so ids 3, 7, 5 show as 7, 5,
            // 3.
            transactionList.addAll(it.transactions.sortedByDescending { item -> item.id })
            viewAdapter.notifyDataSetChanged()
        }
    }

    fun getAccountInformation() {
        viewModel.getAccountInformation(TokenHelper.getToken(this)).observe(this) {
            seller = it.seller
            // Shows the bKash number if set, else the bank name, holder and number with nulls
            // skipped. For example, type BANK, bank "X", number "123" and no holder give "BANK: X,
            // 123".
            account.text = seller?.let { s -> "${s.accountType}: ${s.bkash ?: listOfNotNull(s.bankName, s.bankAccName, s.bankAccNo).joinToString(", ")}" }
                ?: getString(R.string.wallet_no_account)
        }
    }

    private fun withdraw() {
        // Empty or unparseable input becomes 0 and is refused below, as are negative amounts.
        val amount = convertToEnglishDigits(withdrawAmount.text.toString()).toFloatOrNull() ?: 0f
        // Copied to a local so the null check can smart-cast, since the property could change
        // between check and use.
        val seller = seller
        if (amount <= 0) return toast(getString(R.string.wallet_enter_amount), this)
        if (seller == null) return toast(getString(R.string.wallet_no_account), this)
        showLoading()
        // The account type falls back to BKASH. The destination is the bKash number, else the bank
        // account number, else empty.
        viewModel.withdrawRequest(
            TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), amount, getString(R.string.wallet_withdraw),
            seller.accountType ?: BKASH, seller.bkash ?: seller.bankAccNo ?: ""
        ).observe(this) {
            hideLoading()
            toast(it.message, this)
            if (it.code == 200) {
                withdrawAmount.text.clear()
                getWallet()
            }
        }
    }

    private fun saveAccount() {
        // The radio button decides which fields must be filled, and any blank one stops the save.
        val fields = if (bkash.isChecked) listOf(bkashNumber) else listOf(accountName, accountNumber, bankName, routingNumber)
        if (fields.any { it.text.isBlank() }) return toast(getString(R.string.wallet_fill_account), this)
        // Fields of the other account type are sent as null, so saving bKash sends only the bKash
        // number.
        fun text(field: EditText) = if (field in fields) field.text.toString() else null
        showLoading()
        viewModel.saveAccountInformation(
            TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), if (bkash.isChecked) BKASH else BANK,
            text(bkashNumber), text(accountName), text(accountNumber), text(bankName), text(routingNumber)
        ).observe(this) {
            hideLoading()
            toast(it.message, this)
            if (it.code == 200) getAccountInformation()
        }
    }

    companion object {
        /**
         * These are the account type values sent by saveAccount; BKASH is also withdraw's fallback
         * type.
         */
        const val BKASH = "BKASH"
        const val BANK = "BANK"
    }
}
