package pelvevan;

/**
 * Runs the flight. putMsg posts 0 para, 1 un paso or 2 empieza / continua. While halted the
 * thread waits for the next message.
 */
public class Hilo extends Thread {

   CoheteApplet3 applet;
   int msg=0;

   public Hilo(CoheteApplet3 applet) {
      this.applet=applet;
   }

   synchronized void putMsg(int msg) {
      this.msg=msg;
      notify();
   }

   public void run() {
      try  {
         while (true) {
            synchronized (this) {
               while (msg==0) wait();
               if (msg==1) msg=0; // un solo paso
            }
            applet.canvas.mover();
            // 5 ms between steps of dt = 0.005 s keeps the flight near real speed.
            sleep(5);
         }
      }
      catch(InterruptedException e) {
         // interrumpido: el hilo termina
      }
   }
}
