package com.ixtetro.callback;

/**
 * Callback interface for event notifications
 */
public interface EventCallback {
    /**
     * Callback for an event with its values
     * @param event Event code
     * @param val1 First value
     * @param val2 Second value  
     */
    void onEvent(int event, long val1, String val2);
    
    /**
     * Delivers only a message string, with no event code attached.
     */
    void onMessage(String message);
    
    /**
     * The offset arrives as a string, while the total count is a long.
     */
    void onDetail(String offset, int page, long totalCount, String result);
}
