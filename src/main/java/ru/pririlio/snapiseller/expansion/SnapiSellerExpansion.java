/*
 * Serves PlaceholderAPI placeholders under the identifier snapiseller, written as two parts joined
 * by an underscore, such as current_discount or next_required. Each two-part request reads the
 * player's level from storage and the level table from config. The first part selects the refresh,
 * selled, previous, current or next branch, and the second part selects the value. Any other
 * request returns null, which PlaceholderAPI treats as an unknown placeholder. Because persist()
 * returns true, the expansion stays registered across PlaceholderAPI reloads.
 */
package ru.pririlio.snapiseller.expansion;

import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.settings.config.LevelOption;
import ru.pririlio.snapiseller.storage.Database;

public class SnapiSellerExpansion extends PlaceholderExpansion {
    private final SnapiSeller plugin;

    @Override
    public @NotNull String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public @NotNull String getIdentifier() {
        return "snapiseller";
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
    public String onPlaceholderRequest(Player player, String params) {
        String name = player.getName();
        // The split is on every underscore, so only params with exactly one underscore reach the
        // branches. For example, "next_level" gives ["next","level"], while "a_b_c" gives three
        // parts and returns null.
        String[] args = params.split("_");

        if (args.length == 2) {
            String id = args[0];
            String value = args[1];

            // The level and the table are fetched for every two-part request, including refresh
            // and selled requests that never use them.
            Map<Integer, LevelOption> levels = plugin.settings().config().levels();
            int currentLevel = Database.level(name);

            if (id.equalsIgnoreCase("refresh") && value.equalsIgnoreCase("freeamount")) {
                // The highest matching permission wins, so a player holding both freerefresh.3 and
                // freerefresh.1 gets 3. The result is the number of free refreshes left: an
                // allowance of 2 with 1 used returns "1".
                int freeRefreshAmount = 0;

                if (player.hasPermission("snapiseller.freerefresh.3"))
                    freeRefreshAmount = 3;
                else if (player.hasPermission("snapiseller.freerefresh.2"))
                    freeRefreshAmount = 2;
                else if (player.hasPermission("snapiseller.freerefresh.1"))
                    freeRefreshAmount = 1;

                return String.valueOf(freeRefreshAmount - Database.refreshAmount(name));
            }

            if (id.equalsIgnoreCase("selled") && value.equalsIgnoreCase("snapicoin")) {
                return Integer.toString(Database.selledSnapiCoin(name));
            }

            if (id.equalsIgnoreCase("previous")) {
                // Level 0 has no previous level, so every previous_* value returns "0" there.
                if (currentLevel == 0)
                    return "0";

                int previousLevel = currentLevel - 1;

                if (value.equalsIgnoreCase("level")) {
                    return Integer.toString(previousLevel);
                }

                // Lookups at currentLevel - 1 and the top-level test against size() - 1 treat the
                // level keys as running without gaps from 0. For example, level 3 reads key 2
                // here.
                LevelOption previousOption = levels.get(previousLevel);

                if (value.equalsIgnoreCase("discount")) {
                    return Double.toString(previousOption.discount());
                }

                if (value.equalsIgnoreCase("snapicoin")) {
                    return Integer.toString(previousOption.requiredSnapiCoin());
                }
            }

            if (id.equalsIgnoreCase("current")) {
                if (value.equalsIgnoreCase("level")) {
                    return Integer.toString(currentLevel);
                }

                // current_* values come from the entry keyed by the player's own level.
                LevelOption currentOption = levels.get(currentLevel);

                if (value.equalsIgnoreCase("discount")) {
                    return Double.toString(currentOption.discount());
                }

                if (value.equalsIgnoreCase("snapicoin")) {
                    return Integer.toString(currentOption.requiredSnapiCoin());
                }
            }

            if (id.equalsIgnoreCase("next")) {
                int nextLevel = currentLevel + 1;

                // At the top level (key size - 1) there is no next level, so the last configured
                // entry is reported instead, and "max" for the coins still required.
                if (value.equalsIgnoreCase("level")) {
                    if (currentLevel != levels.size() - 1)
                        return Integer.toString(nextLevel);
                    else
                        return Integer.toString(levels.size() - 1);
                }

                // This is fetched before the top-level check. At the top level it goes unused, and
                // the last entry's values are returned instead.
                LevelOption nextOption = levels.get(nextLevel);

                if (value.equalsIgnoreCase("discount")) {
                    if (currentLevel != levels.size() - 1)
                        return Double.toString(nextOption.discount());
                    else
                        return Double.toString(levels.get(levels.size() - 1).discount());
                }

                if (value.equalsIgnoreCase("snapicoin")) {
                    if (currentLevel != levels.size() - 1)
                        return Integer.toString(nextOption.requiredSnapiCoin());
                    else
                        return Integer.toString(levels.get(levels.size() - 1).requiredSnapiCoin());
                }

                // Gives the coins still needed for the next level. For example, if the next level
                // requires 500 and 320 have been sold, the result is "180".
                if (value.equalsIgnoreCase("required")) {
                    if (currentLevel != levels.size() - 1)
                        return Integer.toString(nextOption.requiredSnapiCoin()
                                - Database.selledSnapiCoin(name));
                    else
                        return "max";
                }
            }
        }

        return null;
    }

    public SnapiSellerExpansion(SnapiSeller plugin) {
        this.plugin = plugin;
    }
}
