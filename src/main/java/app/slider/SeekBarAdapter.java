/*
 * Adapts a SeekBar to a ProgressListener: progress changes are forwarded with their arguments
 * unchanged, while touch start and stop do nothing.
 */
package app.slider;

import android.widget.SeekBar;

public final class SeekBarAdapter implements SeekBar.OnSeekBarChangeListener {
    public final ProgressListener listener;

    public SeekBarAdapter(ProgressListener progressListener) {
        this.listener = progressListener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ProgressListener progressListener = this.listener;
        // A null listener is allowed, and progress changes are then dropped.
        if (progressListener != null) {
            progressListener.onProgressChanged(seekBar, i, z);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
