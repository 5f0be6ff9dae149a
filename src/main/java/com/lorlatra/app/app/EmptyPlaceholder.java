/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorlatra.app.app;

public class EmptyPlaceholder {
}
