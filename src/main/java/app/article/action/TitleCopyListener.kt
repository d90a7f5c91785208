/*
 * Long-press handler that copies the shown article's title to the clipboard as plain text and
 * confirms the copy with a short snackbar.
 */
package app.article.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.View.OnLongClickListener
import daltania.R
import daltania.ui.ArticleFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Copies the article title to the clipboard on a long press.
 */
class TitleCopyListener(val fragment: ArticleFragment) :
    OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val activity = fragment.activity
        // Without an attached activity nothing is copied, but the press is still consumed.
        if (activity != null) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val article = fragment.article
            // A null article gives a clip whose text is null.
            val clip = ClipData.newPlainText("title", article?.title)
            clipboard.setPrimaryClip(clip)
            Snackbar.make(activity.findViewById(R.id.coordinator), "Copied", Snackbar.LENGTH_SHORT).show()
        }
        // Returning true marks the long click as handled.
        return true
    }
}
