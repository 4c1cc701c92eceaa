/*
 * Holds the views for one RecyclerView item. Only recyclerView is bound by annotation; the two
 * text fields and the image field stay null until some caller assigns them.
 */
package com.pelrebex.stylishtext.getstarted;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrebex.stylishtext.R;

public class GetStartedActivity$ViewPagerAdapter2$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    public TextView subtitleText;
    public ImageView thumbnailImage;
    public TextView titleText;

    public GetStartedActivity$ViewPagerAdapter2$ViewHolder(View view) {
        super(view);
    }
}
