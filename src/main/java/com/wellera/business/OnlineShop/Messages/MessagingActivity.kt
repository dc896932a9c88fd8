/*
 * Hosts the messaging screens in one container. It logs an analytics event on creation and shows
 * MessageListFragment first. When a Conversation arrives through MessageListener,
 * MessageDetailsFragment replaces the list.
 */
package com.wellera.business.OnlineShop.Messages

import android.os.Bundle
import androidx.activity.viewModels
import com.wellera.business.OnlineShop.Messages.MessageDetails.MessageDetailsFragment
import com.wellera.business.OnlineShop.Messages.MessageList.Conversation
import com.wellera.business.OnlineShop.Messages.MessageList.MessageListFragment
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityMessagingBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import androidx.databinding.DataBindingUtil

class MessagingActivity : BaseActivity(), MessageListener {
    lateinit var binding: ActivityMessagingBinding
    /**
     * Scoped to this activity through viewModels(), so the instance survives configuration
     * changes.
     */
    val viewmodel: OnlineShopViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_messaging)
        Constant.logEvent(this, Constant.onlineMessage)
        // commitNow applies the list immediately instead of scheduling it.
        supportFragmentManager.beginTransaction()
                .replace(R.id.messageFrameLayout, MessageListFragment())
                .disallowAddToBackStack().commitNow()
    }

    override fun messageDetails(conversation: Conversation) {
        val bundle = Bundle()
        // The Conversation travels as a Parcelable under the "conversation" key.
        bundle.putParcelable("conversation", conversation)
        val messageDetailsFragment = MessageDetailsFragment()
        messageDetailsFragment.arguments = bundle
        // Not added to the back stack, so the fragment manager holds no entry to pop back to the
        // list.
        supportFragmentManager.beginTransaction()
                .replace(R.id.messageFrameLayout, messageDetailsFragment).commitNow()
    }
}
