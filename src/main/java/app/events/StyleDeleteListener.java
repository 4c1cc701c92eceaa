/*
 * Confirms deletion of one saved letter style. It deletes the LetterStyle row whose id sits at the
 * stored index in MyStyleActivity.styleIds. It then removes that index from the activity's three
 * parallel lists and refreshes the adapter. The holder's value must be a MyStyleActivity, and the
 * dialog button argument is not read.
 */
package app.events;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.pelrebex.stylishtext.MyStyleActivity;

import java.util.ArrayList;

import app.holder.MultiTypeHolder;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;
import db.model.LetterStyle;
import db.model.LetterStyleAdapter;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class StyleDeleteListener implements DialogInterface.OnClickListener {
    public final MultiTypeHolder holder;
    public final int index;

    public StyleDeleteListener(MultiTypeHolder multiTypeHolder, int i) {
        this.holder = multiTypeHolder;
        this.index = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Delete sqlBuilder = new Delete();
        From sqlQueryBuilder = new From(sqlBuilder, LetterStyle.class);
        Property whereConditionFactory = LetterStyleAdapter.idProperty;
        MultiTypeHolder multiTypeHolder = this.holder;
        ArrayList styleIds = ((MyStyleActivity) multiTypeHolder.value).styleIds;
        int position = this.index;
        // Builds DELETE FROM the LetterStyle table WHERE id equals styleIds[index], then runs it
        // on that table's writable database.
        SQLOperator[] sqlOperatorArr = {whereConditionFactory.eq((Integer) styleIds.get(position))};
        Where sqlQuery = new Where(sqlQueryBuilder, sqlOperatorArr);
        DatabaseWrapper database = FlowManager.getDatabaseForTable(LetterStyle.class).getWritableDatabase();
        sqlQuery.execute(database);
        MyStyleActivity myStyleActivity = (MyStyleActivity) multiTypeHolder.value;
        // The same index is removed from ids, names and previews after the row is gone, which
        // keeps the three lists aligned. For example, ids [4, 9, 12] with index 1 deletes row 9
        // and leaves [4, 12].
        myStyleActivity.styleIds.remove(position);
        myStyleActivity.styleNames.remove(position);
        myStyleActivity.stylePreviews.remove(position);
        // hasChanges is raised before the adapter redraws the shortened lists.
        myStyleActivity.hasChanges = true;
        myStyleActivity.adapter.notifyDataSetChanged();
    }
}
