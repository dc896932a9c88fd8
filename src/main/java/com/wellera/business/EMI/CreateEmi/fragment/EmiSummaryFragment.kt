/*
 * Shows a summary of an EMI from fragment arguments and creates it through the shared view model
 * to get a payment link. onCreateView reads the emi, bank and numbers, computes total interest as
 * a percentage of totalPay and fills the labels. The create button sends the month count and
 * totalPay plus interest to generatePaymentLink. On a 200 response, that opens
 * DigitalPaymentShareActivity with the returned url and finishes the host activity; any other
 * response shows its message as a toast.
 */
package com.wellera.business.EMI.CreateEmi.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.wellera.business.EMI.EMIViewModel
import com.wellera.business.EMI.model.Bank
import com.wellera.business.EMI.model.Emi
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.R
import com.wellera.business.databinding.FragmentEmiSummaryBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.decimalString
import com.wellera.business.util.nullableToast
import com.wellera.business.util.TokenHelper

class EmiSummaryFragment : BaseFragment() {

    lateinit var binding: FragmentEmiSummaryBinding
    /**
     * Scoped to the host activity, so this fragment shares one EMIViewModel instance with the
     * other fragments in that activity.
     */
    val viewmodel: EMIViewModel by activityViewModels()

    var emi: Emi? = null
    var bank: Bank? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_emi_summary, container, false)
        emi = arguments?.getParcelable("emi")
        bank = arguments?.getParcelable("bank")
        binding.emiBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // all values
        val month = arguments?.getInt("month") ?: 3
        val totalPay = arguments?.getDouble("totalPay") ?: 0.0
        val monthlyPay = arguments?.getDouble("monthlyPay") ?: 0.0
        val interest = arguments?.getDouble("interest") ?: 0.0


        //setting value
        binding.emiMonthSelectionPaymentClarification.text =
            "৳" + emi?.amount?.decimalString() + " টাকা কাস্টমার পেমেন্ট করার সাথে সাথে পুরো টাকাটি আপনার ডিজিটাল ব্যালেন্সে যুক্ত হবেl " +
                    "এই টাকা কাস্টমার ব্যাংককে কিস্তির মাধ্যমে পরিশোধ করবেl"
        binding.emiSummaryNumberOfPayment.text = month.toString()
        binding.emiSummaryPaymentAmount.text = "৳" + monthlyPay.decimalString() + getString(R.string.slash_month)
        // With a totalPay of 10000 and an interest of 5, this gives 10000 × 0.05 = 500, so the
        // total payable shown is 10500.
        val totalInterestAmount = totalPay * (interest / 100.00)
        binding.emiSummaryEmiAmount.text = "৳" + emi?.amount?.decimalString()
        binding.emiSummaryInterestRate.text = getString(R.string.interest) + " (" + interest + "%)"
        binding.emiSummaryTotalInterest.text = "৳" + totalInterestAmount.decimalString()
        binding.emiSummaryTotalPayable.text = "৳" + (totalPay + totalInterestAmount).decimalString()

        binding.emiSummaryCreateLink.setOnClickListener {
            // Sends the same total payable amount that the summary displays.
            generatePaymentLink(month, totalPay + totalInterestAmount)
        }

        return binding.root
    }

    fun generatePaymentLink(month: Int, payableAmount: Double) {
        // If the emi argument is absent, the click does nothing.
        emi?.let {
            val token = TokenHelper.getToken(context)

            viewmodel.addNewEmi(
                token,
                TokenHelper.getShopID(context), it,
                month,
                payableAmount
            ).observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    if (response.code == 200) {
                        nullableToast("Please share this link with the customer", context)
                        val intent = Intent(context, DigitalPaymentShareActivity::class.java)
                        intent.putExtra("url", response.url)
                        // Passes the EMI's base amount, not the payable amount that includes
                        // interest.
                        intent.putExtra("amount", emi?.amount)
                        startActivity(intent)
                        // Finishing the host activity means Back from the share screen does not
                        // return to this flow.
                        activity?.finish()
                    } else {
                        nullableToast(response.message, context)
                    }
                }
            }
        }
    }
}
