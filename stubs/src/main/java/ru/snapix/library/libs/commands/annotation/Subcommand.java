// Stand-in for the command framework's @Subcommand: The subcommand path of a method or of a non-static inner class.
package ru.snapix.library.libs.commands.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subcommand {
    String value();
}
