// What the Kotlin Android Extensions plugin generated for layout activity_register (the plugin is
// gone from Kotlin 2): one view lookup per id that RegisterActivity reads through the star import.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.wellera.business.R

val Activity.registerName: EditText get() = findViewById(R.id.registerName)
val Activity.registerMobile: EditText get() = findViewById(R.id.registerMobile)
val Activity.registerPassword: EditText get() = findViewById(R.id.registerPassword)
val Activity.registerConfirmPassword: EditText get() = findViewById(R.id.registerConfirmPassword)
val Activity.registerTerms: CheckBox get() = findViewById(R.id.registerTerms)
val Activity.registerTermsLink: TextView get() = findViewById(R.id.registerTermsLink)
val Activity.registerTermsBusinessLink: TextView get() = findViewById(R.id.registerTermsBusinessLink)
val Activity.registerBack: ImageView get() = findViewById(R.id.registerBack)
val Activity.registerButton: Button get() = findViewById(R.id.registerButton)
