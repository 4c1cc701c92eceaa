package db.model;

import com.raizlabs.android.dbflow.config.FlowManager;

public final class LetterStyle {
    public int id;

    public String styleName;

    public String capitalLetters;

    public String smallLetters;

    /**
     * transient keeps the cached adapter out of Java serialization.
     */
    public transient H6.a_2 adapter;

    /**
     * Looks up the model adapter on first use, caches it, then asks it whether this row exists.
     */
    public final boolean exists() {
        if(adapter == null) {
            H6.a_2 modelAdapter = (H6.a_2) FlowManager.c(LetterStyle.class).b.get(LetterStyle.class);
            if(modelAdapter == null) {
                FlowManager.h(LetterStyle.class, "ModelAdapter");
                throw null;
            }
            adapter = modelAdapter;
        }

        return adapter.c(this);
    }
}
