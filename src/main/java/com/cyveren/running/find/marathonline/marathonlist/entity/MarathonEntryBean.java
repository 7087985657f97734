/*
 * Holds a marathon entry's id and name. Static helpers turn a list of entries into its first name,
 * a name array, or the id for a given name.
 */
package com.cyveren.running.find.marathonline.marathonlist.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarathonEntryBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string for a null or empty list; otherwise the first entry's name, which
     * may itself be null.
     */
    public static String getFirstName(List<MarathonEntryBean> list){
        if(list == null) return "";
        if(list.size() == 0) return "";
        return list.get(0).getName();
    }

    /**
     * A null list gives an empty array; null names are kept as null elements.
     */
    public static String[] getNames(List<MarathonEntryBean> list){
        List<String> names = new ArrayList<>();
        if(list != null){  // 处理空指针问题
            for(MarathonEntryBean bean : list){
                names.add(bean.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * Scans the whole list, so the last entry with an equal name wins; returns an empty string
     * when none match.
     */
    public static String getIdByName(@NonNull String name, @NonNull List<MarathonEntryBean> list){
        String id = "";
        for(MarathonEntryBean bean : list){
            if(TextUtils.equals(bean.getName(),name)){
                id = bean.getId();
            }
        }
        return id;
    }
}
