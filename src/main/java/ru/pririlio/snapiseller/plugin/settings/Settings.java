/*
 * Holds the plugin's four YAML-backed configurations, all built with one shared set of DazzleConf
 * options. enable() must run first: until then every field is null, so reload() or any getter
 * would throw a NullPointerException. Each getter calls data() on every call, so it returns
 * whatever its Configuration holds at that moment, including after reload().
 */
package ru.pririlio.snapiseller.plugin.settings;

import lombok.RequiredArgsConstructor;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.ConfigurationOptions;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.sorter.AnnotationBasedSorter;
import ru.pririlio.snapiseller.SnapiSeller;
import ru.pririlio.snapiseller.plugin.settings.config.MainConfig;
import ru.pririlio.snapiseller.plugin.settings.config.MySQLConfig;
import ru.pririlio.snapiseller.plugin.settings.config.item.ItemConfig;
import ru.pririlio.snapiseller.plugin.settings.message.Message;

@RequiredArgsConstructor
public class Settings {
    private final SnapiSeller plugin;

    private Configuration<MySQLConfig> mysqlConfig;
    private Configuration<MainConfig> config;
    private Configuration<ItemConfig> item;
    private Configuration<Message> message;

    public void enable() {
        // One options object keeps all four files on the same rules: a single value may be
        // accepted where a collection is expected, and entries are ordered by annotations.
        final ConfigurationOptions options = new ConfigurationOptions.Builder()
                .setCreateSingleElementCollections(true)
                .sorter(new AnnotationBasedSorter())
                .build();

        mysqlConfig = Configuration.create(plugin, "mysql.yml", MySQLConfig.class, options);
        config = Configuration.create(plugin, "config.yml", MainConfig.class, options);
        item = Configuration.create(plugin, "item.yml", ItemConfig.class, options);
        message = Configuration.create(plugin, "message.yml", Message.class, options);
    }

    public void reload() {
        mysqlConfig.reloadConfig();
        config.reloadConfig();
        item.reloadConfig();
        message.reloadConfig();
    }

    public MySQLConfig mysqlConfig() {
        return mysqlConfig.data();
    }

    public MainConfig config() {
        return config.data();
    }

    public ItemConfig item() {
        return item.data();
    }

    public Message message() {
        return message.data();
    }
}
