// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Filters a list of stored objects; conditions are combined with "and". */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> type;
    private final List<E> source;
    private final List<Field> fields = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();

    RealmQuery(Class<E> type, List<E> source) {
        this.type = type;
        this.source = source;
    }

    /** Keeps the objects whose numeric {@code field} equals {@code value} (null matches null). */
    public RealmQuery<E> equalTo(String field, Integer value) {
        fields.add(findField(field));
        values.add(value);
        return this;
    }

    /** The objects meeting every condition, in stored order. */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : source) {
            if (matches(object)) matches.add(object);
        }
        return new RealmResults<>(type, matches);
    }

    private boolean matches(E object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(object);
                Integer wanted = values.get(i);
                // A non-numeric field just fails to match, whereas Realm throws
                // IllegalArgumentException on a type mismatch.
                boolean equal = wanted == null ? actual == null
                        : actual instanceof Number && ((Number) actual).longValue() == wanted.longValue();
                if (!equal) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field findField(String name) {
        // Linked paths such as "owner.id" find no field here, whereas Realm's queries follow them.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("no field '" + name + "' in " + type.getName());
    }
}
