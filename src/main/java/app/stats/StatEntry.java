package app.stats;

/**
 * An entry that files itself into the report of a requester.
 */
public interface StatEntry {

    void addTo(HttpRequester requester);
}
