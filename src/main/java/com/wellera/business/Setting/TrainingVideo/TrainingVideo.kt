/*
 * Holds one training video parsed by Gson, each property mapped from the JSON key named in its
 * annotation.
 */
package com.wellera.business.Setting.TrainingVideo

import com.google.gson.annotations.SerializedName

data class TrainingVideo(

    @SerializedName("bn_title")
    val bnTitle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("video_id")
    val videoId: String,
    @SerializedName("feature")
    val feature: String,

    )
