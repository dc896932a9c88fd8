package com.wellera.business.util

import android.content.Intent
import android.util.DisplayMetrics
import android.view.View

import androidx.fragment.app.Fragment

import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.DialogFragment.Loading.LoadingDialogFragment

/** The base of the app's fragments: loading dialog, image picking, help balloons and language. */
open class BaseFragment : Fragment() {
    private var loading: LoadingDialogFragment? = null

    val bn: Boolean
        get() = LocaleHelper.getLang(context) == "bn"

    fun showLoading(text: String? = null) {
        if (loading == null) loading = LoadingDialogFragment().also {
            text?.let { t -> it.text = t }
            it.showNow(childFragmentManager, "loading")
        }
    }

    fun hideLoading() {
        loading?.dismissAllowingStateLoss()
        loading = null
    }

    /** The picked photo comes back to this fragment's onActivityResult(requestCode, RESULT_OK, data) as a file Uri in data.data. */
    fun pickImage(requestCode: Int, crop: Boolean, isCamera: Boolean, multiple: Boolean) {
        startActivityForResult(Intent(requireContext(), ChoosePhotoAppDialogActivity::class.java).putExtra("crop", crop), requestCode)
    }

    fun createBallon(fileKey: String, countName: String, anchor: View) = showBalloon(fileKey, countName, anchor)

    fun showHelp(fileKey: String, countName: String) = showHelpDialog(fileKey, countName, requireContext())

    fun convertDpToPixel(dp: Float): Float = dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}
