package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.LimiteTimeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "device_limit_time".
*/
public class LimiteTimeInfoDao extends AbstractDao<LimiteTimeInfo, Long> {

    public static final String TABLENAME = "device_limit_time";

    /**
     * Properties of entity LimiteTimeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Duration = new Property(1, long.class, "duration", false, "device_duration");
        public final static Property TimeSpan = new Property(2, String.class, "timeSpan", false, "device_timespan");
        public final static Property Today = new Property(3, String.class, "today", false, "device_today");
    };


    public LimiteTimeInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, LimiteTimeInfo limiteTimeInfo) {
        stmt.clearBindings();
 
        Long id = limiteTimeInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, limiteTimeInfo.getDuration());
 
        String timeSpan = limiteTimeInfo.getTimeSpan();
        if (timeSpan != null) {
            stmt.bindString(3, timeSpan);
        }
 
        String today = limiteTimeInfo.getToday();
        if (today != null) {
            stmt.bindString(4, today);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, LimiteTimeInfo limiteTimeInfo) {
        stmt.clearBindings();
 
        Long id = limiteTimeInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, limiteTimeInfo.getDuration());
 
        String timeSpan = limiteTimeInfo.getTimeSpan();
        if (timeSpan != null) {
            stmt.bindString(3, timeSpan);
        }
 
        String today = limiteTimeInfo.getToday();
        if (today != null) {
            stmt.bindString(4, today);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LimiteTimeInfo readEntity(Cursor cursor, int offset) {
        LimiteTimeInfo entity = new LimiteTimeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // duration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timeSpan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // today
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LimiteTimeInfo limiteTimeInfo, int offset) {
        limiteTimeInfo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        limiteTimeInfo.setDuration(cursor.getLong(offset + 1));
        limiteTimeInfo.setTimeSpan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        limiteTimeInfo.setToday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long updateKeyAfterInsert(LimiteTimeInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LimiteTimeInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LimiteTimeInfo entity) {
        return entity.getId() != null;
    }
}
