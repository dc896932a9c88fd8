/*
 * Shows the shop's notifications with swipe to dismiss. The adapter is bound once to
 * notificationList. Each LiveData emission clears and refills that list, redraws it, and shows the
 * empty text only when the list is empty. A swipe left or right looks up the item by its adapter
 * position and hands it to dismiss, which asks the view model to delete it by id.
 */
package com.wellera.business.Notification

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

/**
 * The shop's notifications, from the local table while the server's list is fetched. Swiping one
 * away deletes it on the server and here.
 */
class NotificationActivity : BaseActivity(), NotificationListener {
    val viewModel: NotificationViewModel by viewModels()
    val notificationList = ArrayList<Notification>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        val empty = findViewById<TextView>(R.id.notificationEmpty)
        val recyclerView = findViewById<RecyclerView>(R.id.notificationList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = NotificationListAdapter(notificationList, this)
        // Zero drag flags with left and right swipe flags turn on swiping only.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // Returning false rejects any move, though with drag off none is started.
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter was built over notificationList, so its position indexes that same
                // list.
                val position = viewHolder.bindingAdapterPosition
                dismiss(notificationList[position], position)
            }
        }).attachToRecyclerView(recyclerView)

        viewModel.getAllNotification(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString()).observe(this) {
            notificationList.clear()
            notificationList.addAll(it)
            recyclerView.adapter?.notifyDataSetChanged()
            empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun dismiss(notification: Notification, position: Int) {
        // notificationList is not edited here, and position is not used; rows change only when the
        // observed LiveData emits again.
        viewModel.deleteNotification(TokenHelper.getToken(this), TokenHelper.getShopID(this).toString(), notification.id.toString())
    }
}
