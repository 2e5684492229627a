/*
 * Shows the base tree with done-over-total counts. Its action opens TiKuKaoShiActivity with tag
 * "special", the row's special id and the next level down.
 */
package com.zalvetra.threerecyclerview;

import android.content.Context;
import android.content.Intent;

import com.zalvetra.activity.TiKuKaoShiActivity;
import com.zalvetra.been.ItemData;

import java.util.List;

/**
 * 专项练习的知识点树：一行一个知识点（做过/题数），按级别缩进；点行展开/收起下一级，点“练习”进入该知识点的专项练习。
 * 列表就是调用方传入的 list（当前可见的行），展开、收起直接改它。
 */
public class TreeRecylerViewAdapter extends TreeRecylerAdapter {

    public TreeRecylerViewAdapter(Context context, List<ItemData> list) {
        super(context, list);
    }

    @Override
    protected String countText(ItemData item) {
        // For example, 3 done out of 10 gives "3/10".
        return item.getDoneCount() + "/" + item.getSubjectsCount();
    }

    @Override
    protected void open(ItemData item) {
        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
        intent.putExtra("tag", "special");
        intent.putExtra("specialID", item.getSpecialId());
        intent.putExtra("SpecialLevel", item.getLevel() + 1);
        context.startActivity(intent);
    }
}
