// Stand-in for PrimeDatePicker (not served here): what a picker reports.
package com.aminography.primedatepicker.picker.callback

import com.aminography.primecalendar.PrimeCalendar

fun interface SingleDayPickCallback {
    fun onSingleDayPicked(singleDay: PrimeCalendar?)
}

fun interface RangeDaysPickCallback {
    fun onRangeDaysPicked(startDay: PrimeCalendar?, endDay: PrimeCalendar?)
}

fun interface MultipleDaysPickCallback {
    fun onMultipleDaysPicked(multipleDays: List<PrimeCalendar>?)
}
