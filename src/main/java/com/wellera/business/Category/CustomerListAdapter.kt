/*
 * Binds a list of customers into RecyclerView rows showing name, mobile, an optional email and
 * address, and a profile photo or placeholder. The hosting Context doubles as the click handler:
 * tapping a row hands that Customer to its details method. Rows appear in the order of the given
 * list.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Customers.CustomerListener
import com.wellera.business.R
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

class CustomerListAdapter(private val customerList: ArrayList<Customer>, private val context: Context) : RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {

    class CustomerListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val customerName: TextView = itemView.findViewById(R.id.customer_list_item_title)
        val customerEmail: TextView = itemView.findViewById(R.id.customer_list_item_email)
        val customerAddress: TextView = itemView.findViewById(R.id.customer_list_item_address)
        val customerPhone: TextView = itemView.findViewById(R.id.customer_list_item_mobile)
        val customerImg: CircularImageView = itemView.findViewById(R.id.customer_list_item_img)
        val customerLayout: RelativeLayout = itemView.findViewById(R.id.customer_list_item_layout)
    }
    /**
     * The cast runs when the adapter is built, so a Context that does not implement
     * CustomerListener fails construction with a ClassCastException.
     */
    val customerListener: CustomerListener = context as CustomerListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.customer_list_item, parent, false)
        return CustomerListViewHolder(v)
    }

    override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
        holder.customerName.text = customerList[position].name
        // Both branches set visibility because holders are recycled: a row without an email must
        // undo an earlier row's VISIBLE, and GONE collapses the empty space.
        if(!customerList[position].email.isNullOrEmpty()) {
            holder.customerEmail.text = customerList[position].email
            holder.customerEmail.visibility = View.VISIBLE
        } else
            holder.customerEmail.visibility = View.GONE
        if(!customerList[position].address.isNullOrEmpty()) {
            holder.customerAddress.text = customerList[position].address
            holder.customerAddress.visibility = View.VISIBLE
        } else
            holder.customerAddress.visibility = View.GONE
        holder.customerPhone.text = customerList[position].mobile
        // The let re-reads imageSrc to smart-cast it to non-null; the photo is requested at 250 by
        // 250 with the profile placeholder passed along.
        if(!customerList[position].imageSrc.isNullOrEmpty()){
            customerList[position].imageSrc?.let {
                ImageModule.show(context, it, R.drawable.profile_placeholder, ImageModule.NONE,250,250, holder.customerImg)
            }
        }else
            ImageModule.show(context,R.drawable.profile_placeholder,holder.customerImg)
        // The listener closes over the position bound here and reads the customer from the list
        // only when the row is tapped.
        holder.customerLayout.setOnClickListener {
            customerListener.details(customerList[position])
        }
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

}
