/*
 * Shows one conversation's messages in a reversed, paged list and lets the user send replies to
 * it. The conversation comes from the fragment arguments. onViewCreated builds the list and loads
 * page 1, and fetchMessage then either reloads from page 1 or appends the next page when the
 * scroll listener reports the edge. A reply is shown at once under a random temporary id and
 * matched to the server's message when addMessage answers. A new-message LiveData, and a push
 * listener while resumed, each trigger a full reload from page 1.
 */
package com.wellera.business.OnlineShop.Messages.MessageDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.google.firebase.messaging.RemoteMessage
import com.wellera.business.OnlineShop.Messages.MessageList.Conversation
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.FragmentMessageDetailsBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.MyFirebaseMessagingService
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast
import com.pusher.pushnotifications.PushNotificationReceivedListener
import com.pusher.pushnotifications.PushNotifications
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageDetailsFragment : BaseFragment() {

    val viewmodel: OnlineShopViewModel by activityViewModels()
    lateinit var binding: FragmentMessageDetailsBinding
    private lateinit var viewAdapter: MessageDetailsAdapter
    private lateinit var viewManager: LinearLayoutManager
    var page = 1
    val messageList = ArrayList<Message>()
    /**
     * Requests another page only once scrolling has stopped and the list cannot scroll further in
     * the positive vertical direction. For example, with page 1 and lastPage 3 it fetches page 2
     * with scroll true, and at page 3 it fetches nothing more.
     */
    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (!recyclerView.canScrollVertically(1)
                && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (page < lastPage) {
                    page++
                    fetchMessage(true)
                }
            }
        }
    }
    /**
     * Starts at 0, so no extra page is requested until a first response sets it.
     */
    var lastPage = 0
    lateinit var recyclerview: RecyclerView
    var conversation : Conversation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_details, container, false)
        // If no conversation was passed, the header, the menu, loading and sending all do nothing,
        // because each depends on this value through let.
        conversation = arguments?.getParcelable("conversation")
            conversation?.let { currentConversation ->
                binding.messageDetailsCustomerName.setText(currentConversation.name)
                binding.messageDetailsCustomerMobile.setText(currentConversation.number)
                binding.messageDetailsMore.setOnClickListener{
                    popupMenu {
                        dropdownGravity = Gravity.END
                        section {
                            item {
                                label = getString(R.string.call)
                                callback = {
                                    try {
                                        val number = currentConversation.number
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call. A failure to start it is
                                        // caught and reported with a toast.
                                        val intent1 = Intent(Intent.ACTION_DIAL)
                                        intent1.data = Uri.parse("tel:" + number)
                                        startActivity(intent1)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                        toast("Failed to load Phone app", requireContext())
                                    }
                                }

                            }
                        }
                    }.show(requireContext(), binding.messageDetailsMore)
                }
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.messageDetailsBack.setOnClickListener {
            activity?.onBackPressed()
        }
        viewManager = LinearLayoutManager(requireContext())
        // Position 0 is drawn at the bottom of the list.
        viewManager.reverseLayout = true
        // The adapter receives this same messageList instance, so changing the list and then
        // calling notifyDataSetChanged refreshes the rows.
        viewAdapter = MessageDetailsAdapter(messageList, requireContext())

        binding.messageDetailsRecyclerview.apply {
            layoutManager = viewManager
            adapter = viewAdapter
            itemAnimator = DefaultItemAnimator()
        }

        recyclerview = binding.messageDetailsRecyclerview

        binding.messageDetailsSend.setOnClickListener {
            // Only empty text is rejected, so text made only of spaces is still sent.
            if (!binding.messageDetailsReply.text.toString().isNullOrEmpty()) {
                // Links the row added right away to the server's reply when it arrives.
                val tempId = UUID.randomUUID().toString()
                addReply(tempId)
            }
        }

        // messageList is a fragment field and keeps its contents when the view is recreated, so it
        // is emptied before the first load.
        messageList.clear()
        fetchMessage(false)
        MyFirebaseMessagingService.newMessage.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                fetchMessage(false)
            }
        })
    }

    fun addReply(tempId: String) {
        val reply = binding.messageDetailsReply.text.toString()
        // The input is cleared before the request is made, so the typed text now exists only in
        // reply.
        binding.messageDetailsReply.setText("")
        conversation?.let {
            viewAdapter.addReply(reply, it.id, tempId)
            val token = TokenHelper.getToken(requireContext())
            // Each send observes a new LiveData from addMessage, bound to the view lifecycle.
            viewmodel.addMessage(token, it.id.toString(), reply).observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    viewAdapter.replySynced(it.message, tempId)
                }
            })
        }
    }

    fun fetchMessage(scroll: Boolean) {
        // Detached while a request is pending, so scroll events cannot ask for another page until
        // the observer re-attaches it.
        recyclerview.removeOnScrollListener(scrollListener)
        if (!scroll) {
            // A full reload always restarts paging from the first page.
            page = 1
        }
        conversation?.let {
            val token = TokenHelper.getToken(requireContext())
            viewmodel.getAllMessage(token, it.id.toString(), page).observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    if (!scroll) {
                        // A reload replaces the list, while a paged fetch appends to it.
                        messageList.clear()
                    }
                    messageList.addAll(it.data)
                    viewAdapter.notifyDataSetChanged()
                    lastPage = it.lastPage
                }
                // Paging listener is re-attached once the response arrives
                CoroutineScope(Dispatchers.Main).launch {
                    recyclerview.addOnScrollListener(scrollListener)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume, for the current activity. Every push received while it
        // is active reloads page 1.
        PushNotifications.setOnMessageReceivedListenerForVisibleActivity(
            requireActivity(),
            object : PushNotificationReceivedListener {
                override fun onMessageReceived(remoteMessage: RemoteMessage) {
                    val data = remoteMessage.data["inAppNotificationMessage"]
                    CoroutineScope(Dispatchers.Main).launch {
                        // A push can arrive after the view is gone. fetchMessage needs
                        // viewLifecycleOwner and the RecyclerView, so it runs only while a view
                        // exists.
                        if (view != null) {
                            fetchMessage(false)
                        }
                    }
                }
            }
        )
    }
}
