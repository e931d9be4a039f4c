/*
 * Displays picked LocalMedia images as thumbnails in item_select_image rows, building each one
 * from the image's compressed file path.
 */
package com.lorromex.gacwms.adapter.key;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.utils.ImageLoaderUtils;

import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public SelectImageAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_select_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocalMedia item) {
        // The bitmap comes from getCompressPath rather than the original path, and
        // ImageLoaderUtils supplies it each time a row binds.
        helper.setImageBitmap(R.id.iv_image, ImageLoaderUtils.getBitmapFromPath(item.getCompressPath()));
    }
}
