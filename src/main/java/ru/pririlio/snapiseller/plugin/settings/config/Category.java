/*
 * Describes one item category read from config: a display name, a permission and the item list
 * that Functions draws from. of() builds an instance that returns its arguments as given, with no
 * copy of the list.
 */
package ru.pririlio.snapiseller.plugin.settings.config;

import java.util.List;

public interface Category {
    static Category of(String name, String permission, List<String> items) {
        return new Category() {
            @Override
            public String name() {
                return name;
            }

            @Override
            public String permission() {
                return permission;
            }

            @Override
            public List<String> items() {
                return items;
            }
        };
    }

    String name();

    String permission();

    List<String> items();
}
