/*
 * Shows the shop's conversations in a vertical list. When the view is created, the fragment builds
 * the adapter over conversationList and shows a loading state. It then asks the activity-scoped
 * OnlineShopViewModel for all conversations, using the stored token and shop ID. Each emitted list
 * replaces the list's contents in place and refreshes the adapter.
 */
package com.wellera.business.OnlineShop.Messages.MessageList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.OnlineShop.Messages.MessageListener
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.FragmentMessageListBinding
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.TokenHelper

class MessageListFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so this is the same view model instance that other fragments of
     * that activity use.
     */
    val viewmodel: OnlineShopViewModel by activityViewModels()


    lateinit var binding: FragmentMessageListBinding
    private lateinit var viewAdapter: MessageListAdapter
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var recyclerview: RecyclerView
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place, never
     * reassigned.
     */
    val conversationList = ArrayList<Conversation>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list, container, false)
        binding.messageListBack.setOnClickListener { activity?.onBackPressed() }
        viewManager = LinearLayoutManager(requireContext())
        (activity as? MessageListener)?.let {
            viewAdapter = MessageListAdapter(conversationList, requireContext(), it)
            binding.messageListRecyclerview.apply {
                layoutManager = viewManager
                adapter = viewAdapter
            }
        }
        showLoading()
        val token = TokenHelper.getToken(requireContext())
        // The shop ID is converted to a string for the request; observing with viewLifecycleOwner
        // ties the subscription to the view's lifetime, not the fragment's.
        viewmodel.getAllConversation(token, TokenHelper.getShopID(requireContext()).toString()).observe(viewLifecycleOwner) {
            // Loading is hidden on every emission, including a null one.
            hideLoading()
            // A null result leaves the list that is already shown untouched.
            if (it != null) {
                conversationList.clear()
                conversationList.addAll(it)
                viewAdapter.notifyDataSetChanged()
                if(it.isEmpty()){
                    binding.messageListNoMessage.visibility = View.VISIBLE
                }
            }
        }

        return binding.root
    }




}
