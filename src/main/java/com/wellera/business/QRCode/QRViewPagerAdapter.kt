/*
 * Builds four QR code pages, one for each payment type, from a fixed list of types.
 */
package com.wellera.business.QRCode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class QRViewPagerAdapter (activity: FragmentActivity, val qrList:  List<Qrcode>) : FragmentStateAdapter(activity){
    override fun createFragment(pos:Int): Fragment {
        val bundle = Bundle()
        val types = listOf("BKASH","NAGAD","ROCKET","OTHER")
        // Page 2 maps to ROCKET; if no code has that type, url is null but the page still gets its
        // type.
        val qrcode = qrList.firstOrNull { it.type == types[pos] }
        bundle.putString("url",qrcode?.imageSrc)
        bundle.putString("type",types[pos])
        val fragment =  QRCodeFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        // Must match the size of the types list, or types[pos] throws.
        return 4
    }

    class MarketCategoryViewHolder(view: View): RecyclerView.ViewHolder(view)
}
