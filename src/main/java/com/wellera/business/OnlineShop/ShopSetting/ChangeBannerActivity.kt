/*
 * Builds the ordered list of banner images for a shop from server samples, paths passed in the
 * intent and uploaded photos, then saves it. selectedBannersUrl drives everything: the slider
 * adapter reads that same list object, the selected strip holds one row per entry at the same
 * index, and each sample card shows a check while its path is in the list. Within this code only
 * insertIntoSelected adds to that list and only removeFromSelected removes from it, and each
 * updates the three views along with it. Saving sends the list as JSON and closes the screen when
 * the response code is 200.
 */
package com.wellera.business.OnlineShop.ShopSetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.card.MaterialCardView
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.OnlineShop.OnlineShopViewModel
import com.wellera.business.R
import com.wellera.business.databinding.ActivityChangeBannerBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.ImageModule
import com.wellera.business.util.TokenHelper
import com.wellera.business.util.nullableToast
import com.wellera.business.util.toast
import java.io.File

class ChangeBannerActivity : BaseActivity() {


    lateinit var binding:ActivityChangeBannerBinding
    val viewmodel:OnlineShopViewModel by viewModels()

    /**
     * Request code for the banner photo; onActivityResult acts only on results that carry it.
     */
    private val BANNER_IMAGE:Int = 11

    private var bannerImageFile:File?=null;
    /**
     * This is the same object the slider adapter holds. Its order is both the display order and
     * the saved order, and index i matches child i of ChangeBannerSelectedLayout.
     */
    var selectedBannersUrl:ArrayList<String> = ArrayList();
    /**
     * sampleBannersList and sampleBannerLayouts are filled together, so a path's index in the
     * first locates its card in the second.
     */
    var sampleBannersList:ArrayList<String> = ArrayList();
    var sampleBannerLayouts:ArrayList<RelativeLayout> = ArrayList();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_banner)

        binding.bannerSlider.setSliderAdapter(
            BannerSliderAdapter(this@ChangeBannerActivity,selectedBannersUrl)
        );

        binding.ChangeBannerBack.setOnClickListener({
            this.onBackPressed();
        })

        binding.changeBannerAddLayout.setOnClickListener({
            pickImage(BANNER_IMAGE, crop = true, banner = false, quality = true)
        })

        binding.changeBannerSave.setOnClickListener({
            showLoading();
            val authToken = TokenHelper.getToken(this);
            val shopId = TokenHelper.getShopID(this);
            // Turns the paths into a JSON array string such as ["a.jpg","b.jpg"], kept in the
            // order they were selected.
            val bannerList = gson.toJson(this.selectedBannersUrl);

            viewmodel.updateBannerList(authToken,shopId,bannerList).observe(this, Observer { bannerEditResponse->
                hideLoading();
                // A null response only hides the loading indicator and leaves the screen open.
                if(bannerEditResponse != null){
                    if(bannerEditResponse.code == 200){
                        bannerEditResponse.message.toast(this);
                        this.finish();
                    }else{
                        bannerEditResponse.message.toast(this);
                    }
                }
            })
        })

        showLoading();
        val accessToken = TokenHelper.getToken(this);

        viewmodel.getSampleBanner(accessToken).observe(this, Observer { sampleBanners ->
            if(sampleBanners != null){
                sampleBannersList.clear();
                sampleBannersList.addAll(sampleBanners)
                for(sampleUrl in sampleBanners){
                    val sampleBannerView = layoutInflater.inflate(R.layout.sample_banner_layout,null);

                    val cardParent = sampleBannerView.findViewById<MaterialCardView>(R.id.sample_banner_card);
                    val image = sampleBannerView.findViewById<ImageView>(R.id.sample_banner);
                    val selectedImage = sampleBannerView.findViewById<ImageView>(R.id.sample_banner_selected_image);

                    val url = Constant.REMOTE_STORAGE_BASE_URL + sampleUrl;
                    ImageModule.show(this,url,image);

                    setSampleBannerSelectedStyle(sampleUrl);
                    cardParent.setOnClickListener({
                        if(selectedBannersUrl.contains(sampleUrl)){
                            removeFromSelected(sampleUrl);
                        }else{
                            insertIntoSelected(sampleUrl);
                        }
                    })

                     // Weight 1 in both specs, together with width 0, lets the cards share the
                     // grid's space by weight rather than being sized by their images.
                     val param =  GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f), GridLayout.spec(
                        GridLayout.UNDEFINED, GridLayout.FILL, 1f));

                    param.width =  0;
                    sampleBannerLayouts.add(sampleBannerView as RelativeLayout);
                    binding.ChangeBannerSampleGrid.addView(sampleBannerView,binding.ChangeBannerSampleGrid.childCount,param);
                }

                // Pre-selection runs only after every sample card exists, so insertIntoSelected
                // can mark the matching cards; a missing extra adds nothing.
                val selectedBannerExtra = this.intent?.getStringArrayListExtra("banners");

                for(bannerUrl in if(selectedBannerExtra == null ) ArrayList() else selectedBannerExtra ){
                    insertIntoSelected(bannerUrl);
                }


            }
            hideLoading();
        });
    }

    /**
     * The path is added before styling because setSampleBannerSelectedStyle ignores paths not yet
     * in the list. A path that is already present is added again, giving a second row and a second
     * slider page.
     */
    fun insertIntoSelected(url:String){
        selectedBannersUrl.add(url);
        setSampleBannerSelectedStyle(url);
        addToSelectedLayout(url);
        binding.bannerSlider?.sliderAdapter?.notifyDataSetChanged();
    }

    /**
     * Marks a sample card as chosen with a 2 dp green stroke and a visible check, but only when
     * the path is both one of the samples and currently selected; any other path is ignored.
     */
    fun setSampleBannerSelectedStyle(url:String){
        val index = sampleBannersList.indexOf(url);
        val previousSelectedIndex = selectedBannersUrl.indexOf(url);
        if(previousSelectedIndex != -1 && index!= -1){

            val previousCardParent = sampleBannerLayouts[index] ;
            if(previousCardParent!=null){
                previousCardParent.findViewById<MaterialCardView>(R.id.sample_banner_card).setStrokeWidth(convertDpToPixel(2f).toInt())
                previousCardParent.findViewById<MaterialCardView>(R.id.sample_banner_card).setStrokeColor(resources.getColor(R.color.textColorGreen,null))
                previousCardParent.findViewById<ImageView>(R.id.sample_banner_selected_image).visibility = View.VISIBLE;
            }
        }
    }

    /**
     * Appends a row whose cross button removes this path. Rows are appended in the same order as
     * list entries, so a row's child index equals its path's index in the list.
     */
    fun addToSelectedLayout(url:String){
        val selectedImageLayout = layoutInflater.inflate(R.layout.currently_selected_banner_layout,null);
        val bannerImage = selectedImageLayout.findViewById<ImageView>(R.id.currently_selected_image);
        val cross = selectedImageLayout.findViewById<ImageView>(R.id.currently_selected_cross);
        val imageUrl = Constant.REMOTE_STORAGE_BASE_URL + url;
        ImageModule.show(this,imageUrl,R.drawable.logo_simple,ImageModule.CENTER_CROP,bannerImage);

        cross.setOnClickListener({

            removeFromSelected(url);

        })
        binding.ChangeBannerSelectedLayout.addView(selectedImageLayout)
        binding.bannerSlider?.sliderAdapter?.notifyDataSetChanged();
        binding.bannerSlider?.startAutoCycle();

    }

    /**
     * Removes the first occurrence of the path and the row at that same index, relying on the
     * index match that insertIntoSelected keeps. The matching sample card, if there is one, loses
     * its stroke and check. An unknown path changes nothing but still refreshes the slider.
     */
    fun removeFromSelected(url:String){
        val removeIndex = selectedBannersUrl.indexOf(url);
        if(removeIndex != -1){
            selectedBannersUrl.removeAt(removeIndex);
            binding.ChangeBannerSelectedLayout.removeViewAt(removeIndex)
            val previousSampleIndex = sampleBannersList.indexOf(url);
            if(previousSampleIndex != -1){
                val previousCardParent = sampleBannerLayouts[previousSampleIndex];
                if(previousCardParent!=null){
                    previousCardParent.findViewById<MaterialCardView>(R.id.sample_banner_card).setStrokeWidth(0)
                    previousCardParent.findViewById<ImageView>(R.id.sample_banner_selected_image).visibility = View.GONE;
                }
            }
        }
        binding.bannerSlider?.sliderAdapter?.notifyDataSetChanged();
        binding.bannerSlider?.startAutoCycle();
    }

    /**
     * Opens the photo chooser with the crop and banner flags set; its result comes back to
     * onActivityResult under the given request code.
     */
    private fun getChooserDialog(code:Int) {
        val intent = Intent(
            this,
            ChoosePhotoAppDialogActivity::class.java
        )
        intent.putExtra("crop", true);
        intent.putExtra("banner", true);
        startActivityForResult(intent, code);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == BANNER_IMAGE && resultCode == Activity.RESULT_OK){
            // toFile accepts only file-scheme URIs, so this works only when the chooser returns a
            // local file URI.
            val uri = data?.data!!;
            bannerImageFile = uri.toFile();
            showLoading()
            viewmodel.addBannerImage(TokenHelper.getToken(this),TokenHelper.getShopID(this).toString(),bannerImageFile,"Banner").observe(this, Observer { banner ->
                hideLoading()
                if(banner != null){
                    if(banner.message != null){
                        nullableToast(banner.message,this)
                    }
                    // Stored banner paths are relative to the remote storage base URL
                    insertIntoSelected(banner.url.replace("https://cdn.shop.example/",""));
                }
            })
        }
    }
}
