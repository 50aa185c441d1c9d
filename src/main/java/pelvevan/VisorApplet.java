package pelvevan;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the applet host (a browser's Java plug-in or appletviewer), which does not run
 * here. The applet's parameters come from NAME=VALUE arguments, as in an applet tag; the applet
 * sits in a Frame at the size that init gives it.
 */
public class VisorApplet extends Frame implements AppletStub {

   Map<String,String> parametros=new TreeMap<String,String>(String.CASE_INSENSITIVE_ORDER);
   CoheteApplet3 applet=new CoheteApplet3();

   public VisorApplet(String[] args) {
      super("CoheteApplet3");
      for (String arg : args) {
         int i=arg.indexOf('=');
         if (i>0) parametros.put(arg.substring(0,i),arg.substring(i+1));
      }
      applet.setStub(this);
      add(applet);
      applet.init();
      applet.start();
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            applet.stop();
            applet.destroy();
            System.exit(0);
         }
      });
   }

   public static void main(String[] args) {
      new VisorApplet(args).setVisible(true);
   }

   public boolean isActive() {
      return true;
   }

   public URL getDocumentBase() {
      return null;
   }

   public URL getCodeBase() {
      return null;
   }

   public String getParameter(String nombre) {
      return parametros.get(nombre);
   }

   public AppletContext getAppletContext() {
      return null;
   }

   /** Called by the applet's setSize: the frame fits itself around the new size. */
   public void appletResize(int ancho, int alto) {
      applet.setPreferredSize(new Dimension(ancho, alto));
      pack();
   }
}
