/*
 * Renders first-level check dictionary groups, each holding its own nested list of second-level
 * entries and a header that expands or collapses that list. The nested entries are taken from the
 * static JeepCheckScanActivity.dictData and filtered for each row by three tests: the customer
 * code stored in shared preferences, the "spot_check_sn" type, and a parent code equal to the
 * group's did.
 */
package com.lorromex.gacwms.adapter.check;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.check.JeepCheckScanActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SpotCheckFirstAdapter extends BaseQuickAdapter<LoginBean.DictsBean, BaseViewHolder> {

    /**
     * Stored by the constructor, while convert itself works with the inherited mContext.
     */
    JeepCheckScanActivity context;

    public SpotCheckFirstAdapter(JeepCheckScanActivity context, @Nullable List<LoginBean.DictsBean> data) {
        super(R.layout.layout_second_dict, data);
        this.context = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, LoginBean.DictsBean item) {

        helper.setText(R.id.tv_first_dict, item.getName());

        // The child list and adapter are rebuilt on every bind, so a recycled row always gets
        // children that match its current group.
        List<LoginBean.DictsBean> dictsBeanList = new ArrayList<>();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "customers");
        // A missing preference falls back to "", which then matches only entries whose customer
        // code equals "".
        String customerCode = sharedPreferencesHelper.getSharedPreference("customers", "").toString();

        for (LoginBean.DictsBean dictsBean : JeepCheckScanActivity.dictData) {
            // The parent code is compared as text, so a group with did 12 collects entries whose
            // pcode is "12".
            if (customerCode.equals(dictsBean.getCustomerCode()) && "spot_check_sn".equals(dictsBean.getType()) && dictsBean.getPcode().equals(item.getDid() + "")) {
                dictsBeanList.add(dictsBean);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        SpotCheckSecondAdapter adapter = new SpotCheckSecondAdapter(dictsBeanList);
        ((RecyclerView) helper.getView(R.id.rv_second_dict)).setLayoutManager(layoutManager);
        ((RecyclerView) helper.getView(R.id.rv_second_dict)).setAdapter(adapter);

        helper.getView(R.id.ll_first_dict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing turns the arrow icon to 180 degrees and expanding turns it back to 0,
                // with each animation taking 300 ms.
                if (((ExpandableLayout) helper.getView(R.id.el_second)).isExpanded()) {
                    ((ExpandableLayout) helper.getView(R.id.el_second)).collapse();
                    helper.getView(R.id.iv_image).animate().setDuration(300).rotation(180).start();
                } else {
                    ((ExpandableLayout) helper.getView(R.id.el_second)).expand();
                    helper.getView(R.id.iv_image).animate().setDuration(300).rotation(0).start();
                }
            }
        });
    }
}
