/*
 * Serves HomeActivity in two roles: as a Retrofit callback it saves story frame categories to
 * preferences, and as the bottom bar's tab listener it moves the main pager to the selected tab.
 * Failed calls and reselected tabs are ignored.
 */
package app.events;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.story.model.StoryFrameResponse;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class FrameListCallback implements AnimatedBottomBar.OnTabSelectListener, retrofit2.Callback {
    public final HomeActivity activity;

    public FrameListCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A failed or unsuccessful call, or a status other than "1", leaves the stored "frameList"
        // with its earlier value.
        if (response.isSuccessful()) {
            StoryFrameResponse body = (StoryFrameResponse) response.body();
            if (body.getStatus().equals("1")) {
                ArrayList list = (ArrayList) body.getData().getCategories();
                ArrayList items = AppUtils.items;
                String json = new com.google.gson.Gson().toJson(list);
                HomeActivity home = this.activity;
                // Categories are saved as Gson JSON under "frameList". The base path goes to the
                // same key and static field that the background and sticker callbacks write, so
                // the last arrival wins.
                PreferenceUtils.putString(home, "frameList", json);
                PreferenceUtils.putString(home, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }

    /**
     * A tab of Home's bottom bar shows the main pager's page of the same index.
     */
    @Override
    public void onTabSelected(int lastIndex, AnimatedBottomBar.Tab lastTab, int newIndex, AnimatedBottomBar.Tab newTab) {
        activity.mainPager.setCurrentItem(newIndex);
    }

    @Override
    public void onTabReselected(int index, AnimatedBottomBar.Tab tab) {
    }
}
