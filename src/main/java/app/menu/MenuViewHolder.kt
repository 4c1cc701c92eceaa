package app.menu

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardLabelBinding

/** A row of MenuAdapter: a label with a highlight card. */
class MenuViewHolder(val binding: CardLabelBinding) : RecyclerView.ViewHolder(binding.root)
