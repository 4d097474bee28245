// Stand-in for the command framework's @CommandCompletion: Completions by argument position: "@players" or the id of a registered completion.
package ru.snapix.library.libs.commands.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandCompletion {
    String value();
}
