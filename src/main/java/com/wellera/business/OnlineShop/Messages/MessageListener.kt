/*
 * Lets a conversation list hand the chosen Conversation to its hosting screen.
 */
package com.wellera.business.OnlineShop.Messages

import com.wellera.business.OnlineShop.Messages.MessageList.Conversation

interface MessageListener {
    fun messageDetails(conversation: Conversation)
}
