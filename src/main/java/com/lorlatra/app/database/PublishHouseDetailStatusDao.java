/*
 * Maps PublishHouseDetailStatus objects to and from the PUBLISH_HOUSE_DETAIL_STATUS SQLite table
 * through greenDAO, keyed by the text tid. Column positions are fixed in places that must agree:
 * the Properties ordinals, the CREATE TABLE order, the cursor offsets in readEntity, and
 * bindValues, which uses the same order shifted by one. The entity's image list has no column
 * here; attachEntity gives each loaded entity the session so it can fetch that list and run its
 * own delete, update and refresh.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUBLISH_HOUSE_DETAIL_STATUS".
*/
public class PublishHouseDetailStatusDao extends AbstractDao<PublishHouseDetailStatus, String> {

    /**
     * Matches the literal quoted name in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "PUBLISH_HOUSE_DETAIL_STATUS";

    /**
     * Properties of entity PublishHouseDetailStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Tid is marked as the primary key; each property's ordinal is its column index in
         * query cursors.
         */
        public final static Property Tid = new Property(0, String.class, "tid", true, "TID");
        public final static Property Certify_over = new Property(1, Integer.class, "certify_over", false, "CERTIFY_OVER");
        public final static Property Img_over = new Property(2, Integer.class, "img_over", false, "IMG_OVER");
        public final static Property Info_over = new Property(3, Integer.class, "info_over", false, "INFO_OVER");
        public final static Property More_over = new Property(4, Integer.class, "more_over", false, "MORE_OVER");
        public final static Property Rent_over = new Property(5, Integer.class, "rent_over", false, "RENT_OVER");
        public final static Property Step = new Property(6, Integer.class, "step", false, "STEP");
    };

    /**
     * Null when built with the one-argument constructor; attachEntity then passes null, and loaded
     * entities stay detached, so their relation and update calls throw DaoException.
     */
    private DaoSession daoSession;


    public PublishHouseDetailStatusDao(DaoConfig config) {
        super(config);
    }
    
    public PublishHouseDetailStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PUBLISH_HOUSE_DETAIL_STATUS' (" + //
                "'TID' TEXT PRIMARY KEY NOT NULL ," + // 0: tid
                "'CERTIFY_OVER' INTEGER," + // 1: certify_over
                "'IMG_OVER' INTEGER," + // 2: img_over
                "'INFO_OVER' INTEGER," + // 3: info_over
                "'MORE_OVER' INTEGER," + // 4: more_over
                "'RENT_OVER' INTEGER," + // 5: rent_over
                "'STEP' INTEGER);"); // 6: step
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLISH_HOUSE_DETAIL_STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishHouseDetailStatus entity) {
        // The statement is reused between rows, so old bindings are cleared first; a null field is
        // then simply left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        String tid = entity.getTid();
        if (tid != null) {
            // Parameter index is the property ordinal plus one, for example step with ordinal 6
            // binds at 7.
            stmt.bindString(1, tid);
        }
 
        Integer certify_over = entity.getCertify_over();
        if (certify_over != null) {
            stmt.bindLong(2, certify_over);
        }
 
        Integer img_over = entity.getImg_over();
        if (img_over != null) {
            stmt.bindLong(3, img_over);
        }
 
        Integer info_over = entity.getInfo_over();
        if (info_over != null) {
            stmt.bindLong(4, info_over);
        }
 
        Integer more_over = entity.getMore_over();
        if (more_over != null) {
            stmt.bindLong(5, more_over);
        }
 
        Integer rent_over = entity.getRent_over();
        if (rent_over != null) {
            stmt.bindLong(6, rent_over);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(7, step);
        }
    }

    /**
     * Links each entity this DAO loads to the session, which the entity needs for its image list
     * and its own delete, update and refresh.
     */
    @Override
    protected void attachEntity(PublishHouseDetailStatus entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, so the key is
        // read from there.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishHouseDetailStatus readEntity(Cursor cursor, int offset) {
        // Null columns come back as null rather than 0 because isNull is checked before each
        // getInt.
        PublishHouseDetailStatus entity = new PublishHouseDetailStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // certify_over
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // img_over
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // info_over
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // more_over
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rent_over
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // step
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishHouseDetailStatus entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor variant
        // above.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCertify_over(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImg_over(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInfo_over(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMore_over(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRent_over(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStep(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PublishHouseDetailStatus entity, long rowId) {
        // The key is the entity's own tid, not SQLite's rowId, so rowId is ignored.
        return entity.getTid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PublishHouseDetailStatus entity) {
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares that entities of this type may be updated through this DAO.
        return true;
    }
    
}
