/*
 * Drives automatic matching of infrared remotes for AutoMatchRemoteActivity by moving the
 * activity's matchedIndex through matchedRemotes and sending each remote's first key as a test
 * signal. startMatch runs matchController on a fresh thread that loops until stopped, while
 * matchOnce takes a single step on the calling thread. Besides the run flag and the current
 * thread, the state it reads lives in activity fields such as the index, the remote list, the
 * download flags and matchLock. Progress reaches the UI only as messages 103 and 105 to 108 posted
 * to matchHandler.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.util.InfraredSender;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class RemoteMatchController {
  final  AutoMatchRemoteActivity activity;
    /**
     * Run flag: true until startMatch clears it, then set again by stop. The loop reads it at each
     * pass, and it can still run after stop while waiting for the first downloaded remote.
     */
    boolean stopped; //控制匹配自动暂停

    ExecutorService executor;

    /**
     * Declared volatile so a loop thread sees the newest value written by startMatch on another
     * thread.
     */
    volatile Thread matchThread;

    public RemoteMatchController( AutoMatchRemoteActivity activity) {
        this.activity = activity;
        stopped = true;
        // Fills in the activity's device manager and infrared sender only when they are missing,
        // so any set earlier are kept.
        if (this.activity.deviceManager == null) {
            this.activity.deviceManager = IrDeviceManager.getInstance();
        }

        if (this.activity.themeManager == null) {
            this.activity.themeManager = InfraredSender.getInstance();
        }
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Sends only the first key of the remote, then posts message 106 with the one-based position
     * as text; for example, matchedIndex 0 gives "1". The message goes out even when the remote
     * has no keys and nothing was sent.
     */
    private void sendRemoteSignal( Remote remote) {
        Message message;

        // 发送遥控测试信号
        if (remote == null || remote.getKeys() == null || remote.getKeys().size() == 0) {
            Logger.e("AutoMatchRemoteActivity", "matchRemote..............遥控器或按键集合为空............remote == null || remote.getKeys() == null || remote.getKeys().size() == 0");
        } else {
            RemoteKey remoteKey = remote.getKeys().get(0);
            activity.sendTestKey(remote, remoteKey);
        }

        message = new Message();
        message.what = 106;
        message.obj = String.valueOf(activity.matchedIndex + 1);
        activity.matchHandler.sendMessage(message);
    }

    /**
     * 匹配遥控器 进入智能匹配主逻辑。
     *
     * @param direction 匹配方向
     */
    final void matchController(MatchDirection direction) {
        Logger.d("AutoMatchRemoteActivity", "matchController............");
        // Switches the device to control mode when it is not there yet. The state is read again
        // below, and a device still not in state 1 gets message 103 instead of matching.
        if (activity.deviceManager.getDeviceState(DeviceMode.control) != 1) {
            activity.deviceManager.setDeviceMode(DeviceMode.control, false);
        }
        if (!activity.deviceManager.isDevConnected()) {
            // With no device connected, it posts message 105 with arg1 0 and the method ends
            // before any matching.
            Message message = new Message();
            message.what = 105;
            message.arg1 = 0;
            activity.matchHandler.sendMessage(message);
            return;
        } else {
            if (activity.deviceManager.getDeviceState(DeviceMode.control) == 1) {
                Logger.d("AutoMatchRemoteActivity", "matchController............判断当前是否已经获取到“待测试遥控器集合”，没有则联网获取");
                // 当前没有遥控器数据则联网获取
                if ((activity.matchedRemotes == null || activity.matchedRemotes.size() == 0) && !activity.isWebDataOver) {
                    Logger.d("AutoMatchRemoteActivity", "matchController............matchControllers == null || matchControllers.size() == 0.....isWebDataOver=false.....");
                    activity.fetchMatchedControllers();
                }
                // Set when remotes arrive after a stop, forcing one more pass so the new data gets
                // tested once.
                boolean downForceWait = false;
                // 智能匹配线程主循环
                while (!stopped || (activity.matchedIndex == -1 && activity.downloading) || downForceWait) {
                    // Returning here skips message 107, so only the newest thread reports the end
                    // of matching.
                    if (matchThread != null && matchThread != Thread.currentThread()) {
                        return;
                    }
                    Logger.d("AutoMatchRemoteActivity", "循环发送测试信号.......~!@#$%^&*()_+.........curMatchedIndex = " + activity.matchedIndex + ",Thread -> " + this);
                    // 未获取到可匹配的遥控器，睡眠300毫秒，继续请求
                    if (activity.matchedRemotes != null && activity.matchedRemotes.size() != 0) {
                        downForceWait = false;
                    } else {
                        // 睡眠300毫秒
                        try {
                            // With no remotes yet, it polls every 300 ms; continue goes back to
                            // the loop condition without moving the index.
                            Thread.sleep(300);
                            // Example: stop is called during a download with index -1. When
                            // remotes arrive the loop condition may no longer hold, so
                            // downForceWait gives one pass that moves the index and tests the
                            // remote there before leaving.
                            if (activity.matchedRemotes != null && activity.matchedRemotes.size() > 0 && stopped) {
                                Logger.i("AutoMatchRemoteActivity", "循环发送测试信号...............暂停后遥控器已经下载好了。如果这时循环条件不符合了，给予再次循环的机会");
                                downForceWait = true; // 暂停后，遥控器已经下载好了。如果这时循环条件不符合了，给予再次循环的机会
                            }
                            continue;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    Logger.v("AutoMatchRemoteActivity", "开始匹配................curMatchedIndex = " + activity.matchedIndex);

                    // Message 108 is posted only while running and while the activity has no match
                    // pending.
                    if (!activity.matchPending && !stopped) {
                        Message message = new Message();
                        message.what = 108;
                        activity.matchHandler.sendMessage(message);

                    }

                    // 更新遥控器集合
                    if (activity.needLoadNextPage(direction)) {
                        activity.fetchMatchedControllers();
                    }

                    // 移动匹配游标
                    Logger.i("AutoMatchRemoteActivity", "#############.............curMatchedIndex = " + activity.matchedIndex);

                    if (direction == MatchDirection.FORWARD) {
                        Logger.d("AutoMatchRemoteActivity", "#############........FORWARD......mactchIndexIncrease()");
                        activity.incrementMatchIndex("matchController");
                    } else {
                        Logger.d("AutoMatchRemoteActivity", "#############....@@....BACKWARD......mactchIndexReduce();");
                        activity.decrementMatchIndex("matchController");
                    }
                    // When the special case fires, the method returns at once and posts no 107
                    // message.
                    if(checkSpecialRemote(direction)) return;
                    Logger.e("AutoMatchRemoteActivity", "#############.......游标变动后.....curMatchedIndex = " + activity.matchedIndex + " , matchRemotes.size() = " + activity.matchedRemotes.size());

                    // An index outside the list sends nothing. Forward ends the loop; backward
                    // either clamps to 0 and ends, or passes again.
                    if (activity.matchedIndex < 0 || activity.matchedIndex >= activity.matchedRemotes.size()) {
                        Logger.e("AutoMatchRemoteActivity", "matchController.....XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX....非发送");
                        // 正向匹配到达底部
                        if (direction == MatchDirection.FORWARD) {
                            // 正在下载时，暂停线程等待下载完成
                            if(activity.downloading) {
                                // Steps back to undo the move past the end, then blocks on
                                // matchLock while the download runs.
                                activity.decrementMatchIndex("matchController..非发送");
                                try {
                                    activity.lockedMatching = true;
                                    synchronized (activity.matchLock) {
                                        Logger.e("AutoMatchRemoteActivity", "matchController.................正向匹配到底，处于下载状态，等待................");
                                        // downloading is checked again under the lock, so the wait
                                        // is skipped if the download ended between the two checks.
                                        if (activity.downloading) {
                                            activity.matchLock.wait();
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only an index of -1 is reset to 0 here; any other index stays where
                            // the download left it.
                            if (activity.matchedIndex < activity.matchedRemotes.size() - 1) {
                                Logger.w("AutoMatchRemoteActivity", "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                                if (activity.matchedIndex == -1) {
                                    activity.matchedIndex = 0;
                                }
                            }

                            activity.postUiRefresh();
                            // Forward matching stops at the end of the list. Backward matching
                            // past the start stops at the first remote.
                            break;
                        }
                        if (activity.matchedIndex < 0) {
                            activity.matchedIndex = 0;
                            activity.postUiRefresh();
                            break;
                        }
                        // Backward with an index at or past the end: it passes again so a further
                        // decrement can bring the index back into range.
                        continue;
                    }
                    Remote remote = activity.matchedRemotes.get(activity.matchedIndex);
                    Logger.e("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@....有效遥控器，准备发送测试信号......remote.id = " + remote.getId());
                    // 发送遥控测试信号
                    sendRemoteSignal(remote);
                    // 睡眠300毫秒
                    try {

                        Date dateStart = new Date();
                        // Each direction waits 300 ms after a signal, and the log reports the
                        // measured pause.
                        if (direction == MatchDirection.FORWARD) {
                            if((activity.matchedRemotes.size() < 20)){
                                Logger.d("AutoMatchRemoteActivity", "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........MATCH_DELAY_FORWARD_SLOW.");
                                Thread.sleep(300);
                            } else {
                                Logger.d("AutoMatchRemoteActivity", "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........MATCH_DELAY_FORWARD_QUICK.");
                                Thread.sleep(300);
                            }
                        } else {
                            Logger.d("AutoMatchRemoteActivity", "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........MATCH_DELAY_BACKWARD.");
                            Thread.sleep(300);
                        }
                        Date dateEnd = new Date();
                        Logger.d("AutoMatchRemoteActivity", "%%%%%%%%%%%%%%%%%%%%%,..........暂停..用时 -> " + (dateEnd.getTime() - dateStart.getTime()) + " 毫秒");
                    } catch (InterruptedException e) {
                        Logger.d("AutoMatchRemoteActivity", "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........InterruptedException.");
                        e.printStackTrace();
                    }
                }
                // Reached after the loop ends or breaks, telling the activity that matching has
                // finished.
                Message message = new Message();
                message.what = 107;
                activity.matchHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 103;
                activity.matchHandler.sendMessage(message);
                return;
            }
        }
    }

    /**
     * Returns true only at matchedIndex 4, appliance type 2, going forward, with a usable device,
     * and when the case was not handled before. It then sets specialRemoteHandled and calls
     * showExactMatchFailed, so it fires again only if that flag is cleared.
     */
    private boolean checkSpecialRemote(MatchDirection direction) {
        if (activity.matchedIndex == 4) {
            if (activity.pageInfo.getAppliance_type() == 2) {
                if (!activity.specialRemoteHandled && direction == MatchDirection.FORWARD) {
                    if (IrDeviceManager.getInstance().getDevice() != null && IrDeviceManager.getInstance().isDevUsable()) {
                        activity.specialRemoteHandled = true;
                        activity.showExactMatchFailed();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The loop sees stopped at its next check; the executor is shut down and the activity's
     * stopSendingShow is called.
     */
    public void stop() {
        stopped = true;
        executor.shutdown();
        activity.stopSendingShow();
    }

    /**
     * Each call starts a new thread; a loop left from an earlier call ends at its next pass.
     */
    public void startMatch( MatchDirection direction) {
        // Set before the thread starts, so the first loop check already sees the run flag.
        stopped = false;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                matchController(direction);
            }
        });
        // Stored before start, so the new thread passes its own check against matchThread on its
        // first pass.
        matchThread = thread;
        thread.start();
    }

    /**
     * One manual step on the calling thread. Unlike the loop, it checks the special case before
     * moving the index, so that case applies to the index already reached.
     */
    public void matchOnce( MatchDirection direction) {
        Logger.v("AutoMatchRemoteActivity", "mactchOnce.........开始匹配................curMatchedIndex = " + activity.matchedIndex);
        Logger.i("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + activity.matchedIndex);


        // 更改游标
        if(!checkSpecialRemote(direction)) {
            if (direction == MatchDirection.FORWARD) {
                activity.incrementMatchIndex("mactchOnce");
            } else {
                activity.decrementMatchIndex("mactchOnce");
            }

            // 更新遥控器集合
            if (activity.needLoadNextPage(direction)) {
                activity.fetchMatchedControllers();
            }
            // With no remotes held, only the index move and the fetch happen.
            if (activity.matchedRemotes != null && activity.matchedRemotes.size() != 0) {
                if (activity.matchedIndex >= 0 && activity.matchedIndex <= activity.matchedRemotes.size() - 1) {
                    Remote remote = activity.matchedRemotes.get(activity.matchedIndex);
                    Logger.w("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + remote.getId());
                    // 发送遥控测试信号
                    if (direction == MatchDirection.FORWARD) {
                        activity.testNextRemote(remote);      // 正向匹配
                    } else {
                        activity.testRemoteAgain(remote);    // 反向匹配
                    }
                } else {
                    // 如果为正向匹配并且非最后一条的遥控器
                    if (direction == MatchDirection.FORWARD) {
                        // Clamps an out-of-range index. Forward resets -1 to 0 and pulls an index
                        // past the end back to the last remote; for example, index 10 in a list of
                        // 10 becomes 9. Backward goes to 0.
                        if (activity.matchedIndex < activity.matchedRemotes.size() - 1) {
                            Logger.w("AutoMatchRemoteActivity", "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                            if (activity.matchedIndex == -1) {
                                activity.matchedIndex = 0;
                            }
                        } else {
                            // 设置匹配游标为最后一条
                            activity.matchedIndex = activity.matchedRemotes.size() - 1;
                        }
                    } else {
                        activity.matchedIndex = 0;
                    }
                    // 更新上一步下一步按钮的状态
                    activity.postUiRefresh();
                    // Message 107 then reports that this step reached an end of the list.
                    Message message = new Message();
                    message.what = 107;
                    activity.matchHandler.sendMessage(message);

                    Logger.e("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + activity.matchedIndex);
                }
            }
        }
    }
}
