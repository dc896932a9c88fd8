/*
 * Lists the shop's EMI payment links. onCreate binds the layout and the two buttons once. Every
 * onResume asks the view model again with the stored token and shop id, so a link made in
 * EMICreateActivity shows on return. A null answer only shows the could-not-connect toast; any
 * list replaces the adapter with a new EmiListAdapter over a copy.
 */
package com.wellera.business.EMI.EmiList

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellera.business.EMI.CreateEmi.EMICreateActivity
import com.wellera.business.EMI.EMIViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityEMIBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

/**
 * The shop's EMI payment links; "new" starts a link in EMICreateActivity.
 */
class EMIListActivity : BaseActivity() {
    lateinit var binding: ActivityEMIBinding
    val viewmodel: EMIViewModel by viewModels()
    /**
     * The LiveData observed last, kept so the next onResume can detach it.
     */
    private var emiData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_e_m_i)
        binding.emiRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.emiBack.setOnClickListener { onBackPressed() }
        binding.emiNew.setOnClickListener { startActivity(Intent(this, EMICreateActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // Without this, each resume would add another observer, and an older LiveData could still
        // replace the adapter after the newer one.
        emiData?.removeObservers(this)
        viewmodel.getAllEmi(TokenHelper.getToken(this), TokenHelper.getShopID(this)).also { emiData = it }.observe(this) {
            if (it == null) toast(getString(R.string.could_not_connect), this)
            else binding.emiRecyclerview.adapter = EmiListAdapter(ArrayList(it), this)
        }
    }
}
