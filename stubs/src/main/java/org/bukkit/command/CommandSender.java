// Stand-in for the Bukkit API's CommandSender: a message is printed as a line naming its receiver.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }
}
