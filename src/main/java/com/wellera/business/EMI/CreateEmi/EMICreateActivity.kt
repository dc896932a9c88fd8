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
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_emicreate
        )
        // Keeps the keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val fragmentTransition = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in emi_frame, so a recreated activity does not
        // stack a second copy.
        fragmentTransition.replace(R.id.emi_frame, EmiCreateFragment())
        fragmentTransition.commit()
    }

}
