/*
 * Builds an applet for a two-stage rocket simulation, with a MiCanvas in the centre and a south
 * strip of four labelled numeric fields, a title and three buttons. It sizes itself from its WIDTH
 * and HEIGHT parameters and starts a Hilo worker at the end of setup. Button handlers parse the
 * fields, reset the canvas through setNuevo and send integer codes to the worker via putMsg.
 * bPausa tracks whether the middle button pauses or resumes, and Pausa and Paso stay disabled
 * until Empieza is pressed.
 */
package pelvevan;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class CoheteApplet3 extends Applet {
   
   Hilo hilo;
   /**
    * True while the middle button reads Pausa, so its next press sends 0; false while it reads
    * Continua, so its next press sends 2.
    */
   boolean bPausa=true;
   MiCanvas canvas;
   Panel bevelPanel1 = new Panel();
   Panel Panel2 = new Panel();
   Panel Panel3 = new Panel();
   GridBagLayout gbl1=new GridBagLayout();
   GridBagConstraints gbc1=new GridBagConstraints();
   GridBagLayout gbl2=new GridBagLayout();
   GridBagConstraints gbc2=new GridBagConstraints();
   BorderLayout borderLayout1 = new BorderLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   Label label1 = new Label();
   Label label2 = new Label();
   Label label3 = new Label();
   Label label4 = new Label();
   Label label5 = new Label();
   TextField tCombus1 = new TextField();
   TextField tPorCiento = new TextField();
   TextField tCarga = new TextField();
   TextField tQuemado = new TextField();
   Button btnEmpieza = new Button();
   Button btnPausa = new Button();
   Button btnPaso = new Button();

   /**
    * Any setup exception, such as NumberFormatException from a missing or non-numeric WIDTH or
    * HEIGHT, is only printed, leaving the applet partly built.
    */
   public void init() {
      try  {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }
   /**Component initialization*/
   private void jbInit() throws Exception  {
      int ancho = Integer.parseInt(this.getParameter("WIDTH"));
      int alto = Integer.parseInt(this.getParameter("HEIGHT"));
      this.setSize(new Dimension(ancho, alto));
      canvas = new MiCanvas();
      hilo= new Hilo(this);
      
      bevelPanel1.setBackground(Color.white);
      this.setLayout(borderLayout2);
      bevelPanel1.setLayout(borderLayout1);
      Panel3.setBackground(Color.gray);
      add(bevelPanel1, BorderLayout.SOUTH);
      add(canvas, BorderLayout.CENTER);
      bevelPanel1.add(Panel2, BorderLayout.CENTER);
      bevelPanel1.add(Panel3, BorderLayout.EAST);
      label1.setText("Combustible total en el cohete (kg) <20000");
      label2.setText("Tanto por ciento de combustible en la primera fase");
      label3.setText("Carga útil que transporta (kg) <2000");
      label4.setText("Combustible quemado por seg. (kg/s) <2000");
      label5.setText("Cohete de dos etapas");
      label5.setFont(new Font("Dialog", Font.BOLD, 14));
      tCombus1.setColumns(7);
      tCombus1.setText("9000");
      tPorCiento.setColumns(7);
      tPorCiento.setText("70");
      tCarga.setColumns(7);
      tCarga.setText("800");
      tQuemado.setColumns(7);
      tQuemado.setText("1000");
      ValidaDouble valDouble=new ValidaDouble();
      tCombus1.addFocusListener(valDouble);
      tCarga.addFocusListener(valDouble);
      tQuemado.addFocusListener(valDouble);
      tPorCiento.addFocusListener(valDouble);
      Accion accion=new Accion(this);
      btnEmpieza.addActionListener(accion);
      btnPaso.addActionListener(accion);
      btnPausa.addActionListener(accion);
      btnEmpieza.setLabel("Empieza");
      btnPausa.setLabel("  Pausa  ");
      btnPaso.setLabel("Paso");
      Panel2.setLayout(gbl1);
      gbc1.anchor=GridBagConstraints.WEST;
      gbc1.gridwidth=1;
      // Each row is a label with gridwidth 1 followed by its field with REMAINDER, which closes
      // the row; setConstraints stores a copy, so later changes to gbc1 leave placed components
      // unchanged.
      gbl1.setConstraints(label1,gbc1);
      Panel2.add(label1);
      gbc1.gridwidth=GridBagConstraints.REMAINDER;
      gbl1.setConstraints(tCombus1,gbc1);
      Panel2.add(tCombus1);
      gbc1.anchor=GridBagConstraints.WEST;
      gbc1.gridwidth=1;
      gbl1.setConstraints(label2,gbc1);
      Panel2.add(label2);
      gbc1.gridwidth=GridBagConstraints.REMAINDER;
      gbl1.setConstraints(tPorCiento,gbc1);
      Panel2.add(tPorCiento);
      gbc1.anchor=GridBagConstraints.WEST;
      gbc1.gridwidth=1;
      gbl1.setConstraints(label3,gbc1);
      Panel2.add(label3);
      gbc1.gridwidth=GridBagConstraints.REMAINDER;
      gbl1.setConstraints(tCarga,gbc1);
      Panel2.add(tCarga);
      gbc1.anchor=GridBagConstraints.WEST;
      gbc1.gridwidth=1;
      gbl1.setConstraints(label4,gbc1);
      Panel2.add(label4);
      gbc1.gridwidth=GridBagConstraints.REMAINDER;
      gbl1.setConstraints(tQuemado,gbc1);
      Panel2.add(tQuemado);
      Panel3.setLayout(gbl2);
      // The title takes a whole centred row; the buttons share the next row with a 10-pixel top
      // and 5-pixel left inset.
      gbc2.anchor=GridBagConstraints.CENTER;
      gbc2.gridwidth=GridBagConstraints.REMAINDER;
      gbl2.setConstraints(label5,gbc2);
      Panel3.add(label5);
      gbc2.anchor=GridBagConstraints.WEST;
      gbc2.gridwidth=1;
      gbc2.insets=new Insets(10,5,0,0);
      gbl2.setConstraints(btnEmpieza,gbc2);
      Panel3.add(btnEmpieza);
      gbl2.setConstraints(btnPausa,gbc2);
      Panel3.add(btnPausa);
      gbc2.gridwidth=GridBagConstraints.REMAINDER;
      gbl2.setConstraints(btnPaso,gbc2);
      Panel3.add(btnPaso);
      hilo.start();
      btnPausa.setEnabled(false); 
      btnPaso.setEnabled(false);
   }

   /**
    * Resets the middle button to pause mode, parses the fields in setNuevo's order (total fuel,
    * payload, burn rate, percentage) and sends 2; the defaults give setNuevo(9000, 800, 1000, 70).
    * Unparseable text throws before setNuevo, after the buttons are already enabled.
    */
   void btnEmpieza_actionPerformed(ActionEvent e) {
      btnPausa.setEnabled(true); 
      btnPaso.setEnabled(true);
      btnPausa.setLabel("  Pausa  ");
      bPausa=true;
      double combus1=Double.valueOf(tCombus1.getText()).doubleValue();
      double porCiento=Double.valueOf(tPorCiento.getText()).doubleValue();
      double carga=Double.valueOf(tCarga.getText()).doubleValue();
      double quemado=Double.valueOf(tQuemado.getText()).doubleValue();
      canvas.setNuevo(combus1,carga,quemado,porCiento);    
      hilo.putMsg(2); // empieza / continua
   }

   /**
    * Toggles between code 0 and code 2, flipping the label and bPausa together.
    */
   void btnPausa_actionPerformed(ActionEvent e) {
      if (bPausa){
        hilo.putMsg(0); // para
        btnPausa.setLabel("Continua"); 
        bPausa=false;
      }
      else {
        btnPausa.setLabel("  Pausa  ");
        hilo.putMsg(2);
        bPausa=true;
      }
   }

   /**
    * After one step the run counts as paused, so the next Pausa press sends 2 to resume.
    */
   void btnPaso_actionPerformed(ActionEvent e) {
      hilo.putMsg(1); // un paso
      btnPausa.setLabel("Continua"); 
      bPausa=false;
   }

   public String getAppletInfo() {
      return("(C) Autor Ejemplo. Universidad Ejemplo (España)");
   }
 
}
