// Stand-in for the database helper's PooledDatabaseOptions, which is its own builder here.
package ru.pririlio.mythicaltrader.libraries.co.aikar.idb;

public class PooledDatabaseOptions {
    private DatabaseOptions options;

    public static PooledDatabaseOptions builder() {
        return new PooledDatabaseOptions();
    }

    public PooledDatabaseOptions options(DatabaseOptions options) {
        this.options = options;
        return this;
    }

    public Database createHikariDatabase() {
        return new BaseDatabase(options);
    }
}
