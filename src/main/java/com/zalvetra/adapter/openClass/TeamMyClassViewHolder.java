/*
 * Binds a MyClassResult.InfoBean to a RecyclerView row that shows only the bean's title, in the
 * title view looked up once in the constructor and reset on each update.
 */
package com.zalvetra.adapter.openClass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvetra.R;
import com.zalvetra.been.MyClassResult;

public class TeamMyClassViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleView;

    public TeamMyClassViewHolder(View itemView) {
        super(itemView);
        mTitleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void update(MyClassResult.InfoBean infoBean) {
        mTitleView.setText(infoBean.getTitle());
    }
}
