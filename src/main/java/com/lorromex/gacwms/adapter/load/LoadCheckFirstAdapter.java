/*
 * Binds each first-level check category to a header row with a nested list of its second-level
 * items, and a click on the header expands or collapses that list. The items come from the shared
 * JeepLoadCheckActivity.dictData. Binding a row also adds its items to the shared selectedDicts as
 * qualified, so only categories that have been bound have entries there.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.JeepLoadCheckActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LoadCheckFirstAdapter extends BaseQuickAdapter<LoginBean.DictsBean,BaseViewHolder> {

    JeepLoadCheckActivity context;

    public LoadCheckFirstAdapter(JeepLoadCheckActivity activity, @Nullable List<LoginBean.DictsBean> data) {
        super(R.layout.layout_second_dict, data);
        context = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LoginBean.DictsBean bean) {
        helper.setText(R.id.tv_first_dict,bean.getName());
        List<LoginBean.DictsBean> secondList = new ArrayList<>();
        // Reads the customer code saved in the "customers" preferences, and only items of that
        // customer are listed.
        String customerCode= new SharedPreferencesHelper(mContext,"customers").getSharedPreference("customers","").toString();
        for (LoginBean.DictsBean dicts : JeepLoadCheckActivity.dictData){
            if (customerCode.equals(dicts.getCustomerCode())&&"load_check_sn".equals(dicts.getType())){
                // Children are linked by a pcode that holds the parent's did as text; for example,
                // a category with did 7 collects entries whose pcode is "7".
                if (dicts.getPcode().equals(String.valueOf(bean.getDid()))){
                    // The contains check keeps a rebind from adding an entry twice or resetting a
                    // flag the user already set to false.
                    if (!JeepLoadCheckActivity.selectedDicts.contains(dicts)){
                        dicts.setQualified(true);
                        JeepLoadCheckActivity.selectedDicts.add(dicts);
                    }
                    secondList.add(dicts);
                }
            }
        }
        final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        // A new layout manager and adapter are made on each bind, so the nested list always shows
        // this row's category.
        LoadCheckSecondAdapter adapter = new LoadCheckSecondAdapter(secondList);
        ((RecyclerView)helper.getView(R.id.rv_second_dict)).setLayoutManager(linearLayoutManager);
        ((RecyclerView)helper.getView(R.id.rv_second_dict)).setAdapter(adapter);
        helper.getView(R.id.ll_first_dict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow turns to 180 degrees when collapsing and back to 0 when expanding,
                // over 300 ms.
                if (((ExpandableLayout)helper.getView(R.id.el_second)).isExpanded()){
                    ((ExpandableLayout)helper.getView(R.id.el_second)).collapse();
                    helper.getView(R.id.iv_image).animate().setDuration(300).rotation(180).start();
                    
                }else {
                    ((ExpandableLayout)helper.getView(R.id.el_second)).expand();
                    helper.getView(R.id.iv_image).animate().setDuration(300).rotation(0).start();
                   
                }
            }
        });
    }
}
