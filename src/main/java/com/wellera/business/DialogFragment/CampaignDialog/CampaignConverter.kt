/*
 * Converts between JSON text and Campaign objects with one Gson instance; null input or a parse
 * failure yields null instead of an exception.
 */
package com.wellera.business.DialogFragment.CampaignDialog

import com.google.gson.Gson

class CampaignConverter {
    var gson = Gson()

    fun stringToCampaign(data: String?): Campaign? {
        if (data == null) return null
        return try {
            gson.fromJson(data, Campaign::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun campaignToString(campaign: Campaign?): String? {
        // Gson serializes a null campaign as the JSON text null, not as a null String.
        return gson.toJson(campaign)
    }
}
