/*
 * Checks the midnight refresh end to end. One player is online and one only has a stored row; both
 * have their lists and refresh counters cleared. The online player gets a new list once the main
 * thread runs, and the offline one gets a list when joining.
 */
package ru.pririlio.snapiseller.plugin.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;
import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.TestServer;

class SellerRefreshTimerTest {
    @Test
    void midnightClearsEveryListAndGivesTheOnlinePlayersNewOnes() throws Exception {
        TestServer.run("join Nightowl");
        String item = TestServer.items("Nightowl").get(0);
        TestServer.run("ssa item add Nightowl " + item + " 5");
        DB.executeUpdate("UPDATE seller_player SET refresh = 2 WHERE name = ?", "Nightowl");
        // Sleeper has a row but never joins here, so it stays offline during the refresh.
        DB.executeUpdate("INSERT INTO seller_player (name, items, refresh) VALUES (?, ?, ?)", "Sleeper", "stone-block", 2);

        // The main thread is busy until the test lets it go.
        CountDownLatch busy = new CountDownLatch(1);
        Bukkit.getScheduler().runTask(SnapiSeller.get(), () -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        // A time zone whose local midnight is three seconds away.
        TimeZone original = TimeZone.getDefault();
        // If UTC time is 10:00:00 (36000 s), the offset is (86400 - 3 - 36000) mod 86400 = 50397
        // s, so the local time is 23:59:57.
        int offset = Math.floorMod(86400 - 3 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay(), 86400);
        // ZoneOffset accepts only -18 to +18 hours, so a larger offset is moved back a day. At
        // 02:00:00 UTC, 79197 becomes -7203, and the local time is still 23:59:57.
        if (offset > 18 * 3600)
            offset -= 86400;
        TimeZone.setDefault(new SimpleTimeZone(offset * 1000, ZoneOffset.ofTotalSeconds(offset).getId()));
        try {
            // The zone is restored right after scheduling, so it only has to be in force while
            // scheduleRefresh runs.
            SnapiSeller.get().timer().sellerRefreshTimer().scheduleRefresh();
        } finally {
            TimeZone.setDefault(original);
        }
        try {
            // The refresh waits for the main thread.
            Thread.sleep(4000);
            // Four seconds is past the local midnight, yet the counter is still 2 while the main
            // thread is held.
            assertEquals(2, TestServer.player("refresh", "Nightowl"));
        } finally {
            busy.countDown();
        }

        // Polls for up to 200 × 100 ms = 20 s for the refresh to reset the counter once the main
        // thread is free.
        for (int i = 0; i < 200 && !Integer.valueOf(0).equals(
                TestServer.player("refresh", "Nightowl")); i++)
            Thread.sleep(100);

        assertEquals(0, TestServer.player("refresh", "Nightowl"));
        assertNotNull(TestServer.player("items", "Nightowl"));
        assertEquals(0L, DB.getFirstColumn("SELECT COUNT(*) FROM seller_item WHERE name = ? AND amount > 0", "Nightowl"));
        // The offline player gets no new list until joining.
        assertNull(TestServer.player("items", "Sleeper"));

        TestServer.run("join Sleeper");
        assertNotNull(TestServer.player("items", "Sleeper"));
        assertEquals(0, TestServer.player("refresh", "Sleeper"));
    }
}
