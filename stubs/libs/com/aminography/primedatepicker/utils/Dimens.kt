// Stand-in for PrimeDatePicker (not served here): dp to pixels.
package com.aminography.primedatepicker.utils

import android.content.Context

fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun Context.dp2px(dp: Float): Int = dp2px(this, dp)
