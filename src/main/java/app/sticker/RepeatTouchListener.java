/*
 * Turns a press into an immediate click followed by scheduled repeats. ACTION_DOWN fires the click
 * and posts repeatRunnable on handler. ACTION_UP or ACTION_CANCEL cancels the pending run, clears
 * the pressed state and notifies the optional releaseCallback.
 */
package app.sticker;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.tasks.RepeatRunnable;

/**
 * Runs the OnClickListener on touch down and schedules a repeat task while the touch is held.
 */
public final class RepeatTouchListener implements View.OnTouchListener {
  /**
   * Built with the no-argument constructor, so it binds to the looper of the thread that creates
   * this listener.
   */
  public final Handler handler = new Handler();

  public final LoadingListener releaseCallback;
  public final RepeatRunnable repeatRunnable = new RepeatRunnable(this, 4);

  public final int initialDelay = 400;
  public final int repeatInterval = 100;
  public final View.OnClickListener clickListener;
  public View pressedView;

  public RepeatTouchListener(View.OnClickListener clickListener) {
    this.releaseCallback = null;
    this.clickListener = clickListener;
  }

  public RepeatTouchListener(View.OnClickListener clickListener,
      LoadingListener releaseCallback) {
    this.clickListener = clickListener;
    this.releaseCallback = releaseCallback;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Removing first stops a repeated down from leaving two pending runs; the first repeat
        // comes 400 ms after the click.
        handler.removeCallbacks(repeatRunnable);
        handler.postDelayed(repeatRunnable, initialDelay);
        pressedView = v;
        pressedView.setPressed(true);
        clickListener.onClick(v);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        handler.removeCallbacks(repeatRunnable);
        // Relies on pressedView having been set by the preceding ACTION_DOWN.
        pressedView.setPressed(false);
        pressedView = null;
        if (releaseCallback != null) {
          releaseCallback.hideLoadingView();
        }
        return true;
    }
    // Other actions, such as moves, are not consumed.
    return false;
  }

}
