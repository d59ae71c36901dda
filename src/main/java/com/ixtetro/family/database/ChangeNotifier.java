/*
 * Tells every registered ChangeObserver which table changed, holding the observer list's lock for
 * the whole pass.
 */
package com.ixtetro.family.database;

import android.database.Observable;

/**
 * 数据变更监听容器；注册两次或注销未注册的监听时抛出 IllegalStateException
 */
public class ChangeNotifier extends Observable<ChangeObserver> {

    public void notifyChanged(String table) {
        synchronized (mObservers) {
            // Going from the end means an observer that unregisters itself inside onChanged does
            // not make the loop skip the others. The monitor is reentrant, so such a call on this
            // thread does not block.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged(table);
            }
        }
    }
}
