/*
 * Supplies the rows of a color settings pager, with two fixed layouts chosen by layoutKind.
 * getItemViewType returns the position, onCreateViewHolder turns that view type into a holder
 * class, and the bind methods branch on the holder's class to fill it from PreferenceUtils values
 * stored under keys ending in "_1". Each bind attaches new listeners or a new FontAdapter, and any
 * new FontAdapter copies the adapter's listener field, so listener should be set before rows are
 * bound. With layoutKind 0 the wheel row reads colorModeKey and settingsColorKey; otherwise it
 * reads secondColorKey and pickerColorKey.
 */
package app.colors.ui;

import kotlin.jvm.internal.Intrinsics;

import app.events.ActivityCallback;
import app.events.PrefKeys;
import app.keyboard.events.IndexCallback;
import app.listeners.PanelClickListener;
import app.ui.binding.AbstractColorPickerBinding;
import app.ui.binding.AbstractRecyclerListBinding;
import app.ui.binding.AbstractSeekBarPanelBinding;
import app.ui.binding.AbstractSeekBarRecyclerBinding;
import app.ui.binding.SeekBarPanelBindingImpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;
import com.pelrebex.stylishtext.R;

import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class ColorSettingsAdapter extends RecyclerView.Adapter {
    // 0 shows four settings panels, any other value shows two
    public final int layoutKind;
    /**
     * Read only at bind time: each bound list row's FontAdapter gets the value current then in its
     * settings field, so a later change reaches a row only when that row is bound again.
     */
    public IndexCallback listener;

    /**
     * layoutKind is final, so the item count and the row types stay fixed for the life of this
     * adapter.
     */
    public ColorSettingsAdapter(int kind) {
        this.layoutKind = kind;
    }

    /**
     * Count and view types line up: 4 rows give view types 0 to 3 for kind 0, and 2 rows give view
     * types 0 and 1 otherwise.
     */
    @Override
    public final int getItemCount() {
        return switch (this.layoutKind) {
            case 0 -> 4;
            default -> 2;
        };
    }

    /**
     * Picks the binder by layoutKind; both binders choose their work from the holder's class
     * rather than from index, so a row is filled according to what onCreateViewHolder built for
     * it.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        switch (this.layoutKind) {
            case 0 -> bindColorSettings(holder, index);
            default -> bindPickerSettings(holder, index);
        }
    }

    /**
     * Each of the four holder classes from the kind-0 branch of onCreateViewHolder has its own
     * instanceof case here.
     */
    private void bindColorSettings(RecyclerView.ViewHolder holder, int index) {
        FontAdapter popup;
        ActivityCallback vm;
        SeekBarListener seekBarListener;
        SelectionListener selectionListener;
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        if (holder instanceof ColorSettingsHolder) {
            ColorSettingsHolder colorSettingsHolder = (ColorSettingsHolder) holder;
            // 8 is View.GONE, so the alpha slider takes no space, yet it is still bound to the
            // wheel and subscribed below.
            colorSettingsHolder.binding.alphaSlider.setVisibility(8);
            colorSettingsHolder.binding.brightnessSlider.bind(colorSettingsHolder.binding.colorWheel);
            colorSettingsHolder.binding.alphaSlider.bind(colorSettingsHolder.binding.colorWheel);
            // One listener, built with 1, is shared by the wheel and both sliders;
            // bindPickerSettings builds its listener with 2.
            selectionListener = new SelectionListener(this, holder, 1);
            ((ColorSettingsHolder) holder).binding.colorWheel.subscribe(selectionListener);
            ((ColorSettingsHolder) holder).binding.brightnessSlider.subscribe(selectionListener);
            ((ColorSettingsHolder) holder).binding.alphaSlider.subscribe(selectionListener);
            // The saved color is restored only when the mode stored under the "_1" key equals
            // colorWheelMode.
            if (PreferenceUtils.getInt(((ColorSettingsHolder) holder).context, 1, PrefKeys.colorModeKey + "_1") == PrefKeys.colorWheelMode) {
                // A stored color that is not an int string, such as "abc", makes parseInt throw;
                // the catch drops the error and the wheel keeps its current color.
                try {
                    ((ColorSettingsHolder) holder).binding.colorWheel.setColor(Integer.parseInt(PreferenceUtils.getString(((ColorSettingsHolder) holder).context, PrefKeys.settingsColorKey + "_1", "0")), false);
                } catch (Exception ignored) {
                }
            }
        } else if (holder instanceof DualSliderHolder) {
            // A new view model is created on each bind, so nothing carries over from a recycled
            // row's earlier binding.
            vm = new ActivityCallback(18);
            ObservableInt observable = new ObservableInt();
            vm.selectedMode = observable;
            // Holds 1 until the stored panel mode replaces it below.
            observable.set(1);
            ((SeekBarPanelBindingImpl) ((DualSliderHolder) holder).binding).viewModel = vm;
            // Flag the callback variable as changed before rebinding
            synchronized (((SeekBarPanelBindingImpl) ((DualSliderHolder) holder).binding)) {
                ((SeekBarPanelBindingImpl) ((DualSliderHolder) holder).binding).dirtyFlags |= 8L;
            }
            ((SeekBarPanelBindingImpl) ((DualSliderHolder) holder).binding).notifyPropertyChanged(5);
            ((SeekBarPanelBindingImpl) ((DualSliderHolder) holder).binding).invalidateAll();
            // Written after the view model is attached, into the same ObservableInt that the view
            // model holds.
            observable.set(PreferenceUtils.getInt(((DualSliderHolder) holder).context, 1, PrefKeys.panelModeKey + "_1"));
            ((DualSliderHolder) holder).binding.setPanelClickListener(new PanelClickListener(holder, vm, this));
            // Slider positions are stored as strings, parsed as float and truncated, so "12.9"
            // gives progress 12; the defaults are 255 and 15. A non-numeric string throws
            // NumberFormatException, which is not caught here.
            float numpad = Float.parseFloat(PreferenceUtils.getString(((DualSliderHolder) holder).context, PrefKeys.firstSliderKey + "_1", "255"));
            float panel = Float.parseFloat(PreferenceUtils.getString(((DualSliderHolder) holder).context, PrefKeys.secondSliderKey + "_1", "15"));
            ((DualSliderHolder) holder).binding.firstSeekBar.setProgress((int) numpad);
            ((DualSliderHolder) holder).binding.secondSeekBar.setProgress((int) panel);
            ((DualSliderHolder) holder).binding.setSeekBarListener(new SeekBarListener(this, holder, 0));
        } else if (holder instanceof SliderHolder) {
            // A new FontAdapter(3) is made on each bind, and its settings field gets listener
            // right after it is set on the recycler view.
            popup =new FontAdapter(3);
            ((SliderHolder) holder).binding.recyclerView.setAdapter(popup);
            popup.settings = this.listener;
            // Built with 1, while the dual-slider row builds its listener with 0.
            seekBarListener = new SeekBarListener(this, holder, 1);
            ProgressBar progress = ((SliderHolder) holder).binding.seekBar;
            // Unlike the dual-slider values, this one goes through Integer.parseInt, so "12.9"
            // throws NumberFormatException; a null string fails checkNotNull first.
            String value = PreferenceUtils.getString(((SliderHolder) holder).context, PrefKeys.sliderKey + "_1", "255");
            Intrinsics.checkNotNull(value);
            progress.setProgress(Integer.parseInt(value));
            ((SliderHolder) holder).binding.setSliderListener(seekBarListener);
        } else if (holder instanceof SwatchSettingsHolder) {
            // The swatch list row gets FontAdapter(1) and the current listener, and reads nothing
            // from preferences.
            popup =new FontAdapter(1);
            ((SwatchSettingsHolder) holder).binding.recyclerView.setAdapter(popup);
            popup.settings = this.listener;
        }
    }

    /**
     * Handles rows when layoutKind is not 0: the wheel row reads secondColorKey and
     * pickerColorKey, and the list row gets FontAdapter(2).
     */
    private void bindPickerSettings(RecyclerView.ViewHolder holder, int index) {
        FontAdapter popup;
        SelectionListener selectionListener;
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        if (holder instanceof ColorPickerHolder2) {
            ((ColorPickerHolder2) holder).binding.alphaSlider.setVisibility(8);
            ((ColorPickerHolder2) holder).binding.brightnessSlider.bind(((ColorPickerHolder2) holder).binding.colorWheel);
            ((ColorPickerHolder2) holder).binding.alphaSlider.bind(((ColorPickerHolder2) holder).binding.colorWheel);
            selectionListener = new SelectionListener(this, holder, 2);
            ((ColorPickerHolder2) holder).binding.colorWheel.subscribe(selectionListener);
            ((ColorPickerHolder2) holder).binding.brightnessSlider.subscribe(selectionListener);
            ((ColorPickerHolder2) holder).binding.alphaSlider.subscribe(selectionListener);
            // Restores the color only when the mode under secondColorKey equals
            // secondColorWheelMode; setColor gets true here, where bindColorSettings passes false.
            if (PreferenceUtils.getInt(((ColorPickerHolder2) holder).context, 1, PrefKeys.secondColorKey + "_1") == PrefKeys.secondColorWheelMode) {
                try {
                    ((ColorPickerHolder2) holder).binding.colorWheel.setColor(Integer.parseInt(PreferenceUtils.getString(((ColorPickerHolder2) holder).context, PrefKeys.pickerColorKey + "_1", "0")), true);
                } catch (Exception ignored) {
                }
            }
        } else if (holder instanceof PalettePickerHolder) {
            popup =new FontAdapter(2);
            ((PalettePickerHolder) holder).binding.recyclerView.setAdapter(popup);
            popup.settings = this.listener;
        }
    }

    /**
     * The view type is the position for both kinds, so onCreateViewHolder maps positions directly:
     * for kind 0, position 0 is the swatch list, 1 the color wheel, 2 the dual sliders and 3 the
     * single slider.
     */
    @Override
    public final int getItemViewType(int position) {
        return switch (this.layoutKind) {
            case 0 -> position;
            default -> position;
        };
    }

    /**
     * Builds each row by data-binding inflation of a layout chosen by layoutKind and view type;
     * the parent's Context goes into the holder for the preference reads in the bind methods.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return switch (this.layoutKind) {
            case 0 -> {
                yield switch (viewType) {
                    case 1 -> {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                        int bindingIndex = AbstractColorPickerBinding.includeIndex;
                        // attachToRoot is false because RecyclerView adds the row view to parent
                        // itself.
                        AbstractColorPickerBinding binding = (AbstractColorPickerBinding) DataBindingUtil.inflate(inflate, R.layout.row_view_pager_pic_color, parent, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        yield new ColorSettingsHolder(context, binding);
                    }
                    case 2 -> {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                        int bindingIndex = AbstractSeekBarPanelBinding.includeIndex;
                        AbstractSeekBarPanelBinding binding = (AbstractSeekBarPanelBinding) DataBindingUtil.inflate(inflate, R.layout.row_view_pager_key_shape, parent, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        yield new DualSliderHolder(context, binding);
                    }
                    case 3 -> {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                        int bindingIndex = AbstractSeekBarRecyclerBinding.includeIndex;
                        AbstractSeekBarRecyclerBinding binding = (AbstractSeekBarRecyclerBinding) DataBindingUtil.inflate(inflate, R.layout.row_view_pager_key_shadow, parent, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        yield new SliderHolder(context, binding);
                    }
                    // Reached by view type 0, which is the first position.
                    default -> {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                        int bindingIndex = AbstractRecyclerListBinding.includeIndex;
                        AbstractRecyclerListBinding binding = (AbstractRecyclerListBinding) DataBindingUtil.inflate(inflate, R.layout.row_view_pager_select_color, parent, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        yield new SwatchSettingsHolder(context, binding);
                    }
                };
            }
            default -> {
                yield switch (viewType) {
                    case 1 -> {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                        int bindingIndex = AbstractColorPickerBinding.includeIndex;
                        // Uses the same layout as the kind-0 wheel row, but wraps it in
                        // ColorPickerHolder2 so that the instanceof check in bindPickerSettings
                        // matches it.
                        AbstractColorPickerBinding binding = (AbstractColorPickerBinding) DataBindingUtil.inflate(inflate, R.layout.row_view_pager_pic_color, parent, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        yield new ColorPickerHolder2(context, binding);
                    }
                    // View type 0, the first position, becomes the palette list.
                    default -> {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
                        int bindingIndex = AbstractRecyclerListBinding.includeIndex;
                        AbstractRecyclerListBinding binding = (AbstractRecyclerListBinding) DataBindingUtil.inflate(inflate, R.layout.row_view_pager_select_color, parent, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        yield new PalettePickerHolder(context, binding);
                    }
                };
            }
        };
    }
}
