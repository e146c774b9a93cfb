package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.AppUseRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "app_use_record".
*/
public class AppUseRecordDao extends AbstractDao<AppUseRecord, Long> {

    public static final String TABLENAME = "app_use_record";

    /**
     * Properties of entity AppUseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "package_name");
        public final static Property UseCountTime = new Property(2, long.class, "useCountTime", false, "use_count_time");
        public final static Property UseStartTime = new Property(3, long.class, "useStartTime", false, "use_start_time");
        public final static Property UseEndTime = new Property(4, long.class, "useEndTime", false, "use_end_time");
        public final static Property UseDate = new Property(5, String.class, "useDate", false, "use_date");
        public final static Property AppName = new Property(6, String.class, "appName", false, "app_name");
    };


    public AppUseRecordDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, AppUseRecord appUseRecord) {
        stmt.clearBindings();
 
        Long id = appUseRecord.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String packageName = appUseRecord.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, appUseRecord.getUseCountTime());
        stmt.bindLong(4, appUseRecord.getUseStartTime());
        stmt.bindLong(5, appUseRecord.getUseEndTime());
 
        String useDate = appUseRecord.getUseDate();
        if (useDate != null) {
            stmt.bindString(6, useDate);
        }
 
        String appName = appUseRecord.getAppName();
        if (appName != null) {
            stmt.bindString(7, appName);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, AppUseRecord appUseRecord) {
        stmt.clearBindings();
 
        Long id = appUseRecord.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String packageName = appUseRecord.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, appUseRecord.getUseCountTime());
        stmt.bindLong(4, appUseRecord.getUseStartTime());
        stmt.bindLong(5, appUseRecord.getUseEndTime());
 
        String useDate = appUseRecord.getUseDate();
        if (useDate != null) {
            stmt.bindString(6, useDate);
        }
 
        String appName = appUseRecord.getAppName();
        if (appName != null) {
            stmt.bindString(7, appName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppUseRecord readEntity(Cursor cursor, int offset) {
        AppUseRecord entity = new AppUseRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.getLong(offset + 2), // useCountTime
            cursor.getLong(offset + 3), // useStartTime
            cursor.getLong(offset + 4), // useEndTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // useDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // appName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppUseRecord appUseRecord, int offset) {
        appUseRecord.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        appUseRecord.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        appUseRecord.setUseCountTime(cursor.getLong(offset + 2));
        appUseRecord.setUseStartTime(cursor.getLong(offset + 3));
        appUseRecord.setUseEndTime(cursor.getLong(offset + 4));
        appUseRecord.setUseDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        appUseRecord.setAppName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public Long updateKeyAfterInsert(AppUseRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppUseRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppUseRecord entity) {
        return entity.getId() != null;
    }
}
