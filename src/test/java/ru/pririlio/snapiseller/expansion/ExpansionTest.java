/*
 * Checks the two placeholder expansions by expanding text through the papi console line, which
 * prints the text after PlaceholderAPI has replaced it. The values come from the test config.yml
 * and item.yml that TestServer loads.
 */
package ru.pririlio.snapiseller.expansion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;
import ru.pririlio.snapiseller.TestServer;

class ExpansionTest {
    /**
     * Each expected line follows this order: previous level, discount and snapicoin, then current,
     * then next, then next_required, free refreshes and the sold total. The last placeholder is
     * unknown and stays as written.
     */
    private static final String LEVELS = "%snapiseller_previous_level% %snapiseller_previous_discount%"
            + " %snapiseller_previous_snapicoin% %snapiseller_current_level% %snapiseller_current_discount%"
            + " %snapiseller_current_snapicoin% %snapiseller_next_level% %snapiseller_next_discount%"
            + " %snapiseller_next_snapicoin% %snapiseller_next_required% %snapiseller_refresh_freeamount%"
            + " %snapiseller_selled_snapicoin% %snapiseller_unknown_value%";

    private static String papi(String name, String text) throws Exception {
        // trim drops the whitespace around the printed line.
        return TestServer.run("papi " + name + " " + text).trim();
    }

    @Test
    void snapisellerShowsThePreviousCurrentAndNextLevelAtLevelZeroMiddleAndTop() throws Exception {
        TestServer.run("join Ranker snapiseller.freerefresh.2");
        // At level 0 the previous values are all 0. Level 1 needs 30, so next_required is 30 - 0 =
        // 30, and the freerefresh.2 permission gives 2.
        assertEquals("0 0 0 0 0.0 0 1 0.1 30 30 2 0 %snapiseller_unknown_value%", papi("Ranker", LEVELS));

        TestServer.run("ssa purchase add Ranker 40");
        // 40 sold reaches level 1 at 30 but not level 2 at 60, so next_required is 60 - 40 = 20.
        assertEquals("0 0.0 0 1 0.1 30 2 0.2 60 20 2 40 %snapiseller_unknown_value%", papi("Ranker", LEVELS));

        TestServer.run("ssa purchase add Ranker 100");
        // 140 passes level 3 at 120, the top level, so next repeats the current level and required
        // reads max.
        assertEquals("2 0.2 60 3 0.3 120 3 0.3 120 max 2 140 %snapiseller_unknown_value%", papi("Ranker", LEVELS));
    }

    @Test
    void snapiselleritemShowsTheListedItemsEachOnceAndTheirValues() throws Exception {
        TestServer.run("join Picker");
        List<String> items = TestServer.items("Picker");
        List<String> blocks = items.stream().filter(item -> item.endsWith("-block")).toList();
        // The list holds two of the three block items, so exactly one is left out and get() finds
        // it.
        String missing = Stream.of("stone-block", "sand-block", "dirt-block").filter(item -> !blocks.contains(item)).findFirst().get();

        // Category names match without regard to case. Index 2 is past the two block items, so
        // that placeholder stays unreplaced.
        assertEquals(blocks.get(0) + " " + blocks.get(1) + " %snapiselleritem_item2_blocks% apple-food",
                papi("Picker", "%snapiselleritem_item0_blocks% %snapiselleritem_item1_BLOCKS% %snapiselleritem_item2_blocks% %snapiselleritem_item0_Food%"));

        String values = "%snapiselleritem_sellprice_apple-food% %snapiselleritem_sellamount_apple-food%"
                + " %snapiselleritem_maxamount_apple-food% %snapiselleritem_material_apple-food% %snapiselleritem_name_apple-food%"
                + " %snapiselleritem_selledamount_apple-food% %snapiselleritem_cansell_apple-food% %snapiselleritem_has_apple-food%"
                + " %snapiselleritem_has_" + missing + "%";
        assertEquals("7 8 16 APPLE Яблоко 0 true true false", papi("Picker", values));
        TestServer.run("ssa item add Picker apple-food 8");
        // After 8 are added, selledamount reaches the sellamount of 8, so cansell turns false.
        assertEquals("7 8 16 APPLE Яблоко 8 false true false", papi("Picker", values));
    }

    @Test
    void snapiselleritemAnswersForAnOfflinePlayer() throws Exception {
        // This row is inserted with no join, so the player is never online and the answer has to
        // come from the stored list.
        DB.executeUpdate("INSERT INTO seller_player (name, items) VALUES (?, ?)", "Absent", "dirt-block;apple-food");

        assertEquals("dirt-block apple-food", papi("Absent", "%snapiselleritem_item0_BLOCKS% %snapiselleritem_item0_FOOD%"));
    }
}
