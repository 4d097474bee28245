// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() {
        return false;
    }

    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }

    /**
     * Hands an online player on to onPlaceholderRequest; an offline one gets null (unknown).
     */
    public String onRequest(OfflinePlayer player, String params) {
        return player instanceof Player online ? onPlaceholderRequest(online, params) : null;
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }
}
