/*
 * Renders Supplier records as RecyclerView rows and reports taps back to the hosting context. The
 * context is cast to SupplierListener when the adapter is built, and each bound row's click
 * handler calls details with that row's Supplier. Email, address and supplied items appear only
 * when present, so a sparse record shows just name, mobile and image.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.People.Supplier.SupplierListener
import com.wellera.business.R
import com.wellera.business.util.ImageModule
import com.mikhaellopez.circularimageview.CircularImageView

import java.util.ArrayList

class SupplierListAdapter(private val supplierList: ArrayList<Supplier>, private val context: Context): RecyclerView.Adapter<SupplierListAdapter.EmployeeListViewHolder>() {

    /**
     * The context must implement SupplierListener, or this cast throws ClassCastException while
     * the adapter is being constructed.
     */
    val supplierListener = context as SupplierListener

    class EmployeeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val supplierName = view.findViewById<TextView>(R.id.supplier_list_item_title)
        val supplierEmail = view.findViewById<TextView>(R.id.supplier_list_item_email)
        val supplierAddress = view.findViewById<TextView>(R.id.supplier_list_item_address)
        val supplierPhone = view.findViewById<TextView>(R.id.supplier_list_item_mobile)
        val supplierSupply = view.findViewById<TextView>(R.id.supplier_list_item_supply_item)
        val supplierImg = view.findViewById<CircularImageView>(R.id.supplier_list_item_img)
        val supplierLayout = view.findViewById<RelativeLayout>(R.id.supplier_list_item_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.supplier_list_item, parent, false)
        return EmployeeListViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmployeeListViewHolder, position: Int) {
        holder.supplierName.text = supplierList[position].name
        // Each optional field sets its visibility in both branches because rows are recycled. A
        // view hidden for one supplier must be shown again when the row is rebound to a supplier
        // that has the value, and a null or empty string hides it.
        if(!supplierList[position].email.isNullOrEmpty()){
            holder.supplierEmail.text = supplierList[position].email
            holder.supplierEmail.visibility = View.VISIBLE
        }else{
            holder.supplierEmail.visibility = View.GONE
        }

        if(!supplierList[position].address.isNullOrEmpty()){
            holder.supplierAddress.text = supplierList[position].address
            holder.supplierAddress.visibility = View.VISIBLE
        }else{
            holder.supplierAddress.visibility = View.GONE
        }
        if(!supplierList[position].suppliedItems.isNullOrEmpty()){
            holder.supplierSupply.text = "Supply: "+supplierList[position].suppliedItems
            holder.supplierSupply.visibility = View.VISIBLE
        }else{
            holder.supplierSupply.visibility = View.GONE
        }

        // The mobile number is written on every bind without a check, so a recycled row never
        // keeps the previous supplier's number.
        holder.supplierPhone.text = supplierList[position].mobile

        // Supplier images use the profile placeholder and ImageModule.NONE, not the center crop
        // used for product rows.
        if(!supplierList[position].imageSrc.isNullOrEmpty()){
            supplierList[position].imageSrc?.let {
                ImageModule.show(context,it, R.drawable.profile_placeholder,ImageModule.NONE,250,250,holder.supplierImg)
            }
        }else{
            ImageModule.show(context,R.drawable.profile_placeholder,holder.supplierImg)
        }

        // The click listener is replaced on every bind and reads supplierList at the position
        // passed to that bind.
        holder.supplierLayout.setOnClickListener{
            supplierListener.details(supplierList[position])
        }

    }

    override fun getItemCount() = supplierList.size

}
