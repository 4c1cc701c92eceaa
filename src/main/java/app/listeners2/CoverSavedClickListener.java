/*
 * Turns taps on the saved-cover screen into calls on StoryCoverSavedActivity, chosen by an action
 * code given at construction. Code 0 goes back. Every other code stores a save index from 1 to 5
 * on the activity, then runs its storage permission check.
 */
package app.listeners2;

import android.view.View;

import com.pelrebex.stylishtext.highlights.StoryCoverSavedActivity;

public final class CoverSavedClickListener implements android.view.View.OnClickListener
{
    public final StoryCoverSavedActivity activity;

    public CoverSavedClickListener(StoryCoverSavedActivity storycoversavedactivity, int i)
    {
        action = i;
        activity = storycoversavedactivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        case 0:
            activity.onBackPressed();
            return;
        case 1:
            activity.savedIndex = 1;
            StoryCoverSavedActivity.checkStoragePermissions(activity);
            return;
        case 2:
            activity.savedIndex = 2;
            StoryCoverSavedActivity.checkStoragePermissions(activity);
            return;
        case 3:
            activity.savedIndex = 3;
            StoryCoverSavedActivity.checkStoragePermissions(activity);
            return;
        case 4:
            activity.savedIndex = 4;
            StoryCoverSavedActivity.checkStoragePermissions(activity);
            return;
        default:
            // Any code outside 0 to 4, negative ones included, falls here and stores index 5.
            activity.savedIndex = 5;
            StoryCoverSavedActivity.checkStoragePermissions(activity);
            return;
        }
    }

    public final int action;
}
