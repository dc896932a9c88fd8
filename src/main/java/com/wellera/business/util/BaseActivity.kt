package com.wellera.business.util

import android.content.Intent
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.DialogFragment.Loading.LoadingDialogFragment
import com.wellera.business.R

/**
 * The base of the app's screens: loading dialog, image picking, help balloons, language and the
 * fragment steps of a flow (FragmentListener).
 */
open class BaseActivity : AppCompatActivity(), FragmentListener {
    @JvmField
    val gson = Gson()
    private var loading: LoadingDialogFragment? = null

    fun getGson() = gson

    fun getBn() = LocaleHelper.getLang(this) == "bn"

    fun showLoading() {
        if (loading == null) loading = LoadingDialogFragment().also { it.showNow(supportFragmentManager, "loading") }
    }

    fun hideLoading() {
        loading?.dismissAllowingStateLoss()
        loading = null
    }

    /** The picked photo comes back to onActivityResult(requestCode, RESULT_OK, data) as a file Uri in data.data. */
    fun pickImage(requestCode: Int, crop: Boolean, banner: Boolean, quality: Boolean) {
        startActivityForResult(Intent(this, ChoosePhotoAppDialogActivity::class.java).putExtra("crop", crop).putExtra("banner", banner), requestCode)
    }

    fun createBallon(fileKey: String, countName: String, anchor: View) = showBalloon(fileKey, countName, anchor)

    fun showHelp(fileKey: String, countName: String) = showHelpDialog(fileKey, countName, this)

    fun convertDpToPixel(dp: Float): Float = dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

    override fun changeFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit()
    }
}

/** The help balloon at anchor, shown automatically while the screen's help count lasts (each showing uses one). */
internal fun showBalloon(fileKey: String, countName: String, anchor: View) {
    val context = anchor.context
    val count = TokenHelper.getHelpCount(fileKey, countName, context)
    if (count <= 0) return
    TokenHelper.saveHelpCount(fileKey, countName, count - 1, context)
    val text = TextView(context).apply {
        setText(R.string.help_balloon)
        setBackgroundResource(R.color.colorWelleraYellow)
        setPadding(24, 16, 24, 16)
    }
    val balloon = PopupWindow(text, -2, -2, true)
    text.setOnClickListener { balloon.dismiss() }
    anchor.post { if (anchor.windowToken != null) balloon.showAsDropDown(anchor) }
}

/** The screen's help on request; once asked for, the balloon has done its job and stops. */
internal fun showHelpDialog(fileKey: String, countName: String, context: Context) {
    TokenHelper.saveHelpCount(fileKey, countName, 0, context)
    AlertDialog.Builder(context).setTitle(R.string.help).setMessage(R.string.help_text).setPositiveButton(android.R.string.ok, null).show()
}
