// Stand-in for the command framework's manager: registers annotated command classes with the server.
package ru.snapix.library.libs.commands;

import java.util.List;

import org.bukkit.plugin.Plugin;

import ru.snapix.library.libs.commands.annotation.CommandAlias;

public class PaperCommandManager {
    private final Plugin plugin;
    private final CommandCompletions completions = new CommandCompletions();

    public PaperCommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommand(BaseCommand command) {
        // Each class gets its own root here; ACF merges classes that share an alias under one
        // root.
        CommandNode root = new CommandNode(completions, List.of());
        root.add(command, List.of());
        for (String alias : command.getClass().getAnnotation(CommandAlias.class).value().split("\\|"))
            plugin.getServer().registerCommand(alias, root);
    }

    public CommandCompletions getCommandCompletions() {
        return completions;
    }
}
