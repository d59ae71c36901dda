package com.elnotra.view;

/**
 * Holds three int fields for one UbangControlAdapter row. They start at 0.
 */
class UbangControlHolder {
    int height;

    int offset;
    int count;

    final UbangControlAdapter adapter;

    UbangControlHolder(UbangControlAdapter owner) {
        adapter = owner;
    }
}
