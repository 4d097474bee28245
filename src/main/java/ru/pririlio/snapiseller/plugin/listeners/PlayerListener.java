package ru.pririlio.snapiseller.plugin.listeners;

import lombok.RequiredArgsConstructor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.storage.Database;

@RequiredArgsConstructor
public class PlayerListener implements Listener {
    private final SnapiSeller plugin;

    /**
     * A new player gets a row, and a player whose list the midnight refresh cleared while offline
     * gets a new list.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        if (!Database.hasPlayer(player.getName()) || Database.items(player.getName()).isEmpty())
            plugin.functions().refreshItem(player, false);
    }
}
