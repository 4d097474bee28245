package ru.pririlio.snapiseller.expansion;

import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.settings.config.item.ItemOption;
import ru.pririlio.snapiseller.storage.Database;
import ru.pririlio.snapiseller.storage.ItemOptionWithKey;

public class SnapiSellerItemExpansion extends PlaceholderExpansion {
    private final SnapiSeller plugin;

    @Override
    public @NotNull String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public @NotNull String getIdentifier() {
        return "snapiselleritem";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0-alpha";
    }

    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        String name = player.getName();
        String[] args = params.split("_");

        if (args.length == 2) {
            String key = args[0];
            String value = args[1];

            if (key.startsWith("item")) {
                // The digits after "item" give a zero-based index. For example, item2_abc reads
                // index 2 of Database.items(name, "ABC"), and a list with only two entries returns
                // null.
                int index = Integer.parseInt(key.replace("item", ""));
                List<ItemOptionWithKey> list = Database.items(name, value.toUpperCase());

                if (list.size() <= index)
                    return null;

                return list.get(index).key();
            }

            // The config is looked up with the value exactly as written, unlike the item-list
            // branch, which upper-cases it.
            ItemOption itemOption = plugin.settings().item().item().get(value);
            // An item key that is not configured is an unknown placeholder, except for "has".
            if (itemOption == null && !key.equalsIgnoreCase("has"))
                return null;

            // Keys match case-insensitively, and a key that is not listed falls out of the switch
            // to the null at the end.
            switch (key.toLowerCase()) {
                case "sellprice" -> { return Integer.toString(itemOption.sellPrice()); }
                case "selledamount" -> { return Integer.toString(Database.sellItemAmount(name, value)); }
                case "sellamount" -> { return Integer.toString(itemOption.sellAmount()); }
                case "maxamount" -> { return Integer.toString(itemOption.maxAmount()); }
                // For example, sellAmount 64 with 60 sold leaves 4 and gives "true"; with 64 sold
                // it gives "false".
                case "cansell" -> {
                    // Reports "true" while the amount sold is below sellAmount.
                    return itemOption.sellAmount() - Database.sellItemAmount(name, value) > 0 ? "true" : "false";
                }
                // "has" only queries storage, so it still answers for items that are missing from
                // the config.
                case "has" -> { return Database.hasItem(name, value) ? "true" : "false"; }
                case "material" -> { return itemOption.material(); }
                case "name" -> { return itemOption.name(); }
            }
        }

        return null;
    }

    public SnapiSellerItemExpansion(SnapiSeller plugin) {
        this.plugin = plugin;
    }
}
