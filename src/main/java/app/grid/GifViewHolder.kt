/*
 * Binds a Media item into a GifView for one of three cell layouts chosen by viewType, and undoes
 * that binding on release. Each public method branches on viewType. bind2 sets scale, image
 * format, spoken description and placeholder color, then loads the media. tryLoad registers a
 * load-success callback for the impression tracker while the view has not loaded. release clears
 * callbacks. The GifView is either passed in or found by binding the item view, where type 2 uses
 * a different layout binding from the others.
 */
package app.grid

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.binding.ItemBinding
import app.callbacks.LoadSuccessCallback
import app.common.PlaceholderColors
import app.compat.ContextResources
import app.hierarchy.GifHierarchy
import app.holder.HolderBinding
import app.imaging.ScaleTypes
import app.imaging.ScaledDrawable
import app.listeners.RewardEarnedListener
import app.tracking.ImpressionTracker
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GifView

class GifViewHolder private constructor(
    view: View,
    val adapterHelper: AdapterHelper,
    val viewType: Int,
    gifView: GifView?,
) : GridViewHolder(view) {

    /**
     * A supplied GifView wins. Otherwise type 2 binds the item view with HolderBinding and every
     * other type with ItemBinding, so the inflated layout must hold a gifView for that binding.
     */
    val gifView = gifView ?: if(viewType == 2) HolderBinding.bind(view).gifView else ItemBinding.bind(view).gifView

    public constructor(
        view: View, adapterHelper: AdapterHelper, viewType: Int
    ) : this(view, adapterHelper, viewType, null)

    /**
     * Always binds itemView with ItemBinding. The indicator's background must be an
     * AnimationDrawable or the cast fails, and its animation runs only while the indicator is
     * visible.
     */
    fun setPlaceholderVisible(value: Boolean) {
        val indicator = ItemBinding.bind(itemView).loadingIndicator
        val background = indicator.background
        val placeholder = background as AnimationDrawable
        if (value) {
            indicator.visibility = View.VISIBLE
            placeholder.start()
        } else {
            indicator.visibility = View.GONE
            placeholder.stop()
        }
    }

    /**
     * Uses a standalone GifView as both the item view and the gif view, with viewType fixed at 1.
     */
    public constructor(
        gifView: GifView, adapterHelper: AdapterHelper
    ) : this(gifView, adapterHelper, 1, gifView)

    public override fun bind2(item: Any?) {
        when(viewType) {
            0 -> {
                // The placeholder is shown and the callback set before the item is checked, so a
                // non-Media item still gets both but nothing is loaded.
                setPlaceholderVisible(true)
                gifView.setGifCallback(RewardEarnedListener(this, 11))
                val thumbnail = item as? Media
                if (thumbnail != null) {
                    // Set a scale type that works well for the grid.
                    gifView.setScaleType(ScaleTypes.CELL)
                    gifView.setBackgroundVisible(adapterHelper.backgroundVisible)

                    // Allow more than just GIFs to display on this surface.
                    gifView.setImageFormat(adapterHelper.imageFormat)
                    // allow GIF to be described via TalkBack

                    var description = "Media # " + (bindingAdapterPosition + 1) + " of " + adapterHelper.itemCount + " "
                    thumbnail.getTitle()?.let {
                        description = description + it
                    }
                    gifView.setContentDescription(description)

                    gifView.l(thumbnail, adapterHelper.renditionType, null)
                    // Scale is reset to 1 after loading, so a recycled view is drawn at full size
                    // whatever scale it was left with.
                    gifView.setScaleX(1F)
                    gifView.setScaleY(1F)
                }
            }
            1 -> {
                val item = item as? Media
                if (item != null) {
                    // The aspect ratio is fixed only for fixed-size cells: 1.3 when the layout
                    // manager scrolls horizontally, and 1 otherwise or when there is no
                    // RecyclerView or layout manager. A null ratio leaves it unfixed.
                    val ar = if (adapterHelper.fixedSizeCells && adapterHelper.fixedSizeCells) {
                        val rv = adapterHelper.adapter.recyclerView
                        rv?.layoutManager?.let {
                            if (it.canScrollHorizontally()) 1.3F else 1F
                        } ?: 1F
                    } else {
                        null
                    }
                    gifView.setFixedAspectRatio(ar)

                    // Set a scale type that works well for the grid.
                    gifView.setScaleType(if (adapterHelper.fixedSizeCells) ScaleTypes.CELL else null)
                    gifView.setBackgroundVisible(adapterHelper.backgroundVisible)
                    // Allow more than just GIFs to display on this surface.
                    gifView.setImageFormat(adapterHelper.imageFormat)
                    // The placeholder color cycles through PlaceholderColors by position; with
                    // five colors, position 7 uses index 2.
                    val gradientDrawable =
                        ColorDrawable(
                            (PlaceholderColors.colors[bindingAdapterPosition % PlaceholderColors.colors.size] as Number).toInt(),
                        )

                    // allow GIF to be described via TalkBack
                    var description = "Media # " + (bindingAdapterPosition + 1) + " of " + adapterHelper.itemCount + " "
                    item.getTitle()?.let {
                        description = description + it
                    }
                    gifView.setContentDescription(description)

                    gifView.l(item, adapterHelper.renditionType, gradientDrawable)
                    // Hidden items get the incognito icon scaled as an overlay. Otherwise the
                    // overlay is null, which clears any icon left in layer 6 by an earlier bind.
                    val overlay =
                        if (item.isHidden()) {
                            val incognitoDrawable =
                                ContextResources.getDrawable(
                                    gifView.context,
                                    R.drawable.ic_incognito,
                                )
                            ScaledDrawable(incognitoDrawable, ScaleTypes.OVERLAY)
                        } else {
                            null
                        }
                    // layer 6 holds the overlay image
                    val hierarchy = gifView.getHierarchy() as GifHierarchy
                    // Layer index 6 must exist, so this condition and its message are passed to a
                    // check before the layer is replaced.
                    android.support.v4.media.session.a_2.g(
                        "The given index does not correspond to an overlay image.",
                        6 < hierarchy.layers.drawables.size,
                    )
                    hierarchy.setLayer(overlay, 6)
                    // Redraws so the replaced overlay layer shows at once.
                    gifView.invalidate()

                    gifView.setScaleX(1F)
                    gifView.setScaleY(1F)
                    gifView.setCornerRadius(GifView.B)
                }
            }
            else -> {
                val item = item as? Media
                if (item != null) {
                    // This layout sets no scale type, background or overlay, and loads the
                    // alternate rendition instead of the main one.
                    val gifDrawable =
                        ColorDrawable(
                            (PlaceholderColors.colors[bindingAdapterPosition % PlaceholderColors.colors.size] as Number).toInt(),
                        )

                    gifView.setImageFormat(adapterHelper.imageFormat)

                    // allow GIF to be described via TalkBack
                    var description = "Media # " + (bindingAdapterPosition + 1) + " of " + adapterHelper.itemCount + " "
                    item.getTitle()?.let {
                        description = description + it
                    }
                    gifView.setContentDescription(description)

                    gifView.l(item, adapterHelper.alternateRenditionType, gifDrawable)

                    gifView.setScaleX(1F)
                    gifView.setScaleY(1F)
                    gifView.setCornerRadius(GifView.B)
                }
            }
        }
    }

    /**
     * Returns whether the GIF has already loaded. If it has not, a LoadSuccessCallback is
     * registered with the tracker and a per-type code (1, 2 or 3) so the tracker can act once
     * loading finishes; false is returned in that case.
     */
    public override fun tryLoad(loader: ImpressionTracker): Boolean {
        when(viewType) {
            0 -> {
                if (!gifView.getLoaded()) {
                    gifView.setOnPingbackGifLoadSuccess(LoadSuccessCallback(loader, 1))
                }
                return gifView.getLoaded()
            }
            1 -> {
                if (!gifView.getLoaded()) {
                    gifView.setOnPingbackGifLoadSuccess(LoadSuccessCallback(loader, 2))
                }
                return gifView.getLoaded()
            }
            else -> {
                if (!gifView.getLoaded()) {
                    gifView.setOnPingbackGifLoadSuccess(LoadSuccessCallback(loader, 3))
                }
                return gifView.getLoaded()
            }
        }
    }

    /**
     * Type 1 keeps its gif callback; the other types clear it before calling k().
     */
    public override fun release() {
        when(viewType) {
            0 -> {
                gifView.setGifCallback(null)
                gifView.k()
            }
            1 -> {
                gifView.k()
            }
            else -> {
                gifView.setGifCallback(null)
                gifView.k()
            }
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_GIF = 0
        const val TYPE_HEADER = 0
    }
}
