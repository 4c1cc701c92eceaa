package app.ui;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Listener attached to the carousel RecyclerView which posts a call to the carousel layout manager
 * whenever the view's bounds change.
 */
public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

  public final CarouselLayoutManager layoutManager;

  public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public void onLayoutChange(
          View view,
          int left,
          int top,
          int right,
          int bottom,
          int oldLeft,
          int oldTop,
          int oldRight,
          int oldBottom) {
    // Only a real change of bounds posts the update, so layout passes that keep the same bounds
    // queue no repeated calls.
    if (left != oldLeft
            || top != oldTop
            || right != oldRight
            || bottom != oldBottom) {
      // Posted rather than called inline so c() runs after the current layout pass finishes
      // instead of inside it.
      view.post(
              new Runnable() {
                @Override
                public void run() {
                  layoutManager.c();
                }
              });
    }
  }
}
