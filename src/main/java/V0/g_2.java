package V0;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The word database's automatic migration from version 2 to 3, which added the previous-word
 * column.
 */
public final class g_2 extends Migration {
    public g_2(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Words` ADD COLUMN `previousWord` TEXT");
    }
}
