/*
 * Shows a stored QR image and lets the user replace it by uploading a newly picked image.
 * onCreateView reads the "url" and "type" arguments, shows the image if a URL is present, and
 * starts the picker when the change text is clicked. The picked file comes back in
 * onActivityResult. It is sent with the token, shop ID and type through the shared view model, and
 * its LiveData result is observed to update the screen.
 */
package com.wellera.business.QRCode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.net.toFile
import androidx.fragment.app.activityViewModels

import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.R
import com.wellera.business.util.BaseFragment
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast

import java.io.File

class QRCodeFragment : BaseFragment() {

    /**
     * activityViewModels gives every fragment of the host activity the same view model instance.
     */
    val qrCodeViewModel: QRCodeViewModel by activityViewModels()
    lateinit var image: ImageView
    lateinit var noImageText: TextView
    lateinit var changeImage: TextView

    /**
     * Set in onActivityResult and read again when a successful response arrives, so the local file
     * is displayed without fetching the URL.
     */
    var productImageFile: File? = null
    /**
     * Request code that onActivityResult matches to recognise the picker result.
     */
    private val QR_IMAGE = 100

    var type = "BKASH"


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_q_r_code, container, false)

        image = view.findViewById(R.id.qrImage)
        noImageText = view.findViewById(R.id.qrNoImage)
        changeImage = view.findViewById(R.id.qrChangeImage)

        // With no "url" argument this is empty, so the placeholder text stays visible and the
        // image view is left untouched.
        val qrImage = arguments?.getString("url") ?: ""
        type = arguments?.getString("type") ?: "BKASH"


        if (qrImage.isNotEmpty()) {
            noImageText.visibility = View.GONE
            ImageModule.show(requireContext(),qrImage,R.drawable.logo_simple,ImageModule.NONE,image)
        }

        changeImage.setOnClickListener {
            pickImage(QR_IMAGE,false,true,true)
        }

        return view
    }

    private fun getChooserDialog(code: Int) {
        val intent = Intent(context, ChoosePhotoAppDialogActivity::class.java)
        intent.putExtra("crop",true)
        startActivityForResult(intent, code)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == QR_IMAGE && resultCode == Activity.RESULT_OK) {
            // toFile accepts only file-scheme URIs and throws for any other scheme.
            val uri = data?.data!!
            productImageFile = uri.toFile()


            showLoading("Adding QR Code...")

            val token = TokenHelper.getToken(context)
            // The observer is tied to viewLifecycleOwner, so it stops receiving updates once the
            // view is destroyed.
            qrCodeViewModel.addQR(token, TokenHelper.getShopID(context).toString(), productImageFile, type)
                .observe(viewLifecycleOwner, { response ->
                    if(response != null)
                    {
                        // Loading is hidden and any message is shown for every non-null response.
                        // The image is swapped only on code 200, so the repository's 400 results
                        // still clear the indicator.
                        hideLoading()
                        response.message?.let { nullableToast(it, context) }

                        if(response.code == 200)
                        {
                            noImageText.visibility = View.GONE
                            ImageModule.show(requireContext(),productImageFile!!,image)
                        }
                    }
                })
        }
    }

}
