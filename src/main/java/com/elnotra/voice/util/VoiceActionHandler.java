/*
 * Turns parsed voice slots into device actions: infrared codes through InfraredSender, key events
 * to the current OTT box, scene switches and remote selection posted on EventBus, video or TV
 * search screens, and app launches on the OTT box. sendSlotsWithContext is the main dispatcher.
 * Without a machine type it acts on the displayed scene's default remote; with one it asks
 * findTargetRemote to pick a remote by room, brand and type. It then routes to sendAirCommands,
 * sendKeyCode, sendChannelCode or findIrKey. The machineType field is written by
 * sendSlotsWithContext and read back through getStatus. Every entry point reports its outcome as
 * one of the RESULT_ integer codes.
 */
package com.elnotra.voice.util;

import com.ixtetro.icontrol.log.IxtetroSdk;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.ott.AppEntry;
import com.elnotra.ott.AppResultCallback;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.ControlFragment;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.OttManager;
import com.elnotra.ott.RemoteControl;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;
import com.ixtetro.enums.AcCodeGenerator;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.TuziVideoSearchActivity;
import com.ixtetro.icontrol.TvForenoticeSearchActivity;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.TvForenotice;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class VoiceActionHandler implements VoiceService {

    /**
     * Codes returned by the entry points. RESULT_SUCCESS is also compared with the value returned
     * by InfraredSender in sendAirCommands, so the success code of both must stay 0.
     */
    public static int RESULT_SUCCESS = 0;
    public static int RESULT_NO_ACTION = 1;
    public static int RESULT_FAILED = 2;
    public static int RESULT_UNKNOWN = 3;

    /**
     * The numbering does not follow declaration order. A new code must be checked against every
     * existing value, not just its neighbours.
     */
    public static int RESULT_APP_OPENED = 15;
    public static int RESULT_APP_LAUNCHED = 12;
    public static int RESULT_OTT_UNAVAILABLE = 4;
    public static int RESULT_APP_NOT_INSTALLED = 5;
    public static int RESULT_APP_LAUNCH_REQUEST = 6;
    public static int RESULT_NO_APP_FOUND = 7;
    public static int RESULT_SEARCH_STARTED = 13;
    public static int RESULT_CODE_8 = 8;

    public static int RESULT_CODE_9 = 9;
    public static int RESULT_CODE_10 = 10;
    public static int RESULT_CHANNEL_NOT_FOUND = 11;
    public static int RESULT_CHANNEL_SWITCHED = 14;
    public static int RESULT_APP_OPEN_FAILED = 16;

    public static int RESULT_ROOM_NOT_FOUND = 17;
    public static int RESULT_NO_REMOTE = 18;
    public static int RESULT_ROOM_SWITCHED = 19;
    public static int RESULT_NO_DEVICE = 20;
    public static int RESULT_NO_KEYWORD = 21;


    /**
     * Returned by checkSlots once a target remote is found and the selection event is posted; no
     * infrared is sent on that path.
     */
    public static int RESULT_DEVICE_POWER_SENT = 22;

    /**
     * Holds the machine type resolved by the latest sendSlotsWithContext call, and -1 before any
     * call. It is set to 11 when only network remotes exist in the displayed scene, and set to 2
     * on the timer and temperature branches.
     */
    public int machineType = -1;

    /**
     * Only time is non-null, so sendAirCommands builds just timer codes, from the key of type 876.
     * For a non-air remote it returns RESULT_FAILED because time is set.
     */
    private int sendTimerSetting(Integer time, Remote remote) {
        return sendAirCommands(null, time, null, null, remote, null);
    }

    private int sendKeyWithStatus(Integer keyType, Integer airstatus, Remote remote, int category) {
        return sendAirCommands(null, null, keyType, airstatus, remote, null);

    }

    /**
     * Temperature, mode or both may be given; sendAirCommands takes the missing one from the saved
     * air state.
     */
    private int sendTempAndMode(Integer temp, Integer mode, Remote remote) {
        return sendAirCommands(temp, null, null, null, remote, mode);
    }

    // builds and sends air conditioner codes for temperature/mode, timer and key; other remotes get a plain key press
    private int sendAirCommands(Integer temp, Integer time, Integer keyType, Integer status, Remote remote, Integer mode) {
        if (remote == null || remote.getKeys() == null) {
            return RESULT_FAILED;
        }
        // Codes from the state, timer and key steps are appended in that order and sent as one
        // batch, so the batch is transmitted in the same order.
        List<Infrared> result = new ArrayList<>();
        if (RemoteStateManager.getInstance().isAirRemote(remote)) {
            AcState state = null;
            int protocol = 0;
            RemoteKey timerKey = null;
            RemoteKey key = null;
            // One pass over the keys. protocol keeps the last positive protocol seen, and timerKey
            // and key keep the last key of type 876 or of the requested type, so with duplicate
            // types the later key wins. Example: key protocols 0, 3, 0 leave protocol at 3.
            for (RemoteKey remoteKey : remote.getKeys()) {
                protocol = remoteKey.getProtocol() > 0 ? remoteKey.getProtocol() : protocol;
                timerKey = time != null
                        && remoteKey.getType()
                        == 876 ? remoteKey : timerKey;
                key = keyType != null && remoteKey.getType() == keyType ? remoteKey : key;
            }
            // A positive protocol on any key selects this branch. Here state codes are generated
            // with power forced on, while the other branch keeps the saved power state.
            if (protocol > 0) {
                state = RemoteStateManager.getInstance().getAirState(remote);
                // Either slot alone is enough. Example: temp 24 with mode null keeps
                // state.getMode() and changes only the temperature.
                if (temp != null || mode != null) {
                    AcMode newMode = mode != null
                            ? AcMode.fromValue(mode) : state.getMode();
                    AcTemperature acTemperature =
                            temp != null ? AcTemperature.fromValue(temp) : state.getTemp();
                    List<Infrared> infrareds = new AcCodeGenerator(IControlApplication.getAppContext()).getStateInfrareds(
                            remote,
                            state, PowerState.POWER_ON, newMode,
                            state.getWind_amount(),
                            acTemperature);
                    if (infrareds != null) {
                        result.addAll(infrareds);
                    }
                }
                // Timer codes need a key of type 876. Without one, a timer request adds nothing
                // here and ends in RESULT_FAILED unless other codes were built.
                if (time != null && timerKey != null) {
                    List<Infrared> infrareds = new AcCodeGenerator(IControlApplication.getAppContext()).getTimerInfrareds(timerKey,
                            time,
                            state);
                    if (infrareds != null) {
                        result.addAll(infrareds);
                    }
                }
                if (key != null) {
                    // Key type 800 with status 0 sets the saved state to power off before its
                    // codes are built. Any other key, or 800 with a null or non-zero status, sets
                    // power on.
                    if (key.getType() != 800) {
                        state.setPower(PowerState.POWER_ON);
                    } else {
                        if (status != null && status == 0) {
                            state.setPower(PowerState.POWER_OFF);
                        } else state.setPower(PowerState.POWER_ON);
                    }
                    List<Infrared> infrareds = new AcCodeGenerator(IControlApplication.getAppContext()).getKeyInfrareds(remote,
                            key,
                            state);
                    if (infrareds != null) {
                        result.addAll(infrareds);
                    }
                }
            } else {
                // With no protocol the same three steps run. The state codes reuse
                // state.getPower(), and the key step leaves the power field untouched.
                state = RemoteStateManager.getInstance().getAirState(remote);
                if (temp != null || mode != null) {
                    AcMode newMode = mode != null
                            ? AcMode.fromValue(mode) : state.getMode();
                    AcTemperature acTemperature =
                            temp != null ? AcTemperature.fromValue(temp) : state.getTemp();
                    List<Infrared> infrareds = new AcCodeGenerator(IControlApplication.getAppContext()).getStateInfrareds(
                            remote,
                            state, state.getPower(), newMode,
                            state.getWind_amount(),
                            acTemperature);
                    if (infrareds != null) {
                        result.addAll(infrareds);
                    }
                }
                if (time != null && timerKey != null) {
                    List<Infrared> infrareds = new AcCodeGenerator(IControlApplication.getAppContext()).getTimerInfrareds(
                            timerKey,
                            time,
                            state);
                    if (infrareds != null) {
                        result.addAll(infrareds);
                    }
                }
                if (key != null) {
                    List<Infrared> infrareds = new AcCodeGenerator(IControlApplication.getAppContext()).getKeyInfrareds(remote,
                            key,
                            state);
                    if (infrareds != null) {
                        result.addAll(infrareds);
                    }
                }
            }
            // An empty batch means no codes were generated and falls through to RESULT_FAILED. A
            // successful send broadcasts a local intent so the air remote screen redraws. A
            // failure code from the sender is returned unchanged.
            if (result.size() > 0) {
                int sendReusult = InfraredSender.getInstance().sendInfrareds(result, true);
                if (sendReusult == RESULT_SUCCESS) {
                    LocalBroadcastManager.getInstance(IControlApplication.getAppContext())
                            .sendBroadcast(new Intent("action_air_remote_state_refrash_screen"));
                }
                return sendReusult;
            }
        } else {
            // Non-air remotes accept only a key press, so timer and temperature requests return
            // RESULT_FAILED. A mode-only request reaches sendKeyCode with a null keyType, which
            // also fails.
            if (temp == null && time == null) {
                int sendReusult = sendKeyCode(remote, keyType);
                return sendReusult;
            }

        }
        return RESULT_FAILED;
    }

    /**
     * Picks the last key whose type equals keyType and sends it. A null keyType or no matching key
     * gives RESULT_FAILED.
     */
    private int sendKeyCode(Remote remote, Integer keyType) {
        if (remote == null || remote.getKeys() == null) {
            return RESULT_FAILED;
        } else {

            RemoteKey selected = null;
            for (RemoteKey remoteKey : remote.getKeys()) {
                selected = keyType != null && remoteKey.getType() == keyType ? remoteKey : selected;
            }
            if (selected != null) {
                // volume keys are sent twice
                if (selected.getType() == 809 || selected.getType() == 810) {
                    InfraredSender.getInstance().sendRemoteKey(remote, selected, false);
                    try {
                        // The pause blocks the calling thread for 300 ms. The first send's result
                        // is discarded, so only the second send decides the return value.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                {
                    int sendReusult = InfraredSender.getInstance().sendRemoteKey(remote, selected, false);
                    return sendReusult;
                }
            } else {
                return RESULT_FAILED;
            }
        }
    }

    /**
     * Channel digits are sent only for remote types 1, 5 and 10, and other types get
     * RESULT_NO_ACTION. The sender's outcome is not checked, so those three types return
     * RESULT_SUCCESS.
     */
    private int sendChannelCode(Remote remote, Integer channel) {
        if(remote==null || remote.getKeys()==null){
            return RESULT_FAILED;
		}
        if (remote.getType() == 1 || remote.getType() == 5 || remote.getType() == 10) {
            InfraredSender.getInstance().sendChannelDigits(remote, channel);
            return RESULT_SUCCESS;
        } else {
            return RESULT_NO_ACTION;
        }


    }

    /**
     * Reports the type resolved by the most recent sendSlotsWithContext call, or -1 if it has not
     * run.
     */
    @Override
    public int getStatus() {
        return machineType;
    }

    // switch to the scene whose name contains the spoken room name
    @Override
    public int sendSlots(Slots slots) {
        // A null or empty room name returns before the scene list is read.
        if (slots.getRoomName() == null || slots.getRoomName().length() == 0) {
            return RESULT_ROOM_NOT_FOUND;
        }

        List<Room> scenes = RemoteStateManager.getInstance().getScenes();
        Room searchRoom = null;

        // The room name is matched as a case-sensitive substring, and the last match in list order
        // wins. Example: "room" matches both "Living room" and "Bedroom", and whichever comes
        // later is chosen.
        for (Room room : scenes) {
            searchRoom = room.getName().contains(slots.getRoomName()) ? room : searchRoom;
        }

        if (searchRoom == null) {
            return RESULT_ROOM_NOT_FOUND;
        }
        // The chosen scene is saved as displayed before event 10111 is posted, so subscribers
        // reading the displayed scene see the new one. The id must match what subscribers check.
        IControlApplication.getInstance().saveDisplayedSceneId(searchRoom.getNo());

        Event event = new Event();
        event.setId(10111);
        EventBus.getDefault().post(event);
        return RESULT_ROOM_SWITCHED;
    }

    /***
     * Executes the spoken command on the displayed scene's remote, or on the remote
     * matched by the slots when a machine type is given.
     */
    @Override
    public int sendSlotsWithContext(Slots slots, Context context) {
        // The target is the displayed scene's default remote. If none is found, the scene's
        // network remotes are checked: with none the result is RESULT_NO_REMOTE, otherwise
        // machineType becomes 11 while machine stays null for the branches below.
        if (slots.getMachineType() == null) {
            int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
            String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(sceneId);
            Remote machine = RemoteStateManager.getInstance().findRemoteById(remoteId);
            if (machine != null) {
                machineType = machine.getType();
            } else {
                List<NetworkRemote> otts = OttWifiRemoteUtils.getRemotesInScene(String.valueOf(sceneId));
                if (otts == null || otts.size() == 0) {
                    return RESULT_NO_REMOTE;
                } else {
                    machineType = 11;
                }
            }
            // The order of checks decides which command wins when several slots are set: time,
            // then temperature or mode, channel number, key, and channel name. Example: slots
            // holding both a time and a key type only set the timer.
            if (slots.getTime() != null) {
                machineType = 2;
                return sendTimerSetting(slots.getTime(), machine);
            } else if (slots.getTempdegree() != null || slots.getAirMode() != null) {
                machineType = 2;
                // Temperature must lie in 16..30 inclusive, so 31 returns RESULT_FAILED. A
                // mode-only request has a null temperature and also ends in RESULT_FAILED on this
                // path.
                if (slots.getTempdegree() != null && slots.getTempdegree() <= 30 && slots.getTempdegree() >= 16) {
                    return sendTempAndMode(slots.getTempdegree(), slots.getAirMode(), machine);
                } else {
                    return RESULT_FAILED;
                }

            } else if (slots.getChannelnum() != null) {
                int iresult = sendChannelCode(machine, slots.getChannelnum());
                return iresult;
            } else if (slots.getKeyType() != null) {
                // With no IR remote, keys go to the OTT box through findIrKey, as they do for a
                // remote of category 1. Type 2 remotes pass the air status along, and other
                // remotes send a plain key.
                if (machine == null) {
                    return findIrKey(slots.getKeyType());
                } else {
                    machineType = machine.getType();
                    int iresult;
                    if (machine.getCategory() == 1) {
                        iresult = findIrKey(slots.getKeyType());
                    } else {
                        iresult = machineType == 2
                                ? sendKeyWithStatus(slots.getKeyType(), slots.getAirstatus(), machine, machineType)
                                : sendKeyCode(machine, slots.getKeyType());
                    }
                    return iresult;

                }
            } else if (slots.getChannelname() != null) {
                // The first matching channel is recorded as playing through ForenoticeDao. This
                // path sends no infrared, and the recording result picks between switched and not
                // found.
                List<Channel> channels = DataBaseManager.getInstance().getChannels(slots.getChannelname());
                if (channels != null && channels.size() > 0) {
                    Channel channel = channels.get(0);
                    TvForenotice t = new TvForenotice();
                    t.setChannel_id(channel.getId());
                    boolean executeResult = ForenoticeDao.getInstance(context).recordPlayingForenotice(context, t);
                    return executeResult ? RESULT_CHANNEL_SWITCHED : RESULT_CHANNEL_NOT_FOUND;
                } else {
                    return RESULT_CHANNEL_NOT_FOUND;
                }
            } else {
                return RESULT_NO_ACTION;
            }
        } else {
            machineType = slots.getMachineType();

            // With a machine type given, findTargetRemote chooses the remote and its room. A null
            // holder leaves both machine and targetRoom null.
            RemoteHolder remoteHolder = findTargetRemote(slots);
            Remote machine = null;
            Room targetRoom = null;
            if (remoteHolder != null) {
                machine = remoteHolder.getRemote();
                targetRoom = remoteHolder.getAiInfo();
            }

            if (machine == null) {
                // With no remote found, type 11 falls back to the OTT box when a key type is
                // present, or gives RESULT_NO_ACTION; every other type gives RESULT_NO_DEVICE.
                return machineType == 11 ? (slots.getKeyType() != null ? findIrKey(slots.getKeyType()) : RESULT_NO_ACTION) : RESULT_NO_DEVICE;
            }

            // Event 100001 carries the holder when the chosen remote is not the room's default or
            // the room is not the displayed scene. Subscribers can then show that remote, and the
            // event is posted before the command is sent.
            boolean isScened = targetRoom != null && targetRoom.getNo() != IControlApplication.getInstance().getDisplayedSceneId();
            String dedaultController = IControlApplication.getInstance().getRemoteIdForRoom(targetRoom.getNo());
            if (!machine.getId().equals(dedaultController) || isScened) {
                Event event = new Event();
                event.setId(100001);
                event.setObject(remoteHolder);
                EventBus.getDefault().post(event);
            }
            // Same priority order as the branch above, but temperature and mode are checked
            // separately. Mode alone reaches sendTempAndMode with a null temperature, so the saved
            // temperature is kept.
            if (slots.getTime() != null) {
                machineType = 2;
                return sendTimerSetting(slots.getTime(), machine);
            } else if (slots.getTempdegree() != null) {
                if (slots.getTempdegree() <= 30 && slots.getTempdegree() >= 16) {
                    return sendTempAndMode(slots.getTempdegree(), slots.getAirMode(), machine);
                } else {
                    return RESULT_FAILED;
                }
            } else if (slots.getAirMode() != null) {
                return sendTempAndMode(slots.getTempdegree(), slots.getAirMode(), machine);
            } else if (slots.getChannelnum() != null) {
                // The slot's machine type must be 1, 10 or 5 here, and sendChannelCode then checks
                // the remote's own type as well.
                if (slots.getMachineType() == 1
                        || slots.getMachineType() == 10
                        || slots.getMachineType() == 5) {
                    int iresult = sendChannelCode(machine, slots.getChannelnum());
                    return iresult;
                } else return RESULT_NO_ACTION;
            } else if (slots.getKeyType() != null) {
                return slots.getMachineType() == 2
                        ? sendKeyWithStatus(slots.getKeyType(), slots.getAirstatus(), machine, slots.getMachineType())
                        : sendKeyCode(machine, slots.getKeyType());
            } else if (slots.getChannelname() != null) {
                // Unlike the branch without a machine type, this one switches the chosen remote to
                // the channel id through InfraredSender. A failed switch returns RESULT_FAILED
                // rather than RESULT_CHANNEL_NOT_FOUND.
                List<Channel> channels = DataBaseManager.getInstance().getChannels(slots.getChannelname());
                if (channels != null && channels.size() > 0) {
                    Channel channel = channels.get(0);
                    TvForenotice t = new TvForenotice();
                    t.setChannel_id(channel.getId());
                    boolean executeResult = InfraredSender.getInstance().switchChannelById(t.getChannel_id(), machine);
                    return executeResult ? RESULT_CHANNEL_SWITCHED : RESULT_FAILED;
                } else {
                    return RESULT_CHANNEL_NOT_FOUND;
                }
            } else {
                return RESULT_NO_ACTION;
            }
		}
	}

    @Override
    public int handleResponseWithHandler(final VoiceResponse response, final Context context, Handler handler) {
        // The displayed scene's default remote chooses the search screen. Types 10 and 5 open TV
        // program search; any other type, or no remote, schedules the video search.
        int sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(sceneId);
        Remote machine = RemoteStateManager.getInstance().findRemoteById(remoteId);

        if (machine != null && (machine.getType() == 10 || machine.getType() == 5)) {
            return openTvSearch(response, context);
        } else {
            return delayVideoSearch(response, context, handler);
        }
    }


    @Override
    public int checkSlots(Slots slots) {
        // Only resolves the target and posts event 100001 so subscribers can bring up that remote;
        // no command is sent.
        RemoteHolder remoteHolder = findTargetRemote(slots);
        if (remoteHolder == null) {
            return RESULT_NO_DEVICE;
        } else {

            Event event = new Event();
            event.setId(100001);
            event.setObject(remoteHolder);
            EventBus.getDefault().post(event);
            return RESULT_DEVICE_POWER_SENT;
        }
    }

    /**
     * Returns RESULT_SEARCH_STARTED at once and starts the activity 500 ms later on the handler's
     * thread, so a failure to start is not reported to the caller.
     */
    public int delayVideoSearch(final VoiceResponse response, final Context context, Handler handler) {
        Runnable delayInMilli = new Runnable() {
            @Override
            public void run() {
                Slots slots = response.getSemantic().getSlots();
                Intent intent = new Intent();
                String tabName = null;
                intent.setClass(context, TuziVideoSearchActivity.class);
                // The static video source is filled once from the cached source value, and the
                // category and tag lookups below depend on it.
                if (BaseRemoteActivity.videoSource == null) {
                    BaseRemoteActivity.videoSource = VideoSource.getByValue(TuziVideosCacherManager.getVideoSource());
                }
                // Priority is keywords, then category or tag, then actor. When none is set,
                // tabName stays null and the activity still starts with a null search_videoservice
                // extra.
                if (slots.getKeywords() != null && slots.getKeywords().length() > 0) {
                    tabName = "search_keyword";
                    intent.putExtra("search_keyword", slots.getKeywords());
                } else if (slots.getTiqiaacate() != null && !slots.getTiqiaacate().trim().equals("") || slots.getTiqiaatag() != null && !slots.getTiqiaatag().trim().equals("")) {

                    // A category with no tag opens the category tab. Any non-blank tag opens the
                    // tag tab with both names looked up, even when the category slot is null or
                    // blank.
                    if (slots.getTiqiaacate() != null && !slots.getTiqiaacate().trim().equals("") && (slots.getTiqiaatag() == null || slots.getTiqiaatag().trim().equals(""))) {
                        tabName = "search_category";
                        String cateName = VideoDataConverter.findCategoryName(BaseRemoteActivity.videoSource, slots.getTiqiaacate(), context);
                        intent.putExtra("search_category", cateName);
                    } else {
                        tabName = "search_tag";
                        String cateName = VideoDataConverter.findCategoryName(BaseRemoteActivity.videoSource, slots.getTiqiaacate(), context);
                        String tagName = VideoDataConverter.findTagName(BaseRemoteActivity.videoSource, slots.getTiqiaacate(), slots.getTiqiaatag(), context);
                        intent.putExtra("search_category", cateName);
                        intent.putExtra("search_tag", tagName);
                    }
                } else if (slots.getActor() != null && slots.getActor().length() > 0) {
                    tabName = "search_actor";
                    intent.putExtra("search_actor", slots.getActor());
                }

                // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // and the context here may be any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("search_videoservice", tabName);
                context.startActivity(intent);
            }
        };
        handler.postDelayed(delayInMilli, 500);
        return RESULT_SEARCH_STARTED;
    }


    // finds the remote matching the slots' room, brand and machine type, together with its room
    public RemoteHolder findTargetRemote(Slots slots) {
        // Works as a funnel: rooms by name, then the remotes in the remaining rooms, then brand,
        // then machine type. Whenever a stage leaves nothing, the method returns null.
        RemoteHolder remoteHolder = new RemoteHolder();
        List<Room> scenes = RemoteStateManager.getInstance().getScenes();
        if (scenes == null || scenes.size() == 0) {
            return null;
        }

        List<Room> removable = new ArrayList<>();
        for (Room room : scenes) {
            // A null or empty room name keeps every room. Otherwise rooms whose name does not
            // contain it are removed from the list that getScenes returned.
            if (slots.getRoomName() != null && slots.getRoomName().length() > 0) {
                if (!room.getName().contains(slots.getRoomName())) removable.add(room);
            }
        }
        scenes.removeAll(removable);

        if (scenes.size() == 0) return null;

        List<Remote> remotes = new ArrayList<>();
        for (Room room : scenes) {
            if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                remotes.addAll(room.getRemotes());
            }
        }

        if (remotes.size() == 0) return null;

        // A brand slot matches a substring of either the Chinese or the English brand name, and
        // remotes with no brand are dropped.
        if (slots.getBrand() != null && slots.getBrand().length() > 0) {
            List<Remote> sub = new ArrayList<>();
            for (Remote remote : remotes) {
                if (remote.getBrand() != null
                        && (remote.getBrand().getBrand_cn().contains(slots.getBrand())
                        || remote.getBrand().getBrand_en().contains(slots.getBrand()))) {
                    sub.add(remote);
                }
            }
            remotes = sub;
            if (remotes.size() == 0) return null;

            // A machine type is required in both branches. Type 100 expands to types 10 and 5, and
            // any other value matches only itself.
            if (slots.getMachineType() == null) return null;

            List<Integer> rtypes = new ArrayList<>();
            if (slots.getMachineType() == 100) {
                rtypes.add(10);
                rtypes.add(5);
            } else {
                rtypes.add(slots.getMachineType());
            }

            // The first remote, in room order, whose type is wanted is returned, paired with the
            // first remaining room that contains it.
            for (Remote remote : remotes) {
                if (rtypes.contains(remote.getType())) {
                    for (Room room : scenes) {
                        if (room.getRemotes().contains(remote)){
                            remoteHolder.setAiInfo(room);
                            break;
                        }
                    }
                    remoteHolder.setRemote(remote);
                    return remoteHolder;
                }
            }
            return null;

        } else {
            if (slots.getMachineType() == null) return null;

            List<Integer> rtypes = new ArrayList<>();
            if (slots.getMachineType() == 100) {
                rtypes.add(10);
                rtypes.add(5);
            } else {
                rtypes.add(slots.getMachineType());
            }

            // Without a brand, the last used remote of the first matching type is preferred when
            // the current scene survived the room filter and holds it. Example: with TVs in two
            // rooms and no room spoken, the TV last used in the current scene wins. Otherwise the
            // first matching remote and its room are returned.
            for (Remote remote : remotes) {
                if (rtypes.contains(remote.getType())) {
                    Room currentRoom = RemoteStateManager.getInstance().getCurrentScene();
                    Remote preferedMachine
                            = RemoteStateManager.getInstance().getLastUsedRemoteByType(remote.getType());
                    if (scenes.contains(currentRoom) && currentRoom.getRemotes().contains(preferedMachine)) {
                        remoteHolder.setAiInfo(currentRoom);
                        remoteHolder.setRemote(preferedMachine);
                    } else {
                        for (Room room : scenes) {
                            if (room.getRemotes().contains(remote)) {
                                remoteHolder.setAiInfo(room);
                                break;
                            }
                        }
                        remoteHolder.setRemote(remote);
                    }
                    return remoteHolder;
                }
            }
        }
        return null;
    }


    /***
     * Sends the key to the current OTT box.
     */
    @Override
    public int findIrKey(final int keyType) {
        // No current box gives RESULT_OTT_UNAVAILABLE, as does a box that supports none of the
        // four checked control paths.
        OttBox ottBox = IControlApplication.getCurrentOtt();
        if (ottBox == null) return RESULT_OTT_UNAVAILABLE;

        if (ottBox.isHwSupported() || ottBox.isYunosSupported() || ottBox.isXmSupported() || ottBox.isServerOk()) {

            // Maps eleven key types to named box keys, and any other type returns RESULT_FAILED.
            // The outcome of sendKey is not checked, so every mapped key returns RESULT_SUCCESS.
            RemoteControl controller = ControlFragment.createController();
            if (keyType == 809) {
                controller.sendKey("vol_up");
            } else if (keyType == 810) {
                controller.sendKey("vol_down");
            } else if (keyType == 822) {
                controller.sendKey("menu");
            } else if (keyType == 817) {
                controller.sendKey("enter");
            } else if (keyType == 819) {
                controller.sendKey("down");
            } else if (keyType == 818) {
                controller.sendKey("up");
            } else if (keyType == 820) {
                controller.sendKey("left");
            } else if (keyType == 821) {
                controller.sendKey("right");
            } else if (keyType == 806) {
                controller.sendKey("back");
            } else if (keyType == 804) {
                controller.sendKey("mute");
            } else if (keyType == 800) {
                controller.sendKey("power");
            } else {
                return RESULT_FAILED;
            }
            return RESULT_SUCCESS;
        }
        return RESULT_OTT_UNAVAILABLE;
    }

    @Override
    public int handleResponse(VoiceResponse response) {
        // App launching needs a current box whose server check passes; either failure returns
        // RESULT_OTT_UNAVAILABLE.
        final OttBox ott = IControlApplication.getCurrentOtt();
        if (ott == null) {
            return RESULT_OTT_UNAVAILABLE;
        } else if (!ott.isServerOk()) {
            return RESULT_OTT_UNAVAILABLE;
        } else {
            String slots = response.getSemantic().getSlots().getName();
            // An app found by its description is started by package name. The result is
            // RESULT_APP_LAUNCHED or RESULT_APP_NOT_INSTALLED.
            AppEntry appEntry = OttManager.findByDescription(slots);
            if (appEntry == null) {
                String operation = response.getOperation();
                // An unknown app with the "launch" operation returns RESULT_APP_LAUNCH_REQUEST
                // without querying. Otherwise the store is queried by name, and the code returned
                // is whatever queryApps passes back from the callback.
                if (operation.equalsIgnoreCase("launch")) {
                    return RESULT_APP_LAUNCH_REQUEST;
                }
                return AppStoreActivity.queryApps(null, 1, response.getSemantic().getSlots().getName(), new AppResultCallback() {
                    @Override
                    public int handleApps(List<AppEntry> apps) {
                        if (apps != null && apps.size() > 0) {
                            // The first app in the list is opened by URL on the box, and the open
                            // result picks between opened and open failed.
                            AppEntry app = apps.get(0);
                            boolean sucess = IControlApplication.getCurrentOtt().runCommand(app.getUrl(), app.getDescription());
                            // The download count update runs on a new thread, so the HTTP request
                            // does not hold up the callback's result.
                            new Thread(new updateAppDownloadTask(app)).start();
                            return sucess ? RESULT_APP_OPENED : RESULT_APP_OPEN_FAILED;
                        } else {
                            return RESULT_NO_APP_FOUND;
                        }
                    }

                });
            } else {
                return IControlApplication.getCurrentOtt().runApp(appEntry.getPackageName()) ? RESULT_APP_LAUNCHED : RESULT_APP_NOT_INSTALLED;
            }
        }
    }

    /**
     * A non-empty keyword is required; without one no screen opens and RESULT_NO_KEYWORD is
     * returned.
     */
    public int openTvSearch(VoiceResponse response, Context context) {
        Slots slots = response.getSemantic().getSlots();
        if (slots.getKeywords() != null && slots.getKeywords().length() > 0) {

            Intent intent = new Intent();
            intent.setClass(context, TvForenoticeSearchActivity.class);
            intent.putExtra("SearchTxt", slots.getKeywords());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            return RESULT_NO_KEYWORD;
        }
        return RESULT_SEARCH_STARTED;
    }


    /**
     * Reports one download of the given app entry to the server. All failures are logged or
     * printed, and none reach the caller.
     */
    private final class updateAppDownloadTask implements Runnable {
        private final AppEntry entry;

        private updateAppDownloadTask(AppEntry entry) {
            this.entry = entry;
        }

        @Override
        public void run() {
            // IxtetroSdk's test mode picks the local server on port 8080 or a fixed host, and the
            // entry id is appended to the query string.
            String queryUrl = (IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/queryapp.php?updateDownloadCount.php?id=" + entry.getId();
            URL url = null;
            try {
                url = new URL(queryUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (conn != null) {
                    try {
                        // getResponseCode performs the request. Only codes above 400 are logged,
                        // so 400 itself is not. The finally block disconnects whether the request
                        // succeeded or threw.
                        int rc = conn.getResponseCode();
                        if (rc > 400) {
                            Log.e("AppClassifiedAdapter", "update app download failed:" + entry.getId() + ",errcode:" + rc);
                        }
                    } catch (Exception e) {
                        Log.e("AppClassifiedAdapter", "update app download failed:" + entry.getId() + "," + e);
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        }
    }

}
