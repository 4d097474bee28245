/*
 * Plugin entry point that connects settings, the database, event listeners, placeholder
 * expansions, commands and the timer. On enable it first stores itself in a static field, so that
 * get() returns this instance to code such as Commands. Settings load before the database because
 * the connection details come from the MySQL config. Reload rereads the settings, then closes the
 * global database and opens it again so that new connection details take effect. Disable only
 * closes the database.
 */
package ru.pririlio.snapiseller;

import org.bukkit.plugin.java.JavaPlugin;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;
import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.Database;
import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DatabaseOptions;
import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.PooledDatabaseOptions;
import ru.pririlio.snapiseller.expansion.SnapiSellerExpansion;
import ru.pririlio.snapiseller.expansion.SnapiSellerItemExpansion;
import ru.pririlio.snapiseller.plugin.commands.Commands;
import ru.pririlio.snapiseller.plugin.functions.Functions;
import ru.pririlio.snapiseller.plugin.listeners.PlayerListener;
import ru.pririlio.snapiseller.plugin.settings.Settings;
import ru.pririlio.snapiseller.plugin.settings.config.MySQLConfig;
import ru.pririlio.snapiseller.plugin.timer.Timer;

public final class SnapiSeller extends JavaPlugin {
    private static SnapiSeller plugin;

    private final Settings settings = new Settings(this);
    private final Timer timer = new Timer(this);
    private final Functions functions = new Functions(this);

    public static SnapiSeller get() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // This must run before anything that calls SnapiSeller.get(), such as the Commands field
        // initializers at the end of onEnable.
        plugin = this;

        // Settings must be loaded before enableMySQL, which reads the MySQL config from them.
        settings.enable();
        enableMySQL();
        registerListeners();

        new SnapiSellerExpansion(plugin).register();
        new SnapiSellerItemExpansion(plugin).register();
        new Commands();

        timer.enable();
    }

    public void onReload() {
        settings.reload();

        // The old pool is closed before a new one is built from the reloaded MySQL settings and
        // replaces it as the global database.
        disableMySQL();
        enableMySQL();
    }

    @Override
    public void onDisable() {
        disableMySQL();
    }

    private void enableMySQL() {
        MySQLConfig config = plugin.settings().mysqlConfig();

        // Uses the MariaDB JDBC data source and driver. The mysql(...) call supplies the
        // credentials, database and host, and the DSN is built from the same host and database.
        DatabaseOptions databaseOptions = DatabaseOptions
                .builder()
                .dataSourceClassName("org.mariadb.jdbc.MariaDbDataSource")
                .driverClassName("org.mariadb.jdbc.Driver")
                .mysql(config.username(), config.password(), config.database(), config.host())
                .dsn("mariadb://" + config.host() + "/" + config.database())
                .useOptimizations(false)
                .build();

        Database database = PooledDatabaseOptions
                .builder()
                .options(databaseOptions)
                .createHikariDatabase();

        // The database is made global before createTables runs. That method comes from the storage
        // class with the same simple name as the imported idb Database, so it needs its fully
        // qualified name.
        DB.setGlobalDatabase(database);
        ru.pririlio.snapiseller.storage.Database.createTables();
    }

    private void disableMySQL() {
        DB.close();
    }

    private void registerListeners() {
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
    }

    public Settings settings() {
        return settings;
    }

    public Timer timer() {
        return timer;
    }

    public Functions functions() {
        return functions;
    }
}
