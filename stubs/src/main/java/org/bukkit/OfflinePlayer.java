// Stand-in for the Bukkit API's OfflinePlayer: a player known by name, online or not.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
