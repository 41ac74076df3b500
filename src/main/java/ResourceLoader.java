/*
 * Each resource is read from the jar by id. getStream turns the id into a path, so 24576 = 24 *
 * 1024 + 0 names /res/24576.txt. A single static stream is shared, and open closes the previous
 * one before taking the next, so only one resource is ever open through open. getImage closes the
 * stream after decoding. loadImageData and readLines(int) leave it open for closeStream, as
 * TextTable does.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

// reads the game's resources from the jar: an id (pack * 1024 + entry) names the file /res/<id>.<type>
public class ResourceLoader {
   private static InputStream stream;

   /**
    * getResourceAsStream returns null when no such file is in the jar; open turns that null into
    * an IOException.
    */
   public static InputStream getStream(int id, String type) {
      return ResourceLoader.class.getResourceAsStream((new StringBuffer("/res/")).append(id).append('.').append(type).toString());
   }

   // the stream stays open until closeStream or the next resource
   private static InputStream open(int id, String type) throws IOException {
      closeStream();
      stream = getStream(id, type);
      if (stream == null) {
         throw new IOException((new StringBuffer("no resource ")).append(id).toString());
      }

      return stream;
   }

   public static void closeStream() {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
         }

         stream = null;
      }

   }

   public static Image getImage(int id) {
      try {
         return Image.createImage(open(id, "png"));
      } catch (IOException e) {
         return null;
      } finally {
         closeStream();
      }
   }

   public static ImageData[] loadImageData(int id) {
      try {
         return new ImageData[]{new ImageData(Image.createImage(open(id, "png")))};
      } catch (IOException e) {
         // A missing image yields an empty array rather than null.
         return new ImageData[0];
      }
   }

   public static SpriteSet loadSpriteSet(int id) {
      return new SpriteSet(readLines(id));
   }

   // the lines of the text resource id
   public static String[] readLines(int id) {
      try {
         return readLines(open(id, "txt"));
      } catch (IOException e) {
         return new String[0];
      }
   }

   public static String[] readLines(InputStream in) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];

      int count;
      // read returns -1 at the end of the stream, which ends the loop; the whole file is buffered
      // before decoding.
      while((count = in.read(buffer)) > 0) {
         bytes.write(buffer, 0, count);
      }

      String text = new String(bytes.toByteArray(), "UTF-8");
      Vector lines = new Vector();
      int start = 0;

      // Only '\n' splits lines, so a '\r' before it stays at the end of the line. For example,
      // "a\n\nb\n" gives "a", "" and "b".
      for(int i = 0; i < text.length(); ++i) {
         if (text.charAt(i) == '\n') {
            lines.addElement(text.substring(start, i));
            start = i + 1;
         }
      }

      // A final line without a newline is still kept, and a trailing newline adds no empty last
      // line.
      if (start < text.length()) {
         lines.addElement(text.substring(start));
      }

      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }
}
