package model;

import java.util.Map;

// One item: its fields by name.
public final class Item {
    public final Map<String, Object> fields;

    public Item(Map<String, Object> fields) {
        this.fields = fields;
    }
}
