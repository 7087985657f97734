/*
 * Covers finding friends: searching by name or phone and following a result, matching the phone's
 * contacts against runners, and keeping the sign-in after leaving the contacts screen. Each test
 * starts AddFriendPlatformActivity, reaches the first fragment's view, taps an entry, and builds
 * the next screen from the intent that tap started. For the contacts tests, AddressBook is
 * registered under ContactsContract.AUTHORITY and READ_CONTACTS is granted, so the contacts screen
 * reads its two entries.
 */
package com.cyveren.running.find;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.addfriend.activity.AddFriendPlatformActivity;
import com.cyveren.running.find.addfriend.activity.PhoneContactsListActivity;
import com.cyveren.running.find.addfriend.activity.SearchPeopleActivity;
import com.cyveren.running.find.addfriend.fragments.AddIndividualFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddFriendTest extends AppTest {

    @Test
    public void peopleAreFoundByNameOrPhoneAndFollowed() throws Exception {
        signIn("7", "跑友", true);
        // The two results differ in friend (0 and 1), and only the first has a mobile; the follow
        // answer is an empty JSON string.
        backend.answerData("POST", "/friends/search", "[{\"id\":\"8\",\"nick\":\"小明\",\"runningcode\":1008,\"mobile\":\"13800000008\",\"friend\":0},"
                + "{\"id\":\"9\",\"nick\":\"小明明\",\"runningcode\":1009,\"friend\":1}]");
        backend.answerData("POST", "/friends/follow", "\"\"");
        // as the contacts list's add button opens it
        AddFriendPlatformActivity platform = start(AddFriendPlatformActivity.class);
        // Asserting the class of the first held fragment guards the getView lookups that follow.
        Fragment individual = platform.getSupportFragmentManager().getFragments().get(0);
        assertEquals(AddIndividualFragment.class, individual.getClass());
        individual.getView().findViewById(R.id.search_layout).performClick();
        SearchPeopleActivity search = start(SearchPeopleActivity.class, started(platform, SearchPeopleActivity.class));

        EditText input = search.findViewById(R.id.input_edit);
        // Searching with an empty box gives a toast and sends no request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要查询的内容", lastToast());
        assertNull(backend.lastRequestTo("/friends/search"));

        input.setText("小明");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = search.findViewById(R.id.list_recycleview);
        // The wait also needs a bound holder at position 1; the count can reach two before that
        // row is laid out, and text() would then hit null.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("小明", backend.lastRequestTo("/friends/search").form().get("searchName"));
        assertEquals("小明", text(list, 0, R.id.phone_name_view));
        // The numeric runningcode 1009 appears as the text 1009.
        assertEquals("1009", text(list, 1, R.id.run_code));

        backend.answerData("POST", "/friends/search", "[{\"id\":\"8\",\"nick\":\"小明\",\"runningcode\":1008,\"mobile\":\"13800000008\",\"friend\":0}]");
        // The same field takes a phone number, which is sent unchanged as searchName.
        input.setText("13800000008");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("13800000008", backend.lastRequestTo("/friends/search").form().get("searchName"));

        // Following row 0 sends its id, 8, as cuid.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_invite_btn).performClick();
        waitUntil(() -> backend.lastRequestTo("/friends/follow") != null);
        assertEquals("8", backend.lastRequestTo("/friends/follow").form().get("cuid"));
        // The row is bound again on the answer, so its button is looked up each time.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && !list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_invite_btn).isEnabled());
        Button button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_invite_btn);
        // After the follow, the button shows index 1 of add_friend_btn_texts.
        assertEquals(search.getResources().getStringArray(R.array.add_friend_btn_texts)[1], button.getText().toString());
    }

    @Test
    public void thePhoneContactsShowWhichAreRunners() throws Exception {
        signIn("7", "跑友", true);
        // Only the first of the two phone numbers belongs to a runner in this answer.
        backend.answerData("POST", "/friends/getMobileUser", "[{\"id\":\"8\",\"nick\":\"小明跑步\",\"mobile\":\"13800000008\",\"friend\":0}]");
        // setupContentProvider registers AddressBook for the contacts authority, so the screen's
        // contacts query reaches it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AddFriendPlatformActivity platform = start(AddFriendPlatformActivity.class);
        platform.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.phone_friends).performClick();
        PhoneContactsListActivity contacts = start(PhoneContactsListActivity.class, started(platform, PhoneContactsListActivity.class));

        final RecyclerView list = contacts.findViewById(R.id.list_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // The numbers lose their dashes, spaces and +86 prefix: 138-0000-0008 becomes 13800000008
        // and +86 139 0000 0009 becomes 13900000009, joined by a comma in contact order.
        assertEquals("13800000008,13900000009", backend.lastRequestTo("/friends/getMobileUser").form().get("mobiles"));
        assertEquals("小明", text(list, 0, R.id.phone_name_view));
        assertEquals("小明跑步", text(list, 0, R.id.run_nick_view));
        assertEquals("老王", text(list, 1, R.id.phone_name_view));
        String[] texts = contacts.getResources().getStringArray(R.array.add_friend_btn_texts);
        // Index 0 is the label for a matched runner with friend 0; index 2 is the label for a
        // contact with no match.
        assertEquals(texts[0], text(list, 0, R.id.send_invite_btn));
        assertEquals(texts[2], text(list, 1, R.id.send_invite_btn));
    }

    @Test
    public void leavingThePhoneContactsKeepsTheUserSignedIn() throws Exception {
        signIn("7", "跑友", true);
        // An empty match list still gives two rows, one per contact.
        backend.answerData("POST", "/friends/getMobileUser", "[]");
        backend.answerData("POST", "/friends/search", "[{\"id\":\"8\",\"nick\":\"小明\",\"runningcode\":1008,\"friend\":0}]");
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AddFriendPlatformActivity platform = start(AddFriendPlatformActivity.class);
        View individual = platform.getSupportFragmentManager().getFragments().get(0).getView();
        individual.findViewById(R.id.phone_friends).performClick();
        ActivityController<PhoneContactsListActivity> contacts =
                Robolectric.buildActivity(PhoneContactsListActivity.class, started(platform, PhoneContactsListActivity.class)).setup();
        final RecyclerView list = contacts.get().findViewById(R.id.list_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // After the full teardown, the next search must still carry accountId 7, so leaving this
        // screen must not clear the sign-in.
        contacts.get().onBackPressed();
        contacts.pause().stop().destroy();

        individual.findViewById(R.id.search_layout).performClick();
        SearchPeopleActivity search = start(SearchPeopleActivity.class, started(platform, SearchPeopleActivity.class));
        EditText input = search.findViewById(R.id.input_edit);
        input.setText("小明");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> backend.lastRequestTo("/friends/search") != null);
        assertEquals("7", backend.lastRequestTo("/friends/search").form().get("accountId"));
    }

    /**
     * Reads a row's text by adapter position. Callers wait for the holder to be bound first,
     * because an unbound position gives null here.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The phone's address book: two numbers. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow throws unless the projection has exactly two columns, so the
            // screen's query must ask for two columns: name, then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"小明", "138-0000-0008"});
            cursor.addRow(new Object[]{"老王", "+86 139 0000 0009"});
            return cursor;
        }

        /**
         * Type lookups and writes are not used here; they return null or zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
