/*
 * Admin command tree under /ssa (or snapiselleradmin), with reload plus nested level, purchase and
 * item groups, each subcommand gated by snapiseller.admin. Every data-changing handler checks the
 * argument count, parses the numbers, rejects negatives and confirms through storage that the
 * player exists before writing. Usage and error messages go back to the sender, and successful
 * changes send nothing.
 */
package ru.pririlio.snapiseller.plugin.commands;

import org.bukkit.command.CommandSender;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.storage.Database;
import ru.snapix.library.libs.commands.BaseCommand;
import ru.snapix.library.libs.commands.annotation.CommandAlias;
import ru.snapix.library.libs.commands.annotation.CommandCompletion;
import ru.snapix.library.libs.commands.annotation.CommandPermission;
import ru.snapix.library.libs.commands.annotation.Subcommand;

@CommandAlias("ssa|snapiselleradmin")
public class SnapiSellerAdminCommand extends BaseCommand {
    @Subcommand("reload")
    @CommandPermission("snapiseller.admin")
    public void onReload(CommandSender sender) {
        // Rereads the settings and reconnects the database through the plugin instance.
        SnapiSeller.get().onReload();
    }

    @Subcommand("level")
    @CommandPermission("snapiseller.admin")
    public class LevelCommand extends BaseCommand {
        @Subcommand("add")
        @CommandPermission("snapiseller.admin")
        public void onLevelAdd(CommandSender sender, String[] args) {
            if (args.length != 2) {
                sender.sendMessage("§fИспользуйте: §a/ssa level add <player> <level>");
                return;
            }

            String name = args[0];
            // Non-numeric input throws NumberFormatException here, before any of the other checks
            // run.
            int level = Integer.parseInt(args[1]);

            if (level < 0) {
                sender.sendMessage("§fНедействительное значение");
                return;
            }

            // Existence is checked through the storage class rather than the server's online
            // player list.
            if (!Database.hasPlayer(name)) {
                sender.sendMessage("§fИгрок §a" + name + " §fне существует");
                return;
            }

            Database.levelChange(name, level);
        }

        @Subcommand("up")
        @CommandPermission("snapiseller.admin")
        public void onLevelUp(CommandSender sender, String[] args) {
            if (args.length != 1) {
                sender.sendMessage("§fИспользуйте: §a/ssa level up <player>");
                return;
            }

            String name = args[0];

            if (!Database.hasPlayer(name)) {
                sender.sendMessage("§fИгрок §a" + name + " §fне существует");
                return;
            }

            Database.levelUp(name);
        }
    }

    @Subcommand("purchase")
    @CommandPermission("snapiseller.admin")
    public class PurchaseCommand extends BaseCommand {
        @Subcommand("add")
        @CommandPermission("snapiseller.admin")
        public void onPurchaseAdd(CommandSender sender, String[] args) {
            if (args.length != 2) {
                sender.sendMessage("§fИспользуйте: §a/ssa purchase add <player> <amount>");
                return;
            }

            String name = args[0];
            int amount = Integer.parseInt(args[1]);

            // Only negatives are rejected, so an amount of 0 passes and is written.
            if (amount < 0) {
                sender.sendMessage("§fНедействительное значение");
                return;
            }

            if (!Database.hasPlayer(name)) {
                sender.sendMessage("§fИгрок §a" + name + " §fне существует");
                return;
            }

            Database.addSelledSnapiCoin(name, amount);
        }
    }

    @Subcommand("item")
    @CommandPermission("snapiseller.admin")
    public class ItemCommand extends BaseCommand {
        @Subcommand("add")
        @CommandPermission("snapiseller.admin")
        @CommandCompletion("@players @items")
        public void onItemAdd(CommandSender sender, String[] args) {
            if (args.length != 3) {
                sender.sendMessage("§fИспользуйте: §a/ssa item add <player> <item> <amount>");
                return;
            }

            String name = args[0];
            String item = args[1];
            int amount = Integer.parseInt(args[2]);

            if (amount < 0) {
                sender.sendMessage("§fНедействительное значение");
                return;
            }

            if (!Database.hasPlayer(name)) {
                sender.sendMessage("§fИгрок §a" + name + " §fне существует");
                return;
            }

            // Read-modify-write: the amount already sold plus the given amount is stored back. For
            // example, 10 sold plus 5 stores 15. The item is not checked against the config; the
            // completion only suggests configured keys.
            Database.sellItemAmount(name, item, Database.sellItemAmount(name, item) + amount);
        }
    }
}
