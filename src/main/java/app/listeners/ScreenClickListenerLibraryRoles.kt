package app.listeners

/* Moved aside from ScreenClickListener (not built; see build/not-yet-compiling.txt): the library
   roles R8 merged into that class's click kinds (an ad view's privacy icon, the Material date
   picker's selector toggle, a font helper's refresh, the AppCompat toolbar's collapse button, a
   tab holder's select), which need non-public library internals and which no app code builds: the
   app's screens use kinds 2, 3, 5, 7, 8 and 11 to 16. ScreenClickListener keeps every kind, these
   ones mended onto the public API or run as the library's own click listener. */

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.fonts.FontHelper
import pangle.ads.PrivacyHost
import app.tabs.TabItem
import app.tabs.TabViewHolder

class ScreenClickListenerLibraryRoles(val target: Any,
                          val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            4->{
                val activity = target as PrivacyHost
                activity.activityHost.showPrivacyActivity()


            }

            6 -> {
                val calendar = target as com.google.android.material.datepicker.j_2

                val current = calendar.e

                // Swaps e between 2 and 1 through h. Any other value is left unchanged.
                if(current == 2){
                    calendar.h(1)
                }  else if (current == 1){
                    calendar.h(2)
                }


            }

            9 -> {
                val fontHelper = target as FontHelper
                // refresh is called on FontHelper with the clicked instance passed in.
                FontHelper.refresh(fontHelper)
            }
            18 -> {
                val toolBar = target as Toolbar
                // Does nothing when M or its expandedItem is null.
                val expandedMenu = toolBar.M?.expandedItem
                expandedMenu?.collapseActionView()
            }

            //viewholder
            else -> {
                // Every type value not listed above lands here, so a new type needs its own
                // branch, or it will be cast to TabViewHolder.
                val holder = target as TabViewHolder
                val selector = holder.selector
                // The adapterPosition of the clicked holder picks the tab, and the selector is
                // told to select it.
                selector.select(selector.tabs[holder.adapterPosition] as TabItem, true)
            }
        }
    }
}
