/*
 * Builds a player's item offer from the configured categories and hands it to Database.
 * generateItems draws up to amountGenerateItem distinct items per category through the recursive
 * addItem and the inclusive randomNumber, then joins the results in the category map's iteration
 * order.
 */
package ru.pririlio.snapiseller.plugin.functions;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;
import org.bukkit.entity.Player;

import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.settings.config.Category;
import ru.pririlio.snapiseller.plugin.settings.config.MainConfig;
import ru.pririlio.snapiseller.storage.Database;

@Getter
@Accessors(fluent = true)
@RequiredArgsConstructor
public class Functions {
    private final SnapiSeller plugin;

    public void refreshItem(Player player, boolean addAmountRefresh) {
        final String name = player.getName();
        // A fresh list is generated on every call; the flag only chooses between incrementing the
        // refresh count and resetting it to 0.
        Database.addPlayer(name, generateItems());

        if (addAmountRefresh) {
            Database.addRefreshAmount(name);
        } else {
            Database.setRefreshAmount(name, 0);
        }
    }

    public List<String> generateItems() {
        final MainConfig config = plugin.settings().config();
        final int amount = config.amountGenerateItem();

        final List<String> result = new ArrayList<>();

        for (Category category : config.category().values()) {
            result.addAll(addItem(category.items(), new ArrayList<>(), amount));
        }

        return result;
    }

    // Picks random distinct items from the category until the requested amount is reached
    private List<String> addItem(List<String> itemsCategory, List<String> result, int amount) {
        // A category cannot yield more distinct items than it holds
        int target = Math.min(amount, (int) itemsCategory.stream().distinct().count());
        // An empty category gives a target of 0 and returns here, before get() is tried on an
        // empty list.
        if (result.size() >= target) {
            return result;
        }

        String item = itemsCategory.get(randomNumber(0, itemsCategory.size() - 1));

        // A repeated draw adds nothing and the next call draws again; with items A, A, B and
        // amount 4 the target is 2, met once both A and B are drawn.
        if (!result.contains(item)) {
            result.add(item);
        }

        if (result.size() != amount) {
            return addItem(itemsCategory, result, amount);
        }

        return result;
    }

    public int randomNumber(int min, int max) {
        // Math.random() stays below 1, so for min 0 and max 2 the product lies in [0, 3) and
        // truncates to 0, 1 or 2.
        return (int) (Math.random() * (max - min + 1)) + min;
    }
}
