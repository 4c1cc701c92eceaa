/*
 * Saves colors picked on a color wheel or its sliders to preferences, then notifies the owning
 * adapter's callback with -1. The kind value selects the holder, the adapter and the keys. Kind 0
 * uses ColorPickerHolder with PanelAdapter's panel keys, and kind 1 uses ColorSettingsHolder with
 * the settings keys. Any other value uses ColorPickerHolder2 with the picker keys. Kinds other
 * than 0 report to ColorSettingsAdapter. Only changes flagged fromUser are stored, so programmatic
 * color updates neither write nor notify.
 */
package app.colors.ui;

import app.events.PrefKeys;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import top.defaults.colorpicker.ColorObserver;

import app.keyboard.events.CommonUtils;
import app.keyboard.events.IndexCallback;

import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class SelectionListener implements ColorObserver {
    // selects which holder and adapter types this listener works with
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public SelectionListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onColor(int value, boolean fromUser, boolean isRefresh) {
        int kind = this.kind;
        switch(kind) {
            case 0:
                RecyclerView.Adapter adapter = this.adapter;
                RecyclerView.ViewHolder holder = this.holder;
                if (fromUser) {
                    ColorPickerHolder colorHolder = (ColorPickerHolder) holder;
                    // The packed ARGB int is stored as a decimal string, e.g. opaque red
                    // 0xFFFF0000 becomes "-65536"; PanelAdapter reads it back with
                    // Integer.parseInt.
                    PreferenceUtils.putString(colorHolder.context, CommonUtils.concatStrings(PrefKeys.panelColorKey, "_1"), String.valueOf(value));
                    String by = CommonUtils.concatStrings(PrefKeys.panelColorTypeKey, "_1");
                    int constantS = PrefKeys.panelPickedType;
                    // Setting the type to panelPickedType is what makes PanelAdapter restore this
                    // color on its next bind; without it, the saved value is not applied.
                    PreferenceUtils.putInt(colorHolder.context, constantS, by);
                    IndexCallback listener = ((PanelAdapter) adapter).colorListener;
                    if (listener != null) {
                        listener.onIndexSelected(-1);
                    }
                }
                break;
            case 1:
                adapter = this.adapter;
                holder = this.holder;
                if (fromUser) {
                    ColorSettingsHolder colorSettings = (ColorSettingsHolder) holder;
                    // The same value goes under two keys, the main settings color and its
                    // alternate, followed by the settingsPickedType type marker.
                    PreferenceUtils.putString(colorSettings.context, CommonUtils.concatStrings(PrefKeys.settingsColorKey, "_1"), String.valueOf(value));
                    String by = CommonUtils.concatStrings(PrefKeys.settingsColorAltKey, "_1");
                    String vString = String.valueOf(value);
                    Context context = colorSettings.context;
                    PreferenceUtils.putString(context, by, vString);
                    String by2 = CommonUtils.concatStrings(PrefKeys.settingsColorTypeKey, "_1");
                    PreferenceUtils.putInt(context, PrefKeys.settingsPickedType, by2);
                    IndexCallback listener = ((ColorSettingsAdapter) adapter).listener;
                    if (listener != null) {
                        listener.onIndexSelected(-1);
                    }
                }
                break;
            default:
                adapter = this.adapter;
                holder = this.holder;
                if (fromUser) {
                    // Here the type marker is written before the color. The color key and its
                    // alternate receive the same string, and the callback is read from
                    // ColorSettingsAdapter.
                    ColorPickerHolder2 colorPicker = (ColorPickerHolder2) holder;
                    Context that = colorPicker.context;
                    String typeKey = CommonUtils.concatStrings(PrefKeys.pickerColorTypeKey, "_1");
                    PreferenceUtils.putInt(that, PrefKeys.pickerPickedType, typeKey);
                    String by = CommonUtils.concatStrings(PrefKeys.pickerColorKey, "_1");
                    String vString = String.valueOf(value);
                    Context context = colorPicker.context;
                    PreferenceUtils.putString(context, by, vString);
                    String by2 = CommonUtils.concatStrings(PrefKeys.pickerColorAltKey, "_1");
                    PreferenceUtils.putString(context, by2, String.valueOf(value));
                    IndexCallback listener = ((ColorSettingsAdapter) adapter).listener;
                    if (listener != null) {
                        listener.onIndexSelected(-1);
                    }
                }
                break;
        }
    }
}
