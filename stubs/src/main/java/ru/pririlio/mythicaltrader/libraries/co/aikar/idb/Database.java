// Stand-in for the database helper's Database: statements with "?" parameters.
package ru.pririlio.mythicaltrader.libraries.co.aikar.idb;

import java.sql.SQLException;

public interface Database {
    int executeUpdate(String query, Object... params) throws SQLException;

    /**
     * The first column of the first row, or null when there is no row.
     */
    Object getFirstColumn(String query, Object... params) throws SQLException;

    void close();
}
