/*
 * Implementers see only the int code of the submission.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a suggestion's submission (GeneralClient.submitSuggestion).
 */
public interface SuggestionSubmittedCallback {
    void onSuggestionSubmitted(int resultCode);
}
