package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the rows of the given tables across a schema change: the columns the old and the new
 * table have in common are copied aside, every table is dropped and created anew, and the copied
 * rows are put back. Tables not named lose their rows.
 */
public class MigrationHelper {
    private static MigrationHelper instance;

    /**
     * Created on first call. The method is synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized MigrationHelper getInstance() {
        if (instance == null)
            instance = new MigrationHelper();
        return instance;
    }

    /**
     * Every listed table is copied aside before any table is dropped, because dropAllTables below
     * removes all tables at once. Columns new to a DAO start as NULL, and old columns the DAO no
     * longer has are lost.
     */
    public void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<String>();
        List<String> columns = new ArrayList<String>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            List<String> oldColumns = getColumns(db, config.tablename);
            StringBuilder common = new StringBuilder();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    if (common.length() > 0)
                        common.append(',');
                    common.append('"').append(column).append('"');
                }
            }
            // A table that did not exist yet has nothing to carry over.
            if (common.length() == 0)
                continue;
            // Removes a _TEMP table left behind by an earlier run that stopped part way. Otherwise
            // the CREATE below would fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
            db.execSQL("CREATE TABLE \"" + config.tablename + "_TEMP\" AS SELECT " + common
                    + " FROM \"" + config.tablename + "\"");
            tables.add(config.tablename);
            columns.add(common.toString());
        }

        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);

        for (int i = 0; i < tables.size(); i++) {
            String table = tables.get(i);
            // One column list names both the target and the source columns, so values are matched
            // by name, not by position.
            db.execSQL("INSERT INTO \"" + table + "\" (" + columns.get(i) + ") SELECT " + columns.get(i)
                    + " FROM \"" + table + "_TEMP\"");
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /** Column names of a table as it stands in the file; empty when the table is missing. */
    private List<String> getColumns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<String>();
        // A missing table returns no rows, which gives an empty list.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext())
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
        } finally {
            cursor.close();
        }
        return columns;
    }
}
