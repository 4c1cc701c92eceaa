/*
 * A function reference whose invoke picks one of four actions on the bound receiver by caseIndex.
 * Case 0 posts a preview-state runnable to a SmartGridRecyclerView. Case 1 searches for "@" plus
 * the string. Case 2 removes one id from the stored recents. Any other case hands a Throwable to
 * an ErrorHandler. Every branch returns Unit, and both receiver and p1 must have the types that
 * branch casts to.
 */
package app.grid

import app.async.ErrorHandler
import app.common.RecentsHolder
import app.debug.DebugLog
import app.functions.BoundFunctionReference
import app.search.GiphySearchQuery
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.giphy.sdk.ui.views.GiphyGridView

class GridActionFunction(
    arity: Int, receiver: Any?, owner: java.lang.Class<out Any>, name: String,
    signature: String, flags: Int, val caseIndex: Int
) : BoundFunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val defaultUnit = Unit
        when (caseIndex) {
            0 -> {
                val targetPosition = (p1 as Number).toInt()
                val view = receiver as SmartGridRecyclerView
                DebugLog.trace()
                view.post(KeyboardPreviewState(view, 0))
                    return defaultUnit
            }
            1 -> {
                val query = p1 as String
                ((receiver as GiphyGridView).a.c as SmartGridRecyclerView)
                    .t0(GiphySearchQuery.Companion.searchQuery("@" + query))
                return defaultUnit
            }
            2 -> {
                val recentToRemove = p1 as String
                // Acts only while the grid is showing the recents query; otherwise it does
                // nothing.
                return if ((receiver as GiphyGridView).f == GiphySearchQuery.Companion.getRecents()) {
                    // Ids are stored as one "|"-joined string, so removing "b" from a, b, c stores
                    // "a|c".
                    val updatedRecents = RecentsHolder.recents.getIds().filter { it != recentToRemove }.toMutableList()
                    RecentsHolder.recents.preferences.edit().putString("recent_gif_ids", updatedRecents.joinToString("|")).apply()
                    // The ids are read again after the write, and when none remain the whole
                    // preferences file is cleared, not just this key.
                    if (RecentsHolder.recents.getIds().isEmpty()) {
                        RecentsHolder.recents.preferences.edit().clear().apply()
                    }
                    ((receiver as GiphyGridView).a.c as SmartGridRecyclerView).t0(GiphySearchQuery.Companion.getRecents())
                    defaultUnit
                } else {
                    defaultUnit
                }
            }
            else -> {
                (receiver as ErrorHandler).handleError(p1 as Throwable)
                return defaultUnit
            }
        }
    }
}
