/*
 * setText splits the text at spaces and '^' and adds each word to the current line while it fits
 * the width. addLine stores a finished line and keeps the widest width. draw places the stored
 * lines one lineHeight apart. With 8-pixel cells and a width of 72, "one two three^four" gives
 * "one two" (56), "three" and "four", so the text is 56 wide.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// word-wraps a text to a width in a bitmap font; '^' starts a new line
public class TextRenderer {
   private FontLoader font;
   private Vector lines = new Vector();
   private int lineHeight;
   private int textWidth;

   public TextRenderer(Canvas canvas) {
   }

   public void setText(FontLoader font, String text, int width) {
      this.font = font;
      this.lineHeight = font.getHeight();
      this.lines.removeAllElements();
      this.textWidth = 0;
      StringBuffer line = new StringBuffer();
      int start = 0;

      for(int i = 0; i <= text.length(); ++i) {
         // Treating the end as '^' always flushes the last line, so an empty text still gives one
         // empty line.
         char ch = i < text.length() ? text.charAt(i) : '^';
         if (ch == ' ' || ch == '^') {
            String word = text.substring(start, i);
            // The check counts the joining space. A word wider than width alone still gets its own
            // line and overflows, and two spaces in a row add an empty word.
            if (line.length() > 0 && font.stringWidth(line.toString()) + font.stringWidth(" " + word) > width) {
               this.addLine(line);
            }

            if (line.length() > 0) {
               line.append(' ');
            }

            line.append(word);
            if (ch == '^') {
               this.addLine(line);
            }

            start = i + 1;
         }
      }

   }

   private void addLine(StringBuffer line) {
      String text = line.toString();
      this.lines.addElement(text);
      this.textWidth = Math.max(this.textWidth, this.font.stringWidth(text));
      line.setLength(0);
   }

   public int getLineHeight() {
      return this.lineHeight;
   }

   public int getLineCount() {
      return this.lines.size();
   }

   // the width of the widest line
   public int getTextWidth() {
      return this.textWidth;
   }

   // x is the left edge of the block; anchor 17 centres each line within it, 20 aligns it left
   public void draw(Graphics g, int x, int y, int anchor) {
      for(int i = 0; i < this.lines.size(); ++i) {
         String line = (String)this.lines.elementAt(i);
         int lineX = x;
         if ((anchor & Graphics.HCENTER) != 0) {
            // Each line is centred within the widest line's width, not within the width given to
            // setText.
            lineX += (this.textWidth - this.font.stringWidth(line)) / 2;
         }

         this.font.drawString(g, line, lineX, y + i * this.lineHeight, 20);
      }

   }
}
