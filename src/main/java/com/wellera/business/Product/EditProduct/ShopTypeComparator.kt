package com.wellera.business.Product.EditProduct

import com.google.gson.Gson
import com.wellera.business.Shop.Category
import com.wellera.business.util.GlobalValueHelper
import com.wellera.business.util.TokenHelper
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

// Orders categories by the position of the current shop's type in their shop type list;
// categories not listing the shop's type go last.
class ShopTypeComparator<T>(
    private val gsonRef: Ref.ObjectRef<Gson>,
    private val typeInlined: Type,
    private val editProduct: EditProduct
) : Comparator<Category> {

    override fun compare(o1: Category, o2: Category): Int {
        // Each call parses both JSON shop type lists again, so sorting n categories parses about
        // 2·n·log n lists.
        val shopTypesFirst = gsonRef.element.fromJson<ArrayList<Int>>(o1.shop_types, typeInlined)
        val shopTypesSecond = gsonRef.element.fromJson<ArrayList<Int>>(o2.shop_types, typeInlined)

        val first = shopTypesFirst.indexOf(TokenHelper.getShop(editProduct.context).type)
        val second = shopTypesSecond.indexOf(TokenHelper.getShop(editProduct.context).type)

        // An absent shop type (-1) ranks as the category count plus one; with 12 categories it
        // ranks as 13.
        return compareValues(
            if (first == -1) GlobalValueHelper.productCategory.values.size + 1 else first
            , if (second == -1) GlobalValueHelper.productCategory.values.size + 1 else second
        )
    }

}
