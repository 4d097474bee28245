/*
 * Checks plug-in start-up and recovery from a broken config through TestServer, which enables the
 * plug-in once and shares its data folder and database with every test class.
 */
package ru.pririlio.snapiseller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;

class SnapiSellerTest {
    @Test
    void enableWritesTheFourFilesAndMakesBothTables() throws Exception {
        // With no lines, run only starts the server if no earlier test has started it, so the
        // files and tables checked below come from that start.
        TestServer.run();

        for (String file : List.of("mysql.yml", "config.yml", "item.yml", "message.yml"))
            assertTrue(Files.exists(TestServer.DATA_FOLDER.resolve(file)), file);
        assertTrue(Files.readString(TestServer.DATA_FOLDER.resolve("mysql.yml")).contains("localhost:3306"));
        // information_schema is filtered to the current schema, so 2 means both seller_player and
        // seller_item exist.
        assertEquals(2L, DB.getFirstColumn("SELECT COUNT(*) FROM information_schema.tables"
                + " WHERE table_schema = DATABASE() AND table_name IN ('seller_player', 'seller_item')"));
    }

    @Test
    void aBrokenFileIsReplacedByItsDefaultsOnReload() throws Exception {
        Path message = TestServer.DATA_FOLDER.resolve("message.yml");
        String original = Files.readString(message);
        try {
            // An unclosed flow sequence is not valid YAML, so the reload falls back to the default
            // messages, and ss refreshItem then prints its default usage line.
            Files.writeString(message, "command: [");
            assertTrue(TestServer.run("ssa reload", "ss refreshItem").contains("Используйте: /snapirandomquest refreshQuest <Игрок>"));
        } finally {
            // The file is restored and reloaded so that later tests, which share the server, see
            // the original messages.
            Files.writeString(message, original);
            TestServer.run("ssa reload");
        }
    }

    @Test
    void joinStoresLevelZeroAndAnItemListFromEachCategory() throws Exception {
        TestServer.run("join Joiner");

        assertEquals(0, TestServer.player("level", "Joiner"));
        // Two of the three BLOCKS items and the one FOOD item.
        List<String> items = TestServer.items("Joiner");
        assertEquals(3, items.size());
        assertTrue(items.contains("apple-food"));
        // One seller_item row is stored for each item in the list.
        assertEquals(3L, DB.getFirstColumn("SELECT COUNT(*) FROM seller_item WHERE name = ?", "Joiner"));
    }
}
