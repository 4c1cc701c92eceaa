/*
 * Click handler for a saved-style row whose action depends on mode: 0 asks for confirmation before
 * deleting the style at this position, and any other value opens the style editor for it. Both
 * paths do nothing when AppUtils.isClickAllowed returns false. The deletion itself happens in
 * StyleDeleteListener, which is given the adapter's helper and the position. Editing returns its
 * result through request code 106.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelrebex.stylishtext.AddMyStyleActivity;
import com.pelrebex.stylishtext.MyStyleActivity;
import com.pelrebex.stylishtext.adapter.MyStyleAdapter;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.keyboard.events.BaseActivity;
import base.DialogParams;

import app.holder.MultiTypeHolder;
import app.events.CancelDialogListener;
import app.events.StyleDeleteListener;
import com.pelrebex.stylishtext.R;

import data.SqlStatementWrapper;

import java.io.Serializable;

public final class MyStyleClickListener implements View.OnClickListener {
    public final MyStyleAdapter adapter;
    public final int position;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    MultiTypeHolder deleteCallback = this.adapter.adapterHelper;
                    // The helper's value must be the MyStyleActivity, which owns the dialog and
                    // supplies its strings.
                    BaseActivity activity = (MyStyleActivity) deleteCallback.value;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    String title = activity.getResources().getString(R.string.delete_style_title);
                    DialogParams params = new DialogParams();
                    params.title = title;
                    params.message = activity.getResources().getString(R.string.delete_style_message);
                    String positiveText = activity.getResources().getString(R.string.delete_style_yes);
                    // The position is captured now, so the delete button acts on the row that was
                    // tapped, even though the dialog stays open until it is answered.
                    StyleDeleteListener styleDeleteListener = new StyleDeleteListener(deleteCallback, this.position);
                    params.positiveText = positiveText;
                    params.positiveListener = styleDeleteListener;
                    String negativeText = activity.getResources().getString(R.string.delete_style_no);
                    CancelDialogListener cancelDialogListener = new CancelDialogListener(1);
                    params.negativeText = negativeText;
                    params.negativeListener = cancelDialogListener;
                    // All fields are set before apply(builder), since the dialog is built only
                    // from what params holds at that point.
                    params.apply(builder).create().show();
                    break;
                }
                break;
            default:
                if (AppUtils.isClickAllowed()) {
                    SqlStatementWrapper sqlStatementWrapper = this.adapter.styleEditor;
                    MyStyleActivity myStyleActivity = (MyStyleActivity) sqlStatementWrapper.target;
                    Intent intent = new Intent(myStyleActivity, AddMyStyleActivity.class);
                    // The position indexes the activity's styleIds list, and that id travels to
                    // the editor under the extra name "styleId".
                    intent.putExtra("styleId", (Serializable) myStyleActivity.styleIds.get(this.position));
                    // Android returns the editor's result to MyStyleActivity's onActivityResult,
                    // tagged with 106.
                    myStyleActivity.startActivityForResult(intent, 106);
                    break;
                }
                break;
        }
    }

    public MyStyleClickListener(MyStyleAdapter myStyleAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = myStyleAdapter;
        this.position = position;
    }
}
