/*
 * Builds one DAO per entity for a single session, using the templates that AppDaoMaster
 * registered. For each DAO, the constructor clones the master's DaoConfig, gives the copy an
 * identity scope of the requested type, and constructs the DAO from it. It then maps each entity
 * class to its DAO so the session's generic entity methods can find it. Because the configs are
 * cloned, separate sessions do not share identity caches.
 */
package app.greendao.schema;

import com.veldedex.kids.entity.AppUseRecord;
import com.veldedex.kids.entity.LimiteTimeInfo;
import com.veldedex.kids.entity.LocationInfo;
import com.veldedex.kids.entity.Notice;
import com.veldedex.kids.entity.UploadAppError;
import com.veldedex.kids.entity.WebSiteInfo;
import com.veldedex.kids.entity.WhiteListInfo;
import com.veldedex.kids.greendao.AppUseRecordDao;
import com.veldedex.kids.greendao.LimiteTimeInfoDao;
import com.veldedex.kids.greendao.LocationInfoDao;
import com.veldedex.kids.greendao.NoticeDao;
import com.veldedex.kids.greendao.UploadAppErrorDao;
import com.veldedex.kids.greendao.WebSiteInfoDao;
import com.veldedex.kids.greendao.WhiteListInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity, each with its own identity scope.
 */
public class AppDaoSession extends AbstractDaoSession {

    /**
     * Each config field is this session's private copy. The matching DAO field is built from that
     * copy and is exposed directly for typed queries.
     */
    public final DaoConfig appUseRecordDaoConfig;
    public final AppUseRecordDao appUseRecordDao;

    public final DaoConfig limiteTimeInfoDaoConfig;
    public final LimiteTimeInfoDao limiteTimeInfoDao;

    public final DaoConfig locationInfoDaoConfig;
    public final LocationInfoDao locationInfoDao;

    public final DaoConfig noticeDaoConfig;
    public final NoticeDao noticeDao;

    public final DaoConfig uploadAppErrorDaoConfig;
    public final UploadAppErrorDao uploadAppErrorDao;

    public final DaoConfig webSiteInfoDaoConfig;
    public final WebSiteInfoDao webSiteInfoDao;

    public final DaoConfig whiteListInfoDaoConfig;
    public final WhiteListInfoDao whiteListInfoDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that was never registered in AppDaoMaster, and clone
        // would then throw, so both files must list the same DAO classes. Cloning also keeps
        // initIdentityScope from changing the master's shared template.
        appUseRecordDaoConfig = daoConfigMap.get(AppUseRecordDao.class).clone();
        appUseRecordDaoConfig.initIdentityScope(type);

        limiteTimeInfoDaoConfig = daoConfigMap.get(LimiteTimeInfoDao.class).clone();
        limiteTimeInfoDaoConfig.initIdentityScope(type);

        locationInfoDaoConfig = daoConfigMap.get(LocationInfoDao.class).clone();
        locationInfoDaoConfig.initIdentityScope(type);

        noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
        noticeDaoConfig.initIdentityScope(type);

        uploadAppErrorDaoConfig = daoConfigMap.get(UploadAppErrorDao.class).clone();
        uploadAppErrorDaoConfig.initIdentityScope(type);

        webSiteInfoDaoConfig = daoConfigMap.get(WebSiteInfoDao.class).clone();
        webSiteInfoDaoConfig.initIdentityScope(type);

        whiteListInfoDaoConfig = daoConfigMap.get(WhiteListInfoDao.class).clone();
        whiteListInfoDaoConfig.initIdentityScope(type);

        // The DAOs are constructed only after every config has its identity scope, because each
        // DAO reads its config, scope included, when it is constructed.
        appUseRecordDao = new AppUseRecordDao(appUseRecordDaoConfig, this);
        limiteTimeInfoDao = new LimiteTimeInfoDao(limiteTimeInfoDaoConfig, this);
        locationInfoDao = new LocationInfoDao(locationInfoDaoConfig, this);
        noticeDao = new NoticeDao(noticeDaoConfig, this);
        uploadAppErrorDao = new UploadAppErrorDao(uploadAppErrorDaoConfig, this);
        webSiteInfoDao = new WebSiteInfoDao(webSiteInfoDaoConfig, this);
        whiteListInfoDao = new WhiteListInfoDao(whiteListInfoDaoConfig, this);

        // These entries map entity classes to DAOs, so calls such as insert or delete that take a
        // bare entity reach the right DAO. An entity class without an entry here cannot use those
        // calls.
        registerDao(AppUseRecord.class, appUseRecordDao);
        registerDao(LimiteTimeInfo.class, limiteTimeInfoDao);
        registerDao(LocationInfo.class, locationInfoDao);
        registerDao(Notice.class, noticeDao);
        registerDao(UploadAppError.class, uploadAppErrorDao);
        registerDao(WebSiteInfo.class, webSiteInfoDao);
        registerDao(WhiteListInfo.class, whiteListInfoDao);
    }

}
