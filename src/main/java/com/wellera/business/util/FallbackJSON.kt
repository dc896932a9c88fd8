package com.wellera.business.util

/** Tables the app ships for when the server's copy hasn't been fetched yet. */
object FallbackJSON {
    const val SHOP_TYPE = """[{"id":"1","name":"Grocery","bn_name":"মুদি দোকান"},{"id":"2","name":"Clothing","bn_name":"পোশাক"},{"id":"3","name":"Electronics","bn_name":"ইলেকট্রনিক্স"}]"""
}
