package com.wellera.business.Expense.Salary

import android.os.Bundle
import com.wellera.business.Expense.Salary.PaySalary.PaySalaryFragment
import com.wellera.business.util.BaseActivity

/**
 * Hosts PaySalaryFragment, which draws its own header and closes this screen once the salary is
 * paid.
 */
class SalaryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PaySalaryFragment()).commit()
    }
}
