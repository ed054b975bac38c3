/*
 * Small top-level helpers and extension functions shared across screens: clipboard, colors, dp
 * conversion, visibility, text input, popups, Lottie callbacks and download metadata. Helpers that
 * take no Context use the application from HaloApp. They work outside an activity but resolve
 * resources against the application's configuration. Several are aliases of one another: dpToPx,
 * dip2px and Float.dpToPx all call DisplayUtils.dip2px. getColorCompat, getResColor, toColor and
 * Int.toColor all resolve colors the same way.
 */
package com.gh.common.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.lightgame.download.DownloadEntity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fenrovio.assistant.HaloApp
import com.lightgame.utils.Utils

fun copyToClipboard(copyContent: String) {
    val clipboard = HaloApp.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is null; only the text matters for pasting.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, copyContent))
}

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T) -> Unit) {
    // Null emissions are dropped, so callback can take a non-null T. The observer lives as long as
    // owner's lifecycle allows.
    observe(owner, Observer { value -> if (value != null) callback(value) })
}

fun View.goneIf(predicate: Boolean) {
    // The opposite sense to setVisible: true hides the view.
    visibility = if (predicate) View.GONE else View.VISIBLE
}

fun getColorCompat(colorRes: Int): Int = ContextCompat.getColor(HaloApp.getInstance().application, colorRes)

/**
 * Only onTextChanged is forwarded; the before and after hooks do nothing. Each call adds another
 * watcher, so calling twice fires both.
 */
fun EditText.setTextChangedListener(onTextChanged: (s: CharSequence, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {}
    })
}

fun Int.toCountString(): String = NumberUtils.formatCount(this)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the text with its web addresses as links a tap opens. */
fun android.widget.TextView.setLinkText(text: String, clickable: Boolean) {
    this.text = text
    // With clickable false the text shows plain, with no links added.
    if (clickable) android.text.util.Linkify.addLinks(this, android.text.util.Linkify.WEB_URLS)
}

fun showSoftKeyboard(view: View) {
    // Focus is requested first because the input method attaches to the focused view.
    // SHOW_IMPLICIT is a request the system may decline.
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun getResColor(colorRes: Int): Int = getColorCompat(colorRes)

/**
 * Runs the action for a signed-in user; a signed-out one is asked to sign in first.
 */
fun ifPlatformLoggedIn(context: Context, entrance: String, action: () -> Unit) {
    // action runs only inside CheckLoginUtils' callback, which also receives the entrance.
    CheckLoginUtils.checkLogin(context, entrance) { action() }
}

fun dpToPx(dp: Float): Int = DisplayUtils.dip2px(dp)

@JvmName("dpToPxOf")
fun Float.dpToPx(): Int = DisplayUtils.dip2px(this)

fun dip2px(dp: Float): Int = DisplayUtils.dip2px(dp)

@JvmName("toColorOf")
fun toColor(colorRes: Int): Int = getColorCompat(colorRes)

fun <T : androidx.fragment.app.Fragment> T.withArguments(bundle: android.os.Bundle?): T {
    // Returns the same fragment so that creation and arguments fit one expression, as in
    // SomeFragment().withArguments(bundle).
    arguments = bundle
    return this
}

fun android.widget.PopupWindow.showPopupAt(anchor: View) {
    showAsDropDown(anchor)
}

fun LottieAnimationView.doOnAnimationEnd(action: () -> Unit) {
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            // The listener removes itself before running action. It therefore fires once, even if
            // the animation plays again or action restarts it.
            removeAnimatorListener(this)
            action()
        }
    })
}

/** Shows the popup under the anchor, its left edge at the anchor's. */
fun PopupWindow.showAtAnchor(anchor: View) {
    showAsDropDown(anchor, 0, 0)
}

fun copyTextAndToast(copyContent: String, toastText: String) {
    copyToClipboard(copyContent)
    // Copies first, then toasts with the application context.
    Utils.toast(HaloApp.getInstance().application, toastText)
}

fun Int.toColor(): Int = getColorCompat(this)

/**
 * Logs a state the code does not expect, when condition holds.
 */
fun String.reportUnexpected(condition: Boolean? = true) {
    // condition is nullable, and null or false both skip the log. Only true logs, with the
    // receiver string as the message.
    if (condition == true) android.util.Log.w("Unexpected", this)
}

fun showToast(msg: String, condition: Boolean? = true) {
    // Same rule: only a true condition shows the toast.
    if (condition == true) ToastUtils.showToast(msg)
}

fun DownloadEntity.getMetaExtra(key: String): String? = meta[key]

fun DownloadEntity.addMetaExtra(key: String, value: String?) {
    // A null value is skipped rather than stored, so an existing entry for key stays unchanged.
    if (value != null) meta[key] = value
}
/**
 * requireContext throws when the fragment is not attached, so call this only while it is attached.
 */
fun androidx.fragment.app.Fragment.getColor(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)
