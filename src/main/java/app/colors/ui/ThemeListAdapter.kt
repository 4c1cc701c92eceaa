/*
 * Shows a mixed list in which each ThemeItem gets an image row and every other entry is shown as a
 * String header. getItemViewType maps entries to 1 or 0, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder casts back using the same ThemeItem test, so those
 * two checks must stay in step. Theme rows read the saved selection from the "StylishText"
 * preferences on every bind.
 */
package app.colors.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.PrefKeys
import app.keyboard.events.AppUtils
import app.keyboard.events.IndexCallback
import app.theme.ThemeItem
import app.ui.binding.AbstractImageGroupBinding
import app.ui.binding.AbstractTextViewBinding
import com.applovin.impl.U0_2
import com.bumptech.glide.Glide
import com.pelrebex.stylishtext.R

class ThemeListAdapter(val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var itemClickListener: IndexCallback? = null
        val ThemeViewType = 1

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Any entry that is not a ThemeItem becomes type 0, not only Strings, and binding later
         * casts it to String, which throws for other types.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items[position] is ThemeItem)
                ThemeViewType
            else
                0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only 0 gets the header holder; every other value, ThemeViewType included, gets the
            // theme holder, which keeps the parent's context for Glide and the preferences read.
            if (viewType == 0) {
                val binding = DataBindingUtil.inflate<AbstractTextViewBinding>(LayoutInflater.from(parent.context), R.layout.row_theme_header_item, parent, false)
                return BindingViewHolder(binding)
            } else {
                val context = parent.context
                val binding = DataBindingUtil.inflate<AbstractImageGroupBinding>(LayoutInflater.from(parent.context), R.layout.row_theme_item, parent, false)
                return ContextBindingHolder(context, binding)
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

            if (items[position] is ThemeItem) {
                val viewTypeItem = items[position] as ThemeItem
                val context = (viewHolder as ContextBindingHolder).context
                val binding = (viewHolder).binding

                // Both image names are loaded from the theme folder of the app's assets.
                Glide.with(context).load("file:///android_asset/theme/" + viewTypeItem.getThemeImageUrl())
                    .into(binding.firstImage)

                Glide.with(context).load("file:///android_asset/theme/" + viewTypeItem.getThumbnailImageUrl())
                    .into(binding.thirdImage)

                // The colour string must be non-null and accepted by Color.parseColor, such as
                // "#FF0000", or binding throws.
                binding.secondImage.setColorFilter(Color.parseColor(viewTypeItem.getBackgroundColor()!!))


                // fifthImage appears only for an accessible item whose theme image name equals the
                // value stored under SELECTED_THEME + "_1". The default "0" matches no item unless
                // an item's name is "0".
                if (AppUtils.isItemAccessible(context, viewTypeItem)) {
                    val savedTheme = context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                        .getString(PrefKeys.SELECTED_THEME + "_1", "0")!!
                    binding.fifthImage.visibility = if (savedTheme == viewTypeItem.getThemeImageUrl()) View.VISIBLE else View.GONE
                } else
                    binding.fifthImage.visibility = View.GONE
                // This is the reverse of the accessibility check, so a locked item shows
                // fourthImage and never fifthImage.
                binding.fourthImage.visibility = if (AppUtils.isItemAccessible(context, viewTypeItem)) View.GONE else View.VISIBLE


                // The listener is set again on every bind so that a recycled view does not keep
                // the previous item.
                viewHolder.itemView.setOnClickListener(U0_2(viewHolder, viewTypeItem, this, 2))
            } else {
                val binding = (viewHolder as BindingViewHolder).binding
                binding.textView.text = items[position] as String
            }
        }
    }
