/*
 * Drives the ssa admin commands and ss refreshItem through the console, then checks the stored
 * seller_player and seller_item rows. Each test joins its own player name, because all tests share
 * one server and database. reward and bonus are not registered, so the commands a level dispatches
 * show up as Unknown command lines that name them.
 */
package ru.pririlio.snapiseller.plugin.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;
import ru.pririlio.snapiseller.TestServer;
import ru.snapix.snapicoin.api.CoinApi;
import ru.snapix.snapicoin.api.User;

class CommandsTest {
    @Test
    void levelAddStoresTheLevelAndDispatchesItsCommands() throws Exception {
        String out = TestServer.run("join Leveler", "ssa level add Leveler 2");

        assertEquals(2, TestServer.player("level", "Leveler"));
        assertTrue(out.contains("[CONSOLE] Unknown command: reward Leveler 2"), out);
        assertTrue(out.contains("[CONSOLE] Unknown command: bonus Leveler"), out);
    }

    @Test
    void levelAddRefusesBadInputAndStoresNothing() throws Exception {
        TestServer.run("join Refused");

        assertTrue(TestServer.run("ssa level add Refused").contains("Используйте: §a/ssa level add <player> <level>"));
        // A negative level is refused before anything is stored.
        assertTrue(TestServer.run("ssa level add Refused -1").contains("Недействительное значение"));
        assertTrue(TestServer.run("ssa level add Nobody 1").contains("Игрок §aNobody §fне существует"));
        assertEquals(0, TestServer.player("level", "Refused"));
        // A refused command for an unknown name creates no row.
        assertNull(TestServer.player("level", "Nobody"));
    }

    @Test
    void levelUpStoresTheNextLevel() throws Exception {
        String out = TestServer.run("join Climber", "ssa level up Climber");

        assertEquals(1, TestServer.player("level", "Climber"));
        assertTrue(out.contains("Unknown command: reward Climber 1"), out);
    }

    @Test
    void purchaseAddRaisesTheLevelToTheHighestThresholdReached() throws Exception {
        TestServer.run("join Buyer", "ssa purchase add Buyer 50");
        assertEquals(50, TestServer.player("selled", "Buyer"));
        // 50 sold passes the level 1 threshold of 30 but not 60 for level 2.
        assertEquals(1, TestServer.player("level", "Buyer"));

        String out = TestServer.run("ssa purchase add Buyer 80");
        assertEquals(130, TestServer.player("selled", "Buyer"));
        // 130 passes 120, so the level jumps from 1 to 3 in a single sale.
        assertEquals(3, TestServer.player("level", "Buyer"));
        assertTrue(out.contains("Unknown command: reward Buyer 3"), out);

        // A sale that keeps the level dispatches no level commands again.
        out = TestServer.run("ssa purchase add Buyer 5");
        assertEquals(135, TestServer.player("selled", "Buyer"));
        assertFalse(out.contains("reward Buyer"), out);
    }

    @Test
    void itemAddAddsToTheStoredAmountAndCompletesPlayersThenItems() throws Exception {
        TestServer.run("join Trader");
        String item = TestServer.items("Trader").get(0);
        TestServer.run("ssa item add Trader " + item + " 5", "ssa item add Trader " + item + " 3");

        // The second add is summed onto the first, 5 + 3 = 8, rather than replacing it.
        assertEquals(8, DB.getFirstColumn("SELECT amount FROM seller_item WHERE name = ? AND item = ?", "Trader", item));
        // The player argument completes to matching player names.
        assertTrue(TestServer.run("tab ssa item add Tr").contains("Trader"));
        // The trailing space leaves an empty last word, so every item key is offered, not only the
        // ones in the player's list.
        assertEquals(Set.of("stone-block", "sand-block", "dirt-block", "apple-food"),
                Set.of(TestServer.run("tab ssa item add Trader ").trim().split(" ")));
    }

    @Test
    void refreshItemIsFreeWithinThePermissionThenPaid() throws Exception {
        // With no player name the command prints its usage line.
        assertTrue(TestServer.run("ss refreshItem").contains("Используйте: /snapirandomquest refreshQuest <Игрок>"));
        assertTrue(TestServer.run("ss refreshItem Ghost").contains("Игрок Ghost не найден"));

        TestServer.run("join Free snapiseller.freerefresh.1");
        String item = TestServer.items("Free").get(0);
        TestServer.run("ssa item add Free " + item + " 5");
        // Within the one free refresh the list is renewed and the earlier sale of 5 is cleared.
        assertTrue(TestServer.run("ss refreshItem Free").contains("[Free] Вы перезагрузили квесты"));
        assertEquals(1, TestServer.player("refresh", "Free"));
        assertEquals(0L, DB.getFirstColumn("SELECT COUNT(*) FROM seller_item WHERE name = ? AND amount > 0", "Free"));

        // Past the free refreshes, the stand-in account has no coins.
        assertTrue(TestServer.run("ss refreshItem Free").contains("[CONSOLE] У вас не хватает снаперов 3"));
        // A refused paid refresh leaves the counter at 1.
        assertEquals(1, TestServer.player("refresh", "Free"));

        User user = CoinApi.INSTANCE.user("Free");
        // With 5 coins, a refresh costing refreshSellCost 3 leaves 2, which passes hasCoin(2) and
        // fails hasCoin(3).
        CoinApi.INSTANCE.depositCoin(user, 5);
        assertTrue(TestServer.run("ss refreshItem Free").contains("[Free] Вы перезагрузили квесты"));
        assertEquals(2, TestServer.player("refresh", "Free"));
        assertTrue(user.hasCoin(2));
        assertFalse(user.hasCoin(3));
    }

    @Test
    void refreshItemWithoutFreeRefreshPermissionIsPaid() throws Exception {
        String out = TestServer.run("join Payer", "ss refreshItem Payer");

        assertTrue(out.contains("У вас не хватает снаперов 3"), out);
        // Without a freerefresh permission no refresh is free, and a refused one is not counted.
        assertEquals(0, TestServer.player("refresh", "Payer"));
    }

    @Test
    void everyCommandNeedsTheAdminPermission() throws Exception {
        TestServer.run("join Plain", "join Admin snapiseller.admin");

        for (String command : new String[]{"ssa reload", "ssa level up Plain", "ssa level add Plain 2",
                "ssa purchase add Plain 50", "ssa item add Plain stone-block 1", "ss refreshItem Plain"})
            assertTrue(TestServer.run("as Plain " + command).contains("[Plain] I'm sorry"), command);
        assertEquals(0, TestServer.player("level", "Plain"));

        TestServer.run("as Admin ssa level up Plain");
        // The same command run by a holder of snapiseller.admin succeeds.
        assertEquals(1, TestServer.player("level", "Plain"));
    }

    @Test
    void reloadReadsTheChangedRefreshCost() throws Exception {
        Path config = TestServer.DATA_FOLDER.resolve("config.yml");
        String original = Files.readString(config);
        try {
            // The cost is read again on reload, so the refusal names 7 instead of 3.
            Files.writeString(config, original.replace("refreshSellCost: 3", "refreshSellCost: 7"));
            String out = TestServer.run("ssa reload", "join Reloader", "ss refreshItem Reloader");

            assertTrue(out.contains("У вас не хватает снаперов 7"), out);
        } finally {
            // Restored and reloaded so later tests see a cost of 3 again.
            Files.writeString(config, original);
            TestServer.run("ssa reload");
        }
    }
}
