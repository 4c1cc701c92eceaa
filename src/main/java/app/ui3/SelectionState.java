/*
 * Saved view state that writes one selected index after the superclass state; TypedCreator kind 0
 * reads it back in that same order.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SelectionState extends View.BaseSavedState
{
    public int selectedIndex;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedIndex);
    }

    public SelectionState(Parcelable paramParcelable) {
        super(paramParcelable);
    }

    public SelectionState(Parcel paramParcel) {
        super(paramParcel);
    }

    public static final Creator<SelectionState> CREATOR = new TypedCreator(0);
}
