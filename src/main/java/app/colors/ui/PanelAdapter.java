/*
 * Drives a three-page pager of panel color settings: a swatch list, a color wheel with a
 * brightness slider, and an opacity seek bar. Each position is its own view type, so
 * onCreateViewHolder picks the holder and layout, and onBindViewHolder branches on the holder
 * class. Binding first restores saved preferences into the widgets. It then attaches
 * SelectionListener or SeekBarListener, which write changes back and call colorListener with -1.
 * The swatch page passes colorListener to its FontAdapter.
 */
package app.colors.ui;

import app.events.PrefKeys;

import app.ui.binding.AbstractCardSeekBarBinding;
import app.ui.binding.AbstractColorPickerBinding;
import app.ui.binding.AbstractRecyclerListBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.R;

import top.defaults.colorpicker.ColorSliderView;
import top.defaults.colorpicker.ColorWheelView;

import navigation.ClickListener;

import app.keyboard.events.AppUtils;
import app.keyboard.events.CommonUtils;
import app.keyboard.events.IndexCallback;

import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PanelAdapter extends RecyclerView.Adapter {
    /**
     * Read by the listeners after each saved change, and handed to the swatch FontAdapter; it may
     * stay null, which the listeners check before calling it.
     */
    public IndexCallback colorListener;
    public IndexCallback styleListener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Fixed count: onCreateViewHolder maps positions 0, 1 and 2 to the swatch list, the color
        // picker and the opacity seek bar.
        return 3;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Returning the position makes each page its own view type, so a holder is only rebound at
        // the position it was created for.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (viewHolder instanceof ColorPickerHolder) {
            ColorPickerHolder holder = (ColorPickerHolder) viewHolder;
            AbstractColorPickerBinding binding = holder.binding;

            // 8 is View.GONE, so the alpha slider is not shown; it is still bound to the wheel
            // below.
            binding.alphaSlider.setVisibility(8);

            ColorSliderView colorSource = binding.brightnessSlider;

            ColorWheelView view = binding.colorWheel;

            // Binding a slider to the wheel makes it follow the wheel's color.
            colorSource.bind(view);
            ColorSliderView source = binding.alphaSlider;

            source.bind(view);
            // One SelectionListener of kind 0 serves the wheel and both sliders, so a user change
            // on any of them saves the color and type and notifies colorListener.
            SelectionListener listener = new SelectionListener(this, viewHolder, 0);

            view.subscribe(listener);
            colorSource.subscribe(listener);
            source.subscribe(listener);
            Context context = holder.context;
            String key = CommonUtils.concatStrings(PrefKeys.panelColorTypeKey, "_1");
            int constantS = PrefKeys.panelPickedType;
            // A missing type reads as 1. The saved color is restored only when the type equals
            // panelPickedType, which SelectionListener kind 0 writes on every user pick.
            int colorType = PreferenceUtils.getInt(context, 1, key);
            if (colorType == constantS) {
                // Parse failures are swallowed, which leaves the wheel at its current color; the
                // default "0" parses to 0, fully transparent black.
                try {
                    ColorWheelView view1 = ((ColorPickerHolder) viewHolder).binding.colorWheel;
                    Context context1 = ((ColorPickerHolder) viewHolder).context;
                    String str = PrefKeys.panelColorKey;
                    String key1 = str + "_1";
                    String savedColor = PreferenceUtils.getString(context1, key1, "0");
                    Intrinsics.checkNotNull(savedColor);
                    // The color is stored as the decimal form of the packed ARGB int, so a
                    // negative value such as -65536 for opaque red parses back unchanged.
                    int color = Integer.parseInt(savedColor);
                    view1.setColor(color, true);
                } catch (Exception ignored) {
                }
            }
        } else if (viewHolder instanceof SeekBarHolder) {
            SeekBarHolder holder1 = (SeekBarHolder) viewHolder;
            AbstractCardSeekBarBinding binding1 = holder1.binding;

            binding1.cardView.setOnClickListener(new ClickListener(this, 11));
            Context context = holder1.context;
            String key = CommonUtils.concatStrings(PrefKeys.panelOpacityKey, "_1");
            // Opacity is stored as a float string in the range 0..1; a missing key reads as "0".
            String savedOpacity = PreferenceUtils.getString(context, key, "0");
            Intrinsics.checkNotNull(savedOpacity);
            float f = Float.parseFloat(savedOpacity);

            boolean isFirstEvent = AppUtils.isFirstEvent;

            AppCompatSeekBar seekBar = binding1.seekBar;

            // Maps the 0..1 value onto 0..255 progress, truncating: a saved 0.5 gives 127.5, which
            // is cast to 127. SeekBarListener's default kind divides by 255 to store it back.
            seekBar.setProgress((int) (0.0f + ((f / 1.0f) * 255.0f)));
            // The listener is attached after setProgress, so on a fresh holder the restore does
            // not fire onProgressChanged and rewrite the stored value. Kind 2 falls into the
            // listener's default branch.
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, viewHolder, 2));
        } else if (viewHolder instanceof SwatchListHolder) {
            // A new FontAdapter is made on each bind and takes colorListener as it stands at that
            // moment; a later change to colorListener reaches it only after a rebind.
            FontAdapter fontAdapter = new FontAdapter(0);


            ((SwatchListHolder) viewHolder).binding.recyclerView.setAdapter(fontAdapter);
            fontAdapter.settings = this.colorListener;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type equals the position: 1 builds the color picker page, 2 builds the opacity
        // seek bar page, and any other value, in practice 0, builds the swatch list.
        if (i != 1) {
            if (i != 2) {
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                LayoutInflater inflat = LayoutInflater.from(parent.getContext());
                int includeIndex = AbstractRecyclerListBinding.includeIndex;
                AbstractRecyclerListBinding binding = (AbstractRecyclerListBinding) DataBindingUtil.inflate(inflat, R.layout.row_view_pager_select_color, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

                holder = new SwatchListHolder(context, binding);
            } else {

                Context context2 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");

                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                int includeIndex = AbstractCardSeekBarBinding.includeIndex;
                AbstractCardSeekBarBinding binding2 = (AbstractCardSeekBarBinding) DataBindingUtil.inflate(inflater2, R.layout.row_view_pager_pic_from_gallery, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding2, "inflate(...)");
                holder = new SeekBarHolder(context2, binding2);
            }
        } else {
            Context context3 = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            int includeIndex = AbstractColorPickerBinding.includeIndex;
            AbstractColorPickerBinding binding3 = (AbstractColorPickerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.row_view_pager_pic_color, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding3, "inflate(...)");
            holder = new ColorPickerHolder(context3, binding3);
        }
        return holder;
    }
}
