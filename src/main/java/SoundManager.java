// plays the game's sounds, each on a numbered channel
public interface SoundManager {
   // loops -1 plays the sound for ever
   void addSound(int index, int resourceId, int loops, int priority);

   void setEnabled(boolean enabled);

   void play(int channel, int index);

   void stop(int channel);
}
