import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a region of one image, drawn at an offset from the point it is drawn at
public class TileImage {
   private int imageIndex;
   private Image image;
   private int x;
   private int y;
   private int width;
   private int height;
   private int offsetX;
   private int offsetY;

   public TileImage(int imageIndex, int x, int y, int width, int height, int offsetX, int offsetY) {
      this.imageIndex = imageIndex;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   public void setImages(ImageData[] images) {
      if (this.imageIndex >= 0 && this.imageIndex < images.length) {
         this.image = images[this.imageIndex].image;
      }

   }

   // transform is one of the Sprite.TRANS_ values of MIDP's game API
   public void draw(Graphics g, int x, int y, int transform) {
      if (this.image != null) {
         g.drawRegion(this.image, this.x, this.y, this.width, this.height, transform, x + this.offsetX, y + this.offsetY, 20);
      }

   }

   public int getWidth(int transform) {
      return this.width;
   }
}
