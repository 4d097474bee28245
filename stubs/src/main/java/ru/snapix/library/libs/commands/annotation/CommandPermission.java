// Stand-in for the command framework's @CommandPermission: The permission checked before the command runs.
package ru.snapix.library.libs.commands.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandPermission {
    String value();
}
