/*
 * Binds each dictionary entry to a row showing its name, its unit text and, for entries whose sort
 * is "01", an input box. Typed text is written into LibraryWorkDetailActivity.data at the row's
 * current position, and the watcher doing that is kept in the box's tag so a recycled row can drop
 * it before showing another entry.
 */
package com.lorromex.gacwms.adapter.librarywork;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.librarywork.LibraryWorkDetailActivity;
import com.lorromex.gacwms.model.LoginBean;

import java.util.List;

public class LibraryWorkDetailItemAdapter extends BaseQuickAdapter<LoginBean.DictsBean,BaseViewHolder>{
    public LibraryWorkDetailItemAdapter(@Nullable List<LoginBean.DictsBean> data) {
        super(R.layout.item_library_work_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginBean.DictsBean bean) {
        // The unit is left blank when the item is null or holds the literal text "null".
        helper.setText(R.id.tv_item_name,bean.getName())
                .setText(R.id.tv_unit,bean.getItem()!=null&&!"null".equals(bean.getItem())?bean.getItem():"");
        if("01".equals(bean.getSort())){
            helper.getView(R.id.et_input).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.et_input).setVisibility(View.GONE);
        }
        EditText etInput = helper.getView(R.id.et_input);
        //复用的行先去掉上次绑定的监听，再显示本项的输入值
        etInput.removeTextChangedListener((TextWatcher) etInput.getTag());
        etInput.setText(bean.getInput());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not when the row is bound, so a
                // recycled row writes to the entry it currently shows.
                LibraryWorkDetailActivity.data.get(helper.getPosition()).setInput(s.toString());
            }
        };
        // The watcher is added only after setText, so the value just shown is not written straight
        // back as an edit.
        etInput.addTextChangedListener(watcher);
        etInput.setTag(watcher);
    }
}
