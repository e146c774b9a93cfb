/*
 * Fetches three lists from the server at once and, when all succeed, replaces the matching local
 * tables and notifies listeners. zip waits for all three responses. A failed request or a non-zero
 * code ends in the error log before save runs, so the tables stay as they were. On success, RxBus
 * carries UPDATELIMIT.
 */
package app.network;

import app.api.ApiClient;
import app.api.ApiService;
import app.greendao.schema.AppDaoSession;
import app.util.DebugLog;

import com.veldedex.kids.entity.ContaInfo;
import com.veldedex.kids.entity.LimiteTimeInfo;
import com.veldedex.kids.entity.RxBean;
import com.veldedex.kids.entity.RxBus;
import com.veldedex.kids.entity.WebSiteInfo;
import com.veldedex.kids.entity.WhiteListInfo;
import com.veldedex.kids.http.ApiResponse;
import com.veldedex.kids.utils.DataLoadUtils;
import com.veldedex.kids.utils.PreferenceUtils;

import common.data.db.session.DatabaseProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 同步家长端设置：时间限制、白名单、禁止网站
 */
public class SyncManager {

    public static void syncSettings() {
        // This is empty when initServices has not run, and the empty id is still sent.
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiService service = ApiClient.getService();
        // Only subscribeOn is set, so the RxBus send and the log line run on the thread that
        // delivers the result.
        Observable.zip(service.getLimitTimes(uuid), service.getWhiteList(uuid), service.getWebSites(uuid),
                (ApiResponse<List<LimiteTimeInfo>> limits, ApiResponse<List<WhiteListInfo>> whites,
                 ApiResponse<List<WebSiteInfo>> sites) -> {
                    // Responses are checked in this order, so the first non-zero code wins; for
                    // example, codes 0, 5, 0 throw "5 <message>" from the white list response.
                    for (ApiResponse<?> response : new ApiResponse<?>[]{limits, whites, sites}) {
                        if (response.getCode() != 0) {
                            // Throwing inside the zip function routes the error to the second
                            // subscribe consumer.
                            throw new IllegalStateException(response.getCode() + " " + response.getMessage());
                        }
                    }
                    save(limits.getData(), whites.getData(), sites.getData());
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(ok -> RxBus.getInstance().send(new RxBean(ContaInfo.UPDATELIMIT)),
                        e -> DebugLog.log("同步设置失败：" + e.getMessage()));
    }

    /** Replaces the three tables in one transaction, then rebuilds sqlBmd. */
    private static void save(List<LimiteTimeInfo> limits, List<WhiteListInfo> whites, List<WebSiteInfo> sites) {
        AppDaoSession session = DatabaseProvider.getInstance();
        session.runInTx(() -> {
            session.limiteTimeInfoDao.deleteAll();
            for (LimiteTimeInfo info : limits) {
                // Clears the id that came with the response, so the insert does not write it as
                // the row key.
                info.setId(null);
                session.limiteTimeInfoDao.insert(info);
            }
            session.whiteListInfoDao.deleteAll();
            for (WhiteListInfo info : whites) {
                info.setId(null);
                session.whiteListInfoDao.insert(info);
            }
            session.webSiteInfoDao.deleteAll();
            for (WebSiteInfo info : sites) {
                info.setId(null);
                session.webSiteInfoDao.insert(info);
            }
        });
        // Runs after runInTx returns, so it reads the rows just written.
        DataLoadUtils.loadWhiteList();
    }
}
