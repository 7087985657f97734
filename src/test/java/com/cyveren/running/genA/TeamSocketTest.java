package com.cyveren.running.genA;

import com.cyveren.running.AppTest;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** Generation A's team socket: the main screen opens it to the configured server and starts its heartbeat. */
public class TeamSocketTest extends AppTest {

    @Test
    public void theMainScreenOpensTheTeamSocketAndSendsItsHeartbeat() throws Exception {
        MainActivityTest.signInA("5", "阿甘");
        MainActivityTest.startMain(null);
        waitUntil(() -> new String(backend.socketBytes(), StandardCharsets.UTF_8).contains("\"cmd\":\"heart\""));
        String sent = new String(backend.socketBytes(), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("\"accId\":\"5\""));
        // Framed as the app's protocol packs it: a 104 marker byte before the length and the body.
        assertTrue(backend.socketBytes()[0] == 104);
    }
}
