/*
 * Declares the main config as a DazzleConf interface: level options, the refresh cost, how many
 * items to generate and the item categories. Map defaults come from the static methods named in
 * @ConfDefault.DefaultObject.
 */
package ru.pririlio.snapiseller.plugin.settings.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.ConfDefault;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.SubSection;

public interface MainConfig {
    static Map<Integer, LevelOption> defaultLevels() {
        Map<Integer, LevelOption> levelMap = new HashMap<>();

        // Level defaults rise in steps: discount 0.0, 0.1, 0.2, 0.3 against 0, 30, 60, 120
        // required coins, each with one empty command.
        levelMap.put(0, LevelOption.of(0.0, 0, List.of("")));
        levelMap.put(1, LevelOption.of(0.1, 30, List.of("")));
        levelMap.put(2, LevelOption.of(0.2, 60, List.of("")));
        levelMap.put(3, LevelOption.of(0.3, 120, List.of("")));

        return levelMap;
    }

    @ConfDefault.DefaultObject("defaultLevels")
    Map<Integer, @SubSection LevelOption> levels();

    @ConfDefault.DefaultInteger(3)
    int refreshSellCost();

    /**
     * Functions.generateItems takes this many distinct items per category, so four filled
     * categories give up to 16.
     */
    @ConfDefault.DefaultInteger(4)
    int amountGenerateItem();

    static Map<String, Category> defaultCategory() {
        Map<String, Category> categoryMap = new HashMap<>();

        // Default item lists are empty, so these categories add nothing to a generated offer until
        // they are filled.
        categoryMap.put("BLOCKS", Category.of("Блоки", "snapiseller.access.blocks", Collections.emptyList()));
        categoryMap.put("FOOD", Category.of("Еда", "snapiseller.access.food", Collections.emptyList()));
        categoryMap.put("PRECIOUS_ITEMS", Category.of("Драгоценные предметы", "snapiseller.access.preciousitems", Collections.emptyList()));
        categoryMap.put("ARMOR", Category.of("Оружие и броня", "snapiseller.access.armor", Collections.emptyList()));

        return categoryMap;
    }

    @ConfDefault.DefaultObject("defaultCategory")
    Map<String, @SubSection Category> category();
}
