package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "IMAGE_MODEL".
 */
public class ImageModelDao extends AbstractDao<ImageModel, String> {

    public static final String TABLENAME = "IMAGE_MODEL";

    /**
     * Properties of entity ImageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Img = new Property(0, String.class, "img", false, "IMG");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Upload = new Property(3, Integer.class, "upload", false, "UPLOAD");
        public final static Property Localfile = new Property(4, String.class, "localfile", false, "LOCALFILE");
        /**
         * Boolean kept in an INTEGER column: bound as 1 or 0, and read back as true for any
         * nonzero value.
         */
        public final static Property Checked = new Property(5, Boolean.class, "checked", false, "CHECKED");
        /**
         * torch_img_id, ordinal 6, is the only key property and the TEXT primary key. Every other
         * column may be NULL.
         */
        public final static Property Torch_img_id = new Property(6, String.class, "torch_img_id", true, "TORCH_IMG_ID");
    }

    /**
     * Built lazily on first use, then reused. Creation is guarded by the lock on this DAO.
     */
    private Query<ImageModel> houseDetailModel_ImgListQuery;
    private Query<ImageModel> publishHouseDetailStatus_Torch_img_listQuery;

    public ImageModelDao(DaoConfig config) {
        super(config);
    }

    public ImageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is the last column, so readKey reads offset + 6 rather than offset + 0.
        db.execSQL("CREATE TABLE " + constraint + "'IMAGE_MODEL' (" + //
                "'IMG' TEXT," + // 0: img
                "'TITLE' TEXT," + // 1: title
                "'SUMMARY' TEXT," + // 2: summary
                "'UPLOAD' INTEGER," + // 3: upload
                "'LOCALFILE' TEXT," + // 4: localfile
                "'CHECKED' INTEGER," + // 5: checked
                "'TORCH_IMG_ID' TEXT PRIMARY KEY NOT NULL );"); // 6: torch_img_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMAGE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageModel entity) {
        stmt.clearBindings();
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        Integer upload = entity.getUpload();
        if (upload != null) {
            stmt.bindLong(4, upload);
        }
 
        String localfile = entity.getLocalfile();
        if (localfile != null) {
            stmt.bindString(5, localfile);
        }
 
        Boolean checked = entity.getChecked();
        if (checked != null) {
            // true binds 1 and false binds 0. A null leaves the parameter NULL, and reading it
            // back gives null, not false.
            stmt.bindLong(6, checked ? 1l: 0l);
        }
 
        // A null id leaves parameter 7 NULL, which the NOT NULL primary key rejects on insert, so
        // the id must be set before saving.
        String torch_img_id = entity.getTorch_img_id();
        if (torch_img_id != null) {
            stmt.bindString(7, torch_img_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public ImageModel readEntity(Cursor cursor, int offset) {
        ImageModel entity = new ImageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // img
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // upload
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localfile
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // checked
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // torch_img_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageModel entity, int offset) {
        entity.setImg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpload(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLocalfile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChecked(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setTorch_img_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ImageModel entity, long rowId) {
        // The key is the entity's own text id, not the SQLite rowId, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getTorch_img_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ImageModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTorch_img_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "imgList" to-many relationship of HouseDetailModel. */
    public List<ImageModel> _queryHouseDetailModel_ImgList(String torch_img_id) {
        synchronized (this) {
            // The check and the build happen inside the lock, so two threads cannot both build and
            // assign the query.
            if (houseDetailModel_ImgListQuery == null) {
                QueryBuilder<ImageModel> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. The actual id is set on every call below.
                queryBuilder.where(Properties.Torch_img_id.eq(null));
                houseDetailModel_ImgListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread instance, so setting the parameter cannot clash with
        // another thread using the same cached query.
        Query<ImageModel> query = houseDetailModel_ImgListQuery.forCurrentThread();
        query.setParameter(0, torch_img_id);
        return query.list();
    }
    
    /** Internal query to resolve the "torch_img_list" to-many relationship of PublishHouseDetailStatus. */
    public List<ImageModel> _queryPublishHouseDetailStatus_Torch_img_list(String torch_img_id) {
        synchronized (this) {
            // Same lazy, locked build as the query above, with parameter 0 reserved by eq(null).
            if (publishHouseDetailStatus_Torch_img_listQuery == null) {
                QueryBuilder<ImageModel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Torch_img_id.eq(null));
                publishHouseDetailStatus_Torch_img_listQuery = queryBuilder.build();
            }
        }
        // Per-thread instance, so the parameter set below stays local to this call's thread.
        Query<ImageModel> query = publishHouseDetailStatus_Torch_img_listQuery.forCurrentThread();
        query.setParameter(0, torch_img_id);
        return query.list();
    }

}
