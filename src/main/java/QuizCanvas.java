import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

public class QuizCanvas extends BaseCanvas {
   private static SoundManager soundPlayer;
   private FontLoader font;
   private FontLoader chequeFont;
   private TextRenderer textWrapper;
   private TextTable textTable;
   private TextTable tempTextTable;
   public static Random random;
   public static boolean soundOn;
   public static int state = -1;
   public static int splashFrames;
   public static int leftSoftkey;
   public static int rightSoftkey;
   public static int textId;
   public static int textY;
   public static int panelId;
   public static int unusedId;
   public static int unusedValue;
   public static int menuFirst;
   public static int menuLast;
   public static int menuStartY;
   public static int menuSpacing;
   public static int menuCursor;
   public static int difficulty;
   public static int screenCount;
   public static int[] screenOrder;
   public static Image secondSplashImage;
   public static Image firstSplashImage;
   TileImage[] frameCache;
   private int unusedCounter = 0;
   public static int frameDelay;
   final int initialState = 13;
   final int noValue = -1;
   public int[] levelNumbers = new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13};
   public int[] usedOptions = new int[4];
   public String[] questionTexts = new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13"};
   public String[][] quizData = new String[][]{{"1","","","",""},{"2","","","",""},{"3","","","",""},{"4","","","",""},{"5","","","",""},
      {"6","","","",""},{"7","","","",""},{"8","","","",""},{"9","","","",""},{"10","","","",""},{"11","","","",""},{"12","","","",""},{"13","","","",""}};
   static int score = 0;
   int questionNo = 0;
   int answerIndex = 0;
   int optionCursor = 0;
   int lifelineIndex = 1;
   int wrongIndex = -1;
   int unusedCount = 0;
   boolean answerLocked = false;
   boolean timerRunning = true;
   boolean doubleDipAnswered = false;
   boolean firstTryUsed = false;
   boolean answeredRight = false;
   boolean answerWrong = false;
   boolean walkedAway = false;
   Image ladderImage;
   Image ladderOverlay;
   TileImage[] questionSprites;
   TileImage[] uiSprites;
   TileImage[] friendAnswerSprites;
   TileImage[] audienceSprites;
   TileImage[] friendListSprites;
   TileImage[] panelSprites;
   Sprite panelSprite;
   Sprite cursorSprite;
   Sprite timerSprite;
   Sprite friendAnswerSprite;
   Sprite prizeSprite;
   Sprite friendListSprite;
   Sprite audienceSprite;
   Sprite audienceIntroSprite;
   Sprite callSprite;
   Sprite expertSprite;
   Sprite doubleDipSprite;
   long startTime = 0L;
   long lastTimeMillis = 0L;
   int tickTimer = 0;
   int elapsedSeconds = 0;
   int[] lifelines = new int[]{1,1,1,0};
   final int index0 = 0;
   final int index1 = 1;
   final int index2 = 2;
   final int index3 = 3;
   final int index4 = 4;
   final int index5 = 5;
   final int index6 = 6;
   final int index7 = 7;
   final int index8 = 8;
   final int maxLifelines = 4;
   final int maxAnswers = 4;
   boolean canScrollDown = false;
   boolean canScrollUp = false;
   int expertAnswer = -1;
   int[][] optionPositions = new int[][]{{0,167},{0,196},{0,224},{0,253},{18,6},{68,6},{118,6},{168,6},{20,90}};
   int revealLimit = 198;
   int revealHeight = 0;
   int revealY = 0;
   String firstLetter;
   int friendIndex = 0;
   int hintAnswer = 1;
   int[] audienceVotes = new int[4];
   public Image smallImage;
   int playerIndex = 1;
   public static char[] nameChars = new char[9];
   public static byte nameLength = 0;
   private static long nameKeyTime;
   public static byte lastLetterKey;
   public static byte letterKey;
   private static byte keyABC = 0;
   private static byte keyDEF = 1;
   private static byte keyGHI = 2;
   private static byte keyJKL = 3;
   private static byte keyMNO = 4;
   private static byte keyPQRS = 5;
   private static byte keyTUV = 6;
   private static byte keyWXYZ = 7;
   private static byte keyEight = 8;
   static String playerNameText;
   public int namePulse = 0;
   public Image nameBackground;
   private static char[][] keyChars = new char[][]{{'A','B','C','2'},{'D','E','F','3'},{'G','H','I','4'},{'J','K','L','5'},
      {'M','N','O','6'},{'P','Q','R','S','7'},{'T','U','V','8'},{'W','X','Y','Z','9'}};
   public Image tileImage;
   public static int fontMode = 2;
   Sprite mainMenuSprite;
   Sprite textScreenSprite;
   Sprite welcomeSprite;
   Sprite gameOverSprite;
   public byte introFrames;
   public boolean onRulesPage3;
   public boolean onRulesPage2;
   public Image rulesImage;
   public boolean selectPressed;
   public byte pressFrames;
   boolean menuAnimPlaying;
   boolean continueFlag;
   public int volumeX = 10;
   public int volumeY = 150;
   public int introTicks = 0;
   public Image titleImage;
   static int connectionState = 5;
   static String[][] leaderboard = new String[][]{{"910000000000","585000"},{"910000000000","585000"},{"910000000000","585000"},
      {"910000000000","585000"},{"910000000000","585000"}};
   static int retryCount = 0;
   String smsUrl = "sms://";
   MessageConnection smsConnection = null;
   public static int starsY = 0;
   public static int starsSpeed = 10;
   public static int fadeY = -45;
   public int tickerX = 0;
   public int tickCount = 0;
   public byte waitFrames;
   int[] prizeAmounts = new int[]{0,5000,10000,20000,40000,80000,160000,320000,640000,1250000,2500000,5000000,10000000,50000000};
   public static String playerName = "ANON";
   public static StringBuffer playerNameBuffer = new StringBuffer("AAAA");
   public static int nameCursor;
   public static char nameChar = 'A';
   public Image softkeyLeftImage;
   public Image softkeyRightImage;
   public Image softkeyCenterImage;
   public static boolean tooWide = false;
   public static boolean flagA = false;
   public static boolean flagB = false;
   public static boolean flagC = false;
   public static boolean flagD = false;
   public int menuTimer;
   static int textScroll = 0;
   static int textAnchor = 20;
   static int textX = 10;
   static int lineHeight = 14;
   static int bold = 0;
   public static int scrollLength;
   public static int scrollOffset;
   public static int scrollY;
   public static int scrollMax;
   public static int scrollUnit;
   public int layoutY = 225;
   public int scrollPosition = 0;
   public int scrollHeight = 0;
   public static int lastScrollPosition = -1;
   public static long lastTrigger = 0L;
   public static int levelCounter;
   public static int[] unusedSlots = new int[3];

   public QuizCanvas(MIDlet midlet) {
      super(midlet);
   }

   // event 0 initialises the game, 1 stops it, 5 resumes it, 3 saves progress
   public void handleEvent(int event) {
      if (event == 0) {
         this.setFrameInterval(100);
         this.setKeyInterval(1000);
         soundPlayer = new ChannelSoundManager(this, 8);
         soundPlayer.addSound(0, 2048, -1, 0);
         soundPlayer.addSound(1, 2049, -1, 0);
         soundPlayer.addSound(2, 2050, -1, 0);
         soundPlayer.addSound(3, 2051, 1, 0);
         soundPlayer.addSound(4, 5133, 1, 0);
         soundPlayer.addSound(5, 5134, -1, 0);
         soundPlayer.addSound(6, 5135, -1, 0);
         soundPlayer.addSound(7, 8194, 1, 0);
         soundPlayer.setEnabled(true);
         this.font = FontLoader.create(ResourceLoader.loadImageData(5124));
         this.textWrapper = new TextRenderer(this);
         this.textTable = new TextTable(30720);
         secondSplashImage = ResourceLoader.getImage(1029);
         firstSplashImage = ResourceLoader.getImage(1026);
         random = new Random();
         screenCount = 0;
         ++screenCount;
         ++screenCount;
         ++screenCount;
         screenOrder = new int[screenCount];
         int index = 0;

         while(index < screenCount) {
            screenOrder[index++] = 26;
            screenOrder[index++] = 27;
            screenOrder[index++] = 28;
         }

         this.saveGame(0);
      } else if (event == 1) {
         this.stopSounds();
         if (state == 16) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            state = 13;
            this.enterState();
         }
      } else if (event != 2) {
         if (event == 5) {
            switch(state) {
            case 2:
               this.playSound(0);
               break;
            case 16:
               switch(difficulty) {
               default:
               }
            }
         } else if (event == 3) {
            if (this.questionNo < 12 && state == 16) {
               this.continueFlag = true;
            }

            if (this.questionNo < 12 && (state == 38 || state == 39)) {
               System.out.println(" xxxx PAGE_CHEQUE_ANIMATION *****");
               this.continueFlag = true;
               ++this.questionNo;
            }

            this.saveGame(1);
         }
      }

      super.handleEvent(event);
   }

   public void update() {
      frameDelay = this.getFrameTime();
      if (!tooWide) {
         this.pollKeys();
      } else if (state == 16) {
         if (difficulty != 2) {
            this.repaintCanvas();
         }
      } else {
         this.repaintCanvas();
      }

      if (state == 3) {
         if (this.isDownPressed()) {
            scrollOffset = 0;
            this.scrollPosition = 0;
         } else if (this.isUpPressed()) {
            scrollOffset = 0;
            this.scrollPosition = 0;
         } else if (state != 3) {
            if (this.isDownPressed()) {
               if (scrollMax > scrollUnit + scrollOffset) {
                  ++scrollOffset;
                  scrollY -= this.textWrapper.getLineHeight();
               }
            } else if (this.isUpPressed() && scrollOffset > 0) {
               --scrollOffset;
               scrollY += this.textWrapper.getLineHeight();
            }
         }
      } else if (state == 16) {
         if (this.isDownPressed()) {
            if (scrollMax > scrollUnit + scrollOffset && this.optionCursor == 8) {
               ++scrollOffset;
               scrollY -= this.textWrapper.getLineHeight();
            }
         } else if (this.isUpPressed() && scrollOffset > 0 && this.optionCursor == 8) {
            --scrollOffset;
            scrollY += this.textWrapper.getLineHeight();
         }
      } else {
         if (this.menuTimer < 10) {
            ++this.menuTimer;
         }

         if (this.isDownPressed() && this.menuTimer >= 10) {
            if (scrollMax > scrollUnit + scrollOffset) {
               ++scrollOffset;
               scrollY -= this.textWrapper.getLineHeight();
            }
         } else if (this.isUpPressed() && this.menuTimer >= 10 && scrollOffset > 0) {
            --scrollOffset;
            scrollY += this.textWrapper.getLineHeight();
         }
      }

      this.handleKeys();
      if (state == 16) {
         if (difficulty != 2) {
            this.repaintCanvas();
         }
      } else {
         this.repaintCanvas();
      }

   }

   // picks one random question out of each level's text table
   public void loadQuestions() {
      for(int i = 0; i < 13; ++i) {
         switch(i + 1) {
         case 1:
            this.tempTextTable = new TextTable(24580);
            break;
         case 2:
            this.tempTextTable = new TextTable(24581);
            break;
         case 3:
            this.tempTextTable = new TextTable(24582);
            break;
         case 4:
            this.tempTextTable = new TextTable(24583);
            break;
         case 5:
            this.tempTextTable = new TextTable(24584);
            break;
         case 6:
            this.tempTextTable = new TextTable(24585);
            break;
         case 7:
            this.tempTextTable = new TextTable(24586);
            break;
         case 8:
            this.tempTextTable = new TextTable(24587);
            break;
         case 9:
            this.tempTextTable = new TextTable(24588);
            break;
         case 10:
            this.tempTextTable = new TextTable(24576);
            break;
         case 11:
            this.tempTextTable = new TextTable(24577);
            break;
         case 12:
            this.tempTextTable = new TextTable(24578);
            break;
         case 13:
            this.tempTextTable = new TextTable(24579);
         }

         int index = this.randomRange(0, 23);
         this.loadQuestion(index, i);
         this.tempTextTable = null;
      }

   }

   // the question runs up to '?', the answers that follow are separated by '#'
   public void loadQuestion(int index, int level) {
      StringBuffer line = new StringBuffer(this.tempTextTable.getString(index));
      int strLen = line.length();
      StringBuffer question = new StringBuffer();

      int j;
      char ch;
      for(j = 0; j < strLen; ++j) {
         ch = line.charAt(j);
         if (ch == '?') {
            question.append('?');
            this.questionTexts[level] = question.toString();
            break;
         }

         question.append(ch);
      }

      boolean afterQuestion = false;
      StringBuffer answer = new StringBuffer();
      j = 0;

      for(int k = 0; k < strLen; ++k) {
         ch = line.charAt(k);
         if (ch == '?') {
            afterQuestion = true;
         }

         if (afterQuestion) {
            switch(ch) {
            case '#':
               this.quizData[level][j] = answer.toString().trim();
               ++j;
               answer.delete(0, answer.length());
            case '?':
               break;
            default:
               answer.append(ch);
            }
         }
      }

   }

   public void drawQuestion(Graphics g) {
      if (this.timerSprite.getAnimation() == 1) {
         boolean animDone = this.timerSprite.update(40);
         this.timerSprite.paint(g);
         if (!animDone) {
            this.timerSprite.setAnimation(2);
            this.startTime = System.currentTimeMillis();
            this.timerRunning = true;
            this.optionCursor = 0;
         }
      }

      if (this.timerSprite.getAnimation() == 2) {
         this.timerSprite.update(40);
         this.timerSprite.paint(g);
         if (this.optionCursor == 8) {
            g.setColor(84, 205, 246);
            g.fillRect(0, 80, 240, 2);
            g.setColor(5, 75, 180);
            g.fillRect(0, 81, 240, 74);
            g.setColor(16777215);
            BaseCanvas.drawPanel(g, 0, 80, 240, 75);
         }

         this.panelSprites[0].draw(g, 120 - this.panelSprites[0].getWidth(0) / 2, this.optionPositions[8][1], 0);
         this.drawScrollText(g, this.questionTexts[this.questionNo], this.optionPositions[8][1], 220, 53);
         this.panelSprite.update(40);
         this.panelSprite.paint(g);
         if (this.elapsedSeconds > 30 && this.elapsedSeconds % 2 == 0) {
            this.panelSprites[14].draw(g, 120 - this.panelSprites[14].getWidth(0) / 2, this.optionPositions[8][1], 0);
         }

         this.lastTimeMillis = System.currentTimeMillis();
         if (this.lastTimeMillis - this.startTime > 1000L) {
            if (this.timerRunning) {
               ++this.elapsedSeconds;
            }

            if (this.elapsedSeconds == 2) {
               this.playSound(1);
            }

            this.startTime = System.currentTimeMillis();
         }

         this.drawAlignedText(g, (new StringBuffer()).append(45 - this.elapsedSeconds).toString(), 30, 120, 65, 17, 3);
         this.drawCursor(g);
      }

      if (this.elapsedSeconds >= 45) {
         this.answerWrong = true;
         state = 28;
         this.enterState();
      }

   }

   public void drawLifelines(Graphics g) {
      if (this.questionNo < 7) {
         this.questionSprites[12].draw(g, 0, 0, 0);
      } else {
         this.questionSprites[4].draw(g, 0, 0, 0);
      }

      switch(this.optionCursor) {
      case 4:
         this.questionSprites[0].draw(g, 0, 0, 0);
         break;
      case 5:
         this.questionSprites[1].draw(g, 0, 0, 0);
         break;
      case 6:
         this.questionSprites[2].draw(g, 0, 0, 0);
         break;
      case 7:
         this.questionSprites[3].draw(g, 0, 0, 0);
      }

      for(int i = 4; i < 8; ++i) {
         if (this.lifelines[i - 4] == 2) {
            this.questionSprites[5].draw(g, 38 + (i - 4) * 54, 16, 0);
         }
      }

   }

   public void drawCursor(Graphics g) {
      if (this.optionCursor < 4) {
         this.uiSprites[23].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[this.optionCursor][1], 0);
      }

      if (this.answerLocked && this.optionCursor < 4) {
         this.uiSprites[24].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[this.optionCursor][1], 0);
      }

      if (this.cursorSprite.getAnimation() == 4) {
         boolean animDone = this.cursorSprite.update(40);
         this.cursorSprite.paint(g);
         if (!animDone) {
            System.out.println((new StringBuffer(" currentQuesIndex 55555555 ")).append(this.questionNo).toString());
            if (!this.answeredRight) {
               state = 28;
               this.enterState();
               return;
            }

            if (this.questionNo != 6 && this.questionNo != 11 && this.questionNo != 12) {
               state = 39;
               this.enterState();
               this.questionSprites = null;
               System.gc();
            } else {
               if (this.questionNo == 12) {
                  this.continueFlag = false;
               }

               System.out.println("  PAGE_CHEQUE_ANIMATION PAGE_CHEQUE_ANIMATION");
               state = 38;
               this.enterState();
            }

            this.answerLocked = false;
            this.cursorSprite.setAnimation(0);
            this.optionCursor = 2;
            this.answeredRight = false;
         }
      }

      this.drawText(g, this.quizData[this.questionNo][0], 200, 1, this.optionPositions[0][0] + 35, this.optionPositions[0][1] + 8, 20);
      this.drawText(g, this.quizData[this.questionNo][1], 200, 1, this.optionPositions[1][0] + 35, this.optionPositions[1][1] + 8, 20);
      this.drawText(g, this.quizData[this.questionNo][2], 200, 1, this.optionPositions[2][0] + 35, this.optionPositions[2][1] + 8, 20);
      this.drawText(g, this.quizData[this.questionNo][3], 200, 1, this.optionPositions[3][0] + 35, this.optionPositions[3][1] + 8, 20);
      this.drawOverlay(g);
   }

   public void drawOverlay(Graphics g) {
   }

   public void drawAudienceIntro(Graphics g) {
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      if (this.audienceIntroSprite.getAnimation() == 0) {
         boolean animDone = this.audienceIntroSprite.update(40);
         this.audienceIntroSprite.paint(g);
         if (!animDone) {
            this.audienceIntroSprite = null;
            state = 32;
            this.enterState();
            this.playSound(2);
         }
      }

   }

   public void drawAudiencePoll(Graphics g) {
      int[] drawX = new int[]{76,106,138,169};
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      this.drawSoftkeyBar(g);
      if (this.audienceSprite.getAnimation() == 0) {
         boolean animDone = this.audienceSprite.update(40);
         this.audienceSprite.paint(g);
         if (!animDone) {
            this.audienceSprite.setAnimation(2);
         }
      }

      if (this.audienceSprite.getAnimation() == 2) {
         this.audienceSprite.update(40);
         this.audienceSprite.paint(g);
         ++this.revealY;
         if (this.revealY > 0 && this.revealLimit > 0) {
            this.revealY = 0;
            this.revealLimit -= 10;
            this.revealHeight += 10;
         }

         g.setClip(0, this.revealLimit, 240, this.revealHeight);

         for(int i = 0; i < this.audienceVotes.length; ++i) {
            for(int j = 0; j < this.audienceVotes[i]; ++j) {
               this.audienceSprites[9].draw(g, drawX[i], 198 - j, 0);
            }

            this.drawAlignedText(g, (new StringBuffer(" ")).append(this.audienceVotes[i]).append("%").toString(), 50, drawX[i] - 5, 20, 17, 3);
         }
      }

   }

   public void drawPrizeLadder(Graphics g) {
      this.clearScreen(g);
      this.uiSprites[24].draw(g, 0, this.ladderImage.getHeight() - 20 * this.questionNo - 2, 0);
      BaseCanvas.drawImage(g, this.ladderImage, 120 - this.ladderImage.getWidth() / 2, 20, 20);
      if (this.questionNo >= 6) {
         BaseCanvas.drawImage(g, this.ladderOverlay, 120 - this.ladderImage.getWidth() / 2, 25, 20);
      }

      for(int i = 0; i < 13; ++i) {
         g.setColor(0, 255, 0);
         if (i <= this.questionNo) {
            g.fillArc(72, 8 + this.ladderImage.getHeight() - 20 * i, 5, 5, 0, 360);
         }
      }

   }

   public void drawCheque(Graphics g) {
      this.clearScreen(g);
      if (this.prizeSprite.getAnimation() == 0) {
         boolean animDone = this.prizeSprite.update(40);
         this.prizeSprite.paint(g);
         if (!animDone) {
            this.prizeSprite.setAnimation(1);
         }
      }

      if (this.prizeSprite.getAnimation() == 1) {
         this.prizeSprite.update(40);
         this.prizeSprite.paint(g);
         if (this.questionNo != 12) {
            this.uiSprites[54].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[2][1], 0);
            this.uiSprites[54].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[3][1], 0);
            this.uiSprites[24].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[this.optionCursor][1], 0);
         }

         // capitalises the first letter of the player's name and lowercases the rest
         StringBuffer strBuf = new StringBuffer(playerNameText);
         StringBuffer result = new StringBuffer();

         for(int i = 0; i < strBuf.length(); ++i) {
            if (i == 0) {
               result.append(strBuf.charAt(i));
               this.firstLetter = result.toString();
               result.delete(0, result.length());
            } else {
               result.append(strBuf.charAt(i));
            }
         }

         String value = (new StringBuffer(String.valueOf(this.firstLetter))).append(result.toString().toLowerCase()).toString();
         this.drawText(g, (new StringBuffer(" ")).append(value).toString(), 200, 1, 37, 122, 20);
         this.drawText(g, (new StringBuffer(" ")).append(this.prizeAmounts[this.questionNo + 1]).toString(), 200, 1, 147, 152, 20);
         if (this.questionNo != 12) {
            this.drawCentered(g, "CONTINUE", 117, 230, 17, 3);
            this.drawCentered(g, "WALK-AWAY", 117, 260, 17, 3);
         }
      }

   }

   public void drawFriendList(Graphics g) {
      String[] members = new String[]{"Asif Hassan  Mumbai","Pinky Sharma Jaipur","Mihir Rego Delhi"};
      g.setColor(16777215);
      g.fillRect(0, 0, 240, 320);
      g.setColor(0);
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      if (this.friendListSprite.getAnimation() == 4) {
         boolean animDone = this.friendListSprite.update(40);
         this.friendListSprite.paint(g);
         if (!animDone) {
            this.friendListSprite.setAnimation(5);
         }
      }

      if (this.friendListSprite.getAnimation() == 5) {
         this.friendListSprite.update(40);
         this.friendListSprite.paint(g);
         this.friendListSprites[0].draw(g, 120 - this.friendListSprites[0].getWidth(0) / 2, 90 + this.friendIndex * 60, 0);
         this.friendListSprites[37].draw(g, 0, 0, 0);

         for(int i = 0; i < 3; ++i) {
            this.drawAlignedText(g, members[i], 90, 115, 104 + i * 60, 20, 3);
         }
      }

   }

   public void drawCall(Graphics g) {
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      boolean animDone = this.callSprite.update(40);
      this.callSprite.paint(g);
      if (!animDone) {
         state = 36;
         this.enterState();
      }

   }

   public void drawExpert(Graphics g) {
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      if (this.expertSprite.getAnimation() == 0 || this.expertSprite.getAnimation() == 1 || this.expertSprite.getAnimation() == 2 || this.expertSprite.getAnimation() == 3) {
         boolean animDone = this.expertSprite.update(40);
         this.expertSprite.paint(g);
         if (!animDone) {
            this.expertSprite.setAnimation(this.expertSprite.getAnimation() + 4);
         }
      }

      if (this.expertSprite.getAnimation() == 4 || this.expertSprite.getAnimation() == 5 || this.expertSprite.getAnimation() == 6 || this.expertSprite.getAnimation() == 7) {
         this.expertSprite.update(40);
         this.expertSprite.paint(g);
         String[] messages = new String[]{"Prof. R. Venkatraman\tPrincipal, IIBS","M. Saigal CEO, Info-Flux","Tina Malhotra Lead Anchor, NCBC","Dr. Suresh Rai IT Consultant"};
         this.drawText(g, (new StringBuffer("  ")).append(messages[this.expertSprite.getAnimation() - 4]).toString(), 200, 1, 60, 160, 17);
         this.drawText(g, (new StringBuffer(" Option ")).append(this.expertAnswer).append(" is right ").toString(), 200, 1, 70, 250, 20);
      }

   }

   public void drawDoubleDip(Graphics g) {
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      if (this.doubleDipSprite.getAnimation() == 0) {
         boolean animDone = this.doubleDipSprite.update(40);
         this.doubleDipSprite.paint(g);
         if (!animDone) {
            this.doubleDipSprite.setAnimation(1);
         }
      }

      if (this.doubleDipSprite.getAnimation() == 1) {
         this.doubleDipSprite.update(40);
         this.doubleDipSprite.paint(g);
         this.uiSprites[54].draw(g, this.optionPositions[0][0], this.optionPositions[0][1], 0);
         this.uiSprites[54].draw(g, this.optionPositions[1][0], this.optionPositions[1][1], 0);
         this.uiSprites[54].draw(g, this.optionPositions[2][0], this.optionPositions[2][1], 0);
         this.uiSprites[54].draw(g, this.optionPositions[3][0], this.optionPositions[3][1], 0);
         this.uiSprites[23].draw(g, this.optionPositions[this.answerIndex][0], this.optionPositions[this.answerIndex][1], 0);
         if (this.firstTryUsed) {
            this.uiSprites[57].draw(g, this.optionPositions[this.wrongIndex][0], this.optionPositions[this.wrongIndex][1], 0);
         }

         this.drawText(g, this.quizData[this.questionNo][0], 200, 1, this.optionPositions[0][0] + 35, this.optionPositions[0][1] + 8, 20);
         this.drawText(g, this.quizData[this.questionNo][1], 200, 1, this.optionPositions[1][0] + 35, this.optionPositions[1][1] + 8, 20);
         this.drawText(g, this.quizData[this.questionNo][2], 200, 1, this.optionPositions[2][0] + 35, this.optionPositions[2][1] + 8, 20);
         this.drawText(g, this.quizData[this.questionNo][3], 200, 1, this.optionPositions[3][0] + 35, this.optionPositions[3][1] + 8, 20);
         if (this.doubleDipAnswered) {
            if (this.optionCursor < 4) {
               this.uiSprites[23].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[this.optionCursor][1], 0);
            }

            if (this.answerLocked && this.optionCursor < 4) {
               this.uiSprites[24].draw(g, this.optionPositions[this.optionCursor][0], this.optionPositions[this.optionCursor][1], 0);
            }

            if (this.cursorSprite.getAnimation() == 4) {
               boolean animDone = this.cursorSprite.update(40);
               this.cursorSprite.paint(g);
               if (!animDone) {
                  if (!this.answeredRight) {
                     state = 28;
                     this.enterState();
                     return;
                  }

                  if (this.questionNo != 1 && this.questionNo != 6 && this.questionNo != 11 && this.questionNo != 12) {
                     state = 39;
                     this.enterState();
                     this.questionSprites = null;
                     System.gc();
                  } else {
                     if (this.questionNo == 12) {
                        this.continueFlag = false;
                     }

                     System.out.println("  PAGE_CHEQUE_ANIMATION PAGE_CHEQUE_ANIMATION");
                     state = 38;
                     this.enterState();
                  }

                  this.answerLocked = false;
                  this.cursorSprite.setAnimation(0);
                  this.optionCursor = 2;
                  this.answeredRight = false;
               }
            }

            this.drawText(g, this.quizData[this.questionNo][0], 200, 1, this.optionPositions[0][0] + 35, this.optionPositions[0][1] + 8, 20);
            this.drawText(g, this.quizData[this.questionNo][1], 200, 1, this.optionPositions[1][0] + 35, this.optionPositions[1][1] + 8, 20);
            this.drawText(g, this.quizData[this.questionNo][2], 200, 1, this.optionPositions[2][0] + 35, this.optionPositions[2][1] + 8, 20);
            this.drawText(g, this.quizData[this.questionNo][3], 200, 1, this.optionPositions[3][0] + 35, this.optionPositions[3][1] + 8, 20);
         }
      }

   }

   public void drawFriendAnswer(Graphics g) {
      this.clearScreen(g);
      this.questionSprites[7].draw(g, 0, 0, 0);
      if (this.friendAnswerSprite.getAnimation() == 0 || this.friendAnswerSprite.getAnimation() == 1 || this.friendAnswerSprite.getAnimation() == 2) {
         boolean animDone = this.friendAnswerSprite.update(40);
         this.friendAnswerSprite.paint(g);
         if (!animDone) {
            if (this.friendAnswerSprite.getAnimation() == 0) {
               this.friendAnswerSprite.setAnimation(3);
            } else if (this.friendAnswerSprite.getAnimation() == 2) {
               this.friendAnswerSprite.setAnimation(5);
            } else {
               this.friendAnswerSprite.setAnimation(4);
            }
         }
      }

      if (this.friendAnswerSprite.getAnimation() == 3 || this.friendAnswerSprite.getAnimation() == 4 || this.friendAnswerSprite.getAnimation() == 5) {
         this.friendAnswerSprite.update(40);
         this.friendAnswerSprite.paint(g);
         String[] members = new String[]{"Asif Hassan  Mumbai","Pinky Sharma Jaipur","Mihir Rego Delhi"};
         this.drawAlignedText(g, members[this.friendIndex], 90, 115, 36, 20, 3);
         g.setColor(16777215);
         this.drawText(g, (new StringBuffer("I think ")).append(this.hintAnswer).append(" is right ").toString(), 200, 1, 50, 95, 20);
      }

      this.uiSprites[54].draw(g, this.optionPositions[0][0], this.optionPositions[0][1], 0);
      this.uiSprites[54].draw(g, this.optionPositions[1][0], this.optionPositions[1][1], 0);
      this.uiSprites[54].draw(g, this.optionPositions[2][0], this.optionPositions[2][1], 0);
      this.uiSprites[54].draw(g, this.optionPositions[3][0], this.optionPositions[3][1], 0);
      this.drawText(g, this.quizData[this.questionNo][0], 200, 1, this.optionPositions[0][0] + 35, this.optionPositions[0][1] + 8, 20);
      this.drawText(g, this.quizData[this.questionNo][1], 200, 1, this.optionPositions[1][0] + 35, this.optionPositions[1][1] + 8, 20);
      this.drawText(g, this.quizData[this.questionNo][2], 200, 1, this.optionPositions[2][0] + 35, this.optionPositions[2][1] + 8, 20);
      this.drawText(g, this.quizData[this.questionNo][3], 200, 1, this.optionPositions[3][0] + 35, this.optionPositions[3][1] + 8, 20);
   }

   // the correct answer gets the big share (always for early questions, otherwise half the time)
   public void pickAudienceVotes() {
      int otherIndex = 0;
      int pick = this.randomRange(1, 2);
      if (this.questionNo < 5) {
         pick = 1;
      }

      int correct;
      int correctVote;
      int otherTotal;
      if (pick == 1) {
         correct = Integer.parseInt(this.quizData[this.questionNo][4]);
         if (this.questionNo < 5) {
            correctVote = this.randomRange(60, 85);
         } else if (this.questionNo < 9) {
            correctVote = this.randomRange(50, 70);
         } else {
            correctVote = this.randomRange(50, 55);
         }

         otherTotal = 100 - correctVote;
         int[] otherValues = new int[3];
         if (this.questionNo < 5) {
            otherValues[0] = otherTotal * 30 / 100;
            otherValues[1] = otherTotal * 50 / 100;
            otherValues[2] = otherTotal * 20 / 100;
         } else if (this.questionNo < 9) {
            otherValues[0] = otherTotal * 15 / 100;
            otherValues[1] = otherTotal * 80 / 100;
            otherValues[2] = otherTotal * 5 / 100;
         } else {
            otherValues[0] = otherTotal * 3 / 100;
            otherValues[1] = otherTotal * 95 / 100;
            otherValues[2] = otherTotal * 2 / 100;
         }

         otherIndex = 0;

         int k;
         for(k = 0; k < this.audienceVotes.length; ++k) {
            if (k == correct - 1) {
               this.audienceVotes[k] = correctVote;
            } else {
               this.audienceVotes[k] = otherValues[otherIndex];
               ++otherIndex;
            }
         }

         for(k = 0; k < this.audienceVotes.length; ++k) {
            if (this.audienceVotes[k] == 1 || this.audienceVotes[k] == 2) {
               this.audienceVotes[k] = 0;
            }
         }
      } else {
         correct = Integer.parseInt(this.quizData[this.questionNo][4]);
         if (this.questionNo < 5) {
            correctVote = this.randomRange(20, 25);
         } else if (this.questionNo < 9) {
            correctVote = this.randomRange(25, 30);
         } else {
            correctVote = this.randomRange(20, 30);
         }

         otherTotal = 100 - correctVote;
         int[] otherValues = new int[3];
         if (this.questionNo < 5) {
            otherValues[0] = otherTotal * 10 / 100;
            otherValues[1] = otherTotal * 75 / 100;
            otherValues[2] = otherTotal * 15 / 100;
         } else if (this.questionNo < 9) {
            otherValues[0] = otherTotal * 15 / 100;
            otherValues[1] = otherTotal * 75 / 100;
            otherValues[2] = otherTotal * 10 / 100;
         } else {
            otherValues[0] = otherTotal * 15 / 100;
            otherValues[1] = otherTotal * 70 / 100;
            otherValues[2] = otherTotal * 15 / 100;
         }

         otherIndex = 0;

         int k;
         for(k = 0; k < this.audienceVotes.length; ++k) {
            if (k == correct - 1) {
               this.audienceVotes[k] = correctVote;
            } else {
               this.audienceVotes[k] = otherValues[otherIndex];
               ++otherIndex;
            }
         }

         for(k = 0; k < this.audienceVotes.length; ++k) {
            if (this.audienceVotes[k] == 1 || this.audienceVotes[k] == 2) {
               this.audienceVotes[k] = 0;
            }
         }
      }

   }

   public int randomRange(int start, int end) {
      return Math.abs(random.nextInt() % (end + 1 - start)) + start;
   }

   public void drawNameEntry(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, 240, 320);
      if (this.nameBackground == null) {
         this.nameBackground = ResourceLoader.getImage(7168);
      }

      BaseCanvas.drawImage(g, this.nameBackground, 0, 0, 20);
      ++this.namePulse;
      String typed = "";
      playerNameText = "";

      for(int i = 0; i < nameLength; ++i) {
         if (nameChars[i] != 0) {
            typed = (new StringBuffer(String.valueOf(typed))).append(nameChars[i]).toString();
         }
      }

      for(int i = 0; i <= nameLength; ++i) {
         if (nameChars[i] != 0) {
            playerNameText = (new StringBuffer(String.valueOf(playerNameText))).append(nameChars[i]).toString();
         }
      }

      this.drawCentered(g, "Enter Your Name", 120, 220, 17, 3);
      this.drawCentered(g, "Use * To Clear", 120, 280, 17, 3);
      this.drawCentered(g, typed, 91, 256, 20, 3);
      if (this.namePulse < 4) {
         this.drawCentered(g, playerNameText, 91, 256, 20, 3);
         g.setColor(16777215);
         if (playerNameText.length() == 0) {
            g.drawString("_", 91, 251, 20);
         }
      }

      if (this.namePulse >= 7) {
         this.namePulse = 0;
      }

      if (playerNameText.length() > 0) {
         rightSoftkey = 8;
      } else {
         rightSoftkey = -1;
      }

      BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
      BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
   }

   // multi-tap text entry: repeated presses of one key cycle through its letters
   public void handleNameInput() {
      if (this.isKeyPressed((byte)18)) {
         letterKey = keyABC;
      } else if (this.isKey3Pressed()) {
         letterKey = keyDEF;
      } else if (this.isKeyPressed((byte)20)) {
         letterKey = keyGHI;
      } else if (this.isKey5OrFirePressed()) {
         letterKey = keyJKL;
      } else if (this.isKeyPressed((byte)22)) {
         letterKey = keyMNO;
      } else if (this.isKey7Pressed()) {
         letterKey = keyPQRS;
      } else if (this.isKeyPressed((byte)24)) {
         letterKey = keyTUV;
      } else if (this.isKey9Pressed()) {
         letterKey = keyWXYZ;
      } else if (this.isStarPressed() && (nameLength != 0 || nameChars[0] != 0)) {
         if (nameChars[nameLength] != 0) {
            nameChars[nameLength] = 0;
         } else {
            nameChars[--nameLength] = 0;
         }
      }

      if (nameLength < 8 && nameChars[nameLength] != 0 && System.currentTimeMillis() - nameKeyTime >= 5000L) {
         ++nameLength;
      }

      if (this.isKey2OrUpPressed() || this.isKey3Pressed() || this.isKey4OrLeftPressed() || this.isKey5OrFirePressed() || this.isKey6OrRightPressed() || this.isKey7Pressed() || this.isKey8OrDownPressed() || this.isKey9Pressed()) {
         if (lastLetterKey != letterKey && nameChars[nameLength] != 0) {
            ++nameLength;
         }

         if (nameLength >= 8) {
            return;
         }

         nameChars[nameLength] = nextLetter(letterKey, nameChars[nameLength]);
         lastLetterKey = letterKey;
         nameKeyTime = System.currentTimeMillis();
      }

   }

   public static char nextLetter(int key, int currentChar) {
      if (key == -1) {
         return '\u0000';
      } else {
         for(int i = 0; i < keyChars[key].length; ++i) {
            if (currentChar == keyChars[key][i]) {
               if (i == keyChars[key].length - 1) {
                  return '\u0000';
               }

               return keyChars[key][i + 1];
            }
         }

         return keyChars[key][0];
      }
   }

   public void drawFifty(Graphics g) {
      this.clearScreen(g);
      BaseCanvas.drawImage(g, null, 32, 73, 20);
      ((TileImage)null).draw(g, 0, 0, 0);
      if (difficulty == 0) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 48, 35, 20, 2);
      } else if (difficulty == 1) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 32, 35, 20, 2);
      } else if (difficulty == 2) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 48, 35, 20, 2);
      }

      this.drawScrollSprites(g, 0, 200, 150, 70);
      this.drawSoftkeyBar(g);
   }

   public void drawFifty2(Graphics g) {
      this.clearScreen(g);
      BaseCanvas.drawImage(g, null, 32, 73, 20);
      ((TileImage)null).draw(g, 0, 0, 0);
      if (difficulty == 0) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 44, 35, 20, 2);
      } else if (difficulty == 1) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 32, 35, 20, 2);
      } else if (difficulty == 2) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 48, 35, 20, 2);
      }

      this.drawScrollSprites(g, 0, 200, 150, 70);
      this.drawSoftkeyBar(g);
   }

   // cursor positions 0-3 are the answers, 4-7 the lifelines, 8 the question text
   public void handleGameInput() {
      this.pollKeys();
      boolean upPressed = this.isUpPressed() || this.isKey2OrUpPressed();
      boolean downPressed = this.isDownPressed() || this.isKey8OrDownPressed();
      boolean leftPressed = this.isLeftPressed() || this.isKey4OrLeftPressed();
      boolean rightPressed = this.isRightPressed() || this.isKey6OrRightPressed();
      boolean firePressed = this.isFirePressed() || this.isKey5OrFirePressed();
      this.isLeftSoftkeyPressed();
      this.isRightSoftkeyPressed();
      this.isKey4OrLeftPressed();
      boolean quitPressed = this.isKey0Pressed();
      this.isCode3Pressed();
      if (quitPressed) {
         state = 41;
         this.enterState();
      }

      if (downPressed && this.timerSprite.getAnimation() == 2 && !this.answerLocked) {
         if (this.optionCursor < 8) {
            if (!this.canScrollDown) {
               ++this.optionCursor;
            } else if (this.optionCursor != 8) {
               ++this.optionCursor;
            }

            if (this.optionCursor > 3 && this.optionCursor < 8) {
               for(int i = this.optionCursor - 4; i < 4 && (this.lifelines[i] == 2 || this.lifelines[i] == 0); ++this.optionCursor) {
                  ++i;
               }
            }
         } else if (!this.canScrollDown) {
            this.optionCursor = 0;
         }
      }

      int i;
      if (upPressed && this.timerSprite.getAnimation() == 2 && !this.answerLocked) {
         if (this.optionCursor > 0) {
            if (!this.canScrollUp) {
               --this.optionCursor;
            } else if (this.optionCursor != 8) {
               --this.optionCursor;
            }
         } else if (!this.canScrollUp) {
            this.optionCursor = 8;
         } else if (this.optionCursor != 8) {
            this.optionCursor = 8;
         }

         if (this.optionCursor > 3 && this.optionCursor < 8) {
            for(i = this.optionCursor; i > 3 && (this.lifelines[i - 4] == 2 || this.lifelines[i - 4] == 0); --this.optionCursor) {
               --i;
            }
         }
      }

      if (firePressed && this.timerSprite.getAnimation() == 2 && !this.answerLocked) {
         this.timerRunning = false;
         int correct;
         switch(this.optionCursor) {
         case 0:
            correct = Integer.parseInt(this.quizData[this.questionNo][4]);
            if (correct == this.optionCursor + 1) {
               this.answeredRight = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[this.optionCursor][0]);
               this.cursorSprite.setY(this.optionPositions[this.optionCursor][1]);
               this.playSound(3);
            } else {
               this.answerWrong = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[correct - 1][0]);
               this.cursorSprite.setY(this.optionPositions[correct - 1][1]);
               this.playSound(4);
            }

            this.answerLocked = true;
            break;
         case 1:
            correct = Integer.parseInt(this.quizData[this.questionNo][4]);
            if (correct == this.optionCursor + 1) {
               this.answeredRight = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[this.optionCursor][0]);
               this.cursorSprite.setY(this.optionPositions[this.optionCursor][1]);
               this.playSound(3);
            } else {
               this.answerWrong = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[correct - 1][0]);
               this.cursorSprite.setY(this.optionPositions[correct - 1][1]);
               this.playSound(4);
            }

            this.answerLocked = true;
            break;
         case 2:
            correct = Integer.parseInt(this.quizData[this.questionNo][4]);
            if (correct == this.optionCursor + 1) {
               this.answeredRight = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[this.optionCursor][0]);
               this.cursorSprite.setY(this.optionPositions[this.optionCursor][1]);
               this.playSound(3);
            } else {
               this.answerWrong = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[correct - 1][0]);
               this.cursorSprite.setY(this.optionPositions[correct - 1][1]);
               this.playSound(4);
            }

            this.answerLocked = true;
            break;
         case 3:
            correct = Integer.parseInt(this.quizData[this.questionNo][4]);
            if (correct == this.optionCursor + 1) {
               this.answeredRight = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[this.optionCursor][0]);
               this.cursorSprite.setY(this.optionPositions[this.optionCursor][1]);
               this.playSound(3);
            } else {
               this.answerWrong = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[correct - 1][0]);
               this.cursorSprite.setY(this.optionPositions[correct - 1][1]);
               this.playSound(4);
            }

            this.answerLocked = true;
            break;
         case 4:
            this.lifelines[this.optionCursor - 4] = 2;
            state = 34;
            this.enterState();
            this.playSound(2);
            break;
         case 5:
            this.lifelines[this.optionCursor - 4] = 2;
            state = 33;
            this.enterState();
            this.playSound(2);
            this.pickAudienceVotes();
            break;
         case 6:
            this.lifelines[this.optionCursor - 4] = 2;
            state = 37;
            this.enterState();
            this.playSound(2);
            this.expertAnswer = Integer.parseInt(this.quizData[this.questionNo][4]);
            this.optionCursor = this.expertAnswer - 1;
            break;
         case 7:
            this.lifelines[this.optionCursor - 4] = 2;
            state = 40;
            this.enterState();
            this.playSound(2);
         }
      }

      switch(difficulty) {
      case 2:
      default:
      }
   }

   public void loadSprites() {
      ImageData[] questionImages = ResourceLoader.loadImageData(11265);
      SpriteSet questionSet = ResourceLoader.loadSpriteSet(11264);
      ResourceLoader.closeStream();
      questionSet.setImages(questionImages);
      int questionCount = questionSet.getCount();
      this.questionSprites = new TileImage[questionCount];

      for(int i = 0; i < questionCount; ++i) {
         this.questionSprites[i] = questionSet.getTile(i);
      }

      ImageData[] sprites = ResourceLoader.loadImageData(13313);
      SpriteSet panelSet = ResourceLoader.loadSpriteSet(13312);
      ResourceLoader.closeStream();
      panelSet.setImages(sprites);
      int panelCount = panelSet.getCount();
      this.panelSprites = new TileImage[panelCount];

      for(int i = 0; i < panelCount; ++i) {
         this.panelSprites[i] = panelSet.getTile(i);
      }

      this.panelSprite = new Sprite(panelSet);
      this.panelSprite.setAnimation(0);
      this.panelSprite.setX(0);
      this.panelSprite.setY(0);
      ImageData[] uiImages = ResourceLoader.loadImageData(10241);
      SpriteSet uiSet = ResourceLoader.loadSpriteSet(10240);
      ResourceLoader.closeStream();
      uiSet.setImages(uiImages);
      int uiCount = uiSet.getCount();
      this.uiSprites = new TileImage[uiCount];

      for(int i = 0; i < uiCount; ++i) {
         this.uiSprites[i] = uiSet.getTile(i);
      }

      this.cursorSprite = new Sprite(uiSet);
      this.cursorSprite.setAnimation(0);
      this.cursorSprite.setX(0);
      this.cursorSprite.setY(0);
      this.timerSprite = new Sprite(uiSet);
      this.timerSprite.setAnimation(1);
      this.timerSprite.setX(0);
      this.timerSprite.setY(0);
   }

   public void releaseSprites() {
      this.ladderImage = null;
      this.ladderOverlay = null;
      this.questionSprites = null;
      this.uiSprites = null;
      this.friendAnswerSprites = null;
      this.audienceSprites = null;
      this.friendListSprites = null;
      this.panelSprites = null;
      this.panelSprite = null;
      this.cursorSprite = null;
      this.timerSprite = null;
      this.friendAnswerSprite = null;
      this.prizeSprite = null;
      this.friendListSprite = null;
      this.audienceSprite = null;
      this.callSprite = null;
      this.expertSprite = null;
      this.doubleDipSprite = null;
   }

   public void loadMenuSprites() {
      ImageData[] images = ResourceLoader.loadImageData(10241);
      SpriteSet spriteSet = ResourceLoader.loadSpriteSet(10240);
      ResourceLoader.closeStream();
      spriteSet.setImages(images);
      int count = spriteSet.getCount();
      this.uiSprites = new TileImage[count];

      for(int i = 0; i < count; ++i) {
         this.uiSprites[i] = spriteSet.getTile(i);
      }

      if (this.mainMenuSprite == null) {
         this.mainMenuSprite = new Sprite();
         this.mainMenuSprite.setSpriteSet(spriteSet);
         this.mainMenuSprite.setAnimation(3);
      }

      if (this.textScreenSprite == null) {
         this.textScreenSprite = new Sprite();
         this.textScreenSprite.setSpriteSet(spriteSet);
         this.textScreenSprite.setAnimation(5);
      }

      if (this.welcomeSprite == null) {
         this.welcomeSprite = new Sprite();
         this.welcomeSprite.setSpriteSet(spriteSet);
         this.welcomeSprite.setAnimation(7);
      }

   }

   public void releaseMenuSprites() {
      this.titleImage = null;
      this.mainMenuSprite = null;
      this.textScreenSprite = null;
      this.welcomeSprite = null;
      this.gameOverSprite = null;
      this.uiSprites = null;
      this.panelSprites = null;
      this.panelSprite = null;
      System.gc();
   }

   public final void clearScreen(Graphics g) {
      g.setColor(64, 77, 185);
      g.fillRect(0, 0, 240, 320);
   }

   public void drawIntroText(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, 240, 320);
      if (this.introFrames < 60) {
         this.drawScrollSprites(g, 75, 110, 150, 130);
      } else {
         state = 0;
      }

      ++this.introFrames;
   }

   public void drawSplash(Graphics g) {
      g.setColor(16777215);
      g.fillRect(0, 0, 240, 320);
      BaseCanvas.drawImage(g, firstSplashImage, 0, 0, 20);
      ++splashFrames;
      if (splashFrames > 30) {
         g.setColor(16777215);
         g.fillRect(0, 0, 240, 320);
         this.clearScreen(g);
         BaseCanvas.drawImage(g, secondSplashImage, 120 - secondSplashImage.getWidth() / 20, 160 - secondSplashImage.getHeight() / 2, 17);
      }

      ++splashFrames;
      if (splashFrames > 60) {
         secondSplashImage = null;
         firstSplashImage = null;
         splashFrames = 0;
         state = 1;
         this.enterState();
      }

   }

   public void drawQuitConfirm(Graphics g) {
      this.clearScreen(g);
      this.drawAlignedText(g, "ARE YOU SURE, YOU WANT TO QUIT?", 180, 120, textY, 17, 3);
      BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
      BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
   }

   public void drawTextScreen(Graphics g) {
      this.clearScreen(g);
      if (state != 1 && state != 12 && state != 57 && state != 41) {
         this.menuAnimPlaying = this.textScreenSprite.update(frameDelay);
         this.textScreenSprite.paint(g);
         if (!this.menuAnimPlaying) {
            switch(state) {
            case 10:
               panelId = 39;
               this.drawAlignedText(g, this.textTable.getString(textId), 240, 120, textY, 17, 3);
               this.drawScrollSprites(g, 39, 110, 150, 130);
               BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
               break;
            case 11:
               panelId = 38;
               this.drawAlignedText(g, this.textTable.getString(textId), 240, 120, textY, 17, 3);
               this.drawScrollSprites(g, 38, 110, 150, 130);
               BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
               break;
            case 27:
               panelId = 34;
               this.drawAlignedText(g, this.textTable.getString(textId), 240, 120, textY, 17, 3);
               if (!this.onRulesPage3) {
                  this.drawScrollSprites(g, 76, 100, 170, 130);
                  this.onRulesPage2 = true;
                  this.questionSprites[8].draw(g, 5, 110, 0);
                  this.questionSprites[9].draw(g, 5, 195, 0);
                  BaseCanvas.drawImage(g, this.rulesImage, 0, 295, 20);
               } else {
                  this.onRulesPage2 = false;
                  this.drawScrollSprites(g, 77, 100, 170, 130);
                  this.questionSprites[10].draw(g, 5, 110, 0);
                  this.questionSprites[11].draw(g, 5, 185, 0);
               }

               BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
               break;
            case 54:
               panelId = 34;
               if (this.rulesImage == null) {
                  this.rulesImage = ResourceLoader.getImage(4096);
               }

               this.drawAlignedText(g, this.textTable.getString(textId), 240, 120, textY, 17, 3);
               this.drawScrollSprites(g, 34, 110, 150, 130);
               BaseCanvas.drawImage(g, this.rulesImage, 0, 295, 20);
               BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
               break;
            default:
               break;
            }
         }
      } else {
         this.drawAlignedText(g, this.textTable.getString(textId), 180, 120, textY, 17, 3);
         this.drawSoftkeyBar(g);
         BaseCanvas.drawImage(g, this.softkeyCenterImage, 209, 295, 20);
         BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
      }

   }

   // a selected entry blinks for a few frames (pressFrames) before its action runs
   public void drawMainMenu(Graphics g) {
      this.clearScreen(g);
      this.menuAnimPlaying = this.mainMenuSprite.update(frameDelay);
      this.mainMenuSprite.paint(g);
      int itemX = 0;
      int itemY = 80;
      int itemSpacing = 29;
      int slot = 0;
      int item;
      int itemIndex;
      if (state == 3) {
         itemX = 0;
         itemY = 80;
         itemSpacing = 29;
         if (!this.menuAnimPlaying) {
            for(item = 0; item <= menuLast - menuFirst; ++item) {
               this.drawCentered(g, "MAIN MENU", 120, 32, 17, 3);
               if (item == menuCursor) {
                  if (!this.selectPressed) {
                     this.uiSprites[23].draw(g, itemX, itemY, 0);
                     if (item == menuCursor) {
                        this.drawCentered(g, this.textTable.getString(menuFirst + item), 120, menuStartY + item * itemSpacing, 17, 3);
                     }
                  } else if (this.pressFrames <= 7) {
                     this.uiSprites[24].draw(g, itemX, itemY, 0);
                     if (item == menuCursor) {
                        this.drawCentered(g, this.textTable.getString(menuFirst + item), 120, menuStartY + item * itemSpacing, 17, 3);
                     }
                  } else {
                     this.pressFrames = 0;
                     switch(menuCursor + 16) {
                     case 16:
                        this.continueFlag = false;
                        this.answeredRight = false;
                        this.loadQuestions();
                        if (!this.continueFlag) {
                           this.resetGameVariables();
                        }

                        playerNameText = "";
                        this.selectPressed = false;
                        nameChars = new char[9];
                        nameLength = 0;
                        state = 6;
                        this.enterState();
                        break;
                     case 17:
                        state = 54;
                        this.enterState();
                        this.selectPressed = false;
                        this.pressFrames = 0;
                        break;
                     case 18:
                        soundOn = !soundOn;
                        this.selectPressed = false;
                        break;
                     case 19:
                        state = 8;
                        this.enterState();
                        this.selectPressed = false;
                        break;
                     case 20:
                        state = 11;
                        this.enterState();
                        this.selectPressed = false;
                        break;
                     case 21:
                        state = 10;
                        this.enterState();
                        this.selectPressed = false;
                        break;
                     case 22:
                        state = 12;
                        this.enterState();
                        this.selectPressed = false;
                     }
                  }
               } else {
                  this.drawCentered(g, this.textTable.getString(menuFirst + item), 120, menuStartY + item * itemSpacing, 17, 3);
               }

               if (menuFirst + item == 18) {
                  if (item == menuCursor) {
                     this.drawCentered(g, (new StringBuffer("Sound ")).append(this.textTable.getString(soundOn ? 32 : 33)).toString(), 120, menuStartY + item * itemSpacing, 17, 3);
                  } else {
                     this.drawCentered(g, (new StringBuffer("Sound ")).append(this.textTable.getString(soundOn ? 32 : 33)).toString(), 120, menuStartY + item * itemSpacing, 17, 3);
                  }
               }

               itemY += itemSpacing;
            }

            BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
         }
      } else if (state == 4 && this.continueFlag) {
         itemX = 0;
         itemY = 51;
         itemSpacing = 29;
         if (!this.menuAnimPlaying) {
            for(item = 0; item <= menuLast - menuFirst; ++item) {
               if (item == menuCursor) {
                  if (!this.selectPressed) {
                     this.uiSprites[23].draw(g, itemX, itemY, 0);
                     if (item == menuCursor) {
                        this.drawCentered(g, this.textTable.getString(menuFirst + item), 120, menuStartY + item * itemSpacing, 17, 3);
                     }
                  } else if (this.pressFrames <= 7) {
                     this.uiSprites[24].draw(g, itemX, itemY, 0);
                     if (item == menuCursor) {
                        this.drawCentered(g, this.textTable.getString(menuFirst + item), 120, menuStartY + item * itemSpacing, 17, 3);
                     }
                  } else {
                     this.pressFrames = 0;
                     switch(menuCursor + 15) {
                     case 15:
                        state = 16;
                        this.answeredRight = false;
                        this.answerLocked = false;
                        this.selectPressed = false;
                        leftSoftkey = -1;
                        rightSoftkey = 6;
                        if (difficulty == 1) {
                           this.setFrameInterval(10);
                           this.setKeyInterval(100);
                        }

                        this.playSound(7);
                        break;
                     case 16:
                        this.answeredRight = false;
                        this.continueFlag = false;
                        this.loadQuestions();
                        this.resetGameVariables();
                        playerNameText = "";
                        this.selectPressed = false;
                        nameChars = new char[9];
                        nameLength = 0;
                        this.questionSprites = null;
                        this.panelSprites = null;
                        this.panelSprite = null;
                        System.gc();
                        state = 6;
                        this.enterState();
                        break;
                     case 17:
                        state = 54;
                        this.enterState();
                        this.selectPressed = false;
                        this.pressFrames = 0;
                        break;
                     case 18:
                        soundOn = !soundOn;
                        this.selectPressed = false;
                        break;
                     case 19:
                        state = 8;
                        this.enterState();
                        this.selectPressed = false;
                        break;
                     case 20:
                        state = 11;
                        this.enterState();
                        this.selectPressed = false;
                        break;
                     case 21:
                        state = 10;
                        this.enterState();
                        this.selectPressed = false;
                        break;
                     case 22:
                        state = 12;
                        this.enterState();
                        this.selectPressed = false;
                     }
                  }
               } else {
                  this.drawCentered(g, this.textTable.getString(menuFirst + item), 120, menuStartY + item * itemSpacing, 17, 3);
               }

               if (menuFirst + item == 18) {
                  if (item == menuCursor) {
                     this.drawCentered(g, (new StringBuffer("Sound ")).append(this.textTable.getString(soundOn ? 32 : 33)).toString(), 120, menuStartY + item * itemSpacing, 17, 3);
                  } else {
                     this.drawCentered(g, (new StringBuffer("Sound ")).append(this.textTable.getString(soundOn ? 32 : 33)).toString(), 120, menuStartY + item * itemSpacing, 17, 3);
                  }
               }

               itemY += itemSpacing;
            }

            BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
         }
      } else if (state == 13) {
         itemX = 0;
         itemY = 142;
         itemSpacing = 30;
         this.clearScreen(g);

         for(slot = 0; slot <= menuLast - menuFirst; ++slot) {
            if (slot == menuCursor) {
               if (this.selectPressed) {
                  if (this.pressFrames <= 7) {
                     this.uiSprites[24].draw(g, itemX, itemY, 0);
                  } else {
                     this.pressFrames = 0;
                     itemIndex = menuCursor + 29;
                     switch(itemIndex) {
                     case 29:
                        state = 16;
                        if (this.timerSprite.getAnimation() == 2) {
                           this.playSound(1);
                        }

                        if (this.timerSprite.getAnimation() == 240) {
                           this.playSound(7);
                        }

                        this.selectPressed = false;
                        leftSoftkey = -1;
                        rightSoftkey = 6;
                        if (difficulty == 1) {
                           this.setFrameInterval(10);
                           this.setKeyInterval(100);
                        }
                        break;
                     case 30:
                        soundOn = !soundOn;
                        this.selectPressed = false;
                     }

                     this.selectPressed = false;
                  }
               } else {
                  this.uiSprites[23].draw(g, itemX, itemY, 0);
               }
            } else {
               this.uiSprites[54].draw(g, itemX, itemY, 0);
            }

            if (menuFirst + slot == 30) {
               if (slot == menuCursor) {
                  this.drawCentered(g, (new StringBuffer(String.valueOf(this.textTable.getString(menuFirst + slot)))).append(" ").append(this.textTable.getString(soundOn ? 32 : 33)).toString(), 120, menuStartY + slot * itemSpacing, 17, 3);
               } else {
                  this.drawCentered(g, (new StringBuffer(String.valueOf(this.textTable.getString(menuFirst + slot)))).append(" ").append(this.textTable.getString(soundOn ? 32 : 33)).toString(), 120, menuStartY + slot * itemSpacing, 17, 3);
               }
            } else if (slot == menuCursor) {
               this.drawCentered(g, this.textTable.getString(menuFirst + slot), 120, menuStartY + slot * itemSpacing, 17, 3);
            } else {
               this.drawCentered(g, this.textTable.getString(menuFirst + slot), 120, menuStartY + slot * itemSpacing, 17, 3);
            }

            itemY += itemSpacing;
         }
      }

      this.drawSoftkeyBar(g);
   }

   public void drawWelcome(Graphics g) {
      this.clearScreen(g);
      this.menuAnimPlaying = this.welcomeSprite.update(frameDelay);
      this.welcomeSprite.paint(g);
      if (!this.menuAnimPlaying) {
         this.drawCentered(g, "WELCOME SCREEN", 120, 32, 17, 3);
         this.drawScrollSprites(g, 74, 110, 150, 130);
      }

      this.drawSoftkeyBar(g);
   }

   public void drawPrizeText(Graphics g) {
      this.clearScreen(g);
      if (difficulty == 0) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 48, 160, 20, 2);
      } else if (difficulty == 1) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 32, 160, 20, 2);
      } else if (difficulty == 2) {
         this.drawAlignedText(g, this.textTable.getString(textId), 200, 48, 160, 20, 2);
      }

      ++this.introTicks;
      if (this.introTicks > 5) {
         scrollOffset = 0;
         scrollY = 0;
         this.scrollPosition = 0;
         state = 49;
         this.enterState();
      }

   }

   public void drawTitle(Graphics g) {
      if (this.titleImage == null) {
         this.titleImage = ResourceLoader.getImage(3072);
      }

      BaseCanvas.drawImage(g, this.titleImage, 0, 0, 20);
      this.drawSoftkeyBar(g);
   }

   // connectionState: 5 = not started, 0 = connecting, -1 = failed, 1 = done
   public void drawTopScores(Graphics g) {
      this.clearScreen(g);
      if (connectionState == 5) {
         try {
            ++retryCount;
            connectionState = 0;
            (new ConnectionThread()).start();
         } catch (Exception e) {
            connectionState = -1;
         }
      }

      if (connectionState == 0 || connectionState == 5) {
         this.drawAlignedText(g, "CONNECTING...", 180, 120, 140, 17, 3);
      } else if (connectionState == -1) {
         this.drawAlignedText(g, "ERROR IN CONNECTION", 180, 120, 140, 17, 3);
         BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
      } else if (connectionState == 1) {
         this.menuAnimPlaying = this.textScreenSprite.update(frameDelay);
         this.textScreenSprite.paint(g);
         if (!this.menuAnimPlaying) {
            for(int i = 0; i < leaderboard.length; ++i) {
               this.drawCentered(g, (new StringBuffer("(")).append(i + 1).append(")").toString(), 20, 120 + i * 20, 17, 3);
               this.drawCentered(g, leaderboard[i][0], 90, 120 + i * 20, 17, 3);
               this.drawCentered(g, leaderboard[i][1], 180, 120 + i * 20, 17, 3);
            }

            if (textId != -1) {
               this.drawCentered(g, this.textTable.getString(textId), 120, textY, 17, 2);
            }

            BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
         }
      }

   }

   public void drawGameOver(Graphics g) {
      this.drawStarField(g);
      this.menuAnimPlaying = this.gameOverSprite.update(frameDelay);
      this.gameOverSprite.paint(g);
      if (!this.menuAnimPlaying) {
         BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
      }

   }

   public void startConnection(boolean submit) {
      (new ConnectionThread()).start();

   }

   public void drawStarField(Graphics g) {
      ++this.tickCount;
      if (this.tickCount % 2 == 0) {
         this.clearScreen(g);
         ++this.tickerX;
         int margin = 20;
         int row = 0;
         if (this.tickCount % 3 == 0) {
            margin += 4;
         } else if (this.tickCount % 3 == 1) {
            margin -= 4;
         }

         int y = starsY;

         while(y > 0) {
            ++row;
            int jitter = random.nextInt() % 4;
            if (jitter < 0) {
               jitter *= -1;
            }

            int count = 0;

            for(int x = margin; x < 240 - margin; x += 16) {
               g.setColor(random.nextInt() % 35000);
               if ((y + x + 1) % 3 == 0) {
                  ++count;
                  if (count % 2 == 0) {
                     g.fillRect(x, y, 4, 3);
                  } else {
                     g.fillRect(x, y, 2, 2);
                  }
               }
            }

            if (row % 5 == 0) {
               y += 10;
            } else if (row % 5 == 1) {
               y -= 12;
            } else if (row % 5 == 2) {
               y -= 14;
            } else if (row % 5 == 3) {
               y -= 16;
            } else if (row % 5 == 4) {
               y -= 18;
            }
         }

         starsY += 12;
      }

      if (starsY > 960) {
         starsY = 320;
      }

      if (fadeY < 190) {
         ++fadeY;
      }

   }

   public void drawPleaseWait(Graphics g) {
      this.clearScreen(g);
      this.drawAlignedText(g, "Please Wait... ", 180, 120, textY + 150, 17, 3);
      ++this.waitFrames;
      if (this.waitFrames == 70) {
         this.waitFrames = 0;
         this.releaseMenuSprites();
         this.loadMenuSprites();
         state = 8;
         this.enterState();
         this.selectPressed = false;
      }

   }

   public void drawCharged(Graphics g) {
      this.clearScreen(g);
      this.drawAlignedText(g, "You will be charged Rs. 3 for this submission. ", 180, 120, textY + 90, 17, 3);
      this.drawAlignedText(g, "Proceed?", 180, 120, textY + 125, 17, 3);
      BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
      BaseCanvas.drawImage(g, this.softkeyCenterImage, 209, 295, 20);
   }

   public void drawYourScore(Graphics g) {
      this.clearScreen(g);
      this.drawAlignedText(g, (new StringBuffer("Your Score: ")).append(score).toString(), 180, 120, textY, 17, 3);
      this.drawAlignedText(g, " Do You Want to Submit Score to Server?", 180, 120, textY + 20, 17, 3);
      this.drawSoftkeyBar(g);
      BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
      BaseCanvas.drawImage(g, this.softkeyCenterImage, 209, 295, 20);
   }

   // a wrong answer falls back to the last secured amount
   public void drawScoreResult(Graphics g) {
      this.clearScreen(g);
      this.menuAnimPlaying = this.gameOverSprite.update(frameDelay);
      this.gameOverSprite.paint(g);
      if (!this.menuAnimPlaying) {
         BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
         String prizeText = "";
         if (this.walkedAway) {
            this.drawAlignedText(g, (new StringBuffer()).append(this.prizeAmounts[this.questionNo + 1]).toString(), 80, 85, 260, 20, 2);
         } else if (!this.answerWrong) {
            this.drawAlignedText(g, (new StringBuffer()).append(this.prizeAmounts[this.questionNo]).toString(), 80, 85, 260, 20, 2);
         } else {
            if (this.questionNo <= 1) {
               prizeText = "0";
            } else if (this.questionNo <= 6) {
               prizeText = "10000";
            } else if (this.questionNo <= 11) {
               prizeText = "320000";
            } else if (this.questionNo <= 12) {
               prizeText = "1 crore";
            }

            this.drawAlignedText(g, prizeText, 80, 85, 260, 20, 2);
         }
      }

   }

   public void drawQuestionScreen(Graphics g) {
      g.setColor(16777215);
      g.fillRect(0, 0, 240, 320);
      this.clearScreen(g);
      this.drawLifelines(g);
      this.drawQuestion(g);
   }

   public final void drawSoftkeyBar(Graphics g) {
      if (this.softkeyLeftImage == null) {
         this.softkeyLeftImage = ResourceLoader.getImage(5132);
      }

      if (this.softkeyRightImage == null) {
         this.softkeyRightImage = ResourceLoader.getImage(5126);
      }

      if (this.softkeyCenterImage == null) {
         this.softkeyCenterImage = ResourceLoader.getImage(16387);
      }

      g.setColor(0);
      if (leftSoftkey != -1) {
         if (state == 2) {
            BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
         } else {
            BaseCanvas.drawImage(g, this.softkeyLeftImage, 0, 295, 20);
         }
      }

      if (rightSoftkey != -1) {
         BaseCanvas.drawImage(g, this.softkeyRightImage, 209, 295, 20);
      }

   }

   public void paintScreen(Graphics g) {
      if (this.selectPressed) {
         ++this.pressFrames;
      }

      if (this.getWidth() > 240) {
         tooWide = true;
         this.stopSounds();
         if (state == 16) {
            menuCursor = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            state = 13;
            this.enterState();
         }

         g.setColor(16777215);
         g.fillRect(0, 0, 320, 320);
         g.setClip(0, 0, 500, 500);
         g.translate(80, 0);
         g.setColor(16777215);
         g.fillRect(0, 0, 500, 500);
         this.drawCentered(g, "THE GAME DOES NOT SUPPORT", -60, 105, 20, 3);
         this.drawCentered(g, "THIS MODE", 20, 120, 20, 3);
         this.repaintCanvas();
      } else {
         if (tooWide) {
            switch(state) {
            case 2:
               this.playSound(0);
               break;
            case 16:
               switch(difficulty) {
               default:
               }
            }

            tooWide = false;
         }

         switch(state) {
         case -1:
            this.drawIntroText(g);
            break;
         case 0:
            this.drawSplash(g);
            break;
         case 1:
         case 10:
         case 11:
         case 12:
         case 27:
         case 54:
         case 57:
            this.drawTextScreen(g);
            break;
         case 2:
            this.drawTitle(g);
            break;
         case 3:
         case 4:
         case 9:
         case 13:
            this.drawMainMenu(g);
            break;
         case 5:
            this.drawWelcome(g);
            break;
         case 6:
            g.setColor(0);
            g.fillRect(0, 0, 500, 500);
            this.drawNameEntry(g);
            break;
         case 7:
            break;
         case 8:
            this.drawTopScores(g);
            break;
         case 16:
            this.drawQuestionScreen(g);
            this.drawSoftkeyBar(g);
            break;
         case 20:
            this.clearScreen(g);
            ((TileImage)null).draw(g, 0, 0, 0);
            this.drawAlignedText(g, "Level Complete", 200, 52, 84, 20, 2);
            this.drawSoftkeyBar(g);
            break;
         case 21:
            this.clearScreen(g);
            ((TileImage)null).draw(g, 0, 0, 0);
            this.drawAlignedText(g, "You Lost", 200, 75, 84, 20, 2);
            this.drawAlignedText(g, "Retry?", 120, 120, textY, 17, 2);
            this.drawSoftkeyBar(g);
            break;
         case 26:
            this.drawGameOver(g);
            break;
         case 28:
            this.drawScoreResult(g);
            break;
         case 29:
            this.drawYourScore(g);
            break;
         case 30:
            this.drawCharged(g);
            break;
         case 31:
            this.drawPleaseWait(g);
            break;
         case 32:
            this.drawAudiencePoll(g);
            this.drawSoftkeyBar(g);
            break;
         case 33:
            this.drawAudienceIntro(g);
            break;
         case 34:
            this.drawFriendList(g);
            this.drawSoftkeyBar(g);
            break;
         case 35:
            this.drawCall(g);
            this.drawSoftkeyBar(g);
            break;
         case 36:
            this.drawFriendAnswer(g);
            this.drawSoftkeyBar(g);
            break;
         case 37:
            this.drawExpert(g);
            this.drawSoftkeyBar(g);
            break;
         case 38:
            this.drawCheque(g);
            this.drawSoftkeyBar(g);
            break;
         case 39:
            this.drawPrizeLadder(g);
            this.drawSoftkeyBar(g);
            break;
         case 40:
            this.drawDoubleDip(g);
            this.drawSoftkeyBar(g);
            break;
         case 41:
            this.drawQuitConfirm(g);
            break;
         case 47:
            this.clearScreen(g);
            this.drawAlignedText(g, "Congratulations", 240, 120, textY, 17, 2);
            this.drawSoftkeyBar(g);
            break;
         case 49:
            this.drawFifty(g);
            break;
         case 53:
            break;
         case 55:
            this.drawPrizeText(g);
            break;
         case 56:
            this.drawFifty2(g);
            break;
         default:
            break;
         }

      }
   }

   public void resetGameVariables() {
      for(int i = 0; i < this.usedOptions.length; ++i) {
         this.usedOptions[i] = 0;
         this.audienceVotes[i] = 0;
      }

      System.out.println(" resetGamevariables resetGamevariables ");
      score = 0;
      this.questionNo = 0;
      this.answerIndex = 0;
      this.optionCursor = 0;
      this.lifelineIndex = 1;
      this.wrongIndex = -1;
      this.unusedCount = 0;
      this.answerLocked = false;
      this.timerRunning = true;
      this.doubleDipAnswered = false;
      this.firstTryUsed = false;
      this.answeredRight = false;
      this.answerWrong = false;
      this.walkedAway = false;
      startTime = 0L;
      lastTimeMillis = 0L;
      this.tickTimer = 0;
      this.elapsedSeconds = 0;
      this.lifelines[0] = 1;
      this.lifelines[1] = 1;
      this.lifelines[2] = 1;
      this.lifelines[3] = 0;
      this.canScrollDown = false;
      this.canScrollUp = false;
      this.expertAnswer = -1;
      this.revealLimit = 198;
      this.revealHeight = 0;
      this.revealY = 0;
      this.friendIndex = 0;
      this.hintAnswer = 1;
   }

   public void handleKeys() {
      boolean okPressed = this.isLeftSoftkeyPressed() || this.isFirePressed();
      boolean backPressed = this.isRightSoftkeyPressed();
      boolean upPressed = this.isUpPressed();
      boolean downPressed = this.isDownPressed();
      boolean key5Pressed = this.isKey5OrFirePressed();
      boolean leftPressed = this.isLeftPressed();
      boolean rightPressed = this.isRightPressed();
      boolean firePressed = this.isFirePressed();
      this.isCode4Pressed();
      switch(state) {
      case 1:
         if (okPressed) {
            soundOn = true;
            state = 2;
            this.enterState();
         } else if (backPressed) {
            soundOn = false;
            state = 2;
            this.enterState();
         }
         break;
      case 2:
         if (okPressed) {
            this.releaseMenuSprites();
            this.loadMenuSprites();
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 3:
         this.scrollPosition = 0;
         if (upPressed) {
            if (menuCursor > 0) {
               --menuCursor;
            } else {
               menuCursor = menuLast - menuFirst;
            }
         } else if (downPressed) {
            if (menuCursor < menuLast - menuFirst) {
               ++menuCursor;
            } else {
               menuCursor = 0;
            }
         } else if (okPressed) {
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.selectPressed = true;
            this.textScreenSprite.setAnimation(5);
         }
         break;
      case 4:
         this.scrollPosition = 0;
         if (upPressed) {
            if (menuCursor > 0) {
               --menuCursor;
            } else {
               menuCursor = menuLast - menuFirst;
            }
         } else if (downPressed) {
            if (menuCursor < menuLast - menuFirst) {
               ++menuCursor;
            } else {
               menuCursor = 0;
            }
         } else if (okPressed) {
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.selectPressed = true;
            this.textScreenSprite.setAnimation(5);
            this.loadSprites();
         }
         break;
      case 5:
         if (upPressed || downPressed) {
            return;
         }

         if (okPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            state = 16;
            this.enterState();
            this.playSound(7);
         } else if (backPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 6:
         if (leftPressed || rightPressed || firePressed) {
            return;
         }

         if (backPressed) {
            this.nameBackground = null;
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         } else if (okPressed && playerNameText.length() > 0) {
            System.out.println((new StringBuffer("name_User==> ")).append(playerNameText).toString());
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.nameBackground = null;
            state = 5;
            this.enterState();
         } else {
            this.handleNameInput();
         }
         break;
      case 8:
         if (backPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 9:
         if (upPressed) {
            if (menuCursor > 0) {
               --menuCursor;
            } else {
               menuCursor = menuLast - menuFirst;
            }
         } else if (downPressed) {
            if (menuCursor < menuLast - menuFirst) {
               ++menuCursor;
            } else {
               menuCursor = 0;
            }
         } else if (okPressed) {
            this.selectPressed = true;
         } else if (backPressed) {
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 10:
         if (backPressed) {
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.mainMenuSprite.setAnimation(3);
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 11:
         if (backPressed) {
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 12:
         if (okPressed) {
            this.notifyEvent(3);
         } else if (backPressed) {
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }

            this.enterState();
         }
         break;
      case 13:
         if (upPressed) {
            if (menuCursor > 0) {
               --menuCursor;
            } else {
               menuCursor = menuLast - menuFirst;
            }
         } else if (downPressed) {
            if (menuCursor < menuLast - menuFirst) {
               ++menuCursor;
            } else {
               menuCursor = 0;
            }
         }

         if (okPressed) {
            this.selectPressed = true;
         }

         if (backPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            this.setFrameInterval(100);
            this.setKeyInterval(1000);
            state = 57;
            this.enterState();
         }
         break;
      case 16:
         this.handleGameInput();
         if (backPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            state = 13;
            this.enterState();
         }
         break;
      case 17:
         if (upPressed) {
            if (nameChar == ' ') {
               nameChar = 'A';
            } else if (nameChar < 'Z') {
               ++nameChar;
            } else {
               nameChar = ' ';
            }

            playerNameBuffer.setCharAt(nameCursor, nameChar);
            playerName = playerNameBuffer.toString();
            this.repaintCanvas();
         }

         if (downPressed) {
            if (nameChar == ' ') {
               nameChar = 'Z';
            } else if (nameChar > 'A') {
               --nameChar;
            } else {
               nameChar = ' ';
            }

            playerNameBuffer.setCharAt(nameCursor, nameChar);
            playerName = playerNameBuffer.toString();
            this.repaintCanvas();
         }

         if (leftPressed && nameCursor > 0) {
            --nameCursor;
            nameChar = playerNameBuffer.charAt(nameCursor);
         }

         if (rightPressed && nameCursor < 3) {
            ++nameCursor;
            nameChar = playerNameBuffer.charAt(nameCursor);
         }

         if (okPressed) {
            playerName = playerNameBuffer.toString();
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 20:
         if (okPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            state = 56;
            this.enterState();
         }
         break;
      case 21:
         if (backPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            nameChars = new char[9];
            nameLength = 0;
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 26:
         if (!this.menuAnimPlaying && okPressed) {
            this.releaseMenuSprites();
            this.loadMenuSprites();
            state = 29;
            this.enterState();
         }
         break;
      case 27:
         if (okPressed) {
            this.onRulesPage3 = true;
         }

         if (backPressed) {
            this.onRulesPage3 = false;
            if (this.onRulesPage2) {
               state = 54;
               this.enterState();
               this.questionSprites = null;
               System.gc();
            }
         }
         break;
      case 28:
         if (!this.menuAnimPlaying && okPressed) {
            this.releaseMenuSprites();
            this.loadMenuSprites();
            state = 29;
            this.enterState();
            this.answerWrong = false;
            this.walkedAway = false;
         }
         break;
      case 29:
         if (okPressed) {
            state = 30;
            this.enterState();
         }

         if (backPressed) {
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 30:
         if (okPressed) {
            this.selectPressed = true;
            this.startConnection(true);
            state = 31;
         }

         if (backPressed) {
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }
         }
         break;
      case 32:
         if (okPressed) {
            this.optionCursor = 0;
            state = 16;
            this.enterState();
            this.playSound(1);
         }
         break;
      case 33:
         return;
      case 34:
         if (okPressed) {
            state = 35;
            this.enterState();
            int correct = Integer.parseInt(this.quizData[this.questionNo][4]);
            // the friend is right half of the time, otherwise names a wrong answer
            if (this.randomRange(1, 2) == 1) {
               this.hintAnswer = correct;
            } else {
               do {
                  this.hintAnswer = this.randomRange(1, 4);
               } while(this.hintAnswer == correct);
            }
         }

         if (upPressed) {
            if (this.friendIndex > 0) {
               --this.friendIndex;
            } else {
               this.friendIndex = 2;
            }
         }

         if (downPressed) {
            if (this.friendIndex < 2) {
               ++this.friendIndex;
            } else {
               this.friendIndex = 0;
            }
         }
         break;
      case 36:
         if (okPressed && (this.friendAnswerSprite.getAnimation() == 3 || this.friendAnswerSprite.getAnimation() == 4 || this.friendAnswerSprite.getAnimation() == 5)) {
            this.optionCursor = this.hintAnswer - 1;
            this.hintAnswer = 1;
            state = 16;
            this.enterState();
            this.playSound(1);
         }
         break;
      case 37:
         if (okPressed && (this.expertSprite.getAnimation() == 4 || this.expertSprite.getAnimation() == 5 || this.expertSprite.getAnimation() == 6 || this.expertSprite.getAnimation() == 7)) {
            state = 16;
            this.enterState();
            this.playSound(1);
         }
         break;
      case 38:
         if (okPressed || key5Pressed) {
            this.chequeFont = null;
            if (this.questionNo >= 12) {
               state = 26;
               this.enterState();
            } else {
               switch(this.optionCursor) {
               case 2:
                  state = 39;
                  this.enterState();
                  this.questionSprites = null;
                  System.gc();
                  break;
               case 3:
                  if (this.questionNo == 11) {
                     state = 26;
                     this.enterState();
                     this.gameOverSprite.setAnimation(1);
                     this.continueFlag = false;
                     this.walkedAway = true;
                  } else {
                     state = 28;
                     this.continueFlag = false;
                     this.walkedAway = true;
                     this.enterState();
                  }
               }
            }
         }

         if (upPressed) {
            if (this.optionCursor > 2) {
               --this.optionCursor;
            } else {
               this.optionCursor = 3;
            }
         }

         if (downPressed) {
            if (this.optionCursor < 3) {
               ++this.optionCursor;
            } else {
               this.optionCursor = 2;
            }
         }
         break;
      case 39:
         if (okPressed || firePressed || key5Pressed) {
            score += (45 - this.elapsedSeconds) * 1000;
            this.elapsedSeconds = 0;
            state = 16;
            this.enterState();
            this.playSound(7);
            ++this.questionNo;
            if (this.questionNo > 6 && this.lifelines[3] != 1 && this.lifelines[3] != 2) {
               this.lifelines[3] = 1;
            }

            this.optionCursor = 0;
            this.timerSprite.setAnimation(1);
         }
         break;
      case 40:
         if (okPressed && this.doubleDipSprite.getAnimation() == 1 && !this.answerLocked) {
            int correct = Integer.parseInt(this.quizData[this.questionNo][4]);
            if (correct == this.answerIndex + 1) {
               this.answerLocked = true;
               this.timerRunning = false;
               this.optionCursor = this.answerIndex;
               this.answeredRight = true;
               this.doubleDipAnswered = true;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[this.optionCursor][0]);
               this.cursorSprite.setY(this.optionPositions[this.optionCursor][1]);
            } else if (this.firstTryUsed) {
               this.answerWrong = true;
               this.answerLocked = true;
               this.timerRunning = false;
               this.doubleDipAnswered = true;
               this.optionCursor = this.answerIndex;
               this.cursorSprite.setAnimation(4);
               this.cursorSprite.setX(this.optionPositions[correct - 1][0]);
               this.cursorSprite.setY(this.optionPositions[correct - 1][1]);
            } else {
               this.firstTryUsed = true;
               this.usedOptions[this.answerIndex] = 1;
               this.wrongIndex = this.answerIndex;
               ++this.answerIndex;
               if (this.answerIndex > 3) {
                  this.answerIndex = 0;
               }
            }
         }

         if (upPressed) {
            if (this.answerIndex > 0) {
               --this.answerIndex;
            } else {
               this.answerIndex = 3;
            }

            while(this.usedOptions[this.answerIndex] == 1) {
               --this.answerIndex;
               if (this.answerIndex < 0) {
                  this.answerIndex = 3;
               }
            }
         }

         if (downPressed) {
            if (this.answerIndex < 3) {
               ++this.answerIndex;
            } else {
               this.answerIndex = 0;
            }

            while(this.usedOptions[this.answerIndex] == 1) {
               ++this.answerIndex;
               if (this.answerIndex > 3) {
                  this.answerIndex = 0;
               }
            }
         }
         break;
      case 41:
         if (okPressed) {
            this.answerWrong = false;
            state = 28;
            this.enterState();
         }

         if (backPressed) {
            this.answerWrong = false;
            state = 16;
            if (this.timerSprite.getAnimation() == 2) {
               this.playSound(1);
            }

            if (this.timerSprite.getAnimation() == 240) {
               this.playSound(7);
            }
         }
         break;
      case 47:
         if (okPressed) {
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            state = 8;
            this.selectPressed = false;
            this.enterState();
         }
         break;
      case 49:
         if (okPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            this.frameCache = null;
            this.smallImage = null;
            state = 16;
            this.enterState();
         } else if (backPressed) {
            scrollOffset = 0;
            scrollY = 0;
            this.scrollPosition = 0;
            this.frameCache = null;
            this.smallImage = null;
            state = 5;
            this.enterState();
         }
         break;
      case 54:
         if (backPressed) {
            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            this.questionSprites = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            if (this.continueFlag) {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(0);
               state = 4;
               this.enterState();
            } else {
               this.releaseMenuSprites();
               this.loadMenuSprites();
               this.mainMenuSprite.setAnimation(3);
               state = 3;
               this.enterState();
            }

            this.rulesImage = null;
         }

         if (okPressed) {
            ImageData[] imgSet = ResourceLoader.loadImageData(11265);
            SpriteSet spriteSet = ResourceLoader.loadSpriteSet(11264);
            ResourceLoader.closeStream();
            spriteSet.setImages(imgSet);
            int totalSprites = spriteSet.getCount();
            this.questionSprites = new TileImage[totalSprites];

            for(int i = 0; i < totalSprites; ++i) {
               this.questionSprites[i] = spriteSet.getTile(i);
            }

            this.scrollPosition = 0;
            scrollOffset = 0;
            scrollY = 0;
            state = 27;
            return;
         }
         break;
      case 56:
         if (okPressed) {
            this.frameCache = null;
            this.tileImage = null;
            if (difficulty == 2) {
               state = 47;
               this.enterState();
            } else {
               if (levelCounter < 3) {
                  ++levelCounter;
               }

               this.introTicks = 0;
               switch(screenOrder[difficulty + 1]) {
               case 26:
                  difficulty = 0;
                  break;
               case 27:
                  difficulty = 1;
                  break;
               case 28:
                  difficulty = 2;
               }

               state = 55;
               this.enterState();
            }
         }
         break;
      case 57:
         if (okPressed) {
            this.releaseMenuSprites();
            this.loadMenuSprites();
            this.mainMenuSprite.setAnimation(0);
            this.questionSprites = null;
            this.panelSprite = null;
            this.panelSprites = null;
            this.panelSprite = null;
            System.gc();
            state = 4;
            this.enterState();
            this.continueFlag = true;
            this.saveGame(1);
         } else if (backPressed) {
            state = 13;
            this.enterState();
         }
      }

   }

   // sets up softkeys, texts, menus and resources for the new state
   public void enterState() {
      this.setFrameInterval(100);
      this.setKeyInterval(1000);
      if (state == 16 && difficulty == 1) {
         this.setFrameInterval(10);
         this.setKeyInterval(100);
      }

      leftSoftkey = -1;
      rightSoftkey = -1;
      textId = -1;
      textY = -1;
      panelId = -1;
      unusedId = -1;
      unusedValue = 0;
      menuFirst = -1;
      menuLast = -1;
      menuStartY = -1;
      menuSpacing = -1;
      this.stopSounds();
      this.menuTimer = 0;
      switch(state) {
      case 1:
         leftSoftkey = 13;
         rightSoftkey = 14;
         textId = 0;
         textY = 140;
         break;
      case 2:
         leftSoftkey = 7;
         rightSoftkey = -1;
         this.playSound(0);
         break;
      case 3:
         leftSoftkey = -1;
         rightSoftkey = -1;
         menuFirst = 16;
         menuLast = 22;
         menuStartY = 88;
         menuSpacing = 22;
         break;
      case 4:
         menuFirst = 15;
         menuLast = 22;
         menuStartY = 58;
         menuSpacing = 22;
         this.loadQuestions();
         break;
      case 5:
         leftSoftkey = 4;
         rightSoftkey = 5;
         menuFirst = 0;
         menuLast = screenCount;
         menuStartY = 125;
         menuSpacing = 25;
         menuCursor = 0;
         break;
      case 6:
         this.playerIndex = 1;
         leftSoftkey = 12;
         rightSoftkey = 10;
         textId = 17;
         textY = 65;
         menuCursor = 0;
         break;
      case 8:
         textId = 19;
         textY = 33;
         connectionState = 5;
         menuCursor = 0;
         break;
      case 9:
         leftSoftkey = 4;
         rightSoftkey = 11;
         menuFirst = 30;
         menuLast = 31;
         menuStartY = 149;
         menuSpacing = 25;
         menuCursor = 0;
         break;
      case 10:
         textId = 21;
         textY = 33;
         menuCursor = 0;
         break;
      case 11:
         textId = 20;
         textY = 33;
         menuCursor = 0;
         break;
      case 12:
         textId = 1;
         textY = 140;
         break;
      case 13:
         this.loadMenuSprites();
         leftSoftkey = 4;
         rightSoftkey = 5;
         menuFirst = 29;
         menuLast = 30;
         menuStartY = 149;
         menuSpacing = 25;
         menuCursor = 0;
         break;
      case 16:
         this.audienceSprite = null;
         this.prizeSprite = null;
         this.callSprite = null;
         this.expertSprite = null;
         this.doubleDipSprite = null;
         this.friendListSprite = null;
         this.friendAnswerSprites = null;
         this.friendAnswerSprite = null;
         this.friendListSprites = null;
         this.ladderImage = null;
         this.audienceSprites = null;
         this.uiSprites = null;
         this.releaseMenuSprites();
         this.loadSprites();
         fontMode = 2;
         switch(difficulty) {
         default:
            leftSoftkey = -1;
            rightSoftkey = 11;
            return;
         }
      case 17:
         leftSoftkey = 7;
         rightSoftkey = -1;
         break;
      case 26:
         leftSoftkey = 13;
         rightSoftkey = -1;
         this.releaseSprites();
         if (this.gameOverSprite == null) {
            ImageData[] imageSet = ResourceLoader.loadImageData(9217);
            SpriteSet spriteSet = ResourceLoader.loadSpriteSet(9216);
            spriteSet.setImages(imageSet);
            this.gameOverSprite = new Sprite();
            this.gameOverSprite.setSpriteSet(spriteSet);
            this.gameOverSprite.setAnimation(0);
            return;
         }
         break;
      case 28:
         this.releaseSprites();
         if (this.gameOverSprite == null) {
            ImageData[] imageSet = ResourceLoader.loadImageData(9217);
            SpriteSet spriteSet = ResourceLoader.loadSpriteSet(9216);
            spriteSet.setImages(imageSet);
            this.gameOverSprite = new Sprite();
            this.gameOverSprite.setSpriteSet(spriteSet);
            this.gameOverSprite.setAnimation(2);
            leftSoftkey = 13;
            rightSoftkey = -1;
            this.continueFlag = false;
            return;
         }
         break;
      case 29:
         leftSoftkey = 13;
         rightSoftkey = 14;
         textY = 140;
         break;
      case 32: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(17411);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(17409);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         int count = spriteSet.getCount();
         this.audienceSprites = new TileImage[count];

         for(int i = 0; i < count; ++i) {
            this.audienceSprites[i] = spriteSet.getTile(i);
         }

         this.audienceSprite = new Sprite(spriteSet);
         this.audienceSprite.setAnimation(0);
         this.audienceSprite.setX(0);
         this.audienceSprite.setY(0);
         break;
      }
      case 33: {
         ImageData[] imageSet = ResourceLoader.loadImageData(17410);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(17408);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         this.audienceIntroSprite = new Sprite(spriteSet);
         this.audienceIntroSprite.setAnimation(0);
         this.audienceIntroSprite.setX(0);
         this.audienceIntroSprite.setY(0);
         break;
      }
      case 34: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(12289);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(12288);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         int count = spriteSet.getCount();
         this.friendListSprites = new TileImage[count];

         for(int i = 0; i < count; ++i) {
            this.friendListSprites[i] = spriteSet.getTile(i);
         }

         this.friendListSprite = new Sprite(spriteSet);
         this.friendListSprite.setAnimation(4);
         this.friendListSprite.setX(0);
         this.friendListSprite.setY(0);
         break;
      }
      case 35: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(14337);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(14336);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         this.callSprite = new Sprite(spriteSet);
         this.callSprite.setAnimation(0);
         this.callSprite.setX(0);
         this.callSprite.setY(0);
         break;
      }
      case 36: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(16385);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(16384);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         int count = spriteSet.getCount();
         this.friendAnswerSprites = new TileImage[count];

         for(int i = 0; i < count; ++i) {
            this.friendAnswerSprites[i] = spriteSet.getTile(i);
         }

         this.friendAnswerSprite = new Sprite(spriteSet);
         this.friendAnswerSprite.setAnimation(0);
         this.friendAnswerSprite.setX(0);
         this.friendAnswerSprite.setY(0);
         this.friendAnswerSprite.setAnimation(this.friendIndex);
         break;
      }
      case 37: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(5123);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(5121);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         int expert = this.randomRange(0, 3);
         this.expertSprite = new Sprite(spriteSet);
         this.expertSprite.setAnimation(expert);
         this.expertSprite.setX(0);
         this.expertSprite.setY(0);
         break;
      }
      case 38: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(15361);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(15360);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         this.prizeSprite = new Sprite(spriteSet);
         this.prizeSprite.setAnimation(0);
         this.prizeSprite.setX(0);
         this.prizeSprite.setY(0);
         break;
      }
      case 39:
         leftSoftkey = 13;
         rightSoftkey = -1;
         this.ladderImage = ResourceLoader.getImage(5130);
         this.ladderOverlay = ResourceLoader.getImage(14339);
         break;
      case 40: {
         leftSoftkey = 13;
         rightSoftkey = -1;
         ImageData[] imageSet = ResourceLoader.loadImageData(5122);
         SpriteSet spriteSet = ResourceLoader.loadSpriteSet(5120);
         ResourceLoader.closeStream();
         spriteSet.setImages(imageSet);
         this.doubleDipSprite = new Sprite(spriteSet);
         this.doubleDipSprite.setAnimation(0);
         this.doubleDipSprite.setX(0);
         this.doubleDipSprite.setY(0);
         break;
      }
      case 41:
         leftSoftkey = 13;
         rightSoftkey = 14;
         textY = 140;
         break;
      case 49:
         leftSoftkey = 7;
         rightSoftkey = 11;
         textY = 5;
         menuCursor = 0;
         break;
      case 53:
         return;
      case 54:
         textId = 17;
         textY = 33;
         menuCursor = 0;
         break;
      case 56:
         leftSoftkey = 7;
         rightSoftkey = -1;
         textId = 49;
         textY = 5;
         menuCursor = 0;
         break;
      case 57:
         leftSoftkey = 13;
         rightSoftkey = 14;
         textId = 3;
         textY = 140;
         break;
      default:
         break;
      }

   }

   public void repaintCanvas() {
      this.requestRepaint();
   }

   public boolean isStarPressed() {
      return this.isKeyPressed((byte)10);
   }

   public boolean isCode3Pressed() {
      return this.isKeyPressed((byte)3);
   }

   public boolean isKey2OrUpPressed() {
      return this.isKeyPressed((byte)18) || this.isKeyPressed((byte)UP);
   }

   public boolean isKey3Pressed() {
      return this.isKeyPressed((byte)19);
   }

   public boolean isKey4OrLeftPressed() {
      return this.isKeyPressed((byte)20) || this.isKeyPressed((byte)LEFT);
   }

   public boolean isKey5OrFirePressed() {
      return this.isKeyPressed((byte)21) || this.isKeyPressed((byte)FIRE);
   }

   public boolean isKey6OrRightPressed() {
      return this.isKeyPressed((byte)22) || this.isKeyPressed((byte)RIGHT);
   }

   public boolean isKey7Pressed() {
      return this.isKeyPressed((byte)23);
   }

   public boolean isKey8OrDownPressed() {
      return this.isKeyPressed((byte)24) || this.isKeyPressed((byte)DOWN);
   }

   public boolean isKey9Pressed() {
      return this.isKeyPressed((byte)25);
   }

   public boolean isKey0Pressed() {
      return this.isKeyPressed((byte)16);
   }

   public boolean isUpPressed() {
      return this.isKeyPressed((byte)UP);
   }

   public boolean isDownPressed() {
      return this.isKeyPressed((byte)DOWN);
   }

   public boolean isLeftPressed() {
      return this.isKeyPressed((byte)LEFT);
   }

   public boolean isRightPressed() {
      return this.isKeyPressed((byte)RIGHT);
   }

   public boolean isLeftSoftkeyPressed() {
      return this.isKeyPressed((byte)27);
   }

   public boolean isRightSoftkeyPressed() {
      return this.isKeyPressed((byte)29);
   }

   public boolean isFirePressed() {
      return this.isKeyPressed((byte)FIRE);
   }

   public boolean isCode4Pressed() {
      return this.isKeyPressed((byte)4);
   }

   // word-wraps text to the given width; '^' forces a line break, a leading '~' changes the alignment of a line
   public void drawText(Graphics g, String text, int width, int maxLines, int x, int y, int anchor) {
      int n = -1;
      char[] chars = text.toCharArray();
      int length = text.length();
      int[] index = new int[length * 7 / width + 50];
      int[] lineLength = new int[index.length - 1];
      int last = 0;
      index[0] = -1;

      for(int i = 0; i < length; ++i) {
         if (chars[i] != ' ' && chars[i] != '^') {
            last += 8;
         }

         if (i == length - 1 || chars[i] == ' ' || chars[i] == '^') {
            if (n != -1 && lineLength[n] + last + 8 <= width) {
               lineLength[n] += 7;
            } else {
               ++n;
            }

            lineLength[n] += last;
            index[n + 1] = i == length - 1 ? i + 1 : i;
            last = 0;
            if (chars[i] == '^') {
               chars[i] = ' ';
               ++n;
            }
         }
      }

      StringBuffer word = new StringBuffer(0);
      if (textScroll < 0) {
         textScroll = 0;
      }

      if (n >= maxLines) {
         if (textScroll >= n - maxLines) {
            textScroll = n - maxLines;
         }
      } else {
         textScroll = 0;
      }

      bold = 0;
      textAnchor = 20;

      for(int i = textScroll; i <= textScroll + maxLines; ++i) {
         if (anchor == -1) {
            bold = 1;
            textAnchor = 20;
            textX = x;
         }

         if (anchor == 17) {
            textAnchor = 17;
            textX = 120;
         }

         if (anchor == 20) {
            textAnchor = 20;
            textX = x;
         }

         if (anchor == 15) {
            textAnchor = 20;
            textX = x;
         }

         if (anchor == 1001) {
            bold = 1;
            textAnchor = 17;
            textX = x;
         }

         if (i < n + 1 && i >= 0) {
            word.setLength(0);
            word.insert(0, text.substring(index[i] + 1, index[i + 1]));
            if (word.length() > 0 && word.charAt(0) == '~') {
               if (anchor == -1) {
                  word.deleteCharAt(0);
                  bold = 0;
                  textAnchor = 17;
                  textX = 120;
               }

               if (anchor == 17) {
                  textAnchor = 17;
                  textX = 120;
               }

               if (anchor == 20) {
                  textAnchor = 20;
                  textX = 10;
               }

               if (anchor == 1001) {
                  textAnchor = 17;
                  textX = x;
               }
            }

            g.setColor(16777215);
            this.drawText(g, word.toString(), textX, y + (i - textScroll) * lineHeight, textAnchor);
         }

         if (n > maxLines) {
            g.setClip(0, 0, 240, 320);
            g.setColor(255, 255, 255);
         }
      }

   }

   public void drawText(Graphics g, String text, int x, int y, int anchor) {
      if (state == 16) {
         this.font.drawString(g, text, x, y, anchor);
      } else if (state == 38) {
         this.chequeFont = FontLoader.create(ResourceLoader.loadImageData(8192));
         this.chequeFont.drawString(g, text, x, y, anchor);
      } else {
         this.font.drawString(g, text, x, y, anchor);
      }

   }

   public void drawScrollText(Graphics g, String text, int y, int width, int height) {
      if (state != 11 && state != 10 && state != 52 && state != 5) {
         this.textWrapper.setText(this.font, text, width);
      } else {
         this.textWrapper.setText(this.font, text, width);
      }

      if (scrollOffset == 0) {
         scrollY = y + 2;
      }

      int clipHeight = height / this.textWrapper.getLineHeight() * this.textWrapper.getLineHeight();
      this.pollKeys();
      this.scrollHeight = height;
      if (scrollMax - scrollUnit != 0) {
         this.scrollPosition = scrollOffset * this.scrollHeight / (scrollMax - scrollUnit);
      }

      g.setClip(0, y + 2, 240, clipHeight);
      if (state == 52) {
         if (menuCursor == 0) {
            this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2 + 25, scrollY, 20);
         } else if (menuCursor == 1) {
            this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2 - 20, scrollY, 20);
         }
      } else {
         this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2, scrollY, 17);
      }

      g.setClip(0, 0, 240, 320);
      scrollLength = this.textWrapper.getLineHeight() * this.textWrapper.getLineCount();
      scrollMax = this.textWrapper.getLineCount();
      scrollUnit = height / this.textWrapper.getLineHeight();
      if (scrollMax > scrollUnit + scrollOffset) {
         if (state != 49 && state != 56) {
            BaseCanvas.drawImage(g, null, 123, y + height + 25, 24);
         } else {
            BaseCanvas.drawImage(g, null, 123, y + height + 3, 24);
         }

         this.canScrollDown = true;
      } else {
         this.canScrollDown = false;
      }

      if (scrollOffset > 0) {
         if (state != 49 && state != 56) {
            BaseCanvas.drawImage(g, null, 123, y - 25, 24);
         } else {
            BaseCanvas.drawImage(g, null, 123, y - 8, 24);
         }

         this.canScrollUp = true;
      } else {
         this.canScrollUp = false;
      }

   }

   public void drawScrollSprites(Graphics g, int textIndex, int y, int width, int height) {
      if (state != 6 && state != 11 && state != 10 && state != 52 && state != 5) {
         this.textWrapper.setText(this.font, this.textTable.getString(textIndex), width);
      } else {
         this.textWrapper.setText(this.font, this.textTable.getString(textIndex), width);
      }

      if (scrollOffset == 0) {
         scrollY = y + 2;
      }

      int clipHeight = height / this.textWrapper.getLineHeight() * this.textWrapper.getLineHeight();
      this.pollKeys();
      this.scrollHeight = height;
      if (scrollMax - scrollUnit != 0) {
         this.scrollPosition = scrollOffset * this.scrollHeight / (scrollMax - scrollUnit);
      }

      g.setClip(0, y + 2, 240, clipHeight);
      if (state == 52) {
         if (menuCursor == 0) {
            this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2 + 25, scrollY, 20);
         } else if (menuCursor == 1) {
            this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2 - 20, scrollY, 20);
         }
      } else if (state == 27) {
         this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2 + 20, scrollY, 17);
      } else {
         this.textWrapper.draw(g, 120 - this.textWrapper.getTextWidth() / 2, scrollY, 17);
      }

      g.setClip(0, 0, 240, 320);
      scrollLength = this.textWrapper.getLineHeight() * this.textWrapper.getLineCount();
      scrollMax = this.textWrapper.getLineCount();
      scrollUnit = height / this.textWrapper.getLineHeight();
      if (scrollMax > scrollUnit + scrollOffset) {
         if (state != 6 && state != 49 && state != 56) {
            this.uiSprites[56].draw(g, 110, y + height + 45, 0);
         } else {
            this.uiSprites[56].draw(g, 120, y + height + 3, 0);
         }
      }

      if (scrollOffset > 0) {
         if (state == 6 || state == 49 || state == 56) {
            this.uiSprites[55].draw(g, 120, y - 8, 0);
         } else {
            this.uiSprites[55].draw(g, 110, y - 55, 0);
         }
      }

   }

   public void drawAlignedText(Graphics g, String text, int width, int x, int y, int anchor, int mode) {
      switch(mode) {
      case 2:
         this.textWrapper.setText(this.font, text, width);
         break;
      case 3:
         this.textWrapper.setText(this.font, text, width);
      }

      if (anchor == 17) {
         x -= this.textWrapper.getTextWidth() / 2;
      }

      this.textWrapper.draw(g, x, y, anchor);
   }

   public void drawCentered(Graphics g, String text, int x, int y, int anchor, int mode) {
      switch(mode) {
      case 2:
         this.font.drawString(g, text, x, y, anchor);
         break;
      case 3:
         this.font.drawString(g, text, x, y, anchor);
      }

   }

   public void stopSounds() {
      soundPlayer.stop(0);
      lastScrollPosition = -1;
   }

   public void playSound(int sound) {
      if (state != 13) {
         if (!this.answerLocked || sound != 1) {
            if (soundOn) {
               this.stopSounds();
               soundPlayer.setEnabled(true);
               soundPlayer.play(0, sound);
               lastTrigger = System.currentTimeMillis();
            }

         }
      }
   }

   // mode 0 loads the saved record (creating a default one if missing), mode 1 writes it
   public void saveGame(int mode) {
      if (mode == 0) {
         savedData = this.loadRecord(0);
         saveIndex = 0;
         if (savedData != null) {
            this.questionNo = BaseCanvas.readInt();
            int j = 0;

            while(j < 4) {
               this.lifelines[j++] = BaseCanvas.readInt();
            }

            score = BaseCanvas.readInt();
            this.continueFlag = BaseCanvas.readBoolean();
            playerNameText = BaseCanvas.readString();
            System.out.println((new StringBuffer(" ###################continue_flag ")).append(this.continueFlag).toString());
         } else {
            this.questionNo = 0;

            for(int j = 0; j < 3; ++j) {
               this.lifelines[j] = 1;
            }

            this.lifelines[3] = 0;
            score = 0;
            this.continueFlag = false;
            playerNameText = "Player";
            this.saveGame(1);
         }
      } else if (mode == 1) {
         saveBuffer = new byte[256];
         saveLength = 0;
         BaseCanvas.writeInt(this.questionNo);
         int j = 0;

         while(j < 4) {
            BaseCanvas.writeInt(this.lifelines[j++]);
         }

         System.out.println((new StringBuffer(" xxxx 1111continue_flag11111 ")).append(this.continueFlag).toString());
         BaseCanvas.writeInt(score);
         BaseCanvas.writeBoolean(this.continueFlag);
         BaseCanvas.writeString(playerNameText);
         this.saveRecord(0, saveBuffer);
         saveBuffer = null;
      }

   }
}
