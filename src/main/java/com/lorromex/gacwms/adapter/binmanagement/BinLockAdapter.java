/*
 * Binds each bin lock record to a row showing its name, a readable lock status and one action
 * button, and tapping the button asks the hosting BinManagementActivity to switch the record to
 * the opposite flag. The flag "00" reads as unlocked and "01" as locked.
 */
package com.lorromex.gacwms.adapter.binmanagement;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.bin.BinManagementActivity;
import com.lorromex.gacwms.model.binmanagement.BinLockBean;

import java.util.List;

public class BinLockAdapter extends BaseQuickAdapter<BinLockBean, BaseViewHolder> {

    public BinLockAdapter(@Nullable List<BinLockBean> data) {
        super(R.layout.item_bin_lock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BinLockBean item) {
        helper.setText(R.id.tv_bin_name, item.getName())
                .setText(R.id.tv_lock_flag, getLockFlagString(item.getLockFlag()));
        // The button caption offers the opposite of the current state: lock when "00", unlock when
        // "01". Any other flag leaves the caption unchanged.
        if ("00".equals(item.getLockFlag())) {
            ((Button) helper.getView(R.id.btn_confirm)).setText("锁定");
        } else if ("01".equals(item.getLockFlag())) {
            ((Button) helper.getView(R.id.btn_confirm)).setText("解锁");
        }

        helper.getView(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BinManagementActivity) mContext).binLockFlag(item.getId() + "","00".equals(item.getLockFlag())?"01":"00");
            }
        });
    }

    /**
     * Null or unknown codes give an empty status text.
     */
    private String getLockFlagString(String lockFlag) {
        if ("00".equals(lockFlag)) {
            return "未锁定";
        } else if ("01".equals(lockFlag)) {
            return "已锁定";
        }
        return "";
    }
}
