package editor;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

import adapters.ToolAdapter;
import app.listeners2.ToolSelector;
import app.sticker.LoadingListener;

/**
 * The story editor's bottom navigation: background, frame, icon or text. It also stands as the
 * font grid's click target (the font rows do the work) and hides btnRedo when a held button is
 * released.
 */
public final class EditorHandler implements BottomNavigationView.OnNavigationItemSelectedListener, LoadingListener {
    public final StoryEditTemplateActivity activity;

    public EditorHandler(StoryEditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        StoryEditTemplateActivity activity = this.activity;
        int id = item.getItemId();
        activity.selectedToolId = id;
        activity.hideAllPanels();
        if (id == R.id.backgroundEditTool) {
            // The background row: colours and patterns, the overlay colour, a gallery photo.
            activity.stickerView.currentSticker = null;
            activity.stickerView.invalidate();
            ToolAdapter adapter = new ToolAdapter(activity, activity.backgroundTools, activity.imageLoader, activity.listHelper, 4);
            adapter.itemBackgroundRes = R.drawable.rounded_square_opacity;
            adapter.listener = new ToolSelector(activity);
            activity.toolAdapter = adapter;
            activity.toolRecycler.setAdapter(adapter);
            activity.toolRecycler.setVisibility(View.VISIBLE);
            // Reopens the colour tools even when they were the last choice.
            activity.backgroundToolCount = -1;
            ((ToolSelector) adapter.listener).selectTool(0);
        } else {
            StoryEditTemplateActivity.showLayerTools(activity, id);
            if (id == R.id.keyboardEditTool) {
                activity.templateDialog.show();
            }
        }
        activity.slideUp(activity.bottomSheetView);
        return true;
    }

    @Override
    public void hideLoadingView() {
        activity.btnRedo.setVisibility(View.GONE);
    }
}
