/*
 * Callback for hosts that show one or more bubble showcases.
 */
package com.wellera.business.OnlineShop.Onboarding

import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder

interface OnbordingListener{
    fun showActivityShowcase(vararg showCaseBuilder: BubbleShowCaseBuilder)
}
