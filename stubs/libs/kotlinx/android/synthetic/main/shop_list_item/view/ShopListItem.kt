// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin (gone from
// Kotlin 2) generated for layout shop_list_item: each view of a row, looked up by its id.
package kotlinx.android.synthetic.main.shop_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellera.business.R

val View.shopListItemName: TextView get() = findViewById(R.id.shopListItemName)
val View.shopListItemImage: ImageView get() = findViewById(R.id.shopListItemImage)
val View.shopListItemFirstLetter: TextView get() = findViewById(R.id.shopListItemFirstLetter)
val View.shopListItemLayout: LinearLayout get() = findViewById(R.id.shopListItemLayout)
