/*
 * Immutable pairing of an item config key with the ItemOption found under it, built by
 * Database.items so callers keep the key alongside the option.
 */
package ru.pririlio.snapiseller.storage;

import ru.pririlio.snapiseller.plugin.settings.config.item.ItemOption;

public class ItemOptionWithKey {

    private final String key;
    private final ItemOption itemOption;

    public ItemOptionWithKey(String key, ItemOption itemOption){
        this.key = key;
        this.itemOption = itemOption;
    }

    public String key(){
        return key;
    }

    public ItemOption itemOption(){
        return itemOption;
    }
}
