/*
 * Registers the player and admin command classes with a Paper command manager bound to the plugin.
 * It also registers an async "items" completion that lists the configured item keys, which @items
 * in the admin item add command uses.
 */
package ru.pririlio.snapiseller.plugin.commands;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.snapix.library.libs.commands.PaperCommandManager;

public class Commands {
    /**
     * Relies on SnapiSeller.get() already being set when this object is built.
     */
    private final SnapiSeller plugin = SnapiSeller.get();
    private final PaperCommandManager manager = new PaperCommandManager(plugin);

    public Commands() {
        manager.registerCommand(new SnapiSellerAdminCommand());
        manager.registerCommand(new SnapiSellerCommand(plugin));
        registerCommandCompletions();
    }

    private void registerCommandCompletions() {
        manager.getCommandCompletions()
                .registerAsyncCompletion("items", c -> plugin.settings().item().item().keySet());
    }
}
