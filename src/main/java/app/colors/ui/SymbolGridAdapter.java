/*
 * Shows one grid cell per Unicode code point, each as a text view whose layout and color depend on
 * useCustomColor. The creator fills the fields directly, as SymbolPageAdapter does, before
 * attaching the adapter; codePoints must be non-null by the first getItemCount call. Each bind
 * turns the code point into a string, sets the color and a state-list animator, and installs a
 * click listener built with that position.
 */
package app.colors.ui;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.R;

import pangle.ads.ListenerDispatcher;

import app.handlers.ClickAdapterListener;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolGridAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * One entry per cell. Each value must be a valid code point, because Character.toChars throws
     * IllegalArgumentException otherwise.
     */
    public int[] codePoints;
    public int color;
    /**
     * Read in onCreateViewHolder to choose the layout, and read again on every bind to choose the
     * text color.
     */
    public boolean useCustomColor;
    public ListenerDispatcher listener;

    @Override
    public final int getItemCount() {
        return this.codePoints.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HeaderViewHolder header = (HeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(header, "holder");
        boolean useCustomColor = this.useCustomColor;
        Context context = this.context;
        TextView textView = header.textView;
        if (useCustomColor) {
            textView.setTextColor(this.color);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.disabledGray));
        }
        // toChars gives a surrogate pair above U+FFFF, e.g. 0x1F600 gives two chars, and a single
        // char otherwise, such as for 0x2605.
        char[] chars = Character.toChars(codePoints[position]);
        Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
        String textToShow = new String(chars);
        textView.setText(textToShow);
        header.itemView.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.item_animator));
        // The click listener receives the position current at this bind; a rebind replaces it with
        // a new one.
        header.itemView.setOnClickListener(new ClickAdapterListener(position, 1, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        boolean useCustomColor = this.useCustomColor;
        Context context = this.context;
        View view;
        // The layout is fixed when the holder is created, so changing useCustomColor later does
        // not change the layout of existing holders.
        if (!useCustomColor) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_access, parent, false);
            Intrinsics.checkNotNull(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.grid_adv, parent, false);
            Intrinsics.checkNotNull(view);
        }

        HeaderViewHolder header = new HeaderViewHolder(view);
        header.textView = (AppCompatTextView) view.findViewById(R.id.title_star);
        return header;
    }
}
