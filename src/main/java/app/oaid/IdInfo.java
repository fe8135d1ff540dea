/*
 * Read-only accessors for an item's code, ratio, name, level, label and type.
 */
package app.oaid;

public interface IdInfo {

    int getCode();

    double getRatio();

    String getName();

    int getLevel();

    String getLabel();

    int getType();
}
