import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// starts the quiz and hands the host's life cycle on to it as events
public class QuizMIDlet extends MIDlet {
   private QuizCanvas canvas;

   protected void startApp() {
      if (this.canvas == null) {
         this.canvas = new QuizCanvas(this);
         this.canvas.handleEvent(0);
         Display.getDisplay(this).setCurrent(this.canvas);
      } else {
         this.canvas.handleEvent(5);
      }

   }

   protected void pauseApp() {
      this.canvas.handleEvent(1);
   }

   protected void destroyApp(boolean unconditional) {
      this.canvas.handleEvent(3);
   }
}
