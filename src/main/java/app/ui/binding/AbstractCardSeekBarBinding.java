package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.j_2;

/**
 * Base binding exposing a card view and a seek bar, with a local field count of 0.
 */
public abstract class AbstractCardSeekBarBinding extends j_2 {

    public static final int includeIndex;

    public final CardView cardView;

    public final AppCompatSeekBar seekBar;

    static {
        includeIndex = 0;
    }

    public AbstractCardSeekBarBinding(final Object bindingComponent, final View view, final CardView cardView,
        final AppCompatSeekBar seekBar) {
        super(view, 0, bindingComponent);
        this.cardView = cardView;
        this.seekBar = seekBar;
    }
}
