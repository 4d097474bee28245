/*
 * Defines the /ss (or snapiseller) command, whose refreshItem subcommand, restricted to
 * snapiseller.admin, refreshes the items of a named online player. The player's free-refresh
 * allowance comes from the highest freerefresh permission they hold. While their stored refresh
 * count is below that allowance the refresh is free; otherwise the configured refresh cost is
 * charged through the coin API. All texts come from the message settings, with %player% and
 * %amount% substituted.
 */
package ru.pririlio.snapiseller.plugin.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.settings.message.Message;
import ru.pririlio.snapiseller.storage.Database;
import ru.snapix.library.libs.commands.BaseCommand;
import ru.snapix.library.libs.commands.annotation.CommandAlias;
import ru.snapix.library.libs.commands.annotation.CommandCompletion;
import ru.snapix.library.libs.commands.annotation.CommandPermission;
import ru.snapix.library.libs.commands.annotation.Subcommand;
import ru.snapix.snapicoin.api.CoinApi;
import ru.snapix.snapicoin.api.User;

@CommandAlias("ss|snapiseller")
public class SnapiSellerCommand extends BaseCommand {
    private final SnapiSeller plugin;

    @Subcommand("refreshItem")
    @CommandPermission("snapiseller.admin")
    @CommandCompletion("@players")
    public void refreshItem(CommandSender sender, String[] args) {
        Message.Command.refreshItem refreshItem = plugin.settings().message().command().refreshItem();

        if (args.length != 1) {
            sender.sendMessage(refreshItem.usage());
            return;
        }

        String name = args[0];

        // Only online players are found, so an offline name gets the playerNotFound message.
        Player player = plugin.getServer().getPlayer(name);
        if (player == null) {
            sender.sendMessage(refreshItem.playerNotFound()
                    .replace("%player%", name));
            return;
        }

        // This is the same permission ladder as the refresh_freeamount placeholder: the highest
        // permission held wins.
        int freeRefreshAmount = 0;
        if (player.hasPermission("snapiseller.freerefresh.3"))
            freeRefreshAmount = 3;
        else if (player.hasPermission("snapiseller.freerefresh.2"))
            freeRefreshAmount = 2;
        else if (player.hasPermission("snapiseller.freerefresh.1"))
            freeRefreshAmount = 1;

        // For example, an allowance of 2 with 1 refresh recorded is free, while with 2 recorded it
        // falls through to the paid path.
        if (Database.refreshAmount(name) < freeRefreshAmount) {
            plugin.functions().refreshItem(player, true);
            player.sendMessage(refreshItem.success()
                    .replace("%player%", name));
            return;
        }

        CoinApi coinApi = CoinApi.INSTANCE;
        // A player the coin API does not know is reported with the same not-found message.
        if (!coinApi.hasUser(player.getName())) {
            sender.sendMessage(refreshItem.playerNotFound()
                    .replace("%player%", name));
            return;
        }

        int price = plugin.settings().config().refreshSellCost();
        User user = coinApi.user(player.getName());

        // The balance is checked before refreshing, so without enough coins nothing is refreshed
        // or charged.
        if (!user.hasCoin(price)) {
            sender.sendMessage(refreshItem.dontHaveSnapers()
                    .replace("%amount%", Integer.toString(price)));
            return;
        }

        plugin.functions().refreshItem(player, true);
        // Success goes to the refreshed player, while usage and error messages go to the sender.
        player.sendMessage(refreshItem.success()
                .replace("%player%", name));
        coinApi.withdrawCoin(user, price);
    }

    public SnapiSellerCommand(SnapiSeller plugin) {
        this.plugin = plugin;
    }
}
