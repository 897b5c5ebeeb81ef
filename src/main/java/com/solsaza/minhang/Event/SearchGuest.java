package com.solsaza.minhang.Event;

/**
 * Event telling the guest screen whether the attendee result list is showing (true) or the
 * category grid is back (false).
 */
public class SearchGuest {
    private boolean isSearch;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }
}
