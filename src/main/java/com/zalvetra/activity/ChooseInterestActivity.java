/*
 * Lets the user pick one exam from the list stored as JSON in TGConfig. The entry already stored
 * is preselected. A tap saves the pick in TGConfig, returns it to the caller with result code 2,
 * and closes the screen.
 */
package com.zalvetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalvetra.R;
import com.zalvetra.adapter.InterstedListAdapter;
import com.zalvetra.base.BaseActivity;
import com.zalvetra.been.LanMuData;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;

public class ChooseInterestActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view_intersted)
    ListView listViewIntersted;
    private InterstedListAdapter adapter;
    private ArrayList<LanMuData.LanMuList.ExamList> ziKeMuItems;
    private int selectedItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ziKeMuItems = new ArrayList<>();
        String keMuXinXiJson = TGConfig.getKeMuXinXi();
        // Without stored JSON the list stays empty. Any stored value must be a JSON array, because
        // getAsJsonArray is called on it.
        if (null != keMuXinXiJson) {
            Gson gson = new GsonBuilder().create();
            JsonArray array = new JsonParser().parse(keMuXinXiJson).getAsJsonArray();
            for (JsonElement elem : array) {
                // Each array element is mapped separately to ExamList.
                ziKeMuItems.add(gson.fromJson(elem, LanMuData.LanMuList.ExamList.class));
            }
        }
        adapter = new InterstedListAdapter(ziKeMuItems, this);
        listViewIntersted.setAdapter(adapter);
        listViewIntersted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedItem(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("DirName", ziKeMuItems.get(position).getExamName());
                intent.putExtra("DirID", ziKeMuItems.get(position).getExamID());
                // The caller receives result code 2 with the "DirName" and "DirID" extras. The
                // same values are also saved in TGConfig for later screens.
                setResult(2, intent);
                TGConfig.setExamID(ziKeMuItems.get(position).getExamID());
                TGConfig.setExamName(ziKeMuItems.get(position).getExamName());
                finish();
            }
        });
        String examID = TGConfig.getExamID();
        if (!TextUtils.isEmpty(examID)) {
            // The loop does not stop at a match, so if the same ExamID appears twice, the last
            // entry stays selected.
            for (int i = 0; i < ziKeMuItems.size(); i++) {
                if (examID.equals(ziKeMuItems.get(i).getExamID())) {
                    selectedItem = i;
                    adapter.setSelectedItem(selectedItem);
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
