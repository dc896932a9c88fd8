// Stand-in for the camera barcode scanner (a device, not rebuilt here): a plain screen where the
// user types the code; it returns RESULT_OK with the String extra "barcode".
package com.wellera.business.util

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.wellera.business.R

class BarcodeScannerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = EditText(this).apply { setHint(R.string.barcode) }
        val done = Button(this).apply { setText(R.string.scan_done) }
        done.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("barcode", code.text.toString().trim()))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(done)
        })
    }
}
