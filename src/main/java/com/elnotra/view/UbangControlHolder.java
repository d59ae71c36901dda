package com.elnotra.view;

/**
 * Holds the name string id, icon and greyed icon of one UbangControlAdapter row. They start at 0.
 */
class UbangControlHolder {
    int disabledIconId;

    int iconId;
    int nameId;

    final UbangControlAdapter adapter;

    UbangControlHolder(UbangControlAdapter owner) {
        adapter = owner;
    }
}
