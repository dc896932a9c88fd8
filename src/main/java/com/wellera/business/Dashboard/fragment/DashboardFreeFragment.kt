/*
 * Builds the free-tier dashboard grid, where each tile opens a feature screen and the calculator
 * tile opens a numeric dialog. On the first view after a completed signup, flagged by the
 * "register" argument, it stores the normal app state and logs the signup event. Half a second
 * later it hands two showcase bubbles, for the sell and due list tiles, to the host through
 * OnbordingListener. onAttach and onCreateView both capture the host as act and as that listener.
 * The fragment receives the bubble callbacks itself, and only a background tap acts.
 */
package com.wellera.business.Dashboard.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.wellera.business.Due.DueList.DueListActivity
import com.wellera.business.Expense.ExpenseActivity
import com.wellera.business.Marketing.MarketingActivity
import com.wellera.business.OnlineShop.Onboarding.OnbordingListener
import com.wellera.business.People.PeopleActivity
import com.wellera.business.R
import com.wellera.business.Reports.ReportActivity
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.databinding.FragmentDashboardFreeBinding
import com.wellera.business.sell.SellActivity
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.Constant.Companion.logEvent
import com.wellera.business.util.TokenHelper
import com.maltaisn.calcdialog.CalcDialog
import com.maltaisn.calcdialog.CalcNumpadLayout
import com.maltaisn.calcdialog.CalcSettings
import java.math.BigDecimal

class DashboardFreeFragment : BaseFragment(), BubbleShowCaseListener {
    /**
     * Stays null when the host does not implement OnbordingListener; the showcase builders are
     * then never handed on.
     */
    var onbordingListener: OnbordingListener? = null
    var register = false
    /**
     * The delayed showcase task builds its bubbles from this reference rather than from the
     * fragment's context.
     */
    var act: Activity? = null
    lateinit var binding: FragmentDashboardFreeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_free, container, false)
        (activity as? OnbordingListener)?.let {
            onbordingListener = it
        }
        activity?.let {
            act = it
        }
        // A missing arguments bundle or a missing key both count as false.
        register = arguments?.getBoolean("register", false) ?: false
        if(register){
            // The argument is cleared once handled, so a recreated view does not save the state
            // or log signup again.
            arguments?.putBoolean("register", false)
            TokenHelper.saveAppState(Constant.NORMAL, requireContext())
            requireContext().logEvent(Constant.signupCompleted)
            try {
                 // The bubble setup runs 500 ms later on this thread's looper; if act is null at
                 // that point, nothing is built.
                 Handler().postDelayed({
                     act?.let {
                         // Passing this fragment as listener routes the bubble's taps to the
                         // callbacks at the end of the class.
                         val bubbleBuilder = BubbleShowCaseBuilder(it)
                             .title(it.getString(R.string.sell))
                             .description(it.getString(R.string.sell_showcase))
                             .listener(this)
                             .arrowPosition(BubbleShowCase.ArrowPosition.TOP)
                             .targetView(binding.dashboardSell)
                             .highlightMode(BubbleShowCase.HighlightMode.VIEW_SURFACE)
                             .highlightMode(BubbleShowCase.HighlightMode.VIEW_SURFACE)
                         val bubbleBuilder2 = BubbleShowCaseBuilder(it)
                             .title(it.getString(R.string.dueList))
                             .description(it.getString(R.string.due_showcase))
                             .arrowPosition(BubbleShowCase.ArrowPosition.TOP)
                             .listener(this)
                             .targetView(binding.dashboardDueList)
                             .highlightMode(BubbleShowCase.HighlightMode.VIEW_SURFACE)
                             .highlightMode(BubbleShowCase.HighlightMode.VIEW_SURFACE)
                         // Both builders go to the host, the sell bubble first; how and when they
                         // are shown is up to the host.
                         onbordingListener?.showActivityShowcase(bubbleBuilder, bubbleBuilder2)
                     }
                 }, 500)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        // The banner stays until its cancel button is tapped, and that choice is saved so later
        // views skip it.
        if(TokenHelper.getShowTallyNotification(context)){
            binding.dashboardTallyNotification.visibility = View.VISIBLE
            binding.dashboardTallyNotificationCancel.setOnClickListener {
                binding.dashboardTallyNotification.visibility = View.GONE
                TokenHelper.saveShowTallyNotification(false, context)
            }

        }
        binding.dashboardTransaction.setOnClickListener {
            startActivity(Intent(requireContext(), TransactionActivity::class.java))
        }
        binding.dashboardSell.setOnClickListener {
            startActivity(Intent(requireContext(), SellActivity::class.java))
        }
        binding.dashboardMarketing.setOnClickListener {
            startActivity(Intent(requireContext(), MarketingActivity::class.java))
        }
        binding.dashboardDueList.setOnClickListener {
            startActivity(Intent(requireContext(), DueListActivity::class.java))
        }
        binding.dashboardExpenses.setOnClickListener{
            startActivity(Intent(requireContext(), ExpenseActivity::class.java))
        }
        binding.dashboardReports.setOnClickListener {
            startActivity(Intent(requireContext(), ReportActivity::class.java))
        }
        binding.dashboardPeople.setOnClickListener {
            startActivity(Intent(requireContext(), PeopleActivity::class.java))
        }
        // Each tap builds a fresh dialog accepting values from minus to plus ten billion, with an
        // editable expression and normal operator precedence.
        binding.dashboardCalculator.setOnClickListener {
            val dialog = CalcDialog()
            dialog.settings.apply {
                requestCode = 0
                initialValue = null

                minValue = BigDecimal("-1e10")
                maxValue = BigDecimal("1e10")

                numpadLayout = CalcNumpadLayout.CALCULATOR
                isExpressionEditable = true
                isExpressionShown = true
                isSignBtnShown = true
                isShouldEvaluateOnOperation = true
                isOrderOfOperationsApplied = true
                isZeroShownWhenNoValue = true
            }
            // The dialog goes to parentFragmentManager under a fixed tag, and the calculator use
            // is logged after it is shown.
            dialog.show(parentFragmentManager, "calc_dialog")
          requireContext().logEvent(Constant.calculator)

        }

        return binding.root
    }

    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {
        //not required code
    }

    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
        //not required code
    }

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        //not required code
    }

    /**
     * Only a tap on the dimmed background dismisses the bubble; the other three callbacks do
     * nothing here.
     */
    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {
        bubbleShowCase.dismiss()
    }

    /**
     * Runs before onCreateView, so act and the listener are usually set already; a failed cast
     * leaves the field as it was.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Activity)?.let {
            act = it
        }
        (context as? OnbordingListener)?.let {
            onbordingListener = it
        }
    }
}
