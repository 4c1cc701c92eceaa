/*
 * Holds one font grid row's views. The fields start null, StyleAdapter.onCreateViewHolder fills
 * them after inflating the row, and onBindViewHolder reads them.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView imageView;
    public TextView textView;

    public TextViewHolder(View view) {
        super(view);
    }
}
