/*
 * Binds an OpenClassResult.InfoBean to a RecyclerView row that shows only the bean's title, in the
 * title view looked up once in the constructor and reset on each update.
 */
package com.zalvetra.adapter.openClass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.OpenClassResult;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTitleView;

    public TeamViewHolder(View itemView) {
        super(itemView);
        mTitleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void update(OpenClassResult.InfoBean infoBean) {
        mTitleView.setText(infoBean.getTitle());
    }
}
