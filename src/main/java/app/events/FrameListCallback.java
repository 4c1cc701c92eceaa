package app.events;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.story.model.StoryFrameResponse;
import S8.O_2;
import S8.d_2;

import java.util.ArrayList;

public final class FrameListCallback implements y8.g_2, S8.g_2 {
    public final HomeActivity activity;

    public FrameListCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void i(d_2 call, Throwable throwable) {
    }

    @Override
    public void x(d_2 call, O_2 response) {
        // Only a successful response with status "1" is stored, overwriting frameList and the
        // shared iconsBasePath. Failures go to i and are ignored.
        if (response.a.d()) {
            StoryFrameResponse body = (StoryFrameResponse) response.b;
            if (body.getStatus().equals("1")) {
                ArrayList list = (ArrayList) body.getData().getItems();
                ArrayList items = AppUtils.items;
                String json = new f6.n_2().h(list);
                HomeActivity home = this.activity;
                PreferenceUtils.putString(home, "frameList", json);
                PreferenceUtils.putString(home, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }
}
