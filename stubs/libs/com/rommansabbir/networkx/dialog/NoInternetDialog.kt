// Stand-in for NetworkX (not served here): an AlertDialog telling that there is no connection; its button runs the action callback.
package com.rommansabbir.networkx.dialog

import android.app.Activity
import android.app.AlertDialog

class NoInternetDialog private constructor(private val dialog: AlertDialog) {
    fun show() = dialog.show()

    class Builder {
        private lateinit var activity: Activity
        private var title = ""
        private var message = ""
        private var action: () -> Unit = {}

        fun withActivity(activity: Activity) = apply { this.activity = activity }

        fun withTitle(title: String) = apply { this.title = title }

        fun withMessage(message: String) = apply { this.message = message }

        fun withActionCallback(callback: () -> Unit) = apply { action = callback }

        fun build() = NoInternetDialog(
            AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> action() }.create()
        )
    }

    companion object {
        fun Builder() = NoInternetDialog.Builder()
    }
}
