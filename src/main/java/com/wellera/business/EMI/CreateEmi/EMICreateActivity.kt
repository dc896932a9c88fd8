/*
 * Hosts the EMI creation flow: inflates the data-bound layout, keeps the soft keyboard hidden when
 * the screen opens, and places EmiCreateFragment into emi_frame on first creation only.
 */
package com.wellera.business.EMI.CreateEmi

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.wellera.business.EMI.CreateEmi.fragment.EmiCreateFragment
import com.wellera.business.R
import com.wellera.business.databinding.ActivityEmicreateBinding
import com.wellera.business.util.BaseActivity

class EMICreateActivity : BaseActivity() {
    lateinit var binding: ActivityEmicreateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the fragment transaction, because emi_frame, the
        // fragment's container, lives in this layout.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_emicreate
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (savedInstanceState == null) {
            val fragmentTransition = supportFragmentManager.beginTransaction()
            // Only added on first creation; a recreated activity keeps the fragment restored
            // in emi_frame.
            fragmentTransition.replace(R.id.emi_frame, EmiCreateFragment())
            fragmentTransition.commit()
        }
    }

}
