package pelvevan;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The flight rules that each step of mover follows: the default flight, then one with no fuel in
 * stage one.
 */
public class MiCanvasTest {

   @Test
   public void vueloDeDosEtapas() {
      MiCanvas canvas=new MiCanvas();
      canvas.setNuevo(9000, 800, 1000, 70);
      while (canvas.t<canvas.tMax1) canvas.mover();
      // The last step of stage one is less than dt before tMax1.
      double vFinal1=canvas.vGases*Math.log(canvas.masa/(canvas.masa-canvas.combus1));
      assertEquals(vFinal1, canvas.v, 3);
      double x=canvas.x;
      canvas.mover();
      assertTrue(canvas.bSegundaEtapa);
      assertEquals(x, canvas.x, canvas.v*canvas.dt);
      while (canvas.t<canvas.tMax) canvas.mover();
      assertTrue(canvas.bCombustible);
      x=canvas.x;
      canvas.mover();
      assertFalse(canvas.bCombustible);
      assertEquals(x+canvas.v*canvas.dt, canvas.x, 1e-9);
      // With no fuel in stage one, tMax1 is 0 and the next flight starts at rest, burning stage two.
      canvas.setNuevo(9000, 800, 1000, 0);
      canvas.mover();
      canvas.mover();
      assertTrue(canvas.bCombustible);
      assertEquals(canvas.vGases*Math.log(canvas.masa2/(canvas.masa2-canvas.quemado*canvas.dt)),
                   canvas.v, 1e-9);
   }
}
