/*
 * Binds each second-level check item to a header row and a single-choice tag list built from its
 * item text. Selecting a tag updates the qualified flag of the matching entries in
 * JeepLoadCheckActivity.selectedDicts, which LoadCheckFirstAdapter fills when it binds the parent
 * category. Clicking the header expands or collapses the tag list.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.JeepLoadCheckActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LoadCheckSecondAdapter extends BaseQuickAdapter<LoginBean.DictsBean,BaseViewHolder> {
    public LoadCheckSecondAdapter(@Nullable List<LoginBean.DictsBean> data) {
        super(R.layout.layout_third_dict, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LoginBean.DictsBean item) {
        // The item text holds the tag labels separated by "/"; for example, "A/B" gives two tags
        // at positions 0 and 1.
        String[] str = item.getItem().split("/");
        helper.setText(R.id.tv_second_dict,item.getName());
        final TagFlowLayout tagFlowLayout = ((TagFlowLayout)helper.getView(R.id.tf_third_items));
        tagFlowLayout.setAdapter(new TagAdapter<String>(str){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv_tag, tagFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        });
        helper.getView(R.id.ll_second_dict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((ExpandableLayout)helper.getView(R.id.el_third)).isExpanded()){
                    ((ExpandableLayout)helper.getView(R.id.el_third)).collapse();
                    helper.getView(R.id.iv_image).animate().setDuration(300).rotation(180).start();

                }else {
                    ((ExpandableLayout)helper.getView(R.id.el_third)).expand();
                    helper.getView(R.id.iv_image).animate().setDuration(300).rotation(0).start();

                }
            }
        });
        // Because at most one tag can be selected, the set passed to onSelected holds zero or one
        // position.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Entries are matched by did rather than by object, and every entry with this did
                // is updated.
                for (LoginBean.DictsBean dicts:JeepLoadCheckActivity.selectedDicts){
                    if (item.getDid()==dicts.getDid()){
                        // An empty set, as after deselecting the only selected tag, leaves the
                        // flag unchanged.
                        for (Integer integer:selectPosSet){
                            // Position 0 marks the entry qualified and any other position
                            // unqualified; with "A/B", picking B sets qualified to false.
                            if (integer==0){
                                dicts.setQualified(true);
                            }else {
                                dicts.setQualified(false);
                            }
                        }
                    }
                }
            }
        });
    }
}
