/*
 * Shows a list picker as an AlertDialog built in onCreateDialog from the "items" string list and
 * "selected" index in its arguments. Rows come from DropdownListAdapter, which reports taps to the
 * host activity and then calls itemSelected here to dismiss. show is overridden to add the
 * fragment with a commit that tolerates state loss.
 */
package com.wellera.business.SearchDialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.R

class SearchDialog : DialogFragment(), SearchDialogListener {
    private val viewModel by viewModels<SearchDialogViewModel>()
    private var recyclerview: RecyclerView? = null
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    val itemList = ArrayList<String>()
    /**
     * Stays -99 when there is no arguments bundle; with arguments but no "selected" key it becomes
     * -1, and either way no row is highlighted.
     */
    private var selected = -99

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        arguments?.let {
            it.getStringArrayList("items")?.let {
                itemList.addAll(it.asIterable())
            }
        }

        // The cast throws if the host is not an Activity; the host window is set to keep the soft
        // keyboard hidden.
        val activity = context as Activity
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val inflater: LayoutInflater = activity.layoutInflater
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.search_dialog_fragment, null)

        arguments?.let {
            selected = it.getInt("selected", -1)
        }

        viewManager = LinearLayoutManager(context)
        // Passing context here requires the host to implement DropdownListener, or constructing
        // the adapter fails.
        viewAdapter = DropdownListAdapter(itemList, context, selected, this)

        recyclerview = view.findViewById<RecyclerView>(R.id.dropDownDialogRecyclerview).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter

        }

        builder.setView(view)
        val dialog = builder.create()
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun itemSelected() {
        dismiss()
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host saved its state; an
     * IllegalStateException from the transaction is logged and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("SEARCHDIALOG", "Exception", e)
        }
    }

    fun AdminDialogFragment() {}

}
