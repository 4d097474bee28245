// Stand-in for the database helper's DB: static calls on the global database.
package ru.pririlio.mythicaltrader.libraries.co.aikar.idb;

import java.sql.SQLException;

public final class DB {
    private static Database globalDatabase;

    public static void setGlobalDatabase(Database database) {
        globalDatabase = database;
    }

    public static void close() {
        if (globalDatabase != null)
            globalDatabase.close();
        globalDatabase = null;
    }

    public static int executeUpdate(String query, Object... params) throws SQLException {
        return globalDatabase.executeUpdate(query, params);
    }

    public static Object getFirstColumn(String query, Object... params) throws SQLException {
        return globalDatabase.getFirstColumn(query, params);
    }

    private DB() {
    }
}
