/*
 * Receives the current search keyword and whether the input is empty.
 */
package com.ixtetro.icontrol;

public interface SearchInputListener {
    void onSearchStateChanged(String keyword, boolean empty);
}
