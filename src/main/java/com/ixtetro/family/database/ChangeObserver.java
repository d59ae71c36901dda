/*
 * Callback that ChangeNotifier.notifyChanged invokes on each registered observer.
 */
package com.ixtetro.family.database;

/**
 * 数据变更监听，value 为发生变化的表名
 */
public interface ChangeObserver {
    void onChanged(String value);
}
