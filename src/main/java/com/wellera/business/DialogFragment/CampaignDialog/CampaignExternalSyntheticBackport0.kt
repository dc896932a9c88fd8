/*
 * Declares an empty class with no members and no behavior.
 */
package com.wellera.business.DialogFragment.CampaignDialog

class `Campaign$$ExternalSyntheticBackport0` {
}
