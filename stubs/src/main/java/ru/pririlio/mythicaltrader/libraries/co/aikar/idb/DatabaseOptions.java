// Stand-in for the database helper's DatabaseOptions, which is its own builder here.
package ru.pririlio.mythicaltrader.libraries.co.aikar.idb;

public class DatabaseOptions {
    String driverClassName;
    String user;
    String pass;
    String dsn;

    public static DatabaseOptions builder() {
        return new DatabaseOptions();
    }

    /**
     * The pool connects through the JDBC URL made from dsn, so the data source class is not needed.
     */
    public DatabaseOptions dataSourceClassName(String dataSourceClassName) {
        return this;
    }

    public DatabaseOptions driverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
        return this;
    }

    /**
     * Sets the user and password; the database and host come with dsn.
     */
    public DatabaseOptions mysql(String user, String pass, String db, String hostAndPort) {
        this.user = user;
        this.pass = pass;
        return this;
    }

    public DatabaseOptions dsn(String dsn) {
        this.dsn = dsn;
        return this;
    }

    public DatabaseOptions useOptimizations(boolean useOptimizations) {
        return this;
    }

    public DatabaseOptions build() {
        return this;
    }
}
