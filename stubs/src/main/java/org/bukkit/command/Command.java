// Stand-in for a command registered with the Bukkit server.
package org.bukkit.command;

import java.util.List;

public interface Command {
    boolean execute(CommandSender sender, String label, String[] args);

    List<String> tabComplete(CommandSender sender, String label, String[] args);
}
