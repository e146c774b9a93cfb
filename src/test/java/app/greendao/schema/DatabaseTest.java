/*
 * Checks the database schema through the app's shared session under Robolectric. The first test
 * checks the schema version, the exact set of tables and that web-site names are unique. The
 * second runs every entity through insert, reload, update and delete, comparing public fields in
 * text form after each step. reload clears the DAO's cache so each check reads real table rows.
 */
package app.greendao.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.veldedex.kids.entity.*;

import common.data.db.session.DatabaseProvider;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void freshDatabaseHasSchema9WithUniqueWebSiteNames() {
        AppDaoSession session = DatabaseProvider.getInstance();
        // Version 9 is the schema version a freshly created database must report.
        assertEquals(9, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
        TreeSet<String> tables = new TreeSet<>();
        // Leaves out SQLite's internal tables and Android's metadata table, so only the app's own
        // tables are listed.
        try (Cursor c = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name<>'android_metadata'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // TreeSet sorts the names, so the text comparison does not depend on the order
        // sqlite_master returns.
        assertEquals("[app_notice, app_upload_error, app_use_record, device_limit_time, device_location, device_web_site, device_white_list]", tables.toString());

        session.webSiteInfoDao.insert(new WebSiteInfo(null, "game.example"));
        try {
            // A second row with the same name must hit the unique constraint; if it is stored, the
            // test fails.
            session.webSiteInfoDao.insert(new WebSiteInfo(null, "game.example"));
            fail("second site with the same name stored");
        } catch (SQLiteConstraintException expected) {
        }
    }

    @Test
    public void eachEntityIsStoredReadUpdatedAndDeleted() throws Exception {
        AppDaoSession session = DatabaseProvider.getInstance();
        // In each pair the first entity is inserted and the second overwrites it under the same
        // id, so every column is shown to change on update.
        Object[][] pairs = {
                {new AppUseRecord(null, "a.pkg", 1, 2, 3, "2024/01/02", "A"), new AppUseRecord(null, "b.pkg", 4, 5, 6, "2024/01/03", "B")},
                {new LimiteTimeInfo(null, 60, "8-9", "2024-01-02"), new LimiteTimeInfo(null, 90, "9-10", "星期一")},
                {new LocationInfo(null, "addr", 1.5, 2.5, "gps", 7, "cn", "pr", "ci", "di"), new LocationInfo(null, "addr2", 3.5, 4.5, "net", 8, "cn2", "pr2", "ci2", "di2")},
                {new Notice(null, 1, 2, "msg", "link", 3, 4, 5, 6, "me"), new Notice(null, 7, 8, "msg2", "link2", 9, 10, 11, 12, "you")},
                {new UploadAppError(null, "a.pkg", "1.0", "A", "install", 9), new UploadAppError(null, "b.pkg", "2.0", "B", "remove", 10)},
                {new WebSiteInfo(null, "a.example"), new WebSiteInfo(null, "b.example")},
                {new WhiteListInfo(null, "a.pkg", 1, "A", 11), new WhiteListInfo(null, "b.pkg", 2, "B", 12)},
        };
        for (Object[] pair : pairs) {
            // Picks the DAO registered for the entity's class, so one loop covers all seven entity
            // types.
            AbstractDao dao = session.getDao(pair[0].getClass());
            long id = dao.insert(pair[0]);
            assertEquals(fields(pair[0]), fields(reload(dao, id)));
            // Copies the new row id into the second entity's public id field, so update targets
            // the inserted row rather than a new one.
            pair[1].getClass().getField("id").set(pair[1], id);
            dao.update(pair[1]);
            assertEquals(fields(pair[1]), fields(reload(dao, id)));
            dao.delete(pair[1]);
            // After delete, loading the id must return null from the table itself.
            assertNull(reload(dao, id));
        }
    }

    private static Object reload(AbstractDao dao, long id) {
        dao.detachAll(); // read from the table, not the session's cache
        return dao.load(id);
    }

    /**
     * Lists the class's simple name and every public non-static field as name=value, so two
     * entities compare as equal text only when all stored fields match.
     */
    private static String fields(Object entity) throws IllegalAccessException {
        StringBuilder b = new StringBuilder(entity.getClass().getSimpleName());
        for (Field f : entity.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) b.append(' ').append(f.getName()).append('=').append(f.get(entity));
        }
        return b.toString();
    }
}
