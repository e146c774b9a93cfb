/*
 * Maps WebSiteInfo objects to two-column rows of device_web_site for greenDAO: an _id key and a
 * nullable web_site_name. bindValues writes them as parameters 1 and 2, and readKey and readEntity
 * read them from the offset and the column after it. updateKeyAfterInsert stores the new row id
 * back into the entity.
 */
package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.WebSiteInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "device_web_site".
*/
public class WebSiteInfoDao extends AbstractDao<WebSiteInfo, Long> {

    public static final String TABLENAME = "device_web_site";

    /**
     * Properties of entity WebSiteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id, read at the offset. Ordinal 1 is the name, read at
         * offset + 1 and bound as parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WebSiteName = new Property(1, String.class, "webSiteName", false, "web_site_name");
    };


    public WebSiteInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, WebSiteInfo webSiteInfo) {
        // A null name binds nothing, so clearing first keeps a reused statement from keeping the
        // previous row's name.
        stmt.clearBindings();
 
        Long id = webSiteInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String webSiteName = webSiteInfo.getWebSiteName();
        if (webSiteName != null) {
            stmt.bindString(2, webSiteName);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's DatabaseStatement wrapper, with the
     * same parameter order.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, WebSiteInfo webSiteInfo) {
        stmt.clearBindings();
 
        Long id = webSiteInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String webSiteName = webSiteInfo.getWebSiteName();
        if (webSiteName != null) {
            stmt.bindString(2, webSiteName);
        }
    }

    /**
     * The key is read at the offset itself; a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * For example, with offset 5 the id is read from column 5 and the name from column 6; a NULL
     * in either becomes null.
     */
    @Override
    public WebSiteInfo readEntity(Cursor cursor, int offset) {
        WebSiteInfo entity = new WebSiteInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // webSiteName
        );
        return entity;
    }
     
    /**
     * Refills an existing object from the same two columns used by the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, WebSiteInfo webSiteInfo, int offset) {
        webSiteInfo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        webSiteInfo.setWebSiteName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Copies the inserted row id into the entity and returns it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(WebSiteInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key.
     */
    @Override
    public Long getKey(WebSiteInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId on entity directly, so entity must be non-null; a null id means no key.
     */
    @Override
    public boolean hasKey(WebSiteInfo entity) {
        return entity.getId() != null;
    }
}
