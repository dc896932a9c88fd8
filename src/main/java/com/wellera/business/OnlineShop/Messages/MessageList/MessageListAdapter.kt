/*
 * RecyclerView adapter over a list of conversations. Each row shows the name, the last message and
 * the update time as given. A tap passes the conversation to the listener. It reads the given list
 * directly, so whoever changes that list must notify the adapter.
 */
package com.wellera.business.OnlineShop.Messages.MessageList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.OnlineShop.Messages.MessageListener
import com.wellera.business.databinding.MessageListItemBinding

/**
 * One row per conversation; a tap opens it through the listener. The unread count shows only when
 * there are unread messages.
 */
class MessageListAdapter(
    private val conversationList: ArrayList<Conversation>,
    private val context: Context,
    private val messageListener: MessageListener
) : RecyclerView.Adapter<MessageListAdapter.MessageListViewHolder>() {

    /**
     * Keeps the generated binding so that binding a row needs no view lookups.
     */
    class MessageListViewHolder(val binding: MessageListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListViewHolder {
        return MessageListViewHolder(MessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MessageListViewHolder, position: Int) {
        val conversation = conversationList[position]
        holder.binding.meesageListItemName.text = conversation.name
        holder.binding.meesageListItemLastMessage.text = conversation.lastMessage
        holder.binding.meesageListItemTime.text = conversation.updatedAt
        // A null unread count renders as the text null, but the next line hides it: null becomes
        // 0, which is not above 0. For example, unread 3 shows 3, while 0 or null hides the count.
        holder.binding.meesageListItemUnread.text = conversation.unread.toString()
        holder.binding.meesageListItemUnread.visibility = if ((conversation.unread ?: 0) > 0) View.VISIBLE else View.GONE
        holder.binding.meesageListItemLayout.setOnClickListener {
            messageListener.messageDetails(conversation)
        }
    }

    override fun getItemCount() = conversationList.size
}
