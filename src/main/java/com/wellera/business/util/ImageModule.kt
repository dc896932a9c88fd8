/*
 * Wraps Picasso in overloads that load an image from a URL, file, resource id or Uri into an
 * ImageView. Some overloads add a placeholder and a scaling mode chosen by the NONE, CENTER_INSIDE
 * and CENTER_CROP codes. Each call starts an asynchronous Picasso request. Where a placeholder is
 * given, the resource is resolved first, and a null drawable skips the load entirely.
 */
package com.wellera.business.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.squareup.picasso.Picasso

import java.io.File

class ImageModule {
    companion object {
        val NONE = 0
        val CENTER_CROP = 2
        val CENTER_INSIDE = 1

        fun show(context: Context, url: String, imageView: ImageView) {
            Picasso.get()
                .load(url)
                .into(imageView)
        }

        fun show(context: Context, file: File, imageView: ImageView) {
            Picasso.get()
                .load(file)
                .into(imageView)
        }

        fun show(context: Context, file: File, placeholder: Int, scale: Int = NONE, imageView: ImageView) {
            val drawable = ResourcesCompat.getDrawable(context.resources, placeholder, null)
            drawable?.let {
                // A scale value other than 0, 1 or 2 matches no branch, and no load starts.
                when(scale){
                    NONE -> Picasso.get()
                        .load(file)
                        .placeholder(it)
                        .into(imageView)
                    CENTER_CROP -> Picasso.get()
                        .load(file)
                        .placeholder(it)
                        .fit()
                        .centerCrop()
                        .into(imageView)
                    CENTER_INSIDE -> Picasso.get()
                        .load(file)
                        .placeholder(it)
                        .centerInside()
                        .into(imageView)
                }
            }
        }

        fun show(context: Context, file: Int, imageView: ImageView) {
            Picasso.get()
                .load(file)
                .into(imageView)
        }

        fun show(context: Context, file: Uri, imageView: ImageView) {
            Picasso.get()
                .load(file)
                .into(imageView)
        }

        /**
         * A call with these four arguments resolves here rather than to the next overload, because
         * Kotlin prefers the candidate that needs no default values.
         */
        fun show(context: Context, url: String, placeholder: Int, imageView: ImageView) {
            val drawable = ResourcesCompat.getDrawable(context.resources, placeholder, null)
            drawable?.let {
                Picasso.get()
                    .load(url)
                    .placeholder(drawable)
                    .into(imageView)
            }
        }

        fun show(context: Context, url: String, placeholder: Int, scale: Int = NONE, imageView: ImageView) {
            // Picasso rejects an empty path, so an empty url skips the load and leaves whatever
            // the ImageView already shows.
            if(url.isNotEmpty()){
                val drawable = ResourcesCompat.getDrawable(context.resources, placeholder, null)
                drawable?.let {
                    when(scale){
                        NONE -> Picasso.get()
                            .load(url)
                            .placeholder(it)
                            .into(imageView)
                        CENTER_CROP -> Picasso.get()
                            .load(url)
                            .placeholder(it)
                            .fit()
                            .centerCrop()
                            .into(imageView)
                        CENTER_INSIDE -> Picasso.get()
                            .load(url)
                            .placeholder(it)
                            .centerInside()
                            .into(imageView)
                    }
                }
            }
        }

        /**
         * Loads the url resized to width by height and passes the placeholder as a resource id;
         * the drawable lookup only decides whether loading happens.
         */
        fun show(context: Context, url: String, placeholder: Int, scale: Int = NONE, width: Int, height: Int, imageView: ImageView) {
            val drawable = ResourcesCompat.getDrawable(context.resources, placeholder, null)
            drawable?.let {
                when(scale){
                    // With NONE the image is scaled to exactly width by height, so a 400 by 200
                    // source shown at 100 by 100 loses its aspect ratio.
                    NONE -> Picasso.get()
                        .load(url)
                        .resize(width, height)
                        .placeholder(placeholder)
                        .into(imageView)
                    // centerCrop scales until both sides cover the target and trims the rest: 400
                    // by 200 into 100 by 100 scales to 200 by 100 and cuts 50 from each side.
                    CENTER_CROP -> Picasso.get()
                        .load(url)
                        .resize(width, height)
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(imageView)
                    // centerInside scales until both sides fit inside the target: 400 by 200 into
                    // 100 by 100 becomes 100 by 50.
                    CENTER_INSIDE -> Picasso.get()
                        .load(url)
                        .resize(width, height)
                        .placeholder(placeholder)
                        .centerInside()
                        .into(imageView)
                }
            }
        }
    }
}
