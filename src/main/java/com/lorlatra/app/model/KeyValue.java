/*
 * Serializable generic pair with public, mutable key and value fields.
 */
package com.lorlatra.app.model;

import java.io.Serializable;

public class KeyValue<T, V> implements Serializable {
    private static final long serialVersionUID = -3007237444990516105L;
    public T key;
    public V value;
}
