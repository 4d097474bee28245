package ru.pririlio.snapiseller;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.server.ConsoleServer;

import ru.pririlio.mythicaltrader.libraries.co.aikar.idb.DB;

/**
 * Enables the plug-in once per test run on the console stand-in server, on an empty data folder
 * and without tables, then puts the test items into config.yml and item.yml and reloads.
 */
public final class TestServer {
    public static final Path DATA_FOLDER = Path.of("plugins", "SnapiSeller");

    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static ConsoleServer console;

    /**
     * Runs console lines and returns what they printed.
     */
    public static synchronized String run(String... lines) throws Exception {
        if (console == null)
            start();
        OUTPUT.reset();
        for (String line : lines)
            console.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    /**
     * A column of the player's seller_player row, or null when there is no row.
     */
    public static Object player(String column, String name) throws Exception {
        return DB.getFirstColumn("SELECT " + column + " FROM seller_player WHERE name = ?", name);
    }

    /**
     * The player's stored item list, in stored order.
     */
    public static List<String> items(String name) throws Exception {
        return List.of(((String) player("items", name)).split(";"));
    }

    private static void start() throws Exception {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                OUTPUT.write(b);
            }
        }, true, StandardCharsets.UTF_8));

        if (Files.exists(DATA_FOLDER)) {
            try (Stream<Path> files = Files.walk(DATA_FOLDER)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/test", "root", "");
             Statement statement = connection.createStatement()) {
            statement.executeUpdate("DROP TABLE IF EXISTS seller_player, seller_item");
        }

        console = new ConsoleServer();
        for (String file : new String[]{"config.yml", "item.yml"})
            Files.copy(TestServer.class.getResourceAsStream("/server/" + file), DATA_FOLDER.resolve(file),
                    StandardCopyOption.REPLACE_EXISTING);
        console.handle("ssa reload");
    }

    private TestServer() {
    }
}
