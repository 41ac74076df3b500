// one of the game's text tables: a text resource, one string a line
public class TextTable {
   private String[] strings;

   public TextTable(int id) {
      this.strings = ResourceLoader.readLines(id);
      ResourceLoader.closeStream();
   }

   public String getString(int index) {
      return this.strings[index];
   }
}
