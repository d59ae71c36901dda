package com.ixtetro.icontrol;

/**
 * The plug timer list's "timer" entry: the same timer screen as the hub's
 * (UbangConfigTimerTaskActivity), which reads the edited timer from the intent's "id_seq".
 */
public class IxtetroWifiPlugTimerTaskConfigActivity extends UbangConfigTimerTaskActivity {
}
