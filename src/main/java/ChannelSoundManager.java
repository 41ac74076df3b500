/*
 * A per-index table of resource ids and loop counts backs the channels. addSound fills the table
 * and play reads it by index. play first silences its channel, then builds a MIDI Player from the
 * index's "mid" resource and keeps it in that channel's slot. stop closes the slot's player and
 * clears the slot.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// plays MIDI sounds through MIDP's media API; a channel plays one sound at a time, and a phone
// that cannot play a sound skips it
public class ChannelSoundManager implements SoundManager {
   private int[] resourceIds;
   private int[] loops;
   private Player[] channels;
   private boolean enabled;

   /**
    * count sets the size of all three arrays, so sound indexes and channel numbers must both stay
    * below it; a larger one throws ArrayIndexOutOfBoundsException.
    */
   public ChannelSoundManager(Canvas canvas, int count) {
      this.resourceIds = new int[count];
      this.loops = new int[count];
      this.channels = new Player[count];
   }

   public void addSound(int index, int resourceId, int loops, int priority) {
      this.resourceIds[index] = resourceId;
      this.loops[index] = loops;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void play(int channel, int index) {
      // Stopping first keeps a channel from holding two players, and it silences the channel even
      // when sound is disabled.
      this.stop(channel);
      if (this.enabled) {
         try {
            Player player = Manager.createPlayer(ResourceLoader.getStream(this.resourceIds[index], "mid"), "audio/midi");
            player.setLoopCount(this.loops[index]);
            player.start();
            // The player is stored only after start returns, so a failed create or start leaves
            // the slot null.
            this.channels[channel] = player;
         } catch (IOException e) {
         } catch (MediaException e) {
         }
      }

   }

   public void stop(int channel) {
      if (this.channels[channel] != null) {
         this.channels[channel].close();
         // Clearing the slot makes a second stop on the same channel do nothing.
         this.channels[channel] = null;
      }

   }
}
