package comparators;

import java.util.Comparator;

import model.StatusItem;

/**
 * Orders the bio and status lists for their sort dialogs; kind picks the order: 8 and 10 put the
 * oldest text (lowest id) first, 9 and 11 the newest.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int order = Long.compare(((StatusItem) first).getId(), ((StatusItem) second).getId());
        return kind % 2 == 0 ? order : -order;
    }
}
