/*
 * Shows a conversation's messages in a RecyclerView, choosing the sent or received row layout by
 * whether userId is null. addReply puts a placeholder at position 0 and records it in sentMap
 * under a temporary id. replySynced, called later with the same id, finds that placeholder and
 * replaces it with the server's message. Both edit the caller's list in place and redraw every
 * row.
 */
package com.wellera.business.OnlineShop.Messages.MessageDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.R
import com.wellera.business.util.TokenHelper

class MessageDetailsAdapter(
    private val messageList: ArrayList<Message>,
    private val context: Context
) :
    RecyclerView.Adapter<MessageDetailsAdapter.MessageListViewHolder>() {

    class MessageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(R.id.message_text);
        val time: TextView = itemView.findViewById(R.id.message_time)
    }

    override fun onBindViewHolder(holder: MessageListViewHolder, position: Int) {
        holder.message.text = messageList[position].message
        holder.time.text = messageList[position].createdAt
    }

    /**
     * A null userId gives RECEIVED (2) and any other value gives SENT (1). onCreateViewHolder
     * receives this result as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        if (messageList[position].userId == null) {
            return RECEIVED
        }
        return SENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListViewHolder {
        val view: View
        // Only SENT gets the sent layout; any other viewType falls through to the received layout.
        if (viewType == SENT) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_sent_item, parent, false)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_received_item, parent, false)
        }
        return MessageListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    fun addReply(message: String, conversationID: Int, tempId: String ) {
        // The placeholder has id -1 and createdAt "sending...", so its time line reads that text
        // until replySynced replaces it; its userId comes from TokenHelper, making it a sent row
        // unless that id is null.
        val message = Message(
            conversationID,
            "sending...",
            -1,
            message,
            "",
            TokenHelper.getUser(context).id
        )
        sentMap.put(tempId, message)
        messageList.add(0, message)
        notifyDataSetChanged()
    }

    fun replySynced(message: Message, tempId: String){
        // If the placeholder is no longer in the list (e.g. after a reload), nothing is
        // replaced. Equal placeholders match the first one found.
        val index = messageList.indexOf(sentMap[tempId])
        if (index >= 0) {
            messageList[index] = message
        }
        notifyDataSetChanged()
    }

    // Pending replies keyed by their temporary id until the synced message replaces them
    var sentMap: HashMap<String, Message> = HashMap()
    private val SENT = 1
    private val RECEIVED = 2
}
