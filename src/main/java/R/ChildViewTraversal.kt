package R

import android.view.View
import android.view.ViewGroup
import app.core.ViewGroupChildren

/**
 * Lazy: the tree is walked only as far as the sequence is iterated.
 */
public val View.decendants: Sequence<View>
    get() = sequence { childViewTraversal(this@decendants) }

// Yields the view itself, then every view below it.
private suspend fun SequenceScope<View>.childViewTraversal(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(ViewGroupChildren(view, 5)))
    }
}
