/*
 * Supplies warehouse dictionary entries to an AdapterView, one text row per entry showing its
 * name. Rows are recycled through a ViewHolder kept in each view's tag, and setList replaces the
 * whole backing list.
 */
package com.lorromex.gacwms.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class WarehouseAdapter extends BaseAdapter {
    private Context mContext;
    private List<LoginBean.DictsBean> mList = new ArrayList<>();

    public WarehouseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and does not notify observers, so the caller triggers
     * notifyDataSetChanged itself.
     */
    public void setList(List<LoginBean.DictsBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is handed in for reuse. The holder cached in the tag
        // avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_central_warehouse_list, null, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_central_warehouse);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LoginBean.DictsBean bean = mList.get(position);
        // A null name skips setText, so a reused row keeps the text it already shows.
        if (bean.getName() != null) {
            holder.nameView.setText(bean.getName());
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
    }
}
