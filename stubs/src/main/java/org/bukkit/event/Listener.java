// Stand-in for the Bukkit API's Listener: its @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
