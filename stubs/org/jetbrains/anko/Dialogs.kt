// Stands in for Anko 0.9 (org.jetbrains.anko): alert(...) and AlertDialogBuilder, over
// android.app.AlertDialog, with the builder calls the app makes.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewManager

fun Context.alert(message: Int, title: Int? = null, init: (AlertDialogBuilder.() -> Unit)? = null): AlertDialogBuilder =
        AlertDialogBuilder(this).apply {
            if (title != null) title(title)
            message(message)
            init?.invoke(this)
        }

fun Context.alert(init: AlertDialogBuilder.() -> Unit): AlertDialogBuilder = AlertDialogBuilder(this).apply(init)

class AlertDialogBuilder(context: Context) {
    private val root = DslRoot(context)
    private val builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null

    fun title(title: Int) {
        builder.setTitle(title)
    }

    fun message(message: Int) {
        builder.setMessage(message)
    }

    fun positiveButton(text: Int, callback: DialogInterface.() -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> dialog.callback() }
    }

    fun negativeButton(text: Int, callback: DialogInterface.() -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> dialog.callback() }
    }

    fun customView(dsl: ViewManager.() -> Unit) {
        root.dsl()
        builder.setView(root.view)
    }

    fun show(): AlertDialogBuilder {
        dialog = builder.create().apply { show() }
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
