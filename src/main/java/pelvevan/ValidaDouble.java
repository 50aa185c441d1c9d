package pelvevan;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A field left with text that is not a number takes the focus back with its text selected.
 */
public class ValidaDouble extends FocusAdapter {

   public void focusLost(FocusEvent e) {
      TextField campo=(TextField)e.getSource();
      try  {
         Double.valueOf(campo.getText());
      }
      catch(NumberFormatException ex) {
         campo.requestFocus();
         campo.selectAll();
      }
   }
}
