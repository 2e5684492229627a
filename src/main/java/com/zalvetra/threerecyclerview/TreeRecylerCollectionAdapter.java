/*
 * Shows the same tree as TreeRecylerAdapter but labels the action for viewing. open() starts
 * TestExpalinActivity with tag "shoucang", the row's special id and the next level.
 */
package com.zalvetra.threerecyclerview;

import android.content.Context;
import android.content.Intent;

import com.zalvetra.activity.TestExpalinActivity;
import com.zalvetra.been.ItemData;

import java.util.List;

/**
 * 我的收藏的知识点树：同我的错题，点“查看”看这个知识点下收藏的题及解析
 */
public class TreeRecylerCollectionAdapter extends TreeRecylerAdapter {

    public TreeRecylerCollectionAdapter(Context context, List<ItemData> list) {
        super(context, list);
    }

    @Override
    protected String actionText() {
        return "查看";
    }

    @Override
    protected void open(ItemData item) {
        Intent intent = new Intent(context, TestExpalinActivity.class);
        intent.putExtra("tag", "shoucang");
        // getSpecialId() is put as it is, so the type of the extra is the getter's return type.
        intent.putExtra("specialID", item.getSpecialId());
        intent.putExtra("SpecialLevel", item.getLevel() + 1);
        context.startActivity(intent);
    }
}
