/*
 * Exercises the campaign screens: the list opened from the find tab, link handling in the web
 * page, paging, the path from detail to enrolment form, and the pay ranks list. Tests prime
 * backend answers, start a screen, poll until its views show the answer, and then read the form
 * sent to each endpoint. The enrolment test also drives the area picker dialog by scrolling its
 * three NumberPicker wheels through turn.
 */
package com.cyveren.running.find;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.find.compaigns.activity.CampaignDetailActivity;
import com.cyveren.running.find.compaigns.activity.CampaignsListActivity;
import com.cyveren.running.find.compaigns.activity.EncouragePayRanksActivity;
import com.cyveren.running.find.compaigns.enrolls.activity.InputUserInfoActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampaignTest extends AppTest {

    @Test
    public void theFindTabListsCampaignsAndOpensOne() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/activity/list", "[{\"id\":\"a1\",\"name\":\"夏季挑战\",\"url\":\"http://127.0.0.1/a1\"},"
                + "{\"id\":\"a2\",\"name\":\"秋季挑战\",\"url\":\"http://127.0.0.1/a2\"}]");
        // The extra index 1 opens the home screen on the tab that holds the campaigns entry.
        MainHomeActivity home = start(MainHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1));
        click(home, R.id.campaigns);
        CampaignsListActivity list = start(CampaignsListActivity.class, started(home, CampaignsListActivity.class));
        final RecyclerView rows = list.findViewById(R.id.list_recycleview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("7", backend.lastRequestTo("/activity/list").form().get("accountId"));
        // Tapping the second row opens its url, passed as the URL extra; the short idle lets the
        // start be recorded.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_layout).performClick();
        idle(100);
        assertEquals("http://127.0.0.1/a2", started(list, BaseWebActivity.class).getStringExtra("URL"));
    }


    @Test
    public void aCampaignPagesLinkToAnotherSiteOpensOutside() throws Exception {
        BaseWebActivity page = start(BaseWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("URL", "http://127.0.0.1/a1"));
        WebView web = page.findViewById(R.id.webView);

        // The client's hook is called directly. A link under the same host loads in place, while
        // one on another host leaves the page unchanged and is sent to an outside activity as
        // intent data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/a1/rules");
        assertEquals("http://127.0.0.1/a1/rules", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertEquals("http://127.0.0.1/a1/rules", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/page", shadowOf(page).getNextStartedActivity().getDataString());
    }
    @Test
    public void scrollingOnWhileTheNextPageLoadsAsksForItOnce() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/activity/list", "[{\"id\":\"a1\",\"name\":\"夏季挑战\",\"url\":\"http://127.0.0.1/a1\"},"
                + "{\"id\":\"a2\",\"name\":\"秋季挑战\",\"url\":\"http://127.0.0.1/a2\"}]");
        CampaignsListActivity list = start(CampaignsListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.list_recycleview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        backend.answerData("POST", "/activity/list", "[{\"id\":\"a3\",\"name\":\"冬季挑战\",\"url\":\"http://127.0.0.1/a3\"}]");
        BGARefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // Two load-more calls are made before the first answer arrives. The idle afterwards leaves
        // room for any second request, so 3 rows and 2 requests in total show the next page was
        // asked for once.
        refresh.beginLoadingMore();
        refresh.beginLoadingMore();
        waitUntil(() -> rows.getAdapter().getItemCount() >= 3);
        idle(500);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(2, backend.requestsTo("/activity/list").size());
        // pageNo 2 is the page after the first load.
        assertEquals("2", backend.lastRequestTo("/activity/list").form().get("pageNo"));
    }

    @Test
    public void aCampaignsDetailLeadsToItsEnrolmentForm() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/activity/get", "{\"id\":\"a1\",\"name\":\"夏季挑战\",\"activeStatus\":4,\"isEnroll\":false,\"enrollNums\":128,"
                + "\"address\":\"深圳\",\"detail\":\"<p>挑战</p>\",\"matchStartDate\":\"2099-06-01 00:00:00\",\"matchEndDate\":\"2099-06-30 00:00:00\"}");
        // The enrolment answer fills the saved name and offers one shoe colour with one size and
        // one cloth style with one colour, which the selectors below then pick.
        backend.answerData("POST", "/activity/enroll/get", "{\"id\":\"o1\",\"name\":\"张三\",\"mobile\":\"13800000000\",\"emId\":\"em1\",\"emPrice\":100,"
                + "\"runActive\":{\"id\":\"a1\",\"totalFee\":0},\"shoes\":[{\"p\":\"白色\",\"c\":[\"42\"]}],\"cloths\":[{\"p\":\"短袖\",\"c\":[\"红色\"]}]}");
        backend.answerData("POST", "/activity/enroll/save", "{\"outTradeNo\":\"T300\",\"totalFee\":0}");
        // as the campaign order screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignDetailActivity.class).putExtra(CampaignDetailActivity.KEY_ACTIVE_ID, "a1");
        final CampaignDetailActivity detail = start(CampaignDetailActivity.class, intent);
        waitUntil(() -> "夏季挑战".contentEquals(((TextView) detail.findViewById(R.id.campaign_title)).getText()));
        // With this answer the submit button reads 立即领取.
        assertEquals("立即领取", ((TextView) detail.findViewById(R.id.submit_btn)).getText().toString());
        assertEquals("a1", backend.lastRequestTo("/activity/get").form().get("id"));

        click(detail, R.id.submit_btn);
        final InputUserInfoActivity form = start(InputUserInfoActivity.class, started(detail, InputUserInfoActivity.class));
        waitUntil(() -> "张三".contentEquals(((TextView) form.findViewById(R.id.name_edit)).getText()));
        assertEquals("a1", backend.lastRequestTo("/activity/enroll/get").form().get("activeId"));
        // Submitting before email, area and choices are filled is refused with a toast, and no
        // save is sent.
        click(form, R.id.submit_btn);
        assertEquals("请检查您输入的信息！", lastToast());
        assertNull(backend.lastRequestTo("/activity/enroll/save"));

        type(form, R.id.edit_email, "zs@example.com");
        idle(10);
        click(form, R.id.area_tv);
        // The area picker is found as the latest dialog; its wheels and buttons are then collected
        // from its view tree by type.
        Dialog picker = ShadowDialog.getLatestDialog();
        idle(10);
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        for (View view : views(picker.getWindow().getDecorView())) {
            if (view instanceof NumberPicker) wheels.add((NumberPicker) view);
            if (view instanceof Button) buttons.add((Button) view);
        }
        assertEquals(3, wheels.size());
        assertTrue(Arrays.asList(wheels.get(0).getDisplayedValues()).containsAll(Arrays.asList("北京市", "上海市", "广东省", "浙江省")));
        turn(wheels.get(0), "广东省");
        turn(wheels.get(1), "深圳市");
        turn(wheels.get(2), "南山区");
        // buttons.get(0) is the first Button in view order, and it confirms the three wheel
        // choices.
        buttons.get(0).performClick();
        assertEquals("广东省 深圳市 南山区", text(form, R.id.area_tv));
        type(form, R.id.edit_address, "科技园路1号");
        type(form, R.id.sex_selector, "男");
        // Height and weight go in as a single string, 175cm,65.00kg.
        type(form, R.id.height_weight_selector, "175cm,65.00kg");
        type(form, R.id.shoe_color_selector, "白色");
        type(form, R.id.shoe_size_selector, "42");
        type(form, R.id.cloth_style_selector, "短袖");
        type(form, R.id.cloth_color_selector, "红色");
        idle(10);
        click(form, R.id.submit_btn);
        waitUntil(() -> backend.lastRequestTo("/activity/enroll/save") != null);
        Map<String, String> sent = backend.lastRequestTo("/activity/enroll/save").form();
        assertEquals("张三", sent.get("name"));
        // Style 短袖 and colour 红色 are sent joined by a comma under the key colthSize.
        assertEquals("短袖,红色", sent.get("colthSize"));
        assertEquals("a1", sent.get("activeId"));
        assertEquals("广东省 深圳市 南山区", sent.get("city"));
        // id carries o1 from the enrolment record fetched earlier.
        assertEquals("o1", sent.get("id"));
        assertEquals("7", sent.get("accountId"));
    }

    /** Scrolls a wheel as a finger does until it shows the given name. */
    private static void turn(NumberPicker wheel, String name) {
        // indexOf gives -1 for a name not shown, which the next assert reports by name.
        int target = Arrays.asList(wheel.getDisplayedValues()).indexOf(name);
        assertTrue(name + " is on the wheel", target >= 0);
        // Each one-pixel scroll moves up toward a higher index and down toward a lower one. The
        // 10000-step cap turns a wheel that never arrives into a failed assert rather than an
        // endless loop.
        for (int step = 0; step < 10000 && wheel.getValue() != target; step++) {
            wheel.scrollBy(0, wheel.getValue() < target ? -1 : 1);
        }
        assertEquals(name, wheel.getDisplayedValues()[wheel.getValue()]);
    }

    @Test
    public void theEncouragePayRanksShowMineAndTheOthers() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/activity/rank/mine", "{\"myScore\":3,\"totalFee\":500}");
        // the rows come in the envelope's "list"
        backend.answer("POST", "/activity/rank/list", "{\"code\":1,\"msg\":\"\",\"list\":[{\"userNick\":\"小明\",\"image\":\"http://127.0.0.1/a.png\",\"buyNums\":10,\"address\":\"广东省 深圳市\"},"
                + "{\"userNick\":\"小红\",\"image\":\"http://127.0.0.1/b.png\",\"buyNums\":5,\"address\":\"北京\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncouragePayRanksActivity.class).putExtra("key_active_id", "a1");
        EncouragePayRanksActivity ranks = start(EncouragePayRanksActivity.class, intent);
        final RecyclerView list = ranks.findViewById(R.id.recycler_view);
        // Three rows: position 0 is the user's own rank, and the two returned rows follow at 1 and
        // 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("a1", backend.lastRequestTo("/activity/rank/list").form().get("id"));
        assertEquals("小明", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_tv)).getText().toString());
        // A buyNums of 10 is shown with the unit 份, as 10份.
        assertEquals("10份", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy_num)).getText().toString());
        // The own-rank row fills from the separate rank/mine answer (myScore 3), which may land
        // after the list, hence the wait.
        waitUntil(() -> "3".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.myrank_value)).getText()));
    }
}
