/*
 * Maps UploadAppError objects to rows of app_upload_error for greenDAO. The bindValues pair writes
 * six parameters in Properties order, and readKey and the readEntity pair read six columns from a
 * given offset in that same order. The first five fields are nullable and are skipped when null.
 * timestamp is a primitive long that is always bound and always read. The _id key returns to the
 * entity through updateKeyAfterInsert.
 */
package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.UploadAppError;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "app_upload_error".
*/
public class UploadAppErrorDao extends AbstractDao<UploadAppError, Long> {

    public static final String TABLENAME = "app_upload_error";

    /**
     * Properties of entity UploadAppError.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, type, field name, key flag and column name. The ordinal
         * fixes the cursor column relative to the offset and, plus one, the bind index. AppVesion
         * is stored in column app_version, and Type is stored in action_type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "package_name");
        public final static Property AppVesion = new Property(2, String.class, "appVesion", false, "app_version");
        public final static Property Name = new Property(3, String.class, "name", false, "app_name");
        public final static Property Type = new Property(4, String.class, "type", false, "action_type");
        /**
         * Timestamp is the only primitive column and maps to action_time.
         */
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "action_time");
    };


    /**
     * Passes the configuration and the session to AbstractDao; no state is kept here.
     */
    public UploadAppErrorDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, UploadAppError uploadappError) {
        // Null fields below are skipped, so clearing first keeps a reused statement from carrying
        // the last row's values into those parameters.
        stmt.clearBindings();
 
        Long id = uploadappError.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String packageName = uploadappError.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
 
        String appVesion = uploadappError.getAppVesion();
        if (appVesion != null) {
            stmt.bindString(3, appVesion);
        }
 
        String name = uploadappError.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String type = uploadappError.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // getTimestamp returns a primitive long, so parameter 6 is bound on every call.
        stmt.bindLong(6, uploadappError.getTimestamp());
    }

    /**
     * Mirrors the SQLiteStatement overload through the DatabaseStatement wrapper; parameter order
     * must match it exactly.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, UploadAppError uploadappError) {
        stmt.clearBindings();
 
        Long id = uploadappError.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String packageName = uploadappError.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
 
        String appVesion = uploadappError.getAppVesion();
        if (appVesion != null) {
            stmt.bindString(3, appVesion);
        }
 
        String name = uploadappError.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String type = uploadappError.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, uploadappError.getTimestamp());
    }

    /**
     * The key column comes first among this entity's columns, so it is read at the offset itself,
     * and a NULL there yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new UploadAppError from six columns starting at the offset. For example, with
     * offset 2 the id comes from column 2, packageName from column 3 and timestamp from column 7.
     * The timestamp is read with no isNull check.
     */
    @Override
    public UploadAppError readEntity(Cursor cursor, int offset) {
        UploadAppError entity = new UploadAppError(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appVesion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getLong(offset + 5) // timestamp
        );
        return entity;
    }
     
    /**
     * Same columns and order as the constructor form above, written into an existing object
     * through its setters.
     */
    @Override
    public void readEntity(Cursor cursor, UploadAppError uploadappError, int offset) {
        uploadappError.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        uploadappError.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        uploadappError.setAppVesion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        uploadappError.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        uploadappError.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        uploadappError.setTimestamp(cursor.getLong(offset + 5));
     }
    
    /**
     * Stores the row id from the insert into the entity and returns it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(UploadAppError entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(UploadAppError entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This dereferences entity, so it must not be null; a null id counts as having no key.
     */
    @Override
    public boolean hasKey(UploadAppError entity) {
        return entity.getId() != null;
    }
}
