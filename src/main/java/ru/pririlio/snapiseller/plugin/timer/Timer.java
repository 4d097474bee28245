/*
 * Owns the daily refresh scheduler and starts it from enable(). SellerRefreshTimer is built before
 * plugin is assigned, which works because it only stores this Timer and reads plugin() when
 * scheduleRefresh runs.
 */
package ru.pririlio.snapiseller.plugin.timer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;
import ru.pririlio.snapiseller.SnapiSeller;

@Getter
@Accessors(fluent = true)
@RequiredArgsConstructor
public class Timer {
    private final SnapiSeller plugin;

    private final SellerRefreshTimer sellerRefreshTimer = new SellerRefreshTimer(this);

    public void enable() {
        sellerRefreshTimer.scheduleRefresh();
    }
}
