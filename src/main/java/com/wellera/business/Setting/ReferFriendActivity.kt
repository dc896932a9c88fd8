/*
 * Shows the stored shop's name and referral code and lets the user share a download message
 * through any app that accepts text. The shop is read once in onCreate, so the screen does not
 * update if the stored shop changes while it is open.
 */
package com.wellera.business.Setting

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

class ReferFriendActivity : BaseActivity() {

    lateinit var back: ImageView
    lateinit var shopName: TextView
    lateinit var code: TextView
    lateinit var share: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_friend)

        back = findViewById(R.id.referFriendBack)
        shopName = findViewById(R.id.referFriendShopName)
        code = findViewById(R.id.referFriendCode)
        share = findViewById(R.id.referFriendShare)

        val shop = TokenHelper.getShop(this)

        // When getShop returns null, both text views keep whatever text the layout defines.
        shop?.let {
            shopName.text = it.name
            code.text = it.referralCode
        }

        back.setOnClickListener { onBackPressed() }

        share.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            // A wildcard text type wrapped in a chooser offers every text-sharing app each time
            // rather than a remembered default.
            intent.type = "text/*"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Ledgerly")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Download the Ledgerly App now to help your business earn more. Download Now: https://play.google.com/store/apps/details?id=com.ledgerly.app\nor visit http://www.ledgerly.example"
            )
            startActivity(Intent.createChooser(intent, "Share"))
        }

    }


}
