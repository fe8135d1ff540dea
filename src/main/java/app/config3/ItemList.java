/*
 * Maps the JSON list key to ConfItem entries that share one value type T; getItems returns the
 * stored list itself, or null when the key was absent.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemList<T> {

    @SerializedName("list")
    private List<ConfItem<T>> items;

    public List<ConfItem<T>> getItems() {
        return items;
    }
}
