/*
 * Opens the app's database once and keeps one DAO session for it. Every caller gets the same
 * session until the application object changes, when the database is opened again for the new one.
 */
package common.data.db.session;

import android.database.sqlite.SQLiteDatabase;

import app.greendao.schema.AppDaoMaster;
import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.KidsApp;

/**
 * 数据库会话，每个应用实例打开一次
 */
public class DatabaseProvider {
    public static final String DB_NAME = "kids.db";

    /**
     * The application instance the current session was opened for; compared on each call to detect
     * a new app instance.
     */
    private static KidsApp openedFor;
    private static AppDaoSession session;

    public static synchronized AppDaoSession getInstance() {
        KidsApp app = KidsApp.getInstance();
        // Reopens when the app instance differs, so a session is never kept tied to a previous
        // application object.
        if (session == null || openedFor != app) {
            SQLiteDatabase db = new AppDaoMaster.DefaultOpenHelper(app, DB_NAME).getWritableDatabase();
            session = new AppDaoMaster(db).newSession();
            openedFor = app;
        }
        return session;
    }
}
