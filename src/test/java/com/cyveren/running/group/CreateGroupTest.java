/*
 * Drives group creation from end to end: the create screen, the picture picker's result, the type
 * bottom sheet and the map place chooser, with the backend answering by path. Uploads go through
 * RunningApplication.oss. The first test waits for initOssInfo to set it, and the second sets it
 * to null so the upload fails. The place chooser gets a simulated GPS fix and a preset geocoder
 * answer through the static GeocodeSearch.setAnswer, which each test resets to null afterwards.
 * The chooser's result is handed back to the create screen by the test through receiveResult.
 */
package com.cyveren.running.group;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ImagePickerActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.communicate.chat.entity.RongIMLocationEntity;
import com.cyveren.running.find.creategroup.activity.CreateGroupActivity;
import com.cyveren.running.find.creategroup.activity.CreateGroupChooseLocationActivity;
import com.cyveren.running.find.creategroup.activity.CreateSearchLocationActivity;
import com.cyveren.running.find.creategroup.fragment.AddGroupTypeChooseFragment;
import com.cyveren.running.group.activity.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateGroupTest extends AppTest {

    @Test
    public void aGroupIsCreatedWithItsTypeNamePlaceAndPicture() throws Exception {
        signIn("7", "跑友", true);
        // The save call answers with the new group's id, "g9", which the group page intent must
        // carry.
        backend.answerData("POST", "/group/save", "\"g9\"");
        // the upload token the login screen asks for (RunningApplication.initOssInfo)
        backend.answerData("POST", "/aliyun/oss/sts", "{\"credentials\":\"{\\\"AccessKeyId\\\":\\\"k\\\",\\\"AccessKeySecret\\\":\\\"s\\\","
                + "\\\"SecurityToken\\\":\\\"t\\\",\\\"Expiration\\\":\\\"2099-01-01T00:00:00Z\\\"}\"}");
        // This requests the upload token now. The wait below holds until oss is set, since the
        // upload needs it.
        RunningApplication.getInstance().initOssInfo();
        waitUntil(() -> RunningApplication.oss != null);
        CreateGroupActivity screen = start(CreateGroupActivity.class);
        click(screen, R.id.submit);
        // A submit with no picture is refused with a toast.
        assertEquals("请上传群头像", lastToast());
        idle(10); // ButterKnife's clicks are debounced until the looper runs

        // picture: the picker's result
        click(screen, R.id.add_img);
        Intent pick = started(screen, ImagePickerActivity.class);
        // The three bytes give the upload a non-empty file. The failure test leaves its file
        // empty.
        File picture = File.createTempFile("group", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The picker's result is a string list under ImagePicker.EXTRA_RESULT, holding one path
        // here.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT, chosen));
        // The test waits until the latest dialog is dismissed before going on to the type.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // type: the bottom sheet
        idle(10);
        click(screen, R.id.add_type_layout);
        idle(100);
        // The sheet is looked up by its tag "show fragment". The idle before lets its transaction
        // commit.
        AddGroupTypeChooseFragment types = (AddGroupTypeChooseFragment) screen.getSupportFragmentManager().findFragmentByTag("show fragment");
        types.getView().findViewById(R.id.type_den).performClick();
        // Choosing type_den must copy that type's string resource into the label.
        assertEquals(screen.getString(R.string.add_group_type_den), ((TextView) screen.findViewById(R.id.add_type_label)).getText().toString());

        // place: the map screen, with a location fix and the geocoder's answer
        idle(10);
        click(screen, R.id.address_layout);
        Intent choose = started(screen, CreateGroupChooseLocationActivity.class);
        // Location permission is granted before the map screen starts, so the screen can ask for a
        // fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The geocoder answer gives the full address first, then province, city and area.
        GeocodeSearch.setAnswer(new RegeocodeAddress("广东省深圳市南山区科技园路1号", "广东省", "深圳市", "南山区"));
        final CreateGroupChooseLocationActivity map = start(CreateGroupChooseLocationActivity.class, choose);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager delivers the fix at 22.54, 113.95. Its latitude is what the
        // save later sends.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        final ListView places = map.findViewById(R.id.list_view);
        // The place list fills once the fix has been handled. The half second after lets the
        // screen settle before send.
        waitUntil(() -> places.getAdapter().getCount() > 0);
        idle(500);
        // onClickSend finishes the map screen with its result, which is then passed to the create
        // screen by hand.
        map.onClickSend(null);
        assertTrue(map.isFinishing());
        shadowOf(screen).receiveResult(choose, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The preset is static, so it is cleared to keep it out of later lookups.
        GeocodeSearch.setAnswer(null);

        type(screen, R.id.input_name_edit, "晨跑团");
        // Typing the name alone must not send anything.
        assertNull(backend.lastRequestTo("/group/save"));
        idle(10);
        click(screen, R.id.submit);
        // A successful save opens the group page with the id from the answer.
        Intent groupPage = started(screen, GroupInfoActivity.class);
        assertEquals("g9", groupPage.getStringExtra("group_id"));

        Map<String, String> sent = backend.lastRequestTo("/group/save").form();
        assertEquals("晨跑团", sent.get("name"));
        // joinway goes out as "1" although the test never chooses a join way. onwer is the
        // signed-in id "7".
        assertEquals("1", sent.get("joinway"));
        assertEquals("7", sent.get("onwer"));
        // City and area are the geocoder answer's third and fourth fields.
        assertEquals("深圳市", sent.get("city"));
        assertEquals("南山区", sent.get("area"));
        assertEquals("22.54", sent.get("latitude"));
        // The img field holds the uploaded picture's key, which contains "group/save/". The
        // field's value is the failure message.
        assertTrue(sent.get("img"), sent.get("img").contains("group/save/"));
    }

    @Test
    public void aPictureWhoseUploadFailedIsNotSentAsTheGroupPicture() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/group/save", "\"g9\"");
        // no upload token has come yet (the /aliyun/oss/sts request failed), so the upload fails
        RunningApplication.oss = null;
        CreateGroupActivity screen = start(CreateGroupActivity.class);
        // Name and place come first this time, so only the picture is missing when submit comes.
        type(screen, R.id.input_name_edit, "晨跑团");

        click(screen, R.id.address_layout);
        Intent choose = started(screen, CreateGroupChooseLocationActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GeocodeSearch.setAnswer(new RegeocodeAddress("广东省深圳市南山区科技园路1号", "广东省", "深圳市", "南山区"));
        final CreateGroupChooseLocationActivity map = start(CreateGroupChooseLocationActivity.class, choose);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        final ListView places = map.findViewById(R.id.list_view);
        waitUntil(() -> places.getAdapter().getCount() > 0);
        idle(500);
        map.onClickSend(null);
        shadowOf(screen).receiveResult(choose, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        GeocodeSearch.setAnswer(null);

        idle(10);
        click(screen, R.id.add_img);
        Intent pick = started(screen, ImagePickerActivity.class);
        // The picked file is left empty.
        File picture = File.createTempFile("group", ".jpg");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT, chosen));
        idle(10);
        click(screen, R.id.submit);
        // A picture whose upload failed counts as no picture: the same toast as the first test's
        // early submit.
        assertEquals("请上传群头像", lastToast());
        idle(500);
        // Half a second later there is still no save request, so the refusal is final and not just
        // delayed.
        assertNull(backend.lastRequestTo("/group/save"));
    }

    @Test
    public void aPlacePickedOnTheSearchScreenIsSentWithItsOwnCity() throws Exception {
        signIn("7", "跑友", true);
        // This answer serves the lookup the map screen makes as it starts.
        GeocodeSearch.setAnswer(new RegeocodeAddress("广东省深圳市南山区科技园路1号", "广东省", "深圳市", "南山区"));
        CreateGroupChooseLocationActivity map = start(CreateGroupChooseLocationActivity.class);
        idle(500);
        click(map, R.id.search_bg);
        Intent search = started(map, CreateSearchLocationActivity.class);
        // the place as the search screen hands it back, and what the geocoder says of its point
        GeocodeSearch.setAnswer(new RegeocodeAddress("浙江省杭州市西湖区龙井路1号", "浙江省", "杭州市", "西湖区"));
        // The entity's name "龙井村" comes back as the address. Province, city and area come from the
        // second geocoder answer, not from the entity's own address strings.
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data",
                new RongIMLocationEntity("浙江省杭州市西湖龙井路1号", false, 30.24, 120.12, "龙井村", "浙江省杭州市")));
        // The answer is cleared only after the idle, so the lookup for the returned point still
        // gets it.
        idle(500);
        GeocodeSearch.setAnswer(null);
        map.onClickSend(null);
        // The result intent is read straight off the map screen's shadow.
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals("龙井村", picked.getStringExtra(CreateGroupChooseLocationActivity.KEY_ADDRESS));
        assertEquals("浙江省", picked.getStringExtra(CreateGroupChooseLocationActivity.KEY_PROVINCE));
        assertEquals("杭州市", picked.getStringExtra(CreateGroupChooseLocationActivity.KEY_CITY));
        assertEquals("西湖区", picked.getStringExtra(CreateGroupChooseLocationActivity.KEY_AREA));
    }
}
