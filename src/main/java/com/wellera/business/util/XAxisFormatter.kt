/*
 * Formats chart X-axis labels as whole numbers by rounding each value, so 2.5 becomes "3".
 */
package com.wellera.business.util

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class XAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return value.roundToInt().toString()
    }
}
