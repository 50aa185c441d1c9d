package pelvevan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each button press of the applet to the method of that button.
 */
public class Accion implements ActionListener {

   CoheteApplet3 applet;

   public Accion(CoheteApplet3 applet) {
      this.applet=applet;
   }

   public void actionPerformed(ActionEvent e) {
      Object fuente=e.getSource();
      if (fuente==applet.btnEmpieza) applet.btnEmpieza_actionPerformed(e);
      else if (fuente==applet.btnPausa) applet.btnPausa_actionPerformed(e);
      else if (fuente==applet.btnPaso) applet.btnPaso_actionPerformed(e);
   }
}
