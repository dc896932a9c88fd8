/*
 * Inflates the SMS screen's layout through data binding and keeps the binding for later view
 * access.
 */
package com.wellera.business.SMS

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.wellera.business.R
import com.wellera.business.databinding.ActivitySmsactivityBinding
import com.wellera.business.util.BaseActivity

class SMSActivity : BaseActivity() {
    /**
     * Read binding only after onCreate has run; the lateinit property throws if accessed before
     * this assignment.
     */
    lateinit var binding: ActivitySmsactivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smsactivity)

    }
}
