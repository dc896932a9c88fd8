/*
 * Records a cash sale. The amount is typed on an in-app calculator keypad, and the sale also takes
 * a date, a description and an optional receipt photo. On confirm the fragment builds a
 * QuickSellItem and a Transaction and passes them to SellViewModel.addQuickSell. In exchange mode
 * it loads the existing item for a transaction passed in the arguments, prefills the form, and
 * writes the edits back before finishing the activity. The keypad handlers share the amount
 * field's text, which holds an expression such as "12+3", together with firstDigit, currentAction,
 * currentDigit and the dot flags. resetSell must run after the keypad and text watcher are set up,
 * because its focus request is what shows the keypad.
 */
package com.wellera.business.sell.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.aminography.primecalendar.civil.CivilCalendar
import com.wellera.business.DialogFragment.QuickSell.QuickSellDoneDialogFragment
import com.wellera.business.R
import com.wellera.business.Transaction.model.QuickSellItem
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.databinding.FragmentCashSellBinding
import com.wellera.business.sell.SellViewModel
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.Constant
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.decimalString
import com.wellera.business.util.getDate
import com.wellera.business.util.nullableToast
import com.tonyodev.fetch2core.FetchCoreUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CashSellFragment : BaseFragment() {

    lateinit var binding: FragmentCashSellBinding
    val viewmodel: SellViewModel by activityViewModels()
    /**
     * Receipt photo from the camera result. Null means no receipt; the cancel icon and resetSell
     * both clear it.
     */
    private var newfile : File? = null
    var fileName = ""
    /**
     * Request code passed to pickImage and matched in onActivityResult.
     */
    private val CAMERA_REQUEST = 100
    /**
     * Dot flags allow at most one '.' per operand: the first flag is for the operand before the
     * operator, the second for the one after it.
     */
    var firstDigitDot = false
    var secondDigitDot = false
    /**
     * Left operand, and the running result once an operator has been pressed or an expression
     * evaluated.
     */
    var firstDigit : Double? = null
    var secondDigit : Double? = null
    // index into actionArray: 0 ÷, 1 ×, 2 -, 3 +
    var currentAction : Int? = null
    var actionArray = arrayOf('÷','×','-','+')
    /**
     * 1 while the first operand is being typed, 2 once an operator character has been appended to
     * the text.
     */
    var currentDigit = 1


    /**
     * time is "HH:mm:ss" and date is "yyyy-MM-dd"; they are joined as "$date $time" for createdAt
     * and the transaction time.
     */
    var time = ""
    var date = ""
    /**
     * Bengali-locale calendar; its monthName is shown in the date label.
     */
    var transactionDate : CivilCalendar = CivilCalendar(TimeZone.getDefault(), Locale("bn"))

    var exchange = false
    var transaction : Transaction? = null
    var quickSellItem : QuickSellItem? = null
    /**
     * Set when the receipt is removed or replaced in exchange mode. Only then does finishSell
     * overwrite the item's receiptImage.
     */
    var exchangeImageChanged = false




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_sell, container, false)
        // The system keyboard is suppressed and hidden on focus so the custom keypad takes its
        // place. The keypad is visible only while the amount field has focus.
        binding.cashSellReceivedAmount.showSoftInputOnFocus = false
        binding.cashSellReceivedAmount.clearFocus()
        binding.cashSellReceivedAmount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                    (it as? InputMethodManager)?.hideSoftInputFromWindow(v.windowToken, 0)
                }
                binding.cashSellKeyboard.visibility = View.VISIBLE
            }
            else{
                binding.cashSellKeyboard.visibility = View.GONE
            }

        }
        // The keypad and the text watcher are installed before resetSell, so its requestFocus
        // triggers the focus listener above and shows the keypad.
        setUpKeyboard()
        cursorPosition()

        resetSell()

        // A missing arguments bundle or key means a new sale.
        exchange = arguments?.getBoolean("exchange", false) ?: false

        if (exchange){
            transaction = arguments?.getParcelable("transaction")

            setUpExchange(transaction)
        }

        binding.cashSellDate.setOnClickListener {
            showDatePicker()
        }

        binding.cashSellReceipt.setOnClickListener {
            binding.cashSellReceivedAmount.clearFocus()
            binding.cashSellKeyboard.visibility = View.GONE
            pickImage(CAMERA_REQUEST,false,false,true)
        }

        binding.cashSellReceiptCancelIcon.setOnClickListener {
            binding.cashSellReceiptImageLayout.visibility = View.GONE
            newfile = null
            if (exchange){
                exchangeImageChanged = true
            }
        }

        // Starts disabled; the text watcher in cursorPosition enables it once the text parses as a
        // number.
        binding.cashSellReceivedButton.isEnabled = false

        binding.cashSellReceivedButton.setOnClickListener {

            // An unfinished expression such as "5+" does not parse, so the press does nothing;
            // zero and negative amounts are ignored too.
            val amount = binding.cashSellReceivedAmount.text.toString().toDoubleOrNull()

            if (amount != null && amount > 0) {
                finishSell()
            }
        }


        return binding.root
    }

    private fun setUpExchange(transaction: Transaction?) {
        this.transaction = transaction
        Log.e("TRAN",transaction.toString())

        transaction?.apply {

            // The item is looked up by the transaction's local_id, or -1 when it has none. Each
            // emission refills the amount, date, time, description and receipt.
            viewmodel.getQuickSellItem(local_id ?: -1).observe(viewLifecycleOwner){

                if (it != null){
                    this@CashSellFragment.quickSellItem = it
                    binding.cashSellReceivedAmount.setText("$totalPrice")
                    // The stored time is split at spaces: the first part becomes date (and the
                    // label) and the second becomes time, matching the "$date $time" format that
                    // finishSell writes.
                    val times = time?.split(" ")
                    times?.get(0)?.let { day ->
                        this@CashSellFragment.date = day
                        day.getDate()?.let { date ->
                            val calender = CivilCalendar().apply { setTime(date) }
                            binding.cashSellDate.text = "${String.format("%02d",calender.dayOfMonth)} ${calender.monthName}"
                        }
                    }
                    times?.get(1)?.let { hour ->
                        this@CashSellFragment.time = hour
                    }

                    binding.cashSellDescription.setText(it.details)

                    it.receiptImage?.apply {

                        binding.cashSellReceiptImageLayout.visibility = View.VISIBLE

                        // When the item's id is -1, receiptImage is turned into a File with
                        // FetchCoreUtils.getFile before display; otherwise the string is passed to
                        // ImageModule as it is.
                        if (it.id == -1){
                            ImageModule.show(requireContext(), FetchCoreUtils.getFile(this), binding.cashSellReceiptImage)
                        }
                        else{
                            ImageModule.show(requireContext(), this , binding.cashSellReceiptImage)
                        }
                    }
                }
            }
        }

    }

    fun finishSell() {

        // Text that doesn't parse, such as a pending "5+", gives 0.0 here.
        var amount = binding.cashSellReceivedAmount.text.toString().toDoubleOrNull() ?: 0.0

        // In exchange mode nothing is saved until the observer has delivered the existing item.
        if (exchange && quickSellItem == null) return

        if (exchange && transaction != null && quickSellItem != null) {

            quickSellItem?.apply {
                createdAt = "$date $time"
                details = binding.cashSellDescription.text.toString()

                // If the receipt was not touched, the item keeps its existing image path.
                if (exchangeImageChanged && newfile != null){
                    receiptImage = newfile?.absolutePath
                }
                else if (exchangeImageChanged && newfile == null){
                    receiptImage = null
                }


                this.amount = amount
            }

            transaction?.apply {

                totalPrice = amount
                this.time = "${this@CashSellFragment.date} ${this@CashSellFragment.time}"

                note = binding.cashSellDescription.text.toString()
            }

            // The !! throws if no token or shop ID is stored.
            val token = TokenHelper.getToken(context)!!
            val shopID = TokenHelper.getShopID(context)!!

            // The update path passes true as the last argument; new sales use the method's
            // default.
            viewmodel.addQuickSell(token,shopID,transaction!!,quickSellItem!!,true)
            nullableToast("Updated Transaction",context)

            // resetSell still runs after this on the fragment's binding.
            activity?.finish()
        }
        else {


            // A new cash sale has no customer and is marked paid. The done dialog can't be
            // dismissed by back or outside touch.
            val quickSellItem = QuickSellItem(
                amount = amount,
                createdAt = "$date $time",
                details = binding.cashSellDescription.text.toString(),
                receiptImage = newfile?.absolutePath,
                id = -1, transactionId = 0, updatedAt = null, local_id = null, transactionLocalId = null
            )

            // A new sale is a single item with received amount equal to the total and change "0";
            // id -1 and a null local_id mark it as new.
            val transaction = Transaction(
                receivedAmount = "$amount",
                shopId = TokenHelper.getShopID(context),
                changeAmount = "0", customerAddress = null, customerMobile = null, customerName = null, local_id = null, id = -1,
                paymentMethod = "1", totalItem = 1.0, transactionBarcode = "", totalVat = 0.0, employeeName = null, employeeMobile = null,
                employeeId = null, totalDiscount = null, transaction_list = null, totalProfit = null,
                transactionType = Constant.TRANSACTION_QUICK_SELL,
                paymentStatus = Constant.PAID,
                time = "$date $time",
                totalPrice = amount,
                userId = TokenHelper.getUser(context).id,
                note = binding.cashSellDescription.text.toString()
            )

            val token = TokenHelper.getToken(context)!!
            viewmodel.addQuickSell(token, TokenHelper.getShopID(context)!!, transaction, quickSellItem)

            // The dialog receives the sold amount under "amount".
            val dialog = QuickSellDoneDialogFragment().apply {
                arguments = Bundle().apply {
                    putDouble("amount", amount)
                }
                isCancelable = false
            }
            dialog.show(parentFragmentManager,"done")
        }

        // Both branches end here, so the form is blank and dated now for the next sale.
        resetSell()
    }

    /**
     * Clears the keypad, description and receipt, then refocuses the amount field, which shows the
     * keypad. It also resets transactionDate to the current moment. month is zero-based, so day 5
     * of month index 2 gives "03" and "05" in date.
     */
    fun resetSell(){
        clearAmount()
        binding.cashSellDescription.text?.clear()
        binding.cashSellReceiptImageLayout.visibility = View.GONE
        newfile = null
        binding.cashSellReceivedAmount.requestFocus()

        // A new calendar is needed because showDatePicker mutates this one in place.
        transactionDate = CivilCalendar(TimeZone.getDefault(), Locale("bn"))
        val year = String.format("%04d", transactionDate.year)
        val month = String.format("%02d", transactionDate.month +1)
        val day = String.format("%02d", transactionDate.dayOfMonth)
        date = "$year-$month-$day"

        val hour = String.format("%02d",transactionDate.hour)
        val minute = String.format("%02d",transactionDate.minute)
        val second = String.format("%02d",transactionDate.second)
        time = "$hour:$minute:$second"

        binding.cashSellDate.text = "${String.format("%02d",transactionDate.dayOfMonth)} ${transactionDate.monthName}"
    }

    /**
     * The picker opens on today from a Gregorian Calendar. The picked year, month and day are set
     * on transactionDate, and only date and the label change; time keeps the value set by
     * resetSell or the exchange load.
     */
    fun showDatePicker(){
        val now = Calendar.getInstance()
        val dpd = DatePickerDialog.newInstance({ view, year, monthOfYear, dayOfMonth ->

            transactionDate.set(year, monthOfYear, dayOfMonth)

            binding.cashSellDate.text = "${String.format("%02d",transactionDate.dayOfMonth)} ${transactionDate.monthName}"

            val year = String.format("%04d", transactionDate.year)
            val month = String.format("%02d", transactionDate.month +1)
            val day = String.format("%02d", transactionDate.dayOfMonth)
            date = "$year-$month-$day"

        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))

        dpd.show(parentFragmentManager, "Datepickerdialog")
    }

    /**
     * On every text change the cursor moves to the end, so keypad characters always append. The
     * button is enabled only when the whole text parses as a Double: "12.5" enables it and "12+"
     * disables it.
     */
    private fun cursorPosition() {
        binding.cashSellReceivedAmount.textChanged {
            binding.cashSellReceivedAmount.setSelection(binding.cashSellReceivedAmount.text?.length ?: 1)

            if (it.toString().toDoubleOrNull() == null){
                binding.cashSellReceivedButton.setEnabled(false)
                binding.cashSellReceivedButton.setAlpha(0.5f)
            }
            else{
                binding.cashSellReceivedButton.setEnabled(true)
                binding.cashSellReceivedButton.setAlpha(1.0f)
            }
        }
    }



    /** Clears the amount and the keypad's operands, operator and dot flags. */
    private fun clearAmount() {
        binding.cashSellReceivedAmount.text?.clear()
        firstDigitDot = false
        secondDigitDot = false
        firstDigit = null
        secondDigit = null
        currentAction = null
        currentDigit = 1
    }

    private fun setUpKeyboard() {

        binding.cashSellKeyboardClear.setOnClickListener { clearAmount() }

        // Negates only a plain number; an expression is left alone. The result goes through
        // decimalString with commas stripped so it still parses as a Double.
        binding.cashSellKeyboardSign.setOnClickListener {
            val number = binding.cashSellReceivedAmount.text.toString().toDoubleOrNull()
            if (number != null){
                binding.cashSellReceivedAmount.setText((-1 * (binding.cashSellReceivedAmount.text.toString().toDoubleOrNull() ?: 1.0)).decimalString()?.replace(",",""))
            }
        }

        binding.cashSellKeyboard0.setOnClickListener {
            addToInput('0')
        }

        binding.cashSellKeyboard1.setOnClickListener {
            addToInput('1')
        }

        binding.cashSellKeyboard2.setOnClickListener {
            addToInput('2')
        }

        binding.cashSellKeyboard3.setOnClickListener {
            addToInput('3')
        }

        binding.cashSellKeyboard4.setOnClickListener {
            addToInput('4')
        }

        binding.cashSellKeyboard5.setOnClickListener {
            addToInput('5')
        }

        binding.cashSellKeyboard6.setOnClickListener {
            addToInput('6')
        }

        binding.cashSellKeyboard7.setOnClickListener {
            addToInput('7')
        }

        binding.cashSellKeyboard8.setOnClickListener {
            addToInput('8')
        }

        binding.cashSellKeyboard9.setOnClickListener {
            addToInput('9')
        }

        binding.cashSellKeyboardDot.setOnClickListener {

            // The flag checked depends on which operand is being typed, so "1.5+2.5" is allowed
            // but a second dot in either operand is ignored.
            if (currentDigit == 1) {

                if (!firstDigitDot) {
                    addToInput('.')
                    firstDigitDot = true
                }
            }
            else if (currentDigit == 2){


                if (!secondDigitDot){
                    secondDigitDot = true
                    addToInput('.')
                }
            }
        }

        // Removes the last character. Removing a '.' clears the current operand's dot flag.
        // Removing an operator returns to the first operand: "8×" becomes "8" with currentAction
        // null, and firstDigit is replaced when an operator is next pressed.
        binding.cashSellKeyboardDelete.setOnClickListener {
            val str = binding.cashSellReceivedAmount.text?.toString()

            if (str != null) {

                if (str.isNotEmpty() && str.last().isDigit()) {
                    binding.cashSellReceivedAmount.setText(str.substring(0, str.length - 1))
                } else if (str.isNotEmpty() && !str.last().isDigit()) {
                    binding.cashSellReceivedAmount.setText(str.substring(0, str.length - 1))
                    if (str.last() == '.') {
                        if (currentDigit == 2) secondDigitDot = false else firstDigitDot = false
                    } else {
                        currentAction = null
                        currentDigit = 1
                    }
                }
            }
        }

        binding.cashSellKeyboardPlus.setOnClickListener {
            addAction(actionArray[3])
        }

        binding.cashSellKeyboardMinus.setOnClickListener {
            addAction(actionArray[2])
        }

        binding.cashSellKeyboardMultiply.setOnClickListener {
            addAction(actionArray[1])
        }

        binding.cashSellKeyboardDivide.setOnClickListener {
            addAction(actionArray[0])
        }

        binding.cashSellKeyboardPercent.setOnClickListener {
            percentage()
        }

        binding.cashSellKeyboardEqual.setOnClickListener {
            equal()
        }

    }

    /**
     * Acts only on a pending multiplication. "200×15" gives 200 × 15/100 = 30, which replaces the
     * text as the new first operand. A second operand that doesn't parse counts as 1, giving 1% of
     * the first.
     */
    private fun percentage() {

        if (currentDigit == 2  && currentAction != null && currentAction == 1) {
            val str = binding.cashSellReceivedAmount.text.toString()
            // Splits at '×', the only operator this branch handles; index 1 is the text after it.
            val stringList = str.split(actionArray[currentAction!!])
            firstDigit = (firstDigit?:1.0) * ((stringList[1].toDoubleOrNull()?:1.0)/100)

            currentAction = null
            currentDigit = 1

            binding.cashSellReceivedAmount.setText(firstDigit?.decimalString()?.replace(",",""))
            secondDigitDot = false
            // The flag is recomputed from the result, so a decimal result such as "2.5" blocks
            // another dot.
            firstDigitDot = binding.cashSellReceivedAmount.text?.contains('.') ?: false
        }


    }


    /**
     * Appends at the end of the text; the watcher then moves the cursor and updates the button.
     */
    private fun addToInput(number:Char) {
        binding.cashSellReceivedAmount.setText("${binding.cashSellReceivedAmount.text}$number")
    }

    /**
     * Handles three cases. A plain positive number finishes the sale. An expression ending in an
     * operator just drops that operator. A complete expression is evaluated, so "12+3" becomes
     * "15". Every path then returns the keypad to first-operand state.
     */
    private fun equal() {


        val str = binding.cashSellReceivedAmount.text.toString()

        // A plain number of zero or less does nothing here.
        if (currentDigit == 1 && currentAction == null){

            if (str.toDoubleOrNull() != null && str.toDoubleOrNull()!!>0.0){
                finishSell()
            }
        }

        if (currentDigit == 2 && currentAction != null && actionArray.contains(str.last())) {
            binding.cashSellReceivedAmount.text?.let {
                // Dropping the trailing operator leaves the first operand, which is parsed back
                // into firstDigit.
                binding.cashSellReceivedAmount.setText(it.subSequence(0,it.length-1).toString())

                firstDigit = binding.cashSellReceivedAmount.text.toString().toDoubleOrNull() ?: 0.0
            }
        }
        else if (currentDigit == 2 && currentAction != null && !actionArray.contains(str.last())) {
            // As in addAction, the split is at the last occurrence of the pending operator.
            val stringList = listOf(str.substringBeforeLast(actionArray[currentAction!!]), str.substringAfterLast(actionArray[currentAction!!]))

            if (stringList.size == 2) {
                val secondNumber = stringList[1].toDoubleOrNull() ?: 1.0
                firstDigit = when (currentAction) {
                    3 -> (firstDigit ?: 1.0) + secondNumber
                    2 -> (firstDigit ?: 1.0) - secondNumber
                    1 -> (firstDigit ?: 1.0) * secondNumber
                    else -> (firstDigit ?: 1.0) / secondNumber
                }
                binding.cashSellReceivedAmount.setText(firstDigit?.decimalString()?.replace(",",""))
            }
        }

        currentAction = null
        currentDigit = 1
        secondDigitDot = false
        firstDigitDot = binding.cashSellReceivedAmount.text?.contains('.') ?: false
    }

    /**
     * Evaluates strictly left to right, with no operator precedence. The first operator stores the
     * text as firstDigit and appends itself. An operator pressed right after another replaces it.
     * Pressed after a full expression, it evaluates that first: with "5+3" showing, × gives "8×".
     */
    private fun addAction(action: Char) {

        val digit = binding.cashSellReceivedAmount.text.toString()

        // Operators are ignored while the field is empty, so a sign can't start an expression.
        if (digit.isNotEmpty()) {

            if (currentDigit == 1 && currentAction == null) {
                currentAction = actionArray.indexOf(action)
                currentDigit = 2
                firstDigit = digit.toDoubleOrNull() ?: 0.0
                addToInput(action) }

            else if (currentDigit == 2 && (currentAction != null) && actionArray.contains(digit.last())){

                // currentAction follows the newly pressed operator so the next evaluation uses it.
                currentAction = actionArray.indexOf(action)
                currentDigit=2

                removeAndAddToAction(action)
            }

            else if (currentDigit == 2 && (currentAction != null) && !actionArray.contains(digit.last())){
                // The text splits at its last pending operator, so a negative first operand such
                // as "-5-3" still evaluates. A second operand that doesn't parse (such as ".")
                // counts as 1.0, so "8×." gives 8.
                val stringList = listOf(digit.substringBeforeLast(actionArray[currentAction!!]), digit.substringAfterLast(actionArray[currentAction!!]))

                if (stringList.size == 2) {
                    val secondNumber = stringList[1].toDoubleOrNull() ?: 1.0


                    firstDigit = when (currentAction) {
                        3 -> (firstDigit ?: 1.0) + secondNumber
                        2 -> (firstDigit ?: 1.0) - secondNumber
                        1 -> (firstDigit ?: 1.0) * secondNumber
                        else -> (firstDigit ?: 1.0) / secondNumber
                    }

                    // The new operator becomes pending after the previous one has been applied.
                    currentAction = actionArray.indexOf(action)

                    binding.cashSellReceivedAmount.setText(firstDigit?.decimalString()?.replace(",", ""))

                    addToInput(action)
                    secondDigitDot = false
                    firstDigitDot = binding.cashSellReceivedAmount.text?.contains('.') ?: false
                }
            }
        }
    }

    /**
     * Replaces the text's last character, which addAction has already checked is an operator, with
     * the new one.
     */
    private fun removeAndAddToAction(action: Char) {

        binding.cashSellReceivedAmount.text?.let {
            binding.cashSellReceivedAmount.setText(it.subSequence(0,it.length-1).toString()+action)
        }
    }


    /**
     * Takes the returned URI as the receipt and shows it. androidx toFile accepts only file-scheme
     * URIs and throws on others. Setting exchangeImageChanged makes finishSell store the new path
     * for an existing item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK){
            data?.data!!.apply {
                newfile = this.toFile()

                if (exchange){
                    exchangeImageChanged = true
                }

                binding.cashSellReceiptImageLayout.visibility = View.VISIBLE
                context?.let {
                    ImageModule.show(it, this, binding.cashSellReceiptImage)
                }
            }
        }
    }
}
