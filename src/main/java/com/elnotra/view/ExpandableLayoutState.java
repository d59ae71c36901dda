/*
 * Writes two private fields by reflection. Both setters pass through set, which looks up the field
 * declared on the given class, makes it accessible and writes the boxed value. Any lookup or
 * access failure surfaces as an unchecked exception to the caller.
 */
package com.elnotra.view;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.andexert.expandablelayout.library.ExpandableLayoutListView;

import java.lang.reflect.Field;

/**
 * Writes the two pieces of expandablelayout 1.3 state that the plug lists set and the library
 * keeps private: an item's closeByUser flag (a row closed by the user is not reopened by the
 * list's scroll listener) and the list's open position (the row the scroll listener keeps open).
 */
final class ExpandableLayoutState {

    private ExpandableLayoutState() {
    }

    static void setCloseByUser(ExpandableLayoutItem item, boolean closeByUser) {
        set(ExpandableLayoutItem.class, item, "closeByUser", Boolean.valueOf(closeByUser));
    }

    static void setOpenPosition(ExpandableLayoutListView listView, int position) {
        set(ExpandableLayoutListView.class, listView, "position", Integer.valueOf(position));
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            // getDeclaredField sees only fields declared on exactly this class, not inherited
            // ones, so the class passed must be the one that declares the field.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an IllegalStateException; a value of the
            // wrong type would throw IllegalArgumentException from Field.set, which is not caught
            // here.
            throw new IllegalStateException(e);
        }
    }
}
