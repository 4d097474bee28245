// Stand-in for the SnapiCoin plug-in's API: every name has an account that starts at 0 coins.
package ru.snapix.snapicoin.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoinApi {
    public static final CoinApi INSTANCE = new CoinApi();

    private final Map<String, User> users = new ConcurrentHashMap<>();

    public boolean hasUser(String name) {
        return true;
    }

    public User user(String name) {
        return users.computeIfAbsent(name.toLowerCase(), n -> new User());
    }

    public void withdrawCoin(User user, int amount) {
        user.coins -= amount;
    }

    /**
     * Nothing in the plug-in gives coins: only a test calls this.
     */
    public void depositCoin(User user, int amount) {
        user.coins += amount;
    }

    private CoinApi() {
    }
}
