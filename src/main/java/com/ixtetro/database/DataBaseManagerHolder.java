/*
 * Holds one eagerly created DataBaseManager, which every getInstance call returns.
 */
package com.ixtetro.database;

class DataBaseManagerHolder {
    private static DataBaseManager instance = new DataBaseManager();

    public static DataBaseManager getInstance() {
        return instance;
    }
}
