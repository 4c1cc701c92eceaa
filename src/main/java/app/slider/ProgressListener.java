/*
 * Callback for a slider's progress value, with the parameters of SeekBar's own progress method.
 */
package app.slider;

import android.widget.SeekBar;

public interface ProgressListener {
    void onProgressChanged(SeekBar seekBar, int i, boolean z);
}
