/*
 * Keeps ArrayList<Int>'s generic type for Gson in spite of type erasure.
 */
package com.wellera.business.Product.EditProduct

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<ArrayList<Int>>()
