/*
 * Checks the music and vibration paths. It covers the menu tune that MusicController starts on its
 * own thread, how MidiPlayer reacts when the phone takes the audio device and gives it back, and
 * that a hard landing vibrates only while vibration is on. Status 2 is the playing status that
 * LoadThread tests for.
 */
package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class MusicTest {

  static boolean playing(MusicController music) throws InterruptedException {
    // LoadThread starts the tune off the frame thread, so this polls up to 100 times at 50 ms,
    // about five seconds, and then reports the final state.
    for (int i = 0; i < 100 && (music.player == null || music.player.getStatus() != 2); i++) {
      Thread.sleep(50);
    }
    return music.player != null && music.player.getStatus() == 2;
  }

  @Test
  public void theMenuPlaysTheMusicUntilItIsTurnedOffInTheOptions() throws Exception {
    Phone.start();
    Phone.frames(1);
    // Two fires with no move answer the first-run questions with the first language and music on.
    Phone.press(-5);
    Phone.press(-5);
    Phone.frames(1);
    MusicController music = GameEngine.getInstance().music;
    assertTrue(playing(music));
    assertEquals("/i.mid", music.name);

    // Two moves down and a choice open the options menu; after one frame, two more moves and a
    // choice turn the music off, which must stop the player and save m=false.
    Phone.press(-2);
    Phone.press(-2);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof OptionsMenu);
    Phone.frames(1);
    Phone.press(-2);
    Phone.press(-2);
    Phone.press(-5);
    assertFalse(music.player.getStatus() == 2);
    assertTrue(new String(RecordStorage.readRecord("hypopt")).indexOf("m=false") >= 0);
  }

  /** The phone takes the audio device away while the tune plays, then gives it back. */
  @Test
  public void theTunePlaysOnWhenTheDeviceComesBack() throws Exception {
    Phone.boot();
    MidiPlayer track = MidiPlayer.create(MusicController.readAll(GameEngine.openResource("/i.mid")));
    track.play();
    // MidiPlayer keeps its Player private, so reflection reaches it to act as the phone does: stop
    // and deallocate first, then the two listener events in that order; release in finally frees
    // the device even when an assertion fails.
    Field field = MidiPlayer.class.getDeclaredField("player");
    field.setAccessible(true);
    Player player = (Player) field.get(track);
    try {
      // the phone stops the player and takes its resources before it tells
      player.stop();
      player.deallocate();
      track.playerUpdate(player, PlayerListener.DEVICE_UNAVAILABLE, null);
      track.playerUpdate(player, PlayerListener.DEVICE_AVAILABLE, null);
      assertEquals(Player.STARTED, player.getState());
      assertEquals(2, track.getStatus());
    } finally {
      track.release();
    }
  }

  @Test
  public void aHardImpactVibratesOnlyWhileVibrationIsOn() {
    Phone.start();
    RoomsTest.firstStartToKitchen();
    Phone.press(-5);
    Phone.frames(1);
    Helicopter2 copter = Scripts.world.copter.currentState;
    // countVibrations replaces the global device, so the original is kept here and put back in
    // finally for later tests.
    Device phone = DeviceFactory.getDevice();
    int[] vibrations = countVibrations();
    try {
      GameEngine.getInstance().vibrationOn = false;
      crash(copter);
      assertEquals(0, vibrations[0]);
      GameEngine.getInstance().vibrationOn = true;
      crash(copter);
      assertTrue(vibrations[0] > 0);
    } finally {
      DeviceFactory.setDevice(phone);
    }
  }

  /** Throws the helicopter down onto the floor under it, a few frames long. */
  static void crash(Helicopter2 copter) {
    for (int i = 0; i < 3; i++) {
      // The downward velocity is set again before each of the three frames, so each frame starts
      // from the same hard fall.
      copter.velocity.y = 30000;
      Phone.frames(1);
    }
  }

  /** Counts the vibrations the phone is asked for, through Display.vibrate. */
  static int[] countVibrations() {
    final Device phone = DeviceFactory.getDevice();
    // The count lives in a one-element array because the anonymous handler can capture only final
    // locals; the caller reads count[0] after the proxy is installed.
    final int[] count = new int[1];
    DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
        new Class[] {Device.class}, new InvocationHandler() {
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every call is forwarded to the saved device, so the phone works as before; only
            // calls named vibrate are counted.
            if (method.getName().equals("vibrate")) {
              count[0]++;
            }
            return method.invoke(phone, args);
          }
        }));
    return count;
  }
}
