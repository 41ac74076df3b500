/*
 * Three tests check resources and classes directly. The first reads the thirteen tables 24576 to
 * 24588. Each line must be a question with no '?' or '#', then '?', four answers of 1 to 20 such
 * chars each closed by '#', and a digit 1 to 4 closed by '#'. The second checks wrapping and the
 * intro text's fit. The third checks sprite timing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules and data that the jobs rest on: the question format, the texts' fit, the animations. */
public class GameRulesTest {

   @Test
   public void eachLevelHas24QuestionsInTheFormatLoadQuestionReads() {
      for (int id = 24576; id <= 24588; id++) {
         String[] lines = ResourceLoader.readLines(id);
         assertEquals("table " + id, 24, lines.length);
         for (String line : lines) {
            assertTrue(line, line.matches("[^?#]+\\?([^?#]{1,20}#){4}[1-4]#"));
         }
      }
   }

   @Test
   public void textsWrapToTheirWidthAndTheIntroFitsItsScreen() throws Exception {
      Phone.launch();
      TextRenderer renderer = new TextRenderer(null);
      FontLoader font = FontLoader.create(ResourceLoader.loadImageData(5124));
      // The width of 8 * 9 = 72 assumes the font's cells are 8 pixels wide, and the expected width
      // of 56 rests on that too.
      renderer.setText(font, "one two three^four", 8 * 9);
      assertEquals("'^' breaks, words wrap", 3, renderer.getLineCount());
      assertEquals("the widest line", 8 * 7, renderer.getTextWidth());

      TextTable texts = new TextTable(30720);
      assertEquals("", texts.getString(18));
      // 150 pixels wide and at most nine lines of the 14-pixel height bounds the intro's area.
      renderer.setText(font, texts.getString(75), 150);
      assertTrue(renderer.getLineCount() <= 9 && renderer.getTextWidth() <= 150);
      assertEquals(14, renderer.getLineHeight());
   }

   @Test
   public void anAnimationThatEndsStopsOnItsLastFrameAndALoopGoesOn() {
      // The once-animation's second frame has tile -1. The loop has one 100 ms frame, so
      // update(1000) wraps it ten times and it still plays.
      SpriteSet set = new SpriteSet(new String[] {"# a test set", "tile 0 0 0 0 1 1 0 0", "anim 0 once 0 100 -1 100", "anim 1 loop 0 100"});
      Sprite sprite = new Sprite(set);
      sprite.setAnimation(0);
      assertTrue(sprite.update(150));
      assertFalse(sprite.update(60));
      assertFalse("stays ended", sprite.update(40));
      sprite.setAnimation(1);
      assertTrue(sprite.update(1000));
      // Only tile 0 is named, so the set holds exactly one tile.
      assertEquals(1, set.getCount());
   }
}
