/*
 * A Sprite needs a SpriteSet before update or paint. setAnimation restarts it at frame 0. update
 * adds elapsed ms and walks the animation's tile/ms pairs. paint draws the tile of the current
 * frame at x, y.
 */
import javax.microedition.lcdui.Graphics;

// plays one animation of a sprite set at a place
public class Sprite {
   private SpriteSet spriteSet;
   private int animation;
   private int frame;
   private int frameTime;
   private boolean ended;
   private int x;
   private int y;

   public Sprite() {
   }

   public Sprite(SpriteSet spriteSet) {
      this.spriteSet = spriteSet;
   }

   public void setSpriteSet(SpriteSet spriteSet) {
      this.spriteSet = spriteSet;
   }

   public void setAnimation(int animation) {
      this.animation = animation;
      this.frame = 0;
      this.frameTime = 0;
      this.ended = false;
   }

   public int getAnimation() {
      return this.animation;
   }

   public void setX(int x) {
      this.x = x;
   }

   public void setY(int y) {
      this.y = y;
   }

   // advances the animation by ms: true while it plays, false once an animation that ends has ended
   public boolean update(int ms) {
      int[] frames = this.spriteSet.getFrames(this.animation);
      this.frameTime += ms;

      // With [0, 100, -1, 100] played once, update(150) passes frame 0 and keeps 50 ms on frame 1.
      // A following update(60) reaches 110 on the last frame and ends the animation.
      while(!this.ended && this.frameTime >= frames[this.frame * 2 + 1]) {
         if (this.frame * 2 + 2 < frames.length) {
            this.frameTime -= frames[this.frame * 2 + 1];
            ++this.frame;
         } else if (this.spriteSet.isLooping(this.animation)) {
            this.frameTime -= frames[this.frame * 2 + 1];
            this.frame = 0;
         } else {
            // An ended animation stays on its last frame; only setAnimation clears ended.
            this.ended = true;
         }
      }

      return !this.ended;
   }

   public void paint(Graphics g) {
      // Even indexes hold tiles, so a tile of -1 skips drawing for that frame.
      int tile = this.spriteSet.getFrames(this.animation)[this.frame * 2];
      if (tile >= 0) {
         this.spriteSet.getTile(tile).draw(g, this.x, this.y, 0);
      }

   }
}
