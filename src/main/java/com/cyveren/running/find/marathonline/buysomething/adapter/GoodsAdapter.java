package com.cyveren.running.find.marathonline.buysomething.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBean;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBeanNet;

import java.util.ArrayList;
import java.util.List;

/**
 * One SelectMedalViewHolder row per good; adapter positions are indexes into getGoods(). The
 * rules are only kept here so the screen can read them back with the goods.
 */
public class GoodsAdapter extends RecyclerView.Adapter<SelectMedalViewHolder> {
    private Context context;
    private List<GoodBean> goods;
    private List<GoodBeanNet.RuleBean> rules;
    private Handler handler;

    public GoodsAdapter(Context context, List<GoodBean> goods, Handler handler) {
        this.context = context;
        this.goods = goods;
        this.handler = handler;
    }

    /**
     * Never null: an empty list is created on first use.
     */
    public List<GoodBean> getGoods() {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        return goods;
    }

    public void setGoods(List<GoodBean> goods) {
        this.goods = goods;
    }

    public List<GoodBeanNet.RuleBean> getRules() {
        return rules;
    }

    public void setRules(List<GoodBeanNet.RuleBean> rules) {
        this.rules = rules;
    }

    @Override
    public SelectMedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectMedalViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_select_medal, parent, false), handler);
    }

    @Override
    public void onBindViewHolder(SelectMedalViewHolder holder, int position) {
        holder.bindData(getGoods().get(position));
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }
}
