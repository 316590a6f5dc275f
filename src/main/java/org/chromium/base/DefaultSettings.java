/*
 * Holds a label and an active flag; the int argument is ignored.
 */
package org.chromium.base;

final class DefaultSettings {
    public String label = "";

    public boolean active = true;

    private DefaultSettings() {}

    public DefaultSettings(int unused) {
        this();
    }
}
