/*
 * Collects the details for a new EMI sale and, once they pass checks, hands them to the month
 * selection screen. The activity's customer list drives autocomplete adapters and a searchable
 * picker that fills the name, mobile and address fields. A hard-coded bank table feeds a second
 * searchable picker, which stores its choice in selectedBank. The Next button checks the amount
 * and bank, builds an Emi, and passes it and the bank as arguments to EmiMonthSelectionFragment.
 * Both pickers share the searchableDialog field, and the last one opened replaces it.
 */
package com.wellera.business.EMI.CreateEmi.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.ajithvgiri.searchdialog.OnSearchItemSelected
import com.ajithvgiri.searchdialog.SearchListItem
import com.ajithvgiri.searchdialog.SearchableDialog
import com.wellera.business.EMI.EMIViewModel
import com.wellera.business.EMI.model.Bank
import com.wellera.business.EMI.model.Emi
import com.wellera.business.People.ContactViewmodel
import com.wellera.business.R
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.databinding.FragmentEmiCreateBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.FragmentListener
import com.wellera.business.util.convertToEnglishDigits
import com.wellera.business.util.nullableToast
import com.wellera.business.util.TokenHelper

class EmiCreateFragment : BaseFragment() {
    /**
     * Assigned in onCreateView before any listener is attached, and every listener reads it when
     * it runs.
     */
    lateinit var binding: FragmentEmiCreateBinding
    /**
     * The customer and bank pickers both reassign this on each open, so the dismiss call in a
     * click handler acts on the dialog opened last.
     */
    lateinit var searchableDialog: SearchableDialog
    val viewmodel: EMIViewModel by activityViewModels()
    /**
     * Scoped to the activity, so the customer list is shared with other fragments of the same
     * activity.
     */
    val contactViewmodel: ContactViewmodel by activityViewModels()

    /**
     * Every bank entry reuses these per-tenure values, so changing one changes it for all banks
     * that offer that tenure.
     */
    val month3fee = 5.0
    val month6fee = 7.0
    val month9fee = 9.0
    val month12fee = 12.0
    val month18fee = 15.0
    val month24fee = 19.0
    val month30fee = 20.0
    val month36fee = 21.0
    /**
     * Must stay declared after the fee fields: property initializers run in order, and if getBanks
     * ran earlier it would read the fees as 0.0.
     */
    var emiBanks: Array<Bank> = getBanks()

    /**
     * Set only by the bank picker. It stays null until the user picks a bank, and Next refuses to
     * continue while it is null.
     */
    var selectedBank:Bank? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_emi_create,
            container,
            false
        )

        binding.emiBack.setOnClickListener{
            activity?.onBackPressed()
        }

        // Everything below is wired only when the fragment has an activity. Without one, only the
        // back button works.
        activity?.let { ctx ->
            val token = TokenHelper.getToken(ctx)
            val shopId = TokenHelper.getShopID(ctx)
            // Each new emission replaces the dropdown's click listener, so the picker always uses
            // the newest list. A null emission is ignored and leaves the previous listener, or
            // none, in place.
            contactViewmodel.getAllCustomer(token,shopId.toString()).observe(viewLifecycleOwner, Observer {customers->
                if (customers==null) return@Observer

                // The adapters and the dialog are rebuilt on every click from the list captured by
                // this emission.
                binding.createEmiCustomerDropDown.setOnClickListener {v->
                    val adapter = ArrayAdapter(ctx, android.R.layout.simple_dropdown_item_1line, customers.asSequence().map {
                            customer ->  customer.name
                    }.toSet().toList())
                    binding.createEmiName.setAdapter(adapter)

                    val adapterMobile = ArrayAdapter(ctx, android.R.layout.simple_dropdown_item_1line, customers.asSequence().map {
                            customer ->  customer.mobile
                    }.toSet().toList())
                    binding.createEmiMobile.setAdapter(adapterMobile)

                    val adapterAddress = ArrayAdapter(ctx, android.R.layout.simple_dropdown_item_1line, customers.asSequence().map {
                            customer ->  customer.address
                    }.toSet().toList())
                    binding.createEmiAddress.setAdapter(adapterAddress)

                    val items = arrayListOf<SearchListItem>()
                    for (index in customers.indices) {
                        // Each customer id must parse as an integer, or parseInt throws. The label
                        // shows as name followed by the mobile in parentheses.
                        items.add(SearchListItem(Integer.parseInt(customers[index].id), customers[index].name + " (${customers[index].mobile})"))

                    }
                    searchableDialog = SearchableDialog(ctx, items , "Customer List")
                    searchableDialog.setOnItemSelected(object : OnSearchItemSelected {

                        override fun onClick(position: Int, searchListItem: SearchListItem) {
                            // Maps the selected item back to a customer by comparing the parsed
                            // id. The first match wins, and if nothing matches the fields stay
                            // unchanged.
                            val customer = customers.firstOrNull { it.id.toInt() == searchListItem.id }
                            customer?.let {
                                binding.createEmiName.setText(it.name)
                                binding.createEmiAddress.setText(it.address)
                                binding.createEmiMobile.setText(it.mobile)
                            }
                            searchableDialog.let {
                                it.dismiss()
                            }
                        }
                    })

                    searchableDialog.show(true,Constant.CUSTOMER)
                }
            })

            binding.createEmiBank.setOnClickListener {
                showBankPopup(it)
            }
            // When bn is true, the localized help page loads instead of the default one. Both
            // pages get the same title.
            binding.emiHelp.setOnClickListener {
                val intent = Intent(activity,WebviewActivity::class.java)
                if (bn){
                    intent.putExtra("url","https://shop.example/bn/help/what-is-emi-how-and-why-should-you-use-emi/")
                }else{
                    intent.putExtra("url","https://shop.example/help/what-is-emi-how-and-why-should-you-use-emi/")
                }
                intent.putExtra("title","How to use EMI?")
                startActivity(intent)
            }
            binding.createEmiNext.setOnClickListener {
                // Unreadable input becomes 0.0 and fails the check below. For example, "abc" gives
                // 0.0 and shows the toast, while "5000" passes because the check is strictly less
                // than 5000.
                val payment = binding.createEmiAmount.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0
                if (payment < 5000){
                    this.getString(R.string.payment_greater_than_5000).nullableToast(context)
                    return@setOnClickListener
                }

                // The customer fields are not checked, so empty name, mobile or address text
                // passes on into the Emi.
                if (selectedBank==null){
                    this.getString(R.string.please_select_bank).nullableToast(context)
                    return@setOnClickListener
                }
                // The amount is parsed again in the same way, so by this point it is at least
                // 5000.
                val emi = Emi(
                    binding.createEmiAmount.text.toString().convertToEnglishDigits().toDoubleOrNull() ?: 0.0,
                    "",
                    null,
                    binding.createEmiMobile.text.toString(),
                    binding.createEmiName.text.toString(),
                    binding.createEmiAddress.text.toString(),
                    null,
                    -1,
                    "UNPAID",
                    -1,
                    null,
                    "EMI",
                    null,
                    null
                )
                (activity as? FragmentListener)?.let{
                    // Navigation happens only if the activity implements FragmentListener.
                    // Otherwise the click does nothing and shows no message.
                    it.changeFragment(
                        R.id.emi_frame,
                        EmiMonthSelectionFragment().also {
                            // The receiving fragment's arguments are stored under the keys "emi"
                            // and "bank".
                            val data = Bundle()
                            data.putParcelable("emi",emi)
                            data.putParcelable("bank",selectedBank)
                            it.arguments = data
                        }
                    )
                }
            }
        }
        return binding.root
    }

    /**
     * Each bank's position in emiBanks becomes its item id, so the click handler can index
     * straight back into the array.
     */
    fun showBankPopup(view: View) {
        activity?.let {
            val items = arrayListOf<SearchListItem>()
            var index = 0
            emiBanks.forEach { bank->
                items.add(SearchListItem(index, bank.name))
                index ++
            }
            searchableDialog = SearchableDialog(it, items , "Select Bank")
            searchableDialog.setOnItemSelected(object : OnSearchItemSelected {
                override fun onClick(position: Int, searchListItem: SearchListItem) {
                    // The id is the array index assigned above. Because the list is rebuilt on
                    // every open, the index matches the current array.
                    val bank = emiBanks[searchListItem.id]
                    selectedBank = bank
                    binding.createEmiBank.setText(searchListItem.title)
                    searchableDialog.dismiss()
                }
            })

            // Opening the picker does not clear an earlier choice. selectedBank changes only when
            // an item is clicked.
            searchableDialog.show()

        }
    }

    /**
     * Builds each entry from a name and eight fee slots, in the order of the month3fee to
     * month36fee fields. A null slot gives no fee for that tenure. Only the second entry fills the
     * month30fee slot, and one entry leaves month18fee null while it sets month24fee.
     */
    private fun getBanks() : Array<Bank>{
        return arrayOf<Bank>(
            Bank("Standard Chartered Bank",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("City Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,month30fee,month36fee),
            Bank("Eastern Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("BRAC Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("Dutch Bangla Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("Mutual Trust Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("Southeast Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("Standard Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("NCC Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("NRB Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("Meghna Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("Jamuna Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,month36fee),
            Bank("Midland Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("Bank Asia Limited",month3fee,month6fee,month9fee,month12fee,null,null,null,null),
            Bank("Dhaka Bank Limited",month3fee,month6fee,month9fee,month12fee,null,null,null,null),
            Bank("LankaBangla Financial Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("NRB Commercial",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("Shahjalal Islami Bank Limited (SJIBL)",month3fee,month6fee,month9fee,month12fee,null,null,null,null),
            Bank("EXIM Bank Limited",month3fee,month6fee,month9fee,month12fee,null,null,null,null),
            Bank("PRIME Bank Limited",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null),
            Bank("UNITED COMMERCIAL BANK",month3fee,month6fee,month9fee,month12fee,null,month24fee,null,null),
            Bank("SBAC Bank",month3fee,month6fee,month9fee,month12fee,month18fee,month24fee,null,null)
            )
    }
}
