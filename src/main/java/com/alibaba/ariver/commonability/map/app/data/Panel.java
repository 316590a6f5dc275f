/*
 * Serializable panel description holding a position, a layout and a numeric id. equals compares
 * all three fields while hashCode uses id alone, which stays consistent because equal panels must
 * share an id.
 */
package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;

import app.map2.MapResource;

public class Panel implements Serializable {
    public Position position;
    public MapResource layout;
    public int id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof Panel)) return false;

        Panel panel = (Panel) o;

        if (id != panel.id) return false;
        if (position != null ? !position.equals(panel.position) : panel.position != null)
            return false;
        return layout != null ? layout.equals(panel.layout) : panel.layout == null;

    }

    @Override
    public int hashCode() {
        return id;
    }
}
