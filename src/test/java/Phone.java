/*
 * Only the first use runs setUp. It finds a free port by opening and closing a ServerSocket on
 * port 0, starts ScoreServer there, and writes a temporary JAD. It then builds an EmulatorContext
 * around a windowless display and starts Common with in-memory record stores on the large device.
 * launch and relaunch start the quiz and wait for its canvas, press feeds keys, and get, staticInt
 * and state read the game's fields by reflection. waitFor polls a Condition until it holds or
 * times out.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper: runs QuizMIDlet in MicroEmulator without a window, on the 240x320 device, with the JAD's
 * Score-Server-URL pointing at stubs/ScoreServer on a free local port. Keys go in through the emulator's
 * display, as the phone's keypad sends them; the game's classes are loaded by the emulator for each start,
 * so their fields are read by reflection.
 */
public class Phone {
   /**
    * -6 and -7 match the soft key codes that BaseCanvas.toKey maps to 27 and 29. The others reach
    * the game through getGameAction.
    */
   static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2;
   static int port;
   static HttpServer scoreServer;
   private static NoUiDisplayComponent display;
   private static Common emulator;

   // starts the game afresh, with no saved game
   static void launch() throws Exception {
      if (emulator == null) {
         setUp();
      }
      MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      if (midlet != null && midlet.getClass().getName().equals("QuizMIDlet")) {
         // Destroying a running quiz first keeps two game loops from sharing the static fields.
         midlet.notifyDestroyed();
      }
      // With the stores deleted, loadRecord finds no record and the game starts with no saved
      // game.
      MIDletBridge.getRecordStoreManager().deleteStores();
      relaunch();
   }

   // starts the game again as a player does after leaving it
   static void relaunch() throws Exception {
      emulator.initMIDlet(true);
      // staticInt yields Integer.MIN_VALUE until the canvas exists, so the wait keeps polling
      // instead of throwing.
      waitFor(() -> canvas() != null && staticInt("state") == -1, 5000);
   }

   private static void setUp() throws Exception {
      try (ServerSocket socket = new ServerSocket(0)) {
         // Closing the socket frees the port for the score server to bind.
         port = socket.getLocalPort();
      }
      scoreServer = ScoreServer.start(port);
      File jad = File.createTempFile("quiz", ".jad");
      jad.deleteOnExit();
      try (FileWriter out = new FileWriter(jad)) {
         // The URL's port is the one just found, so ConnectionThread reaches the local stub.
         out.write("MIDlet-Name: Quiz\nMIDlet-1: Quiz,,QuizMIDlet\nScore-Server-URL: http://localhost:" + port + "/scores\n");
      }
      EmulatorContext context = new EmulatorContext() {
         private final DisplayComponent displayComponent = display = new NoUiDisplayComponent();
         private final InputMethod inputMethod = new J2SEInputMethod();
         private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
         private final FontManager fontManager = new J2SEFontManager();

         public DisplayComponent getDisplayComponent() { return displayComponent; }
         public InputMethod getDeviceInputMethod() { return inputMethod; }
         public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
         public FontManager getDeviceFontManager() { return fontManager; }
         public InputStream getResourceAsStream(String name) {
            // Resource names resolve against the current MIDlet's class, so "/res/..." paths come
            // from the game's own classes.
            return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
         }
         public boolean platformRequest(String url) { return false; }
      };
      emulator = new Common(context);
      emulator.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--device", "org/microemu/device/large/device.xml",
         "QuizMIDlet", "--propertiesjad", jad.getPath())), new DeviceEntry("large", null, "org/microemu/device/large/device.xml", true, false),
         J2SEDevice.class);
   }

   // the screen's width as the canvas sees it
   static void setScreenWidth(int width) throws Exception {
      if (emulator == null) {
         setUp();
      }
      ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, 320));
   }

   // the screen as the emulator last painted it
   static BufferedImage screen() {
      // The cast only holds for the J2SE device that setUp selects.
      return (BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage();
   }

   static Displayable canvas() {
      return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
   }

   static boolean gameRunning() {
      MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      return midlet != null && midlet.getClass().getName().equals("QuizMIDlet");
   }

   static void press(int... keys) throws InterruptedException {
      for (int key : keys) {
         MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
         // The release clears BaseCanvas's held keys, so no key repeat follows.
         MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
         // Presses pending in one frame merge into one bit, so two presses of a key inside a frame
         // would count once. The 300 ms pause spans three frames at the default 100 ms interval.
         Thread.sleep(300);
      }
   }

   // a field of the game canvas, or a static field of one of the game's classes such as "ConnectionThread.x"
   static Object get(String name) throws Exception {
      Object target = canvas();
      Class<?> type = target.getClass();
      if (name.contains(".")) {
         // The class loader comes from the canvas's class, so the class found is the one the
         // running game uses; a null target reads a static field.
         type = type.getClassLoader().loadClass(name.substring(0, name.indexOf('.')));
         name = name.substring(name.indexOf('.') + 1);
         target = null;
      }
      // The search climbs to superclasses because fields such as frameKeys are declared in
      // BaseCanvas.
      for (; type != null; type = type.getSuperclass()) {
         try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
         } catch (NoSuchFieldException e) {
            // look in the superclass
         }
      }
      throw new NoSuchFieldException(name);
   }

   static Object get(Object target, String name) throws Exception {
      // Unlike get(String), only the target's own class is searched here.
      Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(target);
   }

   static int staticInt(String name) {
      try {
         return (Integer) get(name);
      } catch (Exception e) {
         // Any failure, such as no canvas yet, gives Integer.MIN_VALUE, which no real state can
         // equal.
         return Integer.MIN_VALUE;
      }
   }

   static int state() {
      return staticInt("state");
   }

   interface Condition {
      boolean holds() throws Exception;
   }

   static void waitFor(Condition condition, long ms) throws Exception {
      long end = System.currentTimeMillis() + ms;
      while (!condition.holds()) {
         if (System.currentTimeMillis() > end) {
            // The message carries the state at the timeout so a failing test shows where the game
            // stopped.
            throw new AssertionError("timed out in state " + state());
         }
         Thread.sleep(50);
      }
   }

   static void waitForState(int state) throws Exception {
      // The 15 s limit leaves room for screens that wait on the score server.
      waitFor(() -> state() == state, 15000);
   }
}
