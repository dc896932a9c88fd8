package com.wellera.business.Product

import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One sellable row: a simple product, or one variation of a variable product. Variations share
 * shopProductId and id and differ by productVarianceId, which is "-1" for a simple product.
 * basePrice/baseCost and productName are the product's own price, cost and name; sellingPrice,
 * costPrice and name are the row's (a variation's name is prefixed with its criteria).
 */
@Parcelize
@Entity(tableName = "product_table", primaryKeys = ["id", "productVarianceId"])
data class Product(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("shop_product_id")
    var shopProductId: String = "",
    @SerializedName("product_variance_id")
    var productVarianceId: String = "-1",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("product_name")
    var productName: String = "",
    @SerializedName("variance_name")
    var varianceName: String? = null,
    @SerializedName("criteria")
    var criteria: String? = null,
    @SerializedName("sub_category")
    var sub_category: String? = null,
    @SerializedName("base_price")
    var basePrice: Double = 0.0,
    @SerializedName("base_cost")
    var baseCost: Double = 0.0,
    @SerializedName("selling_price")
    var sellingPrice: Double = 0.0,
    @SerializedName("cost_price")
    var costPrice: Double = 0.0,
    @SerializedName("stock")
    var stock: Double = 0.0,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("image_url")
    var imageSrc: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("vat_applicable")
    var vat_applicable: Boolean = false,
    @SerializedName("vat_percent")
    var vatPercent: Double? = null,
    @SerializedName("product_type")
    var productType: String = "",
    @SerializedName("published")
    var published: Boolean? = null,
    @SerializedName("shipping_cost")
    var shipping_cost: Double? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("created_at")
    var created_at: String? = null,
    @SerializedName("shop_id")
    var shop_id: String? = null,
) : Parcelable
