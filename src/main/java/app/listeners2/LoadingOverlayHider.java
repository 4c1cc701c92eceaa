/*
 * Hides the activity's btnRedo view by setting it to GONE whenever the hideLoadingView callback
 * fires; the activity is kept only to reach that view.
 */
package app.listeners2;

import android.view.View;

import app.sticker.LoadingListener;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import views.HideViewListener;

    public final class LoadingOverlayHider implements LoadingListener, HideViewListener {
        public final StoryEditTemplateActivity activity;

        public LoadingOverlayHider(StoryEditTemplateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void hideLoadingView() {
            activity.btnRedo.setVisibility(View.GONE);
        }
    }
