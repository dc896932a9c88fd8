package com.wellera.business.Product.EditProduct

import com.google.gson.Gson
import com.wellera.business.Shop.Category
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * EditProduct's category order, which is ShopTypeComparator's: categories listing the shop's type
 * first, by its position in their shop_types.
 */
class EditProductCategoryComparator(gson: Gson, type: Type, editProduct: EditProduct) :
    Comparator<Category> by ShopTypeComparator<Category>(Ref.ObjectRef<Gson>().apply { element = gson }, type, editProduct)
