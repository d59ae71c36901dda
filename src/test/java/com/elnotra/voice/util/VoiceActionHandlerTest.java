/*
 * Feeds parsed voice results to the object that VoiceServiceFactory.create() returns and checks
 * its integer results, the displayed scene and the events it posts. A room command shows the last
 * scene whose name matches the spoken name. A key command with no remote in the shown scene, and a
 * key lookup after startOttInit(null), each return their own code. The scenes and the EventBus
 * registration are shared state, so the teardown removes both.
 */
package com.elnotra.voice.util;

import static org.junit.Assert.assertEquals;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.voice.model.Slots;
import com.ixtetro.remote.entity.Room;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceActionHandlerTest {

    /**
     * Collects the ids of the events posted while this test object is registered with EventBus.
     */
    public final List<Integer> events = new ArrayList<>();

    /**
     * greenrobot's EventBus calls public onEvent methods of registered objects by name, so this
     * method is the subscriber and needs no annotation.
     */
    public void onEvent(Event event) {
        events.add(event.getId());
    }

    @After
    public void forgetScenes() {
        RemoteStateManager.getInstance().setScenes(null);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aSpokenRoomShowsTheLastSceneNamedLikeItAndAnUnknownRoomIsNotFound() {
        // "bed" matches both "bedroom" (room 1) and "guest bedroom" (room 2), and room 2 is
        // expected, so the later match in the list wins.
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Arrays.asList(room(1, "bedroom"), room(2, "guest bedroom"), room(3, "kitchen"))));
        EventBus.getDefault().register(this);
        Slots slots = VoiceResponseParser.parseResponse(
                "{\"service\":\"room\",\"text\":\"go to the bedroom\",\"semantic\":{\"slots\":{\"roomName\":\"bed\"}}}")
                .getSemantic().getSlots();

        // A recognised room returns 19, makes scene 2 the displayed one and posts exactly one
        // event, 10111.
        assertEquals(19, VoiceServiceFactory.create().sendSlots(slots));
        assertEquals(2, IControlApplication.getInstance().getDisplayedSceneId());
        assertEquals(Arrays.asList(10111), events);

        slots.setRoomName("garage");
        // An unknown room returns 17 and leaves scene 2 displayed.
        assertEquals(17, VoiceServiceFactory.create().sendSlots(slots));
        assertEquals(2, IControlApplication.getInstance().getDisplayedSceneId());
    }

    @Test
    public void aSpokenKeyWithNoRemoteInTheShownSceneIsRefused() {
        Slots slots = VoiceResponseParser.parseResponse(
                "{\"service\":\"control\",\"text\":\"volume up\",\"semantic\":{\"slots\":{\"keyType\":809}}}")
                .getSemantic().getSlots();

        // No scenes are set in this test, so no remote in the shown scene has key 809, and the
        // call returns 18.
        assertEquals(18, VoiceServiceFactory.create().sendSlotsWithContext(slots, IControlApplication.getAppContext()));
    }

    @Test
    public void aKeyForTheBoxWithNoBoxChosenIsReportedAsNoBox() {
        IControlApplication.startOttInit(null);

        // After startOttInit(null), looking up key 809 returns 4.
        assertEquals(4, VoiceServiceFactory.create().findIrKey(809));
    }

    private static Room room(int no, String name) {
        Room room = new Room();
        room.setNo(no);
        room.setName(name);
        return room;
    }
}
