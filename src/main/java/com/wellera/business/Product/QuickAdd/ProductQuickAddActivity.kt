/*
 * Lets the user pick default products by category and sub-category and send the selection in one
 * request. The top tabs list product categories sorted for the current shop type. Choosing a tab
 * calls selectedCategory, which rebuilds the pager and the sub-category tabs. Search text and the
 * selected-product list live in the ProductViewModel. Typing updates its filter, the selection
 * list controls whether the add button is shown, and the button sends quickAdd and closes the
 * screen on code 200.
 */
package com.wellera.business.Product.QuickAdd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellera.business.Product.ProductViewModel
import com.wellera.business.R
import com.wellera.business.Shop.Category
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.toast

class ProductQuickAddActivity : BaseActivity() {

    /**
     * The activity-scoped ProductViewModel holds the filter text, the selected list and the
     * quickAdd call.
     */
    val viewmodel: ProductViewModel by viewModels()

    lateinit var back: ImageView
    lateinit var search: EditText
    lateinit var addSelected: Button

    lateinit var tabLayout: TabLayout
    lateinit var subCategoryTabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * This holds the mediator currently tying the sub-category tabs to the pager, so it can be
     * detached before a new one is attached.
     */
    private var subCategoryMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_quick_add)

        Constant.logEvent(this, Constant.productQuickAdd)

        back = findViewById(R.id.quickAddBack)
        search = findViewById(R.id.quickAddSearch)
        addSelected = findViewById(R.id.quickAddSelected)
        tabLayout = findViewById(R.id.quickAddTablayout)
        subCategoryTabLayout = findViewById(R.id.quickAddSubCategoryTablayout)
        viewPager = findViewById(R.id.quickAddPager)

        back.setOnClickListener {
            onBackPressed()
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A null Editable is ignored; otherwise the whole current text replaces the filter
            // value.
            override fun afterTextChanged(s: Editable?) {
                if (s != null)
                   viewmodel.filter.value = s.toString()
            }
        })

        addSelected.setOnClickListener {
            showLoading()
            val token = TokenHelper.getToken(this)

            // A fresh observation is started on each click; loading is hidden as soon as any
            // result arrives, including null.
            viewmodel.quickAdd(token, TokenHelper.getShopID(this).toString()).observe(this) {
                hideLoading()
                it?.let {
                    it.message?.let {msg ->
                        toast(msg, this)
                    }
                    // Only code 200 closes the screen; any other code leaves it open after its
                    // message is shown.
                    if (it.code == 200) {
                        finish()
                    }
                }
            }
        }

        // The selection starts as an empty list, so the observer below runs at once and hides the
        // button.
        viewmodel.defaultProductSelectedList.value = ArrayList()

        viewmodel.defaultProductSelectedList.observe(this) {
            if (it != null){
                // The button is only made visible when it is hidden and the list is non-empty. An
                // empty list always hides it.
                if (it.size > 0 && addSelected.visibility == View.GONE) {
                    addSelected.visibility = View.VISIBLE
                } else if (it.size <= 0) {
                    addSelected.visibility = View.GONE
                }
            }
        }

        val gson = Gson()
        val intListType = object : TypeToken<ArrayList<Int>>() {}.type

        // Categories are ordered by the position of the shop's type in their shop_types list; unmatched ones go last
        val sortedList = GlobalValueHelper.productCategory.values.sortedWith(Comparator{ a, b ->
            var a1 = (gson.fromJson(a.shop_types, intListType) as ArrayList<Int>).indexOf(TokenHelper.getShop(this).type)
            if (a1 == -1) {
                // Unmatched categories get the map size plus one, which is larger than any valid
                // index. For example, with 5 categories they get 6, so they sort after any
                // category listing the shop type.
                a1 = GlobalValueHelper.productCategory.values.size + 1
            }

            var b1 = (gson.fromJson(b.shop_types, intListType) as ArrayList<Int>).indexOf(TokenHelper.getShop(this).type)
            if (b1 == -1) {
                b1 = GlobalValueHelper.productCategory.values.size + 1
            }

            return@Comparator compareValues(a1, b1)
        })

        sortedList.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.name))
        }

        // This assumes there is at least one category, so the first tab's sub-categories are shown
        // before any tab is selected.
        selectedCategory(sortedList[0])

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The tab position matches sortedList because tabs were added in that order.
                    selectedCategory(sortedList[it.position])
                }

            }
        })
    }

    fun selectedCategory(cat: Category) {
        // This keeps the sub-categories whose categoryId matches the category. An empty result
        // gives a pager with no pages and no sub-category tabs.
        val subCategoryList = GlobalValueHelper.productSubCategory.values.filter { it.categoryId == cat.id }
        // A new adapter is built for each category instead of updating the old one.
        val adapter = ProductQuickAddViewPagerAdapter(this, subCategoryList)
        viewPager.adapter = adapter

        adapter.notifyDataSetChanged()

        // The previous mediator is detached first so two mediators never drive the same tab layout
        // and pager.
        subCategoryMediator?.detach()
        subCategoryMediator = TabLayoutMediator(subCategoryTabLayout, viewPager) { tab, position ->
            tab.text = subCategoryList[position].name
        }.also { it.attach() }
    }
}
