// Stands in for Android's hidden com.android.internal.util.Predicate, which Fresco 1.5.0 needs and android-all lacks.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
