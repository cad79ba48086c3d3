// Stands in for fbcore's com.facebook.common.internal.Lists (absent from the served fbcore).
package com.facebook.common.internal;

import java.util.ArrayList;

public final class Lists {
    private Lists() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
