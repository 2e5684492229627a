/*
 * Hands two lesson beans to the batch-download screen as a parcelable list extra and checks the
 * select-all toggle. The toggle reads 全选 until every row is chosen and 取消 while all are, and it
 * switches back when one row is unticked. Rows are found by their class-name text among the
 * RecyclerView's current children, so no server is involved.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.been.LuBoAndHuiFangListBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 批量下载: the lessons handed over in ALL_CLASS, choosing all, and the toggle's label following
 * single choices.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMoreListActivityTest {

    /**
     * Builds a minimal lesson with only id, name and TSTopUrl set; the URL is derived from the id,
     * so 801 gives files/rec801.
     */
    private static LuBoAndHuiFangListBean.ClassList lesson(String id, String name) {
        LuBoAndHuiFangListBean.ClassList lesson = new LuBoAndHuiFangListBean.ClassList();
        lesson.ClassId = id;
        lesson.ClassName = name;
        lesson.TSTopUrl = "files/rec" + id;
        return lesson;
    }

    @Test
    public void choosesAllAndTheToggleFollowsSingleChoices() throws Exception {
        ArrayList<LuBoAndHuiFangListBean.ClassList> all = new ArrayList<>();
        all.add(lesson("801", "数量关系入门"));
        all.add(lesson("802", "资料分析速算"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadMoreListActivity.class);
        intent.putParcelableArrayListExtra("ALL_CLASS", all);
        DownloadMoreListActivity activity = Robolectric.buildActivity(DownloadMoreListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TextView toggle = activity.findViewById(R.id.btn_all);
        assertEquals("批量下载", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // rowOf returns null when no shown row matches, so the non-null check confirms the second
        // lesson was drawn too.
        View first = rowOf(list, "数量关系入门");
        assertTrue(rowOf(list, "资料分析速算") != null);
        assertEquals("全选", toggle.getText().toString());

        // Tapping 全选 chooses both lessons, so the label becomes 取消.
        MineClicks.click(toggle);
        assertEquals("取消", toggle.getText().toString());

        // Unticking one lesson leaves the choice incomplete, so the label returns to 全选.
        first.performClick();
        assertEquals("全选", toggle.getText().toString());
        // The row is looked up again before the second click because the list may rebind its views
        // after a change, leaving the old reference off screen.
        first = rowOf(list, "数量关系入门");
        // Ticking it again makes both lessons chosen once more, so 取消 returns without the toggle
        // being pressed.
        first.performClick();
        assertEquals("取消", toggle.getText().toString());

        MineClicks.click(toggle);
        assertEquals("全选", toggle.getText().toString());
    }

    /**
     * Scans only the RecyclerView's attached children and matches tv_class_name text exactly; it
     * returns null when none matches.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_class_name);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
