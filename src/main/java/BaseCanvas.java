import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// the game loop, the keys, the host's events, drawing helpers and the saved game
public abstract class BaseCanvas extends Canvas implements Runnable {
   public static MIDlet midlet;
   public static byte[] savedData;
   public static int saveIndex;
   public static byte[] saveBuffer;
   public static int saveLength;
   private Thread loop;
   private boolean running;
   private boolean paused;
   private int frameInterval = 100;
   private int keyInterval = 1000;
   private int frameTime;
   private long pendingKeys;
   private long heldKeys;
   private long frameKeys;
   private long repeatTime;
   private boolean polled;

   public BaseCanvas(MIDlet midlet) {
      BaseCanvas.midlet = midlet;
      this.setFullScreenMode(true);
   }

   public abstract void update();

   public abstract void paintScreen(Graphics g);

   // event 0 starts the loop, 1 pauses it, 5 resumes it, 3 stops it
   public void handleEvent(int event) {
      if (event == 0) {
         this.running = true;
         this.loop = new Thread(this);
         this.loop.start();
      } else if (event == 1) {
         this.paused = true;
      } else if (event == 5) {
         this.paused = false;
      } else if (event == 3) {
         this.running = false;
      }
   }

   // event 3 ends the game and the MIDlet
   public void notifyEvent(int event) {
      if (event == 3) {
         this.handleEvent(3);
         midlet.notifyDestroyed();
      }
   }

   public void run() {
      long last = System.currentTimeMillis();
      while(this.running) {
         long start = System.currentTimeMillis();
         this.frameTime = (int)(start - last);
         last = start;
         if (!this.paused) {
            synchronized(this) {
               this.frameKeys = 0L;
               this.polled = false;
            }

            this.update();
         }

         long wait = this.frameInterval - (System.currentTimeMillis() - start);
         try {
            Thread.sleep(wait > 0L ? wait : 1L);
         } catch (InterruptedException e) {
         }
      }

   }

   public void setFrameInterval(int ms) {
      this.frameInterval = ms;
   }

   public void setKeyInterval(int ms) {
      this.keyInterval = ms;
   }

   public int getFrameTime() {
      return this.frameTime;
   }

   // the game loop waits for its frame to be painted; a request from within paint is left to the host,
   // as serviceRepaints there would paint again inside the paint, without end
   public void requestRepaint() {
      this.repaint();
      if (Thread.currentThread() == this.loop) {
         this.serviceRepaints();
      }
   }

   public void paint(Graphics g) {
      this.paintScreen(g);
   }

   // the first call in a frame takes in the keys pressed since the last frame, and a held key
   // again every keyInterval ms; later calls in the frame leave new presses for the next frame
   public synchronized void pollKeys() {
      if (!this.polled) {
         this.polled = true;
         long now = System.currentTimeMillis();
         if (this.heldKeys != 0L && now - this.repeatTime >= this.keyInterval) {
            this.pendingKeys |= this.heldKeys;
            this.repeatTime = now;
         }

         this.frameKeys = this.pendingKeys;
         this.pendingKeys = 0L;
      }
   }

   public boolean isKeyPressed(byte key) {
      return (this.frameKeys & 1L << key) != 0L;
   }

   protected synchronized void keyPressed(int keyCode) {
      long key = 1L << this.toKey(keyCode);
      this.pendingKeys |= key;
      this.heldKeys |= key;
      this.repeatTime = System.currentTimeMillis();
   }

   // a phone's keypad reports one key at a time, so any release lets the held key go, even one that
   // the host reports under another code (MicroEmulator releases the PC keyboard's Shift+8 '*' as '8')
   protected synchronized void keyReleased(int keyCode) {
      this.heldKeys = 0L;
   }

   // digits 16..25, '*' 10, soft keys 27 and 29, else the game action (UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8)
   private int toKey(int keyCode) {
      if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
         return 16 + keyCode - KEY_NUM0;
      } else if (keyCode == KEY_STAR) {
         return 10;
      } else if (keyCode == -6) {
         return 27;
      } else if (keyCode == -7) {
         return 29;
      } else {
         return this.getGameAction(keyCode);
      }
   }

   public static void drawImage(Graphics g, Image image, int x, int y, int anchor) {
      if (image != null) {
         g.drawImage(image, x, y, anchor);
      }

   }

   public static void drawPanel(Graphics g, int x, int y, int width, int height) {
      g.drawRect(x, y, width - 1, height - 1);
   }

   // the record of slot index, or null when nothing was saved yet
   public byte[] loadRecord(int index) {
      try {
         RecordStore store = RecordStore.openRecordStore("save" + index, true);
         byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
         store.closeRecordStore();
         return data;
      } catch (RecordStoreException e) {
         return null;
      }
   }

   public void saveRecord(int index, byte[] data) {
      try {
         RecordStore store = RecordStore.openRecordStore("save" + index, true);
         if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }

         store.closeRecordStore();
      } catch (RecordStoreException e) {
      }

   }

   public static int readInt() {
      int value = 0;

      for(int i = 0; i < 4; ++i) {
         value = value << 8 | savedData[saveIndex++] & 255;
      }

      return value;
   }

   public static boolean readBoolean() {
      return savedData[saveIndex++] != 0;
   }

   public static String readString() {
      int length = readInt();
      StringBuffer text = new StringBuffer();

      for(int i = 0; i < length; ++i) {
         text.append((char)readInt());
      }

      return text.toString();
   }

   public static void writeInt(int value) {
      for(int i = 24; i >= 0; i -= 8) {
         saveBuffer[saveLength++] = (byte)(value >> i);
      }

   }

   public static void writeBoolean(boolean value) {
      saveBuffer[saveLength++] = (byte)(value ? 1 : 0);
   }

   public static void writeString(String text) {
      writeInt(text.length());

      for(int i = 0; i < text.length(); ++i) {
         writeInt(text.charAt(i));
      }

   }
}
