package applist;

import android.content.pm.PackageItemInfo;

/**
 * One app of the app list: its label, its package (or launcher activity) info and the tag the
 * list gave it (1 launcher app, 4 dialer, 6 store or settings). One item per package, sorted by
 * label.
 */
public final class AppItem implements Comparable<AppItem> {
    public final String label;
    public final PackageItemInfo info;
    public final String packageName;
    public final int tag;

    public AppItem(String label, PackageItemInfo info, int tag) {
        this.label = label;
        this.info = info;
        this.packageName = info.packageName;
        this.tag = tag;
    }

    @Override
    public int compareTo(AppItem other) {
        return label.compareToIgnoreCase(other.label);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppItem && packageName.equals(((AppItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
