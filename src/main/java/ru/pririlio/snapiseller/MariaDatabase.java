/*
 * Subclasses the idb base database and passes the given options unchanged to its constructor.
 */
package ru.pririlio.snapiseller;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.BaseDatabase;
import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DatabaseOptions;

public class MariaDatabase extends BaseDatabase {
    public MariaDatabase(DatabaseOptions options) {
        super(options);
    }
}
