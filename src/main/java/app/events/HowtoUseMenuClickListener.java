/*
 * Handles the two kinds of button on the HowtoUseContextMenu screen: kind 0 closes it, and any
 * other kind opens a tutorial video link.
 */
package app.events;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelrebex.stylishtext.HowtoUseContextMenu;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class HowtoUseMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final HowtoUseContextMenu menu;

    public HowtoUseMenuClickListener(HowtoUseContextMenu howtoUseContextMenu, int i) {
        this.kind = i;
        this.menu = howtoUseContextMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.menu.finish();
                return;
            default:
                HowtoUseContextMenu howtoUseContextMenu = this.menu;
                // The video opens only when AppUtils.isClickAllowed returns true. Any exception
                // from startActivity becomes the problem_while_process_video_link toast, so a
                // missing viewer app does not crash the screen.
                if (AppUtils.isClickAllowed()) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=I21ICDAmGwk"));
                        howtoUseContextMenu.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(howtoUseContextMenu, howtoUseContextMenu.getResources().getString(R.string.problem_while_process_video_link), 0).show();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
