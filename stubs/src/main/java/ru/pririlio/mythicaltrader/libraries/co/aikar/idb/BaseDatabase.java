// Stand-in for the database helper's BaseDatabase: a HikariCP pool over the JDBC URL "jdbc:" + dsn.
package ru.pririlio.mythicaltrader.libraries.co.aikar.idb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

public class BaseDatabase implements Database {
    private final HikariDataSource dataSource;

    public BaseDatabase(DatabaseOptions options) {
        // Only the URL, driver, user and password reach the pool; idb also passes the data source
        // class and its properties to Hikari.
        HikariConfig config = new HikariConfig();
        config.setJdbcUrl("jdbc:" + options.dsn);
        config.setDriverClassName(options.driverClassName);
        config.setUsername(options.user);
        config.setPassword(options.pass);
        dataSource = new HikariDataSource(config);
    }

    private static PreparedStatement prepare(Connection connection, String query, Object... params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(query);
        for (int i = 0; i < params.length; i++)
            statement.setObject(i + 1, params[i]);
        return statement;
    }

    @Override
    public int executeUpdate(String query, Object... params) throws SQLException {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = prepare(connection, query, params)) {
            return statement.executeUpdate();
        }
    }

    @Override
    public Object getFirstColumn(String query, Object... params) throws SQLException {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = prepare(connection, query, params);
             ResultSet result = statement.executeQuery()) {
            return result.next() ? result.getObject(1) : null;
        }
    }

    @Override
    public void close() {
        dataSource.close();
    }
}
