// Stand-in for the command framework's dispatch: one level of a command path, its subcommands or the method it runs.
package ru.snapix.library.libs.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

import ru.snapix.library.libs.commands.annotation.CommandCompletion;
import ru.snapix.library.libs.commands.annotation.CommandPermission;
import ru.snapix.library.libs.commands.annotation.Subcommand;

final class CommandNode implements Command {
    private final Map<String, CommandNode> children = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final CommandCompletions completions;
    private List<String> permissions;
    private Object handler;
    private Method method;

    CommandNode(CommandCompletions completions, List<String> permissions) {
        this.completions = completions;
        this.permissions = permissions;
    }

    /**
     * Adds the @Subcommand methods and inner classes of the handler below this node.
     */
    void add(Object handler, List<String> outerPermissions) {
        Class<?> type = handler.getClass();
        List<String> classPermissions = with(outerPermissions, type.getAnnotation(CommandPermission.class));
        for (Method method : type.getDeclaredMethods()) {
            Subcommand subcommand = method.getAnnotation(Subcommand.class);
            if (subcommand == null)
                continue;
            CommandNode node = path(subcommand.value());
            node.handler = handler;
            node.method = method;
            node.permissions = with(classPermissions, method.getAnnotation(CommandPermission.class));
        }
        for (Class<?> inner : type.getDeclaredClasses()) {
            Subcommand subcommand = inner.getAnnotation(Subcommand.class);
            if (subcommand == null)
                continue;
            try {
                path(subcommand.value()).add(inner.getDeclaredConstructor(type).newInstance(handler), classPermissions);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + inner.getName(), e);
            }
        }
    }

    private CommandNode path(String subcommand) {
        CommandNode node = this;
        // A path splits on spaces only, so "list|ls" becomes one name; ACF reads | in @Subcommand
        // as alternative names.
        for (String name : subcommand.split(" "))
            node = node.children.computeIfAbsent(name, n -> new CommandNode(completions, permissions));
        return node;
    }

    private static List<String> with(List<String> permissions, CommandPermission permission) {
        List<String> result = new ArrayList<>(permissions);
        if (permission != null)
            result.add(permission.value());
        return result;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        CommandNode node = this;
        int used = 0;
        while (used < args.length && node.children.containsKey(args[used]))
            node = node.children.get(args[used++]);
        // A node without a method refuses the line with a message; ACF would fall back to a
        // @Default or @CatchUnknown method, or to help.
        if (node.method == null) {
            sender.sendMessage("Unknown command: " + label + " " + String.join(" ", args));
            return false;
        }
        for (String permission : node.permissions) {
            if (!sender.hasPermission(permission)) {
                sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
                return false;
            }
        }
        String[] rest = Arrays.copyOfRange(args, used, args.length);
        try {
            // Only the sender and, for two-parameter methods, the leftover words as String[] are
            // passed; ACF resolves each parameter by its type, such as Player or int.
            node.method.invoke(node.handler, node.method.getParameterCount() == 2 ? new Object[]{sender, rest} : new Object[]{sender});
            return true;
        } catch (InvocationTargetException | IllegalAccessException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            sender.sendMessage("An error occurred while running this command: " + cause);
            Logger.getLogger("Server").log(Level.SEVERE, "Command failed: " + label + " " + String.join(" ", args), cause);
            return false;
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        // Every argument but the last names the subcommand; the rest are its arguments.
        CommandNode node = this;
        int position = args.length - 1;
        while (position > 0 && node.children.containsKey(args[args.length - 1 - position]))
            node = node.children.get(args[args.length - 1 - position--]);
        CommandCompletion completion = node.method == null ? null : node.method.getAnnotation(CommandCompletion.class);
        String[] ids = completion == null ? new String[0] : completion.value().split(" ");
        if (position >= ids.length)
            return List.of();
        String last = args[args.length - 1].toLowerCase();
        return completions.complete(ids[position], sender).stream()
                .filter(option -> option.toLowerCase().startsWith(last)).toList();
    }
}
