package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.colors.ui.ColorSettingsAdapter;
import app.colors.ui.DualSliderHolder;
import app.events.ActivityCallback;
import app.events.PrefKeys;

import com.pelrebex.stylishtext.utility.PreferenceUtils;

/**
 * A tap on one of the three key shapes of the custom theme's key panel (rounded, circle,
 * transparent): the shape is marked and stored in the "_1" working copy, and the screen redraws.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ActivityCallback viewModel;
    public final ColorSettingsAdapter adapter;

    public PanelClickListener(RecyclerView.ViewHolder holder, ActivityCallback viewModel, ColorSettingsAdapter adapter) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DualSliderHolder sliderHolder = (DualSliderHolder) holder;
        int shape;
        if (view == sliderHolder.binding.firstLayout) {
            shape = PrefKeys.shapeRoundedRect;
        } else if (view == sliderHolder.binding.secondLayout) {
            shape = PrefKeys.shapeCircle;
        } else {
            shape = PrefKeys.KEY_STYLE_TRANSPARENT;
        }
        viewModel.selectedMode.set(shape);
        PreferenceUtils.putInt(sliderHolder.context, shape, PrefKeys.panelModeKey + "_1");
        if (adapter.listener != null) {
            adapter.listener.onIndexSelected(-1);
        }
    }
}
