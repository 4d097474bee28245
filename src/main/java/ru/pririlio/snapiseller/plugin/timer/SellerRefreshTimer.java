package ru.pririlio.snapiseller.plugin.timer;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.TimerTask;

import lombok.RequiredArgsConstructor;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.functions.Functions;
import ru.pririlio.snapiseller.storage.Database;

@RequiredArgsConstructor
public class SellerRefreshTimer {
    private final Timer timer;

    // Schedules a refresh at the next midnight, which then reschedules itself
    public void scheduleRefresh() {
        final SnapiSeller plugin = this.timer.plugin();
        final Functions functions = plugin.functions();
        final LocalDate localDate = LocalDate.now();
        // Next midnight in the system default time zone. A call at 15:00 on the 5th fires at 00:00
        // on the 6th.
        final Date date = Date.from(localDate.plusDays(1)
                .atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant());

        // A new java.util.Timer is created on every call, including each reschedule.
        final java.util.Timer timer = new java.util.Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This timer's thread ends after this run, and the next run gets a new timer.
                timer.cancel();
                // The refresh itself runs on the server's main thread.
                Bukkit.getScheduler().runTask(plugin, () -> {
                    // Runs once before the online players are refreshed.
                    Database.insertNullItem();

                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // Passing false resets each player's refresh count to 0.
                        functions.refreshItem(p, false);
                    }

                    // This runs at or after midnight, so LocalDate.now() is already the new day
                    // and the next run lands a day later.
                    scheduleRefresh();
                });
            }
        }, date);
    }
}
