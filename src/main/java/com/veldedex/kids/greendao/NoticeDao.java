/*
 * Maps Notice objects to and from rows of the app_notice table for greenDAO's AbstractDao, which
 * calls these overrides when it writes or loads entities. Writes go through either bindValues
 * method, and both fill statement parameters 1 to 10 in the order of the ordinals in Properties.
 * Reads go through readKey and the two readEntity methods, which take ten consecutive columns from
 * a caller-given offset in that same order. The _id column is the key: updateKeyAfterInsert copies
 * the new row id into the entity, and getKey and hasKey expose it to the base class.
 */
package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.Notice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "app_notice".
*/
public class NoticeDao extends AbstractDao<Notice, Long> {

    public static final String TABLENAME = "app_notice";

    /**
     * Properties of entity Notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds, in order, the ordinal, the Java type, the field name, whether it is
         * the primary key and the column name. The ordinal is the column read by readEntity
         * relative to the offset, and it is one less than the parameter index used in bindValues.
         * Only Id is the key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgType = new Property(1, Integer.class, "msgType", false, "msg_type");
        public final static Property MsgSecondType = new Property(2, Integer.class, "msgSecondType", false, "msg_second_type");
        public final static Property Msg = new Property(3, String.class, "msg", false, "msg_content");
        public final static Property Links = new Property(4, String.class, "links", false, "msg_links");
        public final static Property Status = new Property(5, Integer.class, "status", false, "msg_status");
        public final static Property ShowTime = new Property(6, Integer.class, "showTime", false, "msg_showTime");
        public final static Property ReadLock = new Property(7, Integer.class, "readLock", false, "msg_readlock");
        /**
         * CreateTime is the only primitive column here, so bindValues always binds it and
         * readEntity reads it with no null check, unlike the nullable Integer and String columns.
         */
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "msg_createtime");
        public final static Property Sender = new Property(9, String.class, "sender", false, "msg_sender");
    };


    /**
     * Hands the table configuration and the session to AbstractDao; the DAO keeps no instance
     * state of its own.
     */
    public NoticeDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, Notice notice) {
        // The statement can be reused from row to row, and a null field below binds nothing, so
        // clearing first leaves that parameter as SQL NULL rather than the previous row's value.
        stmt.clearBindings();
 
        // A null id stays NULL here; the row id produced by the insert is copied back later by
        // updateKeyAfterInsert.
        Long id = notice.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        Integer msgType = notice.getMsgType();
        if (msgType != null) {
            stmt.bindLong(2, msgType);
        }
 
        Integer msgSecondType = notice.getMsgSecondType();
        if (msgSecondType != null) {
            stmt.bindLong(3, msgSecondType);
        }
 
        String msg = notice.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String links = notice.getLinks();
        if (links != null) {
            stmt.bindString(5, links);
        }
 
        Integer status = notice.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        Integer showTime = notice.getShowTime();
        if (showTime != null) {
            stmt.bindLong(7, showTime);
        }
 
        Integer readLock = notice.getReadLock();
        if (readLock != null) {
            stmt.bindLong(8, readLock);
        }
        // getCreateTime returns a primitive long, so there is no null case to skip and parameter 9
        // always carries the entity's value.
        stmt.bindLong(9, notice.getCreateTime());
 
        String sender = notice.getSender();
        if (sender != null) {
            stmt.bindString(10, sender);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper; both must keep the same parameter order when a column is added or moved.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Notice notice) {
        stmt.clearBindings();
 
        Long id = notice.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        Integer msgType = notice.getMsgType();
        if (msgType != null) {
            stmt.bindLong(2, msgType);
        }
 
        Integer msgSecondType = notice.getMsgSecondType();
        if (msgSecondType != null) {
            stmt.bindLong(3, msgSecondType);
        }
 
        String msg = notice.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String links = notice.getLinks();
        if (links != null) {
            stmt.bindString(5, links);
        }
 
        Integer status = notice.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        Integer showTime = notice.getShowTime();
        if (showTime != null) {
            stmt.bindLong(7, showTime);
        }
 
        Integer readLock = notice.getReadLock();
        if (readLock != null) {
            stmt.bindLong(8, readLock);
        }
        stmt.bindLong(9, notice.getCreateTime());
 
        String sender = notice.getSender();
        if (sender != null) {
            stmt.bindString(10, sender);
        }
    }

    /**
     * The key is the first of this entity's columns, so it is read at the offset itself; a NULL
     * there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // Builds a new Notice from ten columns starting at the offset. For example, with offset 4
        // the id comes from column 4, msg from column 7, createTime from column 12 and sender from
        // column 13.
        Notice entity = new Notice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // msgType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // msgSecondType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // links
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // showTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // readLock
            cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // sender
        );
        return entity;
    }
     
    /**
     * Refills an existing Notice in place from the same columns in the same order as the
     * constructor form, so the two readEntity methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, Notice notice, int offset) {
        notice.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        notice.setMsgType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        notice.setMsgSecondType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        notice.setMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        notice.setLinks(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        notice.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        notice.setShowTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        notice.setReadLock(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        notice.setCreateTime(cursor.getLong(offset + 8));
        notice.setSender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * After an insert, writes the row id into the entity so that later operations on it address
     * the same row, and returns that id as the key.
     */
    @Override
    public Long updateKeyAfterInsert(Notice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(Notice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getId() directly, so callers must pass a non-null Notice; a
     * null id means no key is known.
     */
    @Override
    public boolean hasKey(Notice entity) {
        return entity.getId() != null;
    }
}
