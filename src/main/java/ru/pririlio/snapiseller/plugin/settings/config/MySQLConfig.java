/*
 * Database connection settings that dazzleconf reads from YAML; each method returns its key's
 * value, or the annotated default when the key is absent.
 */
package ru.pririlio.snapiseller.plugin.settings.config;

import ru.pririlio.mythicaltrader.libraries.space.arim.dazzleconf.annote.ConfDefault;

public interface MySQLConfig {
    /**
     * Host and port, for example localhost:3306.
     */
    @ConfDefault.DefaultString("localhost:3306")
    String host();

    @ConfDefault.DefaultString("test")
    String database();

    @ConfDefault.DefaultString("root")
    String username();

    @ConfDefault.DefaultString("")
    String password();
}
