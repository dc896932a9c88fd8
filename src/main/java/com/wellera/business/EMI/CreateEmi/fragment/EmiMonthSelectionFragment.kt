/*
 * Shows the installment plans for an EMI amount and a bank that arrive as fragment arguments, and
 * passes the chosen plan on to a summary screen. onCreateView reads the "emi" and "bank"
 * parcelables into fields and fills the header texts. For each tenure whose fee the bank defines,
 * it then computes a fee-inclusive total and a per-month amount and makes that tenure's card
 * clickable; cards without a fee are hidden. handleMonth reads the same emi and bank fields, so
 * onCreateView must have set them before any card is tapped.
 */
package com.wellera.business.EMI.CreateEmi.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.card.MaterialCardView
import com.wellera.business.EMI.EMIViewModel
import com.wellera.business.EMI.model.Bank
import com.wellera.business.EMI.model.Emi
import com.wellera.business.R
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.databinding.FragmentEmiMonthSelectionBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.FragmentListener
import com.wellera.business.util.decimalString

class EmiMonthSelectionFragment : BaseFragment() {
    lateinit var binding: FragmentEmiMonthSelectionBinding
    val viewmodel: EMIViewModel by activityViewModels()
    /**
     * Set in onCreateView. If the "emi" argument is missing this stays null, the whole tenure
     * block is skipped, and every card stays visible with no click handler.
     */
    var emi: Emi? = null
    /**
     * If this is null while emi is present, every fee lookup yields null and all tenure cards are
     * hidden.
     */
    var bank: Bank? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emi_month_selection, container, false)
        // The keys "emi" and "bank" must match the ones the caller put into the arguments bundle;
        // handleMonth writes the same keys for the next screen.
        emi = arguments?.getParcelable("emi")
        bank = arguments?.getParcelable("bank")
        binding.emiBack.setOnClickListener { activity?.onBackPressed() }

        binding.emiMonthSelectionBank.text = bank?.name
        binding.emiMonthSelectionTotalAmount.text = "৳${emi?.amount.decimalString()}"
        binding.emiMonthSelectionPaymentClarification.text = "৳${emi?.amount.decimalString()} টাকা কাস্টমার পেমেন্ট করার সাথে সাথে পুরো টাকাটি আপনার ডিজিটাল ব্যালেন্সে যুক্ত হবেl এই টাকা কাস্টমার ব্যাংককে কিস্তির মাধ্যমে পরিশোধ করবেl"

        binding.emiHelp.setOnClickListener {
            val intent = Intent(
                activity,
                WebviewActivity::class.java
            )
            // The url extra picks one of two help pages depending on bn, while the title extra
            // stays the same in both cases.
            intent.putExtra(
                "url",
                if (bn) "https://shop-ledger.example/bn/help/what-is-emi-how-and-why-should-you-use-emi/" else "https://shop-ledger.example/help/what-is-emi-how-and-why-should-you-use-emi/"
            )
            intent.putExtra("title", "How to use EMI?")
            startActivity(intent)
        }
        // Each tenure offered by the bank shows the amount plus its fee percentage; the others are hidden
        emi?.let { selectedEmi ->
            bank?.emiFee3Month?.apply {
                // Each block writes the header total again with the same value that was set above.
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                // The fee is a percentage of the amount. For example, an amount of 10000 with a
                // fee of 3.5 gives 10000 + 10000 × 0.035 = 10350.
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection3MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                // The per-month figure divides the fee-inclusive total by the tenure, so 10350 / 3
                // shows 3450.
                binding.emiMonthSelection3Month.text = "৳${(totalPayable / 3).decimalString()}"
                binding.emiMonthSelection3MonthCard.setOnClickListener {
                    // Inside apply, this is the fee value. It is passed as the interest, and the
                    // fee-inclusive total is passed as the amount.
                    handleMonth(3,totalPayable,this)
                }
            } ?: run {
                // Runs only when the bank's fee for this tenure is null, so a fee of 0.0 still
                // shows the card, with a total equal to the amount.
                hideCard(binding.emiMonthSelection3MonthCard)
            }
            bank?.emiFee6Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection6MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection6Month.text = "৳${(totalPayable / 6).decimalString()}"
                binding.emiMonthSelection6MonthCard.setOnClickListener {
                    handleMonth(6,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection6MonthCard)
            }
            bank?.emiFee12Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection12MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection12Month.text = "৳${(totalPayable / 12).decimalString()}"
                binding.emiMonthSelection12MonthCard.setOnClickListener {
                    handleMonth(12,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection12MonthCard)
            }
            // The 9-month fee is handled after the 12-month one; this only affects the order in
            // which the code runs, not the layout.
            bank?.emiFee9Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection9MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection9Month.text = "৳${(totalPayable / 9).decimalString()}"
                binding.emiMonthSelection9MonthCard.setOnClickListener {
                    handleMonth(9,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection9MonthCard)
            }
            bank?.emiFee18Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection18MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection18Month.text = "৳${(totalPayable / 18).decimalString()}"
                binding.emiMonthSelection18MonthCard.setOnClickListener {
                    handleMonth(18,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection18MonthCard)
            }
            bank?.emiFee24Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection24MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection24Month.text = "৳${(totalPayable / 24).decimalString()}"
                binding.emiMonthSelection24MonthCard.setOnClickListener {
                    handleMonth(24,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection24MonthCard)
            }
            bank?.emiFee30Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection30MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection30Month.text = "৳${(totalPayable / 30).decimalString()}"
                binding.emiMonthSelection30MonthCard.setOnClickListener {
                    handleMonth(30,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection30MonthCard)
            }
            bank?.emiFee36Month?.apply {
                binding.emiMonthSelectionTotalAmount.text = "৳${selectedEmi.amount.decimalString()}"
                val totalPayable = selectedEmi.amount + selectedEmi.amount * (this / 100.0)
                binding.emiMonthSelection36MonthTotalPayable.text = "৳${totalPayable.decimalString()}"
                binding.emiMonthSelection36Month.text = "৳${(totalPayable / 36).decimalString()}"
                binding.emiMonthSelection36MonthCard.setOnClickListener {
                    handleMonth(36,totalPayable,this)
                }
            } ?: run {
                hideCard(binding.emiMonthSelection36MonthCard)
            }
        }
        return binding.root
    }
    /**
     * GONE also removes the card's space from the layout, so the remaining tenure cards close up.
     */
    fun hideCard(card: MaterialCardView){
        card.visibility = View.GONE
    }

    /**
     * The amount argument is the fee-inclusive total and the interest argument is the fee
     * percentage. The bundle carries the month count, the fee, the original amount and the
     * per-month payment.
     */
    fun handleMonth(month:Int,amount: Double,interest:Double) {
        // The safe cast makes a tap do nothing when the host activity does not implement
        // FragmentListener; no error is raised.
        val activityListener = activity as? FragmentListener
        activityListener?.let {
            val nextFragment = EmiSummaryFragment()
            val nextFragmentBundle = Bundle().apply {
                // The emi and bank objects are passed along as received, so the summary screen
                // reads them under the same keys this fragment used.
                putParcelable("emi", emi)
                putParcelable("bank", bank)
                putInt("month",month)
                putDouble("interest", interest)
                // totalPay holds the EMI amount before the fee, not the fee-inclusive total, and
                // falls back to 0.0 when emi is null.
                putDouble("totalPay",emi?.amount ?: 0.0)
                // With 10350 over 3 months, monthlyPay is 3450, matching the figure shown on the
                // card. The month count comes from the card's fixed tenure, so it is never zero
                // here.
                putDouble("monthlyPay",amount / month)
            }
            nextFragment.arguments = nextFragmentBundle
            // The next screen is shown in the emi_frame container through the activity's
            // changeFragment; how the back stack is handled depends on that implementation.
            activityListener.changeFragment(
                R.id.emi_frame,
                nextFragment
            )
        }
    }
}
