// Stand-in for Printooth (a Bluetooth printer is a device, not rebuilt here): the printer keeps and logs what it is given.
package com.mazenrashed.printooth

import android.util.Log
import com.mazenrashed.printooth.data.printable.Printable

object Printooth {
    private val printer = Printer()

    fun printer() = printer

    class Printer internal constructor() {
        val printed = mutableListOf<Printable>()

        fun print(printables: ArrayList<Printable>) {
            printed.addAll(printables)
            printables.forEach { Log.i("Printooth", it.toString()) }
        }
    }
}
