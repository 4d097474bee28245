// Stand-in for the command framework's @CommandAlias: Root command names, split by "|".
package ru.snapix.library.libs.commands.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandAlias {
    String value();
}
