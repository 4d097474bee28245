/*
 * Joins strings with semicolons into one stored value and splits them back; an empty list becomes
 * null.
 */
package ru.pririlio.snapiseller.serializers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListSerializer {

    public static String serialise(final List<String> list) {
        if (list.isEmpty())
            return null;
        return String.join(";", list);
    }

    public static List<String> deserialise(final String string) {
        if (string == null || string.isEmpty())
            return new ArrayList<>();
        // A fixed-size list, unlike the mutable empty one above.
        return Arrays.asList(string.split(";"));
    }

    private ListSerializer() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
