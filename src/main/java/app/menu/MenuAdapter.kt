/*
 * Builds a RecyclerView tab strip of GIF categories. populateItems fills items with one map per
 * tab. Each map pairs a label read from resources with a type string read from defaultResources,
 * or the recents constant for the first tab. onBindViewHolder draws each row from that list,
 * colouring the label and showing the card only at selectedPosition; a tap goes through
 * selectItem, which reports the index to listener and redraws every row if the selection moved.
 * Colours and resources are plain mutable state read at bind time, so changes appear only after
 * the next rebind, and new resources need a fresh populateItems call.
 */
package app.menu

import app.search.GiphySearchQuery
import app.keyboard.events.AppUtils
import app.keyboard.events.IndexCallback
import app.ui.binding.CardLabelBinding

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.stylishtext.R

/**
 * Uses a single view type, so every holder comes from onCreateViewHolder and onBindViewHolder can
 * cast without checking.
 */
class MenuAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry holds two keys: "name", the text shown on the tab, and "type", kept beside it
     * from defaultResources. Only populateItems writes this list; getItemCount and
     * onBindViewHolder read it by index, so list order is tab order.
     */
    val items = mutableListOf<HashMap<String, String>>()

    /**
     * Index into items of the highlighted tab. It starts at 0, the recents entry, and
     * populateItems leaves it unchanged, so a rebuild keeps the same index highlighted.
     */
    var selectedPosition = 0

    /**
     * Colour of the selected label and of every card's background; opaque white until the keyboard
     * sets textColor.
     */
    var selectedColor = Color.parseColor("#FFFFFF")

    /**
     * Computed once, from the starting selectedColor through AppUtils.withAlpha with 150. Later
     * changes to selectedColor do not recompute it, so callers must set subTextColor separately to
     * keep the two in step.
     */
    var normalColor = AppUtils.withAlpha(selectedColor, 150)

    /** The two colours under the names the keyboard sets them by. */
    var textColor: Int
        get() = selectedColor
        set(value) { selectedColor = value }

    /**
     * Writes normalColor directly, the colour of labels on unselected tabs; like textColor, it
     * shows only when rows are next bound.
     */
    var subTextColor: Int
        get() = normalColor
        set(value) { normalColor = value }

    /**
     * Exposed as a plain Java field and used for the tab labels. Replacing it does not relabel
     * existing tabs until populateItems runs again.
     */
    @JvmField
    var resources: Resources = AppUtils.getLocalizedResources(context, false)

    /**
     * Used for the "type" values and fixed at construction; it is built with the flag true, where
     * resources uses false.
     */
    val defaultResources: Resources = AppUtils.getLocalizedResources(context, true)

    /**
     * Told of every tap through selectItem, including a tap on the tab that is already selected.
     * While it is null, taps only move the highlight.
     */
    var listener: IndexCallback? = null

    /**
     * Kotlin runs initialisers in declaration order, so resources and defaultResources above are
     * already assigned when populateItems reads them; moving this block above them would make the
     * lookups read unassigned properties.
     */
    init {
        populateItems()
    }

    /**
     * Rebuilds the list from scratch. Clearing first means a repeated call replaces the tabs
     * rather than appending a second copy after the first.
     */
    fun populateItems() {

        items.clear()

        val resources = defaultResources

        // Index 0, the default selection, is the recents tab; its type is the query constant
        // rather than a string resource.
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_recents))
            put("type", GiphySearchQuery.Companion.recents)
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_bored))
            put("type", resources.getString(R.string.gif_bored))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_scared))
            put("type", resources.getString(R.string.gif_scared))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_bye))
            put("type", resources.getString(R.string.gif_bye))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_shrug))
            put("type", resources.getString(R.string.gif_shrug))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_hello))
            put("type", resources.getString(R.string.gif_hello))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_sad))
            put("type", resources.getString(R.string.gif_sad))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.greeting_night))
            put("type", resources.getString(R.string.greeting_night))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.greeting_morning))
            put("type", resources.getString(R.string.greeting_morning))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_confused))
            put("type", resources.getString(R.string.gif_confused))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_cheers))
            put("type", resources.getString(R.string.gif_cheers))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_kiss))
            put("type", resources.getString(R.string.gif_kiss))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_facepalm))
            put("type", resources.getString(R.string.gif_facepalm))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_crying))
            put("type", resources.getString(R.string.gif_crying))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.delete_style_yes))
            put("type", resources.getString(R.string.delete_style_yes))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.delete_style_no))
            put("type", resources.getString(R.string.delete_style_no))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_hungry))
            put("type", resources.getString(R.string.gif_hungry))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_celebrate))
            put("type", resources.getString(R.string.gif_celebrate))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_sorry))
            put("type", resources.getString(R.string.gif_sorry))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_congratulations))
            put("type", resources.getString(R.string.gif_congratulations))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_sleepy))
            put("type", resources.getString(R.string.gif_sleepy))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_fail))
            put("type", resources.getString(R.string.gif_fail))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_funny))
            put("type", resources.getString(R.string.gif_funny))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_love))
            put("type", resources.getString(R.string.gif_love))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_party))
            put("type", resources.getString(R.string.gif_party))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_thumbs_up))
            put("type", resources.getString(R.string.gif_thumbs_up))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_laughing))
            put("type", resources.getString(R.string.gif_laughing))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_wink))
            put("type", resources.getString(R.string.gif_wink))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_weekend))
            put("type", resources.getString(R.string.gif_weekend))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_good_luck))
            put("type", resources.getString(R.string.gif_good_luck))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_cute))
            put("type", resources.getString(R.string.gif_cute))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_applause))
            put("type", resources.getString(R.string.gif_applause))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_miss_you))
            put("type", resources.getString(R.string.gif_miss_you))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_cool))
            put("type", resources.getString(R.string.gif_cool))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_shocked))
            put("type", resources.getString(R.string.gif_shocked))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_smile))
            put("type", resources.getString(R.string.gif_smile))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_aww))
            put("type", resources.getString(R.string.gif_aww))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_dislike))
            put("type", resources.getString(R.string.gif_dislike))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_angry))
            put("type", resources.getString(R.string.gif_angry))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_thank_you))
            put("type", resources.getString(R.string.gif_thank_you))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_whatever))
            put("type", resources.getString(R.string.gif_whatever))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_tired))
            put("type", resources.getString(R.string.gif_tired))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_wow))
            put("type", resources.getString(R.string.gif_wow))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_omg))
            put("type", resources.getString(R.string.gif_omg))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_nervous))
            put("type", resources.getString(R.string.gif_nervous))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_yummy))
            put("type", resources.getString(R.string.gif_yummy))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_hugs))
            put("type", resources.getString(R.string.gif_hugs))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_surprised))
            put("type", resources.getString(R.string.gif_surprised))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_eww))
            put("type", resources.getString(R.string.gif_eww))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_clapping))
            put("type", resources.getString(R.string.gif_clapping))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_awesome))
            put("type", resources.getString(R.string.gif_awesome))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_happy))
            put("type", resources.getString(R.string.gif_happy))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_excited))
            put("type", resources.getString(R.string.gif_excited))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_friday))
            put("type", resources.getString(R.string.gif_friday))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_lol))
            put("type", resources.getString(R.string.gif_lol))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(R.string.gif_dance))
            put("type", resources.getString(R.string.gif_dance))
        })

        // Tells an attached RecyclerView that every row may have changed, so a call after
        // construction shows the new labels.
        notifyDataSetChanged()

    }

    /**
     * Example: with selectedPosition 0, tapping row 3 reports 3 to the listener, stores 3 and
     * rebinds every row, so row 0 loses its card and row 3 gains it. Tapping row 3 again reports 3
     * once more but skips the redraw.
     */
    fun selectItem(position: Int) {
        listener?.onIndexSelected(position)
        if (selectedPosition != position) {
            this.selectedPosition = position
            // A full rebind is used because both the previously selected row and the new one need
            // fresh colours and card visibility.
            notifyDataSetChanged()
        }
    }

    /**
     * Changes only when populateItems rebuilds items.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place holders are made for this
        // adapter.
        val vh = holder as MenuViewHolder
        val binding = vh.binding
        val item = items[position]
        binding.apply {
            // Every entry built by populateItems has a "name" key, so this lookup finds a value.
            labelView.text = item["name"] as String
            // Example: with selectedPosition 2, row 2 gets selectedColor and every other row gets
            // normalColor.
            val color = if (selectedPosition == position) selectedColor else normalColor
            labelView.setTextColor(color)
            // The card always takes selectedColor but is shown only on the selected row. GONE
            // rather than INVISIBLE means it takes no layout space on the others.
            card.setBackgroundColor(selectedColor)
            card.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        }
        // The lambda captures the bind-time position. That stays correct because every change to
        // items or to the selection goes through notifyDataSetChanged, which rebinds each row and
        // replaces this listener.
        vh.itemView.setOnClickListener {
            selectItem(position)
        }
    }

    /**
     * Each call makes one new row whose binding is kept in the holder, so onBindViewHolder can
     * reach labelView and card without looking them up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates row_keypad_gif_tab through data binding. attachToParent is false because
        // RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<CardLabelBinding>(
                LayoutInflater.from(parent.context), R.layout.row_keypad_gif_tab,
                parent,
                false
        )
        return MenuViewHolder(binding)
    }
}
