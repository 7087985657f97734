/*
 * An empty-state placeholder that inflates one of two layouts and fills its image and text
 * according to an integer type. The type and the layout choice are fields set by the constructors
 * before init reads them, so they must be assigned first.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;

/**
 type

 0  消息
 1  赛事
 2  赛事
 3  地址
 4  赛事
 */
public class MyEmptyView extends LinearLayout {
    View view;
    TextView txt;
    ImageView image;
    int type;
    int xml;
    /**
     * xml stays 0 here, so the standard empty_view layout is used.
     */
    public MyEmptyView(Context context, int type) {
        super(context);
        this.type=type;
        init(context);

    }

    /**
     * xml equal to 1 selects empty_view2; any other value uses empty_view.
     */
    public MyEmptyView(Context context, int type,int xml) {
        super(context);
        this.type=type;
        this.xml=xml;
        init(context);

    }
    /**
     * When inflated from XML, type and xml are both 0, so this shows the "no messages" case in the
     * standard layout.
     */
    public MyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        if (xml==1){
            view= LayoutInflater.from(context).inflate(R.layout.empty_view2, this);
        }else {
            view= LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        }

        image=(ImageView) view.findViewById(R.id.image);
        txt=(TextView) view.findViewById(R.id.txt);

       // Types 0 to 15 are handled; any other value leaves the layout's own image and text. Types
       // 1, 2 and 4 give the same result, and 12 and 14 share the text but use different images.
       switch (type){
           case 0:
               image.setBackgroundResource(R.mipmap.xiaoxi);
               txt.setText("暂无消息");
                break;
           case 1:
               image.setBackgroundResource(R.mipmap.saishi);
               txt.setText("暂无赛事");
                break;
           case 2:
               image.setBackgroundResource(R.mipmap.saishi);
               txt.setText("暂无赛事");
               break;
           case 3:
               image.setBackgroundResource(R.mipmap.dizhi);
               txt.setText("暂无地址");
               break;
           case 4:
               image.setBackgroundResource(R.mipmap.saishi);
               txt.setText("暂无赛事");

               break;
           case 5:
               //关注
               image.setBackgroundResource(R.mipmap.guanzhu_fans);
               txt.setText("暂无关注");
               break;
           case 6:
                //粉丝
               image.setBackgroundResource(R.mipmap.guanzhu_fans);
               txt.setText("暂无粉丝");
               break;
           case 7:
               image.setBackgroundResource(R.mipmap.empty_dynamic);
               txt.setText("还没有关注的内容,去发现有趣的人吧");
               // Only this case shrinks the text to size 10, to fit its longer message.
               txt.setTextSize(10);
               break;
           case 8:
               image.setBackgroundResource(R.mipmap.empty_runrecord);
               txt.setText("暂无跑步记录");
                break;
           case 9:
               image.setBackgroundResource(R.mipmap.no_dynamic);
               txt.setText("还没有发布动态哦");
               break;
            case 10:
                image.setBackgroundResource(R.mipmap.no_zan);
                txt.setText("还没有赞过动态哦");
                break;
            case 11:
                image.setBackgroundResource(R.mipmap.no_dynamic);
                txt.setText("暂无推荐");
                break;
           case 12:
               image.setBackgroundResource(R.mipmap.no_comment);
               txt.setText("暂无评论");
               break;
           case 13:
               image.setBackgroundResource(R.mipmap.no_device);
               txt.setText("快来添加你的第一台设备~");
               break;
           case 14:
               image.setBackgroundResource(R.mipmap.icon_soft);
               txt.setText("暂无评论");
               break;
            case 15:
                image.setBackgroundResource(R.mipmap.no_dynamic_my);
                txt.setText("还没有发布过动态，去广场发布一条吧");
                break;
       }
    }

}
