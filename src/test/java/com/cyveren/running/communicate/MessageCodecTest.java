/*
 * Checks that the app's JSON-based IM message types share one wire format. A group invite is
 * encoded once. Every listed type must decode those bytes with its byte-array constructor, keep
 * the content and sender id, and encode them back to the same bytes. The gift message gets its own
 * encode-then-decode check of type and content.
 */
package com.cyveren.running.communicate;

import com.cyveren.running.AppTest;
import com.cyveren.running.group.entity.GroupMessage;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.ContactsMessage;
import io.rong.imkit.DynamicShareMessage;
import io.rong.imkit.GiftMessage;
import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.GroupProfileMessage;
import io.rong.imkit.JsonContentMessage;
import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.PPProfileMessage;
import io.rong.imkit.PPRunMessage;
import io.rong.imkit.WaterMarkMessage;
import io.rong.imlib.model.UserInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class MessageCodecTest extends AppTest {
    /**
     * Each type listed here needs a public constructor taking byte[], since the test builds each
     * one by reflection.
     */
    static final List<Class<? extends JsonContentMessage>> TYPES = Arrays.asList(PPMessage.class, PPEventMessage.class,
            PPLivePushMessage.class, PPRunMessage.class, PPProfileMessage.class, ContactsMessage.class,
            WaterMarkMessage.class, LiveLocationMessage.class, LivePathGpsMessage.class, GroupProfileMessage.class,
            GroupInviteMessage.class, DynamicShareMessage.class, GroupMessage.class);

    @Test
    public void theAppsOwnMessagesRoundTripThroughTheirEncoding() throws Exception {
        GroupInviteMessage sent = GroupInviteMessage.obtain("{\"id\":\"g1\",\"nick\":\"晨跑团\"}");
        sent.setUserInfo(new UserInfo("8", "小美", null));
        byte[] wire = sent.encode();

        for (Class<? extends JsonContentMessage> type : TYPES) {
            // The cast makes the array the single argument of the varargs newInstance call.
            JsonContentMessage received = type.getConstructor(byte[].class).newInstance((Object) wire);
            assertEquals(type.getSimpleName(), sent.getContent(), received.getContent());
            assertEquals(type.getSimpleName(), "8", received.getUserInfo().getUserId());
            // Byte-for-byte equality means no type may reorder, drop or add fields when encoding
            // what it decoded.
            assertArrayEquals(type.getSimpleName(), wire, received.encode());
        }

        // GiftMessage is not in TYPES, so its type and content are checked through a separate
        // round trip.
        GiftMessage gift = new GiftMessage(new GiftMessage("1", "送出一个赞").encode());
        assertEquals("1", gift.getType());
        assertEquals("送出一个赞", gift.getContent());
    }
}
