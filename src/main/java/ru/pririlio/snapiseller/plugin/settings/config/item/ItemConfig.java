/*
 * Declares the item config: a map from an item id to its ItemOption, with defaultItem() supplying
 * the starting entries through @ConfDefault.DefaultObject.
 */
package ru.pririlio.snapiseller.plugin.settings.config.item;

import java.util.HashMap;
import java.util.Map;

import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.ConfDefault;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.SubSection;

public interface ItemConfig {
    static Map<String, ItemOption> defaultItem() {
        Map<String, ItemOption> map = new HashMap<>();

        // Each default's category string matches a key of MainConfig's default categories; the
        // block and food get a max amount of 64, the sword and chestplate 1.
        map.put("stone-block", ItemOption.of("BLOCKS", "STONE", 10, 10, 64, "Камень"));
        map.put("apple-food", ItemOption.of("FOOD", "APPLE", 10, 10, 64, "Zблоко"));
        map.put("precious-items-stone-sword", ItemOption.of("PRECIOUS_ITEMS", "STONE_SWORD", 10, 10, 1, "КАМЕННЫЙ МЕЧ? ЧТО ЗА Х?"));
        map.put("diamond-chestplate-armor", ItemOption.of("ARMOR", "DIAMOND_CHESTPLATE", 10, 10, 1, "Алмазный нагрудник"));

        return map;
    }

    @ConfDefault.DefaultObject("defaultItem")
    Map<String, @SubSection ItemOption> item();
}
