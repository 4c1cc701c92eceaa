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

/**
 * Adapter for a one-level menu list. Each row is a map with "name" (the label shown) and "type"
 * (the entry's key). The list index of a row is what `listener` receives, so reordering entries
 * changes which index each entry reports.
 */
class MenuAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<HashMap<String, String>>()

    var selectedPosition = 0

    /**
     * Color of the selected label and of the highlight card behind it.
     */
    var selectedColor = Color.parseColor("#FFFFFF")

    /**
     * Computed once from the initial `selectedColor`. Assigning `selectedColor` later does not
     * update this value.
     */
    var normalColor = AppUtils.withAlpha(selectedColor, 150)

    /** The two colours under the names the keyboard sets them by. */
    var textColor: Int
        get() = selectedColor
        set(value) { selectedColor = value }

    var subTextColor: Int
        get() = normalColor
        set(value) { normalColor = value }

    /**
     * Labels are read from this. After reassigning it, call `populateItems()` to refresh the
     * names; the "type" values do not change.
     */
    @JvmField
    var resources: Resources = AppUtils.getLocalizedResources(context, false)

    val defaultResources: Resources = AppUtils.getLocalizedResources(context, true)

    var listener: IndexCallback? = null

    /**
     * Runs after the properties above are initialized, because Kotlin initializes in declaration
     * order. Moving this block above `resources` or `defaultResources` would make
     * `populateItems()` read them before they are set.
     */
    init {
        populateItems()
    }

    /**
     * Rebuilds every entry. "name" comes from `resources` and "type" from `defaultResources`, so
     * each entry's "type" does not depend on which `resources` is current. `selectedPosition` is
     * left unchanged.
     */
    fun populateItems() {

        // Clearing first means repeated calls replace the entries instead of appending duplicates.
        items.clear()

        val resources = defaultResources

        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952009))
            // The first entry's "type" is the recents constant rather than a resource string.
            put("type", GiphySearchQuery.Companion.recents)
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951953))
            put("type", resources.getString(2131951953))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952012))
            put("type", resources.getString(2131952012))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951955))
            put("type", resources.getString(2131951955))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952017))
            put("type", resources.getString(2131952017))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951990))
            put("type", resources.getString(2131951990))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952011))
            put("type", resources.getString(2131952011))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952095))
            put("type", resources.getString(2131952095))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952094))
            put("type", resources.getString(2131952094))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951959))
            put("type", resources.getString(2131951959))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951957))
            put("type", resources.getString(2131951957))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951994))
            put("type", resources.getString(2131951994))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951975))
            put("type", resources.getString(2131951975))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951963))
            put("type", resources.getString(2131951963))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952181))
            put("type", resources.getString(2131952181))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952120))
            put("type", resources.getString(2131952120))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951993))
            put("type", resources.getString(2131951993))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951956))
            put("type", resources.getString(2131951956))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952020))
            put("type", resources.getString(2131952020))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951960))
            put("type", resources.getString(2131951960))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952018))
            put("type", resources.getString(2131952018))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951976))
            put("type", resources.getString(2131951976))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951979))
            put("type", resources.getString(2131951979))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951999))
            put("type", resources.getString(2131951999))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952005))
            put("type", resources.getString(2131952005))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952028))
            put("type", resources.getString(2131952028))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951996))
            put("type", resources.getString(2131951996))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952041))
            put("type", resources.getString(2131952041))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952039))
            put("type", resources.getString(2131952039))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951980))
            put("type", resources.getString(2131951980))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951965))
            put("type", resources.getString(2131951965))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951946))
            put("type", resources.getString(2131951946))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952000))
            put("type", resources.getString(2131952000))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951962))
            put("type", resources.getString(2131951962))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952016))
            put("type", resources.getString(2131952016))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952019))
            put("type", resources.getString(2131952019))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951952))
            put("type", resources.getString(2131951952))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951968))
            put("type", resources.getString(2131951968))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951945))
            put("type", resources.getString(2131951945))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952027))
            put("type", resources.getString(2131952027))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952040))
            put("type", resources.getString(2131952040))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952035))
            put("type", resources.getString(2131952035))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952042))
            put("type", resources.getString(2131952042))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952003))
            put("type", resources.getString(2131952003))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952001))
            put("type", resources.getString(2131952001))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952043))
            put("type", resources.getString(2131952043))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951991))
            put("type", resources.getString(2131951991))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131952024))
            put("type", resources.getString(2131952024))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951969))
            put("type", resources.getString(2131951969))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951958))
            put("type", resources.getString(2131951958))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951951))
            put("type", resources.getString(2131951951))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951983))
            put("type", resources.getString(2131951983))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951974))
            put("type", resources.getString(2131951974))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951977))
            put("type", resources.getString(2131951977))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951998))
            put("type", resources.getString(2131951998))
        })
        items.add(HashMap<String, String>().apply {
            put("name", this@MenuAdapter.resources.getString(2131951967))
            put("type", resources.getString(2131951967))
        })

        // Rebinding every row also refreshes the positions captured by the click listeners.
        notifyDataSetChanged()

    }

    /**
     * The listener is notified on every call, including a tap on the row that is already selected.
     * Rows are redrawn only when the selection actually changes. Nothing checks `position` against
     * `items`; a value outside the list highlights no row.
     */
    fun selectItem(position: Int) {
        listener?.onIndexSelected(position)
        if (selectedPosition != position) {
            this.selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because `onCreateViewHolder` only creates `MenuViewHolder`.
        val vh = holder as MenuViewHolder
        val binding = vh.binding
        val item = items[position]
        binding.apply {
            // Every entry built in `populateItems` has a "name" key, so this cast does not see
            // null.
            labelView.text = item["name"] as String
            val color = if (selectedPosition == position) selectedColor else normalColor
            labelView.setTextColor(color)
            // The card is shown only behind the selected row, so it always uses the selected
            // color. Unselected rows use `normalColor` for their text.
            card.setBackgroundColor(selectedColor)
            card.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        }
        // The listener captures the position from this bind. It stays correct because every change
        // to the list calls `notifyDataSetChanged`, which rebinds all rows.
        vh.itemView.setOnClickListener {
            selectItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing `false` leaves attaching the view to RecyclerView. `parent` is still passed so
        // the inflated layout gets its layout params.
        val binding = DataBindingUtil.inflate<CardLabelBinding>(
                LayoutInflater.from(parent.context), 2131558622,
                parent,
                false
        )
        return MenuViewHolder(binding)
    }
}
