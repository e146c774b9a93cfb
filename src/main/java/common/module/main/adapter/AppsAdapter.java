/*
 * Feeds the home screen's app list. setData hands it the rows, and getView fills a reused or newly
 * inflated row with each app's icon, name, today's usage (as formatUsage text) and last-use time.
 */
package common.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldedex.kids.R;
import com.veldedex.kids.entity.AppUseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home screen's app list: icon, name, today's use and the last time used.
 */
public class AppsAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    public List<AppUseInfo> list = new ArrayList<>();

    public AppsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppUseInfo> list) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up the
        // next time rows are drawn.
        this.list = list;
    }

    /**
     * Today's use from its millisecond sum, e.g. "已使用5分钟" or "已使用1小时5分钟".
     */
    public static String formatUsage(long millis) {
        // Integer division drops partial minutes, e.g. 3,900,000 ms gives 65 minutes; 65 is at
        // least 60, so it becomes 1 hour and 65 % 60 = 5 minutes. Anything under 60,000 ms shows 0
        // minutes.
        long minutes = millis / 60000;
        if (minutes >= 60) {
            return "已使用" + minutes / 60 + "小时" + minutes % 60 + "分钟";
        }
        return "已使用" + minutes + "分钟";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflates when the list view has no recycled row to offer; a reused row has every
        // field overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        }
        AppUseInfo info = list.get(position);
        ((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(info.getAppIcon());
        ((TextView) convertView.findViewById(R.id.app_name)).setText(info.getAppName());
        ((TextView) convertView.findViewById(R.id.app_usage)).setText(formatUsage(info.getUsagePercentage()));
        // An app not used today has an empty last time.
        String lasttime = info.getLasttime();
        ((TextView) convertView.findViewById(R.id.app_lasttime)).setText(TextUtils.isEmpty(lasttime) ? "" : "最近使用：" + lasttime);
        return convertView;
    }
}
