/*
 * Maps WhiteListInfo objects to rows of device_white_list for greenDAO, using five columns in
 * Properties order. The bindValues pair writes parameters 1 to 5, and readKey and the readEntity
 * pair read the same columns from a given offset. packageName and appName are nullable and are
 * skipped when null. useStatus and duration are primitives, so they are always bound and always
 * read. The _id key is written back into the entity after an insert.
 */
package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.WhiteListInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "device_white_list".
*/
public class WhiteListInfoDao extends AbstractDao<WhiteListInfo, Long> {

    public static final String TABLENAME = "device_white_list";

    /**
     * Properties of entity WhiteListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, type, field name, key flag and column name. The ordinal
         * is the column relative to the offset and one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "package_name");
        /**
         * UseStatus (int) and Duration (long) are primitive, so no null is bound or read for them.
         */
        public final static Property UseStatus = new Property(2, int.class, "useStatus", false, "use_status");
        public final static Property AppName = new Property(3, String.class, "appName", false, "app_name");
        public final static Property Duration = new Property(4, long.class, "duration", false, "use_duration");
    };


    /**
     * Passes configuration and session to AbstractDao; nothing else is stored.
     */
    public WhiteListInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, WhiteListInfo whiteListInfo) {
        // Null strings below are skipped, so clearing first stops a reused statement from keeping
        // the last row's values.
        stmt.clearBindings();
 
        Long id = whiteListInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String packageName = whiteListInfo.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        // The int from getUseStatus widens to long without loss and is bound on every call, as is
        // duration at parameter 5.
        stmt.bindLong(3, whiteListInfo.getUseStatus());
 
        String appName = whiteListInfo.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
        stmt.bindLong(5, whiteListInfo.getDuration());
    }

    /**
     * Mirrors the SQLiteStatement overload through the DatabaseStatement wrapper; both must keep
     * the same order.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, WhiteListInfo whiteListInfo) {
        stmt.clearBindings();
 
        Long id = whiteListInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String packageName = whiteListInfo.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, whiteListInfo.getUseStatus());
 
        String appName = whiteListInfo.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
        stmt.bindLong(5, whiteListInfo.getDuration());
    }

    /**
     * The key is the column at the offset; a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * With offset 0 the id is read from column 0, useStatus from column 2 and duration from column
     * 4. The two primitive columns have no isNull check.
     */
    @Override
    public WhiteListInfo readEntity(Cursor cursor, int offset) {
        WhiteListInfo entity = new WhiteListInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.getInt(offset + 2), // useStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appName
            cursor.getLong(offset + 4) // duration
        );
        return entity;
    }
     
    /**
     * Same columns and order as the constructor form, applied to an existing object through its
     * setters.
     */
    @Override
    public void readEntity(Cursor cursor, WhiteListInfo whiteListInfo, int offset) {
        whiteListInfo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        whiteListInfo.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        whiteListInfo.setUseStatus(cursor.getInt(offset + 2));
        whiteListInfo.setAppName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        whiteListInfo.setDuration(cursor.getLong(offset + 4));
     }
    
    /**
     * Stores the new row id in the entity and returns it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(WhiteListInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(WhiteListInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it must not be null; a null id means no key is set.
     */
    @Override
    public boolean hasKey(WhiteListInfo entity) {
        return entity.getId() != null;
    }
}
