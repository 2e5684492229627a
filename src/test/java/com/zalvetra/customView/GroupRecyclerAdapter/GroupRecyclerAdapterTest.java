/*
 * Builds a GroupRecyclerAdapter over two groups in an anonymous subclass, shows it in a laid-out
 * RecyclerView with a GroupItemDecoration, and checks the rows in order and what a tap reports.
 * The subclass supplies creation and binding for title and child rows plus each group's child
 * count, and the adapter turns those into flat positions. Taps go through OnChildClickListener,
 * which receives the child view together with its group and child index.
 */
package com.zalvetra.customView.GroupRecyclerAdapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The open-class and my-class lists: each group is a title row followed by its children, and a tap
 * on a child reports its group and child index.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRecyclerAdapterTest {

    /**
     * A bare holder used for both title and child rows, since every row is a TextView.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Test
    public void groupsAreTitlesFollowedByChildrenAndChildTapsReportTheirPlace() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Two groups with two children and one child flatten to 2 title rows plus 3 child rows, 5
        // items in all.
        final List<List<String>> groups = Arrays.asList(Arrays.asList("a1", "a2"), Arrays.asList("b1"));
        GroupRecyclerAdapter<List<String>, Holder, Holder> adapter = new GroupRecyclerAdapter<List<String>, Holder, Holder>(groups) {
            @Override
            protected Holder onCreateGroupViewHolder(ViewGroup parent) {
                return new Holder(new TextView(parent.getContext()));
            }

            @Override
            protected Holder onCreateChildViewHolder(ViewGroup parent) {
                return new Holder(new TextView(parent.getContext()));
            }

            @Override
            protected void onBindGroupViewHolder(Holder holder, int groupPosition) {
                ((TextView) holder.itemView).setText("group " + groupPosition);
            }

            // getGroup(groupPosition) returns the inner list passed in, so child rows show its
            // strings while title rows show the group index.
            @Override
            protected void onBindChildViewHolder(Holder holder, int groupPosition, int childPosition) {
                ((TextView) holder.itemView).setText(getGroup(groupPosition).get(childPosition));
            }

            // Tells the adapter how many child rows follow each title row.
            @Override
            protected int getChildCount(List<String> group) {
                return group.size();
            }
        };
        final String[] tapped = new String[1];
        adapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                tapped[0] = groupPosition + "/" + childPosition + " " + ((TextView) view).getText();
            }
        });

        // Layout at 480 by 800 happens before the rows are read, so all five rows exist as
        // children in adapter order.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The decoration takes the adapter, and the row order checked below is read with it
        // attached.
        GroupItemDecoration<List<String>, String> decoration = new GroupItemDecoration<>(adapter);
        recyclerView.addItemDecoration(decoration);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(5, adapter.getItemCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.append(((TextView) recyclerView.getChildAt(i)).getText()).append(',');
        }
        // Flat order: group 0 title, a1, a2, group 1 title, b1.
        assertEquals("group 0,a1,a2,group 1,b1,", rows.toString());

        // Child 2 is the second row of group 0, reported as 0/1; child 4 is group 1's only row,
        // reported as 1/0.
        recyclerView.getChildAt(2).performClick();
        assertEquals("0/1 a2", tapped[0]);
        recyclerView.getChildAt(4).performClick();
        assertEquals("1/0 b1", tapped[0]);
        // Child 3 is a title row; tapping it calls no listener, so tapped still holds the last
        // child tap.
        recyclerView.getChildAt(3).performClick();
        assertEquals("1/0 b1", tapped[0]);
    }
}
