/*
 * Loads config interface C from one YAML file in the plugin's data folder through dazzleconf's
 * ConfigurationHelper and keeps the last loaded values in data. create builds the helper and loads
 * at once, so data() is filled before the object is handed out. reloadConfig can be called again
 * later to replace the values.
 */
package ru.pririlio.snapiseller.plugin.settings;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import org.bukkit.plugin.java.JavaPlugin;

import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.ConfigurationOptions;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.error.InvalidConfigException;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.ext.snakeyaml.SnakeYamlConfigurationFactory;
import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.helper.ConfigurationHelper;

/**
 * One YAML file in the plugin's data folder, written with the defaults when it is missing.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class Configuration<C> {
    private final JavaPlugin plugin;
    private final String fileName;
    private final ConfigurationHelper<C> helper;

    /**
     * The whole object is replaced on each reload, so callers should call data() again after a
     * reload rather than keep an earlier result.
     */
    private C data;

    public static <C> Configuration<C> create(JavaPlugin plugin, String fileName, Class<C> configClass,
                                              ConfigurationOptions options) {
        final Configuration<C> configuration = new Configuration<>(plugin, fileName, new ConfigurationHelper<>(
                plugin.getDataFolder().toPath(), fileName, SnakeYamlConfigurationFactory.create(configClass, options)));
        configuration.reloadConfig();
        return configuration;
    }

    /**
     * A file that is not valid for this config is reported in the log, and the defaults are used.
     */
    public void reloadConfig() {
        try {
            data = helper.reloadConfigData();
        } catch (IOException e) {
            // A read or write failure is not recovered from here: it propagates unchecked and
            // leaves data as it was, which is null on the first load from create.
            throw new UncheckedIOException(e);
        } catch (InvalidConfigException e) {
            plugin.getLogger().log(Level.SEVERE, "Invalid " + fileName + ", the defaults are used: " + e.getMessage());
            data = helper.getFactory().loadDefaults();
        }
    }

    public C data() {
        return data;
    }
}
