/*
 * Keeps two parallel lists, shown and rows: the LocationInfo at index i of shown is the place
 * behind the text at row i, which the ArrayAdapter displays straight from rows. filter rebuilds
 * both together on every text change and once at start. A tap passes shown.get(i) to choose;
 * leaving through the back icon returns no data.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place a dynamic is tagged with. The earlier places ("list") are offered, filtered by
 * what the user types; the typed text itself can be used as a new place. The choice goes back as
 * the LocationInfo extra "loc".
 */
public class SearchLocationActivity extends BaseActivity {

    /**
     * The earlier places from the launching intent; stays empty when the "list" extra is missing.
     */
    private final List<LocationInfo> history = new ArrayList<>();
    private final List<LocationInfo> shown = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_location;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("所在位置");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        List<LocationInfo> list = (List<LocationInfo>) getIntent().getSerializableExtra("list");
        if (list != null) {
            history.addAll(list);
        }
        etSearch = (EditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.list_view);
        // The adapter is built on rows itself, so filter only has to change that list and call
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, i, id) -> choose(shown.get(i)));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        filter("");
    }

    private void filter(String keyword) {
        shown.clear();
        rows.clear();
        // A non-empty keyword becomes the first row, with an empty address, so a place that is not
        // in history can still be chosen.
        if (!keyword.isEmpty()) {
            LocationInfo typed = new LocationInfo();
            typed.setTitle(keyword);
            typed.setAddress("");
            shown.add(typed);
            rows.add(keyword);
        }
        for (LocationInfo info : history) {
            // Matching is a case-sensitive substring test. An empty keyword matches every title,
            // so the initial filter("") lists all of history, while entries with a null title
            // never show. For example, keyword "Park" keeps "Park Lane" but not "park", with the
            // typed "Park" row above it.
            if (info.getTitle() != null && info.getTitle().contains(keyword)) {
                shown.add(info);
                // A place with a non-empty address shows it on a second line under its title.
                rows.add(info.getAddress() == null || info.getAddress().isEmpty()
                        ? info.getTitle() : info.getTitle() + "\n" + info.getAddress());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void choose(LocationInfo info) {
        Intent data = new Intent();
        data.putExtra("loc", info);
        setResult(RESULT_OK, data);
        finish();
    }
}
