import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// talks to the score server that the Score-Server-URL attribute names: started from the charge notice
// it sends the player's name and score, and either way it reads the five best into the leaderboard
public class ConnectionThread extends Thread {
   private boolean submit = QuizCanvas.state == 30;

   public void run() {
      HttpConnection connection = null;
      try {
         connection = (HttpConnection)Connector.open(BaseCanvas.midlet.getAppProperty("Score-Server-URL"));
         if (this.submit) {
            byte[] form = (new StringBuffer("name=")).append(QuizCanvas.playerNameText).append("&score=").append(QuizCanvas.score).toString().getBytes();
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.openOutputStream();
            out.write(form);
            out.close();
         }

         if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
            throw new Exception("score server answered " + connection.getResponseCode());
         }

         InputStream in = connection.openInputStream();
         String[] lines = ResourceLoader.readLines(in);
         in.close();

         // one "name<TAB>score" line a row, best first
         for(int i = 0; i < QuizCanvas.leaderboard.length; ++i) {
            int tab = i < lines.length ? lines[i].indexOf('\t') : -1;
            QuizCanvas.leaderboard[i][0] = tab < 0 ? "" : lines[i].substring(0, tab);
            QuizCanvas.leaderboard[i][1] = tab < 0 ? "" : lines[i].substring(tab + 1);
         }

         QuizCanvas.connectionState = 1;
      } catch (Exception e) {
         QuizCanvas.connectionState = -1;
      } finally {
         try {
            if (connection != null) {
               connection.close();
            }
         } catch (Exception e) {
         }
      }

   }
}
