// Stand-in for BubbleShowCase (not served here): told where the user tapped a shown bubble.
package com.elconfidencial.bubbleshowcase

interface BubbleShowCaseListener {
    fun onTargetClick(bubbleShowCase: BubbleShowCase)
    fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase)
    fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase)
    fun onBubbleClick(bubbleShowCase: BubbleShowCase)
}
