/*
 * A database row model for a letter style, holding an id, a style name and two letter strings; its
 * existence check looks up the table's model adapter on first use, caches it, and then delegates
 * to it.
 */
package db.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class LetterStyle extends BaseModel {
    public int id;

    public String styleName;

    public String capitalLetters;

    public String smallLetters;

    /**
     * Marked transient, so the cached adapter is not treated as row data.
     */
    public transient ModelAdapter adapter;

    public final boolean exists() {
        if(adapter == null) {
            ModelAdapter modelAdapter = FlowManager.getDatabaseForTable(LetterStyle.class).getModelAdapterForTable(LetterStyle.class);
            if(modelAdapter == null) {
                FlowManager.throwCannotFindAdapter(LetterStyle.class, "ModelAdapter");
                throw null;
            }
            adapter = modelAdapter;
        }

        return adapter.exists(this);
    }
}
