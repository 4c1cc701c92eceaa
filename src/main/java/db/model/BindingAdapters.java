package db.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's binding adapters, called by the generated bindings. Selection and activation go to
 * the views' selected and activated states, which the rows' state-list drawables and text colours
 * show.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Selects a bound row's root or label, so a long label scrolls (marquee) instead of ending cut off. */
    public static void bindView(View view) {
        view.setSelected(true);
    }

    public static void bindText(TextView textView) {
        textView.setSelected(true);
    }

    public static void bindSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void bindRowSelected(View row, boolean selected) {
        row.setSelected(selected);
    }

    public static void bindIconSelected(ImageView icon, boolean selected) {
        icon.setSelected(selected);
    }

    public static void bindLabelSelected(TextView label, boolean selected) {
        label.setSelected(selected);
    }

    public static void bindToggleLabel(TextView label, boolean on) {
        label.setSelected(on);
    }

    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    public static void setActiveText(TextView label, boolean active) {
        label.setActivated(active);
    }

    /** Dims the keyboard's background image behind a blurred panel. */
    public static void setBlurBackgroundImage(ImageView imageView) {
        imageView.setImageAlpha(128);
    }

    /** Dims a framed icon over the keyboard's background image. */
    public static void setBlurFramesImage(ImageView imageView) {
        imageView.setImageAlpha(200);
    }
}
