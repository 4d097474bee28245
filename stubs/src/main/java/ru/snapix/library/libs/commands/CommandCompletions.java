// Stand-in for the command framework's completions: "@players" and the handlers registered by id.
package ru.snapix.library.libs.commands;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class CommandCompletions {
    private final Map<String, Function<CommandSender, Collection<String>>> handlers = new ConcurrentHashMap<>();

    public void registerAsyncCompletion(String id, Function<CommandSender, Collection<String>> handler) {
        handlers.put(id.toLowerCase(), handler);
    }

    Collection<String> complete(String id, CommandSender sender) {
        if (id.equalsIgnoreCase("@players"))
            return Bukkit.getOnlinePlayers().stream().map(OfflinePlayer::getName).toList();
        // Ids without @ lose a character here and match nothing; ACF treats them as literal
        // options split by |.
        Function<CommandSender, Collection<String>> handler = handlers.get(id.substring(1).toLowerCase());
        return handler == null ? List.of() : handler.apply(sender);
    }
}
