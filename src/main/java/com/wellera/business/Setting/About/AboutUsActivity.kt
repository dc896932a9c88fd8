/*
 * Shows a contact screen whose cards each open an outside channel: a social profile, a messaging
 * chat, an email chooser or the phone dialer. Each card's handler wraps its startActivity call in
 * try/catch and falls back to a web link or a toast. A missing app therefore leads to the fallback
 * instead of an uncaught error from the first intent. All views are looked up in onCreate after
 * setContentView has inflated the layout that holds their ids.
 */
package com.wellera.business.Setting.About

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.toast

class AboutUsActivity : BaseActivity() {

    /**
     * These lateinit fields are assigned once in onCreate, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var back: ImageView
    lateinit var fb: CardView
    lateinit var ig: CardView
    lateinit var yt: CardView
    lateinit var mail: CardView
    lateinit var call: CardView
    lateinit var liveChat: CardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        back = findViewById(R.id.aboutBack)
        fb = findViewById(R.id.aboutFB)
        ig = findViewById(R.id.aboutIG)
        yt = findViewById(R.id.aboutYT)
        mail = findViewById(R.id.aboutMAIL)
        call = findViewById(R.id.aboutCall)
        liveChat = findViewById(R.id.aboutLiveSupport)

        // Delegates to onBackPressed, so this icon acts like the system back key.
        back.setOnClickListener {
            onBackPressed()
        }

        // Starting the messenger URI throws ActivityNotFoundException when no app handles that
        // scheme. The catch then opens the m.me web chat in a Custom Tab instead.
        liveChat.setOnClickListener {
            val id = "100000000000000"

            try {
                val uri = Uri.parse("fb-messenger://user/$id")
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        uri
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                val customTabBuilder = CustomTabsIntent.Builder()
                val customTab = customTabBuilder.build()
                customTab.launchUrl(this, Uri.parse("https://m.me/ledgerly"))

            }

        }

        fb.setOnClickListener {
            val id = "100000000000000"
            val link = "https://www.facebook.com/$id"
            try {
                // getApplicationInfo throws NameNotFoundException when the app is not installed,
                // and a disabled app is turned into an exception below. Both cases end in the same
                // browser fallback.
                val applicationInfo =
                    packageManager.getApplicationInfo("com.facebook.katana", 0)
                if (applicationInfo.enabled) {
                    // pick the deep-link form by the installed Facebook app's version code
                    var facebookUrl = ""
                    // For example, a build with version code 3002850 or higher gets the
                    // facewebmodal form wrapping the full web link, while older builds get the
                    // page form carrying only the id.
                    if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                        facebookUrl = "fb://facewebmodal/f?href=$link"
                    } else {
                        facebookUrl = "fb://page/$id"
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)))
                } else {
                    throw Exception("Facebook is disabled")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }

        ig.setOnClickListener {
            val uri = Uri.parse("https://www.instagram.com/ledgerly.app/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Restricting the intent to the Instagram package makes startActivity fail when that
            // app is absent. Without it, a browser could take the link directly and the fallback
            // would be skipped.
            intent.setPackage("com.instagram.android")

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // The fallback intent has no package, so any handler for https links can open it.
                e.printStackTrace()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/Ledgerly/")
                    )
                )
            }
        }

        yt.setOnClickListener {
            val link = "https://www.youtube.com/channel/UC0000000000000000000000"
            // If no activity accepts the first URI, the catch opens the channel's https link
            // instead.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube.com/channel/UC0000000000000000000000")))
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }

        mail.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the chooser
                // with a null title uses the system's default heading.
                startActivity(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "support@ledgerly.example", null)
                        ), null
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                "Failed to load Mail app".toast(this)
            }
        }

        // ACTION_DIAL only fills the number into the dialer, so no CALL_PHONE permission is
        // needed, and the user still places the call.
        call.setOnClickListener {
            try {
                val phone = "+8800000000000"
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                startActivity(intent)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                "Failed to load Phone app".toast(this)
            }
        }
    }
}
