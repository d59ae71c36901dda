/*
 * Forwards a rename request's result code to the adapter's handler as a NameSaveResultTask, which
 * applies all model and view updates.
 */
package com.elnotra.view;

import com.welraro.callback.ProgressListener;

class NameSaveCallback extends ProgressListener {

    final PlugRenameRunnable saveTask;

    NameSaveCallback(PlugRenameRunnable saveTask) {
        this.saveTask = saveTask;

    }

    @Override
    public void onErrorCode(int resultCode) {

        saveTask.parent.owner.handler.post(new NameSaveResultTask(this,resultCode));
    }
}
