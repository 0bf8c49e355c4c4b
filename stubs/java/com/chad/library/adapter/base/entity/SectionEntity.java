// Replacement for BRVAH 2.x (not served): a section row, either a header (isHeader, header) or an item (t).
package com.chad.library.adapter.base.entity;

public class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
