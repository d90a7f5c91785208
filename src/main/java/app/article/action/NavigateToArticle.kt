/*
 * Navigation action that carries an article, an optional source string and an external flag to a
 * fixed action id. It packs these values into a Bundle when the navigation library asks for the
 * arguments.
 */
package app.article.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import daltania.model.Article
import java.io.Serializable

data class NavigateToArticle(
    val article: Article,
    val source: String?,
    val external: Boolean
) : NavDirections {
    override fun getActionId(): Int = 2131296605

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the Article class, not on the instance. Parcelable is tried first,
        // and a class that is neither Parcelable nor Serializable makes getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
            result.putParcelable("article", this.article as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
            result.putSerializable("article", this.article as Serializable)
        } else {
            throw UnsupportedOperationException(Article::class.java.name.toString() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null source is stored as null under its key.
        result.putString("source", this.source)
        result.putBoolean("external", this.external)
        return result
    }
}
