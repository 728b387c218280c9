package prefs;

// A preference key; keys with the same name are equal.
public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Key && ((Key) other).name.equals(name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }
}
