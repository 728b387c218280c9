package mapping;

import java.util.HashMap;

import model.Item;

public final class ItemMapper {
    // A plain map of the item's fields, as the channel sends it.
    public static Object map(Item item) {
        return new HashMap<>(item.fields);
    }
}
