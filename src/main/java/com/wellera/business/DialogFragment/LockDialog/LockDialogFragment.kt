/*
 * Implements a PIN keypad screen: twelve key views all feed buttonClicked, which edits the digits
 * held in the pin TextView, and a close view pops the parent back stack. The displayed text is the
 * only PIN state; each press reads it, changes it and writes it back. No length limit or check of
 * the entered PIN happens here.
 */
package com.wellera.business.DialogFragment.LockDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.wellera.business.R

class LockDialogFragment : Fragment() {

    lateinit var close: ImageView
    lateinit var one: ImageView
    lateinit var two: ImageView
    lateinit var three: ImageView
    lateinit var four: ImageView
    lateinit var five: ImageView
    lateinit var six: ImageView
    lateinit var seven: ImageView
    lateinit var eight: ImageView
    lateinit var nine: ImageView
    lateinit var zero: ImageView
    lateinit var clear: ImageView
    lateinit var delete: ImageView
    /**
     * Holds the entered digits and is read back on every key press.
     */
    lateinit var pin: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_lock_dialog, container, false)

        close = v.findViewById(R.id.lockDialogClose)
        one = v.findViewById(R.id.lockDialogOne)
        two = v.findViewById(R.id.lockDialogTwo)
        three = v.findViewById(R.id.lockDialogThree)
        four = v.findViewById(R.id.lockDialogFour)
        five = v.findViewById(R.id.lockDialogFive)
        six = v.findViewById(R.id.lockDialogSix)
        seven = v.findViewById(R.id.lockDialogSeven)
        eight = v.findViewById(R.id.lockDialogEight)
        nine = v.findViewById(R.id.lockDialogNine)
        zero = v.findViewById(R.id.lockDialogZero)
        clear = v.findViewById(R.id.lockDialogClear)
        delete = v.findViewById(R.id.lockDialogDelete)
        pin = v.findViewById(R.id.lockDialogPin)

        // Pops the top entry of the parent fragment manager's back stack; if that stack is empty
        // nothing happens.
        close.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Every key uses the same handler, which tells keys apart by view id.
        one.setOnClickListener {
            buttonClicked(it)
        }
        two.setOnClickListener {
            buttonClicked(it)
        }
        three.setOnClickListener {
            buttonClicked(it)
        }
        four.setOnClickListener {
            buttonClicked(it)
        }
        five.setOnClickListener {
            buttonClicked(it)
        }
        six.setOnClickListener {
            buttonClicked(it)
        }
        seven.setOnClickListener {
            buttonClicked(it)
        }
        eight.setOnClickListener {
            buttonClicked(it)
        }
        nine.setOnClickListener {
            buttonClicked(it)
        }
        zero.setOnClickListener {
            buttonClicked(it)
        }
        clear.setOnClickListener {
            buttonClicked(it)
        }
        delete.setOnClickListener {
            buttonClicked(it)
        }

        return v
    }

    /**
     * Maps the clicked view's id to an edit: digits append, lockDialogClear drops the last
     * character ("123" becomes "12") and lockDialogDelete empties the pin; any other id leaves it
     * unchanged.
     */
    fun buttonClicked(view: View) {
        // toString turns the CharSequence into a String; empty text yields an empty prefix.
        val pinNo = if (pin.text.isEmpty()) "" else pin.text.toString()
        if(view.id == R.id.lockDialogOne){
            // The Int is appended by string concatenation, so "12" plus key one gives "121".
            pin.text = "$pinNo" + 1
        } else if(view.id == R.id.lockDialogTwo){
            pin.text = "$pinNo" + 2
        } else if(view.id == R.id.lockDialogThree){
            pin.text = "$pinNo" + 3
        } else if(view.id == R.id.lockDialogFour){
            pin.text = "$pinNo" + 4
        } else if(view.id == R.id.lockDialogFive){
            pin.text = "$pinNo" + 5
        } else if(view.id == R.id.lockDialogSix){
            pin.text = "$pinNo" + 6
        } else if(view.id == R.id.lockDialogSeven){
            pin.text = "$pinNo" + 7
        } else if(view.id == R.id.lockDialogEight){
            pin.text = "$pinNo" + 8
        } else if(view.id == R.id.lockDialogNine){
            pin.text = "$pinNo" + 9
        } else if(view.id == R.id.lockDialogZero){
            // Zero is appended like any digit, so leading zeros are kept: an empty pin becomes
            // "0".
            pin.text = "$pinNo" + 0
        } else if(view.id == R.id.lockDialogClear){
            // Clear removes the last digit; the end index is kept at zero or above, so an empty
            // pin stays empty instead of throwing.
            pin.text = "$pinNo".subSequence(0, ("$pinNo".length - 1).coerceAtLeast(0))
        }else if(view.id == R.id.lockDialogDelete){
            // Empties the whole pin in one press, e.g. "4071" becomes empty.
            pin.text = ""
        }
    }
}
