/*
 * Shows the server's live list as titles in a ListView and opens a tapped entry in WebActivity.
 * The lives list and the adapter's titles share one order, so a row's position picks its record,
 * and flush fetches both again.
 */
package com.selrarex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selrarex.activity.WebActivity;
import com.selrarex.base.BaseFragment;
import com.selrarex.bean.LiveResult;
import com.selrarex.helper.NetDataHelper;
import com.selrarex.helper.net.BackerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The live list from the server; an item opens its page.
 */
public class LiveFragment extends BaseFragment {
    private ArrayAdapter<String> adapter;
    /**
     * Replaced as a whole by each answer; its indexes match the adapter's rows.
     */
    private List<LiveResult.Live> lives = new ArrayList<>();

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveResult.Live live = lives.get(position);
                WebActivity.start2Url(getActivity(), live.getTitle(), live.getUrl());
            }
        });
        // The first load goes through flush, the same path that a later refresh uses.
        flush();
        return listView;
    }

    @Override
    public void flush() {
        // Before the view exists there is no adapter to fill, so a refresh at that point does
        // nothing.
        if (adapter == null) {
            return;
        }
        NetDataHelper.getLiveList(new BackerHandler<LiveResult>() {
            @Override
            public void onSucceed(LiveResult result) {
                lives = result.getList();
                // Cleared first, so a refresh replaces the rows instead of appending to them.
                adapter.clear();
                for (LiveResult.Live live : lives) {
                    adapter.add(live.getTitle());
                }
            }
        });
    }
}
