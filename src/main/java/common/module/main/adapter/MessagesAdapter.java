/*
 * Feeds the home screen's notice list. setData hands it the notices, and getView writes each one's
 * message and creation time into a recycled or newly inflated row.
 */
package common.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldedex.kids.R;
import com.veldedex.kids.entity.Notice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of the home screen's notice list: the text and when it was created.
 */
public class MessagesAdapter extends BaseAdapter {

    public Context context;
    /**
     * Empty until setData, so getCount is 0 and nothing is drawn.
     */
    public List<Notice> list = new ArrayList<>();
    /**
     * One formatter per adapter, reused for every row; it formats in the device's local time zone
     * to minute precision.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MessagesAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Notice> list) {
        // Stores the given list as is, without copying it.
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list view supplies one and overwrites both texts, so no
        // stale content remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        }
        Notice notice = list.get(position);
        ((TextView) convertView.findViewById(R.id.message_text)).setText(notice.getMsg());
        // createTime is epoch milliseconds.
        ((TextView) convertView.findViewById(R.id.message_time)).setText(timeFormat.format(new Date(notice.getCreateTime())));
        return convertView;
    }
}
