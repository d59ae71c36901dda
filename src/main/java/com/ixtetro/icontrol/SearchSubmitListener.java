/*
 * Receives a keyword the user picked from history or suggestions.
 */
package com.ixtetro.icontrol;

public interface SearchSubmitListener {
    void onKeywordSelected(String keyword);

}
