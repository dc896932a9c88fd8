package com.wellera.business.Shop

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.wellera.business.R
import com.wellera.business.SearchDialog.DropDownItem
import com.wellera.business.SearchDialog.DropdownListener
import com.wellera.business.Shop.CreateShop.CreateShopFragment
import com.wellera.business.Shop.EditShop.EditShopFragment
import com.wellera.business.Shop.ManageShop.ManageShopFragment
import com.wellera.business.Shop.ShopList.ShopListFragment
import com.wellera.business.util.BaseActivity

/**
 * Hosts the shop list and the create, edit and manage views, which share its ShopViewModel.
 * Opened with "register" it starts at the create form, with "EDIT" and "shop" at the edit form of
 * that shop, otherwise at the list.
 */
class ShopActivity : BaseActivity(), ShopListener, DropdownListener {
    private val viewModel: ShopViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)
        if (savedInstanceState != null) return
        val shop = intent.getParcelableExtra<Shop>("shop")
        when {
            intent.getBooleanExtra("EDIT", false) && shop != null -> show(EditShopFragment(), shopArgument(shop), false)
            intent.getBooleanExtra("register", false) -> show(CreateShopFragment(), Bundle().apply { putBoolean("register", true) }, false)
            else -> show(ShopListFragment(), null, false)
        }
    }

    private fun shopArgument(shop: Shop) = Bundle().apply { putParcelable("shop", shop) }

    // The forms close with onBackPressed, so a view opened from the list goes on the back stack.
    private fun show(fragment: Fragment, arguments: Bundle?, backStack: Boolean) {
        fragment.arguments = arguments
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.shopFrameLayout, fragment)
        if (backStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun manageShop() = show(ManageShopFragment(), null, true)

    override fun createNewShop() = show(CreateShopFragment(), null, true)

    override fun editShop(shop: Shop) = show(EditShopFragment(), shopArgument(shop), true)

    override fun itemSelected(item: DropDownItem) = viewModel.dropDownItemSelected(item)
}
