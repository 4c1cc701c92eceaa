package com.applovin.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.colors.ui.ApplyFontClickListener;
import app.colors.ui.FontAdapter;
import app.colors.ui.FontItemViewHolder;
import app.colors.ui.ThemeListAdapter;
import app.colors.ui.ValueChangeListener;
import app.events.PrefKeys;
import app.keyboard.events.IndexCallback;
import app.ui.binding.ColorPickerBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Ref;

/**
 * The click of one row of the theme screens (the app's own code, placed in this package by the
 * build). Kind 1: a colour swatch of FontAdapter (a = adapter, b = FontItemViewHolder, c = the
 * swatch's colours) stores the colour in the "_1" working copy of the setting its list edits, or
 * opens the custom colour dialog. Kind 2: a theme card of ThemeListAdapter (a = holder, b = the
 * ThemeItem, c = adapter) tells the adapter's listener which card was picked.
 */
public final class U0_2 implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public U0_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) a;
            IndexCallback listener = ((ThemeListAdapter) c).itemClickListener;
            if (listener != null) {
                listener.onIndexSelected(holder.getBindingAdapterPosition());
            }
            return;
        }
        FontAdapter adapter = (FontAdapter) a;
        FontItemViewHolder holder = (FontItemViewHolder) b;
        String[] colors = (String[]) c;
        Context context = holder.context;
        int position = holder.getBindingAdapterPosition();
        Object item = adapter.items.get(position);
        if (item.equals(adapter.customLabel)) {
            showCustomColor(adapter, holder);
            return;
        }
        // Transparent stores "0" (no colour); a gradient swatch keeps its "#a,#b" text and a
        // solid one is stored as its decimal int, as the pickers store it.
        String value;
        int type;
        int firstColor;
        if (item.equals(adapter.transparentLabel)) {
            value = "0";
            type = PrefKeys.TYPE_COLOR;
            firstColor = 0;
        } else if (colors.length > 1) {
            value = (String) item;
            type = PrefKeys.TYPE_GRADIENT;
            firstColor = Color.parseColor(colors[0]);
        } else {
            firstColor = Color.parseColor(colors[0]);
            value = String.valueOf(firstColor);
            type = PrefKeys.TYPE_COLOR;
        }
        switch (adapter.type) {
            case 1:
                // Key colour; the special keys take its (first) colour, as the colour wheel does.
                PreferenceUtils.putString(context, PrefKeys.secondaryColorKey + "_1", value);
                PreferenceUtils.putInt(context, type, PrefKeys.settingsColorTypeKey + "_1");
                PreferenceUtils.putString(context, PrefKeys.settingsColorAltKey + "_1", String.valueOf(firstColor));
                break;
            case 2:
                // Text colour; the special keys' text takes its (first) colour.
                PreferenceUtils.putString(context, PrefKeys.tertiaryColorKey + "_1", value);
                PreferenceUtils.putInt(context, type, PrefKeys.pickerColorTypeKey + "_1");
                PreferenceUtils.putString(context, PrefKeys.pickerColorAltKey + "_1", String.valueOf(firstColor));
                break;
            case 3:
                // Divider and key shadow colour (solid only), as the custom colour dialog stores it.
                PreferenceUtils.putString(context, PrefKeys.backgroundColorKey + "_1", value);
                PreferenceUtils.putBoolean(context, PrefKeys.backgroundFlagKey + "_1", false);
                break;
            default:
                // Keyboard background.
                PreferenceUtils.putString(context, PrefKeys.fontColorKey + "_1", value);
                PreferenceUtils.putInt(context, type, PrefKeys.panelColorTypeKey + "_1");
                break;
        }
        adapter.notifyDataSetChanged();
        IndexCallback callback = (IndexCallback) adapter.settings;
        if (callback != null) {
            callback.onIndexSelected(position);
        }
    }

    /**
     * The custom colour dialog: a wheel with a brightness slider starting at the adapter's custom
     * colour; its apply button (ApplyFontClickListener) stores the picked colour.
     */
    private static void showCustomColor(FontAdapter adapter, FontItemViewHolder holder) {
        Context context = holder.context;
        Dialog dialog = new Dialog(context);
        ColorPickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_custom_color, null, false);
        dialog.setContentView(binding.getRoot());
        Ref.IntRef selection = new Ref.IntRef();
        selection.element = adapter.selectedColor;
        binding.alphaSlider.setVisibility(View.GONE);
        binding.brightnessSlider.bind(binding.colorWheel);
        binding.colorWheel.setColor(adapter.selectedColor, false);
        ValueChangeListener listener = new ValueChangeListener(selection);
        binding.colorWheel.subscribe(listener);
        binding.brightnessSlider.subscribe(listener);
        binding.clickListener = new ApplyFontClickListener(dialog, binding, adapter, selection, holder);
        binding.invalidateAll();
        binding.executePendingBindings();
        dialog.show();
    }
}
