/*
 * Drives the quiz game in the emulator through key presses and checks each step by reading the
 * game's named values, state numbers and screen. Helpers build on one another: toMenu and
 * passPrompts reach the main menu, toQuestion starts a one-letter game at the first question, and
 * choose, answerRight and climb answer and move up the ladder; toFirstMilestone chains seven right
 * answers. Each step waits for a state number or a condition with a timeout rather than assuming
 * the game's timing. The score server held by the base class lives across tests: post adds scores
 * to it, and the no-server test stops it, then starts a fresh one with an empty list on the same
 * port.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game's jobs, played through the keys in the emulator (see Phone). */
public class QuizGameTest extends Phone {

   /**
    * The sound flag picks the left soft key (sound on) or the right soft key (off) at the sound
    * prompt.
    */
   static void toMenu(boolean sound) throws Exception {
      launch();
      passPrompts(sound);
   }

   // answers the sound prompt and leaves the title for the main menu
   static void passPrompts(boolean sound) throws Exception {
      // State 1 is the sound prompt and 2 the title screen.
      waitForState(1);
      press(sound ? LEFT_SOFT : RIGHT_SOFT);
      waitForState(2);
      press(LEFT_SOFT);
      // Either menu is accepted: the exit test shows that 4 is the menu offering Continue after a
      // saved game, and 3 is the plain one.
      waitFor(() -> state() == 3 || state() == 4, 5000);
   }

   /**
    * Starts a silent new game. FIRE on the first menu entry opens the name screen (6), and '2'
    * types one letter because an empty name cannot go on. Two left soft keys then pass state 5 to
    * the first question (16).
    */
   static void toQuestion() throws Exception {
      toMenu(false);
      press(FIRE);
      waitForState(6);
      press('2', LEFT_SOFT);
      waitForState(5);
      press(LEFT_SOFT);
      waitForState(16);
      waitForAnswers();
   }

   // the clock has appeared and the answers take keys
   static void waitForAnswers() throws Exception {
      waitFor(() -> (Integer) get(get("timerSprite"), "animation") == 2 && !(Boolean) get("answerLocked"), 10000);
   }

   static int question() throws Exception {
      return (Integer) get("questionNo");
   }

   /**
    * Each quizData row holds the right answer's number (1-4) as text in column 4, and rows are
    * indexed by the zero-based question number.
    */
   static int rightAnswer() throws Exception {
      return Integer.parseInt(((String[][]) get("quizData"))[question()][4]);
   }

   // moves the cursor from the first answer to answer n (1-4) and locks it in
   static void choose(int n) throws Exception {
      for (int i = 1; i < n; i++) {
         press(DOWN);
      }
      // optionCursor is zero-based, so answer n sits at n - 1; the assert fails if a DOWN press
      // was not taken.
      assertEquals(n - 1, get("optionCursor"));
      press(FIRE);
   }

   // answers the current question right and goes on to the next one (or the cheque screen)
   static void answerRight() throws Exception {
      choose(rightAnswer());
      // 39 is the prize ladder after a right answer; 38 is the cheque screen at a milestone, where
      // moving on is left to the caller.
      waitFor(() -> state() == 39 || state() == 38, 10000);
      if (state() == 39) {
         climb();
      }
   }

   // from the prize ladder on to the next question
   static void climb() throws Exception {
      // Read before waiting so that the check below can see the number go up by exactly one.
      int question = question();
      waitForState(39);
      press(FIRE);
      waitFor(() -> question() == question + 1, 5000);
      waitForAnswers();
   }

   @Test
   public void startRunsFromTheIntroToTheMainMenu() throws Exception {
      launch();
      // -1 and then 0 are the steps before the sound prompt (1).
      assertEquals(-1, state());
      waitForState(0);
      passPrompts(true);
      assertEquals(3, state());
      press(DOWN, DOWN);
      assertEquals("one step a press", 2, staticInt("menuCursor"));
      // Two presses gave cursor 2, and five more land on 0: 2 + 5 = 7 wraps to 0, so the menu has
      // seven entries with Exit last.
      press(DOWN, DOWN, DOWN, DOWN, DOWN);
      assertEquals("wraps past Exit", 0, staticInt("menuCursor"));
   }

   /**
    * Channel 0 of the canvas's sound player is null while nothing plays there, which the waits
    * below rely on.
    */
   static Player channel0() throws Exception {
      return ((Player[]) get(get("QuizCanvas.soundPlayer"), "channels"))[0];
   }

   @Test
   public void soundPlaysOnlyWhenSwitchedOn() throws Exception {
      launch();
      waitForState(1);
      press(LEFT_SOFT);
      waitFor(() -> channel0() != null, 3000);
      assertEquals("title music on channel 0", 2, state());
      assertEquals(Player.STARTED, channel0().getState());
      press(LEFT_SOFT);
      waitFor(() -> channel0() == null, 3000);
      assertEquals("stopped when the menu opens", 3, state());
      // The third menu entry switches sound off, which is checked through QuizCanvas.soundOn.
      press(DOWN, DOWN, FIRE);
      waitFor(() -> !(Boolean) get("QuizCanvas.soundOn"), 3000);

      launch();
      waitForState(1);
      press(RIGHT_SOFT);
      waitForState(2);
      // A fixed sleep, because the check is that no player appears, and no waitFor condition can
      // prove an absence.
      Thread.sleep(1000);
      assertNull("silent title", channel0());
   }

   @Test
   public void newGameTakesANameByMultiTap() throws Exception {
      toMenu(false);
      press(FIRE);
      waitForState(6);
      press(LEFT_SOFT);
      assertEquals("an empty name cannot go on", 6, state());
      // '2' then '*' must leave an empty name, which shows that * deletes rather than types.
      press('2', '*');
      assertEquals("* clears the only letter", "", get("QuizCanvas.playerNameText"));
      // Multi-tap: three presses of 7 give R, 2 gives A and 6 starts a third letter, which the odd
      // '*' press below must remove alone, leaving RA.
      press('7', '7', '7', '2', '6');
      // the emulator sends the PC keyboard's '*' (Shift+8) as '*' pressed and '8' released
      MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed('*');
      MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased('8');
      // 2.5 seconds gives a repeated clear time to remove more than one letter, so the result
      // shows a single deletion.
      Thread.sleep(2500);
      assertEquals("one letter cleared, not one a key interval", "RA", get("QuizCanvas.playerNameText"));
      press(LEFT_SOFT);
      waitForState(5);
      press(LEFT_SOFT);
      waitForState(16);
      assertEquals(0, question());
   }

   @Test
   public void rightAnswersClimbTheLadderAndAWrongOneEndsTheGame() throws Exception {
      toQuestion();
      answerRight();
      int score = staticInt("score");
      assertTrue("seconds left count", score > 30000 && score <= 45000);
      // rightAnswer() % 4 + 1 is always another answer: 4 maps to 1, 1 to 2, 2 to 3 and 3 to 4.
      choose(rightAnswer() % 4 + 1);
      waitForState(28);
      assertTrue((Boolean) get("answerWrong"));
      // FIRE is sent only after menuAnimPlaying clears.
      waitFor(() -> !(Boolean) get("menuAnimPlaying"), 5000);
      press(FIRE);
      waitForState(29);
   }

   @Test
   public void runningOutOfTimeCountsAsWrong() throws Exception {
      toQuestion();
      // After 40 seconds with no key the question (16) is still showing, and the timeout must then
      // turn it into 28 within 10 more seconds.
      Thread.sleep(40000);
      assertEquals(16, state());
      waitFor(() -> state() == 28, 10000);
      assertTrue((Boolean) get("answerWrong"));
   }

   @Test
   public void phoneAFriendSuggestsAnAnswer() throws Exception {
      toQuestion();
      // Four DOWNs move from the first answer past the other three onto the first lifeline,
      // lifelines[0]; five and six DOWNs reach the next two lifelines.
      press(DOWN, DOWN, DOWN, DOWN, FIRE);
      waitForState(34);
      // DOWN, FIRE picks the second friend, index 1.
      press(DOWN, FIRE);
      assertEquals(1, get("friendIndex"));
      waitForState(35);
      waitForState(36);
      int hint = (Integer) get("hintAnswer");
      assertTrue(hint >= 1 && hint <= 4);
      waitFor(() -> (Integer) get(get("friendAnswerSprite"), "animation") == 4, 5000);
      press(FIRE);
      waitForState(16);
      // 2 marks a spent lifeline; the double-dip test shows 1 for one that can still be used.
      assertEquals("used", 2, ((int[]) get("lifelines"))[0]);
   }

   @Test
   public void audiencePollFavoursTheRightAnswerEarlyOn() throws Exception {
      toQuestion();
      press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
      waitForState(33);
      waitForState(32);
      int[] votes = (int[]) get("audienceVotes");
      // audienceVotes is indexed 0-3, so the right answer's share sits at rightAnswer() - 1. It
      // must be at least every other share, and between 60 and 85, on the first question.
      int right = votes[rightAnswer() - 1];
      for (int vote : votes) {
         assertTrue(right >= vote);
      }
      assertTrue(right >= 60 && right <= 85);
      press(FIRE);
      waitForState(16);
   }

   // the third lifeline: the expert names an answer, the left key goes back to the question
   static void useExpert() throws Exception {
      // Six DOWNs reach the third lifeline, lifelines[2], which the exit test later finds spent
      // after a restart.
      press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
      waitForState(37);
      waitFor(() -> (Integer) get(get("expertSprite"), "animation") >= 4, 5000);
      press(FIRE);
      waitForState(16);
   }

   @Test
   public void expertNamesTheRightAnswer() throws Exception {
      toQuestion();
      useExpert();
      assertEquals(rightAnswer(), get("expertAnswer"));
   }

   // plays questions 1 to 7 right; the cheque screen follows
   static void toFirstMilestone() throws Exception {
      toQuestion();
      // Questions 0 to 6. The last answerRight stops at the cheque (38) without climbing, so
      // questionNo stays 6, as the walk-away test checks.
      for (int i = 0; i < 7; i++) {
         answerRight();
      }
      waitForState(38);
   }

   @Test
   public void doubleDipGivesASecondTryFromQuestion8() throws Exception {
      toFirstMilestone();
      continueAfterCheque();
      // The double dip, lifelines[3], shows 1 once question 8 is reached; seven DOWNs reach it.
      assertEquals(1, ((int[]) get("lifelines"))[3]);
      press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
      waitForState(40);
      waitFor(() -> (Integer) get(get("doubleDipSprite"), "animation") == 1, 5000);
      // answerIndex is zero-based, so rightAnswer() % 4 is always a wrong answer: right answer 4
      // gives index 0, and right answer 1 gives index 1 (the second answer).
      int wrong = rightAnswer() % 4;
      while ((Integer) get("answerIndex") != wrong) {
         press(DOWN);
      }
      press(FIRE);
      // The wrong first try sets firstTryUsed and keeps state 40; only the second, right pick
      // moves on to the ladder (39).
      assertTrue("first try used", (Boolean) get("firstTryUsed"));
      assertEquals(40, state());
      while ((Integer) get("answerIndex") != rightAnswer() - 1) {
         press(DOWN);
      }
      press(FIRE);
      waitForState(39);
   }

   @Test
   public void walkingAwayAtTheMilestoneKeepsTheCheque() throws Exception {
      toFirstMilestone();
      assertEquals(6, question());
      // At the cheque, DOWN, FIRE takes the second option and ends the game (28) with walkedAway
      // set.
      press(DOWN, FIRE);
      waitForState(28);
      assertTrue((Boolean) get("walkedAway"));
   }

   @Test
   public void quittingAQuestionAsksFirst() throws Exception {
      toQuestion();
      // '0' asks to quit (41); the right soft key goes back to the question, and the left soft key
      // ends the game without marking a wrong answer.
      press('0');
      waitForState(41);
      press(RIGHT_SOFT);
      waitForState(16);
      press('0');
      waitForState(41);
      press(LEFT_SOFT);
      waitForState(28);
      assertFalse((Boolean) get("answerWrong"));
   }

   // the pause menu's back key, then yes at the back-to-menu prompt
   static void pauseToMenu() throws Exception {
      press(RIGHT_SOFT);
      waitForState(13);
      press(RIGHT_SOFT);
      waitForState(57);
      press(LEFT_SOFT);
      waitForState(4);
   }

   @Test
   public void pauseMenuResumesAndContinueComesBack() throws Exception {
      toQuestion();
      // One right answer first, so that Continue has progress to restore: question 1.
      answerRight();
      press(RIGHT_SOFT);
      waitForState(13);
      press(FIRE);
      waitForState(16);
      pauseToMenu();
      assertEquals("the menu offers Continue", 15, staticInt("menuFirst"));
      press(FIRE);
      waitForState(16);
      assertEquals(1, question());
   }

   @Test
   public void exitSavesTheGameForTheNextStart() throws Exception {
      toQuestion();
      answerRight();
      answerRight();
      // Spending the expert lets the restart check that used lifelines are saved, as lifelines[2]
      // being 2.
      useExpert();
      int score = staticInt("score");
      pauseToMenu();
      // From the menu's first entry, UP wraps to the last one, Exit (12); the left soft key
      // confirms, and the MIDlet must stop before the relaunch.
      press(UP, FIRE);
      waitForState(12);
      press(LEFT_SOFT);
      waitFor(() -> !gameRunning(), 5000);

      relaunch();
      passPrompts(false);
      assertEquals("the menu offers Continue", 4, state());
      press(FIRE);
      waitForState(16);
      assertEquals(2, question());
      assertEquals(score, staticInt("score"));
      assertEquals(2, ((int[]) get("lifelines"))[2]);
   }

   static void continueAfterCheque() throws Exception {
      press(FIRE);
      climb();
   }

   @Test
   public void aFinishedGamesScoreIsSubmitted() throws Exception {
      toFirstMilestone();
      continueAfterCheque();
      // Answers right until the next cheque, which the assert below shows comes at question 11.
      while (state() != 38) {
         answerRight();
      }
      assertEquals(11, question());
      continueAfterCheque();
      // The last question; after its cheque, FIRE passes 26, 29 and 30 on to the scores screen
      // (8).
      choose(rightAnswer());
      waitForState(38);
      press(FIRE);
      waitForState(26);
      waitFor(() -> !(Boolean) get("menuAnimPlaying"), 5000);
      press(FIRE);
      waitForState(29);
      // The score is read before submitting, to be matched against the server's list.
      String score = String.valueOf(staticInt("score"));
      press(FIRE);
      waitForState(30);
      press(FIRE);
      waitForState(8);
      // connectionState 1 means the scores arrived; -1 is the error that the no-server test waits
      // for.
      waitFor(() -> staticInt("connectionState") == 1, 10000);
      boolean listed = false;
      for (String[] row : (String[][]) get("QuizCanvas.leaderboard")) {
         // "A" is the one letter that toQuestion typed with '2'; each row holds a name and a score
         // as strings.
         listed |= row[0].equals("A") && row[1].equals(score);
      }
      assertTrue(listed);
   }

   @Test
   public void rulesAndInformationScreensOpenAndScroll() throws Exception {
      toMenu(false);
      press(DOWN, FIRE);
      waitForState(54);
      Thread.sleep(1200);
      press(DOWN);
      // Each DOWN moves the scroll offset by one line.
      assertEquals(1, staticInt("scrollOffset"));
      press(FIRE);
      waitForState(27);
      press(FIRE);
      assertTrue((Boolean) get("onRulesPage3"));
      press(RIGHT_SOFT, RIGHT_SOFT);
      waitForState(54);
      press(RIGHT_SOFT);
      waitForState(3);
      press(DOWN, DOWN, DOWN, DOWN, FIRE);
      waitForState(11);
      press(RIGHT_SOFT);
      waitForState(3);
      press(UP, UP, FIRE);
      waitForState(10);
      press(RIGHT_SOFT);
      waitForState(3);
   }

   static void post(String name, int score) throws Exception {
      // Posts straight to the local score server on the base class's port, bypassing the game; the
      // name is not URL-encoded, so callers pass plain letters.
      HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/scores").openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
         out.write(("name=" + name + "&score=" + score).getBytes("UTF-8"));
      }
      assertEquals(200, connection.getResponseCode());
   }

   @Test
   public void topScoresShowTheServersBestFive() throws Exception {
      // Board row 0 must be this entry, so the score has to beat every other score the server
      // still holds from earlier tests.
      post("TOPSCORER", 999999999);
      toMenu(false);
      press(DOWN, DOWN, DOWN, FIRE);
      waitForState(8);
      waitFor(() -> staticInt("connectionState") == 1, 10000);
      String[][] board = (String[][]) get("QuizCanvas.leaderboard");
      assertEquals("TOPSCORER", board[0][0]);
      assertEquals("999999999", board[0][1]);
      press(RIGHT_SOFT);
      waitForState(3);
   }

   @Test
   public void topScoresWithoutAServerShowTheError() throws Exception {
      // Stopped with no delay; the finally block starts a new server on the same port so that
      // later tests have one.
      scoreServer.stop(0);
      try {
         toMenu(false);
         press(DOWN, DOWN, DOWN, FIRE);
         waitForState(8);
         waitFor(() -> staticInt("connectionState") == -1, 10000);
         press(RIGHT_SOFT);
         waitForState(3);
      } finally {
         scoreServer = ScoreServer.start(port);
      }
   }

   @Test
   public void hostPauseDuringAQuestionOpensThePauseMenu() throws Exception {
      toQuestion();
      // A host pause during a question must open the pause menu (13); after resuming, FIRE leaves
      // the pause menu for the question, as it does in the pause-menu test.
      org.microemu.MIDletBridge.getMIDletAccess().pauseApp();
      waitForState(13);
      org.microemu.MIDletBridge.getMIDletAccess().startApp();
      press(FIRE);
      waitForState(16);
   }

   @Test
   public void aWideScreenShowsTheUnsupportedMessage() throws Exception {
      // A 320-pixel screen counts as too wide; the width goes back to 240 in finally, so later
      // tests get the usual screen.
      setScreenWidth(320);
      PrintStream err = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // stderr is captured so that the check after the finally can look for a StackOverflowError
      // in the printed output.
      System.setErr(new PrintStream(printed, true));
      try {
         launch();
         waitFor(() -> (Boolean) get("QuizCanvas.tooWide"), 3000);
         Thread.sleep(1000);
         assertEquals("the game does not go on", -1, state());
         // the message shows: dark-edged letters on the white screen
         waitFor(() -> {
            BufferedImage screen = screen();
            for (int x = 0; x < screen.getWidth(); x++) {
               for (int y = 0; y < screen.getHeight(); y++) {
                  // Any pure black pixel, with alpha ignored, counts as the message's letters
                  // being drawn.
                  if ((screen.getRGB(x, y) & 0xffffff) == 0) {
                     return true;
                  }
               }
            }
            return false;
         }, 3000);
      } finally {
         System.setErr(err);
         setScreenWidth(240);
      }
      assertFalse("the paint does not call itself", printed.toString().contains("StackOverflowError"));
   }
}
