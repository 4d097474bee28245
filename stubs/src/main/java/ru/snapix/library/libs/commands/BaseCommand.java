// Stand-in for the command framework's BaseCommand: the type of every command class and inner subcommand class.
package ru.snapix.library.libs.commands;

public abstract class BaseCommand {
}
