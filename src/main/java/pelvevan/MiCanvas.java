/*
 * Simulates and draws the straight-line flight of a two-stage rocket. setNuevo loads fuel,
 * payload, burn rate and stage split, derives burn times and masses and scatters 20 stars; mover
 * advances time by dt through first-stage burn, second-stage burn and coasting, using the rocket
 * equation for speed and its integral for position. paint and update draw stars, ship and a
 * distance ruler from the shared fields, update through an off-screen image. Pixel sizes are set
 * only in origenEscalas, called from paint.
 */
package pelvevan;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.util.Random;

public class MiCanvas extends Canvas { 
    
  int wAncho,wAlto,cAlto,cAncho;
  int orgX,orgY;
  int longitud1,longitud2;
  int alto;
  int separacion;
  final double vGases=2000.0; //m/seg  
  final double rCarcasa=0.05;
  final double MAXCOMBUSTIBLE=20000.0;
  double combusTotal=9000; //kg   
  double quemado=500; //kg por seg
  final double MAXQUEMADO=1000;
  boolean bCombustible=false;
  boolean bSegundaEtapa=false;
  /**
   * Initial mass, and mass once the first stage is dropped; each adds 5% of its fuel as casing.
   */
  double masa,masa2;
  double t=0.0;
  double tMax1=10.0,tMax=10.0;
  double dt;
  double x,v;
  /**
   * Saved on every first-stage step; the last pair becomes the second stage's starting point.
   */
  double x0,v0;
  double combus1=6300;
  Random rnd=new Random();
  int [] xEstrella=new int[20];
  int [] yEstrella=new int[20];
  int [] rEstrella=new int[20];
  Image imag;
  Graphics gBuffer;

  public MiCanvas() {
     super();
     this.setBackground(Color.black);
     dt=0.005;
  }
  
  /**
   * With the defaults 9000, 800, 1000, 70: combus1 = 6300 kg, tMax1 = 6.3 s, tMax = 9 s, masa =
   * 10250 kg and masa2 = 800 + 2835 = 3635 kg.
   */
  void setNuevo(double combusTotal,double carga,double quemado,double porCiento){
     this.combusTotal=combusTotal;
     this.combus1=combusTotal*porCiento/100;
     this.quemado=quemado;
     bCombustible=true;
     bSegundaEtapa=false;
     t=0.0; 
     tMax1=this.combus1/quemado;
     tMax=combusTotal/quemado; 
     longitud1=(int)(20*cAlto*combus1/MAXCOMBUSTIBLE);
     longitud2=(int)(20*cAlto*(combusTotal-combus1)/MAXCOMBUSTIBLE);
     masa=carga+1.05*combusTotal;  // masa incluyendo la de la carcasa
     masa2=carga+1.05*(combusTotal-combus1); 
     for (int i=0;i<20;i++){
        xEstrella[i]=(int)(wAncho*rnd.nextDouble());
        yEstrella[i]=(int)((wAlto-3*cAlto)*rnd.nextDouble());
        rEstrella[i]=(int)(cAncho*rnd.nextDouble());
     }
     repaint();
  }
     
  
  void origenEscalas(Graphics g){
     wAncho=this.getSize().width;
     wAlto=this.getSize().height;
     cAlto=g.getFontMetrics().getHeight();
     cAncho=g.getFontMetrics().stringWidth("0");
     orgX=wAncho/2;
     orgY=wAlto/2;
     alto=4*cAlto;
     longitud1=(int)(20*cAlto*combus1/MAXCOMBUSTIBLE);
     longitud2=(int)(20*cAlto*(combusTotal-combus1)/MAXCOMBUSTIBLE);
     separacion=3*cAlto;
  }  
  
  /**
   * Computes the state for the current t, then advances t by dt; the requested repaint runs later
   * and reads the fields as they are then. With the defaults, v at t = 6.3 s is
   * 2000*ln(10250/3950) ≈ 1907 m/s.
   */
  void mover(){
     this.repaint();
    // Rocket equation v = vGases·ln(m0/m). The log stays finite because quemado·t reaches at
    // most combus1, which is smaller than masa.
    if (t<=tMax1){
       v=vGases*Math.log(masa/(masa-quemado*t));
       x=posicion(t);
       x0=x;
       v0=v;
    } 
    else if (t>tMax1 && t<tMax){
       bSegundaEtapa=true;
       // At t = 9 s with the defaults this adds 2000*ln(3635/935) ≈ 2716, so v ≈ 4623 m/s.
       v=v0+vGases*Math.log(masa2/(masa2-quemado*(t-tMax1)));
       x=posicion2(t);
    }
    else {
       // Fuel is spent: flames stop and x grows linearly at the final speed.
       bCombustible=false;
       x=x+v*dt;
    }
    t=t+dt;
  }

  

  /**
   * Closed-form integral from 0 to t of vGases*ln(masa/(masa-quemado*s)), so it returns 0 at t =
   * 0.
   */
  double posicion(double t){
     return vGases*(Math.log(masa)*t+((masa-quemado*t)*Math.log(masa-quemado*t)
                     -(masa-quemado*t)-masa*Math.log(masa)+masa)/quemado);
  }

  /**
   * Same integral with masa2 over elapsed time t-tMax1, added to the position and speed held at
   * separation.
   */
  double posicion2(double t){
     return x0+v0*(t-tMax1)+vGases*(Math.log(masa2)*(t-tMax1)+((masa2-quemado*(t-tMax1))
    			*Math.log(masa2-quemado*(t-tMax1))-(masa2-quemado*(t-tMax1))
    			-masa2*Math.log(masa2)+masa2)/quemado);
  }
  
  /**
   * Tail ending at x1, narrowing from full body height to half; while fuel remains, alto/2 flames
   * start at random heights on its left edge.
   */
  void cola(Graphics g,int x1){
     Polygon pol=new Polygon();
     pol.addPoint(x1-alto/2-alto,orgY-alto/2);
     pol.addPoint(x1-alto/2,orgY-alto/2);
     pol.addPoint(x1,orgY-alto);
     pol.addPoint(x1,orgY+alto);
     pol.addPoint(x1-alto/2,orgY+alto/2);
     pol.addPoint(x1-alto/2-alto,orgY+alto/2);
     g.setColor(Color.gray);
     g.fillPolygon(pol); 
     if (bCombustible){
        for (int i=0; i<alto/2; i++){//generamos unas líneas aleatoriamente
           int y2=orgY-alto/2+ (int)(alto*rnd.nextDouble());
           fuego(g,x1-alto/2-alto,y2);
        }
     }
  }
  
  /**
   * Ten lines within 45 degrees either side of straight back, each up to 2*alto*quemado/MAXQUEMADO
   * long, about three in four red.
   */
  void fuego(Graphics g,int x1,int y1){
     for (int i=0; i<10; i++){
        //muchas líneas en un fuego
        double angulo=-Math.PI/4+Math.PI*rnd.nextDouble()/2;
        double largo=rnd.nextDouble()*2*alto*quemado/MAXQUEMADO;
        //llamas hasta 2 veces mayores  (2*)
        Color color;
        if (rnd.nextDouble()<0.75) color=Color.red;
        else color=Color.yellow;
        g.setColor(color);
        g.drawLine(x1,y1,
            x1-(int)(largo*Math.cos(angulo)),
               y1-(int)(largo*Math.sin(angulo)));
     }
  }
    
  void cabeza(Graphics g,int x1){      
     Polygon pol=new Polygon();
     pol.addPoint(x1,orgY-alto);
     pol.addPoint(x1+(int)(1.73*alto),orgY);
     pol.addPoint(x1,orgY+alto);
     g.setColor(Color.gray);
     g.fillPolygon(pol); 
  }

  /**
   * During its burn the grey spent part grows from the tail end in proportion to fuel used; after
   * burnout the whole tank is grey.
   */
  void cuerpo2(Graphics g){
     g.setColor(Color.blue);
     g.fillRect(orgX-longitud2/2, orgY-alto, longitud2, 2*alto);
     if (t>tMax1 && t<tMax){
        int lQuemado=(int)(longitud2*quemado*(t-tMax1)/(combusTotal-combus1));
        g.setColor(Color.lightGray);
        g.fillRect(orgX+longitud2/2-lQuemado, orgY-alto, lQuemado, 2*alto);
     }
     else {
        g.setColor(Color.lightGray);
        g.fillRect(orgX-longitud2/2, orgY-alto, longitud2, 2*alto);
     }
     g.setColor(Color.lightGray);
     g.drawRect(orgX-longitud2/2, orgY-alto, longitud2, 2*alto);
  }

  void cuerpo(Graphics g){
     Polygon pol=new Polygon();
     // x1 starts the first tank, x2 the interstage and x3 the second tank, centring the stack on
     // orgX.
     int x1=orgX-(longitud1+longitud2+separacion)/2;
     int x2=orgX-(-longitud1+longitud2+separacion)/2;
     int x3=orgX-(-longitud1+longitud2-separacion)/2;
     g.setColor(Color.blue);
     g.fillRect(x1, orgY-alto, longitud1, 2*alto);
     // With the defaults, half the tank is grey at t = 3.15 s, since 1000*3.15/6300 = 0.5.
     if (t<tMax1){
        int lQuemado=(int)(longitud1*quemado*t/combus1);
        g.setColor(Color.lightGray);
        g.fillRect(x1+longitud1-lQuemado, orgY-alto, lQuemado, 2*alto);
     }
     else {
        g.setColor(Color.lightGray);
        g.fillRect(x1, orgY-alto, longitud1, 2*alto);
     }
     g.setColor(Color.lightGray);
     g.drawRect(x2, orgY-alto, separacion, 2*alto);
     g.setColor(Color.lightGray);
     g.fillRect(x2, orgY-alto, separacion, 2*alto);
     pol.addPoint(x2,orgY-alto/2);
     pol.addPoint(x3,orgY-alto);
     pol.addPoint(x3,orgY+alto);
     pol.addPoint(x2,orgY+alto/2);
     g.setColor(Color.gray);
     g.fillPolygon(pol); 
     g.setColor(Color.blue);
     g.fillRect(x3, orgY-alto, longitud2, 2*alto);
  }

  void dibujaNave(Graphics g){
    if (bSegundaEtapa){
       cola(g,orgX-longitud2/2);
       cuerpo2(g);
       cabeza(g,orgX+longitud2/2);
    }
    else {
       cola(g,orgX-(longitud1+longitud2+separacion)/2);
       cuerpo(g);
       cabeza(g,orgX+(longitud1+longitud2+separacion)/2);
    }  
    g.setColor(Color.white);
    g.drawString("t: "+(String.valueOf(Math.floor(100*t)/100)),wAncho-10*cAncho,cAlto);
    g.drawString("v: "+(String.valueOf(Math.floor(10*v)/10)),wAncho-10*cAncho,2*cAlto);  
    g.drawString("x: "+String.valueOf(Math.floor(10*x)/10),wAncho-10*cAncho,3*cAlto);    
  }

  /**
   * Maps 2000 m onto wAncho-6*cAncho pixels with the rocket at orgX; origen is the last whole
   * kilometre passed, ticks run every 100 m and labels every 500 m. For x = 2350, the label 2000
   * sits 350 m left of centre.
   */
  void regla(Graphics g){
    double escalaX=((double)(wAncho-6*cAncho))/2000;
    int miles=(int)(x/1000); 
    int origen=this.orgX-(int)((x-1000*miles)*escalaX);
    g.setColor(Color.lightGray);
    g.fillRect(0,wAlto-2*cAlto,wAncho,2*cAlto);
    g.setColor(Color.white);
    for (int i=-10; i<20 ; i++){
       int x1=origen+(int)(i*100*escalaX);
       if (x1>=0 && x1<=wAncho){ 
          g.drawLine(x1,wAlto-2*cAlto,x1,wAlto-2*cAlto-cAlto/2);
          if (i%5==0){
             String texto=String.valueOf(miles*1000+i*100);
             g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,wAlto-3*cAlto);
          }
       }
     }
     g.setColor(Color.cyan);
     g.drawLine(orgX,wAlto-3*cAlto,orgX,orgY+alto);
  }

  /**
   * Shifts stars left by franja, the pixels the rocket covers in one step at the ruler's scale; a
   * star past the left edge reappears in the rightmost franja-wide strip. While coasting only the
   * difference v*dt matters.
   */
  void estrellas(Graphics g){
    double escalaX=((double)(wAncho-6*cAncho))/2000;
    double xa=0.0,xb=0;
    if (t<=tMax1) {
       xa=posicion(t);
       xb=posicion(t+dt);
    }
    else if (t>tMax1 && t<tMax) {
       xa=posicion2(t);
       xb=posicion2(t+dt);
    }
    else {
       xa=xa+v*dt;
       xb=xa+v*dt;
     }
    int miles=(int)(xa/1000);
    int origen1=(int)((xa-1000*miles)*escalaX);
    int origen2=(int)((xb-1000*miles)*escalaX);
    int franja=origen2-origen1;
    for (int i=0; i<20; i++){
       if (xEstrella[i]<0){
          xEstrella[i]=wAncho-franja+(int)(franja*rnd.nextDouble());
          yEstrella[i]=(int)((wAlto-3*cAlto)*rnd.nextDouble());
          rEstrella[i]=(int)(cAncho*rnd.nextDouble());
       }
     g.setColor(Color.yellow);
     g.fillOval(xEstrella[i]-rEstrella[i]/2,yEstrella[i]-rEstrella[i]/2,rEstrella[i],rEstrella[i]);
     xEstrella[i]=xEstrella[i]-franja;  
   }
  }
  
  public void paint(Graphics g){
    origenEscalas(g);
    estrellas(g);
    dibujaNave(g);
    regla(g);
  }
  
  /**
   * Draws into an image created once at the wAncho and wAlto last set by paint, then copies it in
   * one call.
   */
  public void update(Graphics g){
    if (gBuffer==null){
       imag=createImage(wAncho,wAlto);
       gBuffer=imag.getGraphics();
    }
    gBuffer.setColor(this.getBackground());
    gBuffer.fillRect(0,0,wAncho,wAlto);
    estrellas(gBuffer);
    dibujaNave(gBuffer);
    regla(gBuffer);
    g.drawImage(imag,0,0,null);
  }
}
