/*
 * Shows the phone contacts passed in the "contacts" extra as a list grouped under index letters.
 * SectionAdapter copies and sorts the contacts, then flattens them into rows where each group's
 * title string comes before its contacts. MinePhoneAttrAdapter creates and binds the views for
 * both row kinds. A missing extra shows an empty list.
 */
package com.cyveren.running.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.MinePhoneAttrAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.entities.MinePhoneAttrEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The phone contacts ("contacts" extra) sorted by name and grouped under index letters; each row
 * is drawn by MinePhoneAttrAdapter (register, follow or invite).
 */
public class ContactSortActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_sort;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("通讯录好友");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        // The cast is unchecked; a wrong element type only fails when that element is sorted or
        // bound.
        List<MinePhoneAttrEntity.PhoneContact> contacts =
                (List<MinePhoneAttrEntity.PhoneContact>) getIntent().getSerializableExtra("contacts");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SectionAdapter(new MinePhoneAttrAdapter(this),
                contacts != null ? contacts : new ArrayList<MinePhoneAttrEntity.PhoneContact>()));
    }

    /**
     * Returns the upper-cased first letter of getLaName when it is A to Z, otherwise "#". Example:
     * "zhang" gives "Z", while "3com", "É…", an empty string and null all give "#".
     */
    private static String indexOf(MinePhoneAttrEntity.PhoneContact contact) {
        String name = contact.getLaName();
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Lays the contacts out as index titles, each followed by its contacts, "#" last. */
    private static class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The two view types: TITLE rows are index strings and CONTENT rows are contacts.
         */
        private static final int TITLE = 0;
        private static final int CONTENT = 1;
        private final MinePhoneAttrAdapter adapter;
        /**
         * Holds a mix of String titles and PhoneContact rows; each row's class decides its view
         * type and how it is bound.
         */
        private final List<Object> rows = new ArrayList<>();

        SectionAdapter(MinePhoneAttrAdapter adapter, List<MinePhoneAttrEntity.PhoneContact> contacts) {
            this.adapter = adapter;
            // Sorting a copy leaves the caller's list in its original order.
            List<MinePhoneAttrEntity.PhoneContact> sorted = new ArrayList<>(contacts);
            Collections.sort(sorted, (a, b) -> {
                String ia = indexOf(a);
                String ib = indexOf(b);
                if (!ia.equals(ib)) {
                    // Different groups sort by letter, with "#" after every letter.
                    return ia.equals("#") ? 1 : ib.equals("#") ? -1 : ia.compareTo(ib);
                }
                // Inside a group, names compare upper-cased with Locale.ROOT, and a null name
                // counts as "".
                String na = a.getLaName() == null ? "" : a.getLaName().toUpperCase(Locale.ROOT);
                String nb = b.getLaName() == null ? "" : b.getLaName().toUpperCase(Locale.ROOT);
                return na.compareTo(nb);
            });
            // Because the list is sorted by index first, each index gets one title row. Example:
            // "amy", "Bob", "9x" become rows "A", amy, "B", Bob, "#", 9x.
            String current = null;
            for (MinePhoneAttrEntity.PhoneContact contact : sorted) {
                String index = indexOf(contact);
                if (!index.equals(current)) {
                    rows.add(index);
                    current = index;
                }
                rows.add(contact);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only title rows hold a String.
            return rows.get(position) instanceof String ? TITLE : CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both holder kinds are created by the wrapped adapter.
            return viewType == TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions match rows, so a title and its contacts bind in sorted order.
            Object row = rows.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                adapter.onBindContentViewHolder(holder, (MinePhoneAttrEntity.PhoneContact) row);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
