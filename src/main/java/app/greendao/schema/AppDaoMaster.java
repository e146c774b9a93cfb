/*
 * Defines the SQLite layout of seven tables and connects greenDAO to it. The open helpers call
 * createAllTables when Android creates a fresh database file at SCHEMA_VERSION. The constructor
 * wraps a raw SQLiteDatabase and registers one DAO class per table, which fills daoConfigMap.
 * newSession passes that map and the wrapped database to AppDaoSession, which clones each config
 * for its own use. A DAO class must be registered here before any session is built, because the
 * session looks each one up in the map.
 */
package app.greendao.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.veldedex.kids.greendao.AppUseRecordDao;
import com.veldedex.kids.greendao.LimiteTimeInfoDao;
import com.veldedex.kids.greendao.LocationInfoDao;
import com.veldedex.kids.greendao.NoticeDao;
import com.veldedex.kids.greendao.UploadAppErrorDao;
import com.veldedex.kids.greendao.WebSiteInfoDao;
import com.veldedex.kids.greendao.WhiteListInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Both the open helper and the superclass receive this value. Android compares it with the
     * version stored in the database file, and onCreate only runs for a new file. Changing the
     * table definitions without raising this number therefore leaves existing databases on the old
     * layout.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates all tables and indexes of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is true, each statement becomes CREATE ... IF NOT EXISTS, so running it
        // on a database that already has the tables does nothing. When it is false, a second run
        // fails because the tables already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint
                + "\"app_use_record\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"package_name\" TEXT,\"use_count_time\" INTEGER NOT NULL ,\"use_start_time\" INTEGER NOT NULL ,\"use_end_time\" INTEGER NOT NULL ,\"use_date\" TEXT,\"app_name\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"device_limit_time\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"device_duration\" INTEGER NOT NULL ,\"device_timespan\" TEXT,\"device_today\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"device_location\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"device_addr\" TEXT,\"location_lat\" REAL NOT NULL ,\"location_lng\" REAL NOT NULL ,\"location_type\" TEXT,\"location_time\" INTEGER NOT NULL ,\"location_country\" TEXT,\"location_province\" TEXT,\"location_city\" TEXT,\"location_district\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"app_notice\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"msg_type\" INTEGER,\"msg_second_type\" INTEGER,\"msg_content\" TEXT,\"msg_links\" TEXT,\"msg_status\" INTEGER,\"msg_showTime\" INTEGER,\"msg_readlock\" INTEGER,\"msg_createtime\" INTEGER NOT NULL ,\"msg_sender\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"app_upload_error\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"package_name\" TEXT,\"app_version\" TEXT,\"app_name\" TEXT,\"action_type\" TEXT,\"action_time\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + constraint
                + "\"device_web_site\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"web_site_name\" TEXT);");
        // This must come after the device_web_site table is created. The unique index makes SQLite
        // reject a second row with the same web_site_name, although SQLite does not treat rows
        // with null names as duplicates.
        db.execSQL("CREATE UNIQUE INDEX " + constraint
                + "IDX_device_web_site_web_site_name ON \"device_web_site\" (\"web_site_name\" ASC);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"device_white_list\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"package_name\" TEXT,\"use_status\" INTEGER NOT NULL ,\"app_name\" TEXT,\"use_duration\" INTEGER NOT NULL );");
    }
    
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Plain CREATE is enough here, because Android calls onCreate only for a database that
            // has just been created and has no tables.
            createAllTables(db, false);
        }
    }
    
    /** Concrete helper class to create the database. */
    public static class DefaultOpenHelper extends BaseOpenHelper {
        public DefaultOpenHelper(Context context, String name) {
            super(context, name);
        }
    }

    /**
     * For each DAO class, registerDaoClass builds a DaoConfig and stores it in daoConfigMap under
     * that class. These configs are the templates that every session later clones.
     */
    public AppDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(AppUseRecordDao.class);
        registerDaoClass(LimiteTimeInfoDao.class);
        registerDaoClass(LocationInfoDao.class);
        registerDaoClass(NoticeDao.class);
        registerDaoClass(UploadAppErrorDao.class);
        registerDaoClass(WebSiteInfoDao.class);
        registerDaoClass(WhiteListInfoDao.class);
    }
    
    @Override
    public AppDaoSession newSession() {
        // This defaults to a session-wide identity scope. Entities loaded by the same key within
        // one session come back as the same object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
    
}
