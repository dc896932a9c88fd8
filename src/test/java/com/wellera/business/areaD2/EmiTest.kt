/*
 * Tests the EMI screens. One test creates a link through the customer form, the tenure choice and
 * the summary, checks the stored link and the share screen, and finds the link in the list. The
 * other tests the minimum amount, the required bank and a failed list load. A bank is chosen by
 * searching the latest alert dialog's view tree for its list and clicking the first row.
 */
package com.wellera.business.areaD2

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Backend
import com.wellera.business.EMI.EmiList.EMIListActivity
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** EMI links: customer, amount, bank, tenure, summary, the link to share; then the list. */
@RunWith(RobolectricTestRunner::class)
class EmiTest {
    @Test
    fun createsAnEmiLinkThroughItsThreeStepsAndListsIt() {
        TestSupport.login()
        val list = Robolectric.buildActivity(EMIListActivity::class.java).setup()
        list.get().findViewById<View>(R.id.emiNew).performClick()
        // The create screen moves through its steps in place, so each step's views are waited for
        // by id on the same activity.
        val create = next(list.get())
        create.findViewById<EditText>(R.id.createEmiName).setText("Karim")
        create.findViewById<EditText>(R.id.createEmiMobile).setText("01711111111")
        create.findViewById<EditText>(R.id.createEmiAmount).setText("6000")
        pickBank(create)
        create.findViewById<View>(R.id.createEmiNext).performClick()
        TestSupport.waitUntil { create.findViewById<TextView>(R.id.emiMonthSelection3MonthTotalPayable) != null }
        // For 6000 over 3 months the payable total is ৳6,300, which is 300 above the principal.
        assertEquals("৳6,300", create.findViewById<TextView>(R.id.emiMonthSelection3MonthTotalPayable).text)
        // The 30-month card is expected to be hidden for this amount and bank.
        assertEquals(View.GONE, create.findViewById<View>(R.id.emiMonthSelection30MonthCard).visibility)
        create.findViewById<View>(R.id.emiMonthSelection3MonthCard).performClick()
        TestSupport.waitUntil { create.findViewById<TextView>(R.id.emiSummaryTotalPayable) != null }
        assertEquals("৳6,300", create.findViewById<TextView>(R.id.emiSummaryTotalPayable).text)
        create.findViewById<View>(R.id.emiSummaryCreateLink).performClick()
        val share = next(create)
        val link = Backend.server.store.digitalPayments.last()
        // The stored link records type EMI, the customer name, 3 installments and the payable
        // 6300.
        assertEquals(listOf("EMI", "Karim", 3, 6300.0), listOf(link["type"], link["customer_name"], link.integer("installment"), link.dbl("payable_amount")))
        assertEquals(link.str("url"), share.findViewById<TextView>(R.id.digitalPaymentCode).text)
        // Pausing and resuming makes the list load again, after which the one new link appears.
        list.pause().resume()
        TestSupport.waitUntil { list.get().findViewById<RecyclerView>(R.id.emiRecyclerview).adapter?.itemCount == 1 }
    }

    @Test
    fun asksForAtLeast5000AndABankAndReportsAFailedList() {
        TestSupport.login()
        val create = Robolectric.buildActivity(com.wellera.business.EMI.CreateEmi.EMICreateActivity::class.java).setup().get()
        // 4999 is refused and 5000 gets past the amount check, so 5000 is the smallest amount
        // allowed; the bank check comes next.
        create.findViewById<EditText>(R.id.createEmiAmount).setText("4999")
        create.findViewById<View>(R.id.createEmiNext).performClick()
        assertEquals(create.getString(R.string.payment_greater_than_5000), ShadowToast.getTextOfLatestToast())
        create.findViewById<EditText>(R.id.createEmiAmount).setText("5000")
        create.findViewById<View>(R.id.createEmiNext).performClick()
        assertEquals(create.getString(R.string.please_select_bank), ShadowToast.getTextOfLatestToast())
        // With an unknown token, the list fails to load as soon as it opens.
        TokenHelper.saveToken("unknown", create)
        val list = Robolectric.buildActivity(EMIListActivity::class.java).setup().get()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == list.getString(R.string.could_not_connect) }
    }

    private fun pickBank(create: Activity) {
        create.findViewById<View>(R.id.createEmiBank).performClick()
        // Clicks the first bank row. performItemClick with a null view still calls the list's item
        // listener.
        find(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)!!.performItemClick(null, 0, 0)
    }

    /**
     * Depth-first search of the view tree; returns the first ListView found, or null if there is
     * none.
     */
    private fun find(v: View): ListView? = if (v is ListView) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
