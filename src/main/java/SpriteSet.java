/*
 * The constructor splits each line into words and grows the arrays to the highest index named. It
 * fills tiles and animations, then fills unnamed tile slots with a tile whose image index -1 never
 * binds. setImages binds images to every tile. A malformed number makes parseInt throw
 * NumberFormatException, and a short tile line makes elementAt throw.
 */
import java.util.Vector;

// the tiles and animations of one sprite definition, a text resource of lines
//    tile <index> <image> <x> <y> <width> <height> <offsetX> <offsetY>
//    anim <index> loop|once <tile> <ms> [<tile> <ms> ...]      (tile -1 draws nothing)
// a tile is a region of one of the set's images; tiles that no line names stay empty
public class SpriteSet {
   private TileImage[] tiles = new TileImage[0];
   private int[][] animations = new int[0][];
   private boolean[] looping = new boolean[0];

   public SpriteSet(String[] lines) {
      for(int i = 0; i < lines.length; ++i) {
         Vector words = split(lines[i]);
         // Blank lines and lines starting with '#' give no words, and a single-word line is
         // skipped too.
         if (words.size() < 2) {
            continue;
         }

         String kind = (String)words.elementAt(0);
         int index = Integer.parseInt((String)words.elementAt(1));
         if (kind.equals("tile")) {
            // Growing to index + 1 lets lines come in any order. A first "tile 3" gives a length
            // of 4, with 0 to 2 null until named or filled.
            this.growTiles(index + 1);
            this.tiles[index] = new TileImage(Integer.parseInt((String)words.elementAt(2)), Integer.parseInt((String)words.elementAt(3)),
               Integer.parseInt((String)words.elementAt(4)), Integer.parseInt((String)words.elementAt(5)), Integer.parseInt((String)words.elementAt(6)),
               Integer.parseInt((String)words.elementAt(7)), Integer.parseInt((String)words.elementAt(8)));
         } else if (kind.equals("anim")) {
            this.growAnimations(index + 1);
            // Any word other than "loop" makes the animation play once.
            this.looping[index] = words.elementAt(2).equals("loop");
            // Every word after the third is a frame value. For example, "anim 0 once 0 100 -1 100"
            // gives [0, 100, -1, 100].
            int[] frames = new int[words.size() - 3];

            for(int j = 0; j < frames.length; ++j) {
               frames[j] = Integer.parseInt((String)words.elementAt(j + 3));
            }

            this.animations[index] = frames;
         }
      }

      for(int i = 0; i < this.tiles.length; ++i) {
         if (this.tiles[i] == null) {
            // Placeholders keep getTile and setImages from meeting null for an index no line
            // named.
            this.tiles[i] = new TileImage(-1, 0, 0, 0, 0, 0, 0);
         }
      }

   }

   private static Vector split(String line) {
      Vector words = new Vector();
      // Only a '#' in the first column marks a comment; after leading spaces it becomes a word.
      if (line.startsWith("#")) {
         return words;
      }

      int start = -1;

      for(int i = 0; i <= line.length(); ++i) {
         // Any char up to ' ' counts as blank, including tabs and '\r'. Treating the end of the
         // line as blank closes the last word.
         boolean blank = i == line.length() || line.charAt(i) <= ' ';
         if (blank && start >= 0) {
            words.addElement(line.substring(start, i));
            start = -1;
         } else if (!blank && start < 0) {
            start = i;
         }
      }

      return words;
   }

   private void growTiles(int count) {
      if (this.tiles.length < count) {
         TileImage[] grown = new TileImage[count];
         System.arraycopy(this.tiles, 0, grown, 0, this.tiles.length);
         this.tiles = grown;
      }

   }

   private void growAnimations(int count) {
      if (this.animations.length < count) {
         // Animation slots that no line names stay null.
         int[][] grown = new int[count][];
         boolean[] grownLooping = new boolean[count];
         System.arraycopy(this.animations, 0, grown, 0, this.animations.length);
         System.arraycopy(this.looping, 0, grownLooping, 0, this.looping.length);
         this.animations = grown;
         this.looping = grownLooping;
      }

   }

   /**
    * Call this before drawing; until then every tile's image is null and draw does nothing.
    */
   public void setImages(ImageData[] images) {
      for(int i = 0; i < this.tiles.length; ++i) {
         this.tiles[i].setImages(images);
      }

   }

   public int getCount() {
      return this.tiles.length;
   }

   public TileImage getTile(int index) {
      return this.tiles[index];
   }

   // tile and ms of each frame, one after the other
   public int[] getFrames(int animation) {
      // This returns null for an index no anim line named, and Sprite.update would then throw on
      // it.
      return this.animations[animation];
   }

   public boolean isLooping(int animation) {
      return this.looping[animation];
   }
}
