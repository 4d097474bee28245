// Stand-in for the game server: loads the plug-in named in plugin.yml and reads console lines from standard input.
package org.bukkit.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleServer {
    private final Server server = new Server();
    private final JavaPlugin plugin;

    /**
     * Creates the main class that plugin.yml names and enables it.
     */
    public ConsoleServer() throws Exception {
        Bukkit.setServer(server);
        Map<String, Object> description;
        try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, (String) description.get("name"));
        // Only onEnable is called here; Bukkit calls onLoad on each plugin before enabling any.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer console = new ConsoleServer();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine())
            console.handle(line);
        console.plugin.onDisable();
        System.exit(0);
    }

    /**
     * Runs one console line on the server's main thread and waits for it.
     */
    public void handle(String line) {
        server.getScheduler().runAndWait(() -> run(line));
    }

    /**
     * Runs one console line: join, as, papi, tab, or else a console command.
     */
    private void run(String line) {
        int space = line.indexOf(' ');
        String word = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1);
        String[] words = rest.trim().split(" +", 2);
        try {
            // join, as, papi and tab exist only in this stub; a real server sends every console
            // line to its commands.
            switch (word) {
                case "join" -> {
                    String[] names = rest.trim().split(" +");
                    server.join(names[0], Set.of(Arrays.copyOfRange(names, 1, names.length)));
                }
                case "as" -> {
                    Player player = server.getPlayer(words[0]);
                    if (player == null)
                        System.out.println("Player " + words[0] + " is not online");
                    else
                        server.dispatchCommand(player, words.length > 1 ? words[1] : "");
                }
                case "papi" -> {
                    Player online = server.getPlayer(words[0]);
                    OfflinePlayer player = online != null ? online : () -> words[0];
                    System.out.println(PlaceholderAPI.setPlaceholders(player, words.length > 1 ? words[1] : ""));
                }
                case "tab" -> System.out.println(String.join(" ", server.tabComplete(server.getConsoleSender(), rest)));
                default -> server.dispatchCommand(server.getConsoleSender(), line);
            }
        } catch (RuntimeException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Error on console line: " + line, e);
        }
    }
}
