/*
 * Feeds a list of runs to a ListView. Each row shows the date, distance, duration and pace of a
 * RouteEntity's running data, and recycled rows are reused through the ViewHolder kept in the
 * view's tag. Tapping a row sends that row's running bean to the handler given at construction, so
 * the owner can react. A null route list counts as empty, and getRoutes replaces it with a new
 * list.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.RouteListActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.RouteEntity;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends BaseAdapter {

    private Context context;
    private List<RouteEntity> routes;
    private LayoutInflater inflater;
    /**
     * Tap messages are queued here and handled on this handler's looper thread.
     */
    private Handler handler;


    public RouteAdapter(Context context, List<RouteEntity> routes, Handler handler) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.routes = routes;
        this.handler = handler;
    }

    /**
     * Sends a message with what = VIEW_DEFAULT and the bean in obj. The bean is null when the row's route has
     * no running data.
     */
    private void sendRunningMessage(RouteEntity.RunningBean runningBean){

        Message message = handler.obtainMessage();
        message.what = RouteListActivity.VIEW_DEFAULT;
        message.obj = runningBean;
        handler.sendMessage(message);

    }

    /**
     * There is no bounds check, so an index outside routes throws, and a null routes list throws
     * NullPointerException.
     */
    public RouteEntity getRoute(int index) {
        return routes.get(index);
    }


    public List<RouteEntity> getRoutes() {
        if (routes == null) {
            routes = new ArrayList<>();
        }
        return routes;
    }

    /**
     * Only swaps the reference, so the list shows the new data after notifyDataSetChanged. Passing
     * null makes getCount return 0.
     */
    public void setRoutes(List<RouteEntity> routes) {
        this.routes = routes;
    }

    @Override
    public int getCount() {
        return routes == null ? 0 : routes.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoute(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final RouteEntity routeEntity = getRoute(position);

        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in the tag, so views are bound once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.online_run_record_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final RouteEntity.RunningBean running = routeEntity.getRunning();
        // If running is null, the row's text is cleared below.
        if (running != null) {
            // The date source is chosen in order: dateTime if nonzero, else time if nonzero, else
            // the current clock. For example, a bean with dateTime 0 and a nonzero time shows the
            // month and day of time.
            if (0 != running.getDateTime()) {
                viewHolder.time_date.setText(DateUtils.formatDate(running.getDateTime(),"MM/dd"));
            } else if (0 == running.getDateTime() && 0 != running.getTime()) {
                viewHolder.time_date.setText(DateUtils.formatDate(running.getTime(),"MM/dd"));
            } else {
                viewHolder.time_date.setText(DateUtils.formatDate(System.currentTimeMillis(),"MM/dd"));
            }
            viewHolder.distance_item.setText(NumberFormatUtils.format(running.getDistance() / 1.0, 1000, 2));
            viewHolder.time_item.setText(DateUtils.formatDuration(running.getDuration()));
            viewHolder.pace_item.setText(DateUtils.formatPace(running.getPace()));
            

        }


        // Clearing matters because a recycled row would otherwise keep the previous route's texts.
        if (running == null) {
            viewHolder.time_date.setText("");
            viewHolder.distance_item.setText("");
            viewHolder.time_item.setText("");
            viewHolder.pace_item.setText("");
        }

        // A new listener is set on every call, so a recycled row sends its current bean and not
        // the bean of the row it showed before. A null bean is sent as it is.
        viewHolder.item_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendRunningMessage(running);
            }
        });

        return convertView;
    }


    /**
     * Holds the five views of one row. The fields are package-visible because the generated binder
     * assigns them directly.
     */
    static class ViewHolder {

        @Bind(R.id.item_content_layout)
        RelativeLayout item_content_layout;

        @Bind(R.id.time_date)
        TextView time_date;

        @Bind(R.id.distance_item)
        TextView distance_item;
        @Bind(R.id.time_item)
        TextView time_item;
        @Bind(R.id.pace_item)
        TextView pace_item;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
