/*
 * Keeps per-player seller data in SQL through static calls to the DB helper, with checked
 * exceptions rethrown unchecked by @SneakyThrows. seller_player holds one row per name with the
 * item keys joined by semicolons, a level, a sold-coin total and a refresh counter; seller_item
 * holds one row per name and item with a sold amount. createTables must run before the other
 * calls, and addPlayer before the integer reads, which unbox the selected column and so need an
 * existing row. Adding sold coins recomputes the level, and a level change dispatches console
 * commands from the level configuration.
 */
package ru.pririlio.snapiseller.storage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.bukkit.Bukkit;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;
import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.settings.config.Category;
import ru.pririlio.snapiseller.plugin.settings.config.LevelOption;
import ru.pririlio.snapiseller.plugin.settings.config.MainConfig;
import ru.pririlio.snapiseller.plugin.settings.config.item.ItemConfig;
import ru.pririlio.snapiseller.plugin.settings.config.item.ItemOption;
import ru.pririlio.snapiseller.serializers.ListSerializer;

public final class Database {

    /**
     * Captured once when the class is initialised and read for level and item configuration on
     * each call.
     */
    private static final SnapiSeller plugin = SnapiSeller.get();

    @SneakyThrows
    public static void createTables() {
        // seller_player is keyed by name, which lets addPlayer use ON DUPLICATE KEY UPDATE;
        // seller_item only indexes name, so one row per name and item rests on addPlayer deleting
        // before inserting.
        DB.executeUpdate("CREATE TABLE IF NOT EXISTS seller_player (`name` VARCHAR(64) NOT NULL PRIMARY KEY, `items` TEXT,"
                + " `level` INT NOT NULL DEFAULT 0, `selled` INT NOT NULL DEFAULT 0, `refresh` INT NOT NULL DEFAULT 0)");
        DB.executeUpdate("CREATE TABLE IF NOT EXISTS seller_item (`name` VARCHAR(64) NOT NULL, `item` VARCHAR(255) NOT NULL,"
                + " `amount` INT NOT NULL DEFAULT 0, KEY (`name`))");
    }

    @SneakyThrows
    public static void addPlayer(String key, List<String> items) {
        // Upserts the joined keys (null for an empty list), then replaces this player's
        // seller_item rows, so each listed item restarts at amount 0; a failing insert is printed
        // and the rest still run.
        final String string = ListSerializer.serialise(items);
        DB.executeUpdate("INSERT INTO seller_player (name, items) VALUES (?,?) ON DUPLICATE KEY UPDATE items = ?", key, string, string);
        DB.executeUpdate("DELETE FROM seller_item WHERE name = ?", key);
        items.forEach(s -> {
            try {
                DB.executeUpdate("INSERT INTO seller_item (name, item) VALUES (?,?)",key,s);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    @SneakyThrows
    public static boolean hasPlayer(String key) {
        // Relies on the lookup giving null when no row matches.
        return DB.getFirstColumn("SELECT name FROM seller_player WHERE name = ?", key) != null;
    }

    @SneakyThrows
    public static void levelChange(String key, int level) {
        // When the level equals the number of configured levels, the commands of level - 1 are
        // dispatched first, then those of the given level; each has %name% replaced by the key and
        // runs as the console before the new level is stored.
        if (level == plugin.settings().config().levels().size()) {
            plugin.settings().config().levels().get(level-1).levelUpCommand().forEach(
                    c -> Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), c.replace("%name%", key))
            );
        }
        plugin.settings().config().levels().get(level).levelUpCommand().forEach(
                c -> Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), c.replace("%name%", key))
        );
        DB.executeUpdate("UPDATE seller_player SET level = ? WHERE name = ?", level, key);
    }


    @SneakyThrows
    public static int level(String key) {
        return (Integer) DB.getFirstColumn("SELECT level FROM seller_player WHERE name = ?",key);
    }

    @SneakyThrows
    public static void levelUp(String key) {
        final int level = level(key);
        // Goes through levelChange, so that level's commands run; unlike checkLevel it ignores the
        // required coins.
        levelChange(key, level+1);
    }

    @SneakyThrows
    public static void checkLevel(String key){
        final int coins = selledSnapiCoin(key);
        // Picks the highest level whose requiredSnapiCoin the sold total reaches, or 0 if none
        // does; e.g. level 1 at 100 and level 2 at 500 with 300 coins give 1.
        int maxLevel = 0;
        for (final Map.Entry<Integer, LevelOption> entry : plugin.settings().config().levels().entrySet()){
            final int level = entry.getKey();
            LevelOption option = entry.getValue();
            if(coins>=option.requiredSnapiCoin()){
                if(maxLevel<level){
                    maxLevel = level;
                }
            }
        }
        // Only a changed level is stored, so its commands do not fire again on every sale.
        if (maxLevel != level(key))
            levelChange(key, maxLevel);
    }


    @SneakyThrows
    public static int selledSnapiCoin(String key) {
        return (Integer) DB.getFirstColumn("SELECT selled FROM seller_player WHERE name = ?", key);
    }

    @SneakyThrows
    public static void addSelledSnapiCoin(String key,int amount) {
        // The increment happens in SQL, then the level is re-derived from the new total.
        DB.executeUpdate("UPDATE seller_player SET selled = selled + ? WHERE name = ?", amount, key);
        checkLevel(key);
    }


    @SneakyThrows
    public static List<ItemOptionWithKey> items(String name) {
        ItemConfig itemconfig = plugin.settings().item();
        String string = (String)DB.getFirstColumn("SELECT `items` FROM seller_player WHERE `name` = ?", name);
        List<ItemOptionWithKey> result = new ArrayList<>();
        // Keys keep their stored order; any key no longer in the item config is skipped.
        List<String> keys = ListSerializer.deserialise(string);
        for(String key : keys){
            ItemOption io = itemconfig.item().get(key);
            if(io == null)
                continue;
            result.add(new ItemOptionWithKey(key, io));
        }
        return result;
    }

    public static List<ItemOptionWithKey> items(String name, String category) {
        MainConfig config = plugin.settings().config();
        List<ItemOptionWithKey> list = new ArrayList<>();
        List<ItemOptionWithKey> items = items(name);
        for(Map.Entry<String, Category> entry : config.category().entrySet()){
            String key = entry.getKey();
            // Category names compare without case, both here and against each item's category
            // below.
            if(!key.equalsIgnoreCase(category))
                continue;
            // items(name) holds only keys of the item config, so a match is in both configs.
            for(ItemOptionWithKey item : items){
                if(!item.itemOption().category().equalsIgnoreCase(key))
                    continue;
                list.add(item);
            }
        }
        return list;
    }

    @SneakyThrows
    public static void addRefreshAmount(String name) {
        // Reads the counter and writes it back plus one as two separate statements.
        setRefreshAmount(name, refreshAmount(name) + 1);
    }

    @SneakyThrows
    public static void setRefreshAmount(String name, int number) {
        DB.executeUpdate("UPDATE seller_player SET `refresh` = ? WHERE `name` = ?", number, name);
    }

    @SneakyThrows
    public static int refreshAmount(String name) {
        return (Integer)DB.getFirstColumn("SELECT `refresh` FROM seller_player WHERE `name` = ?", name);
    }

    @SneakyThrows
    public static boolean hasItem(final String name, final String item) {
        final List<ItemOptionWithKey> options = items(name);
        if(options.isEmpty())
            return false;
        final List<String> keys = options.stream().map(ItemOptionWithKey::key).collect(Collectors.toList());
        // Only the argument is lowercased, so a key stored with capitals never matches.
        return keys.contains(item.toLowerCase());
    }

    @SneakyThrows
    public static void updateItem(final String name, final List<String> items) {
        final String keys = ListSerializer.serialise(items);
        // Changes only the stored key list; unlike addPlayer it leaves seller_item rows and their
        // amounts as they are.
        DB.executeUpdate("UPDATE seller_player SET `items` = ? WHERE `name` = ?", keys, name);
    }

    @SneakyThrows
    public static void insertNullItem() {
        // Clears the item list of every player at once; items then returns an empty list for each.
        DB.executeUpdate("UPDATE seller_player SET items = NULL");
    }

    @SneakyThrows
    public static int sellItemAmount(final String name, final String item) {
        // Expects the row added by addPlayer for this item; the setter below overwrites the amount
        // rather than adding to it.
        return (Integer) DB.getFirstColumn("SELECT amount FROM seller_item WHERE name = ? AND item = ?", name, item);
    }

    @SneakyThrows
    public static void sellItemAmount(final String name, final String item, final int amount) {
        DB.executeUpdate("UPDATE seller_item SET amount = ? WHERE name = ? AND item = ?", amount, name, item);
    }

    private Database() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
