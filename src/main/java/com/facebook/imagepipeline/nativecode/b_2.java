package com.facebook.imagepipeline.nativecode;

import android.util.Log;
import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * Static helpers the build merged into this class: the seek-bar listener setter of the generated
 * bindings and the database log line.
 */
public final class b_2 {
    private b_2() {
    }

    /** Routes the seek bar's progress changes to listener (null removes it). */
    public static void m0(SeekBar seekBar, SeekBarBindingAdapter.OnProgressChanged listener) {
        SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, listener, null);
    }

    /**
     * Writes a database message to the log under "FlowLog"; level 1 to 5 is verbose, debug, info,
     * warn, error.
     */
    public static void g0(int level, String message, Throwable throwable) {
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level + 1, "FlowLog", text);
    }
}
