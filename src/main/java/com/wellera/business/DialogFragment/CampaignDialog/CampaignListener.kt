/*
 * Callback for a campaign dialog's click; DashboardActivity implements it with an empty body.
 */
package com.wellera.business.DialogFragment.CampaignDialog

interface CampaignListener {
    fun campaignDialogClicked(clicked: Boolean)
}
