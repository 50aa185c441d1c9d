/*
 * Drives the applet as VisorApplet hosts it, opening it with NAME=VALUE arguments and pressing its
 * buttons by dispatching ActionEvents. The flight runs on a separate thread, so tests poll with
 * espera until a condition holds, and parado tells when that thread is parked waiting for a
 * message. After each test the thread is interrupted and the frame disposed.
 */
package pelvevan;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;

/**
 * The applet as the start class hosts it, driven through its own buttons and listeners.
 */
public class CoheteApplet3Test {

   VisorApplet visor;
   CoheteApplet3 applet;

   void abre(String... args) {
      visor=new VisorApplet(args);
      visor.setVisible(true);
      applet=visor.applet;
   }

   @After
   public void cierra() {
      // Without WIDTH the applet builds no thread, so hilo stays null.
      if (applet.hilo!=null) applet.hilo.interrupt();
      visor.dispose();
   }

   /**
    * Polls every millisecond and fails the test after 10000 ms.
    */
   static void espera(BooleanSupplier condicion) throws InterruptedException {
      long fin=System.currentTimeMillis()+10000;
      while (!condicion.getAsBoolean()) {
         assertTrue("tiempo agotado", System.currentTimeMillis()<fin);
         Thread.sleep(1);
      }
   }

   /**
    * Sleeping between steps shows as TIMED_WAITING, so only the untimed wait for the next message
    * gives WAITING.
    */
   boolean parado() {
      return applet.hilo.getState()==Thread.State.WAITING;
   }

   /**
    * The listener runs on the calling thread, so an exception it throws reaches the caller, as
    * empiezaConCampoErroneo relies on.
    */
   void pulsa(Button boton) {
      boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
   }

   @Test
   public void abreConAnchoYAlto() throws Exception {
      abre("WIDTH=700", "HEIGHT=450");
      assertEquals(700, applet.getWidth());
      assertEquals(450, applet.getHeight());
      assertEquals("9000", applet.tCombus1.getText());
      assertEquals("70", applet.tPorCiento.getText());
      assertEquals("800", applet.tCarga.getText());
      assertEquals("1000", applet.tQuemado.getText());
      assertEquals("Cohete de dos etapas", applet.label5.getText());
      assertFalse(applet.btnPausa.isEnabled());
      assertFalse(applet.btnPaso.isEnabled());
      espera(() -> applet.canvas.wAncho==700); // pintado
      espera(this::parado);
   }

   @Test
   public void sinAnchoNoHayDisposicion() {
      abre("HEIGHT=450");
      assertEquals(0, applet.getComponentCount());
      assertNull(applet.hilo);
   }

   @Test
   public void empiezaVuela() throws Exception {
      abre("WIDTH=700", "HEIGHT=450");
      pulsa(applet.btnEmpieza);
      // The expected values match 9000 × 0.70 / 1000 = 6.3 and 9000 / 1000 = 9.0 for the default
      // fields.
      assertEquals(6.3, applet.canvas.tMax1, 1e-9);
      assertEquals(9.0, applet.canvas.tMax, 1e-9);
      assertEquals(10250, applet.canvas.masa, 1e-9);
      assertEquals(3635, applet.canvas.masa2, 1e-9);
      assertTrue(applet.btnPausa.isEnabled());
      assertTrue(applet.btnPaso.isEnabled());
      espera(() -> applet.canvas.t>0);
   }

   @Test
   public void empiezaConCampoErroneo() throws Exception {
      abre("WIDTH=700", "HEIGHT=450");
      applet.tCarga.setText("abc");
      // The bad field stops the start before any step, so time stays 0 and the thread stays
      // parked.
      assertThrows(NumberFormatException.class, () -> pulsa(applet.btnEmpieza));
      espera(this::parado);
      assertEquals(0.0, applet.canvas.t, 0);
      assertFalse(applet.canvas.bCombustible);
   }

   @Test
   public void pausaYContinua() throws Exception {
      abre("WIDTH=700", "HEIGHT=450");
      pulsa(applet.btnEmpieza);
      espera(() -> applet.canvas.t>0);
      pulsa(applet.btnPausa);
      assertEquals("Continua", applet.btnPausa.getLabel());
      espera(this::parado);
      double t=applet.canvas.t;
      pulsa(applet.btnPausa);
      assertEquals("  Pausa  ", applet.btnPausa.getLabel());
      // A second press resumes the flight, so time moves past the paused value.
      espera(() -> applet.canvas.t>t);
   }

   @Test
   public void pasoAvanzaUnDt() throws Exception {
      abre("WIDTH=700", "HEIGHT=450");
      pulsa(applet.btnEmpieza);
      // Pausing right after starting leaves a known time to step from.
      pulsa(applet.btnPausa);
      espera(this::parado);
      double t=applet.canvas.t;
      pulsa(applet.btnPaso);
      assertEquals("Continua", applet.btnPausa.getLabel());
      // One step resets the message to 0, so the thread makes exactly one move and parks again.
      espera(() -> applet.canvas.t!=t && parado());
      assertEquals(t+applet.canvas.dt, applet.canvas.t, 1e-12);
   }

   @Test
   public void campoNoNumericoQuedaSeleccionado() {
      abre("WIDTH=700", "HEIGHT=450");
      // Calls the focus check directly: a non-number is left fully selected, while a valid number
      // keeps its text and has nothing selected.
      FocusListener valida=applet.tCarga.getFocusListeners()[0];
      applet.tCarga.setText("abc");
      valida.focusLost(new FocusEvent(applet.tCarga, FocusEvent.FOCUS_LOST));
      assertEquals("abc", applet.tCarga.getSelectedText());
      applet.tQuemado.setText("1500");
      valida.focusLost(new FocusEvent(applet.tQuemado, FocusEvent.FOCUS_LOST));
      assertEquals("", applet.tQuemado.getSelectedText());
      assertEquals("1500", applet.tQuemado.getText());
   }
}
