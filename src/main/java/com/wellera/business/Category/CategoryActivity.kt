/*
 * Only the save button does work: it shows the loading state, sends the token, parent id and typed
 * name through CategoryViewModel, and waits on the LiveData it returns. An answer is copied into
 * GlobalValueHelper's two tables before the screen closes.
 */
package com.wellera.business.Category

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.wellera.business.R
import com.wellera.business.databinding.ActivityCategoryBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast

/**
 * Adds a sub category under the category passed as "category_id"; the new one joins the category
 * lists held in GlobalValueHelper, so the sub category dialog shows it.
 */
class CategoryActivity : BaseActivity() {
    lateinit var binding: ActivityCategoryBinding
    val categoryViewModel: CategoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category)
        // Without the extra the parent id is -1, and that is still sent as is.
        val categoryId = intent.getIntExtra("category_id", -1)
        binding.categoryBack.setOnClickListener { onBackPressed() }
        binding.categorySave.setOnClickListener {
            showLoading()
            categoryViewModel.addCategory(TokenHelper.getToken(this), categoryId, binding.categoryName.text.toString()).observe(this) {
                hideLoading()
                // A null answer means no server reply and keeps the screen open with the typed
                // name for another save.
                if (it == null) {
                    nullableToast("Could not connect with our server", this)
                    return@observe
                }
                nullableToast(it.message, this)
                GlobalValueHelper.productSubCategory[it.subCategory.id] = it.subCategory
                // The parent is replaced by a copy whose list has the new one at the end, e.g. [A]
                // becomes [A, new]; a null list counts as empty, and a missing parent is left as
                // it is.
                GlobalValueHelper.productCategory[categoryId]?.let { category ->
                    GlobalValueHelper.productCategory[categoryId] = category.copy(subCategory = category.subCategory.orEmpty() + it.subCategory)
                }
                finish()
            }
        }
    }
}
