/*
 * Makes a MediaPlayer loop as soon as it is prepared, so playback restarts at the end; every mode
 * value does the same.
 */
package app.events;

import android.media.MediaPlayer;

public final class LoopingMediaListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public LoopingMediaListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (this.mode) {
            case 0:
                player.setLooping(true);
                return;
            default:
                player.setLooping(true);
        }
    }
}
