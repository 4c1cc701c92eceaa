/*
 * Saves seek-bar changes to preferences, then tells the owning adapter's callback that something
 * changed by passing -1. The kind value set at construction decides which holder and adapter
 * classes the stored references are cast to. A listener built with a mismatched pair therefore
 * throws ClassCastException on the first change. Changes are saved whether or not they came from
 * the user.
 */
package app.colors.ui;

import app.events.PrefKeys;

import android.content.Context;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.AppUtils;
import app.keyboard.events.CommonUtils;
import app.keyboard.events.IndexCallback;

import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // selects which holder and adapter types this listener works with
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public SeekBarListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        int kind = this.kind;
        // Kinds 0 and 1 pair ColorSettingsAdapter with DualSliderHolder or SliderHolder. Any other
        // value, such as the 2 that PanelAdapter passes, uses SeekBarHolder and PanelAdapter.
        switch(kind) {
            case 0:
                RecyclerView.Adapter outer = this.adapter;
                RecyclerView.ViewHolder holder = this.holder;
                // The changed bar is compared with the holder's two bars, and its raw, unscaled
                // progress is saved. A bar that matches neither saves nothing but still triggers
                // the callback.
                if (Intrinsics.areEqual(bar, ((DualSliderHolder) holder).binding.firstSeekBar)) {
                    PreferenceUtils.putString(((DualSliderHolder) holder).context, CommonUtils.concatStrings(PrefKeys.firstSliderKey, "_1"), String.valueOf(((DualSliderHolder) holder).binding.firstSeekBar.getProgress()));
                } else if (Intrinsics.areEqual(bar, ((DualSliderHolder) holder).binding.secondSeekBar)) {
                    PreferenceUtils.putString(((DualSliderHolder) holder).context, CommonUtils.concatStrings(PrefKeys.secondSliderKey, "_1"), String.valueOf(((DualSliderHolder) holder).binding.secondSeekBar.getProgress()));
                }
                IndexCallback listener = ((ColorSettingsAdapter) outer).listener;
                if (listener != null) {
                    listener.onIndexSelected(-1);
                }
                break;
            case 1:
                outer = this.adapter;
                holder = this.holder;
                // Only the holder's own seekBar is saved, as a raw progress string; the callback
                // below fires either way.
                if (Intrinsics.areEqual(bar, ((SliderHolder) holder).binding.seekBar)) {
                    PreferenceUtils.putString(((SliderHolder) holder).context, CommonUtils.concatStrings(PrefKeys.sliderKey, "_1"), String.valueOf(((SliderHolder) holder).binding.seekBar.getProgress()));
                }
                listener = ((ColorSettingsAdapter) outer).listener;
                if (listener != null) {
                    listener.onIndexSelected(-1);
                }
                break;
            default:
                outer = this.adapter;
                holder = this.holder;
                Context context = ((SeekBarHolder) holder).context;
                    String str = PrefKeys.panelOpacityKey;
                boolean isFirstEvent = AppUtils.isFirstEvent;
                // Stores the progress as a fraction of 255, e.g. 128 becomes 0.5019608 and 255
                // becomes 1.0. This reverses the scaling that PanelAdapter applies when it
                // restores the bar.
                PreferenceUtils.putString(context, CommonUtils.concatStrings(str, "_1"), String.valueOf((progress / 255.0f) * 1.0f + 0.0f));
                listener = ((PanelAdapter) outer).colorListener;
                if (listener != null) {
                    listener.onIndexSelected(-1);
                }

                break;
        }
    }

    /**
     * No kind reacts to touch start or stop; all saving happens in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        switch(kind) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        switch(kind) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
