// Stand-in for Printooth (a Bluetooth printer is a device, not rebuilt here): what can be printed.
package com.mazenrashed.printooth.data.printable

interface Printable

class TextPrintable private constructor(val text: String) : Printable {
    override fun toString() = text

    class Builder {
        private var text = ""

        fun setText(text: String) = apply { this.text = text }

        fun build() = TextPrintable(text)
    }
}
