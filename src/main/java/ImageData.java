import javax.microedition.lcdui.Image;

// one image of a sprite set or a font
public class ImageData {
   public Image image;

   public ImageData(Image image) {
      this.image = image;
   }
}
