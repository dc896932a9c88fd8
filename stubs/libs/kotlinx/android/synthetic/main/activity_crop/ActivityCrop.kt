// Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin (gone from
// Kotlin 2) made for layout activity_crop: each view is looked up by its id.
package kotlinx.android.synthetic.main.activity_crop

import android.app.Activity
import com.isseiaoki.simplecropview.CropImageView
import com.wellera.business.R

val Activity.cropImageView: CropImageView get() = findViewById(R.id.cropImageView)
