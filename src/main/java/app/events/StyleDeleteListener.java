package app.events;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.f_2;
import com.pelrebex.stylishtext.MyStyleActivity;

import java.util.ArrayList;

import app.holder.MultiTypeHolder;
import app.ipc.SyncManager;
import app.solver.QueryTypes;
import conditions.WhereConditionFactory;
import cursors.ResultCursor;
import db.model.LetterStyle;
import db.model.LetterStyleAdapter;
import query.SqlBuilder;
import query.SqlCondition;
import query.SqlOperator;
import query.SqlQuery;
import query.SqlQueryBuilder;
import statements.SqlStatementWrapper;

/**
 * Confirm action that deletes the stored style at index, then removes it from the activity's
 * in-memory lists.
 */
public final class StyleDeleteListener implements DialogInterface.OnClickListener {
    public final MultiTypeHolder holder;
    public final int index;

    public StyleDeleteListener(MultiTypeHolder multiTypeHolder, int i) {
        this.holder = multiTypeHolder;
        this.index = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SqlBuilder sqlBuilder = new SqlBuilder();
        SqlQueryBuilder sqlQueryBuilder = new SqlQueryBuilder(sqlBuilder);
        WhereConditionFactory whereConditionFactory = LetterStyleAdapter.idProperty;
        MultiTypeHolder multiTypeHolder = this.holder;
        // holder.value must be the MyStyleActivity; index must be valid in styleIds.
        ArrayList styleIds = ((MyStyleActivity) multiTypeHolder.value).styleIds;
        int position = this.index;
        // The id is read before the lists are changed below, so it still matches position.
        SqlOperator[] sqlOperatorArr = {whereConditionFactory.equalTo((Integer) styleIds.get(position))};
        SqlQuery sqlQuery = new SqlQuery(sqlQueryBuilder, sqlOperatorArr);
        MultiTypeHolder database = f_2.c(LetterStyle.class).a();
        // The built query runs by one of three paths, chosen by the builder's base type and then
        // the query action.
        if (sqlQuery.builder.base instanceof SqlCondition) {
            String query = sqlQuery.buildQuery();
            Cursor cursor = ((SQLiteDatabase) database.value).rawQuery(query, null);
            int sentinel = ResultCursor.sentinel;
            if (!(cursor instanceof ResultCursor)) {
                new ResultCursor(cursor).cursor = cursor;
            }
        } else if (QueryTypes.matches(sqlQuery.getAction(), 2)) {
            String query = sqlQuery.buildQuery();
            com.facebook.imagepipeline.nativecode.b_2.g0(1, "Compiling Query Into Statement: " + query, null);
            SqlStatementWrapper sqlStatementWrapper = database.compileStatement(query);
            // A sync is scheduled only when executeInsert() returns a positive row id.
            if (((SQLiteStatement) sqlStatementWrapper.statement).executeInsert() > 0L) {
                SyncManager.getInstance().scheduleSync(sqlQuery.getAction());
            }
            // The compiled statement is closed after use on this path.
            sqlStatementWrapper.close();
        } else {
            String query = sqlQuery.buildQuery();
            com.facebook.imagepipeline.nativecode.b_2.g0(1, "Executing query: " + query, null);
            ((SQLiteDatabase) database.value).execSQL(query);
        }
        MyStyleActivity myStyleActivity = (MyStyleActivity) multiTypeHolder.value;
        // The three parallel lists are trimmed at the same position to stay aligned; position must
        // be in range for each.
        myStyleActivity.styleIds.remove(position);
        myStyleActivity.styleNames.remove(position);
        myStyleActivity.stylePreviews.remove(position);
        // hasChanges is set after every delete, and the adapter is refreshed from the trimmed
        // lists.
        myStyleActivity.hasChanges = true;
        myStyleActivity.adapter.notifyDataSetChanged();
    }
}
