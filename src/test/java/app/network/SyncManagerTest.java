/*
 * Checks SyncManager.syncSettings against the test backend. Each test stores old limit, white-list
 * and web-site rows, sets new values at the backend, then syncs. A full sync must replace all
 * three tables, rebuild DataLoadUtils.sqlBmd and send exactly one UPDATELIMIT event on RxBus. A
 * failed fetch must leave the tables, sqlBmd and the bus untouched. The last test checks that
 * RxBus delivers each event only to subscribers of its type.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.greendao.schema.AppDaoSession;
import backend.BackendStandIn;

import com.veldedex.kids.TestSupport;
import com.veldedex.kids.entity.ContaInfo;
import com.veldedex.kids.entity.LimiteTimeInfo;
import com.veldedex.kids.entity.RxBean;
import com.veldedex.kids.entity.RxBus;
import com.veldedex.kids.entity.WebSiteInfo;
import com.veldedex.kids.entity.WhiteListInfo;
import com.veldedex.kids.utils.DataLoadUtils;

import common.data.db.session.DatabaseProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {
    private final List<Object> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        // Moves the io scheduler onto the calling thread, so all results can be checked as soon as
        // syncSettings returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // the sync runs within syncSettings()
        // Collects every RxBean sent while a test runs.
        subscription = RxBus.getInstance().toObservable(RxBean.class).subscribe(events::add);
        // sqlBmd is static and survives between tests, so it is reset to empty before each one.
        DataLoadUtils.sqlBmd = "";
    }

    @After
    public void tearDown() {
        subscription.dispose();
        // Restores the normal schedulers after each test.
        RxJavaPlugins.reset();
    }

    /** Old rows in the three tables, then the parent's settings at the stand-in; returns the session. */
    private static AppDaoSession oldRowsAndNewSettings(String uuid) {
        AppDaoSession session = DatabaseProvider.getInstance();
        session.limiteTimeInfoDao.insert(new LimiteTimeInfo(null, 60, "old", "old"));
        session.whiteListInfoDao.insert(new WhiteListInfo(null, "com.old", 1, "Old", 0));
        session.webSiteInfoDao.insert(new WebSiteInfo(null, "old.example"));
        BackendStandIn backend = TestSupport.backend();
        backend.bindDevice(uuid);
        // New limit of 7200 for the bound device.
        backend.setLimit(uuid, 7200, "08:00-20:00", "2024-06-01");
        backend.addWhiteList(uuid, "com.example.maps", "Maps");
        backend.addWhiteList(uuid, "com.example.dict", "Dict");
        backend.addWebSite(uuid, "games.example");
        return session;
    }

    private static <T> List<T> reload(org.greenrobot.greendao.AbstractDao<T, ?> dao) {
        dao.detachAll(); // read the rows back, not the cached entities
        return dao.loadAll();
    }

    @Test
    public void syncReplacesTablesSetsWhiteListAndSendsUpdateLimit() {
        AppDaoSession session = oldRowsAndNewSettings(TestSupport.newDevice());
        SyncManager.syncSettings();

        List<LimiteTimeInfo> limits = reload(session.limiteTimeInfoDao);
        // Exactly one limit row remains, so the old row was removed, not kept beside the new one.
        assertEquals(1, limits.size());
        LimiteTimeInfo limit = limits.get(0);
        assertEquals(Arrays.asList(7200L, "08:00-20:00", "2024-06-01"), Arrays.asList(limit.getDuration(), limit.getTimeSpan(), limit.getToday()));
        List<String> white = new ArrayList<>();
        // Each white-list row is checked as package/name/useStatus, and every synced entry is
        // stored with useStatus 1.
        for (WhiteListInfo o : reload(session.whiteListInfoDao)) white.add(o.getPackageName() + "/" + o.getAppName() + "/" + o.getUseStatus());
        assertEquals(Arrays.asList("com.example.maps/Maps/1", "com.example.dict/Dict/1"), white);
        List<WebSiteInfo> sites = reload(session.webSiteInfoDao);
        assertEquals(1, sites.size());
        assertEquals("games.example", sites.get(0).getWebSiteName());
        // sqlBmd follows the stored order and quoting, here 'com.example.maps','com.example.dict'.
        assertEquals("'com.example.maps','com.example.dict'", DataLoadUtils.sqlBmd);
        // One sync sends exactly one UPDATELIMIT event.
        assertEquals(1, events.size());
        assertEquals(ContaInfo.UPDATELIMIT, ((RxBean) events.get(0)).getMsgs());
    }

    @Test
    public void failedFetchLeavesTablesAsTheyWere() {
        AppDaoSession session = oldRowsAndNewSettings(TestSupport.newDevice());
        // Makes the next white-list fetch fail once, so the first sync stops partway.
        TestSupport.backend().failNext("device/whiteList", 1);
        SyncManager.syncSettings();
        // Code 2 from the web-site endpoint makes the second sync fail at that fetch.
        TestSupport.backend().setRefusal("device/webSites", 2, "服务器错误");
        try {
            SyncManager.syncSettings();
        } finally {
            TestSupport.backend().setRefusal("device/webSites", 0, null);
        }
        // Neither failure touched the tables: the single old limit row and the old white-list and
        // web-site rows are still there.
        assertEquals("old", reload(session.limiteTimeInfoDao).get(0).getTimeSpan());
        assertEquals(1, reload(session.limiteTimeInfoDao).size());
        assertEquals("com.old", reload(session.whiteListInfoDao).get(0).getPackageName());
        assertEquals("old.example", reload(session.webSiteInfoDao).get(0).getWebSiteName());
        // sqlBmd stays empty and no event was sent, so the white list was not reloaded after
        // either failure.
        assertEquals("", DataLoadUtils.sqlBmd);
        assertTrue(events.isEmpty());
    }

    @Test
    public void busDeliversEachEventToSubscribersOfItsTypeOnly() {
        List<Object> strings = new ArrayList<>();
        // A String subscriber must receive only Strings, while the RxBean subscriber from setUp
        // receives only the RxBean.
        Disposable other = RxBus.getInstance().toObservable(String.class).subscribe(strings::add);
        RxBean bean = new RxBean(ContaInfo.CANCELBIND);
        RxBus.getInstance().send(bean);
        RxBus.getInstance().send("text");
        other.dispose();
        assertEquals(Arrays.asList(bean), events);
        assertEquals(Arrays.asList("text"), strings);
    }
}
