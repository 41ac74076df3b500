import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a bitmap font: one image holds the characters ' ' to '~' side by side in cells of one width
public class FontLoader {
   private Image glyphs;
   private int charWidth;
   private int height;

   public static FontLoader create(ImageData[] images) {
      FontLoader font = new FontLoader();
      font.glyphs = images[0].image;
      font.charWidth = font.glyphs.getWidth() / 95;
      font.height = font.glyphs.getHeight();
      return font;
   }

   public int getHeight() {
      return this.height;
   }

   public int stringWidth(String text) {
      return text.length() * this.charWidth;
   }

   // anchor 20 puts the text's left top at x, y; 17 centres it on x
   public void drawString(Graphics g, String text, int x, int y, int anchor) {
      if ((anchor & Graphics.HCENTER) != 0) {
         x -= this.stringWidth(text) / 2;
      }

      for(int i = 0; i < text.length(); ++i) {
         int glyph = text.charAt(i) - 32;
         if (glyph > 0 && glyph < 95) {
            g.drawRegion(this.glyphs, glyph * this.charWidth, 0, this.charWidth, this.height, 0, x, y, 20);
         }

         x += this.charWidth;
      }

   }
}
